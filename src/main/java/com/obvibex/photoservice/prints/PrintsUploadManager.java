/*
 * Base upload manager for prints orders. It holds the project and a reversed copy of its pages,
 * and answers page and image counts from that copy. Subclasses turn the pages into page configs.
 */
package com.obvibex.photoservice.prints;

import android.content.Context;

import com.annimon.stream.Stream;
import com.obvibex.photoservice.checkout.ProjectUploadManager;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.prints.PrintsPage;
import com.obvibex.photoservice.model.prints.PrintsProject;
import com.obvibex.photoservice.rendering.PageConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class PrintsUploadManager extends ProjectUploadManager {

    private PrintsProject printsProject;
    private List<PrintsPage> pages;

    public PrintsUploadManager(MetaProject metaProject, Context context, int itemOrderCount, PrintsProject printsProject,
                               List<PrintsPage> pages) {
        super(context, metaProject, itemOrderCount);
        this.printsProject = printsProject;
        // The list is copied before it is reversed, so the caller's list keeps its order. getPages
        // then serves pages last to first; for example, pages A, B, C come back as C, B, A.
        this.pages = new ArrayList<>(pages);
        Collections.reverse(this.pages);
    }

    // region abstract

    @Override
    public abstract List<PageConfig> getPageConfigs(Context context);

    // endregion

    @Override
    public boolean isImageOptimizationEnabled() {
        return printsProject.isImageOptimization();
    }

    @Override
    public int getPageConfigCount() {
        // Counts every page, empty ones included, whereas getImageCount counts only pages that
        // hold an image.
        return pages.size();
    }

    @Override
    public int getImageCount() {
        return (int) Stream.of(pages).filter(p -> p.getImageConfig() != null).count();
    }

    public PrintsProject getPrintsProject() {
        return printsProject;
    }

    public List<PrintsPage> getPages() {
        return pages;
    }
}
