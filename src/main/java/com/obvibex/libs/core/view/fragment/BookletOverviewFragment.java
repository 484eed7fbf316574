/*
 * Shows a booklet project as a vertical list of pages that can be dragged or swiped away, with two
 * bottom overlays: a horizontal strip of all project images and a panel for choosing the booklet
 * style. The view model owns the data, and its LiveData feeds the two adapters, the style icons
 * and the low-resolution banner. Drags, swipes, drops and style picks go back to the view model,
 * while adding and editing images goes to the host activity. Cover text edits run through
 * TextEditorActivity and come back in onActivityResult. Opening either overlay closes the other.
 */
package com.obvibex.libs.core.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.activity.TextEditorActivity;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.datamodel.xml.ProjectImage;
import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.view.adapter.BookletAllProjectImagesAdapter;
import com.obvibex.libs.core.view.adapter.BookletOverviewAdapter;
import com.obvibex.libs.core.view.custom.BookletItemTouchHelper;
import com.obvibex.libs.core.view.viewmodel.BookletOverviewViewModel;
import com.obvibex.libs.core.view.viewmodel.BookletOverviewViewModel.BookletStyle;
import com.obvibex.libs.core.view.viewmodel.factory.BookletOverviewViewModelFactory;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class BookletOverviewFragment extends BaseOverviewFragment {

    public static final String TAG = BookletOverviewFragment.class.getSimpleName();
    /**
     * Ties the text editor launch in onEditTextClicked to its result in onActivityResult.
     */
    private static final int REQ_CODE_TEXT_EDITOR = 2;

    private BookletOverviewViewModel bookletOverviewViewModel;
    private BookletOverviewAdapter bookletOverviewAdapter;
    private LinearLayoutManager bookletOverviewLayoutManager;
    private BookletAllProjectImagesAdapter bookletAllProjectImagesAdapter;
    private LinearLayoutManager allProjectImagesLayoutManager;
    private ItemTouchHelper bookletOverviewItemTouchHelper;
    /**
     * Set in onAttach, which throws unless the host implements the interface, so the click
     * handlers call it without a null check.
     */
    private OnAddImagesToProjectListener onAddImagesToProjectListener;
    private ImageView showAllProjectImagesOverlay;
    private View allProjectImagesOverlay;
    private View allProjectImagesOverlayIndicator;
    private ImageView showProjectSettingsOverlay;
    private View allProjectSettingsOverlay;
    private View allProjectSettingsOverlayIndicator;
    /**
     * Maps each of the four booklet styles to its icon view; filled in onCreateView and used both
     * to redraw the icons and to attach the style click handlers.
     */
    private HashMap<BookletStyle, View> settingsStyleMap;
    private View settingBlurFrame;
    private View settingBlackFrame;
    private View settingsWhiteFrame;
    private View settingsNoneFrame;

    /**
     * Holds the latest toast so onDestroyView can cancel it; null until a drag on an incomplete
     * last page is refused.
     */
    @Nullable
    private Toast toast;

    /**
     * projectId must not be null, because putLong takes a primitive and unboxing a null Long
     * throws.
     */
    public static BookletOverviewFragment create(@NonNull Long projectId) {
        BookletOverviewFragment fragment = new BookletOverviewFragment();
        Bundle args = new Bundle();
        args.putLong("projectId", projectId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns false when the press was used to close an open overlay, checking the images overlay
     * first, and true only when neither overlay is visible.
     */
    public boolean allowBackPress() {
        if (allProjectImagesOverlay.getVisibility() == View.VISIBLE) {
            onShowAllProjectImagesClicked();
            return false;
        } else if (allProjectSettingsOverlay.getVisibility() == View.VISIBLE) {
            onSettingsClicked();
            return false;
        }
        return true;
    }

    /**
     * Either rebuilds all project pages or only refreshes the add-page or add-images item; in both
     * cases the all-images strip is republished so the overlay shows the new images.
     */
    public void newImagesAdded(boolean shouldRebuildProjectPages) {
        if(shouldRebuildProjectPages){
            bookletOverviewViewModel.rebuildProjectPages();
        } else {
            bookletOverviewViewModel.updateAddPageOrAddMoreImagesToProjectItem();
        }
        bookletOverviewViewModel.publishAllProjectImages();
    }

    /**
     * Opening sets this overlay visible before closing the settings overlay through
     * onSettingsClicked; that call takes its hide branch, which does not call back here, so the
     * two toggles never loop. The settings button is greyed while this overlay is open and its
     * tint is cleared on close, and the strip scrolls back to the first image on each open.
     */
    private void onShowAllProjectImagesClicked() {
        if (allProjectImagesOverlay.getVisibility() == View.VISIBLE) {
            allProjectImagesOverlay.setVisibility(View.GONE);
            allProjectImagesOverlayIndicator.setVisibility(View.GONE);
            showProjectSettingsOverlay.setColorFilter(null);
        } else {
            allProjectImagesOverlay.setVisibility(View.VISIBLE);
            if(allProjectSettingsOverlay.getVisibility() == View.VISIBLE) {
                onSettingsClicked();
            }
            allProjectImagesOverlayIndicator.setVisibility(View.VISIBLE);
            showProjectSettingsOverlay.setColorFilter(ContextCompat.getColor(getContext(), R.color.light_grey));
            allProjectImagesLayoutManager.scrollToPosition(0);
        }
    }

    /**
     * Mirror of onShowAllProjectImagesClicked for the settings panel. On open it also marks the
     * frame of the current style as selected; if the style LiveData has no value yet, all four
     * comparisons are false and no frame is selected.
     */
    private void onSettingsClicked() {
        if (allProjectSettingsOverlay.getVisibility() == View.VISIBLE) {
            allProjectSettingsOverlay.setVisibility(View.GONE);
            allProjectSettingsOverlay.setVisibility(View.GONE);
            allProjectSettingsOverlayIndicator.setVisibility(View.GONE);
            showAllProjectImagesOverlay.setColorFilter(null);
        } else {
            allProjectSettingsOverlay.setVisibility(View.VISIBLE);
            if(allProjectImagesOverlay.getVisibility() == View.VISIBLE){
                onShowAllProjectImagesClicked();
            }
            allProjectSettingsOverlayIndicator.setVisibility(View.VISIBLE);
            showAllProjectImagesOverlay.setColorFilter(ContextCompat.getColor(getContext(), R.color.light_grey));

            BookletStyle bookletStyle = bookletOverviewViewModel.getBookletStyle().getValue();
            settingBlurFrame.setSelected(bookletStyle == BookletStyle.BACKGROUND_BLURRED_WHITE_BORDER);
            settingBlackFrame.setSelected(bookletStyle == BookletStyle.BACKGROUND_BLACK_NO_BORDER);
            settingsWhiteFrame.setSelected(bookletStyle == BookletStyle.BACKGROUND_WHITE_NO_BORDER);
            settingsNoneFrame.setSelected(bookletStyle == BookletStyle.IMAGE_FULL_SIZE);
        }
    }

    private void selectBookletStyle(BookletStyle bookletStyle) {
        // The style is stored as the project type id and pages are reset so the layout follows
        // the new style. This runs only when the user picks a style.
        bookletOverviewViewModel.getProject().setType(bookletStyle.getId());
        bookletOverviewViewModel.getProject().update();
        bookletOverviewViewModel.getProject().resetProjectPages();
        bookletOverviewViewModel.setSelectedBookletStyle(bookletStyle);

        // White text on a black background, dark grey text otherwise

        ProjectText coverText = bookletOverviewViewModel.getCoverText();
        // %06X prints the value as six uppercase hex digits, so the black style gets "#FFFFFF" and
        // every other style "#333333".
        if (bookletStyle == BookletStyle.BACKGROUND_BLACK_NO_BORDER) {
            coverText.setColor(String.format("#%06X", 0xFFFFFF));
        } else {
            coverText.setColor(String.format("#%06X", 0x333333));
        }
        // The recoloured text is handed back to the view model rather than only changed in place.
        bookletOverviewViewModel.setCoverText(coverText);
    }

    /**
     * Pushes the current pages to the list observer again from outside the fragment.
     */
    public void reloadBookletPages() {
        bookletOverviewViewModel.publishBookletPages();

        // Force recheck of low resolution items
        bookletOverviewViewModel.checkLowResolution();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only confirmed text editor results are used; the edited ProjectText arrives as a
        // serializable extra and replaces the cover text, while other request codes are ignored
        // here.
        if (requestCode == REQ_CODE_TEXT_EDITOR && resultCode == Activity.RESULT_OK) {
            ProjectText selectedProjectText = (ProjectText) intent.getSerializableExtra("selectedProjectText");
            bookletOverviewViewModel.setCoverText(selectedProjectText);
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Failing at attach time surfaces a wrong host at once instead of on the first click.
        if (context instanceof OnAddImagesToProjectListener) {
            onAddImagesToProjectListener = (OnAddImagesToProjectListener) context;
        } else {
           throw new IllegalStateException("Activity needs to implement " + OnAddImagesToProjectListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BookletOverviewViewModelFactory viewModelFactory = new BookletOverviewViewModelFactory(application , mProject);
        // A provider scoped to this fragment returns the same view model across view recreation,
        // so the factory and its project only take effect when the view model is first created.
        bookletOverviewViewModel = new ViewModelProvider(this, viewModelFactory).get(BookletOverviewViewModel.class);

        // Adapters are built once here and reattached to the new RecyclerViews every time
        // onCreateView runs. Layout managers are built again there for each new RecyclerView.
        bookletOverviewAdapter = new BookletOverviewAdapter(new DragStartListener(), new BookletOverviewListListClickListener());
        bookletOverviewLayoutManager = new LinearLayoutManager(getContext());

        bookletAllProjectImagesAdapter = new BookletAllProjectImagesAdapter();
        allProjectImagesLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        // Check whether any project images have low resolution.
        bookletOverviewViewModel.checkLowResolution();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the returned view is added to the container by the fragment
        // framework.
        View view = inflater.inflate(R.layout.fragment_booklet_overview, container, false);

        RecyclerView bookletOverviewListView = view.findViewById(R.id.fragment_booklet_overview_list);
        RecyclerView allProjectImagesListView = view.findViewById(R.id.fragment_booklet_overview_all_project_images_overlay_all_images_list);

        showAllProjectImagesOverlay = view.findViewById(R.id.fragment_booklet_overview_bottom_navigation_show_all_project_images_overlay);
        allProjectImagesOverlay = view.findViewById(R.id.fragment_booklet_overview_all_project_images_overlay);
        allProjectImagesOverlayIndicator = view.findViewById(R.id.fragment_booklet_overview_bottom_navigation_all_project_images_overlay_indicator);
        showProjectSettingsOverlay = view.findViewById(R.id.fragment_booklet_overview_bottom_navigation_show_project_settings_overlay);
        allProjectSettingsOverlay = view.findViewById(R.id.fragment_booklet_overview_all_project_settings_overlay);
        allProjectSettingsOverlayIndicator = view.findViewById(R.id.fragment_booklet_overview_bottom_navigation_project_settings_overlay_indicator);

        // Each put also assigns the frame field for that style, which onSettingsClicked uses to
        // mark the current selection.
        settingsStyleMap = new HashMap<BookletStyle, View>();
        settingsStyleMap.put(BookletStyle.BACKGROUND_BLURRED_WHITE_BORDER, settingBlurFrame = view.findViewById(R.id.booklet_overview_design_blur));
        settingsStyleMap.put(BookletStyle.BACKGROUND_BLACK_NO_BORDER, settingBlackFrame = view.findViewById(R.id.booklet_overview_design_black));
        settingsStyleMap.put(BookletStyle.BACKGROUND_WHITE_NO_BORDER, settingsWhiteFrame = view.findViewById(R.id.booklet_overview_design_white));
        settingsStyleMap.put(BookletStyle.IMAGE_FULL_SIZE, settingsNoneFrame = view.findViewById(R.id.booklet_overview_design_none));

        showAllProjectImagesOverlay.setOnClickListener(v -> onShowAllProjectImagesClicked());

        showProjectSettingsOverlay.setOnClickListener(v -> onSettingsClicked());

        // The add-images button inside the images overlay goes straight to the host activity.
        view.findViewById(R.id.fragment_booklet_overview_all_project_images_overlay_add_images_to_project).setOnClickListener(v -> onAddImagesToProjectListener.onAddImagesToProjectClicked());

        bookletOverviewListView.setAdapter(bookletOverviewAdapter);
        bookletOverviewListView.setHasFixedSize(true);
        // A fresh layout manager is required because one instance cannot serve two RecyclerViews,
        // and each onCreateView creates a new list.
        bookletOverviewLayoutManager = new LinearLayoutManager(getContext());
        bookletOverviewListView.setLayoutManager(bookletOverviewLayoutManager);
        // Handles drag reordering and swipe-to-delete on the page list, drawing the delete icon on
        // the delete colour during a swipe; the three callbacks forward moves and deletions to the
        // view model. DragStartListener calls startDrag on this helper, so it must exist before
        // any drag begins.
        bookletOverviewItemTouchHelper = new ItemTouchHelper(new BookletItemTouchHelper(ContextCompat.getDrawable(getContext(), R.drawable.ic_delete_white_24dp),
                new ColorDrawable(ContextCompat.getColor(getContext(), R.color.swipe_background_delete)), new BookletItemTouchHelper.OnBookletItemTouchListener() {

            @Override
            public void onPageDragged(int pageNumber, int itemPosition) {
                bookletOverviewViewModel.onPageDragged(pageNumber, itemPosition);
            }

            @Override
            public void onPageDragging(int pageNumber, int itemPosition) {
                bookletOverviewViewModel.onPageDragging(pageNumber, itemPosition);
            }

            @Override
            public void onDeletePage(int pageNumber) {
                bookletOverviewViewModel.deletedDoublePage(pageNumber);
            }
        }));


        bookletOverviewItemTouchHelper.attachToRecyclerView(bookletOverviewListView);

        allProjectImagesListView.setAdapter(bookletAllProjectImagesAdapter);
        allProjectImagesListView.setHasFixedSize(true);
        allProjectImagesLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        allProjectImagesListView.setLayoutManager(allProjectImagesLayoutManager);
        // The adapter supplies its own touch listener, built from the screen's display metrics.
        allProjectImagesListView.addOnItemTouchListener(bookletAllProjectImagesAdapter.getItemTouchListener(getResources().getDisplayMetrics()));

        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed, so a recreated view does not collect duplicates.
        bookletOverviewViewModel.getBookletOverviewItemsLiveData().observe(getViewLifecycleOwner(), bookletOverviewItems -> bookletOverviewAdapter.setData(bookletOverviewItems));

        // LiveData delivers its current value to a new observer. That means this block also runs
        // on every view creation once a style is set, so the project update and page reset are
        // done in selectBookletStyle instead.
        bookletOverviewViewModel.getBookletStyle().observe(getViewLifecycleOwner(), bookletStyle -> {
            // Each icon is found by name plus suffix; for a style whose getName returns "blur",
            // the selected one shows blur_active and the others show their _inactive drawable.
            for (BookletStyle value : settingsStyleMap.keySet()) {
                int res = getDrawableByName(value.getName(), bookletStyle.equals(value) ? "_active" : "_inactive");
                ((ImageView) settingsStyleMap.get(value)).setImageResource(res);
            }

            // Pages are republished so the layout follows the style, and low resolution is
            // rechecked for the new sizes.
            bookletOverviewViewModel.publishBookletPages();

            bookletOverviewViewModel.checkLowResolution();
        });

        // The emitted value is used as the adapter position of the page whose swipe was refused,
        // so that row is redrawn after the dialog opens.
        bookletOverviewViewModel.getDeleteDoublePageNotPossible().observe(getViewLifecycleOwner(), i -> {
            new AlertDialog.Builder(getContext()).setTitle(R.string.booklet_delete_double_pages_not_possible_title).setMessage(R.string.booklet_delete_double_pages_not_possible_message).setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss()).show();

            // Show the page item when the deletion is not possible
            bookletOverviewAdapter.notifyItemChanged(i);
        });

        // Each icon selects its own style; the lambda captures the loop variable, which is a new
        // final value on every iteration.
        for (BookletStyle bookletStyle : settingsStyleMap.keySet()) {
            settingsStyleMap.get(bookletStyle).setOnClickListener(view1 -> selectBookletStyle(bookletStyle));
        }

        bookletOverviewViewModel.getAllProjectImagesLiveData().observe(getViewLifecycleOwner(), bookletAllProjectImagesItems  -> bookletAllProjectImagesAdapter.setData(bookletAllProjectImagesItems));

        View warningBanner = view.findViewById(R.id.editor_warning_banner);
        // The banner starts hidden and appears only while the published count of low-resolution
        // images is above zero; its close button hides it until a new count is published.
        warningBanner.setVisibility(View.GONE);
        bookletOverviewViewModel.getLowResImageCountAtInitTime().observe(getViewLifecycleOwner(), count -> {
            if (count > 0) {
                warningBanner.setVisibility(View.VISIBLE);
                warningBanner.findViewById(R.id.editor_warning_banner_close).setOnClickListener(view1 -> warningBanner.setVisibility(View.GONE));
            } else {
                warningBanner.setVisibility(View.GONE);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels a drag toast still on screen so it does not outlast the view.
        if (toast != null) {
            toast.cancel();
        }
        super.onDestroyView();
    }

    @SuppressLint("DiscouragedApi")
    private int getDrawableByName(String name, String suffix) {
        return this.getResources().getIdentifier(name + suffix, "drawable", getContext().getPackageName());
    }

    /**
     * Must be implemented by the host activity; both calls hand image work to it.
     */
    public interface OnAddImagesToProjectListener {
        void onAddImagesToProjectClicked();

        void onEditImageClicked(ProjectImage projectImage, int left, int top);
    }

    /**
     * The private constructor keeps creation inside this fragment; each adapter click goes to the
     * host activity, the view model or TextEditorActivity.
     */
    public class BookletOverviewListListClickListener implements BookletOverviewAdapter.OnBookletOverviewListClickListener {
        private BookletOverviewListListClickListener() {
        }

        @Override
        public void onAddImagesToProjectClicked() {
            onAddImagesToProjectListener.onAddImagesToProjectClicked();
        }

        @Override
        public void onAddPageClicked() {
            bookletOverviewViewModel.addPagesWithUnusedImages();
        }

        @Override
        public void onEditImageClicked(int projectImageId, int left, int top) {
            // The adapter passes only the image id; the view model resolves it to the ProjectImage
            // that the host receives with the left and top values.
            onAddImagesToProjectListener.onEditImageClicked(bookletOverviewViewModel.getProjectImage(projectImageId), left, top);
        }

        @Override
        public void onEditTextClicked(long projectTextId) {
            // The edited text comes back to onActivityResult under REQ_CODE_TEXT_EDITOR.
            Intent intent = new Intent(getContext(), TextEditorActivity.class);
            intent.putExtra("projectTextId", projectTextId);
            startActivityForResult(intent, REQ_CODE_TEXT_EDITOR);
        }

        @Override
        public void onOtherPoolImagesDroppedIn(int pageNumber, PoolImage poolImage) {
            bookletOverviewViewModel.onOtherPoolImagesDroppedIn(pageNumber, poolImage);
        }
    }

    /**
     * Handed to the adapter in onCreate, but startDrag uses the touch helper built in
     * onCreateView, so drags work only once the view exists.
     */
    public class DragStartListener implements BookletOverviewAdapter.OnStartDragListener {
        private DragStartListener() {
        }

        @Override
        public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
            bookletOverviewItemTouchHelper.startDrag(viewHolder);
        }

        @Override
        public void onStartDragIncompleteLastPage() {
            // Each refused drag replaces the stored toast, so onDestroyView cancels only the most
            // recent one.
            toast = Toast.makeText(getContext(), R.string.booklet_drag_incomplete_last_page, Toast.LENGTH_LONG);
            toast.show();
        }
    }
}
