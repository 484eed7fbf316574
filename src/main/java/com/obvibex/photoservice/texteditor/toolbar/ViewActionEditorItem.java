package com.obvibex.photoservice.texteditor.toolbar;

import android.view.View;
import android.view.ViewGroup;

/**
 * an action item in the action bar that can hold a view that is shown in the EditorToolbar
 */
public class ViewActionEditorItem extends ActionEditorItem {

    private View contentView;

    /**
     * @param icon of the action
     * @param contentView is the view to be shown when the action is selected
     * @param onClickAction executed when the item is clicked
     */
    public ViewActionEditorItem(int icon, View contentView, ActionOnClickEditorToolbar onClickAction) {
        super(icon, onClickAction);
        this.contentView = contentView;

        // detach the view from any previous parent so the toolbar can host it
        if (this.contentView.getParent() != null) {
            ((ViewGroup) this.contentView.getParent()).removeView(this.contentView);
        }
    }

    @Override
    public boolean execute(EditorToolbar editorToolbar, boolean isSelecting) {
        if (contentView != null) {
            // Attached and hidden before the click action runs, so the action can already reach it
            // in the toolbar. It is shown or hidden only if the action returns true.
            editorToolbar.addContentViewHidden(contentView);
        }
        boolean success = super.execute(editorToolbar, isSelecting);
        if (success && contentView != null) {
            if(isSelecting) {
                editorToolbar.showContentView(contentView);
            } else {
                editorToolbar.hideContentView(contentView);
            }
        }
        return success;
    }

}
