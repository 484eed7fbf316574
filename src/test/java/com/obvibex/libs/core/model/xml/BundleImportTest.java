/*
 * Runs the bundle import against the bundles shipped in the assets and checks the rows it
 * produces. The first test imports every name that Bundles lists and checks several results: print
 * formats per business unit, one theme per "Template." bundle, a mug theme's first page, the
 * booklet's page templates and the postcard product pages. The second test imports a mug product
 * with two themes and creates one project on each. It then runs BundleImportTask with an XmlImport
 * that lists only one of the themes. Only the project on the left-out theme may lose its theme and
 * product ids.
 */
package com.obvibex.libs.core.model.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obvibex.libs.core.CoreTestData;
import com.obvibex.libs.core.controller.ObvibexProductProvider;
import com.obvibex.libs.core.datamodel.BusinessUnit;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.Product;
import com.obvibex.libs.core.datamodel.ProductDao;
import com.obvibex.libs.core.datamodel.ProductTheme;
import com.obvibex.libs.core.datamodel.ProductThemeDao;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.datamodel.xml.PageTemplate;
import com.obvibex.photoservice.App;
import com.obvibex.photoservice.model.xml.Bundles;
import com.obvibex.photoservice.preferences.UserPreferences;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The template bundles shipped in the assets, imported as the app does on start, fill the print
 * formats, themes and page templates the editors work from.
 */
@RunWith(RobolectricTestRunner.class)
public class BundleImportTest {

    @Test
    public void shippedBundlesFillPrintFormatsThemesAndPageTemplates() throws Exception {
        // The same list drives both the import and the expected theme count below.
        List<String> bundleNames = Bundles.INSTANCE.getBundleNames();
        DaoSession session = CoreTestData.importBundles(RuntimeEnvironment.getApplication(), bundleNames);

        // Print formats for both business units
        for (BusinessUnit businessUnit : session.getBusinessUnitDao().loadAll()) {
            // Every business unit the import stored must have five print formats; if no business
            // unit was stored, the loop checks nothing.
            assertEquals(5, businessUnit.getPrintFormats().size());
        }

        // Every theme bundle named in the list, each with a page holding a photo slot and a styled text
        long themeBundles = bundleNames.stream().filter(name -> name.startsWith("Template.")).count();
        assertEquals(themeBundles, session.getProductThemeDao().count());
        ProductTheme mugTheme = session.getProductThemeDao().queryBuilder()
                .where(ProductThemeDao.Properties.TemplateName.eq("Template.PhotoMug_G16")).unique();
        assertEquals(Integer.valueOf(ObvibexProductProvider.PHOTO_MUG_ID), mugTheme.getProduct().getIfoProductId());
        PageTemplate mugPage = mugTheme.getPageTemplates().get(0);
        assertEquals("landscape", mugPage.getVariation());
        // Passes if at least one image template has xml id I01 and no original file path.
        assertTrue(mugPage.getImageTemplates().stream().anyMatch(image -> "I01".equals(image.getXmlId()) && image.getOrigFilePath() == null));
        assertNotNull(mugPage.getTextTemplates().get(0).getStyle());

        // The booklet theme: a cover and the left and right inner pages
        ProductTheme booklet = session.getProductThemeDao().queryBuilder()
                .where(ProductThemeDao.Properties.TemplateName.eq("Template.PhotoBooklet13x13_Generic")).unique();
        assertEquals(3, booklet.getPageTemplates().size());
        // The first of the three page templates must be flagged as the cover.
        assertTrue(booklet.getPageTemplates().get(0).getCover());

        // A card's product pages end with its back, which carries the shop's web address
        Product postcards = session.getProductDao().queryBuilder()
                .where(ProductDao.Properties.IfoProductId.eq(ObvibexProductProvider.POST_CARD_ID)).unique();
        List<PageTemplate> productPages = postcards.getPageTemplates();
        // The postcard product has exactly two page templates, and the second one's first text
        // template carries the token checked next.
        assertEquals(2, productPages.size());
        assertEquals("#T_OBVIBEX_WEB_ADDRESS#", productPages.get(1).getTextTemplates().get(0).getXmlId());
    }

    @Test
    public void aThemeLeftOutOfTheBundlesClearsOnlyTheProjectsThatUsedIt() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // The product bundle plus both of its themes, so both projects below start with valid
        // references.
        DaoSession session = CoreTestData.importBundles(app, Arrays.asList("PhotoMug", "Template.PhotoMug_G16", "Template.PhotoMug_P01"));
        Project kept = project(session, "Template.PhotoMug_G16");
        Project dropped = project(session, "Template.PhotoMug_P01");

        // an update that no longer ships the second theme
        UserPreferences.Database preferences = app.getAppInjector().getUserPreferences().getDatabase();
        // Reimport is switched off and updating is switched on before the task runs; the
        // assertions below show the existing projects are kept and only the left-out theme's
        // references are cleared.
        preferences.setShouldDeleteAndReimportLegacyBundles(false);
        preferences.setShouldUpdateLegacyBundles(true);
        // The XmlImport lists the product and only the first theme, so the second theme is the one
        // that no longer ships.
        new BundleImportTask(app.getAppInjector().getAppCenterSdk(), preferences,
                new XmlImport(CoreTestData.appLogger(app), app.getAssets(), Arrays.asList("PhotoMug", "Template.PhotoMug_G16"))).importXmlIfNeeded(session);

        // Both projects are reloaded by id after the task, so the assertions read what the import
        // wrote.
        kept = session.getProjectDao().load(kept.getId());
        dropped = session.getProjectDao().load(dropped.getId());
        assertNotNull(kept.getThemeId());
        assertNotNull(kept.getProductId());
        assertNull(dropped.getThemeId());
        assertNull(dropped.getProductId());
    }

    /**
     * Creates and inserts a bare project pointing at the named theme and at that theme's product;
     * no pages are built.
     */
    private static Project project(DaoSession session, String themeName) {
        ProductTheme theme = session.getProductThemeDao().queryBuilder()
                .where(ProductThemeDao.Properties.TemplateName.eq(themeName)).unique();
        Project project = new Project();
        project.setThemeId(theme.getId());
        project.setProductId(theme.getProductId());
        session.getProjectDao().insert(project);
        return project;
    }
}
