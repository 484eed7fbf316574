package com.obvibex.photoservice.shoppingcart

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import ch.datatrans.payment.PaymentMethodType
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obvibex.libs.core.controller.ObvibexProductProvider
import com.obvibex.libs.core.controller.logic.BookletProjectController
import com.obvibex.libs.core.controller.logic.PhotosProjectController
import com.obvibex.libs.core.controller.logic.ThemeProjectController
import com.obvibex.libs.core.datamodel.Image as LegacyImage
import com.obvibex.libs.core.datamodel.PoolImage
import com.obvibex.libs.core.datamodel.ProductDao
import com.obvibex.libs.core.datamodel.ProductThemeDao
import com.obvibex.libs.core.datamodel.Project
import com.obvibex.libs.core.model.imageprovider.ImportedImageProvider
import com.obvibex.photoservice.AppUser
import com.obvibex.photoservice.CountryCodeConverter
import com.obvibex.photoservice.R
import com.obvibex.photoservice.RoomForProductsActivity
import com.obvibex.photoservice.checkout.CheckoutActivity
import com.obvibex.photoservice.checkout.CheckoutAddressFragment
import com.obvibex.photoservice.checkout.CheckoutAddressValidationFragment
import com.obvibex.photoservice.checkout.CheckoutPaymentFragment
import com.obvibex.photoservice.checkout.CheckoutSummaryFragment
import com.obvibex.photoservice.checkout.CheckoutViewModel
import com.obvibex.photoservice.checkout.CheckoutVoucherDialogFragment
import com.obvibex.photoservice.checkout.CheckoutVoucherValidationInfoFragment
import com.obvibex.photoservice.checkout.models.CustomerInformation
import com.obvibex.photoservice.checkout.models.PaymentInformation
import com.obvibex.photoservice.checkout.models.PaymentType
import com.obvibex.photoservice.checkout.util.UploadServiceHelper
import com.obvibex.photoservice.configurator.CatalogFromLauncherTest.Companion.newProjectIntoTheCart
import com.obvibex.photoservice.controller.UtilsInterfaceImpl
import com.obvibex.photoservice.db.MetaProjectRepository
import com.obvibex.photoservice.store.ObvibexStoreActivity
import com.obvibex.photoservice.upload.UploadFragment
import com.obvibex.photoservice.upload.UploadService
import com.obvibex.photoservice.util.EncryptionUtils
import com.obvibex.photoservice.util.ProductProvider
import com.obvibex.photoservice.view.ObvibexTextInputLayout
import java.io.File
import java.time.Duration
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The cart as a user takes it from the home's cart icon: projects made from the launcher (catalog, image
 * picker, the editor's "add to cart"), shown with the backend stand-in's prices, edited, and ordered
 * through checkout and the upload service; and old-world projects put into the cart as the old product
 * screens put them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CartFromLauncherTest {

    @get:Rule
    val user = AppUser()

    private val sticker = "Photo gifts" to "Photo sticker"
    private val retroPrints = "Photo prints" to "Retro print"

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** Runs [work] off the main thread, as the app runs database work, while the main looper runs. */
    private fun <T> onWorker(work: () -> T): T {
        val result = Executors.newSingleThreadExecutor().submit(Callable { work() })
        user.idle(60) { result.isDone }
        return result.get()
    }

    private fun cartQuantities() = onWorker {
        (MetaProjectRepository.getInstance(user.app) as MetaProjectRepository).loadAllMetaProjects().blockingGet().map { it.itemOrderQuantity }
    }

    /** The cart with a project of each of [families] (category to family) made from the launcher, opened from the home's cart icon, its rows drawn with the backend's prices. */
    private fun openCart(vararg families: Pair<String, String> = arrayOf(sticker, retroPrints)): ShoppingCartActivity {
        user.photo("Camera", "photo.jpg", 1600, 1200)
        families.forEach { (category, family) -> user.newProjectIntoTheCart(category, family) }
        val home = user.launch("de")
        val cartIcon = shadowOf(home).optionsMenu.findItem(R.id.shopping_cart_menu_item)
        cartIcon.actionView!!.findViewById<View>(R.id.imageButton).performClick()
        val cart = user.follow(home, ShoppingCartActivity::class.java)
        // The system's sticky connectivity broadcast. A device hands it to a new receiver after
        // registerReceiver returns; Robolectric inside the call, before the screen has set the
        // receiver's listener, so it is sent again to the resumed screen.
        user.app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        user.idle { rows(cart).size == families.size && rows(cart).none { text(it, R.id.item_price_text_view) == "—" } }
        return cart
    }

    /** An old-world project of [ifoProductId] with [photos] imported photos, as the old product screens start one. */
    private fun legacyProject(ifoProductId: Int, photos: Int, theme: String? = null): Pair<Project, List<PoolImage>> {
        val session = user.app.daoSession
        val project = Project().apply {
            name = "$ifoProductId"
            dateCreated = Date()
            setBusinessUnit(user.app.countryController.country.businessUnit)
            product = session.productDao.queryBuilder().where(ProductDao.Properties.IfoProductId.eq(ifoProductId)).unique()
            this.theme = theme?.let { session.productThemeDao.queryBuilder().where(ProductThemeDao.Properties.TemplateName.eq(it)).unique() }
        }
        session.projectDao.insert(project)
        return project to (0 until photos).map { i ->
            val image = LegacyImage(null, 0, "$ifoProductId-$i", "$ifoProductId-$i", 40, 60)
            session.imageDao.insert(image)
            val file = File(ImportedImageProvider.getImportedImagePath(user.app, image.id)).apply { parentFile!!.mkdirs() }
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(10 * i, 120, 200)) }
                .compress(Bitmap.CompressFormat.JPEG, 90, file.outputStream())
            PoolImage(null, project.id, image.id, null, null, null, Date(i * 1000L), false).also { session.poolImageDao.insert(it) }
        }
    }

    private fun rows(cart: ShoppingCartActivity): List<View> {
        val list = cart.findViewById<RecyclerView>(R.id.cartItemRecyclerView)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun title(dialog: AlertDialog) = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    /** A horizontal swipe across [row], as a finger does it, and the list's swipe-out animation. */
    private fun swipe(cart: ShoppingCartActivity, row: View) {
        val list = cart.findViewById<RecyclerView>(R.id.cartItemRecyclerView)
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, y, 0))
        for (step in 1..10) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 10L * step, MotionEvent.ACTION_MOVE, 10f + list.width * step / 10f, y, 0))
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, 10f + list.width, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** A finger's tap on the middle of [target], dispatched to [root] as the window dispatches it. */
    private fun tap(root: View, target: View) {
        val (rootAt, targetAt) = listOf(root, target).map { view -> IntArray(2).also { view.getLocationInWindow(it) } }
        val x = targetAt[0] - rootAt[0] + target.width / 2f
        val y = targetAt[1] - rootAt[1] + target.height / 2f
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        user.idle()
    }

    /** What an earlier checkout saved for the customer: the billing address and the payment method (a card with its alias). */
    private fun returningCustomer(paymentType: PaymentType) {
        user.app.countryController.setCountry("de")
        val countryIso = UtilsInterfaceImpl().getCountryFromBundleBasedProductWorld(user.app)!!.isoCountryCode
        CheckoutViewModel(user.app, user.app.appInjector.appTracker, user.app.appInjector.dispatchers, CountryCodeConverter(), UtilsInterfaceImpl(), UploadServiceHelper(user.app)).run {
            billingAddress = CustomerInformation().apply {
                email = "anna.muster@example.com"
                firstName = "Anna"
                lastName = "Muster"
                streetAndNo = "Hauptstraße 12"
                postcode = "10115"
                city = "Berlin"
                phoneNumber = "+49 30 1234567"
                country = UtilsInterfaceImpl().getCountryFromBundleBasedProductWorld(user.app)
            }
            persistBillingAddress()
            paymentInformation = PaymentInformation(null, paymentType)
            persistPaymentType()
        }
        if (paymentType == PaymentType.CREDITCARD) {
            // as the payment step saves a registered card
            val encryption = EncryptionUtils.getInstance()
            user.app.getSharedPreferences("checkoutPreferences", Context.MODE_PRIVATE).edit()
                .putString("paymentAliasType", encryption.encryptString(PaymentMethodType.VISA.identifier))
                .putString("paymentAliasName", encryption.encryptString("70119122433810042"))
                .putString("paymentMaskedCardnumber", encryption.encryptString("424242xxxxxx4242"))
                .putInt("paymentExpYear", 2030).putInt("paymentExpMonth", 12).commit()
        }
        assertEquals(paymentType.name, user.app.getSharedPreferences("checkoutPreferences", Context.MODE_PRIVATE).getString("paymentType$countryIso", null))
    }

    private fun step(checkout: CheckoutActivity) = checkout.supportFragmentManager.findFragmentById(R.id.fragment_container)

    /** "Order" in the cart, the steps a [newCustomer] takes first, and the checkout's summary it leads to, once it shows the prices. */
    private fun summary(cart: ShoppingCartActivity, newCustomer: (CheckoutActivity) -> Unit = {}): Pair<CheckoutActivity, View> {
        cart.findViewById<View>(R.id.order_button).performClick()
        val checkout = user.follow(cart, CheckoutActivity::class.java)
        newCustomer(checkout)
        // a card customer confirms the saved card on the payment step
        (step(checkout) as? CheckoutPaymentFragment)?.requireView()?.let { payment ->
            user.idle { payment.findViewById<View>(R.id.credit_card_card).visibility == View.VISIBLE }
            payment.findViewById<View>(R.id.checkout_payment_continue).performClick()
            user.idle()
        }
        val view = (step(checkout) as CheckoutSummaryFragment).requireView()
        user.idle { view.findViewById<View>(R.id.price_summary_grid_and_checkboxes).visibility == View.VISIBLE }
        return checkout to view
    }

    /**
     * A new customer's address, whose city the backend's address check corrects: the check's suggestion
     * is chosen, and invoice on the payment step it leads to.
     */
    private fun enterAddressTakeTheSuggestionAndInvoice(checkout: CheckoutActivity) {
        val form = step(checkout)!!.requireView()
        mapOf(
            R.id.checkout_address_email to "anna.muster@example.com", R.id.checkout_address_first_name to "Anna", R.id.checkout_address_last_name to "Muster",
            R.id.checkout_address_street to "Marienplatz 8", R.id.checkout_address_po_code to "80331", R.id.checkout_address_city to "Berlin", R.id.checkout_address_phone_number to "+49 89 1234567"
        ).forEach { (id, value) -> form.findViewById<View>(R.id.checkout_address_section_main).findViewById<ObvibexTextInputLayout>(id).setText(value) }
        form.findViewById<View>(R.id.checkout_address_continue).performClick()

        // the check offers the backend's suggestion, then the address as entered; continue shows once a card is chosen
        val cards = { (step(checkout) as? CheckoutAddressValidationFragment)?.view?.findViewById<RecyclerView>(R.id.checkout_addr_check_recycler_view)?.children?.toList().orEmpty() }
        user.idle(30) { cards().size == 2 }
        assertEquals(listOf("80331 München", "80331 Berlin"), cards().map { text(it, R.id.textview_address).lines()[1] })
        val continueButton = step(checkout)!!.requireView().findViewById<View>(R.id.checkout_address_continue)
        assertEquals(View.INVISIBLE, continueButton.visibility)
        // a finger on the suggestion's radio button: its row takes the tap and chooses the card
        tap(checkout.window.decorView, cards()[0].findViewById(R.id.radio_button))
        assertEquals(listOf(true, false), cards().map { it.findViewById<RadioButton>(R.id.radio_button).isChecked })
        assertEquals(View.VISIBLE, continueButton.visibility)
        continueButton.performClick()

        user.idle { step(checkout) is CheckoutPaymentFragment }
        val payment = step(checkout)!!.requireView()
        user.idle(30) { payment.findViewById<View>(R.id.invoice_card).visibility == View.VISIBLE }
        payment.findViewById<View>(R.id.invoice_card).findViewById<View>(R.id.lin_layout_card).performClick()
        payment.findViewById<View>(R.id.checkout_payment_continue).performClick()
        user.idle()
    }

    private fun acceptTerms(summary: View) {
        summary.findViewById<CheckBox>(R.id.checkout_address_gtc_checkbox).isChecked = true
        summary.findViewById<CheckBox>(R.id.checkout_address_privacy_checkbox).isChecked = true
    }

    private fun buyNow(checkout: CheckoutActivity, summary: View): UploadFragment {
        summary.findViewById<View>(R.id.checkout_summary_finish_checkout).performClick()
        user.idle { checkout.supportFragmentManager.findFragmentById(R.id.fragment_container) is UploadFragment }
        return checkout.supportFragmentManager.findFragmentById(R.id.fragment_container) as UploadFragment
    }

    /**
     * [buy], with the upload service run as the system runs it (Robolectric runs none by itself): the
     * upload screen binds it for its messenger, and it is started with the intent the app sent.
     */
    private fun <T> withUploadService(buy: () -> T): T {
        val service = Robolectric.buildService(UploadService::class.java).create()
        shadowOf(user.app).setComponentNameAndServiceForBindService(ComponentName(user.app, UploadService::class.java), service.get().onBind(null))
        val result = buy()
        user.idle { shadowOf(user.app).peekNextStartedService() != null }
        service.withIntent(shadowOf(user.app).nextStartedService).startCommand(0, 1)
        return result
    }

    private fun storedOrders() = File(user.folder.root, "store").listFiles()!!.filter { it.name.startsWith("order-") }

    /** [code] typed into the summary's voucher dialog and added, once the backend has answered. */
    private fun addVoucher(checkout: CheckoutActivity, summary: View, code: String): ObvibexTextInputLayout {
        summary.findViewById<View>(R.id.add_voucher_button).performClick()
        user.idle()
        val dialog = checkout.supportFragmentManager.findFragmentByTag(CheckoutVoucherDialogFragment::class.java.name) as DialogFragment
        val input = dialog.requireView().findViewById<ObvibexTextInputLayout>(R.id.voucher_input)
        input.setText(code)
        dialog.requireView().findViewById<View>(R.id.add_button).performClick()
        user.idle { !dialog.isAdded || input.hasError() }
        return input
    }

    /** The message of the voucher info dialog the summary shows, closed with its button. */
    private fun voucherInfo(checkout: CheckoutActivity): String {
        val info = checkout.supportFragmentManager.findFragmentByTag(CheckoutVoucherValidationInfoFragment::class.java.name) as DialogFragment
        return text(info.requireView(), R.id.message).also {
            info.requireView().findViewById<View>(R.id.button).performClick()
            user.idle()
        }
    }

    @Test
    fun plusAndMinusChangeTheCountAndThePrice() {
        val cart = openCart(sticker)

        rows(cart).single().findViewById<View>(R.id.item_add_button).performClick()
        user.idle { text(rows(cart).single(), R.id.item_price_text_view) == "€ 85,30" }
        assertEquals("2", text(rows(cart).single(), R.id.item_counter_text_view))
        assertEquals(listOf(2), cartQuantities())

        rows(cart).single().findViewById<View>(R.id.item_remove_button).performClick()
        user.idle { text(rows(cart).single(), R.id.item_price_text_view) == "€ 42,65" }
        assertEquals(listOf(1), cartQuantities())

        // at one, minus offers to remove the project from the cart
        rows(cart).single().findViewById<View>(R.id.item_remove_button).performClick()
        val dialog = latestDialog()
        assertEquals(cart.getString(R.string.IFIShoppingCartTableviewCell_deleteTitle), title(dialog))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        user.idle()
        assertEquals(0, rows(cart).size)
        assertEquals(View.VISIBLE, cart.findViewById<View>(R.id.cart_empty_list_notification).visibility)
    }

    @Test
    fun aSwipedProjectComesBackWithUndoAndLeavesTheCartOtherwise() {
        val cart = openCart()

        swipe(cart, rows(cart)[0])
        user.idle { rows(cart).size == 1 }
        cart.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        user.idle { rows(cart).size == 2 && rows(cart).none { text(it, R.id.item_price_text_view) == "—" } }
        assertEquals(listOf(1, 1), cartQuantities())

        // Undo put the sticker back at the end: the retro prints are swiped now, and the snackbar times
        // out, so their removal holds and the prices are asked for again
        swipe(cart, rows(cart)[0])
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        user.idle { text(cart.window.decorView, R.id.product_prices_text_view) == "€ 42,65" }
        assertEquals(1, rows(cart).size)
        assertEquals(listOf(1, 0), cartQuantities())
    }

    @Test
    fun tappingAProjectOffersToEditIt() {
        val cart = openCart(sticker)

        rows(cart).single().findViewById<View>(R.id.product_information_view).performClick()
        val dialog = latestDialog()
        assertEquals(cart.getString(R.string.IfoEditProject), title(dialog))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        user.idle { shadowOf(cart).peekNextStartedActivity() != null }

        // the project leaves the cart and opens in its editor
        assertEquals(RoomForProductsActivity::class.java.name, shadowOf(cart).nextStartedActivity.component!!.className)
        assertEquals(listOf(0), cartQuantities())
    }

    @Test
    fun aCartOfTwoProjectsFromTheLauncherIsShownWithPricesEditedAndOrderedByInvoice() {
        val cart = openCart()
        val summaryIds = listOf(R.id.product_prices_text_view, R.id.textViewShippingCost, R.id.textViewOverallTotal)

        val (stickerRow, printsRow) = rows(cart)
        assertEquals("1", text(stickerRow, R.id.item_counter_text_view))
        assertEquals("€ 42,65", text(stickerRow, R.id.item_price_text_view))
        assertEquals(View.GONE, stickerRow.findViewById<View>(R.id.item_list_price_text_view).visibility)
        // the retro prints are on action: the list price is shown struck through beside the price
        assertEquals(View.VISIBLE, printsRow.findViewById<View>(R.id.item_list_price_text_view).visibility)
        assertNotEquals(text(printsRow, R.id.item_list_price_text_view), text(printsRow, R.id.item_price_text_view))
        // the summary below the rows: products, shipping and total as the backend computed them
        assertEquals(listOf("€ 43,10", "€ 6,56", "€ 49,66"), summaryIds.map { text(cart.window.decorView, it) })
        assertEquals(View.VISIBLE, cart.findViewById<View>(R.id.order_button).visibility)

        // a second sticker: the order passes the free-shipping value
        stickerRow.findViewById<View>(R.id.item_add_button).performClick()
        // while the prices are asked for again, the summary shows dashes
        user.idle { text(cart.window.decorView, R.id.textViewOverallTotal) !in listOf("€ 49,66", "—") }
        assertEquals(listOf("€ 85,75", "€ 0,00", "€ 85,75"), summaryIds.map { text(cart.window.decorView, it) })

        val (checkout, summary) = summary(cart, ::enterAddressTakeTheSuggestionAndInvoice)
        assertEquals("Buy now (€ 85,75)", text(summary, R.id.checkout_summary_finish_checkout))
        acceptTerms(summary)
        val upload = withUploadService { buyNow(checkout, summary) }
        user.idle(60) { text(upload.requireView(), R.id.title) == user.app.getString(R.string.upload_progress_title_done) }

        // the backend stand-in stored the order: the suggested address, invoice, the payment id, each item with its uploaded files
        val order = JsonParser.parseString(storedOrders().single().readText()).asJsonObject
        val address = order.getAsJsonObject("billingInfo").getAsJsonObject("address")
        assertEquals(listOf("Marienplatz 8", "80331", "München"), listOf("street", "postalCode", "city").map { address.get(it).asString })
        assertEquals("INVOICE", order.getAsJsonObject("paymentInfo").get("type").asString)
        assertTrue(order.get("referencePaymentId").asInt > 0)
        val items = order.getAsJsonObject("orderSummary").getAsJsonArray("items").map { it as JsonObject }
        assertEquals(listOf(ProductProvider.PHOTOSTICKER_RECTANGLE to 2, ProductProvider.RETRO_PRINTS_ID to 1), items.map { it.get("productId").asInt to it.get("quantity").asInt })
        assertEquals(listOf(listOf("image-1", "project-2"), listOf("image-3", "project-4")), items.map { item -> item.getAsJsonArray("fileIds").map { it.asString } })
        assertEquals(user.app.getString(R.string.upload_progress_subtitle_done, order.get("orderId").asInt), text(upload.requireView(), R.id.subtitle))
        assertEquals(listOf(0, 0), cartQuantities())

        // back to the start, which asks for a rating
        upload.requireView().findViewById<View>(R.id.checkout_back_to_start_screen_button).performClick()
        val home = user.follow(checkout, ObvibexStoreActivity::class.java)
        val rating = latestDialog()
        assertTrue(rating.isShowing)
        assertEquals(home.getString(R.string.IfoRate_rateButton, home.getString(R.string.obvibex_app_name_about)), rating.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
    }

    @Test
    fun aCardPaymentEndsUnpaidWithTheErrorTheUploadScreenShows() {
        returningCustomer(PaymentType.CREDITCARD)
        val (checkout, summary) = summary(openCart(sticker))
        acceptTerms(summary)
        val upload = buyNow(checkout, summary)

        user.idle { text(upload.requireView(), R.id.title) == user.app.getString(R.string.upload_network_error_title) }
        assertEquals(View.VISIBLE, upload.requireView().findViewById<View>(R.id.checkout_upload_send_again_button).visibility)
        assertEquals(null, shadowOf(user.app).peekNextStartedService())
        assertEquals(listOf<File>(), storedOrders())
        assertEquals(listOf(1), cartQuantities())
    }

    @Test
    fun backGoesOneCheckoutStepBackAtATimeAndForwardStillReachesTheOrder() {
        val (checkout, _) = summary(openCart(sticker), ::enterAddressTakeTheSuggestionAndInvoice)
        val container = checkout.findViewById<ViewGroup>(R.id.fragment_container)
        val shown = { step(checkout)!!.requireView() }
        val back = { checkout.onBackPressed(); user.idle(); container.childCount to step(checkout)!!.javaClass }
        // the check, which would pass the suggested address on by itself, is skipped going back
        assertEquals(1 to CheckoutPaymentFragment::class.java, back())
        assertEquals(1 to CheckoutAddressFragment::class.java, back())

        // a delivery address the check corrects: back on its check leads to the form too
        shown().findViewById<CheckBox>(R.id.checkout_address_alternative_address_checkbox).isChecked = true
        val delivery = { shown().findViewById<View>(R.id.checkout_address_section_alternative) }
        mapOf(R.id.checkout_address_first_name to "Ben", R.id.checkout_address_last_name to "Muster", R.id.checkout_address_street to "Ludwigstraße 1", R.id.checkout_address_po_code to "80331", R.id.checkout_address_city to "Berlin")
            .forEach { (id, value) -> delivery().findViewById<ObvibexTextInputLayout>(id).setText(value) }
        shown().findViewById<View>(R.id.checkout_address_continue).performClick()
        user.idle(30) { (step(checkout) as? CheckoutAddressValidationFragment)?.view?.findViewById<RecyclerView>(R.id.checkout_addr_check_recycler_view)?.childCount == 2 }
        assertEquals(1 to CheckoutAddressFragment::class.java, back())

        // corrected, both checks pass the addresses on to the summary (invoice is chosen), and so they do after its "Edit"
        delivery().findViewById<ObvibexTextInputLayout>(R.id.checkout_address_city).setText("München")
        shown().findViewById<View>(R.id.checkout_address_continue).performClick()
        user.idle(30) { step(checkout) is CheckoutSummaryFragment }
        shown().findViewById<View>(R.id.delivery_address_summary).findViewById<View>(R.id.text_button).performClick()
        user.idle()
        shown().findViewById<View>(R.id.checkout_address_continue).performClick()
        user.idle(30) { step(checkout) is CheckoutSummaryFragment }
        assertEquals(1, container.childCount)
        val summary = shown()
        user.idle { summary.findViewById<View>(R.id.price_summary_grid_and_checkboxes).visibility == View.VISIBLE }
        acceptTerms(summary)
        val upload = withUploadService { buyNow(checkout, summary) }
        user.idle(60) { text(upload.requireView(), R.id.title) == user.app.getString(R.string.upload_progress_title_done) }
        assertTrue(storedOrders().single().readText().contains("Ludwigstraße 1"))
    }

    @Test
    fun buyingNeedsTheTermsAndTheNewsletterBoxSubscribes() {
        returningCustomer(PaymentType.INVOICE)
        val (checkout, summary) = summary(openCart(sticker))

        summary.findViewById<View>(R.id.checkout_summary_finish_checkout).performClick()
        user.idle()
        assertEquals(View.VISIBLE, summary.findViewById<View>(R.id.gtc_checkbox_error).visibility)
        assertEquals(View.VISIBLE, summary.findViewById<View>(R.id.privacy_checkbox_error).visibility)
        assertTrue(checkout.supportFragmentManager.findFragmentById(R.id.fragment_container) is CheckoutSummaryFragment)

        acceptTerms(summary)
        summary.findViewById<CheckBox>(R.id.checkout_address_newsletter).isChecked = true
        buyNow(checkout, summary)
        val clientId = user.app.countryController.country.clientId
        assertTrue(onWorker { user.app.appInjector.obvibexApi.getNewsletterStatus(clientId, "anna.muster@example.com").execute().body()!!.isSubscribed })
    }

    @Test
    fun vouchersTheBackendTakesLowerTheTotal() {
        returningCustomer(PaymentType.INVOICE)
        val (checkout, summary) = summary(openCart())

        addVoucher(checkout, summary, "WELCOME10")
        assertEquals(user.app.getString(R.string.voucher_valid, "WELCOME10"), voucherInfo(checkout))
        user.idle { summary.findViewById<View>(R.id.voucher_grid_reduction).visibility == View.VISIBLE }
        assertEquals("- € 4,31", text(summary, R.id.voucher_grid_reduction))
        assertEquals("€ 45,35", text(summary, R.id.textViewOverallTotal))

        // a voucher for some of the products is taken with a note
        addVoucher(checkout, summary, "PHOTOS5")
        assertEquals(user.app.getString(R.string.voucher_error_4100), voucherInfo(checkout))
        user.idle { text(summary, R.id.textViewOverallTotal) != "€ 45,35" }
        assertEquals(listOf("WELCOME10", "PHOTOS5"), summary.findViewById<ViewGroup>(R.id.voucher_summaries).children.map { text(it, R.id.content) }.toList())

        // one voucher removed and the address opened before the backend has checked the other: its late answer finds no view, and back on the summary the other still counts
        summary.findViewById<ViewGroup>(R.id.voucher_summaries).getChildAt(1).findViewById<View>(R.id.text_button).performClick()
        summary.findViewById<View>(R.id.billing_address_summary).findViewById<View>(R.id.text_button).performClick()
        user.idle { step(checkout) is CheckoutAddressFragment }
        Thread.sleep(1000)
        user.idle()
        checkout.onBackPressed()
        val shown = (step(checkout) as CheckoutSummaryFragment).requireView()
        user.idle { shown.findViewById<ViewGroup>(R.id.voucher_summaries).children.map { text(it, R.id.content) }.toList() == listOf("WELCOME10") && text(shown, R.id.textViewOverallTotal) == "€ 45,35" }
    }

    @Test
    fun vouchersTheBackendRefusesShowWhyAndLeaveTheTotal() {
        returningCustomer(PaymentType.INVOICE)
        val (checkout, summary) = summary(openCart(retroPrints))
        val total = text(summary, R.id.textViewOverallTotal)

        // unknown, expired, and below the voucher's minimum order value
        for ((code, error) in listOf("NO-SUCH-CODE" to R.string.voucher_error_4000, "SPRING" to R.string.voucher_error_4002, "PHOTOS5" to R.string.voucher_error_4003)) {
            val input = addVoucher(checkout, summary, code)
            assertEquals(user.app.getString(error), input.error)
            (checkout.supportFragmentManager.findFragmentByTag(CheckoutVoucherDialogFragment::class.java.name) as DialogFragment).dismiss()
            user.idle()
        }
        assertEquals(0, summary.findViewById<ViewGroup>(R.id.voucher_summaries).childCount)
        assertEquals(total, text(summary, R.id.textViewOverallTotal))
    }

    @Test
    fun aFilledAddressFormKeepsEachFieldsTextOverADeviceTurnAndIntoTheOrder() {
        val cart = openCart(sticker)
        cart.findViewById<View>(R.id.order_button).performClick()
        val device = Robolectric.buildActivity(CheckoutActivity::class.java, shadowOf(cart).nextStartedActivity).setup().also { user.idle() }
        // the device turns: the activity is made again from its saved state and shown, as a device shows it
        val turn = {
            val turned = Configuration(device.get().resources.configuration).apply { orientation = if (orientation == Configuration.ORIENTATION_LANDSCAPE) Configuration.ORIENTATION_PORTRAIT else Configuration.ORIENTATION_LANDSCAPE }
            device.configurationChange(turned).visible().also { user.idle() }
        }
        val view = { step(device.get())!!.requireView() }
        val entered = mapOf(
            R.id.checkout_address_first_name to "Bernd", R.id.checkout_address_last_name to "Beispiel", R.id.checkout_address_street to "Sendlinger Str. 3",
            R.id.checkout_address_po_code to "80331", R.id.checkout_address_city to "Berlin", R.id.checkout_address_email to "bernd@example.com", R.id.checkout_address_phone_number to "089 555 0101"
        )
        val form = { view().findViewById<View>(R.id.checkout_address_section_main).let { main -> entered.keys.map { main.findViewById<ObvibexTextInputLayout>(it) } } }
        form().zip(entered.values).forEach { (field, value) -> field.setText(value) }
        turn()
        assertEquals(entered.values.toList(), form().map { it.text })

        // the address as entered, taken on the check after a turn there, then the card fields turned on the payment step
        val cards = { (step(device.get()) as? CheckoutAddressValidationFragment)?.view?.findViewById<RecyclerView>(R.id.checkout_addr_check_recycler_view)?.children?.toList().orEmpty() }
        val takeAsEntered = {
            view().findViewById<View>(R.id.checkout_address_continue).performClick()
            user.idle(30) { cards().size == 2 }
            turn()
            user.idle(30) { cards().size == 2 }
            tap(device.get().window.decorView, cards()[1].findViewById(R.id.radio_button))
            view().findViewById<View>(R.id.checkout_address_continue).performClick()
        }
        takeAsEntered()
        val card = { (step(device.get()) as? CheckoutPaymentFragment)?.view?.findViewById<View>(R.id.credit_card_card)?.let { c -> listOf(R.id.credit_card_number, R.id.credit_card_validation_date, R.id.credit_card_cvc).map { c.findViewById<ObvibexTextInputLayout>(it) } } }
        user.idle(30) { card()?.get(0)?.isShown == true }
        card()!!.zip(listOf("4242 4242 4242 4242", "12/30", "123")).forEach { (field, value) -> field.setText(value) }
        val typed = card()!!.map { it.text }
        val checked = { listOf(R.id.credit_card_card, R.id.paypal_card, R.id.postfinance_card, R.id.invoice_card).map { view().findViewById<View>(it).findViewById<RadioButton>(R.id.radio_button).isChecked } }
        turn()
        assertEquals(listOf(true, false, false, false), checked())
        assertEquals(typed, card()!!.map { it.text })

        // invoice chosen and turned: only it is checked, the card fields hidden, the summary shows it
        view().findViewById<View>(R.id.invoice_card).findViewById<View>(R.id.lin_layout_card).performClick()
        turn()
        assertEquals(listOf(false, false, false, true), checked())
        assertTrue(card()!!.none { it.isShown })
        view().findViewById<View>(R.id.checkout_payment_continue).performClick()
        val summaryShown = { user.idle(30) { (step(device.get()) as? CheckoutSummaryFragment)?.view?.findViewById<View>(R.id.price_summary_grid_and_checkboxes)?.visibility == View.VISIBLE } }
        summaryShown()

        // back twice, with the form turned twice on the back stack: it shows the address as sent on, and goes on with it
        repeat(2) { device.get().onBackPressed(); user.idle() }
        assertEquals(entered.values.toList(), form().map { it.text })
        takeAsEntered()
        summaryShown()
        assertEquals("Invoice", text(view().findViewById(R.id.payment_method_summary), R.id.content))
        acceptTerms(view())
        // the newsletter box ticked, and the app sent to the background while the subscription is sent: the order goes on
        view().findViewById<CheckBox>(R.id.checkout_address_newsletter).isChecked = true
        val upload = withUploadService {
            view().findViewById<View>(R.id.checkout_summary_finish_checkout).performClick()
            device.pause().stop()
            user.idle { step(device.get()) is UploadFragment }
            device.start().resume().also { user.idle() }
            step(device.get()) as UploadFragment
        }
        user.idle(60) { text(upload.requireView(), R.id.title) == user.app.getString(R.string.upload_progress_title_done) }
        val order = JsonParser.parseString(storedOrders().single().readText()).asJsonObject
        assertEquals("INVOICE", order.getAsJsonObject("paymentInfo").get("type").asString)
        val billing = order.getAsJsonObject("billingInfo")
        val keys = listOf("firstname", "lastname", "street", "postalCode", "city", "email", "phone", "addition")
        // the company line stays empty
        assertEquals(entered.values.toList() + "", keys.map { (billing.get(it) ?: billing.getAsJsonObject("address").get(it)).asString })
    }

    @Test
    fun oldWorldProjectsAreShownAndOrdered() {
        returningCustomer(PaymentType.INVOICE)
        val session = user.app.daoSession
        val businessUnit = user.app.countryController.country.businessUnit
        val language = user.app.languageController.deliveryCountryLanguage
        val (mug, mugPhotos) = legacyProject(ProductProvider.PHOTO_MUG_ID, 1, "Template.PhotoMug_P01")
        ThemeProjectController.initProject(user.app.appInjector.appLogger, session, mug, language, businessUnit, mugPhotos, null, 1, user.app.countryController.websiteUrl)
        val (prints, printPhotos) = legacyProject(ProductProvider.DIGITAL_PRINTS_ID, 2)
        PhotosProjectController.initProject(session, prints, businessUnit, printPhotos, businessUnit.printFormats[0], 1)
        // a booklet of 20 pages and its cover
        val (booklet, bookletPhotos) = legacyProject(ObvibexProductProvider.PHOTO_BOOKLET_13X13_ID, 21, "Template.PhotoBooklet13x13_Generic")
        BookletProjectController.initPhotoBookletProject(session, booklet, language, businessUnit, bookletPhotos)

        // each old product screen puts its project into the cart through the navigator
        val home = user.launch("de")
        val cart = listOf(mug, prints, booklet).map {
            user.app.appInjector.navigator.showShoppingCart(home, it.id)
            user.follow(home, ShoppingCartActivity::class.java)
        }.last()
        user.app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        user.idle { rows(cart).size == 3 && rows(cart).none { text(it, R.id.item_price_text_view) == "—" } }
        assertEquals(listOf("Photo mug", "Prints", "Booklet"), rows(cart).map { text(it, R.id.project_item_title) })
        assertEquals("20 pages", text(rows(cart)[2], R.id.project_item_format))
        // prints are counted by format, not by the cart's counter
        assertEquals(View.INVISIBLE, rows(cart)[1].findViewById<View>(R.id.item_add_button).visibility)

        val (checkout, summary) = summary(cart)
        acceptTerms(summary)
        val upload = withUploadService { buyNow(checkout, summary) }
        user.idle(60) { text(upload.requireView(), R.id.title) == user.app.getString(R.string.upload_progress_title_done) }

        // the mug's page and XML, the booklet's rendered elements and XML, each print's XML and photo
        val items = JsonParser.parseString(storedOrders().single().readText()).asJsonObject.getAsJsonObject("orderSummary").getAsJsonArray("items").map { it as JsonObject }
        val printFormat = businessUnit.printFormats[0].ifoProductId
        assertEquals(listOf(ProductProvider.PHOTO_MUG_ID, ObvibexProductProvider.PHOTO_BOOKLET_13X13_ID, printFormat, printFormat), items.map { it.get("productId").asInt })
        val files = items.map { item -> item.getAsJsonArray("fileIds").map { it.asString } }
        assertEquals(listOf("image-1", "project-2"), files[0])
        assertEquals(listOf("project-66", "project-67", "project-67"), listOf(files[1].last(), files[2][0], files[3][0]))
        // the mug's XML lays out its theme's page: the theme's background and the photo's frame
        val mugXml = File(user.folder.root, "store/project-2").readText()
        assertTrue(mugXml, mugXml.contains("<ColorRectangle id=\"DoubleBackground\"") && mugXml.contains("<Image id=\"I01\""))
        assertEquals(0, session.cartItemDao.count())
    }
}
