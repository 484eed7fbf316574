/*
 * Copies template bundles from the app's assets into a greenDAO database by reading each bundle's
 * XML files with one shared pull parser. importBundles stores the DAO session, looks up the FiKa
 * and ChKr business units and creates the parser. It then calls importBundle for each name in list
 * order, and importBundle picks one of three routes: print formats, a product bundle, or a theme
 * bundle. The parse passes share state through fields. productMap keeps products by XML id across
 * bundles, while pageMap and themesMap are reset per bundle and filled before texts, images,
 * backgrounds and auto layouts look up their page and theme ids. setBackupTemplateIdMap has to be
 * called before importBundles, because getBackupId reads that map directly to reuse earlier row
 * ids by key.
 */
package com.obvibex.libs.core.model.xml;

import android.content.res.AssetManager;
import android.graphics.Color;

import com.obvibex.libs.core.datamodel.BusinessUnit;
import com.obvibex.libs.core.datamodel.BusinessUnitDao;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.PrintFormat;
import com.obvibex.libs.core.datamodel.PrintFormatDao;
import com.obvibex.libs.core.datamodel.ProductDao;
import com.obvibex.libs.core.datamodel.ProductTheme;
import com.obvibex.libs.core.datamodel.ProductThemeDao;
import com.obvibex.libs.core.datamodel.xml.AutoLayoutTemplate;
import com.obvibex.libs.core.datamodel.xml.ImageTemplate;
import com.obvibex.libs.core.datamodel.xml.PageTemplate;
import com.obvibex.libs.core.datamodel.xml.StyleTemplate;
import com.obvibex.libs.core.datamodel.xml.TextTemplate;
import com.obvibex.photoservice.core.logging.JavaLogger;
import com.obvibex.photoservice.core.logging.JavaLoggerKt;
import com.obvibex.photoservice.logger.AppLogger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlImport {
    /**
     * Tag passed to appLogger.logError when a bundle has no shared Pages.xml and the per-unit
     * files are used instead.
     */
    public static final String TAG = "XmlImport";
    /**
     * Maps the id attribute of a Product element to its in-memory Product. Entries are added by
     * parseProductBundle and never cleared, so they last across all bundles of one import. A theme
     * bundle or a product-less image path can resolve a product only if its product bundle came
     * earlier in bundleNames.
     */
    private final HashMap<Long, Product> productMap = new HashMap<>();
    /**
     * Keys have one of three shapes: the bundle name for themes, "bundle-xmlid" for pages and
     * styles, and "bundle-pageXmlId-elementXmlId" for texts, images, backgrounds and auto layouts.
     * The values are passed as the id of the new rows.
     */
    private HashMap<String, Long> backupTemplateIdMap = null;
    private final AppLogger appLogger;
    private final AssetManager assetManager;
    private final List<String> bundleNames;
    /**
     * Assigned at the start of importBundles and used by every query and insert afterwards.
     */
    private DaoSession daoSession;
    /**
     * Holds whichever asset stream was opened last; each parse method reassigns it and closes it
     * after its pass.
     */
    private InputStream inputStream;
    /**
     * A single parser instance that every pass reuses; setInput restarts it on a new file, so
     * passes must run one after another, never interleaved.
     */
    private XmlPullParser parser;

    /**
     * Looked up by type in importBundles; their ids mark print formats and the pages read from the
     * per-unit FiKa and ChKr files.
     */
    private BusinessUnit fikaUnit;
    private BusinessUnit chkrUnit;

    /**
     * Theme bundle name to the inserted ProductTheme row. It is recreated in importBundle, so
     * during a theme bundle it holds only that bundle's own theme, which parsePages and
     * parseStyles match against templateId.
     */
    private HashMap<String, ProductTheme> themesMap;
    /**
     * Page xml id to PageTemplate. It is filled after the page entity has been handed to greenDAO,
     * so getId gives the database key that texts, images, backgrounds and auto layouts use as
     * their page id.
     */
    private HashMap<String, PageTemplate> pageMap;

    /**
     * Only stores its collaborators; no asset is read until importBundles runs.
     */
    public XmlImport(AppLogger appLogger, AssetManager assetManager, List<String> bundleNames) {
        this.appLogger = appLogger;
        this.assetManager = assetManager;
        this.bundleNames = bundleNames;
    }

    /**
     * Returns the stored row id for the key, or null when the key is unknown, so a new row then
     * gets no preset id.
     */
    private Long getBackupId(String name) {
        if (backupTemplateIdMap.containsKey(name)) {
            return backupTemplateIdMap.get(name);
        } else {
            return null;
        }
    }

    /**
     * Resets the per-bundle maps, decides whether template rows may be inserted, and hands the
     * bundle to one of the three parse routes.
     */
    private void importBundle(String bundle) throws IOException, XmlPullParserException, XmlImportException {
        JavaLogger logger = JavaLoggerKt.loggerFor(this);
        logger.log(String.format("Parse bundle %s", bundle));

        // Fresh maps per bundle mean that page and theme xml ids only resolve within the bundle
        // being imported.
        themesMap = new HashMap<>();
        pageMap = new HashMap<>();

        com.obvibex.libs.core.datamodel.Product checkProduct = null;
        boolean insert = true;
        // Finds the Product row already linked to this bundle name; unique returns null when there
        // is none.
        checkProduct = daoSession.getProductDao().queryBuilder().where(ProductDao.Properties.BundleName.eq(bundle)).unique();
        if (checkProduct != null) {
            // Clears the cached to-many list so getPageTemplates reloads from the database. If
            // pages already exist, insert becomes false, and the bundle is still parsed so
            // pageMap, productMap and stylesMap are rebuilt without adding duplicate rows.
            checkProduct.resetPageTemplates();
            if (!checkProduct.getPageTemplates().isEmpty()) {
                insert = false;
            }
        }
        // A theme row whose TemplateName equals the bundle name means this bundle was already
        // imported as a theme, so the whole bundle is skipped before any parsing.
        ProductTheme checkTheme = daoSession.getProductThemeDao().queryBuilder().where(ProductThemeDao.Properties.TemplateName.eq(bundle)).unique();
        if (checkTheme != null) {
                return;
        }

        // Exactly "PicturePrints" gives print formats, and a "Template." prefix gives a theme,
        // which does not use the insert flag. Any other name is treated as a product bundle.
        if (bundle.equals("PicturePrints")) {
            parsePhotosBundle(bundle, insert);
        } else if(bundle.startsWith("Template.")) {
            parseThemeBundle(bundle);
        } else {
            parseProductBundle(bundle, insert);
        }
    }

    /**
     * Collects every AutoLayoutContentArea inside each Page or Cover element of the file as an
     * AutoLayoutTemplate tied to the page's database id.
     */
    private List<AutoLayoutTemplate> parseAutoLayouts(String filename, String bundle) throws IOException, XmlPullParserException {
        // String.matches needs the whole name to match, so only elements named exactly Page or
        // Cover count, not names such as Pages.
        String pageRegEx = "Page|Cover";
        String elementName;
        int eventType;

        List<AutoLayoutTemplate> list = new ArrayList<>();

        inputStream = openFile(filename);
        parser.setInput(inputStream, "UTF-8");

        eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // The token is advanced before it is checked because getEventType starts at
            // START_DOCUMENT, and the loop ends once nextToken returns END_DOCUMENT.
            eventType = parser.nextToken();

            if (eventType == XmlPullParser.START_TAG) {
                elementName = parser.getName();
                if (elementName.matches(pageRegEx)) {

                    String xmlPageId = null;
                    // If several id attributes are present, the last one is kept.
                    for (int i=0;i<parser.getAttributeCount();i++) {
                        if ("id".equals(parser.getAttributeName(i))) {
                            xmlPageId = parser.getAttributeValue(i);
                        }
                    }

                    // Reads tokens until the closing Page or Cover tag. Text tokens have a null
                    // name, so the event type is tested first and matches is reached only for
                    // tags.
                    while(true) {
                        eventType = parser.nextToken();
                        elementName = parser.getName();

                        if (eventType == XmlPullParser.START_TAG && "AutoLayoutContentArea".equals(elementName)) {
                            String xmlid = null;
                            Integer top = null;
                            Integer left = null;
                            Integer width = null;
                            Integer height = null;

                            for (int i = 0; i < parser.getAttributeCount(); i++) {
                                if ("id".equals(parser.getAttributeName(i))) {
                                    xmlid = parser.getAttributeValue(i);
                                } else if ("top".equals(parser.getAttributeName(i))) {
                                    // Integer.parseInt throws NumberFormatException on non-numeric
                                    // text and aborts the import; attributes that are missing
                                    // simply stay null.
                                    top = Integer.parseInt(parser.getAttributeValue(i));
                                } else if ("left".equals(parser.getAttributeName(i))) {
                                    left = Integer.parseInt(parser.getAttributeValue(i));
                                } else if ("width".equals(parser.getAttributeName(i))) {
                                    width = Integer.parseInt(parser.getAttributeValue(i));
                                } else if ("height".equals(parser.getAttributeName(i))) {
                                    height = Integer.parseInt(parser.getAttributeValue(i));
                                }
                            }

                            // The page must already be in pageMap from this bundle's page pass.
                            // For example, bundle "Template.A", page "2" and area "x" give the
                            // backup key "Template.A-2-x".
                            Long page_id = pageMap.get(xmlPageId).getId();
                            Long backupId = getBackupId(bundle +"-"+xmlPageId+"-"+xmlid);
                            AutoLayoutTemplate autoLayout = new AutoLayoutTemplate(backupId, page_id, xmlid, top, left, width, height);
                            list.add(autoLayout);
                        }

                        if (eventType == XmlPullParser.END_TAG && elementName.matches(pageRegEx)) break;
                    }
                }
            }
        }

        // Closes the stream of this pass; the next pass opens the file again from the start.
        inputStream.close();
        return list;
    }

    /**
     * For each Page or Cover, turns its first Background into a full-page ImageTemplate filled
     * with the colour from its Color child.
     */
    private List<ImageTemplate> parseBackgrounds(String filename, String bundle) throws XmlPullParserException, IOException {
        String pageRegEx = "Page|Cover";
        String elementName;
        int eventType;
        String xmlPageId = null;

        List<ImageTemplate> list = new ArrayList<>();

        inputStream = openFile(filename);
        parser.setInput(inputStream, "UTF-8");

        eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            eventType = parser.nextToken();

            if (eventType == XmlPullParser.START_TAG) {
                elementName = parser.getName();
                if (elementName.matches(pageRegEx)) {

                    // Cleared for each page so that one page's id does not carry over to the next.
                    xmlPageId = null;
                    for (int i=0;i<parser.getAttributeCount();i++) {
                        if ("id".equals(parser.getAttributeName(i))) {
                            xmlPageId = parser.getAttributeValue(i);
                        }
                    }

                    while(true) {
                        eventType = parser.nextToken();
                        elementName = parser.getName();

                        if (eventType == XmlPullParser.START_TAG && "Background".equals(elementName)) {
                            String xmlid = null;
                            Boolean draggable = null;
                            Boolean editable = null;
                            ImageTemplate img = null;
                            String colorName = null;

                            for (int i=0;i<parser.getAttributeCount();i++) {
                                if ("id".equals(parser.getAttributeName(i))) {
                                    xmlid = parser.getAttributeValue(i);
                                } else if ("draggable".equals(parser.getAttributeName(i))) {
                                    // Only the value 1 gives true; any other number gives false,
                                    // and a missing attribute leaves null.
                                    draggable = (Integer.parseInt(parser.getAttributeValue(i)) == 1);
                                } else if ("editable".equals(parser.getAttributeName(i))) {
                                    editable = (Integer.parseInt(parser.getAttributeValue(i)) == 1);
                                }
                            }

                            // Scans the Background's children until its end tag or the end of a
                            // Color element, keeping the trimmed text of Color.
                            while(true) {
                                eventType = parser.nextToken();
                                elementName = parser.getName();

                                if (eventType == XmlPullParser.END_TAG && "Background".equals(elementName)) break;

                                if (eventType == XmlPullParser.START_TAG && "Color".equals(elementName)) {

                                    eventType = parser.nextToken();
                                    if (parser.getEventType() == XmlPullParser.TEXT) {
                                        colorName = parser.getText().trim();
                                    }

                                }

                                // After the Color text has been read, the next token is </Color>,
                                // and the loop stops there, leaving the rest of the Background
                                // unread.
                                if (eventType == XmlPullParser.END_TAG && "Color".equals(elementName)) break;
                            }

                            // The page row is loaded from the database to size the background.
                            // This requires the page to have been inserted earlier, which is why
                            // theme import runs this pass after pages.
                            Long page_id = pageMap.get(xmlPageId).getId();
                            PageTemplate page = daoSession.getPageTemplateDao().load(page_id);
                            int page_width = page.getWidth();
                            int page_height = page.getHeight();

                            Long backupId = getBackupId(bundle +"-"+xmlPageId+"-"+xmlid);
                            // Color.parseColor turns text such as #FF0000 into an ARGB int. Text
                            // it does not recognise makes it throw IllegalArgumentException, which
                            // ends the import.
                            Integer color = Color.parseColor(colorName);
                            // Uses the slots that parseImages fills with top, left, width and
                            // height for 0, 0 and the full page size, with 0 rotation and index 0.
                            img = new ImageTemplate(backupId, page_id, null, null, color, xmlid, 0, 0, page_width, page_height, 0,
                                    null, editable, draggable, null, null, 0);
                            list.add(img);
                            // only the first background of a page is used
                            break;
                        }

                        // Because the first Background breaks out of this page loop, the outer
                        // loop reacts only to the next Page or Cover, and any further Backgrounds
                        // of this page are skipped.
                        if (eventType == XmlPullParser.END_TAG && elementName.matches(pageRegEx)) break;
                    }
                }
            }
        }

        inputStream.close();
        return list;
    }

    /**
     * Builds ImageTemplates for Image and MetaFile elements inside each Page or Cover. A Product
     * element earlier in the file decides which bundle an image path that has no bracketed bundle
     * prefix points into.
     */
    private List<ImageTemplate> parseImages(String filename, String bundle)
            throws XmlPullParserException, IOException, XmlImportException {
        String pageRegEx = "Page|Cover";
        String productRegEx = "Product";
        String metafileRegEx = "MetaFile";
        String imageRegEx = "Image";
        String elementName;
        int eventType;

        List<ImageTemplate> list = new ArrayList<>();
        inputStream = openFile(filename);
        parser.setInput(inputStream, "UTF-8");

        Product product = null;

        eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            eventType = parser.nextToken();
            if (eventType == XmlPullParser.START_TAG) {
                elementName = parser.getName();
                // The Product found here stays in effect for the rest of the file; an id that is
                // not in productMap sets it to null.
                if (elementName.matches(productRegEx)) {
                    for (int i=0;i<parser.getAttributeCount();i++) {
                        if ("id".equals(parser.getAttributeName(i))) {
                            Long id = Long.parseLong(parser.getAttributeValue(i));
                            product = productMap.get(id);
                        }
                    }
                } else if (elementName.matches(pageRegEx)) {

                    String xmlPageId = null;
                    for (int i=0;i<parser.getAttributeCount();i++) {
                        if ("id".equals(parser.getAttributeName(i))) {
                            xmlPageId = parser.getAttributeValue(i);
                        }
                    }

                    // Image and MetaFile share one counter that restarts for each page. For
                    // example, Image, MetaFile, Image on one page get indexes 1, 2 and 3.
                    int index = 0;
                    while(true) {
                        eventType = parser.nextToken();
                        elementName = parser.getName();


                        if (eventType == XmlPullParser.START_TAG) {
                            if (elementName.matches(imageRegEx)) {
                                index++;
                                String xmlid = null;
                                Integer top = null;
                                Integer left = null;
                                Integer width = null;
                                Integer height = null;
                                Integer angle = null;
                                String origFilePath = null;
                                String dock = null;
                                Boolean designer = null;

                                for (int i = 0; i < parser.getAttributeCount(); i++) {
                                    if ("id".equals(parser.getAttributeName(i))) {
                                        xmlid = parser.getAttributeValue(i);
                                    } else if ("top".equals(parser.getAttributeName(i))) {
                                        top = Integer.parseInt(parser.getAttributeValue(i));
                                    } else if ("left".equals(parser.getAttributeName(i))) {
                                        left = Integer.parseInt(parser.getAttributeValue(i));
                                    } else if ("width".equals(parser.getAttributeName(i))) {
                                        width = Integer.parseInt(parser.getAttributeValue(i));
                                    } else if ("height".equals(parser.getAttributeName(i))) {
                                        height = Integer.parseInt(parser.getAttributeValue(i));
                                    } else if ("rotateAngle".equals(parser.getAttributeName(i))) {
                                        angle = Integer.parseInt(parser.getAttributeValue(i));
                                    } else if ("dock".equals(parser.getAttributeName(i))) {
                                        dock = parser.getAttributeValue(i);
                                    } else if ("designer".equals(parser.getAttributeName(i))) {
                                        designer = (Integer.parseInt(parser.getAttributeValue(i))) == 1;
                                    }
                                }

                                // Reads the Image's children until </Image> or </OrigFilePath>,
                                // keeping the trimmed OrigFilePath text.
                                while(true) {
                                    eventType = parser.nextToken();
                                    elementName = parser.getName();

                                    if (eventType == XmlPullParser.END_TAG && elementName.matches(imageRegEx)) break;

                                    if (eventType == XmlPullParser.START_TAG && "OrigFilePath".equals(elementName)) {

                                        eventType = parser.nextToken();
                                        if (parser.getEventType() == XmlPullParser.TEXT) {
                                            origFilePath = parser.getText().trim();
                                        }

                                    }

                                    if (eventType == XmlPullParser.END_TAG && "OrigFilePath".equals(elementName)) break;
                                }

                                Long page_id = pageMap.get(xmlPageId).getId();

                                String assetsPath = null;
                                // Builds the asset path from the stored path. For example,
                                // "[Shared]Images::a.png" gives
                                // "Shared.bundle/Contents/Resources/Images/a.png". Without the
                                // bracket prefix, the bundle comes from the current Product, or
                                // from this bundle when no Product was found.
                                if (origFilePath != null && !origFilePath.isEmpty()) {
                                    String currentBundle;
                                    if (origFilePath.startsWith("[")) {   //image from another bundle
                                        currentBundle = origFilePath.substring(1, origFilePath.indexOf("]"));
                                    } else if (product == null) {
                                        currentBundle = bundle;
                                    } else {
                                        currentBundle = product.bundle;
                                    }

                                    // Stops the import with an XmlImportException when no bundle
                                    // name could be determined for the path.
                                    if (currentBundle == null) {
                                        throw new XmlImportException("Could not parse image path: " + origFilePath);
                                    }

                                    // The 8 is the length of "Images::". If that marker is absent,
                                    // indexOf returns -1 and the name is taken from index 7 of the
                                    // path.
                                    String original = origFilePath.substring(origFilePath.indexOf("Images::") + 8);
                                    assetsPath = currentBundle.trim() + ".bundle/Contents/Resources/Images/" + original.trim();
                                }

                                // Images get backup keys of the form bundle-page-element, just
                                // like texts.
                                Long backupId = getBackupId(bundle +"-"+xmlPageId+"-"+xmlid);
                                ImageTemplate img = new ImageTemplate(backupId, page_id, assetsPath, origFilePath, null, xmlid, top, left, width, height, angle,
                                        null, null, null, dock, designer, index);

                                list.add(img);
                            } else if (elementName.matches(metafileRegEx)) {
                                index++;
                                String xmlid = null;
                                Integer top = null;
                                Integer left = null;
                                Integer width = null;
                                Integer height = null;
                                String dock = null;
                                Boolean editable = false;
                                Boolean draggable = false;

                                for (int i=0;i<parser.getAttributeCount();i++) {
                                    if ("id".equals(parser.getAttributeName(i))) {
                                        xmlid = parser.getAttributeValue(i);
                                    } else if ("top".equals(parser.getAttributeName(i))) {
                                        top = Integer.parseInt(parser.getAttributeValue(i));
                                    } else if ("left".equals(parser.getAttributeName(i))) {
                                        left = Integer.parseInt(parser.getAttributeValue(i));
                                    } else if ("width".equals(parser.getAttributeName(i))) {
                                        width = Integer.parseInt(parser.getAttributeValue(i));
                                    } else if ("height".equals(parser.getAttributeName(i))) {
                                        height = Integer.parseInt(parser.getAttributeValue(i));
                                    } else if ("dock".equals(parser.getAttributeName(i))) {
                                        dock = parser.getAttributeValue(i);
                                    }
                                }

                                Long page_id = pageMap.get(xmlPageId).getId();

                                ImageTemplate img = new ImageTemplate(null, page_id, null, null, null, xmlid, top, left, width, height, 0,
                                        null, editable, draggable, dock, null, index);

                                list.add(img);
                            }
                        }

                        // Ends this page's scan at its closing tag; all Images and MetaFiles found
                        // before it belong to this page.
                        if (eventType == XmlPullParser.END_TAG && elementName.matches(pageRegEx)) break;
                    }
                }
            }
        }

        inputStream.close();
        return list;
    }

    /**
     * Turns each Page or Cover into a PageTemplate with the given unit id, reading Width, Height,
     * Dpi and Style from child elements and the theme from a templateId or Location group.
     */
    private List<PageTemplate> parsePages(String filename, Long unit_id, String bundle) throws  XmlPullParserException, IOException {

        String pageRegEx = "Page|Cover";
        String elementName;
        int eventType;

        inputStream = openFile(filename);
        parser.setInput(inputStream, "UTF-8");

        List<PageTemplate> list = new ArrayList<>();
        String templateId = null;
        Long theme_id = null;

        eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            eventType = parser.nextToken();
            if (eventType == XmlPullParser.START_TAG) {
                elementName = parser.getName();
                if ("Location".equals(elementName)) {
                    for (int i=0;i<parser.getAttributeCount();i++) {
                        if ("group".equals(parser.getAttributeName(i))) {
                            templateId = parser.getAttributeValue(i);
                        }
                    }
                } else if (elementName.matches(pageRegEx)) {

                    // A Page is editable by default and a Cover is not, unless an editable
                    // attribute overrides this.
                    boolean isPage = "Page".equals(elementName);
                    Boolean editable = isPage;

                    String xmlid = null;
                    String variation = null;

                    for (int i=0;i<parser.getAttributeCount();i++) {
                        if ("id".equals(parser.getAttributeName(i))) {
                            xmlid = parser.getAttributeValue(i);
                        } else if ("templateId".equals(parser.getAttributeName(i))) {
                            templateId = parser.getAttributeValue(i);
                        } else if ("variation".equals(parser.getAttributeName(i))) {
                            variation = parser.getAttributeValue(i);
                        } else if ("editable".equals(parser.getAttributeName(i))) {
                            String text = parser.getAttributeValue(i);
                            // Only the text "1" makes the page editable; any other value makes it
                            // not editable.
                            editable = "1".equals(text);
                        }
                    }
                    Integer width = null;
                    Integer height = null;
                    Integer dpi = null;
                    String style = null;

                    while(true) {
                        // Collects the child values until the closing Page or Cover tag; parseInt
                        // throws if the Width, Height or Dpi text is not a plain integer.
                        eventType = parser.nextToken(); elementName = parser.getName();
                        if (eventType == XmlPullParser.START_TAG) {
                            if ("Width".equals(elementName)) {
                                eventType = parser.nextToken();
                                if (parser.getEventType() == XmlPullParser.TEXT) {
                                    width = Integer.parseInt(parser.getText());
                                }
                            } else if ("Height".equals(elementName)) {
                                eventType = parser.nextToken();
                                if (parser.getEventType() == XmlPullParser.TEXT) {
                                    height = Integer.parseInt(parser.getText());
                                }
                            } else if ("Dpi".equals(elementName)) {
                                eventType = parser.nextToken();
                                if (parser.getEventType() == XmlPullParser.TEXT) {
                                    dpi = Integer.parseInt(parser.getText());
                                }
                            } else if ("Style".equals(elementName)) {
                                eventType = parser.nextToken();
                                if (parser.getEventType() == XmlPullParser.TEXT) {
                                    style = parser.getText();
                                }
                            }
                        }
                        if (eventType == XmlPullParser.END_TAG && elementName.matches(pageRegEx)) break;
                    }

                    // templateId and theme_id are declared outside the page loop. A page without
                    // its own templateId therefore uses the last one seen in the file, and an
                    // unknown templateId keeps the previous theme id.
                    if (templateId != null) {
                        ProductTheme theme = themesMap.get(templateId);
                        if (theme != null) theme_id = theme.getId();
                    }

                    // A page is kept only when Width, Height and Dpi are all present; otherwise it
                    // is left out of the list, so its id is never added to pageMap.
                    if ((width == null | height == null) == false) {
                        if (dpi != null) {
                            // For example, bundle "Book" and page "p1" give the backup key
                            // "Book-p1".
                            Long backupId = getBackupId(bundle +"-"+xmlid);
                            // !isPage marks a Cover; unit_id is null when the pages come from the
                            // shared Pages.xml file.
                            PageTemplate page = new PageTemplate(backupId, theme_id, null, unit_id, variation, xmlid, !isPage, height, width, dpi,
                                    style, editable);
                            list.add(page);
                        }
                    }
                }
            }
        }

        inputStream.close();

        return list;
    }

    /**
     * Reads print formats from the ChKr file and then the FiKa file, each tagged with its business
     * unit, and inserts them all in one transaction when insert is true.
     */
    private void parsePhotosBundle(String bundle, boolean insert) throws IOException, XmlPullParserException {
        List<PrintFormat> list = new ArrayList<>();
        list.addAll(parsePrintFormats(bundle + ".bundle/Contents/Resources/Xml/ChKr.Product.xml", chkrUnit.getId()));
        list.addAll(parsePrintFormats(bundle + ".bundle/Contents/Resources/Xml/FiKa.Product.xml", fikaUnit.getId()));
        if (insert) {
            daoSession.getPrintFormatDao().insertInTx(list);
        }
    }

    /**
     * Creates a PrintFormat for each Imaging element, using the product id and paper type of the
     * Product before it, and skips any whose product and unit pair already exists in the database.
     */
    private List<PrintFormat> parsePrintFormats(String filename, Long business) throws XmlPullParserException, IOException {
        String printRegEx = "Imaging";
        String productRegEx = "Product";
        String elementName;
        int eventType;

        ArrayList<PrintFormat> list = new ArrayList<>();
        inputStream = openFile(filename);
        parser.setInput(inputStream, "UTF-8");
        // The product id and paper type carry over to every following Imaging element. matt_finish
        // switches the type to Matt whatever its value, and each Product starts again as Glossy.
        int ifoProductId = 0;
        long paperType = PrintFormat.PaperType.Glossy.value();

        eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            eventType = parser.nextToken();
            if (eventType == XmlPullParser.START_TAG) {
                elementName = parser.getName();
                if (elementName.matches(productRegEx)) {
                    paperType = PrintFormat.PaperType.Glossy.value();
                    for (int i=0;i<parser.getAttributeCount();i++) {
                        if ("id".equals(parser.getAttributeName(i))) {
                            ifoProductId = Integer.parseInt(parser.getAttributeValue(i));
                        } else if ("matt_finish".equals(parser.getAttributeName(i))) {
                            paperType = PrintFormat.PaperType.Matt.value();
                        }
                    }
                } else if (elementName.matches(printRegEx)) {
                    // Each Imaging element starts from zeros, so a value missing from the XML is
                    // stored as 0.
                    int qualityGood = 0, qualityMedium = 0, maxPixelCount = 0;
                    float height = 0, minWidth = 0, maxWidth = 0, marketingWidth = 0;

                    while(true) {
                        eventType = parser.nextToken(); elementName = parser.getName();
                        if (eventType == XmlPullParser.START_TAG) {
                            if ("QualityGood".equals(elementName)) {
                                eventType = parser.nextToken();
                                if (parser.getEventType() == XmlPullParser.TEXT) {
                                    qualityGood = Integer.parseInt(parser.getText());
                                }
                            } else if ("QualityMedium".equals(elementName)) {
                                eventType = parser.nextToken();
                                if (parser.getEventType() == XmlPullParser.TEXT) {
                                    qualityMedium = Integer.parseInt(parser.getText());
                                }
                            } else if ("MaxPixelCount".equals(elementName)) {
                                eventType = parser.nextToken();
                                if (parser.getEventType() == XmlPullParser.TEXT) {
                                    maxPixelCount = Integer.parseInt(parser.getText());
                                }
                            } else if ("Height".equals(elementName)) {
                                eventType = parser.nextToken();
                                if (parser.getEventType() == XmlPullParser.TEXT) {
                                    height = Float.parseFloat(parser.getText());
                                }
                            } else if ("MinWidth".equals(elementName)) {
                                eventType = parser.nextToken();
                                if (parser.getEventType() == XmlPullParser.TEXT) {
                                    minWidth = Float.parseFloat(parser.getText());
                                }
                            } else if ("MaxWidth".equals(elementName)) {
                                // The marketing attribute has to be read while the parser is still
                                // on the MaxWidth start tag, before nextToken moves on to its
                                // text.
                                for (int i=0;i<parser.getAttributeCount();i++) {
                                    if ("marketing".equals(parser.getAttributeName(i))) {
                                        marketingWidth = Float.parseFloat(parser.getAttributeValue(i));
                                        break;
                                    }
                                }
                                eventType = parser.nextToken();
                                if (parser.getEventType() == XmlPullParser.TEXT) {
                                    maxWidth = Float.parseFloat(parser.getText());
                                }
                            }
                        }
                        // The Imaging element ends at its closing tag; values from nested elements
                        // with other names are ignored.
                        if (eventType == XmlPullParser.END_TAG && printRegEx.equals(elementName)) break;
                    }
                    // For example, MaxWidth 30 with marketing="25" stores 25, while a missing or
                    // zero marketing value falls back to 30.
                    if (marketingWidth == 0) marketingWidth = maxWidth;

                    QueryBuilder<PrintFormat> qb = daoSession.getPrintFormatDao().queryBuilder();
                    // The duplicate check only sees rows already in the database, not PrintFormats
                    // gathered earlier in this list or in the other unit's file.
                    qb.where(qb.and(PrintFormatDao.Properties.IfoProductId.eq(ifoProductId),
                            PrintFormatDao.Properties.BusinessUnitId.eq(business)));
                    List list2 = qb.list();
                    if (list2.isEmpty()) {
                        PrintFormat printFormat = new PrintFormat(null, business, ifoProductId, minWidth,
                                maxWidth, marketingWidth, height, qualityGood, qualityMedium, maxPixelCount, paperType);
                        list.add(printFormat);
                    }
                }
            }
        }

        inputStream.close();
        return list;
    }

    /**
     * Reads the id of the Product element, keeping the last one in the file, and pairs it with the
     * database id of the existing Product row that has this IfoProductId.
     */
    private Product parseProduct(String filename) throws  XmlPullParserException, IOException, XmlImportException {
        String productRegEx = "Product";
        String elementName;
        int eventType;

        inputStream = openFile(filename);
        parser.setInput(inputStream, "UTF-8");

        com.obvibex.libs.core.datamodel.Product checkProduct;
        Product product = new Product();

        eventType = parser.getEventType();
        // The whole file is scanned even after the id is found, because only the last Product
        // element counts.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            eventType = parser.nextToken();
            if (eventType == XmlPullParser.START_TAG) {
                elementName = parser.getName();
                if (elementName.matches(productRegEx)) {
                    for (int i=0;i<parser.getAttributeCount();i++) {
                        if ("id".equals(parser.getAttributeName(i))) {
                            product.xmlId = Long.parseLong(parser.getAttributeValue(i));
                        }
                    }
                }
            }
        }

        inputStream.close();

        // A matching Product row has to exist already, because its id is read directly from the
        // query result below.
        checkProduct = daoSession.getProductDao().queryBuilder()
                .where(ProductDao.Properties.IfoProductId.eq(product.xmlId)).unique();

        product.id = checkProduct.getId();

        return product;
    }

    /**
     * Imports a product bundle in a fixed order. Styles come first so texts can look them up, and
     * pages come before texts and images so their page ids resolve.
     */
    private void parseProductBundle(String bundle, boolean insert) throws IOException, XmlPullParserException, XmlImportException {
        Product product = parseProduct(bundle + ".bundle/Contents/Resources/Xml/Product.xml");
        product.bundle = bundle;
        // Registered before any page is parsed, so parseImages in this bundle and later theme
        // bundles can find the product by its XML id.
        productMap.put(product.xmlId, product);

        List<StyleTemplate> styleList = parseStyles(bundle + ".bundle/Contents/Resources/Xml/Styles.xml", bundle);
        for(StyleTemplate style : styleList) {
            // Product styles belong to the product, not to a theme; every style is kept in
            // stylesMap even when insert is false, so later texts can still find their styles.
            style.setThemeId(null);
            style.setProductId(product.id);
            product.stylesMap.put(style.getXmlId(), style);
            if (insert) daoSession.getStyleTemplateDao().insert(style);
        }

        ArrayList<PageTemplate> pageList = new ArrayList<>();
        String pagesFile = bundle + ".bundle/Contents/Resources/Xml/Pages.xml";
        try {
            // probe for a shared Pages.xml, else fall back to the per-unit files
            inputStream = openFile(pagesFile);
            inputStream.close();
            pageList.addAll(parsePages(pagesFile, null, bundle));
        } catch (FileNotFoundException e) {
            appLogger.logError(TAG, null, e);
            // The FiKa pages are read before the ChKr pages. If both files use the same page id,
            // the ChKr page is the one left in pageMap.
            pageList.addAll(parsePages(bundle + ".bundle/Contents/Resources/Xml/FiKa.Pages.xml", fikaUnit.getId(), bundle));
            pageList.addAll(parsePages(bundle + ".bundle/Contents/Resources/Xml/ChKr.Pages.xml", chkrUnit.getId(), bundle));
        }
        for (PageTemplate pageTemplate : pageList) {
            pageTemplate.setThemeId(null);
            // Sets the product id only on pages that do not already have one.
            if (pageTemplate.getProductId() == null) {
                pageTemplate.setProductId(product.id);
            }
            pageMap.put(pageTemplate.getXmlId(), pageTemplate);
            // A greenDAO insert writes the new key back into the same entity held in pageMap, and
            // that is how later passes get page ids.
            if (insert) daoSession.getPageTemplateDao().insert(pageTemplate);
        }

        // Texts and images are read and inserted only when the product had no pages yet.
        if (insert) {
            ArrayList<TextTemplate> textList = new ArrayList<>();
            try {
                inputStream = openFile(pagesFile);
                inputStream.close();
                textList.addAll(parseTexts(pagesFile, bundle));
            } catch (FileNotFoundException e) {
                appLogger.logError(TAG, null, e);
                textList.addAll(parseTexts(bundle + ".bundle/Contents/Resources/Xml/FiKa.Pages.xml", bundle));
                textList.addAll(parseTexts(bundle + ".bundle/Contents/Resources/Xml/ChKr.Pages.xml", bundle));
            }
            for(TextTemplate text : textList) {
                // Matches the text's style xml id to a style of this product. An id that is not
                // found leaves the style null.
                StyleTemplate style = product.stylesMap.get(text.getStyleXmlId());
                text.setStyle(style);
                daoSession.getTextTemplateDao().insert(text);
            }

            ArrayList<ImageTemplate> imageList = new ArrayList<>();
            try {
                inputStream = openFile(pagesFile);
                inputStream.close();
                imageList.addAll(parseImages(pagesFile, bundle));
            } catch (FileNotFoundException e) {
                appLogger.logError(TAG, null, e);
                imageList.addAll(parseImages(bundle + ".bundle/Contents/Resources/Xml/FiKa.Pages.xml", bundle));
                imageList.addAll(parseImages(bundle + ".bundle/Contents/Resources/Xml/ChKr.Pages.xml", bundle));
            }
            for(ImageTemplate image : imageList) {
                daoSession.getImageTemplateDao().insert(image);
            }
        }
    }

    /**
     * Builds a StyleTemplate from each Style element's Font children and attaches a theme id when
     * its templateId, or an earlier Location group, names a theme in themesMap.
     */
    private List<StyleTemplate> parseStyles(String filename, String bundle) throws IOException, XmlPullParserException {
        String styleRegEx = "Style";
        String locationRegEx = "Location";
        String fontRegEx = "Font";
        String elementName;
        int eventType;

        inputStream = openFile(filename);
        parser.setInput(inputStream, "UTF-8");

        ArrayList<StyleTemplate> list = new ArrayList<>();
        String templateId = null;
        Long theme_id = null;

        eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            eventType = parser.nextToken();
            if (eventType == XmlPullParser.START_TAG) {
                elementName = parser.getName();
                // A Location group sets templateId for the Style elements that follow it, until
                // another Location or a templateId attribute replaces it.
                if (locationRegEx.equals(elementName)) {
                    for (int i=0;i<parser.getAttributeCount();i++) {
                        if ("group".equals(parser.getAttributeName(i))) {
                            templateId = parser.getAttributeValue(i);
                        }
                    }
                } else if (styleRegEx.equals(elementName)) {
                    String xmlid = null;
                    String fontName = null;
                    Integer fontSize = null;
                    String fontColor = null;
                    Boolean fontBold = null;
                    Boolean fontUnderline = null;
                    Boolean fontItalic = null;
                    String styleAlign = null;
                    String styleVAlign = null;

                    for (int i=0;i<parser.getAttributeCount();i++) {
                        if ("id".equals(parser.getAttributeName(i))) {
                            xmlid = parser.getAttributeValue(i);
                        } else if ("templateId".equals(parser.getAttributeName(i))) {
                            templateId = parser.getAttributeValue(i);
                        }
                    }

                    while(true) {
                        eventType = parser.nextToken(); elementName = parser.getName();
                        // Font children are read straight after their start tag. Size is parsed as
                        // an int, and Bold, Underline and Italic are true only for the text "1".
                        if (fontRegEx.equals(elementName)) {
                            while(true) {
                                eventType = parser.nextToken(); elementName = parser.getName();
                                if (eventType == XmlPullParser.START_TAG) {
                                    if ("Name".equals(elementName)) {
                                        eventType = parser.nextToken();
                                        fontName = parser.getText();
                                    } else if ("Size".equals(elementName)) {
                                        eventType = parser.nextToken();
                                        fontSize = Integer.parseInt(parser.getText());
                                    } else if ("Color".equals(elementName)) {
                                        eventType = parser.nextToken();
                                        fontColor = parser.getText();
                                    } else if ("Bold".equals(elementName)) {
                                        eventType = parser.nextToken();
                                        fontBold = "1".equals(parser.getText());
                                    } else if ("Underline".equals(elementName)) {
                                        eventType = parser.nextToken();
                                        fontUnderline = "1".equals(parser.getText());
                                    } else if ("Italic".equals(elementName)) {
                                        eventType = parser.nextToken();
                                        fontItalic = "1".equals(parser.getText());
                                    } else if ("Align".equals(elementName)) {
                                        eventType = parser.nextToken();
                                        styleAlign = parser.getText();
                                    } else if ("VAlign".equals(elementName)) {
                                        eventType = parser.nextToken();
                                        styleVAlign = parser.getText();
                                    }
                                }
                                if (eventType == XmlPullParser.END_TAG && fontRegEx.equals(elementName)) break;
                            }
                        }
                        if (eventType == XmlPullParser.END_TAG && styleRegEx.equals(elementName)) break;
                    }
                    // A Style without a Font Name is dropped. theme_id keeps the last theme found,
                    // just as it does in parsePages.
                    if (fontName != null) {
                        if (templateId != null) {
                            ProductTheme theme = themesMap.get(templateId);
                            if (theme != null) theme_id = theme.getId();
                        }
                        // Styles use the same "bundle-xmlid" key shape as pages.
                        Long backupId = getBackupId(bundle +"-"+xmlid);
                        StyleTemplate style = new StyleTemplate(backupId, theme_id, null, xmlid, fontName, fontSize, fontColor, fontBold,
                                fontUnderline, fontItalic, styleAlign, styleVAlign);
                        list.add(style);
                    }
                }
            }
        }

        inputStream.close();
        return list;
    }

    /**
     * Creates a TextTemplate for each Text element inside a Page or Cover and records the xml id
     * of its style for the caller to resolve.
     */
    private List<TextTemplate> parseTexts(String filename, String bundle) throws XmlPullParserException, IOException {
        String pageRegEx = "Page|Cover";
        String elementName;
        int eventType;
        String xmlPageId = null;

        List<TextTemplate> list = new ArrayList<>();

        inputStream = openFile(filename);
        parser.setInput(inputStream, "UTF-8");

        eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            eventType = parser.nextToken();

            if (eventType == XmlPullParser.START_TAG) {
                elementName = parser.getName();
                if (elementName.matches(pageRegEx)) {

                    xmlPageId = null;
                    for (int i=0;i<parser.getAttributeCount();i++) {
                        if ("id".equals(parser.getAttributeName(i))) {
                            xmlPageId = parser.getAttributeValue(i);
                        }
                    }

                    // The style xml id is reset for each page, so a page-level Style element
                    // applies only to the Text elements after it on the same page.
                    String styleXmlId = null;

                    while(true) {
                        eventType = parser.nextToken();
                        elementName = parser.getName();

                        if (eventType == XmlPullParser.START_TAG) {
                            // A Style child of the page sets the default style for all Text
                            // elements on that page that come after it.
                            if ("Style".equals(elementName)) {

                                eventType = parser.nextToken();
                                if (parser.getEventType() == XmlPullParser.TEXT) {
                                    styleXmlId = parser.getText();
                                }

                            } else if ("Text".equals(elementName)) {
                                String xmlid = null;
                                String styleTextId = null;
                                Integer top = null;
                                Integer left = null;
                                Integer width = null;
                                Integer height = null;
                                Integer angle = null;
                                Boolean designer = null;

                                for (int i = 0; i < parser.getAttributeCount(); i++) {
                                    if ("id".equals(parser.getAttributeName(i))) {
                                        xmlid = parser.getAttributeValue(i);
                                    } else if ("top".equals(parser.getAttributeName(i))) {
                                        top = Integer.parseInt(parser.getAttributeValue(i));
                                    } else if ("left".equals(parser.getAttributeName(i))) {
                                        left = Integer.parseInt(parser.getAttributeValue(i));
                                    } else if ("width".equals(parser.getAttributeName(i))) {
                                        width = Integer.parseInt(parser.getAttributeValue(i));
                                    } else if ("height".equals(parser.getAttributeName(i))) {
                                        height = Integer.parseInt(parser.getAttributeValue(i));
                                    } else if ("style".equals(parser.getAttributeName(i))) {
                                        styleTextId = parser.getAttributeValue(i);
                                    } else if ("rotateAngle".equals(parser.getAttributeName(i))) {
                                        angle = Integer.parseInt(parser.getAttributeValue(i));
                                    } else if ("designer".equals(parser.getAttributeName(i))) {
                                        designer = (Integer.parseInt(parser.getAttributeValue(i))) == 1;
                                    }
                                }

                                // For example, style="Title" gives Title. If the attribute is
                                // absent, an earlier <Style>Body</Style> on the page gives Body,
                                // and with neither the value is null.
                                String styleId = styleTextId != null ? styleTextId : styleXmlId;

                                // The page must have been parsed into pageMap earlier for this
                                // bundle; texts are keyed as bundle-page-element.
                                Long page_id = pageMap.get(xmlPageId).getId();

                                Long backupId = getBackupId(bundle +"-"+xmlPageId+"-"+xmlid);
                                TextTemplate txt = new TextTemplate(backupId, page_id, null, xmlid, styleId, top, left, width, height, angle,
                                        null, null, null, null, designer);

                                list.add(txt);
                            }
                        }

                        if (eventType == XmlPullParser.END_TAG && elementName.matches(pageRegEx)) break;
                    }
                }
            }
        }

        inputStream.close();
        return list;
    }

    /**
     * Builds a ProductTheme for the bundle from the text of the last OrigFilePath element in the
     * file. The path is kept untrimmed, and the theme is not yet linked to a product.
     */
    private ProductTheme parseTheme(String filename, String bundle) throws IOException, XmlPullParserException {
        String pathRegEx = "OrigFilePath";
        String elementName;
        int eventType;

        inputStream = openFile(filename);
        parser.setInput(inputStream, "UTF-8");

        String origFilePath = null;

        eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            eventType = parser.nextToken();
            if (eventType == XmlPullParser.START_TAG) {
                elementName = parser.getName();
                if (pathRegEx.equals(elementName)) {
                    eventType = parser.nextToken();
                    if (parser.getEventType() == XmlPullParser.TEXT) {
                        origFilePath = parser.getText();
                    }
                }
            }
        }

        inputStream.close();

        Long backupId = getBackupId(bundle);
        // The backup key for a theme is the bundle name alone.
        ProductTheme theme = new ProductTheme(backupId, null, bundle, origFilePath, true, -1);

        return theme;
    }

    /**
     * Imports a theme bundle, whose Resources.xml holds the theme, its product id, styles, pages,
     * texts, images, backgrounds and auto layouts; the file is read in eight separate passes.
     */
    private void parseThemeBundle(String bundle) throws IOException, XmlPullParserException, XmlImportException {
        Product product;
        String resourceFile = bundle + ".bundle/Contents/Resources/Xml/Resources.xml";

        ProductTheme theme = parseTheme(resourceFile, bundle);
        product = parseProduct(resourceFile);

        // The product must already be in productMap from a product bundle imported earlier in this
        // run.
        Product xmlProduct = productMap.get(product.xmlId);
        theme.setProductId(xmlProduct.id);

        // The theme is inserted and added to themesMap before styles and pages are parsed, so
        // their templateId lookups return its database id.
        daoSession.getProductThemeDao().insert(theme);
        themesMap.put(bundle, theme);

        List<StyleTemplate> styleList = parseStyles(resourceFile, bundle);
        for(StyleTemplate style : styleList) {
            // Theme styles keep the theme id set by parseStyles. They are also added to the
            // product's shared stylesMap, where a theme style replaces a product style with the
            // same xml id.
            style.setProductId(null);
            daoSession.getStyleTemplateDao().insert(style);
            xmlProduct.stylesMap.put(style.getXmlId(), style);
        }

        List<PageTemplate> pageList = parsePages(resourceFile, null, bundle);
        for(PageTemplate page : pageList) {
            // Theme pages belong to the theme, not directly to a product.
            page.setProductId(null);
            daoSession.getPageTemplateDao().insert(page);
            pageMap.put(page.getXmlId(), page);
        }

        List<TextTemplate> textList = parseTexts(resourceFile, bundle);
        for(TextTemplate text : textList) {
            StyleTemplate style = xmlProduct.stylesMap.get(text.getStyleXmlId());
            text.setStyle(style);
            daoSession.getTextTemplateDao().insert(text);
        }

        List<ImageTemplate> imageList = parseImages(resourceFile, bundle);
        for(ImageTemplate image : imageList) {
            daoSession.getImageTemplateDao().insert(image);
        }

        // Backgrounds are parsed after the pages have been inserted, because parseBackgrounds
        // loads each page row to get its size.
        List<ImageTemplate> bgList = parseBackgrounds(resourceFile, bundle);
        for(ImageTemplate bg : bgList) {
            daoSession.getImageTemplateDao().insert(bg);
        }

        List<AutoLayoutTemplate> autoLayoutList = parseAutoLayouts(resourceFile, bundle);
        for (AutoLayoutTemplate autoLayout : autoLayoutList) {
            daoSession.getAutoLayoutTemplateDao().insert(autoLayout);
        }
    }

    /**
     * Runs a full import; being synchronized, concurrent calls on one instance run one after
     * another. An exception from any bundle stops the loop, so the remaining bundles are not
     * imported.
     */
    public synchronized void importBundles(DaoSession daoSession) throws IOException, XmlPullParserException, XmlImportException {
        this.daoSession = daoSession;

        // unique returns the single unit of each type; a missing unit is null, and parsing
        // per-unit files then fails when its id is read.
        fikaUnit = daoSession.getBusinessUnitDao().queryBuilder()
                .where(BusinessUnitDao.Properties.Type.eq(BusinessUnit.Type.FiKa.value())).unique();
        chkrUnit = daoSession.getBusinessUnitDao().queryBuilder()
                .where(BusinessUnitDao.Properties.Type.eq(BusinessUnit.Type.ChKr.value())).unique();

        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        // Namespace-aware mode makes getName return local names, so the element checks compare
        // names without prefixes.
        factory.setNamespaceAware(true);
        parser = factory.newPullParser();

        // The list order matters: product bundles must come before the theme bundles that look
        // them up in productMap.
        for (String bundle : bundleNames) {
            importBundle(bundle);
        }
    }

    /**
     * Throws FileNotFoundException, a subclass of IOException, when the asset is missing; the
     * Pages.xml fallback relies on that.
     */
    private InputStream openFile(String fileName) throws IOException {
        InputStream inputStream = assetManager.open(fileName);
        return inputStream;
    }

    /**
     * Returns the list given to the constructor.
     */
    public synchronized List<String> getBundleNames() {
        return bundleNames;
    }

    /**
     * Has to be called before importBundles, because getBackupId reads the map without checking
     * it.
     */
    public void setBackupTemplateIdMap(HashMap<String, Long> backupTemplateIdMap) {
        this.backupTemplateIdMap = backupTemplateIdMap;
    }

    /**
     * Signals bundle content that cannot be turned into template rows, such as an image path with
     * no bundle name.
     */
    public static class XmlImportException extends Exception {
        public XmlImportException(String s) {
            super(s);
        }
    }

    /**
     * Links a product's XML id to its database row id and its bundle, and holds its styles by xml
     * id for text lookups across the product bundle and its theme bundles.
     */
    public static class Product {
        public Long xmlId;
        public Long id;
        public String bundle;
        /**
         * Filled by the product bundle's styles, with theme styles added later, so it is shared by
         * all bundles that resolve to this product.
         */
        public HashMap<String, StyleTemplate> stylesMap = new HashMap<>();
    }
}
