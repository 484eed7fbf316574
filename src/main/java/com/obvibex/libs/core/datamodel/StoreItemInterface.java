/*
 * Exposes a store entry's category name and its description, image and title as Resource records.
 */
package com.obvibex.libs.core.datamodel;

/**
 * An item shown in the store, with its title, description and image resources.
 */
public interface StoreItemInterface {

    String getIfoStoreCategoryName();

    Resource getDescription();

    Resource getImage();

    Resource getTitle();
}
