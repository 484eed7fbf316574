/*
 * Provides the shared geometry and touch handling for a rectangular theme-editor item: an
 * unrotated destination rectangle plus a rotation in degrees about its center, drawn on a canvas
 * with dashed outlines and anchor handles. A drag starts with findTouchHandle, which hit-tests the
 * handles in screen space. setTouchHandle then records the rotated start corners and the axis to
 * resize along. Each moveHandle rotates or resizes dstRect and calls the subclass's
 * invalidateBounds, and snap can nudge the result after a move. initDimensions must run first,
 * because the handle radii and offsets it loads stay zero until then. toPolygon and within reuse
 * the same corner rotation to export the item's footprint or test it against a page size.
 */
package com.obvibex.libs.core.model.themeeditor;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.obvibex.libs.core.R;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.math.Vector2;
import com.obvibex.libs.core.util.JtsUtils;

import java.util.Arrays;
import java.util.List;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Polygon;

/**
 * Subclasses supply drawing, loading of the backing project page item and invalidateBounds, which
 * this class calls after every handle move and every snap.
 */
public abstract class AEditorItem {

    public enum Type {
        IMAGE,
        TEXT,
        BACKGROUND
    }

    /**
     * Grab points on the selection frame; ROTATION_START is never hit-tested and only marks where
     * the dashed connector to the ROTATION knob begins.
     */
    public enum Handle {
        TOP,
        TOP_LEFT,
        TOP_RIGHT,
        LEFT,
        RIGHT,
        BOTTOM,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        ROTATION,
        ROTATION_START;

        public static class Constants {
            /**
             * snap uses SIDES to snap along one resize axis and EDGES, the four corner handles, to
             * snap along a diagonal.
             */
            public static final List<Handle> SIDES = Arrays.asList(BOTTOM, TOP, LEFT, RIGHT);
            public static final List<Handle> EDGES = Arrays.asList(TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT);
        }
    }

    /**
     * Supplies the paints for drawing; the outline methods set the dash effect through
     * setDashPathEffect just before they draw with the dashed paints.
     */
    public interface PaintProviderInterface {
        Paint getTransparentClearPaint();
        Paint getWhitePaint();
        Paint getAlphaPaint();
        Paint getButtonColorPaint();
        Paint getButtonBgPaint();
        Paint getButtonBgSelectedPaint();
        Paint getAntiAliasPaint();
        Paint getMaskPaint();
        Paint getSelectedTintPaint();
        Paint getQualityWarningBackgroundPaint();
        Paint getQualityWarningTextPaint();
        Paint getErrorOutlinePaint();
        Paint getItemTargetedStrokePaint();
        Paint getDashedPaint();
        Paint getAnchorDotOutlinePaint();
        Paint getAnchorDotPaint();
        Paint getDashedBackPaint();
        Paint getFreeEditingDashedPaint();
        Paint getSafeZoneDashedYellowPaint();
        Paint getSafeZoneBlackPaint();
        Paint getSmartGuideCenterStrokePaint();
        Paint getSmartGuideStrokePaint();

        void setDashPathEffect(PathEffect pathEffect);
    }

    public int zIndex;
    public boolean isSelected;
    public boolean isTargeted;
    public boolean isCustomisable;
    public boolean isButton;
    public boolean selectable = true;

    /**
     * Item bounds before rotation; rotateAngle turns the item about this rectangle's center, so
     * on-screen corner positions come from calculateRotatedPoint.
     */
    public RectF dstRect;

    public float rotateAngle;
    public float upscaleFactor = 1f;

    public boolean isChanging;

    public boolean isReady;

    public boolean userInputIsValid;
    public int mQualityWarningCode;

    public boolean useAlphaPaint;

    /**
     * Handle grabbed in the current drag; null means the whole item is being moved, which snap
     * treats as a translation.
     */
    private Handle mTouchHandle;

    private PointF mTouchStart;
    /**
     * Rotated screen positions of the corners at drag start, ordered top-left, top-right,
     * bottom-left, bottom-right; resize builds each result from these, not from the current
     * dstRect.
     */
    private PointF[] mStartCorners;
    /**
     * The two opposite corners resize works on: top-left and bottom-right, or top-right and
     * bottom-left for those two handles.
     */
    private PointF[] mEditedCorners;
    /**
     * Unit vector of the item axis that the grabbed handle drags along, set in setTouchHandle.
     */
    private Vector2 mResizeDirectionVector;
    private float mStartRotationAngle;
    private float mStartRotationTouchAngle;
    /**
     * Reused buffer; after resize it holds the touch offset projected onto the resize axis, which
     * snap adds back to mTouchStart to replay the drag.
     */
    private Vector2 mCurrentTouchOffset = new Vector2(0f, 0f);
    private Vector2 mSnapVector;

    /**
     * Pixel sizes loaded by initDimensions; until it runs they are zero, which collapses the
     * handles and the hit radius.
     */
    private int mAnchorDotRadius;
    private int mAnchorDotBackgroundRadius;
    private int mRotateHandleOffset;

    public abstract ProjectPageItemInterface getProjectPageItem();
    public abstract void draw(Canvas canvas, PaintProviderInterface paintProviderInterface, boolean selectionMode);

    public abstract void invalidateBounds();

    /**
     * Rotates the canvas into the item's frame, so handle points are computed unrotated here,
     * unlike in hit-testing. Each shape is stroked twice, first with the dashed back paint and
     * then with the dashed paint on top.
     */
    public void drawFreeEditingOutline(Canvas canvas, Rect itemsClipBounds, PaintProviderInterface paintProviderInterface, PathEffect dashPathEffect) {
        canvas.save();
        if (rotateAngle != 0f) {
            canvas.rotate(rotateAngle, dstRect.centerX(), dstRect.centerY());
        }
        paintProviderInterface.setDashPathEffect(dashPathEffect);
        canvas.drawRect(dstRect, paintProviderInterface.getDashedBackPaint());
        canvas.drawRect(dstRect, paintProviderInterface.getFreeEditingDashedPaint());

        // The connector runs from the item's edge to the rotation knob, on whichever side
        // calculateHandlePoint found room.
        PointF rotationStartPoint = calculateHandlePoint(canvas, itemsClipBounds, new PointF(), Handle.ROTATION_START, false);
        PointF rotationPoint = calculateHandlePoint(canvas, itemsClipBounds, new PointF(), Handle.ROTATION, false);
        canvas.drawLine(rotationStartPoint.x, rotationStartPoint.y, rotationPoint.x, rotationPoint.y, paintProviderInterface.getDashedBackPaint());
        canvas.drawLine(rotationStartPoint.x, rotationStartPoint.y, rotationPoint.x, rotationPoint.y, paintProviderInterface.getFreeEditingDashedPaint());
        drawAnchorPoint(canvas, paintProviderInterface, rotationPoint);

        // The loop overwrites the start point's object, which does not affect the connector
        // because that line has already been drawn.
        PointF currentPoint = rotationStartPoint;
        Handle[] handles = {Handle.TOP, Handle.TOP_LEFT, Handle.TOP_RIGHT, Handle.LEFT, Handle.RIGHT,
                Handle.BOTTOM, Handle.BOTTOM_LEFT, Handle.BOTTOM_RIGHT, Handle.ROTATION};
        for (Handle handle : handles) {
            currentPoint = calculateHandlePoint(canvas, itemsClipBounds, currentPoint, handle, false);
            drawAnchorPoint(canvas, paintProviderInterface, currentPoint);
        }
        // Restoring undoes the rotation so that whatever is drawn next is not rotated with this
        // item.
        canvas.restore();
    }

    /**
     * Draws the same rotated, double-stroked frame as the free-editing outline, but without
     * handles.
     */
    public void drawSelectedOutline(Canvas canvas, PaintProviderInterface paintProviderInterface, PathEffect dashPathEffect) {
        canvas.save();
        if (rotateAngle != 0f) {
            canvas.rotate(rotateAngle, dstRect.centerX(), dstRect.centerY());
        }
        paintProviderInterface.setDashPathEffect(dashPathEffect);
        canvas.drawRect(dstRect, paintProviderInterface.getDashedBackPaint());
        canvas.drawRect(dstRect, paintProviderInterface.getDashedPaint());
        canvas.restore();
    }

    public void drawTargetedOutline(Canvas canvas, PaintProviderInterface paintProviderInterface) {
        canvas.save();
        if (rotateAngle != 0f) {
            canvas.rotate(rotateAngle, dstRect.centerX(), dstRect.centerY());
        }
        canvas.drawRect(dstRect, paintProviderInterface.getItemTargetedStrokePaint());
        canvas.restore();
    }

    /**
     * Returns the first handle, in array order, whose center lies within twice the anchor
     * background radius of (x, y), or null when none does. On small items the hit circles overlap
     * and the earlier handle wins. Handle points are rotated here because touch coordinates are
     * not in the rotated canvas frame.
     */
    public Handle findTouchHandle(Canvas canvas, Rect itemsClipBounds, float x, float y) {
        Handle[] handles = {Handle.TOP, Handle.TOP_LEFT, Handle.TOP_RIGHT, Handle.LEFT, Handle.RIGHT,
                Handle.BOTTOM, Handle.BOTTOM_LEFT, Handle.BOTTOM_RIGHT, Handle.ROTATION};
        // Example: a background radius of 10 gives a 20 px hit radius, compared as 400 against the
        // squared distance so no square root is needed.
        final int rAnchor = mAnchorDotBackgroundRadius * 2;
        final int rAnchorSq = rAnchor * rAnchor;
        PointF current = new PointF(x, y);
        PointF handlePoint = new PointF();
        for (Handle handle : handles) {
            handlePoint = calculateHandlePoint(canvas, itemsClipBounds, handlePoint, handle, true);
            float dx = Math.abs(handlePoint.x - current.x);
            float dy = Math.abs(handlePoint.y - current.y);
            if (dx * dx + dy * dy <= rAnchorSq) {
                return handle;
            }
        }
        return null;
    }

    /**
     * Writes the handle's position into output and returns it. itemsClipBounds shifts dstRect into
     * canvas coordinates for the room checks. The rotation knob goes right, else left, else below,
     * else above, taking the first side with at least minOffset of room. With no room anywhere it
     * sits inside the item above its bottom edge. The room checks ignore rotation.
     */
    private PointF calculateHandlePoint(Canvas canvas, Rect itemsClipBounds, PointF output, Handle handle,
                                       boolean touchHandle) {
        // Example: an offset of 40 and a background radius of 10 give 70; with right 900, clip
        // left 50 and canvas width 1080, 900 + 50 + 70 = 1020 < 1080, so the knob sits at right +
        // 40.
        int minOffset = mRotateHandleOffset + 3 * mAnchorDotBackgroundRadius;
        switch (handle) {
            case TOP:
                output.set(dstRect.centerX(), dstRect.top);
                break;
            case TOP_LEFT:
                output.set(dstRect.left, dstRect.top);
                break;
            case TOP_RIGHT:
                output.set(dstRect.right, dstRect.top);
                break;
            case LEFT:
                output.set(dstRect.left, dstRect.centerY());
                break;
            case RIGHT:
                output.set(dstRect.right, dstRect.centerY());
                break;
            case BOTTOM:
                output.set(dstRect.centerX(), dstRect.bottom);
                break;
            case BOTTOM_LEFT:
                output.set(dstRect.left, dstRect.bottom);
                break;
            case BOTTOM_RIGHT:
                output.set(dstRect.right, dstRect.bottom);
                break;
            case ROTATION_START:
                if (dstRect.right + itemsClipBounds.left + minOffset < canvas.getWidth()) {
                    output.set(dstRect.right, dstRect.centerY());
                } else if (dstRect.left + itemsClipBounds.left - minOffset > 0) {
                    output.set(dstRect.left, dstRect.centerY());
                } else if (dstRect.bottom + itemsClipBounds.top + minOffset < canvas.getHeight()) {
                    output.set(dstRect.centerX(), dstRect.bottom);
                } else if (dstRect.top + itemsClipBounds.top - minOffset > 0) {
                    output.set(dstRect.centerX(), dstRect.top);
                } else {
                    output.set(dstRect.centerX(), dstRect.bottom);
                }
                break;
            case ROTATION:
                if (dstRect.right + itemsClipBounds.left + minOffset < canvas.getWidth()) {
                    output.set(dstRect.right + mRotateHandleOffset, dstRect.centerY());
                } else if (dstRect.left + itemsClipBounds.left - minOffset > 0) {
                    output.set(dstRect.left - mRotateHandleOffset, dstRect.centerY());
                } else if (dstRect.bottom + itemsClipBounds.top + minOffset < canvas.getHeight()) {
                    output.set(dstRect.centerX(), dstRect.bottom + mRotateHandleOffset);
                } else if (dstRect.top + itemsClipBounds.top - minOffset > 0) {
                    output.set(dstRect.centerX(), dstRect.top - mRotateHandleOffset);
                } else {
                    output.set(dstRect.centerX(), dstRect.bottom - mRotateHandleOffset);
                }
                break;
        }

        // Only hit-testing rotates the point; drawing has already rotated the canvas, and rotating
        // again would place the handles at twice the angle.
        if (touchHandle) {
            if (rotateAngle % 360f != 0f) {
                calculateRotatedPoint(dstRect, output, rotateAngle);
            }
        }

        return output;
    }

    public void initDimensions(Resources resources) {
        mAnchorDotRadius = resources.getDimensionPixelSize(R.dimen.editor_anchor_dot_radius);
        mAnchorDotBackgroundRadius = resources.getDimensionPixelSize(R.dimen.editor_anchor_dot_background_radius);
        mRotateHandleOffset = resources.getDimensionPixelSize(R.dimen.editor_rotate_handle_offset);
    }

    /**
     * The ROTATION handle turns the item; every other handle resizes it.
     */
    public void moveHandle(float x, float y) {
        if (mTouchHandle == Handle.ROTATION) {
            rotate(x, y);
        } else {
            resize(x, y);
        }
        invalidateBounds();
    }

    /**
     * Starts a drag; null clears the handle but keeps the earlier drag state. Corners are captured
     * in screen space by rotating them about the current center, so resize works on them in the
     * same space as the touch points.
     */
    public void setTouchHandle(Handle touchHandle, float x, float y) {
        mTouchHandle = touchHandle;
        if (mTouchHandle == null) {
            return;
        }

        mTouchStart = new PointF(x, y);
        mStartCorners = new PointF[]{
                calculateRotatedPoint(dstRect, new PointF(dstRect.left, dstRect.top), rotateAngle),
                calculateRotatedPoint(dstRect, new PointF(dstRect.right, dstRect.top), rotateAngle),
                calculateRotatedPoint(dstRect, new PointF(dstRect.left, dstRect.bottom), rotateAngle),
                calculateRotatedPoint(dstRect, new PointF(dstRect.right, dstRect.bottom), rotateAngle)
        };
        mEditedCorners = new PointF[]{new PointF(), new PointF()};

        // The axis follows the item's rotation: TOP and BOTTOM use top-left to bottom-left, LEFT
        // and RIGHT use top-left to top-right, and the corners use their diagonal, so a drag
        // counts only along that axis.
        switch (mTouchHandle) {
            case TOP:
            case BOTTOM:
                mResizeDirectionVector = new Vector2(mStartCorners[2].x - mStartCorners[0].x, mStartCorners[2].y - mStartCorners[0].y);
                break;
            case TOP_LEFT:
            case BOTTOM_RIGHT:
                mResizeDirectionVector = new Vector2(mStartCorners[3].x - mStartCorners[0].x, mStartCorners[3].y - mStartCorners[0].y);
                break;
            case TOP_RIGHT:
            case BOTTOM_LEFT:
                mResizeDirectionVector = new Vector2(mStartCorners[1].x - mStartCorners[2].x, mStartCorners[1].y - mStartCorners[2].y);
                break;
            case LEFT:
            case RIGHT:
                mResizeDirectionVector = new Vector2(mStartCorners[1].x - mStartCorners[0].x, mStartCorners[1].y - mStartCorners[0].y);
                break;
            case ROTATION:
                // Rotation is tracked as a change from these two start angles, so where the grab
                // point sits relative to the knob causes no jump.
                mStartRotationAngle = rotateAngle;
                mStartRotationTouchAngle = calculateAngle(x, y, dstRect.centerX(), dstRect.centerY());
                break;
        }

        // Normalized so that resize can scale it to the projected distance.
        if (mResizeDirectionVector != null) {
            mResizeDirectionVector.normalize();
        }
    }

    /**
     * Rotates cornerPoint in place about itemFrame's center by angle degrees with the standard
     * rotation matrix, and returns the same object. In Android's y-down coordinates a positive
     * angle turns clockwise, matching Canvas.rotate; for example, center (0,0), point (10,0) and
     * 90 degrees give (0,10).
     */
    public static PointF calculateRotatedPoint(RectF itemFrame, PointF cornerPoint, float angle) {
        float rotationSin = (float) Math.sin(Math.toRadians(angle));
        float rotationCos = (float) Math.cos(Math.toRadians(angle));
        cornerPoint.offset(-itemFrame.centerX(), -itemFrame.centerY());
        cornerPoint.set(cornerPoint.x * rotationCos - cornerPoint.y * rotationSin, cornerPoint.x * rotationSin + cornerPoint.y * rotationCos);
        cornerPoint.offset(itemFrame.centerX(), itemFrame.centerY());
        return cornerPoint;
    }

    /**
     * atan2 is measured from the touch toward the center, a constant half-turn from
     * center-to-touch that cancels in the difference. One wrap keeps the result within 0..360 when
     * rotateAngle started there, since atan2 differences stay within ±360. For example, start 350,
     * start touch 10 and touch 40 give 380, stored as 20.
     */
    private void rotate(float x, float y) {
        float touchAngle = calculateAngle(x, y, dstRect.centerX(), dstRect.centerY());
        float changedRotation = mStartRotationAngle + touchAngle - mStartRotationTouchAngle;
        if (changedRotation < 0f) {
            changedRotation += 360f;
        } else if (changedRotation > 360f) {
            changedRotation -= 360f;
        }
        rotateAngle = changedRotation;
    }

    private void resize(float x, float y) {
        // Returns when no drag has recorded start corners.
        if (mStartCorners == null) {
            return;
        }

        mCurrentTouchOffset.set(x - mTouchStart.x, y - mTouchStart.y);

        // Takes the scalar projection of the finger's movement onto the resize axis, so sideways
        // motion is ignored, then rebuilds the offset along that axis. Example: rect 100,100 to
        // 300,200 with BOTTOM_RIGHT has axis (200,100), about (0.894, 0.447) normalized; a move of
        // (20, 0) projects to 17.9 and becomes about (16, 8), so the bottom-right corner goes to
        // (316, 208).
        float touchDistance = (float) Math.cos(mCurrentTouchOffset.angleRadians(mResizeDirectionVector)) * mCurrentTouchOffset.length();
        mCurrentTouchOffset.set(mResizeDirectionVector);
        mCurrentTouchOffset.setLength(touchDistance);

        switch (mTouchHandle) {
            default:
                mEditedCorners[0].set(mStartCorners[0].x, mStartCorners[0].y);
                mEditedCorners[1].set(mStartCorners[3].x, mStartCorners[3].y);
                break;
            case TOP_RIGHT:
            case BOTTOM_LEFT:
                mEditedCorners[0].set(mStartCorners[1].x, mStartCorners[1].y);
                mEditedCorners[1].set(mStartCorners[2].x, mStartCorners[2].y);
                break;
        }

        // Top-side handles and LEFT move the first corner of the pair and the others move the
        // second, so the opposite corner stays anchored.
        switch (mTouchHandle) {
            case TOP:
            case TOP_LEFT:
            case TOP_RIGHT:
            case LEFT:
                mEditedCorners[0].offset(mCurrentTouchOffset.x, mCurrentTouchOffset.y);
                break;
            case RIGHT:
            case BOTTOM:
            case BOTTOM_LEFT:
            case BOTTOM_RIGHT:
                mEditedCorners[1].offset(mCurrentTouchOffset.x, mCurrentTouchOffset.y);
                break;
        }

        // Only this rectangle's center matters: it is the midpoint of the two diagonal corners,
        // which is the new item center, and un-rotating both corners about it yields axis-aligned
        // corners. Its bounds are overwritten below.
        RectF editedBounds = new RectF(0f, 0f, mEditedCorners[0].x + mEditedCorners[1].x,
                mEditedCorners[0].y + mEditedCorners[1].y);

        boolean isRotate = rotateAngle % 360f != 0f;
        if (isRotate) {
            for (PointF editedCorner : mEditedCorners) {
                calculateRotatedPoint(editedBounds, editedCorner, -rotateAngle);
            }
        }

        // For the top-right/bottom-left pair, the first corner gives top and right and the second
        // gives bottom and left.
        switch (mTouchHandle) {
            case TOP_RIGHT:
            case BOTTOM_LEFT:
                editedBounds.top = mEditedCorners[0].y;
                editedBounds.right = mEditedCorners[0].x;
                editedBounds.bottom = mEditedCorners[1].y;
                editedBounds.left = mEditedCorners[1].x;
                break;
            default:
                editedBounds.top = mEditedCorners[0].y;
                editedBounds.left = mEditedCorners[0].x;
                editedBounds.bottom = mEditedCorners[1].y;
                editedBounds.right = mEditedCorners[1].x;
        }

        // A size below the minimum is dropped, so dstRect keeps its value from the last accepted
        // move.
        if (checkMinimumSize(editedBounds)) {
            dstRect.set(editedBounds);
        }
    }

    /**
     * The minimum is twice the anchor background radius. Only edges the handle moves are checked:
     * side handles check one axis and corners check both, and crossing the opposite edge also
     * fails. Example: radius 10 gives 20, so LEFT dragged to left 100 with right 115 fails because
     * 100 > 95.
     */
    private boolean checkMinimumSize(RectF bounds) {
        boolean validNewSize = true;

        int minSize = 2 * mAnchorDotBackgroundRadius;
        switch (mTouchHandle) {
            case TOP_LEFT:
            case LEFT:
            case BOTTOM_LEFT:
                if (bounds.left > bounds.right - minSize) {
                    validNewSize = false;
                }
                break;
            case TOP_RIGHT:
            case RIGHT:
            case BOTTOM_RIGHT:
                if (bounds.right < bounds.left + minSize) {
                    validNewSize = false;
                }
                break;
        }
        switch (mTouchHandle) {
            case TOP:
            case TOP_LEFT:
            case TOP_RIGHT:
                if (bounds.top > bounds.bottom - minSize) {
                    validNewSize = false;
                }
                break;
            case BOTTOM:
            case BOTTOM_LEFT:
            case BOTTOM_RIGHT:
                if (bounds.bottom < bounds.top + minSize) {
                    validNewSize = false;
                }
                break;
        }

        return validNewSize;
    }

    private float calculateAngle(float x1, float y1, float centerX, float centerY) {
        return (float) Math.toDegrees(calculateAngleRadians(x1, y1, centerX, centerY));
    }

    private double calculateAngleRadians(float x1, float y1, float centerX, float centerY) {
        return Math.atan2(centerY - y1, centerX - x1);
    }

    /**
     * White fill and outline at the background radius come first, then the smaller dot on top, so
     * the dot stays visible.
     */
    private void drawAnchorPoint(Canvas canvas, PaintProviderInterface paintProviderInterface, PointF anchorPos) {
        canvas.drawCircle(anchorPos.x, anchorPos.y, mAnchorDotBackgroundRadius, paintProviderInterface.getWhitePaint());
        canvas.drawCircle(anchorPos.x, anchorPos.y, mAnchorDotBackgroundRadius, paintProviderInterface.getAnchorDotOutlinePaint());
        canvas.drawCircle(anchorPos.x, anchorPos.y, mAnchorDotRadius, paintProviderInterface.getAnchorDotPaint());
    }

    public abstract ProjectPageItemInterface loadProjectPageItem(DaoSession daoSession);

    public Handle getTouchHandle() {
        return mTouchHandle;
    }

    public abstract Type getType();

    /**
     * Expects a drag in progress with at least one resize done, since it reads mTouchStart and the
     * projected mCurrentTouchOffset. With no handle, the summed snap offsets move the whole item.
     * A side handle replays the last projected touch point plus the snap offset through resize,
     * which projects it onto the axis again.
     */
    public void snap(Vector2 snapHorizontal, Vector2 snapVertical) {
        if (mTouchHandle == Handle.ROTATION) {
            return;
        }

        if (mSnapVector == null) {
            mSnapVector = new Vector2(0f, 0f);
        }
        if (mTouchHandle == null) {
            mSnapVector.set(snapHorizontal).add(snapVertical);
            dstRect.offset(mSnapVector.x, mSnapVector.y);
        } else if (Handle.Constants.SIDES.contains(mTouchHandle)) {
            mSnapVector.set(snapHorizontal).add(snapVertical);
            resize(mCurrentTouchOffset.x + mTouchStart.x + mSnapVector.x, mCurrentTouchOffset.y + mTouchStart.y + mSnapVector.y);
        } else if (Handle.Constants.EDGES.contains(mTouchHandle)) {
            // A corner moves along its diagonal, so the step length is set so that its component
            // along the chosen snap direction equals that snap's length. The horizontal snap is
            // used unless it is empty or a non-empty vertical one is shorter; ties go horizontal.
            // Example: a 45-degree diagonal and a horizontal snap of 10 give 10 / cos 45° ≈ 14.1,
            // which moves x by 10.
            mSnapVector.set(mResizeDirectionVector);
            if (!snapHorizontal.isEmpty() &&
                    (snapVertical.isEmpty() || !(snapVertical.length() < snapHorizontal.length()))) {
                mSnapVector.setLength((float) (snapHorizontal.length() / Math.cos(mSnapVector.angleRadians() - snapHorizontal.angleRadians())));
            } else {
                mSnapVector.setLength((float) (snapVertical.length() / Math.cos(mSnapVector.angleRadians() - snapVertical.angleRadians())));
            }
            resize(mCurrentTouchOffset.x + mTouchStart.x + mSnapVector.x, mCurrentTouchOffset.y + mTouchStart.y + mSnapVector.y);
        }
        invalidateBounds();
    }

    /**
     * Builds the rotated outline as a JTS polygon with no holes, with corners in ring order
     * top-left, top-right, bottom-right, bottom-left. A non-null offsetRect shifts a copy of
     * dstRect by its left and top and leaves dstRect untouched; rotating about the shifted copy's
     * center gives the same shape, shifted.
     */
    public Polygon toPolygon(Rect offsetRect) {
        // Four corners plus a repeat of the first, because a JTS linear ring must be closed.
        Coordinate[] resultCoords = new Coordinate[4 + 1];
        GeometryFactory geometryFactory = JtsUtils.getGeometryFactory();
        RectF r;
        if (offsetRect != null) {
            r = new RectF(dstRect);
            r.offset(offsetRect.left, offsetRect.top);
        } else {
            r = dstRect;
        }

        PointF firstCorner = calculateRotatedPoint(r, new PointF(r.left, r.top), rotateAngle);
        resultCoords[0] = new Coordinate(firstCorner.x, firstCorner.y);
        PointF cornerPoint = calculateRotatedPoint(r, new PointF(r.right, r.top), rotateAngle);
        resultCoords[1] = new Coordinate(cornerPoint.x, cornerPoint.y);
        cornerPoint = calculateRotatedPoint(r, new PointF(r.right, r.bottom), rotateAngle);
        resultCoords[2] = new Coordinate(cornerPoint.x, cornerPoint.y);
        cornerPoint = calculateRotatedPoint(r, new PointF(r.left, r.bottom), rotateAngle);
        resultCoords[3] = new Coordinate(cornerPoint.x, cornerPoint.y);
        // the ring is closed by repeating the first corner
        resultCoords[resultCoords.length - 1] = new Coordinate(firstCorner.x, firstCorner.y);

        return geometryFactory.createPolygon(
                geometryFactory.createLinearRing(resultCoords),
                new LinearRing[0]);
    }

    /**
     * True only when all four rotated corners lie within 0..width by 0..height, checked one at a
     * time and stopping at the first corner outside. RectF.contains includes the left and top
     * edges but excludes the right and bottom, so a corner exactly at width or height fails.
     */
    public boolean within(float width, float height) {
        RectF result = new RectF(0, 0, width, height);

        PointF cornerPoint = calculateRotatedPoint(dstRect, new PointF(dstRect.left, dstRect.top), rotateAngle);
        if (!result.contains(cornerPoint.x, cornerPoint.y)) {
            return false;
        }
        cornerPoint = calculateRotatedPoint(dstRect, new PointF(dstRect.right, dstRect.top), rotateAngle);
        if (!result.contains(cornerPoint.x, cornerPoint.y)) {
            return false;
        }
        cornerPoint = calculateRotatedPoint(dstRect, new PointF(dstRect.left, dstRect.bottom), rotateAngle);
        if (!result.contains(cornerPoint.x, cornerPoint.y)) {
            return false;
        }
        cornerPoint = calculateRotatedPoint(dstRect, new PointF(dstRect.right, dstRect.bottom), rotateAngle);
        return result.contains(cornerPoint.x, cornerPoint.y);
    }
}
