/*
 * Forwards each overridden Canvas call to a delegate Canvas that setCanvas can swap, so drawing
 * code written against Canvas can be pointed at a different target without changes. The wrapper's
 * own base Canvas comes from the implicit no-arg super constructor and holds no bitmap. Any Canvas
 * method without an override here acts on that base state rather than on the delegate. Matrix,
 * clip and save stack all live in the delegate. isHardwareAccelerated is the only override that
 * answers on its own instead of forwarding.
 */
package com.obvibex.photoservice.rendering;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class CanvasWrapper extends Canvas {

    /**
     * Receives every forwarded call; while it is null, any forwarded call throws
     * NullPointerException.
     */
    private Canvas canvas;

    public CanvasWrapper(Canvas canvas) {
        setCanvas(canvas);
    }

    /**
     * Swapping the delegate mid-draw leaves saves made on the old canvas pending there, and later
     * restore or restoreToCount calls act on the new canvas's save stack instead.
     */
    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    /**
     * RequiresApi makes lint demand an API 26 (Android O) check at call sites; clipOutRect
     * subtracts the rectangle from the clip, the inverse of clipRect.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean clipOutRect(@NonNull RectF rect) {
        return canvas.clipOutRect(rect);
    }

    /**
     * The Region.Op overloads pass the op straight through; from API 28 the platform accepts only
     * INTERSECT and DIFFERENCE here and throws IllegalArgumentException for other ops.
     */
    @Override
    public boolean clipPath(@NonNull Path path, @NonNull Region.Op op) {
        return canvas.clipPath(path, op);
    }

    @Override
    public boolean clipRect(@NonNull RectF rect, @NonNull Region.Op op) {
        return canvas.clipRect(rect, op);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean clipOutRect(@NonNull Rect rect) {
        return canvas.clipOutRect(rect);
    }

    @Override
    public boolean clipPath(@NonNull Path path) {
        return canvas.clipPath(path);
    }

    @Override
    public boolean clipRect(@NonNull Rect rect, @NonNull Region.Op op) {
        return canvas.clipRect(rect, op);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean clipOutRect(float v, float v1, float v2, float v3) {
        return canvas.clipOutRect(v, v1, v2, v3);
    }

    @Override
    public boolean clipRect(@NonNull RectF rect) {
        return canvas.clipRect(rect);
    }

    @Override
    public boolean clipRect(float v, float v1, float v2, float v3, @NonNull Region.Op op) {
        return canvas.clipRect(v, v1, v2, v3, op);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean clipOutRect(int i, int i1, int i2, int i3) {
        return canvas.clipOutRect(i, i1, i2, i3);
    }

    @Override
    public boolean clipRect(@NonNull Rect rect) {
        return canvas.clipRect(rect);
    }

    @Override
    public boolean clipRect(float v, float v1, float v2, float v3) {
        return canvas.clipRect(v, v1, v2, v3);
    }

    @Override
    public boolean clipRect(int i, int i1, int i2, int i3) {
        return canvas.clipRect(i, i1, i2, i3);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean clipOutPath(@NonNull Path path) {
        return canvas.clipOutPath(path);
    }

    /**
     * Pre-multiplies the delegate's current matrix, so later draws are transformed by this matrix
     * first and then by whatever was already set.
     */
    @Override
    public void concat(@Nullable Matrix matrix) {
        canvas.concat(matrix);
    }

    /**
     * Each of the four ints is one 0-255 channel, in alpha, red, green, blue order, and the fill
     * covers the delegate's whole clip.
     */
    @Override
    public void drawARGB(int i, int i1, int i2, int i3) {
        canvas.drawARGB(i, i1, i2, i3);
    }

    /**
     * The arguments are bounds, start angle and sweep angle in degrees, then whether to close the
     * arc through the center as a wedge.
     */
    @Override
    public void drawArc(@NonNull RectF rect, float v, float v1, boolean b, @NonNull Paint paint) {
        canvas.drawArc(rect, v, v1, b, paint);
    }

    @Override
    public void drawArc(float v, float v1, float v2, float v3, float v4, float v5, boolean b, @NonNull Paint paint) {
        canvas.drawArc(v, v1, v2, v3, v4, v5, b, paint);
    }

    @Override
    public void drawBitmap(@NonNull Bitmap bitmap, @NonNull Matrix matrix, @Nullable Paint paint) {
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public void drawBitmap(@NonNull Bitmap bitmap, float v, float v1, @Nullable Paint paint) {
        canvas.drawBitmap(bitmap, v, v1, paint);
    }

    @Override
    public void drawBitmap(@NonNull Bitmap bitmap, @Nullable Rect rect, @NonNull RectF rect1, @Nullable Paint paint) {
        canvas.drawBitmap(bitmap, rect, rect1, paint);
    }

    @Override
    public void drawBitmap(@NonNull Bitmap bitmap, @Nullable Rect rect, @NonNull Rect rect1, @Nullable Paint paint) {
        canvas.drawBitmap(bitmap, rect, rect1, paint);
    }

    /**
     * The int[] overloads draw raw ARGB pixels: i is the start offset and i1 the row stride in the
     * array, then come x, y, width, height and whether alpha is honored.
     */
    @Override
    public void drawBitmap(@NonNull int[] ints, int i, int i1, int i2, int i3, int i4, int i5, boolean b, @Nullable Paint paint) {
        canvas.drawBitmap(ints, i, i1, i2, i3, i4, i5, b, paint);
    }

    @Override
    public void drawBitmap(@NonNull int[] ints, int i, int i1, float v, float v1, int i2, int i3, boolean b, @Nullable Paint paint) {
        canvas.drawBitmap(ints, i, i1, v, v1, i2, i3, b, paint);
    }

    /**
     * Warps the bitmap over a grid of i by i1 cells. floats must hold (i+1)*(i1+1) x,y pairs after
     * offset i2, so a 2 by 1 mesh needs 3*2*2 = 12 values, and a non-null ints needs one color per
     * vertex starting at i3.
     */
    @Override
    public void drawBitmapMesh(@NonNull Bitmap bitmap, int i, int i1, @NonNull float[] floats, int i2, @Nullable int[] ints, int i3, @Nullable Paint paint) {
        canvas.drawBitmapMesh(bitmap, i, i1, floats, i2, ints, i3, paint);
    }

    @Override
    public void drawCircle(float v, float v1, float v2, @NonNull Paint paint) {
        canvas.drawCircle(v, v1, v2, paint);
    }

    /**
     * The single-argument form blends the color with SRC_OVER; the overload lets the caller choose
     * the PorterDuff mode, such as CLEAR to wipe the clip.
     */
    @Override
    public void drawColor(int i) {
        canvas.drawColor(i);
    }

    @Override
    public void drawColor(int i, @NonNull PorterDuff.Mode mode) {
        canvas.drawColor(i, mode);
    }

    @Override
    public void drawLine(float v, float v1, float v2, float v3, @NonNull Paint paint) {
        canvas.drawLine(v, v1, v2, v3, paint);
    }

    /**
     * Each line takes four values x0, y0, x1, y1, so with offset i and count i1 the count should
     * be a multiple of four; i = 0 and i1 = 8 draws two lines.
     */
    @Override
    public void drawLines(@NonNull float[] floats, int i, int i1, @NonNull Paint paint) {
        canvas.drawLines(floats, i, i1, paint);
    }

    @Override
    public void drawLines(@NonNull float[] floats, @NonNull Paint paint) {
        canvas.drawLines(floats, paint);
    }

    @Override
    public void drawOval(@NonNull RectF rect, @NonNull Paint paint) {
        canvas.drawOval(rect, paint);
    }

    @Override
    public void drawOval(float v, float v1, float v2, float v3, @NonNull Paint paint) {
        canvas.drawOval(v, v1, v2, v3, paint);
    }

    @Override
    public void drawPaint(@NonNull Paint paint) {
        canvas.drawPaint(paint);
    }

    @Override
    public void drawPath(@NonNull Path path, @NonNull Paint paint) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void drawPicture(@NonNull Picture picture) {
        canvas.drawPicture(picture);
    }

    @Override
    public void drawPicture(@NonNull Picture picture, @NonNull RectF rect) {
        canvas.drawPicture(picture, rect);
    }

    @Override
    public void drawPicture(@NonNull Picture picture, @NonNull Rect rect) {
        canvas.drawPicture(picture, rect);
    }

    @Override
    public void drawPoint(float v, float v1, @NonNull Paint paint) {
        canvas.drawPoint(v, v1, paint);
    }

    /**
     * Points are x,y pairs, two floats each; in the offset form i is where reading starts and i1
     * is how many floats are used.
     */
    @Override
    public void drawPoints(@NonNull float[] floats, @NonNull Paint paint) {
        canvas.drawPoints(floats, paint);
    }

    @Override
    public void drawPoints(float[] floats, int i, int i1, @NonNull Paint paint) {
        canvas.drawPoints(floats, i, i1, paint);
    }

    /**
     * floats gives one x,y pair per drawn char, so five characters need ten values.
     */
    @Override
    public void drawPosText(@NonNull String s, @NonNull float[] floats, @NonNull Paint paint) {
        canvas.drawPosText(s, floats, paint);
    }

    @Override
    public void drawPosText(@NonNull char[] chars, int i, int i1, @NonNull float[] floats, @NonNull Paint paint) {
        canvas.drawPosText(chars, i, i1, floats, paint);
    }

    @Override
    public void drawRGB(int i, int i1, int i2) {
        canvas.drawRGB(i, i1, i2);
    }

    @Override
    public void drawRect(@NonNull Rect rect, @NonNull Paint paint) {
        canvas.drawRect(rect, paint);
    }

    @Override
    public void drawRect(@NonNull RectF rect, @NonNull Paint paint) {
        canvas.drawRect(rect, paint);
    }

    @Override
    public void drawRect(float v, float v1, float v2, float v3, @NonNull Paint paint) {
        canvas.drawRect(v, v1, v2, v3, paint);
    }

    @Override
    public void drawRoundRect(@NonNull RectF rect, float v, float v1, @NonNull Paint paint) {
        canvas.drawRoundRect(rect, v, v1, paint);
    }

    @Override
    public void drawRoundRect(float v, float v1, float v2, float v3, float v4, float v5, @NonNull Paint paint) {
        canvas.drawRoundRect(v, v1, v2, v3, v4, v5, paint);
    }

    @Override
    public void drawText(@NonNull String s, float v, float v1, @NonNull Paint paint) {
        canvas.drawText(s, v, v1, paint);
    }

    @Override
    public void drawText(@NonNull String s, int i, int i1, float v, float v1, @NonNull Paint paint) {
        canvas.drawText(s, i, i1, v, v1, paint);
    }

    @Override
    public void drawText(@NonNull CharSequence charSequence, int i, int i1, float v, float v1, @NonNull Paint paint) {
        canvas.drawText(charSequence, i, i1, v, v1, paint);
    }

    @Override
    public void drawText(@NonNull char[] chars, int i, int i1, float v, float v1, @NonNull Paint paint) {
        canvas.drawText(chars, i, i1, v, v1, paint);
    }

    @Override
    public void drawTextOnPath(@NonNull String s, @NonNull Path path, float v, float v1, @NonNull Paint paint) {
        canvas.drawTextOnPath(s, path, v, v1, paint);
    }

    @Override
    public void drawTextOnPath(@NonNull char[] chars, int i, int i1, @NonNull Path path, float v, float v1, @NonNull Paint paint) {
        canvas.drawTextOnPath(chars, i, i1, path, v, v1, paint);
    }

    /**
     * The arguments are the text, the start and end of the run, the wider context start and end
     * used for shaping, x, y, and whether the run is right to left.
     */
    @Override
    public void drawTextRun(@NonNull CharSequence charSequence, int i, int i1, int i2, int i3, float v, float v1, boolean b, @NonNull Paint paint) {
        canvas.drawTextRun(charSequence, i, i1, i2, i3, v, v1, b, paint);
    }

    @Override
    public void drawTextRun(@NonNull char[] chars, int i, int i1, int i2, int i3, float v, float v1, boolean b, @NonNull Paint paint) {
        canvas.drawTextRun(chars, i, i1, i2, i3, v, v1, b, paint);
    }

    /**
     * After the mode come the vertex count, the positions and their offset, optional texture
     * coords and offset, optional colors and offset, and an optional index array with its offset
     * and count, then the paint.
     */
    @Override
    public void drawVertices(@NonNull VertexMode vertexMode, int i, @NonNull float[] floats, int i1, @Nullable float[] floats1, int i2, @Nullable int[] ints, int i3, @Nullable short[] shorts, int i4, int i5, @NonNull Paint paint) {
        canvas.drawVertices(vertexMode, i, floats, i1, floats1, i2, ints, i3, shorts, i4, i5, paint);
    }

    /**
     * Fills rect with the delegate's clip bounds in its local coordinates and returns whether that
     * clip is non-empty.
     */
    public boolean getClipBounds(@Nullable Rect rect) {
        return canvas.getClipBounds(rect);
    }

    public int getDensity() {
        return canvas.getDensity();
    }

    @Nullable
    public DrawFilter getDrawFilter() {
        return canvas.getDrawFilter();
    }

    public int getHeight() {
        return canvas.getHeight();
    }

    /**
     * Copies the delegate's current matrix into the caller's matrix rather than returning a new
     * one.
     */
    public void getMatrix(@NonNull Matrix matrix) {
        canvas.getMatrix(matrix);
    }

    public int getMaximumBitmapHeight() {
        return canvas.getMaximumBitmapHeight();
    }

    public int getMaximumBitmapWidth() {
        return canvas.getMaximumBitmapWidth();
    }

    public int getSaveCount() {
        return canvas.getSaveCount();
    }

    public int getWidth() {
        return canvas.getWidth();
    }

    /**
     * Answers false whatever the delegate is, so callers that branch on this take their
     * software-canvas path.
     */
    public boolean isHardwareAccelerated() {
        return false;
    }

    public boolean isOpaque() {
        return canvas.isOpaque();
    }

    /**
     * Returns true when the area would lie fully outside the delegate's clip after its matrix is
     * applied, so callers can skip the draw; EdgeType AA rounds out for antialiased edges and BW
     * rounds to the nearest pixel.
     */
    public boolean quickReject(@NonNull RectF rect, @NonNull EdgeType edgeType) {
        return canvas.quickReject(rect, edgeType);
    }

    public boolean quickReject(@NonNull Path path, @NonNull EdgeType edgeType) {
        return canvas.quickReject(path, edgeType);
    }

    public boolean quickReject(float v, float v1, float v2, float v3, @NonNull EdgeType edgeType) {
        return canvas.quickReject(v, v1, v2, v3, edgeType);
    }

    /**
     * Pops one save from the delegate; a restore with no matching save can throw
     * IllegalStateException.
     */
    public void restore() {
        canvas.restore();
    }

    /**
     * Pass the count that save() or saveLayer returned before the matching draws; for example, if
     * save() returns 1, restoreToCount(1) drops back to the depth before that save.
     */
    public void restoreToCount(int i) {
        canvas.restoreToCount(i);
    }

    public void rotate(float v) {
        canvas.rotate(v);
    }

    public int save() {
        return canvas.save();
    }

    /**
     * Layers are drawn offscreen and composited onto the delegate at the matching restore, so a
     * paint's alpha or xfermode applies to the whole layer; the int in the longer overloads is the
     * legacy save-flags value.
     */
    public int saveLayer(@Nullable RectF rect, @Nullable Paint paint) {
        return canvas.saveLayer(rect, paint);
    }

    public int saveLayer(@Nullable RectF rect, @Nullable Paint paint, int i) {
        return canvas.saveLayer(rect, paint, i);
    }

    public int saveLayer(float v, float v1, float v2, float v3, @Nullable Paint paint) {
        return canvas.saveLayer(v, v1, v2, v3, paint);
    }

    public int saveLayer(float v, float v1, float v2, float v3, @Nullable Paint paint, int i) {
        return canvas.saveLayer(v, v1, v2, v3, paint, i);
    }

    /**
     * The alpha forms take a 0-255 alpha applied to the whole layer when it is restored; for
     * example, 128 makes the layer about half transparent.
     */
    public int saveLayerAlpha(@Nullable RectF rect, int i) {
        return canvas.saveLayerAlpha(rect, i);
    }

    public int saveLayerAlpha(@Nullable RectF rect, int i, int i1) {
        return canvas.saveLayerAlpha(rect, i, i1);
    }

    public int saveLayerAlpha(float v, float v1, float v2, float v3, int i) {
        return canvas.saveLayerAlpha(v, v1, v2, v3, i);
    }

    public int saveLayerAlpha(float v, float v1, float v2, float v3, int i, int i1) {
        return canvas.saveLayerAlpha(v, v1, v2, v3, i, i1);
    }

    public void scale(float v, float v1) {
        canvas.scale(v, v1);
    }

    /**
     * Retargets the delegate to a new bitmap, and getWidth and getHeight follow it because they
     * also forward.
     */
    public void setBitmap(@Nullable Bitmap bitmap) {
        canvas.setBitmap(bitmap);
    }

    public void setDensity(int i) {
        canvas.setDensity(i);
    }

    public void setDrawFilter(@Nullable DrawFilter drawFilter) {
        canvas.setDrawFilter(drawFilter);
    }

    /**
     * Replaces the delegate's matrix outright, unlike concat, scale, rotate, skew and translate,
     * which all pre-concatenate onto it.
     */
    public void setMatrix(@Nullable Matrix matrix) {
        canvas.setMatrix(matrix);
    }

    public void skew(float v, float v1) {
        canvas.skew(v, v1);
    }

    public void translate(float v, float v1) {
        canvas.translate(v, v1);
    }
}
