/*
 * Turns each retro prints page into a RetroPrintsPageConfig for upload, and relies on the base
 * class for counts and page order.
 */
package com.obvibex.photoservice.prints.retroprints;

import android.content.Context;

import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.prints.PrintsPage;
import com.obvibex.photoservice.model.prints.PrintsProject;
import com.obvibex.photoservice.prints.PrintsUploadManager;
import com.obvibex.photoservice.prints.retroprints.rendering.RetroPrintsPageConfig;
import com.obvibex.photoservice.rendering.PageConfig;

import java.util.ArrayList;
import java.util.List;

public class RetroPrintsUploadManager extends PrintsUploadManager {

    public RetroPrintsUploadManager(MetaProject metaProject, Context context, int itemOrderCount,
                                    PrintsProject printsProject, List<PrintsPage> pages) {
        super(metaProject, context, itemOrderCount, printsProject, pages);
    }

    @Override
    public List<PageConfig> getPageConfigs(Context context) {
        List<PageConfig> pageConfigs = new ArrayList<>();
        // Configs follow the order of getPages, which the base class reversed, so the last editor
        // page yields the first config. Empty pages still get a config, with a null image.
        for (PrintsPage printsPage : getPages()) {
            RetroPrintsPageConfig pageConfig = new RetroPrintsPageConfig(printsPage.getImageConfig());
            pageConfigs.add(pageConfig);
        }
        return pageConfigs;
    }
}
