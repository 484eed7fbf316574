package com.obvibex.photoservice.texteditor.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obvibex.photoservices.roomforproducts.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A editor toolbar with a list of actions to select
 * the actions are defined as an array of {@link ActionEditorItem}, each item contains an icon for the item and can also hold a
 * macro action that is executed when the element is pressed.<br>
 * An item can have an optional {@link ViewActionEditorItem} that contains a view that is shown above the action bar for that element
 */
public class ActionListEditorToolbar extends EditorToolbar {

    /**
     * Assigned from initMainView while the superclass constructor runs. It must keep no field
     * initializer, or that initializer would run afterwards and reset it to null.
     */
    private LinearLayout actionLayout;
    private ArrayList<ActionEditorItem> actions;
    private ArrayList<ActionViewHolder> actionViewHolders;
    private boolean isToggleable = true;
    private boolean showIndicators = true;
    private int colorIconActive;
    private int colorIconInactive;

    public ActionListEditorToolbar(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * Runs only after the superclass constructor has returned, so initMainView cannot use these
     * colors yet.
     */
    private void init(@NonNull Context context) {
        colorIconActive = ContextCompat.getColor(context, R.color.white);
        colorIconInactive = ContextCompat.getColor(context, R.color.light_grey);
    }

    public ActionListEditorToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ActionListEditorToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ActionListEditorToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public boolean isToggleable() {
        return isToggleable;
    }

    /**
     * defines whether the actions can be toggled after activation
     * @param toggleable
     */
    public void setToggleable(boolean toggleable) {
        // Read on every click. When false, an active item ignores clicks and can only be cleared
        // through its radio group.
        isToggleable = toggleable;
    }

    /**
     * defines whether an indicator is shown below the action to indicate that it is active
     * @param showIndicators if the indicators should be shown
     */
    public void showIndicators(boolean showIndicators) {
        // Only changes the stored flag; existing indicators update on the next state change.
        this.showIndicators = showIndicators;
    }

    @Override
    public View initMainView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Called from the superclass constructor, before this class's field initializers and
        // init(), so only actionLayout may be set here.
        actionLayout = new LinearLayout(context);

        // normally this should be set through LayoutParams in xml
        ViewGroup.LayoutParams layoutParams = actionLayout.getLayoutParams();
        int defaultHeight = getResources().getDimensionPixelSize(R.dimen.edittext_toolbar_default_height);
        // A freshly created view usually has no layout params yet, so the first branch is the
        // common one. Height is fixed to the default dimension either way.
        if(layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = defaultHeight;
        }
        actionLayout.setLayoutParams(layoutParams);
        actionLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
        actionLayout.setOrientation(LinearLayout.HORIZONTAL);
        return actionLayout;
    }

    /**
     * setup an action and execute it
     * @param value
     */
    public void selectAndExecuteAction(int value) {
        // The index must be valid in the current actions, and setActions must have run first.
        // Unlike a click, other items in the same radio group are not deselected.
        ActionEditorItem action = actions.get(value);
        if(action.execute(this, true)) {
            action.setActive(true);
        }
        updateActionViews();
    }

    /**
     * select an action, does not automatically execute the action
     * @param value index of the action that should be executed
     */
    public void selectAction(int value) {
        // Marks the item active without running its action or clearing other items in its radio
        // group, so two items of one group can show as active.
        actions.get(value).setActive(true);

        updateActionViews();

    }

    /**
     * sets the selectable action that are displayed in this toolbar
     * @param actions new actions
     */
    public void setActions(List<? extends ActionEditorItem> actions) {
        // Copied so later changes to the caller's list cannot shift indices away from
        // actionViewHolders. The items themselves are shared.
        this.actions = new ArrayList<ActionEditorItem>(actions);

        // Kept index-aligned with actions; updateActionViews pairs holder i with action i.
        actionViewHolders = new ArrayList<>(actions.size());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (ActionEditorItem action : actions) {
            ActionViewHolder viewHolder = inflateActionItem(inflater, action);
            actionViewHolders.add(viewHolder);
            actionLayout.addView(viewHolder.getRootView());
        }
    }

    private ActionViewHolder inflateActionItem(LayoutInflater inflater, final ActionEditorItem action) {
        ActionViewHolder actionViewHolder = new ActionViewHolder(inflater.inflate(R.layout.item_action, actionLayout, false));
        actionViewHolder.getIconView().setImageResource(action.getIcon());
        // A click asks to select an inactive item and to deselect an active one. The state changes
        // only when the action returns true.
        actionViewHolder.getIconView().setOnClickListener(v -> {
            if(!action.isActive() || isToggleable()) {
                if(action.execute(ActionListEditorToolbar.this, !action.isActive())) {
                    toggleItemActivation(action);
                }
            }
        });
        // Reflects the state the item has at inflation time; later changes go through
        // updateActionViews.
        if(action.isActive()) {
            actionViewHolder.getIndicatorView().setVisibility(showIndicators ? View.VISIBLE : View.GONE);
            actionViewHolder.getIconView().setColorFilter(colorIconActive);
        } else {
            actionViewHolder.getIndicatorView().setVisibility(View.GONE);
            actionViewHolder.getIconView().setColorFilter(colorIconInactive);
        }
        return actionViewHolder;
    }

    private void toggleItemActivation(ActionEditorItem selectedItem) {
        for (ActionEditorItem editorItem : actions) {
            // toggle state of the current item
            if(editorItem == selectedItem) {
                // The clicked item flips. Other items in its group are cleared even when the
                // clicked item is being deselected.
                editorItem.setActive(!editorItem.isActive());
            } else {
                // deselect any elements in the same radio group when another element becomes selected
                if(editorItem.getRadioGroupId() == selectedItem.getRadioGroupId()) {
                    editorItem.setActive(false);
                }
            }
        }

        updateActionViews();
    }

    private void updateActionViews() {
        // Assumes actions and actionViewHolders have the same length and order.
        for (int i = 0; i < actionViewHolders.size(); i++) {
            ActionViewHolder actionViewHolder = actionViewHolders.get(i);
            boolean isActive = actions.get(i).isActive();
            if(isActive) {
                actionViewHolder.getIndicatorView().setVisibility(showIndicators ? View.VISIBLE : View.GONE);
                actionViewHolder.getIconView().setColorFilter(colorIconActive);
            } else {
                actionViewHolder.getIndicatorView().setVisibility(View.GONE);
                actionViewHolder.getIconView().setColorFilter(colorIconInactive);
            }
        }
    }

    public class ActionViewHolder {
        private final View rootView;
        private final ImageView iconView;
        private final View indicatorView;

        public ActionViewHolder(View rootView) {
            this.rootView = rootView;
            this.iconView = rootView.findViewById(R.id.editor_toolbar_action_icon);
            this.indicatorView = rootView.findViewById(R.id.editor_toolbar_action_indicator);
        }

        public ImageView getIconView() {
            return iconView;
        }

        public View getIndicatorView() {
            return indicatorView;
        }

        public View getRootView() {
            return rootView;
        }
    }
}
