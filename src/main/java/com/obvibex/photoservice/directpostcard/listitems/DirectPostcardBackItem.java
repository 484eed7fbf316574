/*
 * Wraps one postcard back page as an editor list item and builds its rendering config once, in the
 * constructor. The config is built from the page's stamp image, text and recipient, the meta
 * project's product id, the business unit and the country's user domain. Getters return the stored
 * parts, the text-editing bounds come from that config, and equals and hashCode let a list compare
 * items by content.
 */
package com.obvibex.photoservice.directpostcard.listitems;

import android.graphics.Rect;

import com.obvibex.photoservice.directpostcard.RecipientPlaceholder;
import com.obvibex.photoservice.directpostcard.rendering.DirectPostcardBackPageConfig;
import com.obvibex.photoservice.directpostcard.rendering.DirectPostcardPageConfig;
import com.obvibex.photoservice.model.BusinessUnitType;
import com.obvibex.photoservice.model.Country;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.TextConfig;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardBackPage;

import java.util.Objects;

public class DirectPostcardBackItem extends DirectPostcardEditorItem {

    private final DirectPostcardBackPage backPage;

    private final BusinessUnitType businessUnitType;

    private final DirectPostcardPageConfig pageConfig;

    private final int position;

    public DirectPostcardBackItem(
            final int id,
            final boolean isSelected,
            final int position,
            final MetaProject metaProject,
            final RecipientPlaceholder recipientPlaceholder,
            final DirectPostcardBackPage backPage,
            final BusinessUnitType businessUnitType,
            final Country country) {
        // The page-selected flag is always false for a back item, so isPageSelected() on it
        // returns false. metaProject, backPage and country must be non-null because each is
        // dereferenced below.
        super(id, false, isSelected);
        this.position = position;
        this.backPage = backPage;
        this.businessUnitType = businessUnitType;

        // The recipient and website text configs are built first because the page config
        // constructor takes them as arguments.
        final TextConfig recipientTextConfig = DirectPostcardBackPageConfig.createRecipientTextConfig(
                backPage.getRecipient());
        final TextConfig websiteConfig = DirectPostcardBackPageConfig.createWebsiteTextConfig(country.getUserDomain());
        // Built once and kept, so getPageConfig and getVisibleRectForTextEditing both read this
        // same instance.
        this.pageConfig = new DirectPostcardBackPageConfig(
                metaProject.getProductId(),
                businessUnitType,
                backPage.getStampImage(),
                backPage.getText(),
                recipientTextConfig,
                websiteConfig,
                recipientPlaceholder);
    }

    @Override
    public ViewType getViewType() {
        return ViewType.DIRECT_POSTCARD_BACK_ITEM;
    }

    public int getPosition() {
        return position;
    }

    public DirectPostcardBackPage getBackPage() {
        return backPage;
    }

    public BusinessUnitType getBusinessUnitType() {
        return businessUnitType;
    }

    public DirectPostcardPageConfig getPageConfig() {
        return pageConfig;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        final DirectPostcardBackItem otherItem = (DirectPostcardBackItem) other;
        // The id is never compared, so two items with different ids but the same selection,
        // position, page, business unit and config are equal.
        if (this.isSelected != otherItem.isSelected) {
            return false;
        }
        if (this.position != otherItem.position) {
            return false;
        }
        if (!Objects.equals(this.backPage, otherItem.backPage)) {
            return false;
        }
        if (this.businessUnitType != otherItem.businessUnitType) {
            return false;
        }
        return Objects.equals(this.pageConfig, otherItem.pageConfig);
    }

    @Override
    public int hashCode() {
        // Folds the three objects and position with the usual 31 multiplier and treats a null
        // object as 0. isSelected is left out, which still fits equals because equal items hash
        // alike. Example: with all three objects null and position 2, each step keeps 0 until the
        // last, which gives 31 * 0 + 2 = 2.
        int result = 0;
        result = 31 * result + (backPage != null ? backPage.hashCode() : 0);
        result = 31 * result + (businessUnitType != null ? businessUnitType.hashCode() : 0);
        result = 31 * result + (pageConfig != null ? pageConfig.hashCode() : 0);
        result = 31 * result + position;
        return result;
    }

    /**
     * Delegates to the stored page config rather than computing bounds here.
     */
    public Rect getVisibleRectForTextEditing() {
        return pageConfig.getVisibleRectForTextEditing();
    }

}
