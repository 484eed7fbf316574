/*
 * Builds the wall decoration catalog as nine ProductFamily values, each pairing a tracking id and
 * display resources (title, short description, main and preview images, bullet points) with a
 * product list taken from a configuration object and ordered by sortedBy with a family-specific
 * size argument. Every family is built once, in declaration order, when the instance is
 * constructed, and the products getter then hands out those same instances in its own display
 * order. Only the canvas and aluminium dibond families depend on the business unit: they gain XXL
 * products when withWallDecoXXL is true. Those two families call helpers during initialization,
 * before withWallDecoXXL is declared, which works only because that flag is a computed getter over
 * the constructor parameter.
 */
package com.obvibex.photoservice.data.products.catalog.families

import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.data.products.ProductConfiguration
import com.obvibex.photoservice.data.products.ProductFamily
import com.obvibex.photoservice.data.products.ProductShirtSize
import com.obvibex.photoservice.data.products.catalog.configurations.walldecorations.AcrylicGlassConfiguration
import com.obvibex.photoservice.data.products.catalog.configurations.walldecorations.AdhesivePosterConfiguration
import com.obvibex.photoservice.data.products.catalog.configurations.walldecorations.AluDibondConfiguration
import com.obvibex.photoservice.data.products.catalog.configurations.walldecorations.CanvasConfiguration
import com.obvibex.photoservice.data.products.catalog.configurations.walldecorations.GalleryPrintConfiguration
import com.obvibex.photoservice.data.products.catalog.configurations.walldecorations.HdMetalPrintConfiguration
import com.obvibex.photoservice.data.products.catalog.configurations.walldecorations.MiniWallDecorationConfiguration
import com.obvibex.photoservice.data.products.catalog.configurations.walldecorations.PhotoPosterConfiguration
import com.obvibex.photoservice.data.products.catalog.configurations.walldecorations.WallDisplayConfiguration
import com.obvibex.photoservice.data.products.sortedBy
import com.obvibex.photoservice.data.products.tracking.ProductFamilyTrackingId
import com.obvibex.photoservice.model.BusinessUnitType

/**
 * The business unit is the only input and is read during construction, so each instance fixes its
 * catalog for one unit; a different unit needs a new instance.
 */
class WallDecorationFamily(
    private val businessUnit: BusinessUnitType
) {

    /**
     * Each family's product list is computed here once and stored, so later reads of products
     * return this sorted list rather than querying MiniWallDecorationConfiguration again; this
     * family passes XXS to sortedBy, unlike the others.
     */
    private val miniWallDecoration: ProductFamily = ProductFamily(
            id = "miniWall",
            tracking = ProductFamilyTrackingId.WallDecorations.miniWall,
            titleResId = R.string.product_family_miniWallDeco,
            descriptionShortResId = R.string.product_family_miniWallDeco_description,
            imageResId = R.drawable.product_family_walldecorations_miniwalldeco_detail1,
            previewImagesResIds = listOf(
                R.drawable.product_family_walldecorations_miniwalldeco_detail2
            ),
            isRoomBasedProduct = true,
            bulletPointsResIds = listOf(
                R.string.product_family_miniWallDeco_bulletPoint_1,
                R.string.product_family_miniWallDeco_bulletPoint_2,
                R.string.product_family_miniWallDeco_bulletPoint_3,
                R.string.product_family_miniWallDeco_bulletPoint_4
            ),
            products =  MiniWallDecorationConfiguration
                .products
                .sortedBy(ProductShirtSize.XXS),
        )

    /**
     * Adhesive poster and photo poster both pass XXXL to sortedBy, while most other families pass
     * XS; keep the argument per family when copying a block, since it changes the resulting order.
     */
    private val adhesivePhotoPoster: ProductFamily = ProductFamily(
            id = "adhesivePoster",
            tracking = ProductFamilyTrackingId.WallDecorations.adhesivePoster,
            titleResId = R.string.product_family_adhesivePhotoPoster,
            descriptionShortResId = R.string.product_family_adhesivePhotoPoster_description,
            imageResId = R.drawable.product_family_walldecorations_adhesivephotoposter_detail1,
            previewImagesResIds = listOf(
                R.drawable.product_family_walldecorations_adhesivephotoposter_detail2,
                R.drawable.product_family_walldecorations_adhesivephotoposter_detail3
            ),
            isRoomBasedProduct = true,
            bulletPointsResIds = listOf(
                R.string.product_family_adhesivePhotoPoster_bulletPoint_1,
                R.string.product_family_adhesivePhotoPoster_bulletPoint_2,
                R.string.product_family_adhesivePhotoPoster_bulletPoint_3,
                R.string.product_family_adhesivePhotoPoster_bulletPoint_4
            ),
            products = AdhesivePosterConfiguration
                .products
                .sortedBy(ProductShirtSize.XXXL),
        )

    /**
     * The id string "hdmetalPrint" is spelled with a lower-case m while the tracking entry is
     * hdMetalPrint; ids and tracking ids are separate values, so anything matching on the id must
     * use the string exactly as written here.
     */
    private val hdMetalPrint: ProductFamily = ProductFamily(
            id = "hdmetalPrint",
            tracking = ProductFamilyTrackingId.WallDecorations.hdMetalPrint,
            titleResId = R.string.product_family_hdMetalPrint,
            descriptionShortResId = R.string.product_family_hdMetalPrint_description,
            imageResId = R.drawable.product_family_walldecorations_hdmetalprint_detail1,
            previewImagesResIds = listOf(
                R.drawable.product_family_walldecorations_hdmetalprint_detail2,
                R.drawable.product_family_walldecorations_hdmetalprint_detail3
            ),
            isRoomBasedProduct = true,
            bulletPointsResIds = listOf(
                R.string.product_family_hdMetalPrint_bulletPoint_1,
                R.string.product_family_hdMetalPrint_bulletPoint_2,
                R.string.product_family_hdMetalPrint_bulletPoint_3,
                R.string.product_family_hdMetalPrint_bulletPoint_4
            ),
            products = HdMetalPrintConfiguration
                .products
                .sortedBy(ProductShirtSize.M),
        )

    /**
     * getCanvasProducts reads withWallDecoXXL while this initializer runs, before that property
     * appears in the class; it works because withWallDecoXXL has no backing field and reads
     * businessUnit, which the constructor sets first. If it were turned into a stored property
     * with an initializer, it would still hold false at this point and the XXL canvas products
     * would be dropped for every unit.
     */
    private val photoCanvas: ProductFamily = ProductFamily(
            id = "canvas",
            tracking = ProductFamilyTrackingId.WallDecorations.canvas,
            titleResId = R.string.product_family_canvas,
            descriptionShortResId = R.string.product_family_canvas_description,
            imageResId = R.drawable.product_family_walldecorations_canvas_detail1,
            previewImagesResIds = listOf(
                R.drawable.product_family_walldecorations_canvas_detail2,
                R.drawable.product_family_walldecorations_canvas_detail3
            ),
            isRoomBasedProduct = true,
            bulletPointsResIds = listOf(
                R.string.product_family_canvas_bulletPoint_1,
                R.string.product_family_canvas_bulletPoint_2,
                R.string.product_family_canvas_bulletPoint_3
            ),
            products = getCanvasProducts()
                .sortedBy(ProductShirtSize.XS),
        )

    /**
     * Unlike most families, this one has a single preview image and only two bullet points; the
     * lists are passed as they stand, so their lengths are not required to match across families.
     */
    private val photoPoster: ProductFamily = ProductFamily(
            id = "photoPoster",
            tracking = ProductFamilyTrackingId.WallDecorations.photoPoster,
            titleResId = R.string.product_family_photoPoster,
            descriptionShortResId = R.string.product_family_photoPoster_description,
            imageResId = R.drawable.product_family_walldecorations_photoposter_detail1,
            previewImagesResIds = listOf(
                R.drawable.product_family_walldecorations_photoposter_detail2
            ),
            isRoomBasedProduct = true,
            bulletPointsResIds = listOf(
                R.string.product_family_photoPoster_bulletPoint_1,
                R.string.product_family_photoPoster_bulletPoint_2,
            ),
            products = PhotoPosterConfiguration
                .products
                .sortedBy(ProductShirtSize.XXXL),
        )

    /**
     * Built independently of the business unit, so every unit gets the same acrylic glass products
     * sorted with XS.
     */
    private val acrylicGlassPlate: ProductFamily = ProductFamily(
            id = "acrylicGlassPlate",
            tracking = ProductFamilyTrackingId.WallDecorations.acrylicGlassPlate,
            titleResId = R.string.product_family_acrylicPlate,
            descriptionShortResId = R.string.product_family_acrylicPlate_description,
            imageResId = R.drawable.product_family_walldecorations_acrylicglassplate_detail1,
            previewImagesResIds = listOf(
                R.drawable.product_family_walldecorations_acrylicglassplate_detail2,
                R.drawable.product_family_walldecorations_acrylicglassplate_detail3
            ),
            isRoomBasedProduct = true,
            bulletPointsResIds = listOf(
                R.string.product_family_acrylicPlate_bulletPoint_1,
                R.string.product_family_acrylicPlate_bulletPoint_2,
                R.string.product_family_acrylicPlate_bulletPoint_3
            ),
            products = AcrylicGlassConfiguration
                .products
                .sortedBy(ProductShirtSize.XS),
        )

    /**
     * Same initialization-order dependency as photoCanvas: getAluDibondProducts reads
     * withWallDecoXXL during construction and relies on it being a computed getter, not a stored
     * field declared later.
     */
    private val aluminiumDibond: ProductFamily = ProductFamily(
            id = "aluDibond",
            tracking = ProductFamilyTrackingId.WallDecorations.aluDibond,
            titleResId = R.string.product_family_aluminumDibond,
            descriptionShortResId = R.string.product_family_aluminumDibond_description,
            imageResId = R.drawable.product_family_walldecorations_aluminumdibond_detail1,
            previewImagesResIds = listOf(
                R.drawable.product_family_walldecorations_aluminumdibond_detail2,
                R.drawable.product_family_walldecorations_aluminumdibond_detail3
            ),
            isRoomBasedProduct = true,
            bulletPointsResIds = listOf(
                R.string.product_family_aluminumDibond_bulletPoint_1,
                R.string.product_family_aluminumDibond_bulletPoint_2,
                R.string.product_family_aluminumDibond_bulletPoint_3
            ),
            products = getAluDibondProducts()
                .sortedBy(ProductShirtSize.XS),
        )

    /**
     * Wall display is the last family listed by the products getter even though it is declared
     * before galleryPrint; display order comes only from that getter.
     */
    private val wallDisplay: ProductFamily = ProductFamily(
            id = "wallDisplay",
            tracking = ProductFamilyTrackingId.WallDecorations.wallDisplay,
            titleResId = R.string.product_family_wallDisplay,
            descriptionShortResId = R.string.product_family_wallDisplay_description,
            imageResId = R.drawable.product_family_walldecorations_walldisplay_detail1,
            previewImagesResIds = listOf(
                R.drawable.product_family_walldecorations_walldisplay_detail2,
                R.drawable.product_family_walldecorations_walldisplay_detail3
            ),
            isRoomBasedProduct = true,
            bulletPointsResIds = listOf(
                R.string.product_family_wallDisplay_bulletPoint_1,
                R.string.product_family_wallDisplay_bulletPoint_2,
                R.string.product_family_wallDisplay_bulletPoint_3,
                R.string.product_family_wallDisplay_bulletPoint_4
            ),
            products = WallDisplayConfiguration
                .products
                .sortedBy(ProductShirtSize.XS),
        )

    /**
     * Gallery print obtains its products through a getProducts() call rather than a property, but
     * like the others the call happens once, here at construction, and the result is stored.
     */
    private val galleryPrint: ProductFamily = ProductFamily(
            id = "galleryPrint",
            tracking = ProductFamilyTrackingId.WallDecorations.galleryPrint,
            titleResId = R.string.product_family_galleryPrint,
            descriptionShortResId = R.string.product_family_galleryPrint_description,
            imageResId = R.drawable.product_family_walldecorations_galleryprint_detail1,
            previewImagesResIds = listOf(
                R.drawable.product_family_walldecorations_galleryprint_detail2,
                R.drawable.product_family_walldecorations_galleryprint_detail3
            ),
            isRoomBasedProduct = true,
            bulletPointsResIds = listOf(
                R.string.product_family_galleryPrint_bulletPoint_1,
                R.string.product_family_galleryPrint_bulletPoint_2,
                R.string.product_family_galleryPrint_bulletPoint_3
            ),
            products = GalleryPrintConfiguration
                .getProducts()
                .sortedBy(ProductShirtSize.XS),
        )

    /**
     * Chooses the canvas product list for the current business unit. Example: for ChKr the result
     * is the base canvas products followed by the XXL ones; for any other unit it is the base
     * products alone. The caller applies sortedBy to the combined list, so XXL entries are ordered
     * together with the base ones rather than as a separate tail.
     */
    private fun getCanvasProducts(): List<ProductConfiguration> = if (withWallDecoXXL) {
        // Concatenation keeps both lists' entries, including any product present in both, since
        // plus does not remove duplicates.
        CanvasConfiguration.getProducts() + CanvasConfiguration.getProductsXXL()
    } else {
        CanvasConfiguration.getProducts()
    }

    /**
     * Same selection as getCanvasProducts, but AluDibondConfiguration exposes its lists as
     * properties, so XXL products are appended only when the business unit is ChKr and the
     * combined list is then sorted by the caller.
     */
    private fun getAluDibondProducts(): List<ProductConfiguration> = if (withWallDecoXXL) {
        AluDibondConfiguration.products + AluDibondConfiguration.productsXXL
    } else {
        AluDibondConfiguration.products
    }

    /**
     * Each read builds a new list, but it always holds the same nine family instances created at
     * construction, so callers can compare families by identity across reads. Canvas and aluminium
     * dibond come first here although they are declared later; a newly declared family stays
     * invisible to callers until it is also added to this list.
     */
    val products: List<ProductFamily>
        get() = listOf(
            photoCanvas,
            aluminiumDibond,
            miniWallDecoration,
            adhesivePhotoPoster,
            hdMetalPrint,
            photoPoster,
            galleryPrint,
            acrylicGlassPlate,
            wallDisplay
        )

    // XXL sizes are only offered for this business unit
    private val withWallDecoXXL: Boolean
        get() = businessUnit == BusinessUnitType.ChKr
}
