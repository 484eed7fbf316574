/*
 * Turns numeric catalog product ids into display strings (names, formats, attributes, titles) and
 * answers type questions about an id, for books, booklets, calendars, cards, gifts, wall
 * decorations and prints. Every member is static and reads three shared version providers created
 * at class load, plus a FinishProvider and ProductCatalogProvider taken from the application's
 * injector through a Context. Public entry points such as getFullName and getProductAttributes
 * classify the id with the is* predicates in a fixed order and hand off to a per-family helper,
 * which joins localized pieces with ", ". Formats come from getFormat, which maps known ids to
 * resource strings or literal sizes, and getFormatAndUnit then passes the result through
 * ProductSizeWithUnitFormatter.formatWithCm.
 */
package com.obvibex.photoservice.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.obvibex.photoservice.commonresources.R;
import com.obvibex.photoservice.data.products.ProductFamily;
import com.obvibex.photoservice.data.products.catalog.ProductGroupIds;
import com.obvibex.photoservice.data.products.catalog.ProductIds;
import com.obvibex.photoservice.di.Injector;
import com.obvibex.photoservice.di.InjectorProvider;
import com.obvibex.photoservice.model.products.books.BookConfigurationVersions;
import com.obvibex.photoservice.model.products.books.BookFinish;
import com.obvibex.photoservice.model.products.calendars.CalendarConfigurationVersion;
import com.obvibex.photoservice.model.products.calendars.CalendarFinish;
import com.obvibex.photoservice.providers.FinishProvider;
import com.obvibex.photoservice.providers.ProductCatalogProvider;
import com.obvibex.photoservice.providers.books.AllBookVersionsProvider;
import com.obvibex.photoservice.providers.calendars.AllCalendarVersionsProvider;
import com.obvibex.photoservice.providers.templates.TemplatesConfigProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless facade: nothing in it is ever assigned after class initialization, so its methods can
 * be called from anywhere that has a Context, and the id-only ones need none.
 */
public class ProductProvider {

    /**
     * These three providers are built once when the class loads and are shared by every method
     * below; most predicates and book and calendar lookups simply delegate to them.
     */
    private static final AllBookVersionsProvider bookVersions = new AllBookVersionsProvider();
    private static final AllCalendarVersionsProvider calendarVersions = new AllCalendarVersionsProvider();
    private static final TemplatesConfigProvider templateVersions = new TemplatesConfigProvider();

    /**
     * Product ids compared directly in getFormat, getFormatWithUnit and getFullName; they are ints
     * so they can serve as switch case labels.
     */
    public static final int DIGITAL_PRINTS_ID = 12254200;
    public static final int SQUARE_PRINTS_BORDER_ID = 12274480;
    public static final int SQUARE_PRINTS_FULL_ID = 12274485;
    public static final int SQUARE_PRINTS_GROUP_ID = 581;
    public static final int RETRO_PRINTS_ID = 12274490;

    /**
     * Lowest booklet id; getBookAttributes derives a booklet's page count from how far an id lies
     * above it.
     */
    private static final int PHOTO_BOOKLET_13X13_BASE_ID = 13137220;
    public static final int DEFAULT_BOOK_MAX_PAGE_COUNT = 100;
    public static final int PHOTO_MUG_ID = 14125501;

    public static final int POSTER_40X40 = 13165003;
    public static final int POSTER_40X60 = 13165004;
    public static final int POSTER_40X100 = 13165005;
    public static final int POSTER_60X80 = 13165006;
    public static final int POSTER_75X100 = 13165007;
    public static final int POSTER_20X30 = 13165008;
    public static final int POSTER_30X40 = 13165009;
    public static final int MULTI_PHOTO_POSTER_40X60X3 = 13165012;
    public static final int POSTER_30X30 = 13165013;
    public static final int POSTER_60X20 = 13165014;
    public static final int POSTER_90X30 = 13165015;
    public static final int POSTER_60X60 = 13165016;
    public static final int POSTER_90X60 = 13165017;
    public static final int POSTER_80X80 = 13165018;

    public static final int CANVAS_40X40 = 14114790;
    public static final int CANVAS_40X60 = 14114791;
    public static final int CANVAS_60X80 = 14114793;
    public static final int CANVAS_20X30 = 14114794;
    public static final int CANVAS_30X40 = 14114795;
    public static final int CANVAS_40X100 = 14114796;
    public static final int CANVAS_75X100 = 14114797;
    public static final int MULTI_PHOTO_CANVAS_40X60X3 = 14114799;
    public static final int CANVAS_30X30 = 14114800;
    public static final int CANVAS_60X20 = 14114801;
    public static final int CANVAS_90X30 = 14114802;
    public static final int CANVAS_60X60 = 14114803;
    public static final int CANVAS_90X60 = 14114804;
    public static final int CANVAS_80X80 = 14114805;

    public static final int ADHESIVE_POSTER_40X40 = 13165100;
    public static final int ADHESIVE_POSTER_40X60 = 13165101;
    public static final int ADHESIVE_POSTER_40X100 = 13165102;
    public static final int ADHESIVE_POSTER_60X80 = 13165103;
    public static final int ADHESIVE_POSTER_75X100 = 13165104;
    public static final int ADHESIVE_POSTER_20X30 = 13165105;
    public static final int ADHESIVE_POSTER_30X40 = 13165106;
    public static final int MULTI_PHOTO_ADHESIVE_POSTER_40X60X3 = 13165107;
    public static final int ADHESIVE_POSTER_30X30 = 13165108;
    public static final int ADHESIVE_POSTER_60X20 = 13165109;
    public static final int ADHESIVE_POSTER_90X30 = 13165110;
    public static final int ADHESIVE_POSTER_60X60 = 13165111;
    public static final int ADHESIVE_POSTER_90X60 = 13165112;
    public static final int ADHESIVE_POSTER_80X80 = 13165113;

    public static final int GALLERY_PRINT_40X40 = 14143303;
    public static final int GALLERY_PRINT_40X60 = 14143304;
    public static final int GALLERY_PRINT_40X100 = 14143305;
    public static final int GALLERY_PRINT_60X80 = 14143306;
    public static final int GALLERY_PRINT_75X100 = 14143307;
    public static final int GALLERY_PRINT_20X30 = 14143308;
    public static final int GALLERY_PRINT_30X40 = 14143309;
    public static final int MULTI_PHOTO_GALLERY_PRINT_40X60X3 = 14143312;
    public static final int GALLERY_PRINT_30X30 = 14143313;
    public static final int GALLERY_PRINT_60X20 = 14143314;
    public static final int GALLERY_PRINT_90X30 = 14143315;
    public static final int GALLERY_PRINT_60X60 = 14143316;
    public static final int GALLERY_PRINT_90X60 = 14143317;
    public static final int GALLERY_PRINT_80X80 = 14143318;

    public static final int HD_METAL_PRINT_40X40 = 14145003;
    public static final int HD_METAL_PRINT_40X60 = 14145004;
    public static final int HD_METAL_PRINT_40X100 = 14145005;
    public static final int HD_METAL_PRINT_60X80 = 14145006;
    public static final int HD_METAL_PRINT_75X100 = 14145007;
    public static final int HD_METAL_PRINT_20X30 = 14145008;
    public static final int HD_METAL_PRINT_30X40 = 14145009;
    public static final int MULTI_PHOTO_HD_METAL_PRINT_40X60X3 = 14145012;
    public static final int HD_METAL_PRINT_30X30 = 14145013;
    public static final int HD_METAL_PRINT_60X20 = 14145014;
    public static final int HD_METAL_PRINT_90X30 = 14145015;
    public static final int HD_METAL_PRINT_60X60 = 14145016;
    public static final int HD_METAL_PRINT_90X60 = 14145017;
    public static final int HD_METAL_PRINT_80X80 = 14145018;

    public static final int ACRYLIC_GLASS_PLATE_40X40 = 14142203;
    public static final int ACRYLIC_GLASS_PLATE_40X60 = 14142204;
    public static final int ACRYLIC_GLASS_PLATE_40X100 = 14142205;
    public static final int ACRYLIC_GLASS_PLATE_60X80 = 14142206;
    public static final int ACRYLIC_GLASS_PLATE_75X100 = 14142207;
    public static final int ACRYLIC_GLASS_PLATE_20X30 = 14142208;
    public static final int ACRYLIC_GLASS_PLATE_30X40 = 14142209;
    public static final int MULTI_PHOTO_ACRYLIC_GLASS_PLATE_40X60X3 = 14142212;
    public static final int ACRYLIC_GLASS_PLATE_30X30 = 14142213;
    public static final int ACRYLIC_GLASS_PLATE_60X20 = 14142214;
    public static final int ACRYLIC_GLASS_PLATE_90X30 = 14142215;
    public static final int ACRYLIC_GLASS_PLATE_60X60 = 14142216;
    public static final int ACRYLIC_GLASS_PLATE_90X60 = 14142217;
    public static final int ACRYLIC_GLASS_PLATE_80X80 = 14142218;

    public static final int ALUMINIUM_DIBOND_40X40 = 14141103;
    public static final int ALUMINIUM_DIBOND_40X60 = 14141104;
    public static final int ALUMINIUM_DIBOND_40X100 = 14141105;
    public static final int ALUMINIUM_DIBOND_60X80 = 14141106;
    public static final int ALUMINIUM_DIBOND_75X100 = 14141107;
    public static final int ALUMINIUM_DIBOND_20X30 = 14141108;
    public static final int ALUMINIUM_DIBOND_30X40 = 14141109;
    public static final int MULTI_PHOTO_ALUMINIUM_DIBOND_40X60X3 = 14141112;
    public static final int ALUMINIUM_DIBOND_30X30 = 14141113;
    public static final int ALUMINIUM_DIBOND_60X20 = 14141114;
    public static final int ALUMINIUM_DIBOND_90X30 = 14141115;
    public static final int ALUMINIUM_DIBOND_60X60 = 14141116;
    public static final int ALUMINIUM_DIBOND_90X60 = 14141117;
    public static final int ALUMINIUM_DIBOND_80X80 = 14141118;

    public static final int WALL_DISPLAY_40X60 = 14174205;
    public static final int WALL_DISPLAY_40X40 = 14174206;
    public static final int WALL_DISPLAY_28X35 = 14174204;
    public static final int PHOTO_PANEL_18X13 = 14174201;
    public static final int PHOTO_PANEL_29X13 = 14174203;

    public static final int PHOTOSTICKER_RECTANGLE = 14135700;
    public static final int PHOTOSTICKER_ROUND = 14135705;
    public static final int SIGG_BOTTLE_ID = 14135010;

    public static final int MINI_WALL_DECO_10X10 = 14145100;
    public static final int MINI_WALL_DECO_10X15 = 14145101;
    public static final int MINI_WALL_DECO_15X15 = 14145120;
    public static final int MINI_WALL_DECO_15X20 = 14145121;
    public static final int MINI_WALL_DECO_20X20 = 14145122;

    /**
     * Looks up the raw size text for a photo display from the gifts template config and appends
     * the centimetre unit; used both for gift attributes and as the fallback info title for gifts.
     */
    private static String formatPhotoDisplaySizeWithUnit(@NonNull Context context, long photoDisplayId) {
        String format = templateVersions.gifts.getPhotoDisplayProductSize(photoDisplayId);
        return ProductSizeWithUnitFormatter.formatWithCm(context, format);
    }

    /**
     * Returns the base product ID of a book or booklet, the bordered square print ID for square prints,
     * or the given ID if no base product is found.
     */
    public static long getBaseProductId(long id) {
        // Books and booklets ask their version provider for a base id; when it returns null the
        // method falls through and returns the input id unchanged.
        if (isBookOrBooklet(id)) {
            Long baseId = bookVersions.getBooksVersionProvider(id).getBaseProductId(id);
            if (baseId != null) {
                return baseId;
            }
        } else if (isSquarePrint(id)) {
            // Both square print variants map to the bordered id, so the bordered id is returned
            // even when the input is the full variant.
            return SQUARE_PRINTS_BORDER_ID;
        }
        // Any other id, including books without a known base, is its own base.
        return id;
    }

    /**
     * Builds the attribute text after a book's name: booklets get only a page count, books get
     * size and format, an optional finish, then page count. Throws IllegalArgumentException for
     * ids that are neither.
     */
    private static String getBookAttributes(@NonNull Context context, long productId) {
        if (isBooklet(productId)) {
            // Booklet page count is derived from the offset to the 13x13 base ID
            int page = PHOTO_BOOKLET_13X13_BASE_ID;
            // Each id step above the base adds two pages to a 20-page minimum; for example
            // 13137225 gives (13137225 - 13137220) * 2 + 20 = 30 pages. The long arithmetic avoids
            // int overflow before the cast.
            int pageCount = (int) ((productId - page) * 2L + 20);
            return context.getString(R.string.IfoProduct_pages, pageCount);
        } else if (isBook(productId)) {
            // getSizeAndFormat returns an empty string for book sizes it does not recognise, which
            // the following check turns into an IllegalStateException rather than a malformed
            // label.
            String formatWithUnit = getSizeAndFormat(context, productId);
            String pageCount = getBookPageCount(context, productId);
            if (formatWithUnit.isEmpty() || pageCount.isEmpty()) {
                throw new IllegalStateException("The size, format and page count should not be empty");
            }
            // The finish name comes from the injected FinishProvider, so this path requires a
            // Context whose application implements InjectorProvider.
            String finish = getFinishProvider(context).getFinishName(getBookFinish(productId), productId);
            // An empty finish name is left out entirely so the result reads "size, pages" with no
            // doubled comma.
            if (finish.isEmpty()) {
                return String.format("%s, %s", formatWithUnit, pageCount);
            }
            return String.format("%s, %s, %s", formatWithUnit, finish, pageCount);
        } else {
            // Reached for ids that pass neither isBooklet nor isBook, which callers here avoid by
            // checking isBookOrBooklet first.
            throw new IllegalArgumentException("The product is not a book");
        }
    }

    /**
     * Walks book version provider, version table and version type to reach the finish; any step
     * returning null for an unknown id ends in a NullPointerException.
     */
    private static BookFinish getBookFinish(long productId) {
        return bookVersions.getBooksVersionProvider(productId).getBookVersions().getVersion(productId).getType().getBookFinish();
    }

    /**
     * Joins name and attributes, e.g. the booklet family name followed by ", " and the page count
     * text.
     */
    private static String getBookFullName(@NonNull Context context, long productId) {
        String productName = getBookName(context, productId);
        String productAttributes = getBookAttributes(context, productId);
        return String.format("%s, %s", productName, productAttributes);
    }

    /**
     * Checks run in this order and the first match wins, so an id reported by several book
     * predicates gets the earliest matching family name.
     */
    private static String getBookName(@NonNull Context context, long productId) {
        if (isBooklet(productId)) {
            return context.getString(R.string.product_family_booklet);
        } else if (isDeluxeBook(productId)) {
            return context.getString(R.string.product_family_deluxeBook);
        } else if (isPremiumBook(productId)) {
            return context.getString(R.string.product_family_premiumBook);
        } else if (isSoftBook(productId)) {
            return context.getString(R.string.product_family_softBook);
        } else if (isSpiralBook(productId)) {
            return context.getString(R.string.product_family_spiralBook);
        } else {
            throw new IllegalArgumentException("The product is not a book");
        }
    }

    /**
     * Raw page count from the book versions provider; the Context overload at the end of the class
     * wraps it in a localized label.
     */
    public static int getBookPageCount(long id) {
        return bookVersions.getPageCount(id);
    }

    /**
     * Fetches sibling product ids of the book's version set and copies them into a new ArrayList.
     */
    public static ArrayList<Long> getBookProducts(long productId) {
        List<Long> ids = bookVersions.getBooksVersionProvider(productId).getIds(productId);
        // A null list from the provider becomes an empty list, so callers never receive null and
        // may modify the result without touching the provider's list.
        return ids != null ? new ArrayList<>(ids) : new ArrayList<>(0);
    }

    /**
     * Resolves the calendar finish name first, then lets the calendar versions provider compose
     * the full attribute text around it.
     */
    private static String getCalendarAttributes(@NonNull Context context, long productId) {
        String finish = getFinishProvider(context).getFinishName(getCalendarFinish(productId), productId);
        return calendarVersions.getCalendarAttributes(context, productId, finish);
    }

    /**
     * Calendar display name plus attributes; the ", " joiner is skipped when the attributes are
     * empty so no trailing comma appears.
     */
    private static String getCalendarFullName(@NonNull Context context, long productId) {
        String productName = getCalendarName(context, productId);
        String productAttributes = getCalendarAttributes(context, productId);
        // For example name "Wall calendar" with attributes "" yields just "Wall calendar".
        return productAttributes.isEmpty() ? productName : String.format("%s, %s", productName, productAttributes);
    }

    /**
     * Title used for calendars: monthly planners and desk calendars show only their attribute
     * text, while every other calendar gets the complete name from getFullName.
     */
    public static String getCalendarTitle(@NonNull Context context, long productId) {
        return (calendarVersions.isMonthlyPlanner(productId) || calendarVersions.isDeskCalendar(productId)) ? getCalendarAttributes(context, productId) : getFullName(context, productId);
    }

    /**
     * Collects card attributes in display order: the formatted size first, then a "set of 10"
     * quantity label for set-of-ten ids. Either entry may be missing, giving an empty list.
     */
    @NonNull
    private static ArrayList<String> getCardAttributes(@NonNull Context context, long productId) {
        final ArrayList<String> list = new ArrayList<>();

        // The id is narrowed to int because getFormatAndUnit switches on int ids; card ids are
        // handled by getFormat's isCard branch before the switch.
        String attribute = getFormatAndUnit(context, (int) productId);
        if (!attribute.isEmpty()) {
            list.add(attribute);
        }
        // The quantity argument is fixed at 10 and is only added when the id belongs to the
        // set-of-ten group.
        if (isCardSetOfTen(productId)) {
            list.add(context.getString(R.string.product_quantity_set, 10));
        }

        return list;
    }

    @NonNull
    private static String getCardFullName(@NonNull Context context, long productId) {
        // Card name plus its joined attributes; with no attributes the bare name is returned.
        String productName = getCardProductName(context, productId);
        List<String> productAttributes = getCardAttributes(context, productId);
        return productAttributes.isEmpty() ?
                productName : String.format("%s, %s", productName, TextUtils.join(", ", productAttributes));
    }

    @NonNull
    private static String getCardProductName(@NonNull Context context, long productId) {
        // The card template config maps a card id to a string resource for its name.
        @StringRes Integer productNameId = templateVersions.cards.getProductNameResId(productId);
        // Objects.requireNonNull makes an id without a configured name fail with a
        // NullPointerException here instead of passing null to getString.
        return context.getString(Objects.requireNonNull(productNameId));
    }

    /**
     * Returns background colors for books and a separate set for booklets; any other product gets
     * an empty array, so callers can loop without a null check.
     */
    @ColorInt
    public static int[] getColorSchemeColors(long productId) {
        if (isBook(productId)) {
            return Colors.backgroundColors;
        } else if (isBooklet(productId)) {
            return Colors.backgroundColorsBooklet;
        } else {
            return new int[0];
        }
    }

    /**
     * Produces the unformatted size or format text for an id; books and cards are resolved by
     * their providers before the switch, everything else is matched by id.
     */
    @NonNull
    private static String getFormat(@NonNull Context context, int productId) {
        // Widened to long for the predicate calls, which take long ids, while the switch below
        // needs the int.
        long id = productId;
        // For books and booklets the "format" is the full attribute text (size, finish, pages),
        // not just a size.
        if (isBookOrBooklet(id)) return getBookAttributes(context,id);
        // Card sizes come straight from the card template config, which may return an empty
        // string; getFormatAndUnit then drops the entry.
        if (isCard(id)) return templateVersions.cards.getProductSize(id);

        // Each size group lists every wall-decoration material with that size, so all of them
        // share one localized label; a new material or size must be added here as well as to the
        // constants.
        switch (productId) {
            case SQUARE_PRINTS_BORDER_ID:
                return context.getString(R.string.product_square_prints_format_border);
            case SQUARE_PRINTS_FULL_ID:
                return context.getString(R.string.product_square_prints_format_full);
            case RETRO_PRINTS_ID:
                return context.getString(R.string.product_retro_prints_format);
            case CANVAS_20X30:
            case ADHESIVE_POSTER_20X30:
            case GALLERY_PRINT_20X30:
            case ACRYLIC_GLASS_PLATE_20X30:
            case ALUMINIUM_DIBOND_20X30:
            case HD_METAL_PRINT_20X30:
            case POSTER_20X30:
                return context.getString(R.string.product_walldeco_format_20x30);
            case POSTER_30X40:
            case GALLERY_PRINT_30X40:
            case CANVAS_30X40:
            case ADHESIVE_POSTER_30X40:
            case ACRYLIC_GLASS_PLATE_30X40:
            case ALUMINIUM_DIBOND_30X40:
            case HD_METAL_PRINT_30X40:
                return context.getString(R.string.product_walldeco_format_30x40);
            case POSTER_40X60:
            case CANVAS_40X60:
            case ADHESIVE_POSTER_40X60:
            case ACRYLIC_GLASS_PLATE_40X60:
            case ALUMINIUM_DIBOND_40X60:
            case GALLERY_PRINT_40X60:
            case HD_METAL_PRINT_40X60:
            case WALL_DISPLAY_40X60:
                return context.getString(R.string.product_walldeco_format_40x60);
            case POSTER_40X100:
            case CANVAS_40X100:
            case ADHESIVE_POSTER_40X100:
            case ACRYLIC_GLASS_PLATE_40X100:
            case ALUMINIUM_DIBOND_40X100:
            case GALLERY_PRINT_40X100:
            case HD_METAL_PRINT_40X100:
                return context.getString(R.string.product_walldeco_format_40x100);
            case POSTER_60X80:
            case CANVAS_60X80:
            case ADHESIVE_POSTER_60X80:
            case ACRYLIC_GLASS_PLATE_60X80:
            case ALUMINIUM_DIBOND_60X80:
            case GALLERY_PRINT_60X80:
            case HD_METAL_PRINT_60X80:
                return context.getString(R.string.product_walldeco_format_60x80);
            case POSTER_75X100:
            case CANVAS_75X100:
            case ADHESIVE_POSTER_75X100:
            case ACRYLIC_GLASS_PLATE_75X100:
            case ALUMINIUM_DIBOND_75X100:
            case GALLERY_PRINT_75X100:
            case HD_METAL_PRINT_75X100:
                return context.getString(R.string.product_walldeco_format_75x100);
            case POSTER_40X40:
            case ALUMINIUM_DIBOND_40X40:
            case CANVAS_40X40:
            case ACRYLIC_GLASS_PLATE_40X40:
            case ADHESIVE_POSTER_40X40:
            case GALLERY_PRINT_40X40:
            case HD_METAL_PRINT_40X40:
            case WALL_DISPLAY_40X40:
                return context.getString(R.string.product_walldeco_format_40x40);
            case POSTER_60X60:
            case ALUMINIUM_DIBOND_60X60:
            case ADHESIVE_POSTER_60X60:
            case ACRYLIC_GLASS_PLATE_60X60:
            case CANVAS_60X60:
            case GALLERY_PRINT_60X60:
            case HD_METAL_PRINT_60X60:
                return context.getString(R.string.product_walldeco_format_60x60);
            case POSTER_80X80:
            case ADHESIVE_POSTER_80X80:
            case ACRYLIC_GLASS_PLATE_80X80:
            case ALUMINIUM_DIBOND_80X80:
            case CANVAS_80X80:
            case GALLERY_PRINT_80X80:
            case HD_METAL_PRINT_80X80:
                return context.getString(R.string.product_walldeco_format_80x80);
            case MULTI_PHOTO_POSTER_40X60X3:
            case MULTI_PHOTO_ACRYLIC_GLASS_PLATE_40X60X3:
            case MULTI_PHOTO_ALUMINIUM_DIBOND_40X60X3:
            case MULTI_PHOTO_ADHESIVE_POSTER_40X60X3:
            case MULTI_PHOTO_CANVAS_40X60X3:
            case MULTI_PHOTO_GALLERY_PRINT_40X60X3:
            case MULTI_PHOTO_HD_METAL_PRINT_40X60X3:
                // Multipart 40×60×3 products use a literal size rather than a resource;
                // getFormatAndUnit still appends the unit.
                return "40×60×3";
            case POSTER_60X20:
            case CANVAS_60X20:
            case ADHESIVE_POSTER_60X20:
            case ACRYLIC_GLASS_PLATE_60X20:
            case ALUMINIUM_DIBOND_60X20:
            case GALLERY_PRINT_60X20:
            case HD_METAL_PRINT_60X20:
                return context.getString(R.string.product_walldeco_format_20x60);
            case POSTER_30X30:
            case ALUMINIUM_DIBOND_30X30:
            case CANVAS_30X30:
            case ACRYLIC_GLASS_PLATE_30X30:
            case ADHESIVE_POSTER_30X30:
            case GALLERY_PRINT_30X30:
            case HD_METAL_PRINT_30X30:
                return context.getString(R.string.product_walldeco_format_30x30);
            case POSTER_90X60:
            case ALUMINIUM_DIBOND_90X60:
            case ADHESIVE_POSTER_90X60:
            case ACRYLIC_GLASS_PLATE_90X60:
            case CANVAS_90X60:
            case GALLERY_PRINT_90X60:
            case HD_METAL_PRINT_90X60:
                return context.getString(R.string.product_walldeco_format_60x90);
            case POSTER_90X30:
            case ALUMINIUM_DIBOND_90X30:
            case ADHESIVE_POSTER_90X30:
            case ACRYLIC_GLASS_PLATE_90X30:
            case CANVAS_90X30:
            case GALLERY_PRINT_90X30:
            case HD_METAL_PRINT_90X30:
                return context.getString(R.string.product_walldeco_format_30x90);
            // These id pairs are matched by literal value rather than by named constants and map
            // straight to literal sizes.
            case 14141130:
            case 14114820:
                return "100×150";
            case 14141132:
            case 14114822:
                return "50×150";
            case 14141131:
            case 14114821:
                return "90×120";
            // Calendar ids grouped in pairs that share one wall calendar format string each.
            case 13154985:
            case 13154997:
                return context.getString(R.string.product_wallcalendar_format_A3_portrait);
            case 13154986:
            case 13154998:
                return context.getString(R.string.product_wallcalendar_format_A3_landscape);
            case 13154989:
            case 13154995:
                return context.getString(R.string.product_wallcalendar_format_A4_portrait);
            case 13154984:
            case 13154999:
                return context.getString(R.string.product_wallcalendar_format_21x21);
            case 13154990:
            case 13154996:
                return context.getString(R.string.product_wallcalendar_format_A4_landscape);
            case 13154981:
            case 13154994:
                return "60×35";
            case 13154982:
            case 13154983:
                return "29.7×10.5";
            case SIGG_BOTTLE_ID:
                return context.getString(R.string.product_siggbottle_format_06);
            case MINI_WALL_DECO_10X10:
                return context.getString(R.string.product_walldeco_format_10x10);
            case MINI_WALL_DECO_10X15:
                return context.getString(R.string.product_walldeco_format_10x15);
            case MINI_WALL_DECO_15X15:
                return context.getString(R.string.product_walldeco_format_15x15);
            case MINI_WALL_DECO_15X20:
                return context.getString(R.string.product_walldeco_format_15x20);
            case MINI_WALL_DECO_20X20:
                // The 20×20 mini wall decoration uses a literal size, unlike the other mini sizes
                // above, which come from resources.
                return "20×20";
            case WALL_DISPLAY_28X35:
                return context.getString(R.string.product_walldeco_format_28x35);
            case PHOTO_PANEL_18X13:
                return context.getString(R.string.product_photo_panel_format_18_13);
            case PHOTO_PANEL_29X13:
                return context.getString(R.string.product_photo_panel_format_29_13);
        }

        // Any id not matched above yields a percent sign followed by the id, e.g. 123 gives
        // "%123"; it is non-empty, so getFormatAndUnit still formats it.
        return "%" + productId;
    }

    @NonNull
    private static String getFormatAndUnit(@NonNull Context context, int productId) {
        String format = getFormat(context, productId);
        return format.isEmpty() ? "" : ProductSizeWithUnitFormatter.formatWithCm(context, format);
    }

    public static String getFormatWithUnit(@NonNull Context context, long productId) {
        // Narrows to int to reach the private overload; the catalog ids in this class all fit
        // within int range.
        return getFormatWithUnit(context, (int) productId);
    }

    /**
     * Books and booklets bypass the unit formatter and return their full attribute text; round and
     * rectangle stickers and the bottle use dedicated resource strings; everything else goes
     * through getFormatAndUnit.
     */
    private static String getFormatWithUnit(@NonNull Context context, int productId) {
        if (isBookOrBooklet(productId)) {
            return getFormat(context, productId);
        } else if (PHOTOSTICKER_ROUND == productId) {
            return context.getString(R.string.product_format_title_14135705);
        } else if (PHOTOSTICKER_RECTANGLE == productId) {
            return context.getString(R.string.product_format_title_14135700);
        } else if (SIGG_BOTTLE_ID == productId) {
            return context.getString(R.string.product_siggbottle_format_06);
        } else {
            return getFormatAndUnit(context, productId);
        }
    }

    /**
     * Same as the three-argument form with the wall-decoration finish left out.
     */
    public static String getFullName(@NonNull Context context, long productId) {
        return getFullName(context, productId, false);
    }

    /**
     * Tries book, calendar, card, gift and wall decoration in that order, the first match
     * producing the name; prints and unknown ids fall to the switch below. The flag only affects
     * wall decorations.
     */
    public static String getFullName(@NonNull Context context, long productId, boolean isWallDecoratingFinish) {
        if (isBookOrBooklet(productId)) {
            return getBookFullName(context, productId);
        }
        if (isCalendar(productId)) {
            return getCalendarFullName(context, productId);
        }
        if (isCard(productId)) {
            return getCardFullName(context, productId);
        }
        if (isGift(productId)) {
            return getGiftsFullName(context, productId);
        }
        if (isWallDecoration(productId)) {
            return getWallDecorationFullName(context, productId, isWallDecoratingFinish);
        }
        // Only the four print ids have fixed titles here; other print variants reach the default.
        switch ((int)productId) {
            case DIGITAL_PRINTS_ID:
                return context.getString(R.string.Print_title);
            case SQUARE_PRINTS_BORDER_ID:
                return context.getString(R.string.product_title_12274480);
            case SQUARE_PRINTS_FULL_ID:
                return context.getString(R.string.product_title_12274485);
            case RETRO_PRINTS_ID:
                return context.getString(R.string.product_title_12274490);
            default:
                // Unknown ids are shown as "#" plus the id, e.g. "#12345", so callers always get a
                // non-null string.
                return "#" + productId;
        }
    }

    public static String getProductAttributes(@NonNull Context context, long productId) {
        return getProductAttributes(context, productId, false);
    }

    /**
     * Same family dispatch as getFullName, but wall decorations are checked before gifts, and the
     * result omits the product name.
     */
    public static String getProductAttributes(@NonNull Context context, long productId, boolean isWallDecoratingFinish) {
        if (isBookOrBooklet(productId)) {
            return getBookAttributes(context, productId);
        }
        if (isCalendar(productId)) {
            return getCalendarAttributes(context, productId);
        }
        if (isCard(productId)) {
            return TextUtils.join(", ", getCardAttributes(context, productId));
        }
        // With the flag set, glossy posters also get their finish appended; otherwise only size
        // and multipart label appear.
        if (isWallDecoration(productId)) {
            return getWallDecorationAttributesJoined(context, productId, isWallDecoratingFinish);
        }
        // Gifts without a size attribute produce an empty string here.
        if (isGift(productId)) {
            return getGiftAttributes(context, productId);
        }
        // Prints end up as the format label followed by the formatted size.
        return String.format("%s %s", context.getString(R.string.IfoProductFormat), getFormatWithUnit(context, productId));
    }

    @NonNull
    private static String getGiftAttributes(@NonNull Context context, long productId) {
        final ArrayList<String> list = new ArrayList<>();
        String attribute = "";

        if (isSiggBottle(productId)) {
            attribute = context.getString(R.string.product_siggbottle_format_06);
        } else if (isPhotoDisplay(productId)) {
            attribute = formatPhotoDisplaySizeWithUnit(context, productId);
        } else if (isSticker(productId)) {
            Integer stickerSizeId = templateVersions.gifts.getFormatResId(productId);
            // A sticker without a configured format resource leaves the attribute empty instead of
            // failing.
            if (stickerSizeId != null) {
                attribute = context.getString(stickerSizeId);
            }
        }
        // Empty attributes are skipped so TextUtils.join never produces a stray separator.
        if (!attribute.isEmpty()) {
            list.add(attribute);
        }
        return TextUtils.join(", ", list);
    }

    @NonNull
    private static String getGiftsFullName(@NonNull Context context, long productId) {
        // Gift family title plus the size attribute, falling back to the bare title when there is
        // no attribute.
        String productName = getGiftsProductName(context, productId);
        String productAttributes = getGiftAttributes(context, productId);
        return productAttributes.isEmpty() ? productName : String.format("%s, %s", productName, productAttributes);
    }

    @NonNull
    private static String getGiftsProductName(@NonNull Context context, long productId) {
        // Gift names come from the product family found in the injected catalog, not from the gift
        // template config.
        ProductCatalogProvider catalog = getProductCatalogProvider(context);
        ProductFamily family = catalog.findProductFamily(productId);
        // An id without a catalog family throws a NullPointerException from requireNonNull.
        return context.getString(Objects.requireNonNull(family).getTitleResId());
    }

    @NonNull
    private static Injector getInjector(Context context) {
        // Casts the application context to InjectorProvider; an application class that does not
        // implement it causes a ClassCastException on the first call that needs the finish
        // provider or catalog.
        final InjectorProvider provider = (InjectorProvider) context.getApplicationContext();
        return provider.getInjector();
    }

    @NotNull
    public static String getProductInfoTitle(@NotNull Context context, long productId) {
        if (isCalendar(productId)) {
            return getCalendarTitle(context, productId);
        }
        if (isGift(productId)) {
            @StringRes Integer infoTitleResId = templateVersions.gifts.getInfoTitleResId(productId);
            if (infoTitleResId != null) {
                return context.getString(infoTitleResId);
            }
            // Reached for gifts with no info title resource; the size lookup is made for any such
            // gift, not only photo displays.
            return formatPhotoDisplaySizeWithUnit(context, productId);
        }
        return ProductTitlesProvider.ProductDetails.getPriceOverviewProductTitle(context, productId);
    }

    /**
     * Cards take their name from the card template config and ignore productNameRes; every other
     * id uses the resource id supplied by the caller.
     */
    public static String getProductName(@NonNull Context context, int productId, @StringRes int productNameRes) {
        long id = productId;
        if (isCard(id)) {
            return getCardProductName(context, id);
        }
        return context.getString(productNameRes);
    }

    /**
     * Short product title without attributes: family name for books, calendars, gifts, wall
     * decorations and cards, and the full name for anything else, such as prints.
     */
    public static String getProductTitle(@NonNull Context context, long productId) {
        if (isBookOrBooklet(productId)) {
            return getBookName(context, productId);
        } else if (isCalendar(productId)) {
            return getCalendarName(context, productId);
        } else if (isGift(productId)) {
            return getGiftsProductName(context, productId);
        } else if (isWallDecoration(productId)) {
            return getWallDecorationName(context, productId);
        } else if (isCard(productId)) {
            return getCardProductName(context, productId);
        } else {
            return getFullName(context, productId);
        }
    }

    @NonNull
    @NotNull
    private static String toSquareSizeAndFormat(@NotNull @NonNull final Context context, @NonNull String size, boolean includeFormatLabel) {
        final String formattedSize = ProductSizeWithUnitFormatter.formatWithCm(context, size);
        return includeFormatLabel ? String.format("%s, %s", formattedSize, context.getString(R.string.product_format_square)) : formattedSize;
    }

    @NonNull
    public static String getSizeAndFormat(@NonNull Context context, long productId) {
        // Panorama wall calendars and desk calendars are labelled landscape regardless of their
        // size entry.
        if (isWallCalendarPanorama(productId) || isDeskCalendar(productId)) {
            return String.format("%s, %s", getFormatWithUnit(context, productId), context.getString(R.string.product_format_landscape));
        } else if (isWallDecorationMultipart(productId)) {
            return String.format("%s, %s", getFormatWithUnit(context, productId), context.getString(R.string.product_format_multipart));
        } else if (is21x21(productId)) {
            // The square label is added only for books and calendars, so other 21×21 ids get just
            // the size with its unit.
            return toSquareSizeAndFormat(context, "21×21", needsSquareFormatLabel(productId));
        } else if (is28x28(productId)) {
            return toSquareSizeAndFormat(context, "28×28", needsSquareFormatLabel(productId));
        } else if (isA3Portrait(productId)) {
            // A-sizes are built from a localized "A" prefix, the digit and an orientation label,
            // e.g. the prefix, "3", ", ", then the portrait label.
            return String.format("%s%s, %s", context.getString(R.string.product_size_a), "3", context.getString(R.string.product_format_portrait));
        } else if (isA3Landscape(productId)) {
            return String.format("%s%s, %s", context.getString(R.string.product_size_a), "3", context.getString(R.string.product_format_landscape));
        } else if (isA4Portrait(productId)) {
            return String.format("%s%s, %s", context.getString(R.string.product_size_a), "4", context.getString(R.string.product_format_portrait));
        } else if (isA4Landscape(productId)) {
            return String.format("%s%s, %s", context.getString(R.string.product_size_a), "4", context.getString(R.string.product_format_landscape));
        } else if (bookVersions.isA5Portrait(productId)) {
            return String.format("%s%s, %s", context.getString(R.string.product_size_a), "5", context.getString(R.string.product_format_portrait));
        } else if (bookVersions.isA5Landscape(productId)) {
            return String.format("%s%s, %s", context.getString(R.string.product_size_a), "5", context.getString(R.string.product_format_landscape));
        } else if (bookVersions.isA6Landscape(productId)) {
            return String.format("%s%s, %s", context.getString(R.string.product_size_a), "6", context.getString(R.string.product_format_landscape));
        } else if (calendarVersions.isCalendar(productId)) {
            return getCalendarAttributes(context, (int) productId);
        } else {
            // Ids of other families get no size and format text.
            return "";
        }
    }

    /**
     * Builds the wall decoration attribute list: formatted size always first, then the multipart
     * label for multipart ids, then the finish when requested and available.
     */
    private static List<String> getWallDecorationAttributes(Context context, long productId, boolean isWallDecoratingFinish) {
        final ArrayList<String> list = new ArrayList<>();

        // The size entry is added even when empty, unlike in the card and gift helpers.
        list.add(getFormatWithUnit(context, productId));
        if (isWallDecorationMultipart(productId)) {
            list.add(context.getString(R.string.product_format_multipart));
        }
        // The finish is added only when the caller asks for it and getWallDecorationFinishType
        // returns a non-empty value.
        if (isWallDecoratingFinish) {
            String finish = getWallDecorationFinishType(context, productId);
            if (!finish.isEmpty()) {
                list.add(finish);
            }
        }

        return list;
    }

    private static String getWallDecorationAttributesJoined(Context context, long productId, boolean isWallDecoratingFinish) {
        return TextUtils.join(", ", getWallDecorationAttributes(context, productId, isWallDecoratingFinish));
    }

    /**
     * Only glossy posters have a finish label; every other wall decoration returns an empty
     * string, which the caller skips.
     */
    private static String getWallDecorationFinishType(Context context, long productId) {
        if (isPhotoPosterGlossy(productId)) {
            return context.getString(R.string.product_finish_glossy);
        } else {
            return "";
        }
    }

    @NonNull
    private static String getWallDecorationFullName(Context context, long productId, boolean isWallDecoratingFinish) {
        String productName = getWallDecorationName(context, productId);
        String productAttributes = getWallDecorationAttributesJoined(context, productId, isWallDecoratingFinish);
        return productAttributes.isEmpty() ?
                productName : String.format("%s, %s", productName, productAttributes);
    }

    @NonNull
    private static String getWallDecorationName(Context context, long productId) {
        ProductCatalogProvider catalog = getProductCatalogProvider(context);
        ProductFamily family = catalog.findProductFamily(productId);
        return context.getString(Objects.requireNonNull(family).getTitleResId());
    }

    /**
     * Finds the id of the book variant with the requested page count within the version set that
     * holds id.
     */
    public static long getBookProductId(long id, int pageCount) {
        return bookVersions.getBooksVersionProvider(id).findIdByPageCount(id, pageCount);
    }

    /**
     * Returns the book ids from id's version set, filtered by the given page count.
     */
    public static List<Long> getBookProductsFilteredByPageCount(long id, int pageCount) {
        return bookVersions.getBooksVersionProvider(id).getFilteredProductIdsByPageCount(id, pageCount);
    }

    /**
     * Looks up the calendar version type for the id and reads its finish; used to resolve the
     * finish name in getCalendarAttributes.
     */
    private static CalendarFinish getCalendarFinish(long productId) {
        return calendarVersions.getCalendarVersionType(productId).getFinish();
    }

    /**
     * Calendar names are composed by the calendar versions provider, which needs the Context for
     * resources.
     */
    private static String getCalendarName(Context context, long productId) {
        return calendarVersions.getCalendarName(context, productId);
    }

    /**
     * Lists every calendar configuration that has the given finish.
     */
    public static List<CalendarConfigurationVersion> getCalendarsByFinish(CalendarFinish finish) {
        return calendarVersions.getAllCalendarFormatsByFinish(finish);
    }

    @NonNull
    private static FinishProvider getFinishProvider(Context context) {
        return getInjector(context).getFinishProvider();
    }

    /**
     * Page count options for the book version set containing the id.
     */
    public static List<Integer> getPagesOf(long productId) {
        return bookVersions.getBooksVersionProvider(productId).getPages(productId);
    }

    /**
     * Catalog used to map ids to product families for gift and wall decoration names.
     */
    @NonNull
    private static ProductCatalogProvider getProductCatalogProvider(Context context) {
        return getInjector(context).getProductCatalogProvider();
    }

    /**
     * Whole version configuration of the book version set containing the id.
     */
    public static BookConfigurationVersions getVersion(long id) {
        return bookVersions.getBooksVersionProvider(id).getVersions(id);
    }

    /**
     * Matches 21×21 books and 21×21 calendars, so getSizeAndFormat formats both alike.
     */
    private static boolean is21x21(long id) {
        return bookVersions.is21x21(id) || calendarVersions.is21x21(id);
    }

    private static boolean is28x28(long id) {
        return bookVersions.is28x28(id);
    }

    private static boolean isA3Landscape(long id) {
        return bookVersions.isA3Landscape(id) || calendarVersions.isA3Landscape(id);
    }

    private static boolean isA3Portrait(long id) {
        return calendarVersions.isA3Portrait(id);
    }

    private static boolean isA4Landscape(long id) {
        return bookVersions.isA4Landscape(id) || calendarVersions.isA4Landscape(id);
    }

    private static boolean isA4Portrait(long id) {
        return bookVersions.isA4Portrait(id) || calendarVersions.isA4Portrait(id);
    }

    public static boolean isBook(long id) {
        return bookVersions.isBook(id);
    }

    public static boolean isBookGroupId(long id) {
        return bookVersions.isBookGroupId(id);
    }

    /**
     * Books and booklets are checked separately by the provider; most book code paths go through
     * this combined check first.
     */
    public static boolean isBookOrBooklet(long id) {
        return isBook(id) || isBooklet(id);
    }

    public static boolean isBooklet(long id) {
        return bookVersions.isBooklet(id);
    }

    public static boolean isCalendar(long id) {
        return calendarVersions.isCalendar(id);
    }

    public static boolean isCalendarGroupId(long id) {
        return calendarVersions.isCalendarGroupId(id);
    }

    public static boolean isCanvasProduct(long id) {
        return ProductIds.WallDecorations.Canvas.allIds.contains(id);
    }

    public static boolean isCard(long id) {
        return templateVersions.cards.isCard(id);
    }

    public static boolean isCardGroupId(long id) {
        return templateVersions.cards.isCardGroupId(id);
    }

    public static boolean isCardSetOfTen(long productId) {
        return ProductIds.Cards.setOfTenIds.contains(productId);
    }

    public static boolean isDeluxeBook(long id) {
        return bookVersions.isDeluxeBook(id);
    }

    /**
     * Size-specific deluxe checks combine the deluxe family test with one book size test, so both
     * must hold.
     */
    public static boolean isDeluxeBook21x21(long id) {
        return bookVersions.isDeluxeBook(id) && bookVersions.is21x21(id);
    }

    public static boolean isDeluxeBook28x28(long id) {
        return bookVersions.isDeluxeBook(id) && bookVersions.is28x28(id);
    }

    public static boolean isDeluxeBookA3Landscape(long id) {
        return bookVersions.isDeluxeBook(id) && bookVersions.isA3Landscape(id);
    }

    public static boolean isDeluxeBookA4Landscape(long id) {
        return bookVersions.isDeluxeBook(id) && bookVersions.isA4Landscape(id);
    }

    public static boolean isDeluxeBookA4Portrait(long id) {
        return bookVersions.isDeluxeBook(id) && bookVersions.isA4Portrait(id);
    }

    public static boolean isDeluxeBookA5Landscape(long id) {
        return bookVersions.isDeluxeBook(id) && bookVersions.isA5Landscape(id);
    }

    public static boolean isDeskCalendar(long id) {
        return calendarVersions.isDeskCalendar(id);
    }

    /**
     * Desk calendars and monthly planners are treated as one case by callers such as
     * getCalendarTitle.
     */
    public static boolean isDeskCalendarOrMonthlyPlanner(long productId) {
        return isDeskCalendar(productId) || isMonthlyPlanner(productId);
    }

    public static boolean isDigitalPrint(long productId) {
        return templateVersions.photoPrints.isDigitalPrint(productId);
    }

    public static boolean isDirectPostcard(long productId) {
        return ProductIds.Cards.DirectPostcard.allIds.contains(productId);
    }

    public static boolean isGift(long id) {
        return templateVersions.gifts.isGift(id);
    }

    public static boolean isGiftGroupId(long id) {
        return templateVersions.gifts.isGiftGroupId(id);
    }

    public static boolean isGreetingCard(long productId) {
        return ProductIds.Cards.GreetingCard.allIds.contains(productId);
    }

    public static boolean isMonthlyPlanner(long productId) {
        return calendarVersions.isMonthlyPlanner(productId);
    }

    public static boolean isMug(long productId) {
        return templateVersions.gifts.isMug(productId);
    }

    public static boolean isPhotoDisplay(long productId) {
        return templateVersions.gifts.isPhotoDisplay(productId);
    }

    private static boolean isPhotoPosterGlossy(long productId) {
        return ProductIds.WallDecorations.Poster.allGlossyIds.contains(productId);
    }

    public static boolean isPhotoPrint(long productId) {
        return templateVersions.photoPrints.isPhotoPrint(productId);
    }

    public static boolean isPhotoPrintGroupId(long productId) {
        return templateVersions.photoPrints.isPhotoPrintGroupId(productId);
    }

    public static boolean isPortraitCalendar(long id) {
        return calendarVersions.isPortraitCalendar(id);
    }

    public static boolean isPostcard(long productId) {
        return ProductIds.Cards.Postcard.allIds.contains(productId);
    }

    public static boolean isPremiumBook(long id) {
        return bookVersions.isPremiumBook(id);
    }

    public static boolean isRetroPrint(long productId) {
        return templateVersions.photoPrints.isRetroPrint(productId);
    }

    public static boolean isSiggBottle(long productId) {
        return templateVersions.gifts.isSiggBottle(productId);
    }

    /**
     * Small books are A5 portrait, A5 landscape or A6 landscape; A4 and larger sizes are excluded.
     */
    public static boolean isSmallBook(long id) {
        return bookVersions.isA5Portrait(id)
                || bookVersions.isA5Landscape(id)
                || bookVersions.isA6Landscape(id);
    }

    public static boolean isSoftBook(long id) {
        return bookVersions.isSoftBook(id);
    }

    public static boolean isSpiralBook(long id) {
        return bookVersions.isSpiralBook(id);
    }

    public static boolean isSquarePrint(long productId) {
        return templateVersions.photoPrints.isSquarePrint(productId);
    }

    public static boolean isSticker(long productId) {
        return templateVersions.gifts.isSticker(productId);
    }

    public static boolean isWallCalendar(long id) {
        return calendarVersions.isWallCalendar(id);
    }

    private static boolean isWallCalendarPanorama(long id) {
        return calendarVersions.isWallCalendarPanorama(id);
    }

    public static boolean isWallDecoration(long productId) {
        return ProductIds.WallDecorations.allIds.contains(productId);
    }

    /**
     * Checks wall decoration group ids, not product ids; isWallDecoration checks product ids.
     */
    public static boolean isWallDecorationGroupId(long productId) {
        return ProductGroupIds.wallDecorations.INSTANCE.allWallDecoIds().contains(productId);
    }

    public static boolean isWallDecorationMultipart(long productId) {
        return ProductIds.WallDecorations.allMultipartIds.contains(productId);
    }

    /**
     * Only books and calendars get the "square" label after a square size.
     */
    private static boolean needsSquareFormatLabel(long productId) {
        return isBook(productId) || isCalendar(productId);
    }

    /**
     * Localized page count label for books and booklets; any other id yields an empty string, so
     * callers can test isEmpty instead of the family.
     */
    public static String getBookPageCount(@NonNull Context context, long id) {
        if(isBookOrBooklet(id)) {
            int pageCount = getBookPageCount(id);
            return context.getString(R.string.IfoProduct_pages, pageCount);
        } else {
            return "";
        }
    }

}
