/*
 * Holds one row of PRODUCT_CATEGORY: a store category whose image, title and description are
 * stored as numeric ids, with an enabled flag and an optional store category name.
 * ProductCategoryDao fills it through the full constructor or the setters and reads it back
 * through the getters. It has no relations, so it keeps no DaoSession.
 */
package com.obvibex.libs.core.datamodel;

import java.io.Serializable;

/**
 * A store category; its image, title and description are Resource keys.
 */
public class ProductCategory implements Serializable {

    public static final long serialVersionUID = 1L;

    private Long id;
    /**
     * The three ids are Long here, but their columns are NOT NULL and ProductCategoryDao binds
     * them as long values.
     */
    private Long imageId;
    private Long titleId;
    private Long descriptionId;
    private boolean enabled;
    private String ifoStoreCategoryName;

    public ProductCategory() {
    }

    public ProductCategory(Long id, Long imageId, Long titleId, Long descriptionId, boolean enabled, String ifoStoreCategoryName) {
        this.id = id;
        this.imageId = imageId;
        this.titleId = titleId;
        this.descriptionId = descriptionId;
        this.enabled = enabled;
        this.ifoStoreCategoryName = ifoStoreCategoryName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getImageId() {
        return imageId;
    }

    public void setImageId(Long imageId) {
        this.imageId = imageId;
    }

    public Long getTitleId() {
        return titleId;
    }

    public void setTitleId(Long titleId) {
        this.titleId = titleId;
    }

    public Long getDescriptionId() {
        return descriptionId;
    }

    public void setDescriptionId(Long descriptionId) {
        this.descriptionId = descriptionId;
    }

    /**
     * Stored as 1 or 0 in the ENABLED column, and read back as true for any non-zero value.
     */
    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getIfoStoreCategoryName() {
        return ifoStoreCategoryName;
    }

    public void setIfoStoreCategoryName(String ifoStoreCategoryName) {
        this.ifoStoreCategoryName = ifoStoreCategoryName;
    }
}
