package com.obvibex.libs.core.model.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obvibex.libs.core.controller.ObvibexProductProvider;
import com.obvibex.libs.core.datamodel.BusinessUnit;
import com.obvibex.libs.core.datamodel.DaoMaster;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.Product;
import com.obvibex.libs.core.datamodel.ProductDao;
import com.obvibex.libs.core.datamodel.ProductTheme;
import com.obvibex.libs.core.datamodel.xml.PageTemplate;
import com.obvibex.libs.core.datamodel.xml.TextTemplate;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.logger.file.FileLogger;
import com.obvibex.photoservice.logger.file.FileSizeChecker;
import com.obvibex.photoservice.logger.file.FileWriter;
import com.obvibex.photoservice.model.xml.Bundles;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.Dispatchers;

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
        Context context = RuntimeEnvironment.getApplication();
        DaoSession session = new DaoMaster(new DaoMaster.DevOpenHelper(context, null).getWritableDb()).newSession();
        // The database as it is seeded: both business units and the products the bundles belong to.
        session.getBusinessUnitDao().insertInTx(new BusinessUnit(null, null, BusinessUnit.Type.FiKa.value(), 10028L),
                new BusinessUnit(null, null, BusinessUnit.Type.ChKr.value(), 10029L));
        session.getProductDao().insertInTx(ObvibexProductProvider.digitalPrints(), ObvibexProductProvider.greetingCard(null),
                ObvibexProductProvider.maxiCard(null), ObvibexProductProvider.postCardSet(null), ObvibexProductProvider.canvas40x30(null),
                ObvibexProductProvider.canvas30x20(null), ObvibexProductProvider.photoMug(null), ObvibexProductProvider.photoPanel13x29(null),
                ObvibexProductProvider.photoPanel13x18(null), ObvibexProductProvider.photoPoster30x40(null),
                ObvibexProductProvider.photoPoster20x30(null), ObvibexProductProvider.photoBooklet13x13(null));

        AppLogger appLogger = new AppLogger(new FileLogger(Dispatchers.getUnconfined(), new FileSizeChecker(1_000_000f),
                new FileWriter(new File(context.getCacheDir(), "log.txt"))), (throwable, message) -> String.valueOf(message));
        XmlImport xmlImport = new XmlImport(appLogger, context.getAssets(), Bundles.INSTANCE.getBundleNames());
        xmlImport.setBackupTemplateIdMap(new HashMap<>());
        xmlImport.importBundles(session);
        // as BundleImportTask does after the import, so that later reads see the imported rows
        session.clear();

        // Print formats for both business units
        for (BusinessUnit businessUnit : session.getBusinessUnitDao().loadAll()) {
            assertEquals(5, businessUnit.getPrintFormats().size());
        }

        // Every theme bundle named in the list, each with a page holding a photo slot and a styled text
        List<ProductTheme> themes = session.getProductThemeDao().loadAll();
        long themeBundles = Bundles.INSTANCE.getBundleNames().stream().filter(name -> name.startsWith("Template.")).count();
        assertEquals(themeBundles, themes.size());
        ProductTheme mugTheme = session.getProductThemeDao().queryBuilder()
                .where(com.obvibex.libs.core.datamodel.ProductThemeDao.Properties.TemplateName.eq("Template.PhotoMug_G16")).unique();
        assertEquals(Integer.valueOf(ObvibexProductProvider.PHOTO_MUG_ID), mugTheme.getProduct().getIfoProductId());
        PageTemplate mugPage = mugTheme.getPageTemplates().get(0);
        assertEquals("landscape", mugPage.getVariation());
        assertTrue(mugPage.getImageTemplates().stream().anyMatch(image -> "I01".equals(image.getXmlId()) && image.getOrigFilePath() == null));
        TextTemplate text = mugPage.getTextTemplates().get(0);
        assertNotNull(text.getStyle());

        // The booklet theme: a cover and the left and right inner pages
        ProductTheme booklet = session.getProductThemeDao().queryBuilder()
                .where(com.obvibex.libs.core.datamodel.ProductThemeDao.Properties.TemplateName.eq("Template.PhotoBooklet13x13_Generic")).unique();
        assertEquals(3, booklet.getPageTemplates().size());
        assertTrue(booklet.getPageTemplates().get(0).getCover());

        // A card's product pages end with its back, which carries the shop's web address
        Product postcards = session.getProductDao().queryBuilder()
                .where(ProductDao.Properties.IfoProductId.eq(ObvibexProductProvider.POST_CARD_ID)).unique();
        List<PageTemplate> productPages = postcards.getPageTemplates();
        assertEquals(2, productPages.size());
        assertEquals("#T_OBVIBEX_WEB_ADDRESS#", productPages.get(1).getTextTemplates().get(0).getXmlId());
    }
}
