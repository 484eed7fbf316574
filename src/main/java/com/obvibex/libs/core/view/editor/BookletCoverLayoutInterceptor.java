package com.obvibex.libs.core.view.editor;

import com.obvibex.libs.core.model.themeeditor.ProjectPageItemInterface;

/**
 * Lays out the cover as a double-width page and shifts the right-hand elements by the spine width.
 */
public class BookletCoverLayoutInterceptor extends BookletProjectPageManager.PageLayoutInterceptor {

    private final int totalWidth;
    private final int spineWidth;


    //region Constructor(s)
    public BookletCoverLayoutInterceptor(int cover) {
        // First compute the logical page that the front cover belongs to, then look up the corresponding width
        int pageNum = (Math.max(0, (cover - 21 + 1)) / 2);

        totalWidth = BookletTemplateSpecs.COVER_PAGE_WIDTHS[pageNum];
        // For example, a total width of 3200 leaves a spine of 200.
        spineWidth = totalWidth - 1500 - 1500;

    }
    // endregion


    //region BookletProjectPageManager.PageLayoutInterceptor override(s)
    @Override
    public int computePageWidth(int pageIndex) {
        // The cover is double width
        return totalWidth;
    }

    @Override
    public int computeElementWidth(ProjectPageItemInterface pppi) {

        // Every element must have a non-null xml id, otherwise equals throws.
        if (pppi.getXmlId().equals("_bg")) {
            // The full-bleed background is the full cover width
            return totalWidth;
        } else {
            // Other elements have no scaling
            return super.computeElementWidth(pppi);
        }
    }

    @Override
    public int computeElementLeft(ProjectPageItemInterface pppi) {

        switch(pppi.getXmlId()) {
            case "I01":  // FALL-THROUGH...
            case "T01":  // FALL-THROUGH...
            case "_border":
                // Photo, text and border shift by the same amount, so the border stays aligned
                // around the photo.
                return (pppi.getLeft() - 66 + spineWidth);

            case "Spine":
                // Elements with the id "Spine" move by half the spine width.
                return (pppi.getLeft() - 33 + (spineWidth / 2));

            default:
                // Other elements have no offset
                return super.computeElementLeft(pppi);
        }
    }
    // endregion

    //region Accessors
    public int getSpineWidth() {
        return spineWidth;
    }
    // endregion

}
