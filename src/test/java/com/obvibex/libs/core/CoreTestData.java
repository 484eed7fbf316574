package com.obvibex.libs.core;

import android.content.Context;

import com.obvibex.libs.core.controller.ObvibexProductProvider;
import com.obvibex.libs.core.datamodel.BusinessUnit;
import com.obvibex.libs.core.datamodel.DaoMaster;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.model.xml.XmlImport;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.logger.file.FileLogger;
import com.obvibex.photoservice.logger.file.FileSizeChecker;
import com.obvibex.photoservice.logger.file.FileWriter;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.Dispatchers;

/**
 * An in-memory legacy database seeded with the two business units and the products, as the app
 * seeds it, and the shipped template bundles imported into it.
 */
public final class CoreTestData {

    private CoreTestData() {
    }

    public static AppLogger appLogger(Context context) {
        return new AppLogger(new FileLogger(Dispatchers.getUnconfined(), new FileSizeChecker(1_000_000f),
                new FileWriter(new File(context.getCacheDir(), "log.txt"))), (throwable, message) -> String.valueOf(message));
    }

    public static DaoSession importBundles(Context context, List<String> bundleNames) throws Exception {
        DaoSession session = new DaoMaster(new DaoMaster.DevOpenHelper(context, null).getWritableDb()).newSession();
        session.getBusinessUnitDao().insertInTx(new BusinessUnit(null, null, BusinessUnit.Type.FiKa.value(), 10028L),
                new BusinessUnit(null, null, BusinessUnit.Type.ChKr.value(), 10029L));
        session.getProductDao().insertInTx(ObvibexProductProvider.digitalPrints(), ObvibexProductProvider.greetingCard(null),
                ObvibexProductProvider.maxiCard(null), ObvibexProductProvider.postCardSet(null), ObvibexProductProvider.canvas40x30(null),
                ObvibexProductProvider.canvas30x20(null), ObvibexProductProvider.photoMug(null), ObvibexProductProvider.photoPanel13x29(null),
                ObvibexProductProvider.photoPanel13x18(null), ObvibexProductProvider.photoPoster30x40(null),
                ObvibexProductProvider.photoPoster20x30(null), ObvibexProductProvider.photoBooklet13x13(null));

        XmlImport xmlImport = new XmlImport(appLogger(context), context.getAssets(), bundleNames);
        xmlImport.setBackupTemplateIdMap(new HashMap<>());
        xmlImport.importBundles(session);
        // as BundleImportTask does after the import, so that later reads see the imported rows
        session.clear();
        return session;
    }
}
