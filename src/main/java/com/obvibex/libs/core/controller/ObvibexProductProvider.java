/*
 * Creates the seed Product and ProductCategory objects for a fixed set of products and holds their
 * numeric product ids. It sorts ids into booklet, canvas and digital-print families and maps
 * between booklet page counts and booklet ids. It also turns a Product or ProductCategory into
 * ContentValues keyed by column name, for use in database updates. Each factory call builds a new
 * object and passes the caller's retailerId straight through.
 */
package com.obvibex.libs.core.controller;

import android.content.ContentValues;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.obvibex.libs.core.datamodel.Product;
import com.obvibex.libs.core.datamodel.ProductCategory;
import com.obvibex.libs.core.datamodel.Project;

import java.util.LinkedHashMap;
import java.util.Map;

public class ObvibexProductProvider {

    /**
     * Store category names. The category factories below pass these as the last ProductCategory
     * constructor argument.
     */
    public static final String IFO_STORE_CATEGORY_PHOTO_BOOKS = "PhotoBooks";
    public static final String IFO_STORE_CATEGORY_PHOTO_GIFTS = "PhotoGifts";
    public static final String IFO_STORE_CATEGORY_PHOTO_GREETING_CARDS = "PhotoGreetingCards";
    public static final String IFO_STORE_CATEGORY_PICTURE_PRINTS = "PicturePrints";
    public static final String IFO_STORE_CATEGORY_WALL_DECORATIONS = "WallDecorations";

    public static final int POST_CARD_ID = 13144851;
    /**
     * The booklet ids run from 13137220 to 13137260 inclusive, which is 41 ids. Each step of one
     * id stands for two more pages, starting at 20 pages, so the maximum id is the base plus 40
     * and matches 100 pages.
     */
    private static final int PHOTO_BOOKLET_13X13_BASE_ID = 13137220;
    public static final int PHOTO_BOOKLET_13X13_ID = 13137220;
    private static final int PHOTO_BOOKLET_13X13_MAX_ID = 13137260;
    public static final int PHOTO_MUG_ID = 14125501;
    public static final int PHOTO_CANVAS_30x20_ID = 14114794;
    public static final int PHOTO_CANVAS_40x30_ID = 14114795;
    public static final int PHOTO_POSTER_20x30_ID = 13165008;
    public static final int PHOTO_POSTER_30x40_ID = 13165009;

    /**
     * Both bounds are inclusive, giving 72 ids from 12254200 to 12254271.
     */
    public static final int DIGITAL_PRINTS_ID = 12254200;
    public static final int DIGITAL_PRINTS_MAX_ID = 12254271;

    public static boolean isDigitalPrint(int productId){
        return DIGITAL_PRINTS_ID <= productId && productId <= DIGITAL_PRINTS_MAX_ID;
    }

    /**
     * In each Product factory the product id constant sits in the fourth argument slot. The
     * meaning of every other positional value is defined by the Product constructor.
     */
    public static Product greetingCard(Long retailerId){
        return new Product(null, retailerId, "GreetingCard",
                13144821, 200, 0, 0,
                0, 0, 0,
                2386, 1205, 0,
                0, 0, 0,
                null, 10211L, 10212L,
                10213L, null, null, true, 2, null, false);
    }

    public static Product postCardSet(Long retailerId){
        return new Product(null, retailerId, "PostCardSet",
                POST_CARD_ID, 210, 0, 0,
                0, 0, 0,
                1795, 1287, 0,
                0, 0, 0,
                null, 10221L, 10222L,
                10223L, null, null, true, 3, null, false);
    }

    public static Product maxiCard(Long retailerId){
        return new Product(null, retailerId, "MaxiCard",
                13144830, 240, 0, 0,
                0, 0, 0,
                3579, 2551, 0,
                0, 0, 0,
                null, 10201L, 10202L,
                10203L, null, null, true, 1, null, false);
    }

    public static Product photoBooklet13x13(Long retailerId){
        return new Product(null, retailerId, "PhotoBooklet13x13",
                PHOTO_BOOKLET_13X13_ID, 1001, 0, 40,
                40, 40, 40,
                3000, 1500, 40,
                40, 40, 40,
                null, 10700L, 10700L,
                10700L, null, null, true, 1, null, false);
    }

    public static Product canvas30x20(Long retailerId){
        return new Product(null, retailerId, "Canvas30x20",
                PHOTO_CANVAS_30x20_ID, 330, 0, 0,
                0, 0, 0,
                3307, 2362, 0,
                0, 0, 0,
                null, 10301L, 10302L,
                10303L, null, null, true, 2, null, false);
    }

    public static Product canvas40x30(Long retailerId){
        return new Product(null, retailerId, "Canvas40x30",
                PHOTO_CANVAS_40x30_ID, 330, 0, 0,
                0, 0, 0,
                4252, 3307, 0,
                0, 0, 0,
                null, 10304L, 10312L,
                10303L, null, null, true, 1, null, false);
    }

    /**
     * Unlike the other factories, this one takes no retailerId and passes null in that slot. It
     * leaves several numeric slots null rather than 0 and passes true as the last argument, where
     * every other factory passes false.
     */
    public static Product digitalPrints() {
        return new Product(null, null, "PicturePrints",
                DIGITAL_PRINTS_ID, null, 0, null,
                null, null, null,
                null, null, null,
                null, null, null,
                20016L, 10501L,
                10502L, 10503L, 10504L, 10505L, true, 1, null, true);
    }

    /**
     * Maps each booklet id to its page count as base + i to i * 2 + 20, for i from 0 to 40. For
     * example 13137220 maps to 20, 13137221 to 22 and 13137260 to 100. The LinkedHashMap keeps the
     * entries in ascending id order, and the keys cannot collide because each i gives a distinct
     * id.
     */
    public static Map<Integer, Integer> getPhotoBooklet13x13AllProductIds(){
        return IntStream.rangeClosed(0,40).boxed().collect(Collectors.toMap(i -> PHOTO_BOOKLET_13X13_BASE_ID+i, i -> i*2+20, () -> new LinkedHashMap<>()));
    }

    /**
     * Inverts the mapping above, for example 36 pages gives 13137220 + (36 - 20) / 2 = 13137228.
     * The range is checked before parity, so 19 reports the range error rather than the parity
     * error.
     */
    public static int getPhotoBooklet13x13IdByPageCount(int pageCount){
        if(pageCount < 20 || pageCount > 100) throw new IllegalArgumentException("Page count must be within 20 and 100 pages");
        if(pageCount%2 != 0) throw new IllegalArgumentException("Page count must be even");
        return PHOTO_BOOKLET_13X13_ID + ((pageCount - 20) / 2);
    }

    /**
     * Counts one fewer than the project's page list. A project with 37 pages is treated as 36 and
     * resolves to 13137228, while 36 pages becomes 35 and is rejected as odd. The product id must
     * already lie in the booklet range, otherwise an IllegalArgumentException is thrown.
     */
    public static int getPhotoBooklet13x13IdByProject(Project project){
        if(!isPhotoBooklet13x13(project.getProduct().getIfoProductId())) throw new IllegalArgumentException("Project is not a booklet");
        return getPhotoBooklet13x13IdByPageCount(project.getProjectPages().size()-1);
    }

    public static boolean isPhotoBooklet13x13(int productId){
        return PHOTO_BOOKLET_13X13_ID <= productId && productId <= PHOTO_BOOKLET_13X13_MAX_ID;
    }

    /**
     * Matches only the two canvas id constants. Any other id, including the poster ids, returns
     * false.
     */
    public static boolean isPhotoCanvas(int productId){
        switch (productId) {
            case PHOTO_CANVAS_30x20_ID:
            case PHOTO_CANVAS_40x30_ID:
                return true;
            default:
                return false;
        }
    }

    public static Product photoPanel13x18(Long retailerId){
        return new Product(null, retailerId, "PhotoPanel13x18",
                14174201, 540, 0, 0,
                0, 0, 0,
                2161, 1559, 0,
                0, 0, 0,
                null, 10411L, 10412L,
                10413L, null, null, true, 3, null, false);
    }

    public static Product photoPanel13x29(Long retailerId){
        return new Product(null, retailerId, "PhotoPanel13x29",
                14174203, 540, 0, 0,
                0, 0, 0,
                3437, 1559, 0,
                0, 0, 0,
                null, 10421L, 10422L,
                10423L, null, null, true, 2, null, false);
    }

    public static Product photoMug(Long retailerId){
        return new Product(null, retailerId, "PhotoMug",
                PHOTO_MUG_ID, 510, 0, 93,
                580, 94, 575,
                3025, 999, 0,
                0, 0, 0,
                null, 10401L, 10402L,
                10403L, null, null, true, 1, null, false);
    }

    public static Product photoPoster20x30(Long retailerId){
        return new Product(null, retailerId, "PhotoPoster20x30",
                PHOTO_POSTER_20x30_ID, 13, 0, 0,
                0, 0, 0,
                2433, 3614, 0,
                0, 0, 0,
                null, 10335L, 10342L,
                10333L, null, null, true, 4, null, false);
    }

    public static Product photoPoster30x40(Long retailerId){
        return new Product(null, retailerId, "PhotoPoster30x40",
                PHOTO_POSTER_30x40_ID, 13, 0, 0,
                0, 0, 0,
                3614, 4795, 0,
                0, 0, 0,
                null, 10331L, 10332L,
                10333L, null, null, true, 3, null, false);
    }

    /**
     * Each category factory passes a null first argument, three Long values, true and a store
     * category name. photoBooksCategory is the only one that uses 0L for all three Long values.
     */
    public static ProductCategory photoGreetingCardsCategory() {
        return new ProductCategory(null, 20013L, 10013L, 10014L, true, IFO_STORE_CATEGORY_PHOTO_GREETING_CARDS);
    }

    public static ProductCategory wallDecorationsCategory() {
        return new ProductCategory(null, 20015L, 10017L, 10018L, true, IFO_STORE_CATEGORY_WALL_DECORATIONS);
    }

    public static ProductCategory photoGiftsCategory() {
        return new ProductCategory(null, 20014L, 10015L, 10016L, true, IFO_STORE_CATEGORY_PHOTO_GIFTS);
    }

    public static ProductCategory photoBooksCategory() {
        return new ProductCategory(null, 0L, 0L, 0L, true, IFO_STORE_CATEGORY_PHOTO_BOOKS);
    }

    /**
     * Fills only the image, title and description ids and the enabled flag from the category, and
     * always writes 0 for the order column.
     */
    public static ContentValues getUpdatedProductCategoryForSchemaVersion11(ProductCategory productCategory){
        final ContentValues contentValues = new ContentValues();
        contentValues.put("IMAGE_ID", productCategory.getImageId());
        contentValues.put("TITLE_ID", productCategory.getTitleId());
        contentValues.put("DESCRIPTION_ID", productCategory.getDescriptionId());
        contentValues.put("ENABLED", productCategory.getEnabled());
        // ORDER is a reserved SQL keyword, so the column name is wrapped in double quotes to be
        // used as an identifier.
        contentValues.put("\"ORDER\"", 0);
        return contentValues;
    }

    /**
     * Copies the product's fields into column-keyed values but always resets VIEW_COUNTER to 0.
     * IMAGE_ID, STORE_TITLE_ID, STORE_DESCRIPTION_ID and SPECIAL_SHIPPING_COST_CENTS are set to
     * SQL NULL whatever the product holds, and no primary-key column is written.
     */
    public static ContentValues getUpdatedProduct(Product product) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("CATEGORY_ID", product.getCategoryId());
        contentValues.put("BUNDLE_NAME", product.getBundleName());
        contentValues.put("IFO_PRODUCT_ID", product.getIfoProductId());
        contentValues.put("IFO_PRODUCT_GROUP", product.getIfoProductGroup());
        contentValues.put("VIEW_COUNTER", 0);
        contentValues.put("COVER_EDGE_INSET_TOP", product.getCoverEdgeInsetTop());
        contentValues.put("COVER_EDGE_INSET_LEFT", product.getCoverEdgeInsetLeft());
        contentValues.put("COVER_EDGE_INSET_BOTTOM", product.getCoverEdgeInsetBottom());
        contentValues.put("COVER_EDGE_INSET_RIGHT", product.getCoverEdgeInsetRight());
        contentValues.put("PAGE_SHEET_WIDTH", product.getPageSheetWidth());
        contentValues.put("PAGE_SHEET_HEIGHT", product.getPageSheetHeight());
        contentValues.put("PAGE_EDGE_INSET_TOP", product.getPageEdgeInsetTop());
        contentValues.put("PAGE_EDGE_INSET_LEFT", product.getPageEdgeInsetLeft());
        contentValues.put("PAGE_EDGE_INSET_BOTTOM", product.getPageEdgeInsetBottom());
        contentValues.put("PAGE_EDGE_INSET_RIGHT", product.getPageEdgeInsetRight());
        contentValues.putNull("IMAGE_ID");
        contentValues.put("TITLE_ID", product.getTitleId());
        contentValues.put("SUBTITLE_ID", product.getSubtitleId());
        contentValues.put("DESCRIPTION_ID", product.getDescriptionId());
        contentValues.putNull("STORE_TITLE_ID");
        contentValues.putNull("STORE_DESCRIPTION_ID");
        contentValues.put("ENABLED", product.getEnabled());
        contentValues.put("\"ORDER\"", product.getOrder());
        contentValues.putNull("SPECIAL_SHIPPING_COST_CENTS");
        contentValues.put("FORMATTED_PRODUCT", product.getFormattedProduct());
        return contentValues;
    }
}
