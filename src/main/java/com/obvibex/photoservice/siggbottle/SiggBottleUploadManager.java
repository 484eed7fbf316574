/*
 * Prepares a bottle project for upload by describing it as exactly one page config, built from the
 * stored elements, the page text and the design. The image count is the number of filled elements
 * capped at the design's slot count. The image optimisation flag is read from the project.
 */
package com.obvibex.photoservice.siggbottle;

import android.content.Context;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.obvibex.photoservice.checkout.ProjectUploadManager;
import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.siggbottle.SiggBottleImageElement;
import com.obvibex.photoservice.model.siggbottle.SiggBottleProject;
import com.obvibex.photoservice.rendering.PageConfig;
import com.obvibex.photoservice.siggbottle.rendering.SiggBottlePageConfig;

import java.util.ArrayList;
import java.util.List;

public class SiggBottleUploadManager extends ProjectUploadManager {

    private final SiggBottleProject siggBottleProject;
    private final List<SiggBottleImageElement> siggBottleImageElements;

    public SiggBottleUploadManager(MetaProject metaProject, Context context, SiggBottleProject siggBottleProject, List<SiggBottleImageElement> siggBottleImageElements) {
        // The order quantity is taken from the meta project.
        super(context, metaProject, metaProject.getItemOrderQuantity());

        this.siggBottleProject = siggBottleProject;
        this.siggBottleImageElements = siggBottleImageElements;
    }

    @Override
    public int getImageCount() {
        List<PageConfig> pageConfigs = getPageConfigs(getContext());

        // For example, a design with 2 slots and 3 filled elements counts 2, while 2 slots with
        // one filled element count 1.
        return (int) Math.min(pageConfigs.get(0).getImages().size(),
                Stream.of(siggBottleImageElements).filter(element -> element.getImageConfig() != null).count());
    }

    @Override
    public List<PageConfig> getPageConfigs(Context context) {
        List<PageConfig> pageConfigs = new ArrayList<>();

        // Null configs stay in the list so each element keeps its slot position. The list is
        // rebuilt from the elements on every call.
        ArrayList<ImageConfig> imageConfigs = Stream.of(siggBottleImageElements)
                .map(SiggBottleImageElement::getImageConfig)
                .collect(Collectors.toCollection(ArrayList::new));

        pageConfigs.add(new SiggBottlePageConfig(imageConfigs, siggBottleProject.getSiggBottlePage().getTextConfig(), siggBottleProject.getDesign()));

        return pageConfigs;
    }

    @Override
    public int getPageConfigCount() {
        return 1;
    }

    @Override
    public boolean isImageOptimizationEnabled() {
        return siggBottleProject.isImageOptimization();
    }
}
