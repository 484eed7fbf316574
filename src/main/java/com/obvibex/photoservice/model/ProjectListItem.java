package com.obvibex.photoservice.model;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.collection.LongSparseArray;

import io.reactivex.Completable;

import java.util.Date;

/**
 * A project as shown in the project list, used for both open and already ordered projects.
 * Deletion is split in two: deleteCartItems removes only the project's cart entries, while
 * deleteProject removes the project itself. Both return a Completable, and callers learn of
 * completion or failure only by subscribing to it. getOrderedDate is paired with hasOrders, which
 * tells whether the project has been ordered at all.
 */
public interface ProjectListItem {


    /**
     *
     * @return The id of the project list item
     */
    Long getId();

    /**
     *
     * @param context the context
     * @return a Completable which emits when the cart items have been deleted
     */
    Completable deleteCartItems(Context context);

    /**
     * Deletes a project.
     * @param context the context
     * @return a Completable which emits when the project has been deleted.
     */
    Completable deleteProject(Activity context);

    /**
     *
     * @return the type of the businessUnit that this project contains
     * ( Photo Books, Digital Prints, etc.)
     */
    long getBusinessUnitType();

    /**
     *
     * @return the date that the project was edited
     */
    Date getEditedDate();

    /**
     *
     * @return the date that the project was ordered
     */
    Date getOrderedDate();

    /**
     * Returns a String representing the date that the project was ordered
     * @param context the context
     * @return The String to display
     */
    String getOrderedDateString(Context context);

    /**
     * Used to gather format-related information
     * @return A key-value mapping between the print formats ( keys ) and the amount - quantities ( values )
     * of products that corresponds to these formats
     */
    LongSparseArray<Integer> getPrintFormatsMap();

    /**
     * Generates a string representation of the formats that corresponds to this project
     * ( e.g. 10x15, 15x20 etc. )
     * @param context the context
     * @return a String representing the different formats that this project contains
     */
    String getProductFormat(Context context);

    /**
     * Generates a String representation of this project's product count
     * ( e.g. 8 Pages, 5 POsters etc.)
     * @param context the context
     * @return the String representation of the product count that this project contains.
     */
    String getProductSubtitle(Context context);

    /**
     *
     * Generate a String with the total amount of products that this project contains, prepended
     * with the name of these products ( e.g. Photo Book, Posters etc. )
     * @param context the context
     * @return a String with the product title for this project
     */
    String getProductTitle(Context context);

    /**
     *
     * @return True if this project contains Digital Prints only, else false
     */
    boolean isDigitalPrints();

    /**
     * Opens the related project
     * @param activity the activity
     */
    void openProject(Activity activity);

    /**
     * Loads and sets the preview image of the project, with a shadow behind it
     * @param context the Conetext
     * @param imageView the current Preview ImageView
     * @param placeholder the frame around the preview
     */
    void setProjectPreviewImageWithBackgroundShadow(Context context, ImageView imageView, FrameLayout placeholder);

    /**
     * Used to determine if this project has orders
     * @return Returns true if this project has orders, otherwise false.
     */
    boolean hasOrders();
}
