package com.obvibex.photoservice.texteditor.toolbar;

// Acion item for the action bar.
public class ActionEditorItem {

    /**
     * Return true to let the toolbar flip the item's active state; return false to leave the item
     * and its radio group as they are.
     */
    public interface ActionOnClickEditorToolbar {

        /**
         * Implement this interface to execute some action when clicking on a item in the action toolbar.
         * When items are toggled, any item that is selected will automatically be deselect when another item in the same radioGroupId is activated
         * @param editorToolbar to which the toolbar containing the item that is clicked belongs to
         * @param isSelecting is true when the item is supposed to be selected and false when the item is supposed to be deselected again
         * @return returns true if the item should change its state, else return false
         */
        boolean onClick(EditorToolbar editorToolbar, boolean isSelecting);
    }

    private final int icon;
    /**
     * Items built without a group id all share group 0, so activating one deselects every other
     * group-0 item in the same toolbar.
     */
    private int radioGroupId = 0;
    private final ActionOnClickEditorToolbar onClickAction;
    private boolean active;

    /**
     * creates a new action item
     * @param icon of the item button
     * @param onClickAction executes an action on this item is being clicked
     */
    public ActionEditorItem(int icon, ActionOnClickEditorToolbar onClickAction) {
        this.icon = icon;
        this.onClickAction = onClickAction;
    }

    /**
     * creates a new action item
     * @param icon of the item button
     * @param radioGroupId defines in which action group this action is, only a single action per action group can be active at once.
     *                     id needs to be set correctly to avoid unwanted collision with custom items
     * @param onClickAction executes an action on this item is being clicked
     */
    public ActionEditorItem(int icon, int radioGroupId, ActionOnClickEditorToolbar onClickAction) {
        this.icon = icon;
        this.onClickAction = onClickAction;
        this.radioGroupId = radioGroupId;
    }

    public int getIcon() {
        return icon;
    }

    public int getRadioGroupId() {
        return radioGroupId;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setRadioGroupId(int radioGroupId) {
        this.radioGroupId = radioGroupId;
    }

    /**
     * With no click action the item always changes state, because true is returned.
     */
    public boolean execute(EditorToolbar editorToolbar, boolean isSelecting) {
        if (onClickAction != null) {
            return onClickAction.onClick(editorToolbar, isSelecting);
        }
        return true;
    }

}
