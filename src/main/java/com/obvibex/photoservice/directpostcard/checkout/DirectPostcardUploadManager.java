/*
 * Prepares and uploads a direct postcard order in which one shared front design goes with each
 * recipient's back page. getPageConfigs builds the front page config followed by one back page
 * config per recipient, which is why getPageConfigCount is the back page count plus one.
 * uploadXMLs then splits the prepared pages into the cover and the rest, uploads each back page
 * paired with that cover, and returns one calculation result per recipient.
 */
package com.obvibex.photoservice.directpostcard.checkout;

import android.content.Context;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.obvibex.photoservice.api.ObvibexApi;
import com.obvibex.photoservice.api.models.upload.CalculationItemModel;
import com.obvibex.photoservice.checkout.ProjectUploadManager;
import com.obvibex.photoservice.checkout.models.PageToUpload;
import com.obvibex.photoservice.controller.UtilsInterface;
import com.obvibex.photoservice.directpostcard.rendering.DirectPostcardBackPageConfig;
import com.obvibex.photoservice.directpostcard.rendering.DirectPostcardPageConfig;
import com.obvibex.photoservice.model.BusinessUnitType;
import com.obvibex.photoservice.model.Country;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.UploadCallback;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardBackPage;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardProject;
import com.obvibex.photoservice.rendering.PageConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DirectPostcardUploadManager extends ProjectUploadManager {

    private List<DirectPostcardBackPage> directPostcardBackPages;
    private DirectPostcardProject directPostcardProject;


    public DirectPostcardUploadManager(MetaProject metaProject, Context context, DirectPostcardProject project,
                                       List<DirectPostcardBackPage> backPages) {
        super(context, metaProject, 1, backPages.size());
        directPostcardProject = project;
        directPostcardBackPages = backPages;
    }


    @Override
    public boolean isImageOptimizationEnabled() {
        return directPostcardProject.isImageOptimization();
    }

    @Override
    public int getImageCount() {
        // Counts back pages that carry a stamp image and adds one; for three back pages of which
        // two have stamps the result is 3.
        return (int) Stream.of(directPostcardBackPages)
                .filter(page -> page.getStampImage() != null).count() + 1;
    }

    @Override
    public List<PageConfig> getPageConfigs(Context context) {
        List<PageConfig> pageConfigs = new ArrayList<>();
        // The front page config goes first and the back pages follow in list order.
        pageConfigs.add(DirectPostcardPageConfig.getFrontPageConfig(getMetaProject(),
                directPostcardProject.getFrontPage()));

        // Business unit and country are looked up once, before the loop, and shared by every back
        // page config.
        BusinessUnitType businessUnitType =
                UtilsInterface.getInstance().getBusinessUnitTypeFromBundleBasedProductWorld(context);

        Country country = UtilsInterface.getInstance().getCountryFromBundleBasedProductWorld(context);

        for (DirectPostcardBackPage page : directPostcardBackPages) {
            // Each back config combines the page's stamp, text and recipient address with a
            // website text built from the country's user domain; the last argument is null for
            // every page.
            DirectPostcardBackPageConfig pageConfig = new DirectPostcardBackPageConfig(
                    getMetaProject().getProductId(),
                    businessUnitType,
                    page.getStampImage(),
                    page.getText(),
                    DirectPostcardBackPageConfig.createRecipientTextConfig(page.getRecipient()),
                    DirectPostcardBackPageConfig.createWebsiteTextConfig(country.getUserDomain()),
                    null);

            pageConfigs.add(pageConfig);
        }

        return pageConfigs;
    }

    @Override
    public List<CalculationItemModel> uploadXMLs(ObvibexApi obvibexApi, String pdfToken,
                                                 List<PageToUpload> pageConfigs, List<String> imagePaths,
                                                 UploadCallback uploadCallback) throws Exception {
        List<CalculationItemModel> calculationItemModels = new ArrayList<>();

        // Needs at least one cover page among the inputs, since findFirst().get() throws when none
        // matches; if several match, only the first is used.
        final PageToUpload frontPageToUpload = Stream.of(pageConfigs)
                .filter(pageConfig -> pageConfig.getPageConfig().isCover())
                .findFirst().get();
        List<PageToUpload> backPagesToUpload = Stream.of(pageConfigs)
                .filter(pageConfig -> !pageConfig.getPageConfig().isCover())
                .collect(Collectors.toList());

        // each back page is uploaded together with the shared front page
        for (PageToUpload backPageToUpload : backPagesToUpload) {
            // An exception from uploadXML ends the loop and propagates, so no results are returned
            // for pages already uploaded. With three back pages the loop makes three calls and
            // returns three models in back-page order.
            CalculationItemModel calculationItemModel = uploadXML(obvibexApi, pdfToken,
                    Arrays.asList(frontPageToUpload, backPageToUpload),
                    imagePaths,
                    uploadCallback);
            calculationItemModels.add(calculationItemModel);
        }
        return calculationItemModels;
    }

    @Override
    public int getPageConfigCount() {
        return directPostcardBackPages.size() + 1;
    }
}
