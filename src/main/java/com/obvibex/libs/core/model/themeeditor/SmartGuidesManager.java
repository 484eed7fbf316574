package com.obvibex.libs.core.model.themeeditor;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.math.Line2;
import com.obvibex.libs.core.math.Vector2;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Builds the guide lines shown while an item is moved, resized or rotated. When a guide lies
 * within the snapping threshold, it shifts the item onto that guide. Guides stay drawn for 500 ms
 * after they were last matched.
 */
public class SmartGuidesManager {

    //like guides on a sheet of paper
    private List<SmartGuide> mSmartGuides = new ArrayList<>();

    //collection to mark guides that has to be shown
    private List<SmartGuide> mCurrentGuides = new ArrayList<>();

    //visibility threshold
    private final int mVisibilityOffset;

    //drawing padding - length before and after object sides
    private final int mDrawingPadding;

    //snapping threshold
    private final int mSnappingThreshold;

    //check rectangle
    private final RectF mCheckRect = new RectF();

    //paint for bounding lines of collage item
    private final Paint mBoundsStrokePaint;

    //paint for center lines of collage item
    private Paint mCenterStrokePaint;

    //offset for snapping lines horizontally
    private Vector2 mSnapOffsetHorizontal = new Vector2(0, 0);

    //offset for snapping lines vertically
    private Vector2 mSnapOffsetVertical = new Vector2(0, 0);


    public SmartGuidesManager(Resources resources, Paint paintForBoundsStroke, Paint paintForCenterStroke) {
        mVisibilityOffset = resources.getDimensionPixelOffset(R.dimen.editor_smart_guides_visibility_offset);

        mDrawingPadding = resources.getDimensionPixelOffset(R.dimen.editor_margin);
        mSnappingThreshold = resources.getDimensionPixelOffset(R.dimen.editor_smart_guides_snapping_threshold);
        mBoundsStrokePaint = paintForBoundsStroke;
        mCenterStrokePaint = paintForCenterStroke;
    }

    /**
     * Checks center line of bounds rectangles
     *
     * @param currentItem checked item
     */
    private void checkCenter(AEditorItem currentItem) {
        // The offset is the item centre minus the page centre. For example, item centreX 203 and
        // page centreX 200 give +3, which is negated in check so the item moves by -3.
        float xOffset = currentItem.dstRect.centerX() - mCheckRect.centerX();

        if (Math.abs(xOffset) < mVisibilityOffset) {
            showGuideAndCheckSnapVertical(currentItem, mCheckRect, mCheckRect.centerX(), xOffset, mCenterStrokePaint, mSnapOffsetHorizontal);
        }

        float yOffset = currentItem.dstRect.centerY() - mCheckRect.centerY();

        if (Math.abs(yOffset) < mVisibilityOffset) {
            showGuideAndCheckSnapHorizontal(currentItem, mCheckRect, mCheckRect.centerY(), yOffset, mCenterStrokePaint, mSnapOffsetVertical);
        }
    }

    /**
     * Checks angle on rotation
     *
     * @param currentItem collage item
     * @param otherItems   other items
     */
    private void checkOnRotation(AEditorItem currentItem, List<AEditorItem> otherItems) {
        // The angle snaps when it is within 2 degrees of a multiple of 45. For example, 47 gives
        // tmp 2 and the angle becomes 45, and 88 gives tmp 43 and the angle becomes 90.
        float tmp =  currentItem.rotateAngle % 45;

        if (tmp <=2) {
            currentItem.rotateAngle = currentItem.rotateAngle - tmp;
        } else if (tmp >= 43) {
            currentItem.rotateAngle = currentItem.rotateAngle - (tmp - 45);
        } else {
            float rotationOffset = 0;
            AEditorItem closestItem = null;

            for (AEditorItem otherItem : otherItems) {
                if (otherItem == currentItem) {
                    continue;
                }
                if (!otherItem.isCustomisable) {
                    continue;
                }

                // Otherwise the angle aligns to the customisable item whose angle modulo 90 is
                // within 2 degrees, picking the smallest difference.
                final float angleOffset = otherItem.rotateAngle % 90 - currentItem.rotateAngle % 90;
                if (Math.abs(angleOffset) <= 2) {
                    if (rotationOffset == 0 || Math.abs(angleOffset) < Math.abs(rotationOffset)) {
                        rotationOffset = -angleOffset;
                        closestItem = otherItem;
                    }
                }
            }

            if (closestItem != null) {
                currentItem.rotateAngle = currentItem.rotateAngle - rotationOffset;
            }
        }
    }

    /**
     * Checks angle 90 offset of currentItem and all other items
     *
     * @param currentItem collage item
     * @param otherItems   other items
     */
    private void checkSides(AEditorItem currentItem, List<AEditorItem> otherItems) {
        for (AEditorItem otherItem : otherItems) {
            if (otherItem == currentItem) {
                continue;
            }
            float otherAngle = otherItem.rotateAngle;
            // Exact float equality of the angles modulo 90 keeps only items whose sides are
            // parallel to this item's sides.
            if (otherAngle % 90 != currentItem.rotateAngle % 90) {
                continue;
            }
            if (!otherItem.isCustomisable) {
                continue;
            }

            checkSides(currentItem, otherItem.dstRect, otherAngle);
        }
    }


    /**
     * Returns handles which are available for snapping activeItem
     * Note: if no handle is touched (touch handle = null) all rectangle sides will be returned
     *
     * @param activeItem visible item
     * @return list of handles
     */
    private List<AEditorItem.Handle> getHandlesToCheck(AEditorItem activeItem) {
        // A corner handle maps to its two adjacent sides. Any other handle that is not in SIDES,
        // such as rotation, yields an empty list, so guides are still shown but no side snaps.
        List<AEditorItem.Handle> result = new ArrayList<>();
        // no handle touched: check all sides
        if (activeItem.getTouchHandle() == null) {
            result.addAll(AEditorItem.Handle.Constants.SIDES);
        } else {
            // activeItem is resizing
            if (AEditorItem.Handle.Constants.SIDES.contains(activeItem.getTouchHandle())) {
                result.add(activeItem.getTouchHandle());
            } else {
                switch (activeItem.getTouchHandle()) {
                    case TOP_LEFT:
                        result.add(AEditorItem.Handle.TOP);
                        result.add(AEditorItem.Handle.LEFT);
                        break;
                    case TOP_RIGHT:
                        result.add(AEditorItem.Handle.TOP);
                        result.add(AEditorItem.Handle.RIGHT);
                        break;
                    case BOTTOM_LEFT:
                        result.add(AEditorItem.Handle.BOTTOM);
                        result.add(AEditorItem.Handle.LEFT);
                        break;
                    case BOTTOM_RIGHT:
                        result.add(AEditorItem.Handle.BOTTOM);
                        result.add(AEditorItem.Handle.RIGHT);
                        break;
                }

            }
        }

        return result;
    }


    /**
     * Returns SmartGuide if such guide was already created, otherwise create a new one
     *
     * @param x1    start x coordinate
     * @param y1    start y coordinate
     * @param x2    end x coordinate
     * @param y2    end y coordiante
     * @param paint current guide paint
     * @return result guide
     */
    private SmartGuide getOrCreateSmartGuide(float x1, float y1, float x2, float y2, Paint paint) {
        // Rounding to whole pixels lets the same guide be found again on the next check, which
        // refreshes its timestamp instead of creating a duplicate.
        int roundedX1 = Math.round(x1);
        int roundedY1 = Math.round(y1);
        int roundedX2 = Math.round(x2);
        int roundedY2 = Math.round(y2);

        for (SmartGuide smartGuide : mSmartGuides) {
            if (smartGuide.equals(roundedX1, roundedY1, roundedX2, roundedY2)) {
                smartGuide.mLastEnableTime = System.currentTimeMillis();
                return smartGuide;
            }
        }

        // The new guide is not stored here. The caller adds it to mCurrentGuides, and check later
        // copies those into mSmartGuides.
        return new SmartGuide(roundedX1, roundedY1, roundedX2, roundedY2, paint);
    }

    /**
     * Returns the given side of the rectangle, rotated around its center by the angle
     *
     * @param rect  rectangle
     * @param angle rotation angle in degrees
     * @param side  requested side
     * @return side line
     */
    private Line2 getSide(RectF rect, float angle, AEditorItem.Handle side) {
        Line2 line = new Line2();

        switch (side) {
            case LEFT:
                line.set(rect.left, rect.top, rect.left, rect.bottom);
                break;
            case RIGHT:
                line.set(rect.right, rect.top, rect.right, rect.bottom);
                break;
            case TOP:
                line.set(rect.left, rect.top, rect.right, rect.top);
                break;
            case BOTTOM:
                line.set(rect.left, rect.bottom, rect.right, rect.bottom);
                break;
        }

        // The check skips the rotation for multiples of 360, where it would only add float error.
        if (angle % 360 != 0) {
            line.rotateAround(rect.centerX(), rect.centerY(), angle);
        }

        return line;
    }

    /**
     * Fill check collage item, empty the collections mCurrentGuides, mSnapOffsetHorizontal, mSnapOffsetVertical
     *
     * @param boundsRect hit position of the collage item
     */
    private void initCheck(Rect boundsRect) {
        // The check rectangle is the hit bounds moved to the origin. For example, (100,50,500,350)
        // becomes (0,0,400,300), so dstRect is compared in these local coordinates.
        mCheckRect.set(boundsRect);
        mCheckRect.offset(-boundsRect.left, -boundsRect.top);

        mCurrentGuides.clear();

        mSnapOffsetHorizontal.set(0, 0);
        mSnapOffsetVertical.set(0, 0);
    }

    /**
     * shows guide and add delta to offset if needed
     *
     * @param side      compared side
     * @param otherSide second compared side (side of another collage item)
     * @param paint     paint
     * @param offset    distance between lines
     * @param snapDelta offset in PX
     */
    private void showGuideAndCheckSnap(Line2 side, Line2 otherSide, Paint paint, Vector2 offset,
                                       @Nullable Vector2 snapDelta) {
        // A copy of the side is moved by -offset onto the other side's line. It is then stretched
        // to cover both sides, plus the drawing padding at each end.
        Line2 line = new Line2(side);
        line.offset(-offset.x, -offset.y);
        line.combine(otherSide);
        line.extend(mDrawingPadding);

        mCurrentGuides.add(getOrCreateSmartGuide(line.start.x,
                line.start.y,
                line.end.x,
                line.end.y,
                paint));

        // A zero offset means the sides already line up, so nothing is snapped. Per axis, 0 in
        // snapDelta means "not set yet", and afterwards the smallest non-zero offset wins.
        if (snapDelta != null && offset.length() != 0 && Math.abs(offset.length()) <= mSnappingThreshold) {
            if (snapDelta.x != 0 && offset.x != 0 && Math.abs(offset.x) < Math.abs(snapDelta.x)) {
                snapDelta.x = offset.x;
            } else if (snapDelta.x == 0) {
                snapDelta.x = offset.x;
            }
            if (snapDelta.y != 0 && offset.y != 0 && Math.abs(offset.y) < Math.abs(snapDelta.y)) {
                snapDelta.y = offset.y;
            } else if (snapDelta.y == 0) {
                snapDelta.y = offset.y;
            }
        }
    }

    /**
     * Show guide line horizontally and add delta to offset if needed
     *
     * @param activeItem  current item
     * @param checkedRect checked rectangle
     * @param y           coordinate of horizontal line
     * @param offset      distance between two rectangles
     * @param paint       paint
     * @param snapDelta   resulting offset to snap center lines
     */
    private void showGuideAndCheckSnapHorizontal(AEditorItem activeItem, RectF checkedRect,
                                                 float y,
                                                 float offset,
                                                 Paint paint,
                                                 Vector2 snapDelta) {
        float l = Math.min(activeItem.dstRect.left, checkedRect.left) - mDrawingPadding;
        float r = Math.max(activeItem.dstRect.right, checkedRect.right) + mDrawingPadding;

        mCurrentGuides.add(getOrCreateSmartGuide(l, y, r, y,
                paint));

        // A zero offset means the centres already match. Otherwise the smallest offset within the
        // threshold is kept, with 0 meaning "not set yet".
        if (offset != 0 && Math.abs(offset) <= mSnappingThreshold) {
            if (snapDelta.y == 0) {
                snapDelta.y = offset;
            } else if (Math.abs(offset) < Math.abs(snapDelta.y)) {
                snapDelta.y = offset;
            }
        }
    }

    /**
     * Show guide line vertically and add delta to offset if needed
     *
     * @param activeItem  current item
     * @param checkedRect checked rectangle
     * @param x           coordinator of the vertical line
     * @param offset      distance between two rectangles
     * @param paint       paint
     * @param snapDelta   resulting offset to snap center lines
     */
    private void showGuideAndCheckSnapVertical(AEditorItem activeItem, RectF checkedRect,
                                               float x,
                                               float offset,
                                               Paint paint,
                                               Vector2 snapDelta) {
        float t = Math.min(activeItem.dstRect.top, checkedRect.top) - mDrawingPadding;
        float b = Math.max(activeItem.dstRect.bottom, checkedRect.bottom) + mDrawingPadding;

        SmartGuide smartGuide = getOrCreateSmartGuide(x, t, x, b, paint);
        mCurrentGuides.add(smartGuide);

        // Same rule as the horizontal case, applied to the x axis.
        if (offset != 0 && Math.abs(offset) <= mSnappingThreshold) {
            if (snapDelta.x == 0) {
                snapDelta.x = offset;
            } else if (Math.abs(offset) < Math.abs(snapDelta.x)) {
                snapDelta.x = offset;
            }
        }
    }

    /**
     * Checks current touched collage item for proximity to other collage items
     *
     * @param currentItem      current touched collage item
     * @param hitPosition      collage item boundes for drawing
     * @param otherItems       other collage items
     * @param rotationExcluded should rotation angle be excluded from checking
     */
    public void check(AEditorItem currentItem, Rect hitPosition, List<AEditorItem> otherItems, boolean rotationExcluded) {
        // The order matters. State is reset first, and the rotation snap runs before the side
        // checks so they use the snapped angle. The page edges, at angle 0, are only compared when
        // the item is axis-aligned.
        initCheck(hitPosition);

        if (currentItem.getTouchHandle() == null) {
            checkCenter(currentItem);
        } else if (currentItem.getTouchHandle() == AEditorItem.Handle.ROTATION) {
            checkOnRotation(currentItem, otherItems);
        }
        if (!rotationExcluded && currentItem.rotateAngle % 90 == 0) {
            checkSides(currentItem, mCheckRect, 0);
        }

        checkSides(currentItem, otherItems);

        // Offsets are measured as item minus target, so they are negated to move the item onto the
        // guide.
        if (!mSnapOffsetHorizontal.isEmpty() || !mSnapOffsetVertical.isEmpty()) {
            mSnapOffsetHorizontal.multiply(-1);
            mSnapOffsetVertical.multiply(-1);
            currentItem.snap(mSnapOffsetHorizontal, mSnapOffsetVertical);
        }

        // Guides that were not matched in this check are dropped at once, so only the current ones
        // are drawn.
        mSmartGuides.clear();
        mSmartGuides.addAll(mCurrentGuides);
    }

    /**
     * Draws all marked guides
     *
     * @param canvas canvas on which guides should be drawn
     */
    public void draw(Canvas canvas) {
        ListIterator<SmartGuide> iterator = mSmartGuides.listIterator();
        while (iterator.hasNext()) {
            SmartGuide line = iterator.next();

            // Guides older than 500 ms are removed while drawing, so they disappear even when
            // check is no longer called.
            if (System.currentTimeMillis() - line.mLastEnableTime > 500) {
                iterator.remove();
            } else {
                line.draw(canvas);
            }
        }
    }

    /**
     * Check for angle 90 offset between rect and EditorItem item
     *
     * @param item  current editor item
     * @param rect checked rectangle
     * @param angle    rectangle's rotation angle
     */
    private void checkSides(AEditorItem item, RectF rect, float angle) {
        // Every side of the item is compared with every side of rect. Sides count as parallel
        // within 0.05 rad, and the remainder modulo pi makes opposite directions count too. Only
        // sides in allowedSides pass a snap vector, while the others just show a guide.
        List<AEditorItem.Handle> allowedSides = getHandlesToCheck(item);

        for (AEditorItem.Handle sideName : AEditorItem.Handle.Constants.SIDES) {
            Line2 side1 = getSide(item.dstRect, item.rotateAngle, sideName);
            for (AEditorItem.Handle sideName2 : AEditorItem.Handle.Constants.SIDES) {
                Line2 side2 = getSide(rect, angle, sideName2);

                // angle between current and other side
                double rotationAngle = side1.directionVector.angleRadians(side2.directionVector);

                // desired difference between two parallel sides
                if (Math.abs(rotationAngle % Math.PI) < 0.05f) {
                    Vector2 offset = side1.getDistance(side2);

                    if (offset.length() < mVisibilityOffset) {
                        Vector2 snapOffset = null;
                        if (allowedSides.contains(sideName)) {
                            // The left and right sides move the item horizontally, and the top and
                            // bottom sides move it vertically.
                            if (sideName == AEditorItem.Handle.LEFT || sideName == AEditorItem.Handle.RIGHT) {
                                snapOffset = mSnapOffsetHorizontal;
                            } else {
                                snapOffset = mSnapOffsetVertical;
                            }
                        }
                        showGuideAndCheckSnap(side1, side2, mBoundsStrokePaint, offset, snapOffset);
                    }
                }
            }
        }
    }

    public void clear() {
        mSmartGuides.clear();
    }

    /**
     * Class represents radar guide
     */
    public class SmartGuide {
        public Point mStartPoint = new Point();
        public Point mEndPoint = new Point();
        public long mLastEnableTime;
        public Paint mPaint;


        public SmartGuide(int x0, int y0, int x1, int y1, Paint paint) {
            mStartPoint.set(x0, y0);
            mEndPoint.set(x1, y1);
            mLastEnableTime = System.currentTimeMillis();
            mPaint = paint;
        }

        public void draw(Canvas canvas) {
            canvas.drawLine(mStartPoint.x, mStartPoint.y, mEndPoint.x, mEndPoint.y, mPaint);
        }

        public boolean equals(int x0, int y0, int x1, int y1) {
            return mStartPoint.x == x0 && mStartPoint.y == y0 && mEndPoint.x == x1 && mEndPoint.y == y1;
        }
    }
}
