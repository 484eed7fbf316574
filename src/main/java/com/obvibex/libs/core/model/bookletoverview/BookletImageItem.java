/*
 * Pairs a pool image with how many times the project uses it. Unlike the other items in this
 * package, it does not extend BookletOverviewItem and has no id, page number or view type. Its
 * equality and hash cover both fields.
 */
package com.obvibex.libs.core.model.bookletoverview;

import com.obvibex.libs.core.datamodel.PoolImage;

public class BookletImageItem {
    private final PoolImage poolImage;
    private final int howOftenUsedInProject;

    public BookletImageItem(PoolImage poolImage, int howOftenUsedInProject) {
        this.poolImage = poolImage;
        this.howOftenUsedInProject = howOftenUsedInProject;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BookletImageItem that = (BookletImageItem) o;

        if (howOftenUsedInProject != that.howOftenUsedInProject) return false;
        // A null poolImage equals only another null poolImage; otherwise PoolImage's own equals
        // decides.
        return poolImage != null ? poolImage.equals(that.poolImage) : that.poolImage == null;
    }

    @Override
    public int hashCode() {
        int result = poolImage != null ? poolImage.hashCode() : 0;
        result = 31 * result + howOftenUsedInProject;
        return result;
    }

    public int getHowOftenUsedInProject() {
        return howOftenUsedInProject;
    }

    public PoolImage getPoolImage() {
        return poolImage;
    }

    @Override
    public String toString() {
        return "BookletImageItem{" +
                "poolImage=" + poolImage +
                ", howOftenUsedInProject=" + howOftenUsedInProject +
                '}';
    }
}
