/*
 * Loads a project by id from the database session, hands it to a ThemeEditorView and drives a
 * bottom menu of lock, flip, mug-handedness, free-editing and pagination buttons around it.
 * onCreateView inflates the layout, loads the project, configures the editor view, then runs
 * updateThemeInfo, updateBottomMenuIcons and updateBottomMenuButtons in that order, because the
 * last two read the flags the first computes. Button taps go through onClick to the hosting
 * activity, which must implement ActionListenerInterface, while the lock button toggles free
 * editing locally. setCurrentProjectPageTo and setIsBacksideShowing push the new state into the
 * editor view and then repeat the same refresh sequence.
 */
package com.obvibex.libs.core.view.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.ObvibexApplication;
import com.obvibex.libs.core.controller.ObvibexProductProvider;
import com.obvibex.libs.core.controller.logic.ProjectController;
import com.obvibex.libs.core.controller.logic.ThemeProjectController;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.xml.PageTemplate;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;
import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.model.themeeditor.AEditorItem;
import com.obvibex.libs.core.model.themeeditor.ProjectPageItemInterface;
import com.obvibex.libs.core.view.custom.ThemeEditorView;
import com.obvibex.photoservice.di.Injector;

import java.util.Arrays;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * A simple {@link Fragment} subclass. Use the {@link ThemeOverviewFragment#newInstance} factory
 * method to create an instance of this fragment.
 */
public class ThemeOverviewFragment extends BaseOverviewFragment implements View.OnClickListener, ThemeEditorView.ActionListenerInterface, EditorOverviewFragmentInterface {
    /**
     * Argument key read in onCreate and rewritten in setIsBacksideShowing, so a recreated fragment
     * comes back showing the side that was last shown.
     */
    private static final String ARG_SHOW_BACKSIDE = "showBackside";

    /**
     * Hosting activity, set in onAttach and cleared in onDetach; onClick checks it for null before
     * forwarding every button except the lock button.
     */
    private ActionListenerInterface mListener = null;
    private ThemeEditorView mEditorView;
    private View mLoadingBar;

    /**
     * Filled in onSaveInstanceState and reloaded by getPreselectedProjectItem; both fields are
     * kept on the instance, not written to the saved bundle.
     */
    private Long mSelectedProjectItemId = null;
    /**
     * Simple class name of the selected item; only a ProjectText match is told apart, and any
     * other name is loaded as a project image.
     */
    private String mSelectedProjectItemType = null;

    /**
     * Set from the current page's template in updateThemeInfo and unboxed by both bottom-menu
     * update methods, so updateThemeInfo must have run before either of them.
     */
    private Boolean mIsEditable;
    /**
     * True when the product has more than one page template, e.g. two templates for a front and a
     * back side.
     */
    private boolean hasBackside;
    /**
     * True only with more than two project pages, e.g. three pages shows the pagination bar, two
     * pages does not.
     */
    private boolean hasMultiplePages;
    private boolean mIsBacksideShowing = false;
    /**
     * Index of the project page last set through setCurrentProjectPageTo.
     */
    private int mCurrentProjectPageIndex = 0;
    /**
     * Toggled by the lock button; kept here even while no editor view exists so onAttach and
     * onCreateView can pass it on later.
     */
    private boolean mIsFreeEditing = false;
    private boolean isMugWithRightLeftVariation;

    private View mBottomMenuContainer;

    private ImageView mLockButton;

    ////////////////////////////////////////////////////////
    //  Bottom Bars
    ////////////////////////////////////////////////////////
    private View mBottomMenuMugVariationsLayout;
    private ImageView mBottomMenuButtonFlip;
    private ImageView mBottomMenuButtonLeftHanded;
    private ImageView mBottomMenuButtonRightHanded;


    private View mBottomMenuFreeEditingLayout;
    private ImageView mBottomMenuButtonInsertText;
    private ImageView mBottomMenuButtonInsertImage;
    private ImageView mBottomMenuButtonMoveForward;
    private ImageView mBottomMenuButtonMoveBackward;

    private View mBottomMenuPaginationLayout;
    private ImageView mBottomMenuButtonPreviousPage;
    private ImageView mBottomMenuButtonNextPage;

    private boolean mIsFreeEditingButtonsHidden = false;

    @Override
    public boolean isFreeEditingButtonsHidden() {
        return mIsFreeEditingButtonsHidden;
    }

    @Override
    public void setFreeEditingButtonsHidden(boolean value) {
        mIsFreeEditingButtonsHidden = value;
    }

    /**
     * Callbacks the hosting activity must implement; onAttach throws a RuntimeException for any
     * context that does not.
     */
    public interface ActionListenerInterface {
        DaoSession getDaoSession();

        void onProjectPageChanged(int currentPageIndex);

        void onAddProjectTextClicked();

        void onEditProjectTextClicked(long projectTextId);

        void onDeleteProjectTextClicked(long projectTextId);

        void onClearProjectTextClicked(long projectTextId);

        void onChangeToPreviousProjectPageClicked();

        void onChangeToNextProjectPageClicked();

        void onChangeVariationClicked();

        void onAddProjectImageClicked();

        void onEditProjectImageClicked(long projectImageId);

        void onClearProjectImageClicked(long projectImageId);

        void onDeleteProjectImageClicked(long projectImageId);

        void onReplaceImageClicked(long projectImageId);

        void onItemSelectionChange();

        void onProjectItemSizeOrPositionChanged(ProjectPageItemInterface projectPageItem, Rect displayDimensions);

        void onProjectItemRotate(ProjectPageItemInterface projectPageItem, int rotationDegree);

        void onCropRotateProjectImageClicked(long projectImageId);

        void onImageDragAndDropped(long draggedOverId, long draggedId);

        void onMoveForwardClicked(ProjectPageItemInterface projectPageItem);

        void onMoveBackwardClicked(ProjectPageItemInterface projectPageItem);
    }
    public ThemeOverviewFragment() {
        // Required empty public constructor
    }

    /**
     * @param projectId The ID of the project to be displayed.
     * @param showBackside Flag used to decide whether we are showing the front or the back side.
     * @return A new instance of fragment ThemeOverviewFragment.
     */
    public static ThemeOverviewFragment newInstance(long projectId, boolean showBackside) {
        ThemeOverviewFragment fragment = new ThemeOverviewFragment();
        Bundle args = new Bundle();
        args.putLong("projectId", projectId);
        args.putBoolean(ARG_SHOW_BACKSIDE, showBackside);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used to set a listener on an ImageView.
     *
     * @param button Instance of a button.
     * @param listener Instance of a listener.
     * @param isSelectable Flag used to decide whether the button is tinted as selected or not.
     */
    private void setButtonListener(ImageView button, View.OnClickListener listener, boolean isSelectable) {

        // SRC_IN replaces the drawable's colour with the tint while keeping its alpha, so the icon
        // shape stays and only its colour shows selected or normal state.
        if (isSelectable) {
            button.getDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.icon_button_selected), PorterDuff.Mode.SRC_IN);
        } else {
            button.getDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.icon_button), PorterDuff.Mode.SRC_IN);
        }

        // Buttons with a listener get the theme's selectableItemBackground for touch feedback;
        // without one the background is removed so an inert button shows none.
        if (listener != null) {
            TypedValue typedValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            button.setBackgroundResource(typedValue.resourceId);

        } else {
            button.setBackground(null);
        }

        button.setOnClickListener(listener);
    }

    /**
     * Stores the flag even before the editor view exists; the view is only updated when present.
     */
    private void setIsFreeEditing(boolean isFreeEditing) {
        this.mIsFreeEditing = isFreeEditing;
        if (mEditorView != null) {
            mEditorView.setIsFreeEditing(isFreeEditing);
        }
    }

    /**
     * Updates button icons's states regarding their current selection state.
     */
    private void updateBottomMenuIcons() {
        // This layout is only assigned in onCreateView, so it serves as the sign that the views
        // exist; before that the method does nothing.
        if (mBottomMenuMugVariationsLayout == null) {
            return;
        }
        // An editable page gets a tinted, visible, clickable lock button.
        if (mIsEditable) {
            mLockButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.icon_button_selected), PorterDuff.Mode.SRC_IN);
            mLockButton.setVisibility(View.VISIBLE);
            setButtonListener(mLockButton, this, true);
        } else {
            // A non-editable page forces free editing off and greys the lock; the lock is hidden
            // only when there is also no backside to switch to.
            setIsFreeEditing(false);
            mLockButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.icon_button_inactive), PorterDuff.Mode.SRC_IN);
            if(!hasBackside){
                mLockButton.setVisibility(View.GONE);
            }
            setButtonListener(mLockButton, null, false);
        }
    }

    /**
     * Returns null when no selection was recorded; otherwise reloads the item from the matching
     * DAO by its saved id.
     */
    private ProjectPageItemInterface getPreselectedProjectItem(DaoSession daoSession) {
        ProjectPageItemInterface projectPageItem = null;
        if (mSelectedProjectItemId != null) {
            if (mSelectedProjectItemType.equals(ProjectText.class.getSimpleName())) {
                projectPageItem = daoSession.getProjectTextDao().load(mSelectedProjectItemId);
            } else {
                projectPageItem = daoSession.getProjectImageDao().load(mSelectedProjectItemId);
            }
        }
        return projectPageItem;
    }

    /**
     * Returns null when there is no editor view or no selected item; otherwise reloads the
     * selected item through the listener's session, so mListener must be attached.
     */
    private ProjectPageItemInterface getSelectedProjectPageItem() {
        if (mEditorView == null) {
            return null;
        }

        AEditorItem editorItem = mEditorView.getSelectedItem();
        if (editorItem == null) {
            return null;
        }

        DaoSession daoSession = mListener.getDaoSession();
        return editorItem.loadProjectPageItem(daoSession);
    }

    /**
     * Updates data regarding the current selected theme.
     */
    private void updateThemeInfo() {
        // As in the editor view, the backside is page 1, otherwise the page last set through
        // setCurrentProjectPageTo, so showing the backside needs at least two project pages.
        ProjectPage projectPage = mProject.getProjectPages().get(mIsBacksideShowing ? 1 : mCurrentProjectPageIndex);
        // The editable flag comes from the displayed page's template.
        mIsEditable = projectPage.getTemplate().getEditable();

        // Mug handedness applies only to the photo mug product with a theme, judged by the first
        // theme template's variation against PAGE_LEFT_OR_RIGHT_HAND.
        if ((mProject.getProduct().getIfoProductId() == ObvibexProductProvider.PHOTO_MUG_ID) && (mProject.getTheme() != null)) {
            isMugWithRightLeftVariation = Arrays.asList(ProjectController.PAGE_LEFT_OR_RIGHT_HAND).contains(
                    mProject.getTheme().getPageTemplates().get(0).getVariation().toLowerCase(Locale.US));
        } else {
            isMugWithRightLeftVariation = false;
        }
        hasBackside = mProject.getProduct().getPageTemplates().size() > 1;
        hasMultiplePages = mProject.getProjectPages().size() > 2;
    }

    @Nullable
    @Override
    public Bitmap getPreview() {
        // Returns null until onCreateView has created the editor view.
        if (mEditorView != null) {
            return mEditorView.getPreview();
        }

        return null;
    }

    @Override
    public void notifyProjectDataChanged() {
        if (mEditorView != null) {
            mEditorView.notifyProjectDataChanged();
        }

        // Runs even without an editor view; updateBottomMenuButtons itself returns early until the
        // views exist.
        updateBottomMenuButtons();
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // On a re-attach after the view was already built, the editor view gets the new listener
        // and the stored free-editing state.
        if (context instanceof ActionListenerInterface) {
            mListener = (ActionListenerInterface) context;
            if (mEditorView != null) {
                mEditorView.setListener(mListener);
                mEditorView.setIsFreeEditing(mIsFreeEditing);
            }
        } else {
            throw new RuntimeException(context.toString() + " must implement ActionListenerInterface");
        }
    }

    @Override
    public void onClick(View view) {
        // All three variation buttons fire the same callback; the host decides the new variation.
        if (mListener != null && (view == mBottomMenuButtonFlip ||
                view == mBottomMenuButtonLeftHanded ||
                view == mBottomMenuButtonRightHanded)) {
            mListener.onChangeVariationClicked();

        } else if (mListener != null && view == mBottomMenuButtonPreviousPage) {
            mListener.onChangeToPreviousProjectPageClicked();

        } else if (mListener != null && view == mBottomMenuButtonNextPage) {
            mListener.onChangeToNextProjectPageClicked();

        } else if (view == mLockButton) {
            setIsFreeEditing(!mIsFreeEditing);
            updateBottomMenuButtons();

        } else if (mListener != null) {

            if (view == mBottomMenuButtonInsertImage) {
                mListener.onAddProjectImageClicked();

            } else if (view == mBottomMenuButtonInsertText) {
                mListener.onAddProjectTextClicked();

            } else if (view == mBottomMenuButtonMoveBackward || view == mBottomMenuButtonMoveForward) {
                // Layer moves need a selected item; with nothing selected the tap is ignored.
                ProjectPageItemInterface projectPageItem = getSelectedProjectPageItem();
                if (projectPageItem != null) {
                    if (view == mBottomMenuButtonMoveForward) {
                        mListener.onMoveForwardClicked(projectPageItem);
                    } else {
                        mListener.onMoveBackwardClicked(projectPageItem);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the backside flag stays false and the logger and tracker are not
        // assigned.
        if (getArguments() != null) {
            mIsBacksideShowing = getArguments().getBoolean(ARG_SHOW_BACKSIDE);

            final Injector injector = ((ObvibexApplication) requireActivity().getApplication()).getInjector();
            appLogger = injector.getAppLogger();
            appTracker = injector.getAppTracker();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating through a clone wrapped in AppThemeDark applies that theme to this layout
        // whatever theme the activity uses.
        inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppThemeDark));
        DaoSession daoSession = ((ObvibexApplication) getActivity().getApplication()).getDaoSession();

        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_theme_overview, container, false);

        mBottomMenuContainer = rootView.findViewById(R.id.bottomButtonsContainer);
        mLockButton = (ImageView) rootView.findViewById(R.id.bottomMenuButtonLock);
        mBottomMenuMugVariationsLayout = rootView.findViewById(R.id.bottomMenuLayoutMugVariations);
        mBottomMenuFreeEditingLayout = rootView.findViewById(R.id.bottomMenuLayoutFreeEditing);
        mBottomMenuButtonInsertImage = (ImageView) rootView.findViewById(R.id.bottomMenuButtonInsertImage);
        mBottomMenuButtonInsertText = (ImageView) rootView.findViewById(R.id.bottomMenuButtonInsertText);
        mBottomMenuButtonMoveForward = (ImageView) rootView.findViewById(R.id.bottomMenuButtonLayerUp);
        mBottomMenuButtonMoveBackward = (ImageView) rootView.findViewById(R.id.bottomMenuButtonLayerDown);
        View themeEditorViewParent = rootView.findViewById(R.id.themeEditorViewParent);
        mEditorView = (ThemeEditorView) rootView.findViewById(R.id.themeEditorView);
        mLoadingBar = rootView.findViewById(R.id.loadingBar);
        mBottomMenuButtonFlip = (ImageView) rootView.findViewById(R.id.bottomMenuButtonFlip);
        mBottomMenuButtonLeftHanded = (ImageView) rootView.findViewById(R.id.bottomMenuButtonLeft);
        mBottomMenuButtonRightHanded = (ImageView) rootView.findViewById(R.id.bottomMenuButtonRight);
        mBottomMenuPaginationLayout = rootView.findViewById(R.id.bottomMenuLayoutPagination);
        mBottomMenuButtonPreviousPage = (ImageView) rootView.findViewById(R.id.bottomMenuButtonPreviousPage);
        mBottomMenuButtonNextPage = (ImageView) rootView.findViewById(R.id.bottomMenuButtonNextPage);
        // Setup EditorView
        mProject = daoSession.getProjectDao().load(mProjectId);
        if (mProject.getTheme() != null) {
            mEditorView.initTouchListeners();
            mEditorView.setPreselectedItem(getPreselectedProjectItem(daoSession));
            // Starts at page 0; the backside flag is passed here and set again below when true.
            mEditorView.setProject(mProject, 0, mIsBacksideShowing);
            mEditorView.setListener(mListener);
            mEditorView.setEditorViewListener(this); // Add fragment as callback to update bottom buttons
            if (mIsBacksideShowing) { // Show the backside if requested
                mEditorView.setIsBacksideShowing(true);
            }
            mEditorView.setIsFreeEditing(mIsFreeEditing);
        }

        // Tapping the area around the editor clears the selection and redraws the view.
        themeEditorViewParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEditorView(ThemeOverviewFragment.this).deselectAll();
                getEditorView(ThemeOverviewFragment.this).invalidate();
            }
        });
        // This order matters: the flags must be computed before the icons and buttons read them.
        updateThemeInfo();
        updateBottomMenuIcons();
        updateBottomMenuButtons();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so clicks after detaching are not forwarded to the old activity.
        mListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Remembers the current selection on this instance so a later onCreateView can preselect
        // the same item again.
        ProjectPageItemInterface projectPageItem = getSelectedProjectPageItem();
        if (projectPageItem != null) {
            mSelectedProjectItemId = projectPageItem.getId();
            mSelectedProjectItemType = projectPageItem.getClass().getSimpleName();
        } else {
            mSelectedProjectItemId = null;
            mSelectedProjectItemType = null;
        }
    }

    @Override
    public void savePreview(Bitmap preview) {
        if (mEditorView != null) {
            // Saves the given bitmap for the current project only once the editor view exists.
            ThemeProjectController.savePreview(getContext(), mProject, preview);
        }
    }

    @Override
    public void setCurrentProjectPageTo(int pageIndex) {
        // The index is stored so updateThemeInfo reads the newly chosen page when the front side
        // is shown.
        mCurrentProjectPageIndex = pageIndex;
        if (mEditorView != null) {
            mEditorView.setCurrentProjectPageTo(pageIndex);
        }
        // Drops the cached page list so updateThemeInfo reads the pages afresh.
        mProject.resetProjectPages();
        updateThemeInfo();
        updateBottomMenuIcons();
        updateBottomMenuButtons();
    }

    @Override
    public void setIsBacksideShowing(boolean bIsBacksideShowing) {
        mIsBacksideShowing = bIsBacksideShowing;
        if (mEditorView != null) {
            mEditorView.setIsBacksideShowing(mIsBacksideShowing);
        }
        mProject.resetProjectPages();
        updateThemeInfo();
        updateBottomMenuIcons();
        updateBottomMenuButtons();

        // Stored as a serializable Boolean, which getBoolean in onCreate still reads back.
        getArguments().putSerializable(ARG_SHOW_BACKSIDE, bIsBacksideShowing);
    }

    @Override
    public void updateBottomMenuButtons() {
        if (mBottomMenuMugVariationsLayout == null) {
            return;
        }

        // In free-editing mode the open-lock icon and the insert and layer buttons are shown;
        // otherwise that bar is hidden and the closed-lock icon is used.
        if (mIsFreeEditing) {
            mLockButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_lock_open_black_24dp));
            mBottomMenuFreeEditingLayout.setVisibility(View.VISIBLE);

            setButtonListener(mBottomMenuButtonInsertImage, this, true);
            setButtonListener(mBottomMenuButtonInsertText, this, true);

            ProjectPageItemInterface projectPageItem = getSelectedProjectPageItem();
            if (projectPageItem != null) {
                // Each layer button is enabled only when the page reports a neighbour of the
                // selected item in that direction, true for forward and false for backward.
                if (projectPageItem.getPage().findNextNeighbour(projectPageItem, true) != null) {
                    setButtonListener(mBottomMenuButtonMoveForward, this, true);
                } else {
                    setButtonListener(mBottomMenuButtonMoveForward, null, false);
                }
            } else {
                setButtonListener(mBottomMenuButtonMoveForward, null, false);
            }

            if (projectPageItem != null) {
                if (projectPageItem.getPage().findNextNeighbour(projectPageItem, false) != null) {
                    setButtonListener(mBottomMenuButtonMoveBackward, this, true);
                } else {
                    setButtonListener(mBottomMenuButtonMoveBackward, null, false);
                }
            } else {
                setButtonListener(mBottomMenuButtonMoveBackward, null, false);
            }

        } else {
            mBottomMenuFreeEditingLayout.setVisibility(View.GONE);
            mLockButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_lock_outline_black_24dp));
        }

        if(hasBackside) {
            mBottomMenuButtonFlip.setVisibility(View.VISIBLE);
            // The flip listener is attached once and not removed here, so later refreshes leave it
            // in place.
            if(!mBottomMenuButtonFlip.hasOnClickListeners()) {
                setButtonListener(mBottomMenuButtonFlip, this, true);
            }
        } else {
            mBottomMenuButtonFlip.setVisibility(View.GONE);
        }

        if(isMugWithRightLeftVariation) {
            mBottomMenuMugVariationsLayout.setVisibility(View.VISIBLE);
            ProjectPage frontPage = mProject.getProjectPages().get(0);
            String variation = frontPage.getTemplate().getVariation();
            // For a right-handed variation the right button shows as selected and inert while the
            // left one is clickable; any other variation value makes left the active side.
            if(variation.equalsIgnoreCase("righthand")) {
                setButtonListener(mBottomMenuButtonLeftHanded, this, false);
                setButtonListener(mBottomMenuButtonRightHanded, null, true);
            } else {
                setButtonListener(mBottomMenuButtonLeftHanded, null, true);
                setButtonListener(mBottomMenuButtonRightHanded, this, false);
            }
        } else {
            mBottomMenuMugVariationsLayout.setVisibility(View.GONE);
        }

        // The pagination bar is only ever made visible here, never hidden again.
        if(hasMultiplePages) {
            mBottomMenuPaginationLayout.setVisibility(View.VISIBLE);
            setButtonListener(mBottomMenuButtonPreviousPage, this, true);
            setButtonListener(mBottomMenuButtonNextPage, this, true);
        }

        // The whole bar hides only when nothing applies: not editable, no backside and no mug
        // handedness; pagination is not considered.
        if (!mIsEditable && !hasBackside && !isMugWithRightLeftVariation) {
            mBottomMenuContainer.setVisibility(View.GONE);
        } else {
            mBottomMenuContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isMugWithRightLeftVariation() {
        return isMugWithRightLeftVariation;
    }

    @Override
    public boolean hasBackside() {
        return hasBackside;
    }

    @Override
    public void showProgressBar() {
        // mLoadingBar is assigned in onCreateView, so this must not be called before the view is
        // created.
        mLoadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        mLoadingBar.setVisibility(View.GONE);
    }

    /**
     * Static accessor used by the anonymous click listener on the editor's parent view.
     */
    public static ThemeEditorView getEditorView(ThemeOverviewFragment themeOverviewFragment) {
        return themeOverviewFragment.mEditorView;
    }
}
