package com.obvibex.libs.core.view.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.controller.logic.ThemeProjectController;
import com.obvibex.libs.core.datamodel.Image;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.datamodel.xml.PageTemplate;
import com.obvibex.libs.core.datamodel.xml.ProjectImage;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;
import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.model.imageprovider.ImportedImageProvider;
import com.obvibex.libs.core.model.themeeditor.AEditorItem;
import com.obvibex.libs.core.model.themeeditor.BackgroundEditorItem;
import com.obvibex.libs.core.model.themeeditor.EditorWarningManager;
import com.obvibex.libs.core.model.themeeditor.ImageEditorItem;
import com.obvibex.libs.core.model.themeeditor.ProjectPageItemInterface;
import com.obvibex.libs.core.model.themeeditor.SmartGuidesManager;
import com.obvibex.libs.core.model.themeeditor.TextEditorItem;
import com.obvibex.libs.core.model.themeeditor.events.BitmapRequestFromAssetsEvent;
import com.obvibex.libs.core.model.themeeditor.events.BitmapRequestFromDrawableResourcesEvent;
import com.obvibex.libs.core.model.themeeditor.events.BitmapRequestFromPathEvent;
import com.obvibex.libs.core.model.themeeditor.events.BitmapRequestSuccessfulEvent;
import com.obvibex.libs.core.util.AssetImageUtils;
import com.obvibex.libs.core.util.AssetUtils;
import com.obvibex.libs.core.util.JtsUtils;
import com.obvibex.libs.core.util.ScaleUtils;
import com.obvibex.libs.core.view.fragment.ThemeOverviewFragment;
import com.obvibex.photoservice.util.BitmapUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View that displays a project page and lets the user select, edit, drag and resize its items.
 */
public class ThemeEditorView extends View implements View.OnLongClickListener, View.OnClickListener,
        View.OnTouchListener {
    
    /**
     * Listener for the state of the editor view.
     */
    public interface ActionListenerInterface {
        void showProgressBar();
    
        void hideProgressBar();
    
        boolean isFreeEditingButtonsHidden();
    
        void setFreeEditingButtonsHidden(boolean buttonsHidden);
    }
    
    /**
     * The z-index comparator for editor items.
     */
    public static class ZIndexComparator implements Comparator<AEditorItem> {
        @Override
        public int compare(AEditorItem lhs, AEditorItem rhs) {
            // Used with a stable sort, so items with equal z-index keep their relative order.
            return ThemeProjectController.compareZIndex(lhs.getProjectPageItem(),
                    rhs.getProjectPageItem());
        }
    }
    
    /**
     * Half the dash length of the ant line, in pixels.
     */
    private static final int ANT_LINE_HALF_LENGTH = 8;
    /**
     * Maximum time in milliseconds that getPreview waits for bitmap loads.
     */
    private static final int BITMAP_LOADING_TIMEOUT = 5000;
    /**
     * Polling step in milliseconds, so at most 50 checks within the timeout.
     */
    private static final int BITMAP_LOADING_INTERVAL = 100;
    /**
     * Delay in milliseconds between ant-line animation steps.
     */
    private static final int ANT_LINE_INTERVAL = 50;

    /**
     * This handler is bound to the looper of the thread that creates the view, which runs the
     * ant-line animation.
     */
    private final Handler mHandler = new Handler();

    /**
     * The matrix used to draw the bitmap to the canvas
     */
    private final Matrix mMatrix = new Matrix();

    /**
     * The bitmap used for double buffering
     */
    private Bitmap mBitmap;

    /**
     * The canvas that is used to draw to the bitmap buffer.
     */
    private Canvas mBitmapCanvas;

    /**
     * The listener interface
     */
    private ActionListenerInterface mEditorViewListener;

    /**
     * The listener interface
     */
    private ThemeOverviewFragment.ActionListenerInterface mListener;

    /**
     * The item to select once the items have been created.
     */
    private ProjectPageItemInterface mPreselectedItem;

    /**
     * Unique key of the current loading process.
     */
    private UUID mUuid = UUID.randomUUID();
    /**
     * Rectangle of this view in screen coordinates.
     */
    private Rect mEditorCanvasRect = new Rect();

    /**
     * The visible part of the page in print coordinates.
     */
    private RectF mCut;

    /**
     * The central rect that contains the canvas layout.
     */
    private Rect mThemeCanvasRect = new Rect();

    /**
     * Scale of preview coordinates to print resolution
     */
    private float mViewToPrintScaleRatio;

    /**
     * Indicates if is currently creating a preview
     */
    private boolean mIsCreatingPreview;

    /**
     * Indicates if the backside of the project will be shown.
     */
    private boolean mIsBacksideShowing;

    /**
     * Indicates if in free editing mode.
     */
    private boolean mIsFreeEditing;

    /**
     * The theme id for detecting a theme change.
     */
    private Long mThemeId;

    /**
     * The theme variation for detecting a variation change.
     */
    private String mThemeVariation;

    /**
     * Indicates if the product mask is drawn over the page.
     */
    private boolean mUseMasking;

    /**
     * Indicates that project data has been changed before measured.
     */
    private boolean mProjectDataHasChanged;

    /**
     * Indicates that ant-line is running
     */
    private boolean mIsAntLineRunning;
  
    /**
     * Indicates if the selected item is inside the safe zone area.
     */
    private boolean mIsSelectedItemInsideSafeZone;
    
    /**
     * Time at which the selected item left the safe zone area.
     */
    private long mSafeZoneTimestamp;
    
    /**
     * Indicates if the size of the view has been measured.
     */
    private boolean mHasMeasuredSize;

    /**
     * Paths of the bitmaps that are still loading.
     */
    private final List<String> mBitmapLoadingList = Collections.synchronizedList(new ArrayList<String>());

    /**
     * The list that stores all the items.
     */
    private final List<BackgroundEditorItem> mBackgroundItems = new ArrayList<>();

    private final List<ImageEditorItem> mImageItems = new ArrayList<>();

    private final List<TextEditorItem> mTextItems = new ArrayList<>();

    /**
     * This list holds the same instances as the three lists above and sets draw order, bottom to
     * top. Each item must be added to or removed from both its typed list and this one.
     */
    private final List<AEditorItem> mSortedEditorItems = new ArrayList<>();

    /**
     * Indicates that the theme is being loaded.
     */
    private boolean mIsThemeUpdating = false;
    
    private Project mProject;
    
    private SmartGuidesManager mSmartGuidesManager;
  
    private EditorWarningManager mWarningManager;
    
    private ProjectPage mProjectPage;
    
    private ThemeEditorPaintProvider mPaintProvider;
    
    private ImageEditorItem mMaskEditorItem;
    
    /**
     * The currently selected editor item.
     */
    private AEditorItem mSelectedItem;
    
    private AEditorItem mSelectedButton;

    /**
     * The image under the finger while dragging image content, highlighted as the drop target.
     */
    private ImageEditorItem mHoverItem;
    
    /**
     * A floating copy of the image being dragged by long press. It is drawn above everything.
     */
    private ImageEditorItem mDragItem;
    
    /**
     * The last mouse x coordinate with theme canvas rect offset.
     */
    private float mLastMouseX;
    
    /**
     * The last mouse y coordinate with theme canvas rect offset.
     */
    private float mLastMouseY;
    
    /**
     * Touch position when a drag is armed, compared against the drag threshold.
     */
    private float mPendingDragX;
    
    private float mPendingDragY;
    
    /**
     * Distance from the finger to the item's top left corner while dragging.
     */
    private float mDragTouchOffsetX;
  
    private float mDragTouchOffsetY;
  
    private int mAntLineOffset;
    
    private Runnable mAntLineRunnable;
    
    private int mPageTemplateIndex;
    
    private RectF mButtonBackCornerRect;
    
    private RectF mButtonBackRect;
    
    private int mButtonBackOffset;
    
    private int mButtonBackCorner;
  
    private int mButtonBackTopOffset;
  
    /**
     * This stays null until the first selection after measurement. Non-null means the button
     * bitmaps have been requested.
     */
    private List<ImageEditorItem> mButtons;
  
    private ImageEditorItem mEditButton;
  
    private ImageEditorItem mReplaceButton;
  
    private ImageEditorItem mDeleteButton;
    
    private boolean mIsResizingItem;
    
    private boolean mIsDraggingImageContent;
  
    private boolean mIsDraggingEditorItem;

    private boolean mIsPendingDraggingEditorItem;
    
    private long mLastAntTime;
    
    private PathEffect mDashPathEffect;
    
    private Toast mNotificationToast;
  
    /**
     * Constructor used to create this view.
     *
     * @param context holder application global information
     */
    public ThemeEditorView(Context context) {
        super(context);
        // All constructors share init, so paints, managers and the ant-line runnable always exist.
        init();
    }

    /**
     * Constructor used to create this view.
     *
     * @param context holder application global information
     */
    public ThemeEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Constructor used to create this view.
     *
     * @param context holder application global information
     */
    public ThemeEditorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Sends a request to a parent view that it should not intercept touch events.
     *
     * @param disallow if set to true, parent views will not intercept events.
     */
    private void attemptClaimDrag(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * Computes the theme canvas rect and the scale ratio from the measured size.
     */
    private void calculateThemePreviewSizes() {
        float editorCanvasWidth = getMeasuredWidth();
        float editorCanvasHeight = getMeasuredHeight();
    
        // The view is not laid out yet, so mHasMeasuredSize stays false. From here on mCut must
        // already be set, which setProject does through initTheme and updateCut.
        if (editorCanvasWidth == 0) {
            return;
        }
    
        //Initialize the rect that contains the editor area
        mEditorCanvasRect.set(0, 0, Math.round(editorCanvasWidth), Math.round(editorCanvasHeight));

        //Keep the previous canvas rect
        Rect oldcanvasRect = new Rect(mThemeCanvasRect);
    
        //Size of the theme canvas
        float themeCanvasWidth;
        float themeCanvasHeight;
    
        //Compute the ratio of the cut
        float themeCanvasRatio = mCut.width() / mCut.height();
    
        //Compute the maximum available stage area
        float availEditorWidth = editorCanvasWidth - 2 * getContext().getResources()
                .getDimensionPixelOffset(R.dimen.editor_margin);
        float availEditorHeight = editorCanvasHeight - 2 * getContext().getResources()
                .getDimensionPixelOffset(R.dimen.editor_margin);
    
        //Check if we should scale by height
        if (editorCanvasWidth / editorCanvasHeight > themeCanvasRatio) {
            //Adjust the width of the preview canvas. We have free space left and right.
            themeCanvasWidth = Math.round(mCut.width() * availEditorHeight / mCut.height());
            themeCanvasHeight = Math.round(availEditorHeight);
            mThemeCanvasRect.set(0, 0, (int) themeCanvasWidth, (int) themeCanvasHeight);
        } else {
            //Adjust the height of the preview canvas. We have free space top and bottom.
            themeCanvasWidth = Math.round(availEditorWidth);
            themeCanvasHeight =
                    Math.round(mCut.height() * availEditorWidth / mCut.width());
            mThemeCanvasRect.set(0, 0, (int) themeCanvasWidth, (int) themeCanvasHeight);
        }
    
        // This factor maps print units to view pixels. positionImageItem and positionTextItem
        // multiply by it, and handleTouchUp divides by it to convert back.
        mViewToPrintScaleRatio = themeCanvasWidth / mCut.width();

        //Adjust the left/top for representing the center point
        int left = Math.round((editorCanvasWidth - themeCanvasWidth) / 2f);
        int top = Math.round((editorCanvasHeight - themeCanvasHeight) / 2f);

        //Move the canvas to the center
        mThemeCanvasRect.offset(left, top);

        //Pass the drawable area to the warning manager
        mWarningManager.setDrawableAreaRect(new Rect(mThemeCanvasRect));

        //Indicate that we have measured the size of the view
        mHasMeasuredSize = true;

        //Reinitialize the theme if the canvas rect has changed
        boolean hasThemeBeenChanged = !oldcanvasRect.equals(mThemeCanvasRect);
        // The first measurement always differs from the empty rect, so the items are created here
        // the first time and again on every size change.
        if (hasThemeBeenChanged) {
            initTheme();
        }
    
        //Apply project data changes that arrived before the view was measured
        if (mProjectDataHasChanged) {
            notifyProjectDataChanged();
        }
    }

    /**
     * Selects the preselected item, if any.
     */
    private void checkPreselected() {
        if (mPreselectedItem == null) {
            return;
        }
        if (mPreselectedItem instanceof ProjectText) {
            setSelectedItem(findTextItem(mPreselectedItem.getId()), true);
        } else {
            setSelectedItem(findImageItem(mPreselectedItem.getId()), true);
        }
    }

    /**
     * Tracks when the selected item leaves or re-enters the safe zone area.
     */
    private void checkSafeZoneArea() {
        // within tests against the page size in page coordinates. Leaving the zone records a
        // timestamp, and drawSafeZoneArea uses it for a short flash.
        if (mSelectedItem.within(mThemeCanvasRect.width(), mThemeCanvasRect.height())) {
            if (!mIsSelectedItemInsideSafeZone) {
                mIsSelectedItemInsideSafeZone = true;
                mSafeZoneTimestamp = 0;
            }
        } else if (mIsSelectedItemInsideSafeZone) {
            mIsSelectedItemInsideSafeZone = false;
            mSafeZoneTimestamp = System.currentTimeMillis();
        }
    }
    
    /**
     * Creates a background item from a project XML-Element.
     *
     * @param projectImage An instance of ProjectImage.
     */
    private BackgroundEditorItem createBackgroundItem(ProjectImage projectImage) {
        BackgroundEditorItem item = new BackgroundEditorItem();
      
        item.setBackgroundColor(projectImage.getBackgroundColor());
        item.setProjectImage(projectImage);
      
        mBackgroundItems.add(item);
        mSortedEditorItems.add(item);
    
        return item;
    }
    
    /**
     * Creates an image from a project XML-Element.
     *
     * @param projectImage An instance of ProjectImage.
     */
    private ImageEditorItem createImageItem(ProjectImage projectImage) {
        ImageEditorItem item = new ImageEditorItem(getContext());
        
        positionImageItem(item, projectImage);
        fillImageItem(item, projectImage);
    
        mImageItems.add(item);
        mSortedEditorItems.add(item);
    
        return item;
    }
    
    /**
     * Creates a text item from a project XML-Element.
     *
     * @param projectText An instance of ProjectText.
     */
    private TextEditorItem createTextItem(ProjectText projectText) {
        TextEditorItem item = new TextEditorItem(getContext(), projectText);
        
        positionTextItem(projectText, item);
        item.setProjectText(projectText);
    
        mTextItems.add(item);
        mSortedEditorItems.add(item);
    
        return item;
    }
    
    /**
     * Asks the listener to delete the selected item and notifies the user.
     */
    private void deleteProjectPageItem() {
        // Types other than image and text make no listener call, but the toast is still shown.
        if (mSelectedItem.getType() == AEditorItem.Type.IMAGE) {
            mListener.onDeleteProjectImageClicked(((ImageEditorItem) mSelectedItem).getProjectImageId());
        } else if (mSelectedItem.getType() == AEditorItem.Type.TEXT) {
            mListener.onDeleteProjectTextClicked(((TextEditorItem) mSelectedItem).getProjectTextId());
        }
        showNotificationToast(R.string.IFIPageObjectEditor_objectRemovedWarning);
    }
    
    /**
     * Removes the highlight from the selected button.
     */
    private void deselectButton() {
        if (mSelectedButton != null) {
            mSelectedButton.isSelected = false;
            mSelectedButton = null;
        }
    }
    
    /**
     * Draws a button with its background.
     *
     * @param canvas
     * @param button
     * @param isFirst whether the button is the first of its group
     * @param isLast  whether the button is the last of its group
     */
    private void drawButton(Canvas canvas, ImageEditorItem button, boolean isFirst, boolean isLast) {
        //Check if the item to draw is ready
        if (!button.isReady) {
            return;
        }
    
        //Select the background paint
        Paint buttonBgPaint = button.isSelected
                ? mPaintProvider.getButtonBgSelectedPaint()
                : mPaintProvider.getButtonBgPaint();
    
        //Set the offset of the button background
        mButtonBackRect.offsetTo(button.dstRect.left - mButtonBackOffset,
                button.dstRect.top - mButtonBackTopOffset);
    
        //Offset the Rect
        mButtonBackCornerRect.offsetTo(mButtonBackRect.left, mButtonBackRect.top);
    
        // A lone button is fully rounded. The first button adds a square half-rect on its right
        // and the last one on its left, so neighbours join flat. Middle buttons are plain
        // rectangles.
        if (isFirst && isLast) {
            canvas.drawRoundRect(mButtonBackRect, mButtonBackCorner, mButtonBackCorner,
                    buttonBgPaint);
        } else if (isFirst || isLast) {
            if (isFirst) {
                canvas.drawRoundRect(mButtonBackRect, mButtonBackCorner, mButtonBackCorner,
                        buttonBgPaint);
                mButtonBackCornerRect.offset(mButtonBackCornerRect.width(), 0);
                canvas.drawRect(mButtonBackCornerRect, buttonBgPaint);
            } else {
                canvas.drawRoundRect(mButtonBackRect, mButtonBackCorner, mButtonBackCorner,
                        buttonBgPaint);
                canvas.drawRect(mButtonBackCornerRect, buttonBgPaint);
            }
        } else {
            canvas.drawRect(mButtonBackRect, buttonBgPaint);
        }
    
        //Draw the button icon
        canvas.drawBitmap(button.bitmap, button.srcRect, button.dstRect,
                mPaintProvider.getButtonColorPaint());
    }
    
    /**
     * Draws a group of up to three buttons.
     *
     * @param canvas
     * @param buttons
     */
    private void drawButtonGroup(Canvas canvas, List<ImageEditorItem> buttons) {
        //Single button
        if (buttons.size() == 1) {
            drawButton(canvas, buttons.get(0), true, true);
            return;
        }
        //Draw two buttons of a group
        if (buttons.size() == 2) {
            drawButton(canvas, buttons.get(0), true, false);
            drawButton(canvas, buttons.get(1), false, true);
            return;
        }
        //Draw three buttons of a group
        if (buttons.size() == 3) {
            drawButton(canvas, buttons.get(0), true, false);
            drawButton(canvas, buttons.get(1), false, false);
            drawButton(canvas, buttons.get(2), false, true);
        }
    }
    
    /**
     * Draws the buttons that fit the selected item.
     */
    private void drawButtons(Canvas canvas) {
        List<ImageEditorItem> buttonGroup = new ArrayList<>();
    
        // Free editing on an editable template or a customisable item shows edit, replace and
        // delete for images and edit and delete for texts, unless hidden. Otherwise the set
        // depends on whether custom content exists.
        if (mIsFreeEditing && (mProjectPage.getTemplate().getEditable() || mSelectedItem
                .isCustomisable)) {
            if (!mEditorViewListener.isFreeEditingButtonsHidden()
                    && mSelectedItem.getType() == AEditorItem.Type.IMAGE) {
                if (((ImageEditorItem) mSelectedItem).hasCustomImage) {
                    buttonGroup.add(mEditButton);
                }
                buttonGroup.add(mReplaceButton);
                buttonGroup.add(mDeleteButton);
            } else if (!mEditorViewListener.isFreeEditingButtonsHidden()
                    && mSelectedItem.getType() == AEditorItem.Type.TEXT) {
                buttonGroup.add(mEditButton);
                buttonGroup.add(mDeleteButton);
            }
        } else {
            if (mSelectedItem.getType() == AEditorItem.Type.IMAGE) {
                if (((ImageEditorItem) mSelectedItem).hasCustomImage) {
                    buttonGroup.add(mEditButton);
                    buttonGroup.add(mReplaceButton);
                    buttonGroup.add(mDeleteButton);
                } else {
                    buttonGroup.add(mReplaceButton);
                }
            } else if (mSelectedItem.getType() == AEditorItem.Type.TEXT) {
                buttonGroup.add(mEditButton);
            
                if (((TextEditorItem) mSelectedItem).hasCustomText()) {
                    buttonGroup.add(mDeleteButton);
                }
            }
        }
    
        drawButtonGroup(canvas, buttonGroup);
    }
    
    /**
     * Draws all the items out with at its positions of the canvas.
     *
     * @param canvas            An instance of the Canvas class
     * @param isCreatingPreview Indicates if a preview image is being drawn
     */
    private void drawItems(Canvas canvas, boolean isCreatingPreview) {
        //Check if initialized
        if (mImageItems == null || mTextItems == null || mBackgroundItems == null) {
            return;
        }
    
        // mBitmapCanvas persists between frames, so every translate below is paired with an
        // opposite one before the method ends. Otherwise the offsets would add up from frame to
        // frame.
        try {
            //Clear the canvas
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        
            //Check the flag of creating preview image and adjust the stage area
            if (!isCreatingPreview) {
                //Adjust the translation of the canvas to the preview area
                canvas.translate(mThemeCanvasRect.left, mThemeCanvasRect.top);
            }
        
            //Check if the theme is still loading
            if (mIsThemeUpdating) {
                //Check if all the bitmaps have been loaded
                if (!mBitmapLoadingList.isEmpty()) {
                    //Transform the canvas coordinates to the editor coordinate system
                    if (!isCreatingPreview) {
                        // This undoes the translate above before the early return, keeping the
                        // persistent canvas untranslated.
                        canvas.translate(-mThemeCanvasRect.left, -mThemeCanvasRect.top);
                    }
                    //Show the progress bar and skip the drawing of items
                    mEditorViewListener.showProgressBar();
                    return;
                }
            
                //All bitmaps have been loaded
                mIsThemeUpdating = false;
            }
        
            mEditorViewListener.hideProgressBar();
        
            //Fill the page area with white
            canvas.drawRect(0, 0, mThemeCanvasRect.width(), mThemeCanvasRect.height(),
                    mPaintProvider.getWhitePaint());
        
            //iterate over all items and draw them
            for (AEditorItem aEditorItem : mSortedEditorItems) {
                aEditorItem.draw(canvas, mPaintProvider, isCreatingPreview);
            }
        
            //Check for creation of a theme preview
            if (!isCreatingPreview) {
                // The masking rects use view coordinates, so the page offset is removed first and
                // re-applied after. Clearing these four bands hides any item parts that extend
                // past the page.
                canvas.translate(-mThemeCanvasRect.left, -mThemeCanvasRect.top);
            
                //Mask the top area of the canvas outside the canvas
                canvas.drawRect(0, 0, mEditorCanvasRect.right, mThemeCanvasRect.top,
                        mPaintProvider.getTransparentClearPaint());
            
                //Mask the left area of the canvas outside the canvas
                canvas.drawRect(0, mThemeCanvasRect.top, mThemeCanvasRect.left, mThemeCanvasRect.bottom,
                        mPaintProvider.getTransparentClearPaint());
            
                //Mask the right area of the canvas outside the canvas
                canvas.drawRect(mThemeCanvasRect.right, mThemeCanvasRect.top, mEditorCanvasRect.right,
                        mThemeCanvasRect.bottom, mPaintProvider.getTransparentClearPaint());
            
                //Mask the bottom area of the canvas outside the canvas
                canvas.drawRect(0, mThemeCanvasRect.bottom, mEditorCanvasRect.right,
                        mEditorCanvasRect.bottom, mPaintProvider.getTransparentClearPaint());
            
                canvas.translate(mThemeCanvasRect.left, mThemeCanvasRect.top);
            }
        
            //Check if this theme uses masking
            drawMask(canvas);
        
            //Draw the free editing aids
            if (mIsFreeEditing && !isCreatingPreview) {
                //Draw safe zone area when required
                drawSafeZoneArea(canvas);
                //Draw smart guides for a selected item during selection
                mSmartGuidesManager.draw(canvas);
            }
        
            if (!isCreatingPreview) {
                //iterate over all items and draw their warnings
                for (AEditorItem aEditorItem : mSortedEditorItems) {
                    mWarningManager.drawWarning(aEditorItem, canvas, mPaintProvider);
                }
            
                //Check if the selected item should be displayed with its selection rect
                if (mSelectedItem != null && mButtons != null && !mIsDraggingImageContent) {
                    if (mIsFreeEditing) {
                        mSelectedItem.drawFreeEditingOutline(canvas, mThemeCanvasRect, mPaintProvider,
                                mDashPathEffect);
                    } else {
                        mSelectedItem.drawSelectedOutline(canvas, mPaintProvider, mDashPathEffect);
                    }
                    //Display buttons over the top of the selected img
                    if (!mIsDraggingEditorItem && !mIsResizingItem) {
                        drawButtons(canvas);
                    }
                } else if (mIsDraggingImageContent && mDragItem != null) {
                    //Draw the item the user is dragging
                    mDragItem.draw(canvas, mPaintProvider, false);
    
                    //Outline the item under the finger where the image will be dropped
                    if (mHoverItem != null && mHoverItem.isTargeted) {
                        mHoverItem.drawTargetedOutline(canvas, mPaintProvider);
                    }
                }
            }
        
            //Check the flag of creating preview image and adjust the stage area
            if (!isCreatingPreview) {
                // transform the canvas coordinates to the screen coordinate system
                canvas.translate(-mThemeCanvasRect.left, -mThemeCanvasRect.top);
            }
        } catch (Exception e) {
            //Drawing errors are ignored
        }
    }

    /**
     * Draws the safe zone area while the selected item is outside of it.
     *
     * @param canvas
     */
    private void drawSafeZoneArea(Canvas canvas) {
        // Check if the selected item is inside safe zone area
        // and if less then half second has elapsed to draw
        if (!mIsSelectedItemInsideSafeZone && !mUseMasking
                && System.currentTimeMillis() - mSafeZoneTimestamp <= 500) {
            //Show black shading area first
            canvas
                    .drawRect(0, 0, mThemeCanvasRect.width(), mThemeCanvasRect.height(),
                            mPaintProvider.getSafeZoneBlackPaint());
            //Show the dashed outline area
            canvas
                    .drawRect(0, 0, mThemeCanvasRect.width(), mThemeCanvasRect.height(),
                            mPaintProvider.getSafeZoneDashedYellowPaint());
        }
    }
    
    /**
     * Draws the product mask when masking is used.
     *
     * @param canvas
     */
    private void drawMask(Canvas canvas) {
        if (mUseMasking && mMaskEditorItem != null && mMaskEditorItem.isReady) {
            canvas
                    .drawBitmap(mMaskEditorItem.bitmap, mMaskEditorItem.srcRect, mMaskEditorItem.dstRect,
                            mPaintProvider.getMaskPaint());
        }
    }
    
    /**
     * Loads the content of an image item: the fixed asset, the custom image or a placeholder.
     *
     * @param editorItem
     * @param projectImage
     */
    private void fillImageItem(ImageEditorItem editorItem, ProjectImage projectImage) {
        // Fixed items load their asset from the original path. Each call issues a new token, so
        // earlier pending loads for the item are dropped.
        if (!editorItem.isCustomisable) {
            UUID loadingToken = UUID.randomUUID();
            editorItem.loadingToken = loadingToken;
            requestBitmapFromAssets(mUuid, loadingToken, editorItem, projectImage.getOrigFilePath());
        } else {
            Image image = this.getImage(projectImage);
            if (image != null) {
                loadCustomImage(editorItem, image);
            } else {
                loadPlaceholder(editorItem);
            }
        }
    }
    
    /**
     * Finds the ImageItem which related to the project image.
     *
     * @param id The id of the project image.
     * @return the items, <code>null</code> if no item found.
     */
    @Nullable
    private ImageEditorItem findImageItem(Long id) {
        for (ImageEditorItem imageItem : mImageItems) {
            if (id.equals(imageItem.getProjectImageId())) {
                return imageItem;
            }
        }
        return null;
    }
    
    /**
     * Gets the item which is at x, y of the canvas.
     * if there are items are at the same point, top item will be found
     *
     * @param x              The x-coordinate of the point on the canvas from
     *                       which to look for the item. The coordinate system starts in
     *                       the upper left corner.
     * @param y              The y-coordinate of the point on the canvas from which
     *                       to look for the item. The coordinate system starts in the
     *                       upper left corner.
     * @param searchTexts    Indicates whether the search should include text items
     * @param includeButtons Indicates whether the buttons of the selected item are searched too
     * @return the top at that point, <code>null</code> if no
     */
    private AEditorItem findItemAt(float x, float y, boolean searchTexts, boolean includeButtons) {
        // For a text selection only edit and delete are tested, because the replace button is
        // unselectable there. Buttons are tested against the last touch position, not against x
        // and y.
        if (includeButtons && mButtons != null && mSelectedItem != null
                && mSelectedItem.getType() == AEditorItem.Type.TEXT) {
            if (mEditButton.touchRect.contains(mLastMouseX, mLastMouseY)) {
                return mEditButton;
            }
            if (mDeleteButton.touchRect.contains(mLastMouseX, mLastMouseY)) {
                return mDeleteButton;
            }
        } else if (includeButtons && mButtons != null) {
            for (ImageEditorItem button : mButtons) {
                if (button.selectable && button.touchRect.contains(mLastMouseX, mLastMouseY)) {
                    return button;
                }
            }
        }

        // The selected item is tested before the z-ordered scan, so it can be grabbed even when
        // another item lies above it.
        if (searchTexts || includeButtons) {
            //Check if the point lies within the selected item.
            if (mSelectedItem != null
                    && mSelectedItem.toPolygon(null).contains(JtsUtils.createPoint(Math.round(x), Math.round(y)))) {
                return mSelectedItem;
            }
        }
    
        // The scan runs in reverse draw order, so the topmost match wins. Only customisable items
        // can be hit.
        for (int i = mSortedEditorItems.size() - 1; i >= 0; i--) {
            if (!searchTexts && mSortedEditorItems.get(i).getType() == AEditorItem.Type.TEXT) {
                continue;
            }
      
            AEditorItem item = mSortedEditorItems.get(i);
      
            if (item.isCustomisable && item.toPolygon(null).contains(JtsUtils.createPoint(Math.round(x), Math.round(y)))) {
                return item;
            }
        }
    
        return null;
    }
    
    /**
     * Finds the ProjectImage which related to the Image Item.
     *
     * @param imageItem The Image Item.
     * @return the items, <code>null</code> if no product found.
     */
    @Nullable
    private ProjectImage findProjectImage(ImageEditorItem imageItem) {
        List<ProjectImage> projectImages = mProjectPage.getProjectImages();
        
        for (ProjectImage projectImage : projectImages) {
            if (projectImage.getId().equals(imageItem.getProjectImageId())) {
                return projectImage;
            }
        }
    
        return null;
    }
    
    /**
     * Finds the ProjectText which related to the Text Item.
     *
     * @param textItem The Text Item.
     * @return the items, <code>null</code> if no product found.
     */
    @Nullable
    private ProjectText findProjectText(TextEditorItem textItem) {
        List<ProjectText> projectTexts = mProjectPage.getProjectTexts();
        
        for (ProjectText projectText : projectTexts) {
            if (projectText.getId().equals(textItem.projectTextId)) {
                return projectText;
            }
        }
        
        return null;
    }

    /**
     * Finds the TextItem which related to the project text.
     *
     * @param projectTextId The id of the project text.
     * @return the TextItem, <code>null</code> if no image item found.
     */
    @Nullable
    private TextEditorItem findTextItem(Long projectTextId) {
        for (TextEditorItem textItem : mTextItems) {
            if (textItem.getProjectTextId() == projectTextId) {
                return textItem;
            }
        }
    
        return null;
    }

    /**
     * Handles the touch down event.
     */
    private void handleTouchDown() {
        //Find the touched item, including buttons
        AEditorItem item = findLastTouchedItem(true, true);

        //Select the touched button
        if (item != null && item.isButton && !mEditorViewListener.isFreeEditingButtonsHidden()) {
            mSelectedButton = item;
            //Highlight the button
            mSelectedButton.isSelected = true;
        } else if (mIsFreeEditing) {
            //Make sure we have an editor item
            if (mSelectedItem != null) {
                //Check if the user has pressed one of the resize handles
                AEditorItem.Handle touchHandle =
                        mSelectedItem.findTouchHandle(mBitmapCanvas, mThemeCanvasRect, mLastMouseX,
                                mLastMouseY);
                //Check if the selected item has been grabbed
                if (touchHandle != null) {
                    //Setup the drag state of the view
                    mSelectedItem.setTouchHandle(touchHandle, mLastMouseX, mLastMouseY);
                    //Indicate that the item is going to be resized
                    mIsResizingItem = true;
                } else if (item == mSelectedItem) {
                    //Indicate that the item is pending for dragging.
                    mIsPendingDraggingEditorItem = true;
                    //Indicate the last x/y position
                    mPendingDragX = mLastMouseX;
                    mPendingDragY = mLastMouseY;
                }
            }
        }
    }

    /**
     * Analyse the mouse move event and update corresponding objects.
     */
    private void handleTouchMove() {
        if (mIsDraggingImageContent) {
            // The floating copy is centred under the finger.
            final float centeredX = mLastMouseX - mDragItem.dstRect.width() / 2.0f;
            final float centeredY = mLastMouseY - mDragItem.dstRect.height() / 2.0f;

            //Find the item under the touch point
            AEditorItem foundItem = findItemAt(mLastMouseX, mLastMouseY, false, false);

            // Texts are excluded from this search, so the result is taken as an image item.
            // Hovering over the dragged item's own source clears the highlight.
            if (foundItem != mSelectedItem) {
                //Deactivate highlight from the previous item.
                if (mHoverItem != null) {
                    mHoverItem.isTargeted = false;
                }
                //Highlight or not the item depending
                //on whether we have the item under the mouse
                mHoverItem = (ImageEditorItem) foundItem;
                if (foundItem != null) {
                    foundItem.isTargeted = true;
                }
            } else {
                //Deactivate highlight when getting on ourselves.
                if (mHoverItem != null) {
                    mHoverItem.isTargeted = false;
                }
            }

            //Move the dragged item
            mDragItem.dstRect.offsetTo(centeredX, centeredY);

            //Redraw contents
            invalidate();
        } else if (mIsPendingDraggingEditorItem) {
            //Compute the minimum drag of horizontal and vertical offset
            int minimumDrag = getResources().getDimensionPixelSize(R.dimen.editor_drag_threshold);
            //Calculate the offset since the touch down
            float deltaX = Math.abs(mLastMouseX - mPendingDragX);
            float deltaY = Math.abs(mLastMouseY - mPendingDragY);
            //Start dragging
            if (deltaX >= minimumDrag || deltaY >= minimumDrag) {
                //Dragging is no longer pending
                mIsPendingDraggingEditorItem = false;
                //Update the drag variables
                mDragTouchOffsetX = mLastMouseX - mSelectedItem.dstRect.left;
                mDragTouchOffsetY = mLastMouseY - mSelectedItem.dstRect.top;
                //Indicate that the item is being dragged
                mIsDraggingEditorItem = true;
            }
        }

        if (!mIsDraggingEditorItem && !mIsResizingItem) {
            //Clear the smart guides
            mSmartGuidesManager.clear();
        } else {
            if (mIsDraggingEditorItem) {
                //Drag the item
                mSelectedItem.dstRect.offsetTo(mLastMouseX - mDragTouchOffsetX, mLastMouseY - mDragTouchOffsetY);
                mSelectedItem.invalidateBounds();
            } else {
                //Resize the item
                mSelectedItem.moveHandle(mLastMouseX, mLastMouseY);
            }
            //Call for update
            invalidate();

            //Check whether the item is outside the safe zone area
            checkSafeZoneArea();

            //Show toast notification if the selected item is outside the page
            if (showNotificationToastOnIntersection()) {
                //Hide the smart guides while the item is off the page
                mSmartGuidesManager.clear();
            } else {
                //Update the smart guides
                mSmartGuidesManager.check(mSelectedItem, mThemeCanvasRect, mSortedEditorItems, mUseMasking);
            }
        }
    }

    /**
     * Handles the touch up event.
     *
     * @return whether the event has been handled
     */
    private boolean handleTouchUp() {
        //Reset flag for pending dragging
        mIsPendingDraggingEditorItem = false;
        //Reset safe zone area timestamp
        mSafeZoneTimestamp = 0;

        if (mIsDraggingImageContent) {
            //Look for an item which is under the mouse.
            AEditorItem target = findItemAt(mLastMouseX, mLastMouseY, false, false);

            //Check if the user has dropped the image onto another item
            if (mListener != null && target != null && target != mSelectedItem) {
                //Notify listener that the image was drag&dropped
                mListener.onImageDragAndDropped(((ImageEditorItem) mSelectedItem).getProjectImageId(),
                        ((ImageEditorItem) target).getProjectImageId());
            }

            //Remove the selection
            deselectAll();

            //Allow the parent to intercept touch events again
            attemptClaimDrag(false);

            //redraw all the items and the selection rectangle
            invalidate();
        } else if (mIsDraggingEditorItem || mIsResizingItem) {
            //Delete the item if it has been moved off the page
            if (!this.mSelectedItem.toPolygon(mThemeCanvasRect).intersects(JtsUtils.createPolygon(mThemeCanvasRect))) {
                deleteProjectPageItem();
            } else {
                //Remember the handle that has been used
                AEditorItem.Handle handle = mSelectedItem.getTouchHandle();
                //Reset the drag state
                mSelectedItem.setTouchHandle(null, 0, 0);
                //Check if we have rotated the image
                if (handle == AEditorItem.Handle.ROTATION) {
                    mListener.onProjectItemRotate(
                            mSelectedItem.loadProjectPageItem(mListener.getDaoSession()),
                            Math.round(mSelectedItem.rotateAngle));
                } else {
                    //Reset the crop rect when an image has been resized at one of its sides
                    if (mIsResizingItem && mSelectedItem.getType() == AEditorItem.Type.IMAGE) {
                        // Dragging a side handle changes the aspect ratio, so the stored crop rect
                        // is cleared.
                        if (AEditorItem.Handle.Constants.SIDES.contains(handle)) {
                            ProjectImage projectImage =
                                    (ProjectImage) mSelectedItem.loadProjectPageItem(mListener.getDaoSession());

                            PoolImage poolImage = projectImage.getPoolImage();
                            if (poolImage != null) {
                                poolImage.setCropRect(null);
                            }
                        }
                    }
                    //Update the item for the changed location and bounds
                    Rect rect = new Rect();
                    rect.left = Math.round(mSelectedItem.dstRect.left / this.mViewToPrintScaleRatio);
                    rect.right = Math.round(mSelectedItem.dstRect.right / this.mViewToPrintScaleRatio);
                    rect.top = Math.round(mSelectedItem.dstRect.top / this.mViewToPrintScaleRatio);
                    rect.bottom = Math.round(mSelectedItem.dstRect.bottom / this.mViewToPrintScaleRatio);
                    //Make the rect of the item relative to the complete page
                    rect.offset(Math.round(mCut.left), Math.round(mCut.top));
                    //Notify listener that a project item has changed its location/size
                    mListener.onProjectItemSizeOrPositionChanged(
                            mSelectedItem.loadProjectPageItem(mListener.getDaoSession()), rect);
                }
            }
            //Indicate the drag event is over
            mIsDraggingEditorItem = false;
            mIsResizingItem = false;
            //Update the buttons to be displayed on top of the item
            updateItemButtons();
            //Force the UI to update
            invalidate();
            //Assume that the event has been handled
            return true;
        }
        // Returning false lets the view's own touch handling run, so onClick and onLongClick still
        // fire for taps.
        deselectButton();
        //We haven't seen any user interaction or consumed the
        //event, allow the screen to scroll
        return false;
    }
    
    /**
     * Initialize class specific members like paint providers and managers.
     */
    private void init() {
        //Make the background of the view transparent
        setBackgroundColor(Color.TRANSPARENT);
    
        mPaintProvider = new ThemeEditorPaintProvider(getContext());
    
        //Initialize a new snap manager
        mSmartGuidesManager = new SmartGuidesManager(getResources(), mPaintProvider.getSmartGuideStrokePaint(), mPaintProvider.getSmartGuideCenterStrokePaint());
    
        //Create warning manager
        mWarningManager = new EditorWarningManager(getContext());
    
        //Init drawing for ant line animation.
        mAntLineOffset = 0;
        // Dash and gap are both ANT_LINE_HALF_LENGTH * 2 = 16 pixels. The phase is the animated
        // offset, which makes the selection outline appear to crawl.
        mDashPathEffect = new DashPathEffect(new float[]{ANT_LINE_HALF_LENGTH * 2, ANT_LINE_HALF_LENGTH * 2}, mAntLineOffset);
        
        //Set up time of last ant line drawing
        mLastAntTime = System.currentTimeMillis();
    
        //Initialize the runnable
        mAntLineRunnable = new Runnable() {
            @Override
            public void run() {
                //Calculate the offset of the dash path effect based on the elapsed time.
                float elapsedTime = System.currentTimeMillis() - mLastAntTime;
                //Give a speed
                mAntLineOffset += elapsedTime / 50.0f;
                //Remember the last redraw time
                mLastAntTime = System.currentTimeMillis();
                //Check if we must reset the line offset
                if (mAntLineOffset > ANT_LINE_HALF_LENGTH * 8.0f) {
                    mAntLineOffset = 0;
                }
                //create new path effect
                mDashPathEffect = new DashPathEffect(new float[]{ANT_LINE_HALF_LENGTH * 2, ANT_LINE_HALF_LENGTH * 2}, mAntLineOffset);
                //force redraw
                invalidate();
                //reschedule
                runAntLine(true);
            }
        };
    }
    
    /**
     * Creates the editor items of the current project page.
     */
    private void initTheme() {
        if (mProject == null) {
            return;
        }
    
        //Reload the project
        mProject.refresh();
        //Remember the theme id
        mThemeId = mProject.getThemeId();
        //Remember the theme variation
        mThemeVariation = mProject.getProjectPages().get(0).getTemplate().getVariation();

        //Clear the list of pending bitmap loads
        mBitmapLoadingList.clear();

        //Create a new unique key for the loading process
        mUuid = UUID.randomUUID();

        //Without a measured size only the cut can be computed
        if (!mHasMeasuredSize) {
            updateCut();
            return;
        }

        //Check if there is already an allocated bitmap which must be recycled
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }

        //Allocate a new bitmap
        mBitmap = Bitmap.createBitmap(mEditorCanvasRect.width(), mEditorCanvasRect.height(),
                Bitmap.Config.ARGB_8888);

        //Create the canvas used for drawing to the bitmap buffer
        mBitmapCanvas = new Canvas(mBitmap);
    
        //Clear the sorted editor items before creating new ones
        mSortedEditorItems.clear();
        //Remove all items from the page view
        mImageItems.clear();
        //Clear all previous background items
        mBackgroundItems.clear();
    
        List<ProjectImage> projectImages = mProjectPage.getProjectImages();
        //iterate over all project images
        for (ProjectImage projectImage : projectImages) {
            if (projectImage.isBackgroundProjectImage()) {
                createBackgroundItem(projectImage);
            } else {
                createImageItem(projectImage);
            }
        }
    
        //Remove all items from the page view
        mTextItems.clear();
    
        List<ProjectText> projectTexts = mProjectPage.getProjectTexts();
        //iterate over all project texts
        for (ProjectText projectText : projectTexts) {
            createTextItem(projectText);
        }
    
        //Sort by z-index if the page template is editable
        if (mProjectPage.getTemplate().getEditable()) {
            Collections.sort(mSortedEditorItems, new ZIndexComparator());
        }
    
        //Check if this page uses masks
        if (mUseMasking) {
            //Create an editor item holding the mask
            mMaskEditorItem = new ImageEditorItem(getContext());
            //Set the destination rectangle
            mMaskEditorItem.dstRect = new RectF();
            //Load the mask for the product that won't be editable
            String productMask = mProject.getProduct().getProductMaskImagePath();
            //Initialize the destination rectangle, we need ceiling in this case
            //because otherwise we will have the white gap at the bottom
            mMaskEditorItem.dstRect = new RectF(0, 0, (float) Math.ceil(mCut.width() * mViewToPrintScaleRatio),
                    (float) Math.ceil(mCut.height() * mViewToPrintScaleRatio));
            //Create new loading token
            UUID loadingToken = UUID.randomUUID();
            mMaskEditorItem.loadingToken = loadingToken;
            //Request the loading of the mask
            requestBitmapFromAssets(mUuid, loadingToken, mMaskEditorItem, productMask);
        }
    
        //Set the flag of updating the theme
        mIsThemeUpdating = true;
        //Check if we have a preselected item
        checkPreselected();
        //Force the redrawing of the view
        invalidate();
    }
    
    /**
     * Requests the loading of the custom image of an image item.
     *
     * @param editorItem
     * @param image
     */
    private void loadCustomImage(ImageEditorItem editorItem, Image image) {
        //Get the path of the imported image
        String imagePath = ImportedImageProvider
                .getImportedImagePath(getContext(), image.getId());
        //Create a new loading token
        UUID loadingToken = UUID.randomUUID();
        //Setup the loading token
        editorItem.loadingToken = loadingToken;
        //Request the bitmap file from the system
        EventBus.getDefault().post(new BitmapRequestFromPathEvent(mUuid, loadingToken,  editorItem, imagePath));
        //Indicate that the editorItem contains a custom image
        editorItem.hasCustomImage = true;
        //Register the path as loading
        mBitmapLoadingList.add(imagePath);
    }
    
    /**
     * Requests the loading of a placeholder for an image item.
     *
     * @param editorItem
     */
    private void loadPlaceholder(ImageEditorItem editorItem) {
        //Obtain correct placeholder image
        float ratio = editorItem.dstRect.width() / editorItem.dstRect.height();
        //Get the placeholder path for the ratio
        String imagePath = AssetImageUtils.getImagePlaceholderPath(getContext(), ratio, true);
        //Create a new loading token
        UUID loadingToken = UUID.randomUUID();
        editorItem.loadingToken = loadingToken;
        //Post message for loading the bitmap
        requestBitmapFromAssets(mUuid, loadingToken, editorItem, imagePath);
        //Indicate this item contains a placeholder
        editorItem.hasCustomImage = false;
    }
    
    /**
     * Positions the given image item
     *
     * @param editorItem A image editor item to position on the canvas
     */
    private void positionImageItem(ImageEditorItem editorItem, ProjectImage projectImage) {
        //Set the z-index
        editorItem.zIndex = projectImage.getZIndex();
        //Pass the rotated angle to the item
        if (projectImage.getRotateAngle() != null) {
            editorItem.rotateAngle = projectImage.getRotateAngle();
        }

        editorItem.setProjectImage(getContext(), projectImage, mViewToPrintScaleRatio);
    
        // Only images without a fixed original file can be edited by the user.
        editorItem.isCustomisable = projectImage.getOrigFilePath() == null;
    
        //Calculate relative left & top.
        //We count from the top left angle of the cut page
        float left = (projectImage.getLeft() - mCut.left) * mViewToPrintScaleRatio;
        float top = (projectImage.getTop() - mCut.top) * mViewToPrintScaleRatio;
        //Create the destination rectangle for the image/text
        float right = (projectImage.getLeft() - mCut.left + projectImage.getWidth()) * mViewToPrintScaleRatio;
        float bottom = (projectImage.getTop() - mCut.top + projectImage.getHeight()) * mViewToPrintScaleRatio;
        //Initialize the destination rectangle
        editorItem.dstRect = new RectF(left, top, right, bottom);
    }
    
    /**
     * Positions the text given as argument.
     *
     * @param projectText A project text containing the text of the position the text will have on the
     *                    canvas
     * @param textItem    A text editor item to position on the canvas
     */
    private void positionTextItem(ProjectText projectText, TextEditorItem textItem) {
        // 300 is the fallback used when the product has no first page template or its lookup
        // throws.
        int dpi = 300;

        try {
            PageTemplate pageTemplate = mProject.getProduct().getPageTemplates().get(0);
            dpi = pageTemplate.getDpi();
        } catch (Exception e) {
            //Ignore error
        }

        // Create the destination rectangle for the image/text
        textItem.dstRect = new RectF((projectText.getLeft() - mCut.left) * mViewToPrintScaleRatio,
                (projectText.getTop() - mCut.top) * mViewToPrintScaleRatio,
                (projectText.getLeft() - mCut.left + projectText.getWidth()) * mViewToPrintScaleRatio,
                (projectText.getTop() - mCut.top + projectText.getHeight()) * mViewToPrintScaleRatio);

        if (projectText.getRotateAngle() != null) {
            textItem.rotateAngle = projectText.getRotateAngle();
        }

        if (mIsBacksideShowing) {
            textItem.defaultText =
                    getResources().getString(R.string.IfoTextObject_placeholderText);
        } else {
            textItem.defaultText =
                    getResources().getString(R.string.IfoTextObject_placeholderTitle);
        }

        // dpi / 72 converts point sizes to print pixels, and the scale ratio then converts them to
        // view pixels. Example: 300 dpi and a ratio of 0.32 give about 4.1667 * 0.32 ≈ 1.333.
        float factor = ((dpi / 72f) * this.mViewToPrintScaleRatio);
        textItem.fontScaleFactor = factor;

        //Indicate wether the text object is customizable or not
        textItem.isCustomisable = !"#T_OBVIBEX_WEB_ADDRESS#".equals(projectText.getXmlId());
    }

    /**
     * Requests the the bitmap to be loaded through the event bus system see
     * {@link #onBitmapRequested(BitmapRequestFromAssetsEvent)} for further information.
     *
     * @param uuid        The unique id for the loading process.
     * @param loadingUuid The loadingUuid used to uniquely identify the request value.
     * @param editorItem  A ImageEditorItem instance that contains some meta-information about the file.
     * @param path        : The filename that is going to be loaded.
     */
    private void requestBitmapFromAssets(UUID uuid, UUID loadingUuid, ImageEditorItem editorItem, String path) {
        // The path is registered before the event is posted. An ASYNC handler may finish on
        // another thread, and the list must already contain the path when the success event
        // arrives.
        mBitmapLoadingList.add(path);
        BitmapRequestFromAssetsEvent requestEvent =
                new BitmapRequestFromAssetsEvent(uuid, loadingUuid, editorItem, path);
        EventBus.getDefault().post(requestEvent);
    }
    
    /**
     * Clears all items and forces the view to be measured and loaded again.
     */
    private void reset() {
        //Check if we have measured the component
        if (!mHasMeasuredSize) {
            return;
        }
    
        //Deselect the currently active item
        deselectAll();
    
        //Clear all editor items
        mImageItems.clear();
        mTextItems.clear();
        mBackgroundItems.clear();
        mSortedEditorItems.clear();
    
        //Reset the size to the empty size
        mThemeCanvasRect = new Rect();
        mEditorCanvasRect = new Rect();
        //Uninitialize the view size
        mHasMeasuredSize = false;
    
        //Reload the current project page
        updatePage();
        //Update the cut based on the current page
        updateCut();
        //Now force the resizing of the view
        requestLayout();
    }
  
    /**
     * Redraw ant-line animation.
     */
    private synchronized void runAntLine(boolean force) {
        //Check if the runnable is running and there is no
        //forced update request
        if (mIsAntLineRunning && !force) {
            return;
        }
        //Mark the view for ant-line drawing
        mIsAntLineRunning = true;
        //Schedule the next animation step
        mHandler.postDelayed(mAntLineRunnable, ANT_LINE_INTERVAL);
    }
    
    /**
     * Selects the given item if it is customisable.
     *
     * @param item        the item to select, <code>null</code> to clear the selection
     * @param keepButtons whether the hidden state of the free editing buttons is kept
     */
    private void setSelectedItem(AEditorItem item, boolean keepButtons) {
        //Stop the current ant-line animation
        stopAntLine();
    
        // With keepButtons false, a new selection always shows the free editing buttons again.
        if (!keepButtons) {
            mEditorViewListener.setFreeEditingButtonsHidden(false);
        }
    
        //Unselect the currently selected item
        if (mSelectedItem != null) {
            //Remove the flag
            mSelectedItem.isSelected = false;
            //Release the currently selected item
            mSelectedItem = null;
        }
    
        //Check if the selected item is customizable
        if (item == null || item.isCustomisable) {
            mSelectedItem = item;
        
            if (mSelectedItem != null) {
                mSelectedItem.isSelected = true;
                //Executing run ant line, do not force it
                runAntLine(false);
            }
        
            //Enable the buttons on top of the new selection
            updateItemButtons();
        
            //Let the main activity know that our selection state has changed
            mListener.onItemSelectionChange();
        }
    }
    
    /**
     * Shows a toast with the given message, replacing a visible one.
     */
    @SuppressLint("ShowToast")
    private void showNotificationToast(@StringRes int messageId) {
        //Cancel the toast if still available
        if (mNotificationToast != null) {
            mNotificationToast.cancel();
        }
        //Make a toast with the given message id and display it
        mNotificationToast =
                Toast.makeText(getContext(), messageId, Toast.LENGTH_SHORT);
        mNotificationToast.show();
    }
    
    /**
     * Shows a toast when the selected item no longer intersects the page.
     *
     * @return whether the selected item is off the page
     */
    private boolean showNotificationToastOnIntersection() {
        //Check if the item intersects the page
        if (mSelectedItem.toPolygon(mThemeCanvasRect).intersects(JtsUtils.createPolygon(mThemeCanvasRect))) {
            //Cancel any toast currently visible
            if (mNotificationToast != null) {
                mNotificationToast.cancel();
            }
            return false;
        } else {
            //Show a toast to the user
            showNotificationToast(R.string.IfoObjectOffPage);
            return true;
        }
    }
    
    /**
     * Stops the ant-line animation.
     */
    private synchronized void stopAntLine() {
        //unmark the view for ant-line drawing
        mIsAntLineRunning = false;
        //Remove from handler
        mHandler.removeCallbacks(mAntLineRunnable);
    }
    
    /**
     * Computes the visible part of the page.
     */
    private void updateCut() {
        // The backside uses the whole template. The front is inset by the product's cover edge
        // insets.
        PageTemplate template = mProjectPage.getTemplate();
        //Load the cut property from the product table
        if (mIsBacksideShowing) {
            //Use the rect for the back cover
            mCut = new RectF( 0, 0, template.getWidth(), template.getHeight());
        } else {
            float left = mProject.getTheme().getProduct().getCoverEdgeInsetLeft();
            float top = mProject.getProduct().getCoverEdgeInsetTop();
            float right = template.getWidth() - mProject.getProduct().getCoverEdgeInsetRight();
            float bottom =
                    template.getHeight() - mProject.getProduct().getCoverEdgeInsetBottom();
            //Use the rect for the cover page
            mCut = new RectF(left, top, right, bottom);
        }
    }
  
    /**
     * Updates the positions of the 3 buttons above the selected item and loads their images
     */
    private void updateItemButtons() {
        //Check if any item has been selected
        if (!mHasMeasuredSize || mSelectedItem == null) {
            return;
        }
    
        //Detects that we have to create a new button group
        boolean requiresBitmapLoading = mButtons == null;
    
        //Check if we have loaded the buttons
        if (requiresBitmapLoading) {
            //Create the buttons
            mButtons = new ArrayList<>();
        
            //Create the edit button
            mEditButton = new ImageEditorItem(getContext());
            mButtons.add(mEditButton);
        
            //Create the replace button
            mReplaceButton = new ImageEditorItem(getContext());
            mButtons.add(mReplaceButton);
        
            //Create the delete button
            mDeleteButton = new ImageEditorItem(getContext());
            mButtons.add(mDeleteButton);
        }
    
        //Compute the center coordinates of the buttons
        PointF center = new PointF(mSelectedItem.dstRect.centerX(), mSelectedItem.dstRect.top);
        //Add the editor item offset
        center.y += getResources().getDimensionPixelSize(R.dimen.editor_icon_offset);
    
        //Compute the size of the icon
        int iconSize = getResources().getDimensionPixelSize(R.dimen.editor_icon_size);
        int iconBackgroundWidth =
                getResources().getDimensionPixelSize(R.dimen.editor_icon_background_width);
        int iconBackgroundHeight =
                getResources().getDimensionPixelSize(R.dimen.editor_icon_background_height);
        int iconMargin = getResources().getDimensionPixelSize(R.dimen.editor_icon_margin);
    
        //Create the radius of the corners
        mButtonBackCorner = getResources().getDimensionPixelSize(R.dimen.editor_icon_corners);
    
        //Compute the offset of the buttonBackRect
        mButtonBackRect = new RectF(0, 0, iconBackgroundWidth, iconBackgroundHeight);
    
        //Initialize the background rectangle for the corner part of the first and last assets.
        mButtonBackCornerRect = new RectF(0, 0, iconBackgroundWidth / 2, iconBackgroundHeight);
    
        //Create left pixel offset for drawing
        mButtonBackOffset = (iconBackgroundWidth - iconSize) / 2;
        //Create top pixel offset for drawing
        mButtonBackTopOffset = (iconBackgroundHeight - iconSize) / 2;
    
        //Check if we have to move the button group
        if (center.y + mThemeCanvasRect.top < (float) iconBackgroundHeight) {
            center.y = iconBackgroundHeight;
        }
    
        //Get the x-coordinate of the origin bar.
        //Position the buttons centered with the item.
        //If out from the window we adjust the origin point to fit.
        float horizontalOffset = center.x;
        //Correct the x position for the edge offset
        horizontalOffset += mButtonBackOffset;
        //Move half the group back for centering the buttons
        horizontalOffset -= iconMargin;
        horizontalOffset -= Math.round(iconBackgroundWidth * 1.5f);
        //Avoid overlapping with the left border
        if (horizontalOffset < iconMargin) {
            horizontalOffset = iconMargin;
        }
        //This is the adding of all three icon background widths + all margins
        int groupWidth = 3 * (iconBackgroundWidth + iconMargin);
        //Avoid overlapping with the right border
        if (horizontalOffset + groupWidth > mThemeCanvasRect.width() - iconMargin) {
            horizontalOffset = mThemeCanvasRect.width() - iconMargin - groupWidth;
        }
    
        for (ImageEditorItem button : mButtons) {
            //Set the location of the button
            button.dstRect = new RectF(horizontalOffset, center.y - iconBackgroundHeight + mButtonBackTopOffset,
                    horizontalOffset + iconSize, center.y - mButtonBackTopOffset);
        
            //Compute the horizontal offset where the next button is going to be placed
            horizontalOffset += iconBackgroundWidth + iconMargin;
        
            //Now for the touch event bound
            button.touchRect = new RectF(button.dstRect.left - mButtonBackOffset,
                    button.dstRect.top - mButtonBackTopOffset,
                    button.dstRect.right + mButtonBackOffset,
                    button.dstRect.bottom + mButtonBackTopOffset);
        
            //Indicate that this is a button
            button.isButton = true;
        }
    
        // Text items show only edit and delete. Edit takes the middle slot that replace holds for
        // images.
        if (mSelectedItem.getType() == AEditorItem.Type.TEXT) {
            //Text editor moves the edit button to the place of the replace button
            mEditButton.dstRect.offsetTo(mReplaceButton.dstRect.left, mReplaceButton.dstRect.top);
            mEditButton.touchRect.offsetTo(mReplaceButton.touchRect.left, mReplaceButton.touchRect.top);
        
            //Activate edit and delete button, but make sure replace button does not react
            mReplaceButton.selectable = false;
            mEditButton.selectable = true;
            mDeleteButton.selectable = true;
        } else if (mSelectedItem.getType() == AEditorItem.Type.IMAGE) {
            boolean hasCustomImage = ((ImageEditorItem) mSelectedItem).hasCustomImage;
            mReplaceButton.selectable = true;
            mEditButton.selectable = hasCustomImage;
            mDeleteButton.selectable = hasCustomImage || (mIsFreeEditing && (mProjectPage.getTemplate().getEditable() || mSelectedItem.isCustomisable));
        }
    
        //Check if the requests must be launched
        if (requiresBitmapLoading) {
            //Request the edit button to be loaded when needed
            EventBus.getDefault().post(
                    new BitmapRequestFromDrawableResourcesEvent(mUuid, mEditButton, R.drawable.ic_edit_black_24dp));
        
            //Request the replace button to be loaded when needed
            EventBus.getDefault().post(
                    new BitmapRequestFromDrawableResourcesEvent(mUuid, mReplaceButton, R.drawable.ic_add_a_photo_black_24dp));
        
            //Request the delete button to be loaded when needed
            EventBus.getDefault().post(
                    new BitmapRequestFromDrawableResourcesEvent(mUuid, mDeleteButton, R.drawable.ic_delete_black_24dp));
        }
    }
  
    /**
     * Updates the current project page according to the passed index
     */
    private void updatePage() {
        List<ProjectPage> projectPages = mProject.getProjectPages();
    
        if (mIsBacksideShowing) {
            // The backside is always project page 1, whatever mPageTemplateIndex holds.
            mProjectPage = projectPages.get(1);
        } else {
            mProjectPage = projectPages.get(mPageTemplateIndex);
        }
    }
    
    /**
     * Deselects all items.
     */
    public void deselectAll() {
        //Flag the dragging of an item as not done
        mIsDraggingImageContent = false;
        //Clear the selection
        setSelectedItem(null, false);
    
        //Cleanup the item used for drag operations
        if (mDragItem != null) {
            mDragItem.isSelected = false;
            mDragItem = null;
        }
    
        if (mHoverItem != null) {
            mHoverItem.isSelected = false;
            mHoverItem.isTargeted = false;
            mHoverItem = null;
        }
    
        //Update the selection state
        mListener.onItemSelectionChange();
    }
    
    /**
     * Renders the current project page into a new bitmap.
     *
     * @return A bitmap of the project page.
     */
    public Bitmap getPreview() {
        // This method blocks for up to BITMAP_LOADING_TIMEOUT while loads finish, so it must run
        // off the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException(
                    "Do not call ThemeEditorView.getPreviewBitmap() on the UI Thread!");
        }

        long startTime = System.currentTimeMillis();
        long currentTime = 0;

        //Wait until loading has been finished or the timeout has elapsed.
        while (mBitmapLoadingList.size() > 0 && currentTime < BITMAP_LOADING_TIMEOUT) {
            try {
                Thread.sleep(BITMAP_LOADING_INTERVAL);
            }
            catch (InterruptedException e) {
                //Keep waiting
            }

            long endTime = System.currentTimeMillis();

            currentTime = endTime - startTime;
        }

        //Create a bitmap buffer to store drawing
        Bitmap previewBitmap =
            Bitmap.createBitmap((int)mThemeCanvasRect.width(), (int)mThemeCanvasRect.height(), Bitmap.Config.ARGB_8888);
        //Create a canvas for the bitmap buffer
        Canvas drawingCanvas = new Canvas(previewBitmap);

        //Clear canvas to transparent
        drawingCanvas.drawColor(Color.TRANSPARENT);

        //Draw to the bitmap buffer
        mIsCreatingPreview = true;
        drawItems(drawingCanvas, true);
        mIsCreatingPreview = false;

        //Return the new bitmaps containing the drawing
        return previewBitmap;
    }

    /**
     * Getter to get the currently selected item.
     *
     * @return the selected item, <code>null</code> if no custom selected
     */
    public AEditorItem getSelectedItem() {
        if (hasSelectedItem()) {
            return mSelectedItem;
        }
        return null;
    }
    
    /**
     * Inits the listeners for long clicks, clicks and touches.
     */
    public void initTouchListeners() {
        setOnLongClickListener(this);
        setOnClickListener(this);
        setOnTouchListener(this);
    }

    /**
     * Informs the view that the project data has been changed. The view needs to check if image
     * and text items have changed.
     */
    public void notifyProjectDataChanged() {
        //Check if the project has changed but the view is not yet initialized
        if (!mHasMeasuredSize) {
            //Mark project for data change
            mProjectDataHasChanged = true;
            mEditorViewListener.showProgressBar();
            //Skip further processing
            return;
        }
        //Unmark project for data change
        mProjectDataHasChanged = false;
    
        //Reload the project objects
        mProject.refresh();
    
        //Load the current project page
        updatePage();
        //Get the theme variation to find out if the theme has been changed
        String themeName = mProject.getProjectPages().get(0).getTemplate().getVariation();
        
        //Find out if the theme has changed or not
        if (!mProject.getThemeId().equals(mThemeId) || !themeName.equals(mThemeVariation)) {
            //Reinitialize the view
            reset();
            return;
        }
    
        //Update the image items from previous data. Change their location and bounds.
        int imageCount = mImageItems.size();
        //Go over all known images
        for (int i = 0; i < imageCount; i++) {
            //Initialize current found editor item
            ImageEditorItem currentEditorItem = mImageItems.get(i);
      
            //Locate the assigned project image.
            ProjectImage projectImage = findProjectImage(currentEditorItem);
            // Removing from the list shifts the later items down. The count and index are stepped
            // back so the next item is not skipped. The same item is also removed from the sorted
            // list.
            if (projectImage == null) {
                //Remove the editor item
                mImageItems.remove(currentEditorItem);
                //Remove the editor item
                mSortedEditorItems.remove(currentEditorItem);
                //Decrement the number of image items for the loop
                imageCount--;
                // Decrement loop index
                i--;
                //Clear selection
                if (currentEditorItem == mSelectedItem) {
                    deselectAll();
                }
            } else {
                //Check if image has been moved or resized
                if (!projectImage.hasEqualBoundsAndZIndex(currentEditorItem.getProjectImage())) {
                    //Update image item
                    positionImageItem(currentEditorItem, projectImage);
                }
                //Check if the image data has been changed
                boolean hasImageDataBeenChanged =
                        (projectImage.getPoolImageId() == null)
                                ? currentEditorItem.getProjectImage().getPoolImageId() != null :
                                !projectImage.getPoolImageId().equals(currentEditorItem.getProjectImage().getPoolImageId());
        
                //Check if we must update the image content
                if (hasImageDataBeenChanged) {
                    //Reload the image content
                    fillImageItem(currentEditorItem, projectImage);
                    //Update the assigned project image
                    currentEditorItem.setProjectImage(getContext(), projectImage, mViewToPrintScaleRatio);
                }
            }
        }
    
        //Update the text items from previous data. Change their location and bounds.
        int countItems = mTextItems.size();
        //Go over all known texts
        for (int i = 0; i < countItems; ++i) {
            //Initialize current text item
            TextEditorItem currentEditorItem = mTextItems.get(i);
            //Locate the assigned project text.
            ProjectText projectText = findProjectText(currentEditorItem);
            if (projectText == null) {
                //Remove the editor item
                mTextItems.remove(currentEditorItem);
                //Remove the editor item
                mSortedEditorItems.remove(currentEditorItem);
                //Decrement the number of text items for the loop
                --countItems;
                // Decrement loop index
                --i;
                //Clear selection
                if (currentEditorItem == mSelectedItem) {
                    deselectAll();
                }
            } else {
                //Check if text has been updated
                if (!projectText.equals(currentEditorItem.getProjectText())) {
                    //Update text item
                    positionTextItem(projectText, currentEditorItem);
                    //Update assigned project text
                    currentEditorItem.setProjectText(projectText);
                }
            }
        }
    
        //Keep a reference to the last created item
        AEditorItem resultItem = null;
        //Search for images not registered, but existing on page
        List<ProjectImage> projectImages = mProjectPage.getProjectImages();
        //Iterate over all images for finding new images
        for (ProjectImage projectImage : projectImages) {
            if (!projectImage.isBackgroundProjectImage()) {
                if (findImageItem(projectImage.getId()) == null) {
                    //Add an item for the new image
                    resultItem = createImageItem(projectImage);
                }
            }
        }
    
        //Search for texts not registered, but existing on page
        List<ProjectText> projectTexts = mProjectPage.getProjectTexts();
        //Iterate over all texts for finding new texts
        for (ProjectText projectText : projectTexts) {
            if (findTextItem(projectText.getId()) == null) {
                //Add an item for the new text
                resultItem = createTextItem(projectText);
            }
        }
    
        //Sort by z-index if the page template is editable
        if (mProjectPage.getTemplate().getEditable()) {
            // The new items were appended at the end, so sorting restores z-order on editable
            // templates.
            Collections.sort(mSortedEditorItems, new ZIndexComparator());
        }
    
        //Check if a new item has been created
        if (resultItem != null && resultItem.isCustomisable) {
            //Select the last created item
            setSelectedItem(resultItem, false);
        } else {
            //Execute the preselected item logic
            checkPreselected();
        }
    
        //Update selected item buttons
        updateItemButtons();
    
        //Force a redraw after the data change has been processed
        invalidate();
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    
        //Register the view for receiving the response through the event bus
        EventBus.getDefault().register(this);
    
        //Register the view for ant-line drawing
        if (mSelectedItem != null) {
            runAntLine(false);
        }
    }
  
    /**
     * Handles a finished bitmap load.
     *
     * @param event      The event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBitmapRequestSuccessful(BitmapRequestSuccessfulEvent event) {
        //Check if the event belongs to us
        if (!event.uuid.equals(mUuid)) {
            return;
        }
        //Remove the loaded path from the list
        if (event.path != null) {
            // List.remove removes only the first match. A path requested twice stays registered
            // until both loads report success.
            mBitmapLoadingList.remove(event.path);
        }
        //Redraw the theme
        invalidate();
    }
    
    /**
     * Asynchronous handler for the creation and scaling of bitmaps. The requester
     * must have the same loading token as the editor item.
     *
     * @param event The async BitmapRequestFromPathEvent
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public synchronized void onBitmapRequested(BitmapRequestFromPathEvent event) {
        //Check for release
        UUID currentLoadingToken = event.editorItem.loadingToken;
        //Check for release
        if (currentLoadingToken != null && !currentLoadingToken.equals(event.loadingToken)) {
            //Report the dropped path so it leaves the loading list
            EventBus.getDefault().post(new BitmapRequestSuccessfulEvent(event.uuid, event.path));
            return;
        }

        // Create a scaled bitmap to only have in memory what we
        // really show on the screen
        final int imageWidth = (int) Math.ceil(event.editorItem.dstRect.width());
        final int imageHeight = (int) Math.ceil(event.editorItem.dstRect.height());

        Bitmap bitmap =
            BitmapUtilities.decodeSampledBitmapFromPath(event.path, imageWidth, imageHeight);
        event.editorItem.setBitmap(bitmap);

        //Notify the main thread that the bitmap has been loaded
        EventBus.getDefault().post(new BitmapRequestSuccessfulEvent(event.uuid, event.path));
    }
    
    @Override
    public void onClick(View v) {
        // check if the user selected an element
        AEditorItem item = findLastTouchedItem(true, mListener != null && mSelectedItem != null && !mEditorViewListener.isFreeEditingButtonsHidden());
    
        // check if the selected element and the current element are the same
        if (item == null) {
            setSelectedItem(null, false);
        } else if (mSelectedItem == item) {
            if (mIsFreeEditing && !mEditorViewListener.isFreeEditingButtonsHidden()) {
                mEditorViewListener.setFreeEditingButtonsHidden(true);
            } else {
                setSelectedItem(null, false);
            }
        } else if (item.isButton) {
            // call the listener based on the button
            if (mListener != null && mSelectedItem != null) {
                if (mSelectedItem.getType() == AEditorItem.Type.IMAGE) {
                    if (item == mDeleteButton) {
                        // Delete on an image with custom content clears that content. Without
                        // custom content it deletes the item, but only in free editing for a
                        // customisable item.
                        if (((ImageEditorItem) mSelectedItem).hasCustomImage) {
                            mListener.onClearProjectImageClicked(((ImageEditorItem) mSelectedItem).getProjectImageId());
                            ((ImageEditorItem) mSelectedItem).hasCustomImage = false;
                        } else if (mIsFreeEditing && mSelectedItem.isCustomisable) {
                            mListener.onDeleteProjectImageClicked(((ImageEditorItem) mSelectedItem).getProjectImageId());
                        }
                        // These returns skip the invalidate at the end. Any redraw comes from the
                        // resulting data change.
                        return;
                    } else if (item == mReplaceButton) {
                        mListener.onReplaceImageClicked(((ImageEditorItem) mSelectedItem).getProjectImageId());
                        return;
                    } else if (item == mEditButton) {
                        mListener.onCropRotateProjectImageClicked(((ImageEditorItem) mSelectedItem).getProjectImageId());
                        return;
                    }
                } else if (mSelectedItem.getType() == AEditorItem.Type.TEXT) {
                    TextEditorItem textItem = (TextEditorItem) mSelectedItem;
                    if (item == mEditButton) {
                        mListener.onEditProjectTextClicked(textItem.getProjectTextId());
                    } else if (item == mDeleteButton) {
                        if (textItem.hasCustomText()) {
                            mListener.onClearProjectTextClicked(textItem.getProjectTextId());
                        } else if (mIsFreeEditing) {
                            mListener.onDeleteProjectTextClicked(textItem.getProjectTextId());
                        }
                    }
                }
            }
        } else if (item.getType() == AEditorItem.Type.TEXT) {
            TextEditorItem textItem = (TextEditorItem) item;
            if (textItem.hasCustomText() || mIsFreeEditing) {
                setSelectedItem(item, false);
            } else {
                mListener.onEditProjectTextClicked(textItem.getProjectTextId());
            }
        } else if (item.getType() == AEditorItem.Type.IMAGE) {
            setSelectedItem(item, false);
        }
        //Ensure drawing
        invalidate();
    }
  
    /**
     * Stops the ant-line animation and unregisters from the event bus.
     */
    @Override
    public void onDetachedFromWindow() {
        //Call super
        super.onDetachedFromWindow();
        //Stop ant-line animation
        stopAntLine();
        //Unregister the editor view for canceling the events
        EventBus.getDefault().unregister(this);
    }
  
    /**
     * The root for the drawing of the page.
     *
     * @param canvas The canvas.
     */
    @Override
    public void onDraw(Canvas canvas) {
        //Avoid redrawing the screen while creating a preview
        if (mIsCreatingPreview) {
            return;
        }
    
        //Draw to the bitmap buffer
        drawItems(mBitmapCanvas, false);
    
        //Draw the bitmap buffer to the canvas
        if (mBitmap != null) {
            //Draw to the canvas of the view
            canvas.drawBitmap(mBitmap, mMatrix, null);
        }
    }
    
    @Override
    public boolean onLongClick(View v) {
        //Check if dragging is allowed
        if (mIsFreeEditing) {
            return false;
        }
    
        //Check if we can start image dragging
        AEditorItem item = findLastTouchedItem(false, false);
    
        //Start dragging if an image item has been touched and no button is selected
        if (item != null && mSelectedButton == null && !(item instanceof TextEditorItem)) {
            //Get the item which is of type image editor item
            ImageEditorItem selectedImageItem = (ImageEditorItem) item;
        
            //Perform image dragging only if user has inserted a custom image
            if (selectedImageItem.hasCustomImage && selectedImageItem.bitmap != null) {
                //Create item if missing
                if (mDragItem == null) {
                    mDragItem = new ImageEditorItem(getContext());
                    mDragItem.useAlphaPaint = true;
                } else {
                    //Release previous allocated bitmap
                    mDragItem.setBitmap(null);
                }
            
                int maxDragSize = getResources().getDimensionPixelSize(R.dimen.editor_drag_item_size);
                //Calculate scale for image
                Rect bitmapRect =
                        new Rect(0, 0, selectedImageItem.bitmap.getWidth(), selectedImageItem.bitmap.getHeight());
                Rect maxDragRect = new Rect(0, 0, maxDragSize, maxDragSize);
        
                // The dragged copy is scaled to fit inside a square of editor_drag_item_size.
                Rect fittingRect = ScaleUtils.fitIn(bitmapRect, maxDragRect);
        
                //Calculate the destination rect
                mDragItem.dstRect = new RectF(0, 0, fittingRect.width(), fittingRect.height());
        
                //Center the drag item on the touch point
                float left = mLastMouseX - mDragItem.dstRect.width() / 2.0f;
                float top = mLastMouseY - mDragItem.dstRect.height() / 2.0f;
        
                //Set off to the item
                mDragItem.dstRect.offsetTo(left, top);
        
                // load the bitmap from the originaly selected element bitmap
                mDragItem.setBitmap(selectedImageItem.bitmap);
        
                //Mark the dragging of an image
                mIsDraggingImageContent = true;
                //Attempt to block parent scroll-view from intercepting this drag event
                attemptClaimDrag(true);
                //Update the current selection
                setSelectedItem(selectedImageItem, false);
                //redraw all the items and the selection rectangle
                invalidate();
        
                //Consume the long click
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    
        //Compute the width and height of the available canvas width
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
    
        //Compute exact measure specs for the measured size
        int widthMeasureMode = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightMeasureMode = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    
        //Resize to the computed values of the new measure specs
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureMode),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureMode));
    
        //Check if the editor rectangle has changed in size
        //The editor view needs to be re-measured
        if (!isInEditMode() && (mEditorCanvasRect.width() != width ||
                mEditorCanvasRect.height() != height)) {
            calculateThemePreviewSizes();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //Save last mouse position
        mLastMouseX = event.getX();
        mLastMouseY = event.getY();
    
        //Subtract the relative theme canvas offset
        mLastMouseX -= mThemeCanvasRect.left;
        mLastMouseY -= mThemeCanvasRect.top;
    
        //look for the event action
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleTouchDown();
                break;
        
            case MotionEvent.ACTION_MOVE:
                //Handle image drag
                handleTouchMove();
                break;
        
            case MotionEvent.ACTION_UP:
                //Handle item movement and resizing
                if (handleTouchUp()) {
                    return true;
                }
                break;
        }
    
        //Clear the preselected item
        //   - Allow the user to preselect the event anytime.
        //   - Avoid that a simple click in an image triggers a replace operation
        mPreselectedItem = null;
    
        //Check if some operation have been scheduled
        boolean handled = mIsDraggingImageContent || mIsDraggingEditorItem || mIsResizingItem;
    
        //Return whether the event has been handled or not
        return handled;
    }
    
    /**
     * Loads the current cut and the data from the datamodel into the view.
     *
     * @param pageTemplateIndex : The index of the project page we want to display. Starting at 0.
     */
    public void setCurrentProjectPageTo(int pageTemplateIndex) {
        mPageTemplateIndex = pageTemplateIndex;

        reset();
    }
    
    /**
     * Sets BacksideShowing property. resets the canvas to the new orientation and loads the images and
     * texts into it.
     *
     * @param isBacksideShowing Indicates whether the product's backside will be shown.
     */
    public void setIsBacksideShowing(boolean isBacksideShowing) {
        //Check if the flag has changed
        if (isBacksideShowing != mIsBacksideShowing) {
            //Update the flag for backside display
            mIsBacksideShowing = isBacksideShowing;
        
            //Request the loading of the theme page
            reset();
        }
    }
    
    /**
     * Sets the flag that indicates if the selected item may be resized or not.
     *
     * @param isFreeEditing Indicates if the selected item may be resized or not.
     */
    public void setIsFreeEditing(boolean isFreeEditing) {
        //Check if flag has changed
        if (isFreeEditing == mIsFreeEditing) {
            return;
        }
        //Save the new flag
        mIsFreeEditing = isFreeEditing;
        //Enable the buttons on top of the new selection
        updateItemButtons();
        //Update the screen
        invalidate();
    }
    
    /**
     * Loads the current cut and the data from the datamodel into the view.
     *
     * @param project           A reference to the theme project.
     * @param pageTemplateIndex The index of the project page to display.
     * @param isBacksideShowing Indicates whether the product's backside will be shown.
     */
    public void setProject(Project project, int pageTemplateIndex, boolean isBacksideShowing) {
        mProject = project;

        mPageTemplateIndex = pageTemplateIndex;
        mIsBacksideShowing = isBacksideShowing;

        updatePage();

        // Masking is on only when the product mask asset exists.
        String productMask = mProject.getProduct().getProductMaskImagePath();

        mUseMasking = AssetUtils.assetFileExists(getContext(), productMask);

        initTheme();
    }

    /**
     * Setter method for the listener
     */
    public void setEditorViewListener(ActionListenerInterface listener) {
        mEditorViewListener = listener;
    }

    /**
     * Setter method for the listener
     */
    public void setListener(ThemeOverviewFragment.ActionListenerInterface listener) {
        mListener = listener;
    }
    
    /**
     * Indicates if a customisable item is selected.
     */
    public boolean hasSelectedItem() {
        return mSelectedItem != null && mSelectedItem.isCustomisable;
    }
    
    /**
     * Setters for an item have been selected in a orther fragment
     *
     * @param item
     */
    public void setPreselectedItem(ProjectPageItemInterface item) {
        mPreselectedItem = item;
    }

    /**
     * Asynchronous handler for the creation and scaling of bitmaps. The requester
     * must have the same loading token as the editor item.
     *
     * @param event The async BitmapRequestFromAssetsEvent
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public synchronized void onBitmapRequested(BitmapRequestFromAssetsEvent event) {
        //Check for release
        UUID currentLoadingToken = event.editorItem.loadingToken;
        //Check for release
        if (currentLoadingToken != null && !currentLoadingToken.equals(event.loadingToken)) {
            // An older request is dropped when the item's token has been replaced by a newer one.
            // Its path is still reported so it leaves the loading list. This works the same as the
            // path handler.
            EventBus.getDefault().post(new BitmapRequestSuccessfulEvent(event.uuid, event.path));
            return;
        }

        // Create a scaled bitmap to only have in memory what we
        // really show on the screen
        final int imageWidth = (int) Math.ceil(event.editorItem.dstRect.width());
        // The bitmap is sized to the item's destination rect, rounded up with ceil.
        final int imageHeight = (int) Math.ceil(event.editorItem.dstRect.height());

        Bitmap bitmap = BitmapUtilities.decodeSampledBitmapFromAssets(getContext(), event.path,
                imageWidth, imageHeight);
        event.editorItem.setBitmap(bitmap);

        //Notify the main thread that the bitmap has been loaded
        EventBus.getDefault().post(new BitmapRequestSuccessfulEvent(event.uuid, event.path));
    }
  
    /**
     * Asynchronous handler for the creation of button bitmaps. The requester
     * must have the same unique identifier value as the listener.
     *
     * @param event The async BitmapRequestFromDrawableResourcesEvent
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onBitmapRequested(BitmapRequestFromDrawableResourcesEvent event) {
        //Check if the event belongs to us
        if (!event.uuid.equals(mUuid)) {
            return;
        }
    
        //Decode the bitmap resource
        Bitmap bitmap =
                BitmapUtilities.decodeSampledBitmapFromDrawableResource(getContext(), event.resId);
        event.editorItem.setBitmap(bitmap);
    
        //Notify the view of the loading event
        EventBus.getDefault().post(new BitmapRequestSuccessfulEvent(event.uuid, null));
    }
    
    /**
     * Finds the item at the last touch position.
     *
     * @param searchTexts    whether text items are searched
     * @param includeButtons whether the buttons of the selected item are searched
     * @return the item, <code>null</code> if none found
     */
    private AEditorItem findLastTouchedItem(boolean searchTexts, boolean includeButtons) {
        return findItemAt(mLastMouseX, mLastMouseY, searchTexts, includeButtons);
    }
    
    /**
     * Returns null when the project image has no pool image.
     */
    private Image getImage(ProjectImage projectImage) {
        return projectImage.getPoolImage() == null ? null : projectImage.getPoolImage().getImage();
    }
}
