/*
 * Shows a calendar project in a RecyclerView as a cover page and month pages, each drawn by a new
 * ProjectPageManager into an EditorLayout with a binding-rings image above it. setData compares
 * the new item list with the held one through CalendarEditorDiffUtil. A change that only flips
 * page or image selection arrives as a Bundle payload and is applied to the existing selection
 * frames, so the page is not rebuilt. Each holder sets click listeners on the text and image views
 * the page manager created and reports taps, with page and element indices, to the
 * OnPageElementClickListener given at construction. Both holders share the adapter's product id,
 * resolution checker and low-resolution offset calculator.
 */
package com.obvibex.photoservice.calendar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obvibex.photoservice.calendar.assets.CalendarSpiralAsset;
import com.obvibex.photoservice.calendar.items.CalendarEditorItem;
import com.obvibex.photoservice.calendar.items.CalendarEditorMonthItem;
import com.obvibex.photoservice.calendar.items.CalendarEditorTitleItem;
import com.obvibex.photoservice.calendar.rendering.CalendarCoverPageConfig;
import com.obvibex.photoservice.calendar.rendering.CalendarInnerPageConfig;
import com.obvibex.photoservice.calendar.rendering.CalendarPageIds;
import com.obvibex.photoservice.core.android.ui.rendering.CutInsets;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.calendar.CalendarDesign;
import com.obvibex.photoservice.preferences.DevPreferences;
import com.obvibex.photoservice.providers.UserImageResolutionChecker;
import com.obvibex.photoservice.rendering.EditorLayout;
import com.obvibex.photoservice.rendering.ImagePageElement;
import com.obvibex.photoservice.rendering.ImageRendererUtils;
import com.obvibex.photoservice.rendering.ProjectPageManager;
import com.obvibex.photoservice.rendering.TextPageElement;
import com.obvibex.photoservice.rendering.UserImagePageElement;
import com.obvibex.photoservice.util.DesignUtil;
import com.obvibex.photoservice.util.ProductProvider;
import com.obvibex.photoservice.view.PinchZoomItemTouchListener;
import com.obvibex.photoservices.roomforproducts.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class CalendarEditorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements PinchZoomItemTouchListener.PinchZoomListener {
  private final OnPageElementClickListener onPageElementClickListener;
  private final AppLogger appLogger;
  private final DevPreferences devPreferences;
  /**
   * Adapter-owned copy of the shown items; its indices are adapter positions and it is replaced
   * only in setData.
   */
  private final List<CalendarEditorItem> calendarEditorItems = new ArrayList<>();
  private final UserImageResolutionChecker userImageResolutionChecker;
  private final long productId;
  /**
   * Built once in the constructor and used by every holder to place the low-resolution alert
   * frames.
   */
  private final CalendarImageLowResolutionOffsetCalculator lowResolutionOffsetCalculator;

  /**
   * Receives taps on page elements; itemPosition is the adapter position captured when the holder
   * was bound, and the image and text positions are indices into the page config's lists.
   */
  public interface OnPageElementClickListener {
    void onImageClicked(
        int pageHeight,
        UserImagePageElement pageElement,
        String userImagePageElementId,
        int itemPosition,
        int imagePosition);

    void onTextClicked(
        CalendarEditorItem calendarEditorItem,
        String userTextPageElementId,
        int itemPosition,
        int textPosition);
  }

  public CalendarEditorAdapter(
      AppLogger appLogger,
      DevPreferences devPreferences,
      OnPageElementClickListener onPageElementClickListener,
      UserImageResolutionChecker userImageResolutionChecker,
      long productId) {
    this.appLogger = appLogger;
    this.devPreferences = devPreferences;
    this.productId = productId;
    this.userImageResolutionChecker = userImageResolutionChecker;
    this.onPageElementClickListener = onPageElementClickListener;
    // Derived from the same preferences and product id the holders use, so cover and month pages
    // share one offset rule.
    this.lowResolutionOffsetCalculator =
        CalendarImageLowResolutionOffsetCalculator.create(devPreferences, productId);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // getItemViewType returned this same item's ordinal, so the holder created for it matches the
    // cast chosen here.
    CalendarEditorItem item = calendarEditorItems.get(position);

    switch (item.getViewType()) {
      case TITLE_ITEM:
        ((CalendarEditorAdapter.CalendarTitleViewHolder) holder)
            .bind((CalendarEditorTitleItem) item);
        break;
      case MONTH_ITEM:
        ((CalendarEditorAdapter.CalendarMonthViewHolder) holder)
            .bind((CalendarEditorMonthItem) item);
        break;
      // Other view types never get a holder, since onCreateViewHolder throws for them.
      default:
        break;
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // viewType is the ordinal returned by getItemViewType, so values()[viewType] maps it back to
    // the enum constant.
    CalendarEditorItem.ViewType viewTypeObject = CalendarEditorItem.ViewType.values()[viewType];

    switch (viewTypeObject) {
      case TITLE_ITEM:
        // Both page kinds inflate the same layout; only the holder class, and so the bind logic,
        // differs.
        View titlePageView =
            inflater.inflate(R.layout.view_item_calendar_editor, parent, false);
        return new CalendarTitleViewHolder(titlePageView);

      case MONTH_ITEM:
        View monthPageView =
            inflater.inflate(R.layout.view_item_calendar_editor, parent, false);
        return new CalendarMonthViewHolder(monthPageView);

      default:
        throw new IllegalStateException("CalendarEditorItem View Type is from type: " + viewTypeObject);
    }
  }

  public void setData(List<CalendarEditorItem> calendarEditorItems) {
    // A null list is ignored and the current pages stay shown.
    if (calendarEditorItems == null) {
      return;
    }
    // Diff with move detection between the held list and the new one. Updates are dispatched
    // first, then the new items are copied into the adapter's own list, so later adds or removes
    // on the caller's list don't change it.
    DiffUtil.DiffResult diffResult =
        DiffUtil.calculateDiff(
            (new CalendarEditorDiffUtil(this.calendarEditorItems, calendarEditorItems)), true);
    diffResult.dispatchUpdatesTo(this);
    this.calendarEditorItems.clear();
    this.calendarEditorItems.addAll(calendarEditorItems);
  }

  @Override
  public void onBindViewHolder(
      @NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
    // No payload means a full rebind, which the base implementation routes to the two-argument
    // onBindViewHolder.
    if (payloads.isEmpty()) {
      super.onBindViewHolder(holder, position, payloads);
    } else {
      // Each payload is a Bundle from CalendarEditorDiffUtil.getChangePayload. RecyclerView can
      // deliver several when updates are merged, and they are applied in order, so the last one
      // wins.
      Iterator<Object> iterator = payloads.iterator();
      while (iterator.hasNext()) {
        Bundle bundle = (Bundle) iterator.next();
        // A key is present only when that state changed, so each key is checked on its own.
        if (bundle.containsKey(CalendarEditorDiffUtil.PAGE_SELECTION_STATE)) {
          boolean isSelected = bundle.getBoolean(CalendarEditorDiffUtil.PAGE_SELECTION_STATE);

          if (holder instanceof CalendarEditorAdapter.CalendarTitleViewHolder) {
            ((CalendarTitleViewHolder) holder).pageSelectionFrame.setSelected(isSelected);
          } else if (holder instanceof CalendarEditorAdapter.CalendarMonthViewHolder) {
            ((CalendarMonthViewHolder) holder).pageSelectionFrame.setSelected(isSelected);
          }

        }

        if (bundle.containsKey(CalendarEditorDiffUtil.IMAGE_SELECTION_STATE)) {
          // The value is the newly selected image index; selectPageImage records it on the item
          // and refreshes every image frame from it.
          int imageIndex = bundle.getInt(CalendarEditorDiffUtil.IMAGE_SELECTION_STATE, -1);

          if (holder instanceof CalendarEditorAdapter.CalendarTitleViewHolder) {
            ((CalendarEditorAdapter.CalendarTitleViewHolder) holder).selectPageImage(imageIndex);
          } else if (holder instanceof CalendarEditorAdapter.CalendarMonthViewHolder) {
            ((CalendarEditorAdapter.CalendarMonthViewHolder) holder).selectPageImage(imageIndex);
          }
        }
      }
    }
  }

  @Override
  public int getItemCount() {
    return this.calendarEditorItems.size();
  }

  @Override
  public int getItemViewType(int position) {
    return calendarEditorItems.get(position).getViewType().ordinal();
  }

  @Override
  public void onPinchZoom(int velocity) {}

  /**
   * Cover-page holder; it keeps the bound item so payload updates can change selection without a
   * rebind.
   */
  public class CalendarTitleViewHolder extends RecyclerView.ViewHolder {
    private final EditorLayout editorLayout;
    private final ImageView ringView;
    private final FrameLayout pageSelectionFrame;
    /**
     * Replaced in bind with one frame per user image, added in image order, so index i here is
     * image i on the page.
     */
    @NonNull private List<FrameLayout> imageSelectionFrames = Collections.emptyList();
    private CalendarEditorTitleItem coverItem;
    /**
     * Set only while wiring image 0 of the item at adapter position 0, and returned by
     * getFirstImagePageElement.
     */
    private UserImagePageElement firstUserImagePageElement;
    private final ConstraintLayout editorConstraintLayout;

    public CalendarTitleViewHolder(@NonNull View itemView) {
      super(itemView);

      editorLayout = itemView.findViewById(R.id.view_item_calendar_editor_layout);
      ringView = itemView.findViewById(R.id.ring_view);
      pageSelectionFrame = itemView.findViewById(R.id.fragment_page_selector_frame);
      editorConstraintLayout = itemView.findViewById(R.id.calendar_editor_constraintlayout);
    }

    public void bind(CalendarEditorTitleItem coverItem) {
      // Kept for selectPageImage, which later changes selection on this item.
      this.coverItem = coverItem;

      // A new page manager per bind builds the element views inside editorLayout from the page
      // config; the text and image ids below are looked up in it.
      ProjectPageManager projectPageManager =
          new ProjectPageManager(
              itemView.getContext(),
              appLogger,
              devPreferences,
              coverItem.getPageConfig());

      projectPageManager.setupEditorElementViews(editorLayout);

      CalendarCoverPageConfig pageConfig = coverItem.getPageConfig();

      final CalendarDesign calendarDesign =
          coverItem.getPageConfig().getCalendarDesign();

      final CutInsets cutInsets = pageConfig.getCutInsets();

      final List<UserImagePageElement> userImagePageElements = pageConfig.getUserImages();

      final List<TextPageElement> textPageElements = pageConfig.getTexts();

      final int pageWidth = pageConfig.getPageWidth();
      final int pageHeight = pageConfig.getPageHeight();

      // The draw area is the page minus its cut insets, and it sets the editor layout's aspect
      // ratio.
      final int pageDrawAreaWidth = pageWidth - cutInsets.getHorizontal();
      final int pageDrawAreaHeight = pageHeight - cutInsets.getVertical();

      // Measure ring view drawable
      Drawable drawable = getRingsDrawable(editorLayout.getContext(), calendarDesign);
      ringView.setImageDrawable(drawable);
      final double drawableHeight = drawable.getIntrinsicHeight();
      final double drawableWidth = drawable.getIntrinsicWidth();

      ConstraintSet constraintSet = new ConstraintSet();
      constraintSet.clone(editorConstraintLayout);
      constraintSet.setDimensionRatio(
          R.id.view_item_calendar_editor_layout,
          pageDrawAreaWidth + ":" + pageDrawAreaHeight);
      // The frame is taller than the draw area by half the ring drawable's height scaled to the
      // page width. For example, a 1000 by 700 draw area and a 500 by 40 drawable give 700 + 20 *
      // (1000 / 500.0) = 740, so the ratio is "1000:740.0".
      constraintSet.setDimensionRatio(
          R.id.calendar_editor_pageframe,
          pageDrawAreaWidth
              + ":"
              + (pageDrawAreaHeight + (drawableHeight / 2) * (pageDrawAreaWidth / drawableWidth)));
      // The ring view keeps the drawable's proportions; the W prefix has ConstraintLayout compute
      // its width from its height.
      constraintSet.setDimensionRatio(
          R.id.ring_view, "W," + drawableHeight + ":" + drawableWidth);
      // The ratios set on the cloned ConstraintSet take effect only here.
      constraintSet.applyTo(editorConstraintLayout);

      // Position at bind time; the listeners below capture it, so it is the itemPosition reported
      // on a tap.
      int pageIndex = getBindingAdapterPosition();

      for (int textPageIndex = 0; textPageIndex < textPageElements.size(); textPageIndex++) {
        addTextViewOnClickListeners(coverItem, projectPageManager, pageIndex, textPageIndex);
      }

      // Frames go into a fresh list that replaces the field only after every image is wired.
      ArrayList<FrameLayout> imageSelectionFrames = new ArrayList<>(textPageElements.size());
      for (int imageIndex = 0; imageIndex < userImagePageElements.size(); imageIndex++) {
        addImageViewOnClickListeners(
            coverItem, projectPageManager, pageIndex, imageSelectionFrames, imageIndex);
      }

      this.imageSelectionFrames = imageSelectionFrames;
      // The holder may have shown another page before, so page selection is set from the item on
      // each bind.
      selectPage(coverItem.isPageSelected());

      // The rings are hidden for monthly planners, though the frame ratio above still reserves
      // room for them.
      ringView.setVisibility(
          ProductProvider.isMonthlyPlanner(productId) ? View.GONE : View.VISIBLE);

      editorLayout.setDrawableCutInsets(pageConfig.getCutInsets());
    }

    /**
     * Records the choice on the item, then reads each frame's state back from it, so the frame
     * selected before is cleared in the same pass.
     */
    public void selectPageImage(int imageIndex) {
      this.coverItem.selectPageImage(imageIndex);

      for (int i = 0; i < imageSelectionFrames.size(); i++) {
        boolean isSelected = coverItem.isImageSelected(i);
        imageSelectionFrames.get(i).setSelected(isSelected);
      }
    }

    private void addTextViewOnClickListeners(
        CalendarEditorTitleItem calendarMonthItem,
        ProjectPageManager projectPageManager,
        int pageIndex,
        int textIndex) {
      // The id is built from page and text index and looked up among the views this page's
      // ProjectPageManager created.
      String textPageElementId = CalendarPageIds.getCalendarTextId(pageIndex, textIndex);
      View textPageElementView =
          projectPageManager.getViewForPageElementId(textPageElementId);

      textPageElementView.setOnClickListener(
          view ->
              onPageElementClickListener.onTextClicked(
                  calendarMonthItem, textPageElementId, pageIndex, textIndex));
    }

    private void addImageViewOnClickListeners(
        CalendarEditorTitleItem calendarTitleItem,
        ProjectPageManager projectPageManager,
        int pageIndex,
        ArrayList<FrameLayout> imageSelectionFrames,
        int imageIndex) {
      // Read first so the new selection frame starts in the item's current state.
      boolean isSelected = calendarTitleItem.isImageSelected(imageIndex);

      String userImagePageElementId = CalendarPageIds.getCalendarImageId(pageIndex, imageIndex);

      UserImagePageElement userImagePageElement =
          (UserImagePageElement)
              projectPageManager.getPageElementById(userImagePageElementId);

      if (pageIndex == 0 && imageIndex == 0) {
        firstUserImagePageElement = userImagePageElement;
      }

      View userImagePageElementView =
          projectPageManager.getViewForPageElementId(userImagePageElementId);

      // itemView height is read when tapped, not at bind, so the reported height is the laid-out
      // size.
      userImagePageElementView.setOnClickListener(
          view ->
              onPageElementClickListener.onImageClicked(
                  itemView.getHeight(),
                  userImagePageElement,
                  userImagePageElementId,
                  pageIndex,
                  imageIndex));

      // The shared calculator gives the offset at which the low-resolution alert frame sits over
      // this image.
      Integer verticalOffset = getDimensionPixelOffset(userImagePageElement);

      // The frame ImageRendererUtils adds to editorLayout for this image also serves as the
      // image's selection frame.
      FrameLayout resFrame =
          ImageRendererUtils.addLowResAlertFrameForPages(
              projectPageManager,
              editorLayout,
              userImagePageElement,
              userImagePageElementView,
              verticalOffset,
              userImageResolutionChecker);

      addSelectionFrame(resFrame, imageSelectionFrames, isSelected, userImagePageElementId);
    }

    /** Vertical offset of the low resolution alert frame for the given image element. */
    private Integer getDimensionPixelOffset(ImagePageElement userImagePageElement) {
      return lowResolutionOffsetCalculator.calculateVerticalOffset(
          userImagePageElement.getElement());
    }

    private void addSelectionFrame(
        FrameLayout resFrame,
        ArrayList<FrameLayout> imageSelectionFrames,
        boolean isSelected,
        String userImagePageElementId) {

      // The selector foreground lets setSelected toggle the highlight, and appending keeps list
      // order equal to image index.
      DesignUtil.setForeground(resFrame, R.drawable.selector_photo_selected_area);
      imageSelectionFrames.add(resFrame);
      resFrame.setSelected(isSelected);
    }

    public UserImagePageElement getFirstImagePageElement() {
      return firstUserImagePageElement;
    }

    public void selectPage(boolean selected) {
      this.pageSelectionFrame.setSelected(selected);
    }

    @NonNull
    private Drawable getRingsDrawable(
        Context context, CalendarDesign calendarDesign) {
      CalendarSpiralAsset spiralAsset =
          CalendarSpiralAsset.getSpiralAsset(productId);

      final int drawableResId = spiralAsset.getBindingDrawableResId(calendarDesign);
      Drawable drawable = ContextCompat.getDrawable(context, drawableResId);
      // Throws at once if the rings resource cannot be loaded; otherwise the intrinsic sizes read
      // in bind would fail later.
      return Objects.requireNonNull(drawable);
    }
  }

  /**
   * Month-page holder; it binds like the cover holder, but looks up the constraint layout during
   * bind and stores image 0 of any month page as the first image.
   */
  public class CalendarMonthViewHolder extends RecyclerView.ViewHolder {

    private final EditorLayout editorLayout;
    private final ImageView ringView;
    /**
     * Not final, because image wiring looks it up again for each image.
     */
    private FrameLayout pageSelectionFrame;
    @NonNull private List<FrameLayout> imageSelectionFrames = Collections.emptyList();
    /**
     * Kept so payload updates can change selection on the bound month item.
     */
    private CalendarEditorMonthItem calendarMonthItem;
    private UserImagePageElement firstUserImagePageElement;

    public CalendarMonthViewHolder(@NonNull View itemView) {
      super(itemView);

      editorLayout = itemView.findViewById(R.id.view_item_calendar_editor_layout);
      ringView = itemView.findViewById(R.id.ring_view);
      pageSelectionFrame = itemView.findViewById(R.id.fragment_page_selector_frame);
    }

    public void bind(CalendarEditorMonthItem calendarMonthItem) {
      // Kept for later selection changes from payloads.
      this.calendarMonthItem = calendarMonthItem;

      // A new page manager per bind creates the element views for this month's page config inside
      // editorLayout.
      ProjectPageManager projectPageManager =
          new ProjectPageManager(
              itemView.getContext(),
              appLogger,
              devPreferences,
              calendarMonthItem.getPageConfig());

      projectPageManager.setupEditorElementViews(editorLayout);

      CalendarInnerPageConfig pageConfig = calendarMonthItem.getPageConfig();

      final CalendarDesign calendarDesign = pageConfig.getCalendarDesign();

      final CutInsets cutInsets = pageConfig.getCutInsets();

      final List<UserImagePageElement> userImagePageElements = pageConfig.getUserImages();

      final List<TextPageElement> textPageElements = pageConfig.getTexts();

      final int pageWidth = pageConfig.getPageWidth();
      final int pageHeight = pageConfig.getPageHeight();

      final int pageDrawAreaWidth = pageWidth - cutInsets.getHorizontal();
      // Cut insets are removed from both sides before the ratios are set.
      final int pageDrawAreaHeight = pageHeight - cutInsets.getVertical();

      // Measure ring view drawable
      Drawable drawable = getRingsDrawable(editorLayout.getContext(), calendarDesign);
      ringView.setImageDrawable(drawable);
      final double drawableHeight = drawable.getIntrinsicHeight();
      final double drawableWidth = drawable.getIntrinsicWidth();

      ConstraintLayout constraintLayout =
          itemView.findViewById(R.id.calendar_editor_constraintlayout);

      ConstraintSet constraintSet = new ConstraintSet();
      constraintSet.clone(constraintLayout);
      constraintSet.setDimensionRatio(
          R.id.view_item_calendar_editor_layout,
          pageDrawAreaWidth + ":" + pageDrawAreaHeight);
      // Same frame rule as the cover: draw area height plus half the ring height, scaled by draw
      // area width over drawable width.
      constraintSet.setDimensionRatio(
          R.id.calendar_editor_pageframe,
          pageDrawAreaWidth
              + ":"
              + (pageDrawAreaHeight + (drawableHeight / 2) * (pageDrawAreaWidth / drawableWidth)));
      constraintSet.setDimensionRatio(
          R.id.ring_view, "W," + drawableHeight + ":" + drawableWidth);
      // The ratios set on the cloned ConstraintSet take effect only here.
      constraintSet.applyTo(constraintLayout);

      // Captured by the listeners below and reported as itemPosition on a tap.
      int pageIndex = getBindingAdapterPosition();

      for (int textPageIndex = 0; textPageIndex < textPageElements.size(); textPageIndex++) {
        addTextViewOnClickListeners(calendarMonthItem, projectPageManager, pageIndex, textPageIndex);
      }

      // Filled in image order, so selectPageImage can index frames by image index.
      ArrayList<FrameLayout> imageSelectionFrames = new ArrayList<>(textPageElements.size());
      for (int imageIndex = 0; imageIndex < userImagePageElements.size(); imageIndex++) {
        addImageViewOnClickListeners(
            calendarMonthItem, projectPageManager, pageIndex, imageSelectionFrames, imageIndex);
      }

      this.imageSelectionFrames = imageSelectionFrames;
      // The image loop also sets this frame from the item, and this call leaves it in the item's
      // current state.
      selectPage(calendarMonthItem.isPageSelected());

      ringView.setVisibility(
          ProductProvider.isMonthlyPlanner(productId) ? View.GONE : View.VISIBLE);

      editorLayout.setDrawableCutInsets(pageConfig.getCutInsets());
    }

    /**
     * Stores the index on the month item, then sets every frame from the item's answer, clearing
     * the old selection.
     */
    public void selectPageImage(int imageIndex) {
      this.calendarMonthItem.selectPageImage(imageIndex);

      for (int i = 0; i < imageSelectionFrames.size(); i++) {
        boolean isSelected = calendarMonthItem.isImageSelected(i);
        imageSelectionFrames.get(i).setSelected(isSelected);
      }
    }

    private void addTextViewOnClickListeners(
        CalendarEditorMonthItem calendarMonthItem,
        ProjectPageManager projectPageManager,
        int pageIndex,
        int textIndex) {
      // The id from page and text index names a view created by this bind's page manager.
      String textPageElementId = CalendarPageIds.getCalendarTextId(pageIndex, textIndex);
      View textPageElementView =
          projectPageManager.getViewForPageElementId(textPageElementId);

      textPageElementView.setOnClickListener(
          view ->
              onPageElementClickListener.onTextClicked(
                  calendarMonthItem, textPageElementId, pageIndex, textIndex));
    }

    private void addImageViewOnClickListeners(
        CalendarEditorMonthItem calendarMonthItem,
        ProjectPageManager projectPageManager,
        int pageIndex,
        ArrayList<FrameLayout> imageSelectionFrames,
        int imageIndex) {
      boolean isSelected = calendarMonthItem.isImageSelected(imageIndex);

      String userImagePageElementId = CalendarPageIds.getCalendarImageId(pageIndex, imageIndex);

      // Looked up and set once per image, so a page with no images gets its frame state only from
      // selectPage in bind.
      this.pageSelectionFrame = itemView.findViewById(R.id.fragment_page_selector_frame);
      this.pageSelectionFrame.setSelected(calendarMonthItem.isPageSelected());

      UserImagePageElement userImagePageElement =
          (UserImagePageElement)
              projectPageManager.getPageElementById(userImagePageElementId);

      // Unlike the cover holder, this stores image 0 of any month page, not only of position 0.
      if (imageIndex == 0) {
        firstUserImagePageElement = userImagePageElement;
      }

      View userImagePageElementView =
          projectPageManager.getViewForPageElementId(userImagePageElementId);

      // Height is taken at tap time from the laid-out item view.
      userImagePageElementView.setOnClickListener(
          view ->
              onPageElementClickListener.onImageClicked(
                  itemView.getHeight(),
                  userImagePageElement,
                  userImagePageElementId,
                  pageIndex,
                  imageIndex));

      Integer verticalOffset = getDimensionPixelOffset(userImagePageElement);

      // The returned alert frame is reused as this image's selection frame.
      FrameLayout resFrame =
          ImageRendererUtils.addLowResAlertFrameForPages(
              projectPageManager,
              editorLayout,
              userImagePageElement,
              userImagePageElementView,
              verticalOffset,
              userImageResolutionChecker);

      addSelectionFrame(resFrame, imageSelectionFrames, isSelected, userImagePageElementId);
    }

    /** Vertical offset of the low resolution alert frame for the given image element. */
    private Integer getDimensionPixelOffset(ImagePageElement userImagePageElement) {
      return lowResolutionOffsetCalculator.calculateVerticalOffset(
          userImagePageElement.getElement());
    }

    private void addSelectionFrame(
        FrameLayout resFrame,
        ArrayList<FrameLayout> imageSelectionFrames,
        boolean isSelected,
        String userImagePageElementId) {

      // The selector foreground makes setSelected visible, and the append keeps frame index equal
      // to image index.
      DesignUtil.setForeground(resFrame, R.drawable.selector_photo_selected_area);
      imageSelectionFrames.add(resFrame);
      resFrame.setSelected(isSelected);
    }

    public UserImagePageElement getFirstImagePageElement() {
      return firstUserImagePageElement;
    }

    public void selectPage(boolean selected) {
      this.pageSelectionFrame.setSelected(selected);
    }

    @NonNull
    private Drawable getRingsDrawable(
        Context context, CalendarDesign calendarDesign) {
      CalendarSpiralAsset spiralAsset =
          CalendarSpiralAsset.getSpiralAsset(productId);

      final int drawableResId = spiralAsset.getBindingDrawableResId(calendarDesign);
      Drawable drawable = ContextCompat.getDrawable(context, drawableResId);
      // Fails at once if the rings drawable cannot be loaded.
      return Objects.requireNonNull(drawable);
    }
  }
}
