/*
 * Builds a project description as an XML string for checkout upload from a MetaProject and a list
 * of rendered pages. generateCdcdom drives all the private writers through one XmlSerializer that
 * writes into a StringWriter. createXml opens the DesignerProject root and writeProjectData opens
 * UserProject. Each page is wrapped by writePageData and writePageDataEnd, with its elements
 * written in between. Several writers leave tags open for a later call to close, so the calls must
 * keep this order and tags must close in reverse order of opening.
 */
package com.obvibex.photoservice.checkout;

import android.util.Xml;

import com.obvibex.photoservice.checkout.models.PageToUpload;
import com.obvibex.photoservice.checkout.models.RenderedImage;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.rendering.ColorRectPageElement;
import com.obvibex.photoservice.rendering.ImagePageElement;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.rendering.PageElementInterface;
import com.obvibex.photoservice.rendering.TextPageElement;

import java.io.IOException;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlSerializer;

public class Cdcdom {

    /**
     * Writes the XML declaration straight into the writer before giving it to the serializer, so
     * startDocument is never called and the declaration still comes first; the DesignerProject
     * root stays open until endXml.
     */
    private static XmlSerializer createXml(StringWriter sw, String version)
            throws IOException {
        XmlSerializer serializer = Xml.newSerializer();
        sw.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
        serializer.setOutput(sw);

        serializer.startTag("", "DesignerProject");
        serializer.attribute("", "version", version);

        return serializer;
    }

    /**
     * Closes the root opened by createXml and ends the document, which flushes buffered output
     * into the StringWriter; UserProject must already be closed when this runs.
     */
    private static void endXml(XmlSerializer serializer) throws IOException {
        serializer.endTag("", "DesignerProject");
        serializer.endDocument();
    }

    /**
     * Emits a solid-colour rectangle as a ColorRectangle element with its bounds as integer
     * attributes and a fixed rotation of 0.
     */
    private static void writeColorRectElement(XmlSerializer document,
                                              ColorRectPageElement element) throws IOException {
        document.startTag("", "ColorRectangle");
        document.attribute("", "id", element.getPageElementId());
        document.attribute("", "left", Integer.toString(element.getLeft()));
        document.attribute("", "top", Integer.toString(element.getTop()));
        document.attribute("", "width", Integer.toString(element.getWidth()));
        document.attribute("", "height", Integer.toString(element.getHeight()));
        document.attribute("", "rotateAngle", "0");

        // Write colors
        {
            // Only one stop, at position 0, is written, so the rectangle is a single flat colour.
            document.startTag("", "Colors");

            document.startTag("", "Color");
            document.attribute("", "position", "0");
            // Integer.toHexString prints the int unsigned and unpadded: 0xFF336699 becomes
            // "ff336699", but 0x000000FF becomes just "ff".
            document.attribute("", "value",
                               Integer.toHexString(element.getColor()));
            document.endTag("", "Color");

            document.endTag("", "Colors");
        }

        document.endTag("", "ColorRectangle");
    }

    /**
     * Writes a photo element as an Image tag with rotation fixed at 0; the caller has already
     * combined the enhancement flag from the optimize setting and the element's own eligibility.
     */
    private static void writeImageElement(XmlSerializer document,
                                          ImagePageElement element, String id, String enhancement) throws IOException {
        document.startTag("", "Image");
        document.attribute("", "id", element.getPageElementId());
        document.attribute("", "left", Integer.toString(element.getLeft()));
        document.attribute("", "top", Integer.toString(element.getTop()));
        document.attribute("", "width", Integer.toString(element.getWidth()));
        document.attribute("", "height", Integer.toString(element.getHeight()));
        document.attribute("", "rotateAngle", "0");
        document.attribute("", "enhancement", enhancement);

        // Write original file path
        {
            document.startTag("", "OrigFilePath");
            // The rendered image id goes into a CDATA section rather than plain text, so
            // characters such as < or & are not entity-escaped.
            document.cdsect(id);
            document.endTag("", "OrigFilePath");
        }

        document.endTag("", "Image");
    }

    /**
     * Opens a Cover or Pages wrapper, then ProjectPage with the sheet size and flags, and ends
     * with GuiObjects still open so the caller can add elements into it. It returns the wrapper
     * name because writePageDataEnd needs it to close the right tag; a cover page returns "Cover".
     */
    private static String writePageData(XmlSerializer document, PageConfig page) throws IOException {
        boolean isCover = page.isCover();
        String pageElement = isCover ? "Cover" : "Pages";

        int pageWidth = page.getPageWidth();
        int pageHeight = page.getPageHeight();
        int dpi = page.getDpi();
        String styleId = page.getStyleId();

        document.startTag("", pageElement);

        {
            document.startTag("", "ProjectPage");
            document.attribute("", "id", styleId);

            String variation = page.getVariation();
            // Variation, like PageOrientation below, is written only when set; null leaves the
            // element out entirely.
            if (variation != null) {
                document.startTag("", "Variation");
                document.text(variation);
                document.endTag("", "Variation");
            }

            // writeSheetInfo
            {
                document.startTag("", "Sheet");

                document.startTag("", "Width");
                document.text(Integer.toString(pageWidth));
                document.endTag("", "Width");

                document.startTag("", "Height");
                document.text(Integer.toString(pageHeight));
                document.endTag("", "Height");

                document.startTag("", "Dpi");
                document.text(Integer.toString(dpi));
                document.endTag("", "Dpi");

                document.endTag("", "Sheet");
            }

            // The four offsets are fixed at 0 for every page.
            document.startTag("", "LeftSideOffset");
            document.text("0");
            document.endTag("", "LeftSideOffset");

            document.startTag("", "RightSideOffset");
            document.text("0");
            document.endTag("", "RightSideOffset");

            document.startTag("", "LeftPageOffset");
            document.text("0");
            document.endTag("", "LeftPageOffset");

            document.startTag("", "RightPageOffset");
            document.text("0");
            document.endTag("", "RightPageOffset");

            document.startTag("", "LeftPageEnabled");
            // Booleans are spelled "True"/"False" with a capital letter, unlike Java's lower-case
            // toString.
            document.text(page.isLeftPageEnabled() ? "True" : "False");
            document.endTag("", "LeftPageEnabled");

            document.startTag("", "RightPageEnabled");
            document.text(page.isRightPageEnabled() ? "True" : "False");
            document.endTag("", "RightPageEnabled");

            document.startTag("", "IsCover");
            document.text(isCover ? "True" : "False");
            document.endTag("", "IsCover");

            // Style is always written as an empty element.
            document.startTag("", "Style");
            document.endTag("", "Style");

            String pageOrientation = page.getPageOrientation();
            if (pageOrientation != null) {
                document.startTag("", "PageOrientation");
                document.text(pageOrientation);
                document.endTag("", "PageOrientation");
            }

            // Left open here and closed by writePageDataEnd, after the mapped elements and the
            // writeXmlGuiObject output.
            document.startTag("", "GuiObjects");
        }

        return pageElement;
    }

    /**
     * Closes the three tags writePageData left open, innermost first; pageElement must be the
     * value writePageData returned for the same page.
     */
    private static void writePageDataEnd(XmlSerializer document, String pageElement)
            throws IOException {
        document.endTag("", "GuiObjects");
        document.endTag("", "ProjectPage");
        document.endTag("", pageElement);
    }

    /**
     * Opens UserProject, which stays open across all pages until writeProjectDataEnd, and writes
     * the creation stamp, product and View settings.
     */
    private static void writeProjectData(XmlSerializer document,
                                         MetaProject metaProject, String enhancement, String pagesOnSheet,
                                         String styleId, String binding
    )
            throws IOException {
        // The stamp is an eight-digit date, a literal T and a six-digit time in the default time
        // zone; Locale.ENGLISH keeps Western digits whatever the device locale is.
        String formatPattern = "yyyyMMdd'T'HHmmss";
        SimpleDateFormat formatter = new SimpleDateFormat(formatPattern,
                                                          Locale.ENGLISH);

        String formattedData = formatter.format(System.currentTimeMillis());
        long productId = metaProject.getProductId();

        document.startTag("", "UserProject");
        document.attribute("", "created", formattedData);
        // styleId and binding are optional: when null, the attribute or the Binding element is
        // omitted.
        if (styleId != null) {
            document.attribute("", "styleId", styleId);
        }
        document.attribute("", "version", "1.0");

        if (binding != null) {
            document.startTag("", "Binding");
            document.text(binding);
            document.endTag("", "Binding");
        }

        document.startTag("", "OpenCount");
        document.text("0");
        document.endTag("", "OpenCount");

        document.startTag("", "ExpressCount");
        document.text("0");
        document.endTag("", "ExpressCount");

        document.startTag("", "Product");
        document.text(Long.toString(productId));
        document.endTag("", "Product");

        // The project-level flag is "1" whenever optimize was requested, even if no single element
        // qualifies.
        document.startTag("", "Enhancement");
        document.text(enhancement);
        document.endTag("", "Enhancement");

        document.startTag("", "View");

        document.startTag("", "LeftPageOffset");
        document.text("0");
        document.endTag("", "LeftPageOffset");

        document.startTag("", "RightPageOffset");
        document.text("0");
        document.endTag("", "RightPageOffset");

        document.startTag("", "CoverPageOffset");
        document.text("0");
        document.endTag("", "CoverPageOffset");

        document.startTag("", "GridWidth");
        document.text("0");
        document.endTag("", "GridWidth");

        document.startTag("", "GridHeight");
        document.text("0");
        document.endTag("", "GridHeight");

        document.startTag("", "PagesOnSheet");
        document.text(pagesOnSheet);
        document.endTag("", "PagesOnSheet");

        document.endTag("", "View");
    }

    /**
     * Text is written as an Image tag too. Unlike photos, it keeps its rotation angle, and its
     * enhancement is fixed at "0", so optimize never applies to it.
     */
    private static void writeTextElement(XmlSerializer document,
                                         TextPageElement element, String id) throws IOException {
        document.startTag("", "Image");
        document.attribute("", "id", element.getPageElementId());
        document.attribute("", "left", Integer.toString(element.getLeft()));
        document.attribute("", "top", Integer.toString(element.getTop()));
        document.attribute("", "width", Integer.toString(element.getWidth()));
        document.attribute("", "height", Integer.toString(element.getHeight()));
        document.attribute("", "rotateAngle", Integer.toString(element.getRotateAngle()));
        document.attribute("", "enhancement", "0");

        // SourceFilePath
        {
            document.startTag("", "SourceFilePath");
            // The source text is quoted inside CDATA; text Hi gives: Image rendered from text:
            // "Hi".
            document.cdsect("Image rendered from text: \"" + element.getTextConfig().getText() + "\"");
            document.endTag("", "SourceFilePath");
        }

        // Write original file path
        {
            document.startTag("", "OrigFilePath");
            document.cdsect(id);
            document.endTag("", "OrigFilePath");
        }

        document.endTag("", "Image");
    }

    /**
     * Returns the whole XML document as a string. optimize sets the project flag and is combined
     * per element with UploadRenderer.canBeOptimized.
     */
    public static String generateCdcdom(String version, MetaProject metaProject, List<PageToUpload> pages,
                                        boolean optimize, String pagesOnSheet, String styleId, String binding
    ) throws IOException {
        StringWriter sw = new StringWriter();
        XmlSerializer xmlSerializer = createXml(sw, version);

        String enhancementOrig = optimize ? "1" : "0";
        writeProjectData(xmlSerializer, metaProject, enhancementOrig, pagesOnSheet, styleId, binding);

        { // page section
            for (PageToUpload page : pages) {
                PageConfig pageConfig = page.getPageConfig();
                String pageElement = writePageData(xmlSerializer, pageConfig);

                { // page config section
                    Map<PageElementInterface, RenderedImage> bindPrintElements = page.getPageElements();
                    Set<Map.Entry<PageElementInterface, RenderedImage>> entries = bindPrintElements.entrySet();
                    for (Map.Entry<PageElementInterface, RenderedImage> entry : entries) {
                        PageElementInterface pageElement1 = entry.getKey();

                        // Colour rectangles are handled before the null check, so they need no
                        // rendered image; every other element with a null RenderedImage is
                        // skipped.
                        if (pageElement1 instanceof ColorRectPageElement) {
                            writeColorRectElement(xmlSerializer, (ColorRectPageElement) pageElement1);
                            continue;
                        }

                        RenderedImage renderedImage = entry.getValue();
                        if (renderedImage == null) {
                            continue;
                        }

                        String id = renderedImage.getId();

                        boolean canBeOptimized = UploadRenderer.canBeOptimized(pageElement1);
                        // An element gets "1" only when optimize is true and the element is
                        // eligible; if optimize is true but the element is ineligible, it gets
                        // "0".
                        String enhancement = optimize && canBeOptimized ? "1" : "0";

                        if (pageElement1 instanceof ImagePageElement) {
                            writeImageElement(xmlSerializer, (ImagePageElement) pageElement1, id, enhancement);
                        } else if (pageElement1 instanceof TextPageElement) {
                            writeTextElement(xmlSerializer, (TextPageElement) pageElement1, id);
                        } else {
                            // A non-null rendered image for any other element type aborts the
                            // whole generation: the exception propagates and no string is
                            // returned.
                            throw new IllegalArgumentException();
                        }
                    }
                }

                // Extra GUI objects from the page config come after the mapped elements, still
                // inside the open GuiObjects tag.
                pageConfig.writeXmlGuiObject(xmlSerializer);

                writePageDataEnd(xmlSerializer, pageElement);
            }
        }

        // UserProject is closed before the root, mirroring the order the two were opened.
        writeProjectDataEnd(xmlSerializer);
        endXml(xmlSerializer);
        return sw.toString();
    }

    private static void writeProjectDataEnd(XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.endTag("", "UserProject");
    }
}
