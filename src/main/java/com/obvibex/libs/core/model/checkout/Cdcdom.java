package com.obvibex.libs.core.model.checkout;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.Xml;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvibex.libs.core.controller.ObvibexProductProvider;
import com.obvibex.libs.core.controller.logic.ProjectController;
import com.obvibex.libs.core.controller.logic.ProjectUploadDataController;
import com.obvibex.libs.core.controller.logic.ThemeProjectController;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.datamodel.xml.PageTemplate;
import com.obvibex.libs.core.datamodel.xml.ProjectImage;
import com.obvibex.libs.core.datamodel.xml.ProjectPage;
import com.obvibex.libs.core.datamodel.xml.ProjectText;
import com.obvibex.libs.core.math.Vector2;
import com.obvibex.libs.core.model.imageprovider.ImportedImageProvider;
import com.obvibex.libs.core.model.themeeditor.ProjectPageItemInterface;
import com.obvibex.libs.core.view.editor.BookletProjectPageManager;
import com.obvibex.libs.core.view.editor.BookletUploader;
import com.obvibex.photoservice.util.BitmapUtilities;
import com.obvibex.photoservice.util.UuidGenerator;

import java.io.IOException;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

/**
 * Utility class to generate cdcdom xml files.
 */
public class Cdcdom {
    /**
     * Create the correct xml string.
     * @param w The StringWriter that stores the string of the xml.
     * @param context Android context. Used to get the app version.
     * @return An XmlSerializer to write the xml.
     * @throws PackageManager.NameNotFoundException
     * @throws IOException
     */
    @NonNull
    private static XmlSerializer createXml(StringWriter w, Context context) throws PackageManager.NameNotFoundException, IOException {
        // An empty namespace writes every element and attribute without a prefix.
        final String nameSpace = "";
        XmlSerializer serializer = Xml.newSerializer();
        final PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        final String version = pInfo.versionName;
        // The declaration is written straight into the writer before output is attached, and
        // startDocument is never called, so this is the only declaration. Calling startDocument as
        // well would emit a second one.
        w.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
        serializer.setOutput(w);
        // The root element stays open. Every caller must finish with endXml, or the returned
        // string is incomplete.
        serializer.startTag(nameSpace, "DesignerProject");
        serializer.attribute(nameSpace,"version", version );

        return serializer;
    }

    /**
     * Ends the document. This function has to be called at the very end of the xml file.
     * @param serializer The XMLSerializer to write the xml.
     * @throws IOException
     */
    private static void endXml(XmlSerializer serializer) throws IOException {
        final String nameSpace = "";
        serializer.endTag(nameSpace, "DesignerProject");
        // endDocument closes any tags still open and flushes the serializer. It must come last,
        // before the writer is read.
        serializer.endDocument();
    }

    /**
     * Generate the cdcdom for a (theme) project.
     * @param context An Android context. Used to access the Android file system and to accesses
     *                the app version.
     * @param project The (theme) project.
     * @param imageXMLPaths A map containing the orig filepath for each image of the project.
     * @param textXMLPaths A map containing the orig filepath for each text of the project.
     * @return The cdcdom xml as a string.
     * @throws IOException
     * @throws PackageManager.NameNotFoundException
     */
    public static String generateCdcdom(Context context, Project project, HashMap<Long, String> imageXMLPaths, HashMap<Long,String> textXMLPaths) throws IOException, PackageManager.NameNotFoundException {
        StringWriter w = new StringWriter();
        XmlSerializer serializer = createXml(w, context);

        writeProjectData(serializer, project);

        List<ProjectPage> projectPageList = project.getProjectPages();
        // In this overload the first page in list order is always written as the cover, whatever
        // its template says. The booklet overload uses template.getCover() instead.
        boolean isFirst = true;

        for (ProjectPage page : projectPageList) {
            List<ProjectImage> imageList = page.getProjectImages();
            PageTemplate template = page.getTemplate();

            List<ProjectText> projectTextList = page.getProjectTexts();

            String pageTag = writePageData(
                    serializer,
                    isFirst,
                    template.getXmlId(),
                    template.getVariation(),
                    template.getWidth(),
                    template.getHeight(),
                    template.getDpi(),
                    template.getXmlStyleId()
            );

            // Depends only on the project, so the value is the same for every page.
            String enhancement = ProjectController.getImageOptimizationAsString(project);

            List<ProjectPageItemInterface> pageItemList = new ArrayList<>();
            pageItemList.addAll(imageList);
            pageItemList.addAll(projectTextList);

            // sort the list of page elements (images, texts, etc.) by z index
            // only sort, if editing is available in the layout
            if (template.getEditable()) {
                Collections.sort(pageItemList, new ZIndexComparator());
            }

            for (ProjectPageItemInterface ppii : pageItemList) {
                if (ppii instanceof ProjectImage) {
                    ProjectImage image = (ProjectImage) ppii;
                    // && binds tighter than ||. An item is skipped if it is a user image without a
                    // pool image, or if its designer flag is TRUE. A null designer flag is not
                    // unboxed, so it never throws here.
                    if (image.isUserProjectImage() && image.getPoolImage() == null
                            || image.getDesigner() != null && image.getDesigner()) {
                        continue;
                    }

                    if (image.isBackgroundProjectImage()) {
                        writeBackground(serializer, image);
                    } else {
                        // The path lookup may return null, which sends writeImage to its
                        // stored-path branch.
                        writeImage(context, serializer, image, imageXMLPaths.get(image.getId()), enhancement);
                    }
                } else if (ppii instanceof ProjectText) {
                    ProjectText text = (ProjectText) ppii;
                    // Null or empty texts produce no element at all.
                    if (text.getText() != null && !text.getText().isEmpty()) {
                        writeText(context, serializer, text, textXMLPaths.get(text.getId()));
                    }
                }
            }

            // Closes GuiObjects, ProjectPage and the Cover/Pages tag opened by writePageData. It
            // must run before the next page starts.
            writePageDataEnd(serializer, pageTag);
            if (isFirst) {
                isFirst = false;
            }
        }

        // UserProject must be closed before the root element, because endTag has to follow the
        // nesting order.
        writeProjectDataEnd(serializer);
        endXml(serializer);

        // Read only after endXml, so all buffered output has reached the writer.
        return w.toString();
    }

    /**
     * Comparator for comparing z index values.
     */
    public static class ZIndexComparator implements Comparator<ProjectPageItemInterface> {
        @Override
        public int compare(ProjectPageItemInterface lhs, ProjectPageItemInterface rhs) {
            return ThemeProjectController.compareZIndex(lhs, rhs);
        }
    }

    /**
     * Generate the cdcdom for a photo project.
     * @param context An Android context.
     * @return The cdcdom xml as a String.
     * @throws IOException
     * @throws PackageManager.NameNotFoundException
     */
    public static String generateCdcdomPhotoProject(Context context) throws IOException, PackageManager.NameNotFoundException {
        // Does not use createXml because the root element is DigitalPrintsProject rather than
        // DesignerProject.
        StringWriter w = new StringWriter();
        final String nameSpace = "";
        XmlSerializer serializer = Xml.newSerializer();
        final PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        final String version = pInfo.versionName;
        w.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
        serializer.setOutput(w);
        serializer.startTag(nameSpace, "DigitalPrintsProject");
        serializer.attribute(nameSpace,"version", version );

        serializer.startTag(nameSpace, "ProjectId");
        // Both ids are freshly generated on every call, so two calls never produce the same
        // document.
        final String projectId = UuidGenerator.randomUuidString();
        serializer.text(projectId);
        serializer.endTag(nameSpace, "ProjectId");

        serializer.startTag(nameSpace, "SetupId");
        final String setupId = UuidGenerator.randomUuidString();
        serializer.text(setupId);
        serializer.endTag(nameSpace, "SetupId");

        // This document always carries empty PhotoInformations and Items elements; no photos are
        // written here.
        serializer.startTag(nameSpace, "PhotoInformations");
        serializer.endTag(nameSpace, "PhotoInformations");

        serializer.startTag(nameSpace, "Items");
        serializer.endTag(nameSpace, "Items");

        serializer.endTag(nameSpace, "DigitalPrintsProject");
        serializer.endDocument();

        return w.toString();
    }

    /**
     * Add a background to the cdcdom.
     * @param serializer An XmlSerializer.
     * @param bgImage The background to add.
     * @throws IOException
     */
    private static void writeBackground(XmlSerializer serializer, ProjectImage bgImage) throws IOException {
        final String nameSpace = "";
        serializer.startTag(nameSpace, "ColorRectangle");

        serializer.attribute(nameSpace, "id", "DoubleBackground");
        // These getters return objects and are converted with toString, so each must be non-null.
        serializer.attribute(nameSpace, "width", bgImage.getWidth().toString());
        serializer.attribute(nameSpace, "height", bgImage.getHeight().toString());
        serializer.attribute(nameSpace, "left", bgImage.getLeft().toString());
        serializer.attribute(nameSpace, "top", bgImage.getTop().toString());
        serializer.attribute(nameSpace, "rotateAngle", bgImage.getRotateAngle().toString());

        serializer.startTag(nameSpace, "Colors");

        serializer.startTag(nameSpace, "Color");
        serializer.attribute(nameSpace, "position", "0");
        // toHexString writes the ARGB int without '#' and without zero padding. For example,
        // 0xFFFF0000 becomes "ffff0000", but 0x00FF0000 becomes "ff0000", so the leading alpha
        // digits disappear.
        serializer.attribute(nameSpace, "value", Integer.toHexString(bgImage.getBackgroundColor()));
        serializer.endTag(nameSpace, "Color");

        serializer.endTag(nameSpace, "Colors");
        serializer.endTag(nameSpace, "ColorRectangle");
    }

    /**
     * Add an image to the cdcdom.
     * @param context An Android context.
     * @param serializer An XmlSerializer.
     * @param image The image to add.
     * @param xmlFilePath The orig filepath to the image.
     * @param enhancement The optimization options of the project.
     * @throws IOException
     */
    private static void writeImage(
            Context context,
            XmlSerializer serializer,
            ProjectImage image,
            @Nullable String xmlFilePath,
            String enhancement
    ) throws IOException {
        final String nameSpace = "";
        // A missing rotation is written as "0".
        final String rotate = image.getRotateAngle() != null ? Integer.toString(image.getRotateAngle()) : "0";

        serializer.startTag(nameSpace, "Image");

        serializer.attribute(nameSpace, "id", image.getXmlId());
        serializer.attribute(nameSpace, "left", Integer.toString(image.getLeft()));
        serializer.attribute(nameSpace, "rotateAngle", rotate);
        serializer.attribute(nameSpace, "top", Integer.toString(image.getTop()));

        // An image with no original path but a supplied xml path is written with its import
        // directory and the project enhancement. Every other image falls back to the stored xml
        // path with enhancement "0".
        if (image.getOrigFilePath() == null && xmlFilePath != null) {
            serializer.attribute(nameSpace, "height", Integer.toString(image.getHeight()));
            serializer.attribute(nameSpace, "width", Integer.toString(image.getWidth()));
            serializer.attribute(nameSpace, "enhancement", enhancement);

            serializer.startTag(nameSpace, "SourceFilePath");
            // Requires a pool image with an image here; getPoolImage() is dereferenced without a
            // check.
            serializer.cdsect(ImportedImageProvider.getImportedImageDirectory(context, image.getPoolImage().getImage().getId()));
            serializer.endTag(nameSpace, "SourceFilePath");

            serializer.startTag(nameSpace, "OrigFilePath");
            serializer.cdsect(xmlFilePath);
            serializer.endTag(nameSpace, "OrigFilePath");
        }
        else {
            serializer.attribute(nameSpace, "height", Integer.toString(image.getHeight()));
            serializer.attribute(nameSpace, "width", Integer.toString(image.getWidth()));
            // The project enhancement is not applied to images written from the stored path.
            serializer.attribute(nameSpace, "enhancement", "0");

            serializer.startTag(nameSpace, "OrigFilePath");
            // the path follows the closing "]" of the stored xml file path
            String storedXmlFilePath = image.getXmlFilePath();
            // indexOf returns -1 when there is no "]", so the whole string is kept and only
            // trimmed. For example, "[a] /x/y.jpg" becomes "/x/y.jpg". The stored path must not be
            // null.
            serializer.text(storedXmlFilePath.substring(storedXmlFilePath.indexOf("]") + 1).trim());
            serializer.endTag(nameSpace, "OrigFilePath");
        }

        serializer.endTag(nameSpace, "Image");
    }

    /**
     * Add an image to the cdcdom.
     * @param serializer An XmlSerializer.
     * @param image The image to add.
     * @param coordinates The coordinates the image should receive in the xml.
     * @param xmlFilePath The orig filepath to the image.
     * @param enhancement The optimization settings of the project
     * @throws IOException
     */
    private static void writeImageElement(
            XmlSerializer serializer,
            ProjectImage image,
            Rect coordinates,
            String xmlFilePath,
            String enhancement
    ) throws IOException {
        final String nameSpace = "";
        final String rotate = image.getRotateAngle() != null ? Integer.toString(image.getRotateAngle()) : "0";

        serializer.startTag(nameSpace, "Image");

        serializer.attribute(nameSpace, "id", image.getXmlId());
        serializer.attribute(nameSpace, "left", Integer.toString(coordinates.left));
        serializer.attribute(nameSpace, "rotateAngle", rotate);
        serializer.attribute(nameSpace, "top", Integer.toString(coordinates.top));
        // Height and width come from the rectangle's edges. For example, top 10 and bottom 110
        // give a height of 100.
        serializer.attribute(nameSpace, "height", Integer.toString(coordinates.bottom - coordinates.top));
        serializer.attribute(nameSpace, "width", Integer.toString(coordinates.right - coordinates.left));
        serializer.attribute(nameSpace, "enhancement", enhancement);

        serializer.startTag(nameSpace, "OrigFilePath");
        serializer.cdsect(xmlFilePath);
        serializer.endTag(nameSpace, "OrigFilePath");

        serializer.endTag(nameSpace, "Image");
    }

    /**
     * Write the data of a project page to the cdcdom.
     * @param serializer An XmlSerializer.
     * @param isCover True if the page is the cover page.
     * @param templateId The xml id of the layout used by page.
     * @param variation The variation id of the layout used by the page.
     * @param sheetWidth The width of the layout used by the page.
     * @param sheetHeight The height of the layout used by the page.
     * @param dpi The dpi of the layout used by the page.
     * @param styleId The style id of the layout used by the page.
     * @return The tag name (e.g. Pages or Cover) that needs to be passed to writePageDataEnd()
     * @throws IOException
     */
    private static String writePageData(
            XmlSerializer serializer,
            boolean isCover,
            String templateId,
            @Nullable String variation,
            int sheetWidth,
            int sheetHeight,
            int dpi,
            @Nullable String styleId
    ) throws IOException {
        final String nameSpace = "";
        // Each page gets its own Cover or Pages wrapper element. The returned name must be passed
        // to writePageDataEnd so the matching tag is closed.
        String pageTag = isCover ? "Cover" : "Pages";
        serializer.startTag(nameSpace, pageTag);
        serializer.startTag(nameSpace, "ProjectPage");
        serializer.attribute(nameSpace, "id", templateId);
        if (variation != null) {
            serializer.startTag(nameSpace, "Variation");
            serializer.text(variation);
            serializer.endTag(nameSpace, "Variation");
        }
        serializer.startTag(nameSpace, "Sheet");
        serializer.startTag(nameSpace, "Width");
        serializer.text(Integer.toString(sheetWidth));
        serializer.endTag(nameSpace, "Width");
        serializer.startTag(nameSpace, "Height");
        serializer.text(Integer.toString(sheetHeight));
        serializer.endTag(nameSpace, "Height");
        serializer.startTag(nameSpace, "Dpi");
        serializer.text(Integer.toString(dpi));
        serializer.endTag(nameSpace, "Dpi");
        serializer.endTag(nameSpace, "Sheet");

        serializer.startTag(nameSpace, "LeftSideOffset");
        serializer.text("0");
        serializer.endTag(nameSpace, "LeftSideOffset");
        serializer.startTag(nameSpace, "RightSideOffset");
        serializer.text("0");
        serializer.endTag(nameSpace, "RightSideOffset");
        serializer.startTag(nameSpace, "LeftPageOffset");
        serializer.text("0");
        serializer.endTag(nameSpace, "LeftPageOffset");
        serializer.startTag(nameSpace, "RightPageOffset");
        serializer.text("0");
        serializer.endTag(nameSpace, "RightPageOffset");
        serializer.startTag(nameSpace, "LeftPageEnabled");
        serializer.text("True");
        serializer.endTag(nameSpace, "LeftPageEnabled");
        serializer.startTag(nameSpace, "RightPageEnabled");
        serializer.text("True");
        serializer.endTag(nameSpace, "RightPageEnabled");
        serializer.startTag(nameSpace, "IsCover");
        serializer.text(isCover ? "True" : "False");
        serializer.endTag(nameSpace, "IsCover");
        serializer.startTag(nameSpace, "Style");
        if (styleId != null) {
            // The Style element is always written. It is left empty when there is no style id.
            serializer.text(styleId + "");
        }
        serializer.endTag(nameSpace, "Style");

        // Left open on purpose: page items are written inside GuiObjects, and writePageDataEnd
        // closes it.
        serializer.startTag(nameSpace, "GuiObjects");

        return pageTag;
    }

    /**
     * Ends the page.This function has to be called at the very end of every page data in the xml file.
     * @param serializer An XmlSerializer.
     * @param pageTag The tag that was return by writePageData()
     * @throws IOException
     */
    private static void writePageDataEnd(XmlSerializer serializer, String pageTag) throws IOException {
        final  String nameSpace = "";
        // Closes in reverse of the order writePageData opened these tags.
        serializer.endTag(nameSpace, "GuiObjects");
        serializer.endTag(nameSpace, "ProjectPage");
        serializer.endTag(nameSpace, pageTag);
    }

    /**
     * Write the data of the project to the cdcdom.
     * @param serializer An XmlSerializer.
     * @param project The project.
     * @throws IOException
     */
    private static void writeProjectData(XmlSerializer serializer, Project project) throws IOException {
        final String nameSpace = "";
        String enhancement = ProjectController.getImageOptimizationAsString(project);
        // Locale.ENGLISH keeps ASCII digits whatever the device locale is. The hour field is
        // 24-hour, and the formatter uses the device's default time zone.
        String created = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.ENGLISH)
                .format(project.getDateCreated());
        int product = project.getProduct().getIfoProductId();

        serializer.startTag(nameSpace, "UserProject");

        serializer.attribute(nameSpace, "created", created);
        // A fixed format version, separate from the app version written on the root element.
        serializer.attribute(nameSpace, "version", "1.0");

        // A 13x13 booklet product id is swapped for an id derived from the project before Product
        // is written.
        if (ObvibexProductProvider.isPhotoBooklet13x13(product)) {
            product = ObvibexProductProvider.getPhotoBooklet13x13IdByProject(project);
        }

        serializer.startTag(nameSpace, "OpenCount");
        serializer.text("0");
        serializer.endTag(nameSpace, "OpenCount");

        serializer.startTag(nameSpace, "ExpressCount");
        serializer.text("0");
        serializer.endTag(nameSpace, "ExpressCount");

        serializer.startTag(nameSpace, "Product");
        serializer.text(Integer.toString(product));
        serializer.endTag(nameSpace, "Product");

        serializer.startTag(nameSpace, "Enhancement");
        serializer.text(enhancement);
        serializer.endTag(nameSpace, "Enhancement");

        serializer.startTag(nameSpace, "View");
        serializer.startTag(nameSpace, "LeftPageOffset");
        serializer.text("0");
        serializer.endTag(nameSpace, "LeftPageOffset");
        serializer.startTag(nameSpace, "RightPageOffset");
        serializer.text("0");
        serializer.endTag(nameSpace, "RightPageOffset");
        serializer.startTag(nameSpace, "CoverPageOffset");
        serializer.text("0");
        serializer.endTag(nameSpace, "CoverPageOffset");
        serializer.startTag(nameSpace, "GridWidth");
        serializer.text("0");
        serializer.endTag(nameSpace, "GridWidth");
        serializer.startTag(nameSpace, "GridHeight");
        serializer.text("0");
        serializer.endTag(nameSpace, "GridHeight");
        serializer.startTag(nameSpace, "PagesOnSheet");
        serializer.text("1");
        serializer.endTag(nameSpace, "PagesOnSheet");
        serializer.endTag(nameSpace, "View");
    }

    /**
     * Add a text to the cdcdom.
     * All texts are stored as images filepaths in the cdcdom.
     * @param context An Android context.
     * @param serializer An XmlSerializer.
     * @param text The text to add.
     * @param xmlFilePath The orig filepath of the text.
     * @throws IOException
     */
    private static void writeText(
            Context context,
            XmlSerializer serializer,
            ProjectText text,
            String xmlFilePath
    ) throws IOException {
        final String nameSpace = "";
        int rotate = text.getRotateAngle() != null ? text.getRotateAngle() : 0;
        String valign = text.getValign();

        Vector2 imgPosition = new Vector2(text.getLeft().intValue(), text.getTop().intValue());
        Vector2 imgSize = new Vector2(text.getWidth().intValue(), text.getHeight().intValue());
        // Centre of the layout box, used as the pivot for its rotation. For example, left 100, top
        // 50, size 200x80 gives (200, 90).
        Vector2 imgCenter = new Vector2(imgSize).multiply(0.5f).add(imgPosition);

        // the rendered text bitmap is 1.5 times the layout size
        BitmapFactory.Options bitmapOptions = BitmapUtilities.getDecodeBoundsFromPath(
                ProjectUploadDataController.getThemeTextImagePath(context, text));
        // Converts bitmap pixels back to layout units and rounds to the nearest integer. For
        // example, a 300x120 bitmap gives a 200x80 text box. These values, not the layout box
        // size, become the written width and height.
        int bitmapWidth = Math.round(bitmapOptions.outWidth / 1.5f);
        int bitmapHeight = Math.round(bitmapOptions.outHeight / 1.5f);

        Vector2 txtPosition = new Vector2(text.getLeft().intValue(), 0);
        Vector2 txtSize = new Vector2(bitmapWidth, bitmapHeight);

        // The vertical alignment is matched case-insensitively. Anything other than "top" or
        // "bottom", including null, centres the text. For example, with a box top of 50, box
        // height 80 and text height 40: top gives 50, bottom gives 90, centre gives 70.
        if ("top".equalsIgnoreCase(valign)) {
            txtPosition.y = imgPosition.y;
        } else if ("bottom".equalsIgnoreCase(valign)) {
            txtPosition.y = imgPosition.y + imgSize.y - txtSize.y;
        } else {
            txtPosition.y = imgPosition.y + (imgSize.y - txtSize.y) / 2;
        }

        Vector2 txtCenter = new Vector2(txtSize).multiply(0.5f).add(txtPosition);
        // Rotates the text's top-left corner and its centre about the layout box centre. This
        // places the text where it sits inside the rotated layout box.
        Vector2 lineStart = new Vector2(txtPosition).rotate(imgCenter, rotate);
        Vector2 lineEnd = new Vector2(txtCenter).rotate(imgCenter, rotate);

        // unrotate the rotated text position around the rotated text center
        Vector2 imagePosition = new Vector2(lineStart).rotate(lineEnd, -rotate);

        serializer.startTag(nameSpace, "Image");

        serializer.attribute(nameSpace, "enhancement", "0");
        // The size is that of the rendered text bitmap, not the text's layout box.
        serializer.attribute(nameSpace, "height", Integer.toString(bitmapHeight));
        serializer.attribute(nameSpace, "id", text.getXmlId());
        serializer.attribute(nameSpace, "left", Integer.toString(Math.round(imagePosition.x)));
        serializer.attribute(nameSpace, "rotateAngle", Integer.toString(rotate));
        serializer.attribute(nameSpace, "top", Integer.toString(Math.round(imagePosition.y)));
        serializer.attribute(nameSpace, "width", Integer.toString(bitmapWidth));

        serializer.startTag(nameSpace, "SourceFilePath");
        // split any "]]>" in the user text so it cannot close the CDATA section
        serializer.cdsect(("Image rendered from text: \"" + text.getText() + "\"").replace("]]>", "]]]]><![CDATA[>"));
        serializer.endTag(nameSpace, "SourceFilePath");

        serializer.startTag(nameSpace, "OrigFilePath");
        serializer.cdsect(xmlFilePath);
        serializer.endTag(nameSpace, "OrigFilePath");

        serializer.endTag(nameSpace, "Image");
    }

    /**
     * Add a text to the cdcdom.
     * All texts are stored as images filepaths in the cdcdom.
     * @param serializer An XmlSerializer.
     * @param text The text to add.
     * @param coordinates The coordinates which the text should receive in the xml.
     * @param xmlFilePath The filepath to the image that contains the text.
     * @throws IOException
     */
    private static void writeTextElement(
            XmlSerializer serializer,
            ProjectText text,
            Rect coordinates,
            String xmlFilePath
    ) throws IOException {
        final String nameSpace = "";
        int rotate = text.getRotateAngle() != null ? text.getRotateAngle() : 0;

        serializer.startTag(nameSpace, "Image");

        serializer.attribute(nameSpace, "enhancement", "0");
        serializer.attribute(nameSpace, "height", Integer.toString(coordinates.bottom - coordinates.top));
        serializer.attribute(nameSpace, "id", text.getXmlId());
        serializer.attribute(nameSpace, "left", Integer.toString(coordinates.left));
        serializer.attribute(nameSpace, "rotateAngle", Integer.toString(rotate));
        serializer.attribute(nameSpace, "top", Integer.toString(coordinates.top));
        serializer.attribute(nameSpace, "width", Integer.toString(coordinates.right - coordinates.left));

        serializer.startTag(nameSpace, "SourceFilePath");
        // split any "]]>" in the user text so it cannot close the CDATA section
        serializer.cdsect(("Image rendered from text: \"" + text.getText() + "\"").replace("]]>", "]]]]><![CDATA[>"));
        serializer.endTag(nameSpace, "SourceFilePath");

        serializer.startTag(nameSpace, "OrigFilePath");
        serializer.cdsect(xmlFilePath);
        serializer.endTag(nameSpace, "OrigFilePath");

        serializer.endTag(nameSpace, "Image");
    }

    /**
     * Ends the project data. This function has to be called at the very end of the project in the
     * xml file.
     * @param serializer An XmlSerializer.
     * @throws IOException
     */
    private static void writeProjectDataEnd(XmlSerializer serializer) throws IOException {
        final String nameSpace = "";
        serializer.endTag(nameSpace, "UserProject");
    }

    /**
     * Generate the cdcdom xml for a photo booklet.
     * @param context An Android context.
     * @param project The photo booklet project.
     * @param pagesToUpload Map of the project pages and the images that they contain.
     * @return The photo booklet xml as a string.
     * @throws IOException
     * @throws PackageManager.NameNotFoundException
     */
    public static String generateCdcdom(Context context, Project project, Map<ProjectPage, BookletUploader.PageToUpload> pagesToUpload) throws IOException, PackageManager.NameNotFoundException {
        StringWriter w = new StringWriter();
        XmlSerializer serializer = createXml(w, context);

        writeProjectData(serializer, project);

        String enhancement = ProjectController.getImageOptimizationAsString(project);

        // Pages are written in the map's iteration order. The cover is chosen by template flag,
        // not by position.
        for (Map.Entry<ProjectPage, BookletUploader.PageToUpload> entry: pagesToUpload.entrySet()) {
            ProjectPage page = entry.getKey();
            BookletUploader.PageToUpload pageToUpload = entry.getValue();

            BookletProjectPageManager pageManager = pageToUpload.getBookletProjectPageManager();
            PageTemplate template = page.getTemplate();

            String pageTag = writePageData(
                    serializer,
                    template.getCover(),
                    template.getXmlId(),
                    template.getVariation(),
                    pageManager.getPageWidth(),
                    pageManager.getPageHeight(),
                    template.getDpi(),
                    template.getXmlStyleId()
            );

            Map<ProjectPageItemInterface, BookletUploader.PageToUpload.RenderedImage> pageElements = pageToUpload.getPageElements();

            for (Map.Entry<ProjectPageItemInterface, BookletUploader.PageToUpload.RenderedImage> element : pageElements.entrySet()) {
                // Elements without a rendered image are left out of the page.
                if (element.getValue() == null) {
                    continue;
                }

                ProjectPageItemInterface item = element.getKey();
                String xmlFilePath = element.getValue().getId();
                // The position and size come from the page manager's view bounds, not from the
                // item's own fields.
                Rect coordinates = pageManager.getViewBoundsForPageElement(item);

                if (item instanceof ProjectImage) {
                    ProjectImage projectImage = (ProjectImage) item;
                    writeImageElement(serializer, projectImage, coordinates, xmlFilePath, enhancement);
                } else if (item instanceof ProjectText) {
                    ProjectText projectText = (ProjectText) item;
                    writeTextElement(serializer, projectText, coordinates, xmlFilePath);
                } else {
                    // Any other item type aborts the whole document with IllegalArgumentException.
                    throw new IllegalArgumentException();
                }
            }

            writePageDataEnd(serializer, pageTag);
        }

        writeProjectDataEnd(serializer);
        endXml(serializer);

        return w.toString();
    }
}
