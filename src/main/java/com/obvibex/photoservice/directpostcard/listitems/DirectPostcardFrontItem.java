/*
 * Wraps a postcard front page as an editor list item, with a rendering config obtained from
 * getFrontPageConfig for the given meta project and page. Equality checks both selection flags and
 * the config, while the hash uses the config alone.
 */
package com.obvibex.photoservice.directpostcard.listitems;

import com.obvibex.photoservice.directpostcard.rendering.DirectPostcardPageConfig;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.directpostcard.DirectPostcardFrontPage;

import java.util.Objects;

public class DirectPostcardFrontItem extends DirectPostcardEditorItem {

    private DirectPostcardPageConfig pageConfig;

    public DirectPostcardFrontItem(
            final int id,
            final boolean previewSelected,
            final boolean isSelected,
            final MetaProject metaProject,
            final DirectPostcardFrontPage directPostcardPage) {
        // Unlike the back item, the page-selected flag here comes from the caller's
        // previewSelected argument.
        super(id, previewSelected, isSelected);
        this.pageConfig = DirectPostcardPageConfig.getFrontPageConfig(metaProject, directPostcardPage);
    }

    @Override
    public ViewType getViewType() {
        return ViewType.DIRECT_POSTCARD_FRONT_ITEM;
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
        // The id is not compared, so items that differ only in id count as equal.
        final DirectPostcardFrontItem otherItem = (DirectPostcardFrontItem) other;
        if (this.isSelected != otherItem.isSelected) {
            return false;
        }
        if (this.isPageSelected() != otherItem.isPageSelected()) {
            return false;
        }
        return Objects.equals(this.pageConfig, otherItem.pageConfig);
    }

    @Override
    public int hashCode() {
        // Only pageConfig feeds the hash, so items that differ just in selection flags share a
        // hash yet are unequal, which still meets the equals/hashCode contract.
        return Objects.hash(this.pageConfig);
    }
}
