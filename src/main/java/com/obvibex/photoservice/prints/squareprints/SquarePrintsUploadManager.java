/*
 * Upload manager for square prints that supplies the base prints upload with one page config per
 * page. Every config uses the single design stored on the project, so all prints in an order share
 * one layout.
 */
package com.obvibex.photoservice.prints.squareprints;

import android.content.Context;

import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.prints.PrintsPage;
import com.obvibex.photoservice.model.prints.PrintsProject;
import com.obvibex.photoservice.model.prints.squareprints.SquarePrintsProject;
import com.obvibex.photoservice.prints.PrintsUploadManager;
import com.obvibex.photoservice.prints.squareprints.rendering.SquarePrintsPageConfig;
import com.obvibex.photoservice.rendering.PageConfig;

import java.util.ArrayList;
import java.util.List;

public class SquarePrintsUploadManager extends PrintsUploadManager {

    public SquarePrintsUploadManager(MetaProject metaProject, Context context, int quantity,
                                         PrintsProject squarePrintsProject, List<PrintsPage> pages) {
        super(metaProject, context, quantity, squarePrintsProject, pages);
    }


    @Override
    public List<PageConfig> getPageConfigs(Context context) {
        // Keeps page order; pages without an image still get a config, built from a null image
        // config.
        List<PageConfig> pageConfigs = new ArrayList<>();

        for (PrintsPage page : getPages()) {
            // The cast requires the project passed to the constructor to be a SquarePrintsProject.
            pageConfigs.add(
                    SquarePrintsPageConfig.create(page.getImageConfig(),
                            ((SquarePrintsProject) getPrintsProject()).getSquarePrintsDesign())
            );
        }

        return pageConfigs;
    }

}
