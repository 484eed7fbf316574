/*
 * Renders the text of a ProjectText inside the item's dstRect on the editor canvas.
 * invalidateBounds builds all drawing state from the text settings: the paint, a StaticLayout, the
 * aligned drawing origin, and, when the text does not fit, a bitmap of the overflowing text. draw
 * only uses that state, so dstRect must be set and invalidateBounds run before anything appears.
 * setText and setProjectText run invalidateBounds themselves.
 */
package com.obvibex.libs.core.model.themeeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.photoservice.font.FontManager;

import java.util.Locale;

public class TextEditorItem extends AEditorItem {

    /**
     * Private clone of the ProjectText. Edits go to this copy, not to the instance passed in.
     */
    private ProjectText projectText;
    private final TextPaint paint;
    /**
     * Shown by getText whenever there is no custom text.
     */
    public String defaultText = "";
    public StaticLayout textLayout;
    public Bitmap croppedOutput;
    public Point drawingPoint;
    /**
     * Multiplied together with upscaleFactor into the font size.
     */
    public float fontScaleFactor = 1.0f;
    /**
     * When true, invalidateBounds measures and positions the text but renders no croppedOutput
     * bitmap.
     */
    public boolean calculationsOnly;
    private Context context;
    public final Long projectTextId;

    public TextEditorItem(Context context, ProjectText projectText) {
        initDimensions(context.getResources());
        this.context = context;
        // Taken from the original before cloning. loadProjectPageItem reloads by this id.
        this.projectTextId = projectText.getId();
        this.zIndex = projectText.getZIndex();
        this.projectText = projectText.clone();
        // A null angle leaves rotateAngle at its inherited value.
        if (this.projectText.getRotateAngle() != null) {
            rotateAngle = this.projectText.getRotateAngle();
        }

        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setDither(true);

        drawingPoint = new Point();
    }

    @Override
    public void draw(Canvas canvas, PaintProviderInterface paintProvider, boolean onScreenRendering) {
        // textLayout stays null until invalidateBounds has run with a non-null dstRect.
        if (textLayout == null) {
            //not ready
            return;
        }

        //only draw customizable items with actual custom text
        if ((onScreenRendering) && (isCustomisable) && (!hasCustomText())) {
            return;
        }

        // Saving and restoring keeps the rotation and translation from affecting later drawing on
        // the same canvas.
        canvas.save();

        if (rotateAngle != 0) {
            canvas.rotate(rotateAngle, dstRect.centerX(), dstRect.centerY());
        }
        if (userInputIsValid) {
            // Text that fits is drawn straight from the layout, moved to the aligned origin
            // computed in invalidateBounds.
            canvas.translate(drawingPoint.x, drawingPoint.y);
            textLayout.draw(canvas);
        } else {
            // Text that does not fit is drawn as the pre-rendered bitmap scaled into dstRect and
            // outlined with the error paint. With upscaleFactor 2 and dstRect 100x50, a 200x100
            // bitmap is shrunk into 100x50.
            Rect rect = new Rect(0, 0, croppedOutput.getWidth(), croppedOutput.getHeight());
            canvas.drawBitmap(croppedOutput, rect, dstRect, null);
            canvas.drawRect(dstRect, paintProvider.getErrorOutlinePaint());
        }

        canvas.restore();
    }

    @Override
    public void invalidateBounds() {
        // Frees the previous bitmap before a new one may be created.
        if (croppedOutput != null) {
            croppedOutput.recycle();
            croppedOutput = null;
        }

        FontManager fontManager = FontManager.getInstance(context);
        paint.setColor(Color.parseColor(projectText.getColor()));
        // Example: size 12, fontScaleFactor 1 and upscaleFactor 2 give 24 px.
        paint.setTextSize(fontScaleFactor * upscaleFactor * projectText.getSize());
        paint.setTypeface(fontManager.getFont(projectText.getName(), projectText.getBold(), projectText.getItalic()));
        paint.setUnderlineText(projectText.getUnderline() != null && projectText.getUnderline());
        paint.setAntiAlias(true);

        // no bounds yet
        if (dstRect == null ) {
            return;
        }

        // Box in upscaled pixels, for example 2 × (100×50) = 200×100.
        Rect textBox = new Rect(0, 0, (int) (upscaleFactor * dstRect.width()), (int) (upscaleFactor * dstRect.height()));
        String align;
        // An explicit align wins; otherwise the style's safe align is used.
        if (this.projectText == null || this.projectText.getAlign() == null) {
            align = this.projectText.getStyle().getSafeAlign().toLowerCase(Locale.ROOT);
        } else {
            align = this.projectText.getAlign().toLowerCase(Locale.ROOT);
        }

        StaticLayout.Alignment layoutAlign;
        // Any unknown value falls back to centered.
        switch (align) {
            case "left":
                layoutAlign = Layout.Alignment.ALIGN_NORMAL;
                break;
            case "right":
                layoutAlign = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            case "center":
            default:
                layoutAlign = Layout.Alignment.ALIGN_CENTER;
                break;
        }

        // Wraps at the box width with no extra line spacing. The height can exceed the box.
        textLayout = new StaticLayout(getText(), paint, textBox.width(), layoutAlign, 1.0f, 0, false);

        int textBlockHeight = textLayout.getHeight();
        int textBlockWidth = textLayout.getWidth();

        //calculate text padding (center)
        Point padding = new Point();

        switch (align) {
            case "center":
            default:
                // StaticLayout reports the width it was given, so this comes to 0. Horizontal
                // alignment happens inside the layout through layoutAlign.
                padding.x = (textBox.width() - textBlockWidth) / 2;
                break;
        }

        String valign;
        if (this.projectText == null || this.projectText.getValign() == null) {
            valign = this.projectText.getStyle().getSafeValign().toLowerCase(Locale.ROOT);
        } else {
            valign = this.projectText.getValign().toLowerCase(Locale.ROOT);
        }
        switch (valign) {
            case "top":
                padding.y = 0;
                break;

            case "bottom":
                // Becomes negative when the text is taller than the box, which moves the origin
                // up.
                padding.y = textBox.height() - textBlockHeight;
                break;

            default:
            case "center":
                // Example: box height 100 and text height 60 give 20.
                padding.y = (textBox.height() - textBlockHeight) / 2;
                break;
        }

        // Converts the upscaled padding back to dstRect units. With top 10, padding 20 and
        // upscaleFactor 2, the result is 20.
        drawingPoint.x = Math.round(dstRect.left + (padding.x / upscaleFactor));
        drawingPoint.y = Math.round(dstRect.top + (padding.y / upscaleFactor));

        // A null text always counts as valid, so placeholder text is never flagged.
        userInputIsValid = projectText.getText() == null || textFits();
        if (!userInputIsValid && !calculationsOnly) {
            // The bitmap has the upscaled box size, so lines drawn beyond its bottom are cut off.
            croppedOutput = Bitmap.createBitmap(textBox.width(), textBox.height(), Bitmap.Config.ARGB_8888);
            Canvas textCanvas = new Canvas(croppedOutput);

            textLayout.draw(textCanvas);
        }
    }

    /**
     * Stores a clone, takes zIndex from the argument and lays the text out again.
     */
    public void setProjectText(ProjectText projectText) {
        this.projectText = projectText.clone();
        this.zIndex = projectText.getZIndex();
        invalidateBounds();
    }

    /**
     * Changes only the private copy.
     */
    public void setText(String text) {
        this.projectText.setText(text);
        invalidateBounds();
    }

    /**
     * The layout was built with this same width, so the height decides. Needs dstRect and
     * textLayout to be set.
     */
    public boolean textFits() {
        Rect textBox = new Rect(0, 0, (int) (upscaleFactor * dstRect.width()), (int) (upscaleFactor * dstRect.height()));

        return textLayout.getWidth() <= textBox.width()
                && textLayout.getHeight() <= textBox.height();
    }

    @Override
    public ProjectText loadProjectPageItem(DaoSession daoSession) {
        // Reads the stored database row by id, not the edited copy.
        return daoSession.getProjectTextDao().load(projectTextId);
    }

    @Override
    public ProjectPageItemInterface getProjectPageItem() {
        return getProjectText();
    }

    public ProjectText getProjectText() {
        return projectText;
    }

    public long getProjectTextId() {
        return projectText.getId();
    }

    public String getText() {
        // Empty text counts as not custom and yields defaultText.
        return hasCustomText() ? projectText.getText() : defaultText;
    }

    @Override
    public Type getType() {
        return Type.TEXT;
    }

    public boolean hasCustomText() {
        return projectText != null && projectText.getText() != null && projectText.getText().length() > 0;
    }

}
