package com.obvibex.photoservice.api

import com.obvibex.backend.BackendServer
import com.obvibex.photoservice.api.converters.JsonXmlConverterFactory
import com.obvibex.photoservice.api.models.checkout.AddressValidationRequestModel
import com.obvibex.photoservice.api.models.checkout.OrderItemCalculationModel
import com.obvibex.photoservice.api.models.checkout.OrderSummaryCalculationModel
import com.obvibex.photoservice.api.models.upload.BillingInfoModel
import com.obvibex.photoservice.api.models.upload.CalculationItemModel
import com.obvibex.photoservice.api.models.upload.OrderModel
import com.obvibex.photoservice.api.models.upload.OrderSummaryModel
import com.obvibex.photoservice.api.models.upload.PaymentInfoModel
import com.obvibex.photoservice.api.models.upload.PostalAddressModel
import com.obvibex.photoservice.core.Result
import com.obvibex.photoservice.model.Country
import com.obvibex.photoservice.providers.CountryProvider
import com.obvibex.photoservice.providers.OnCountryChangedListener
import com.obvibex.photoservice.upselling.usecases.GetProductPricesUseCase
import com.obvibex.photoservice.util.FileUtils
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Paths
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The app's API interfaces against the backend stand-in, started on a free local port and reached
 * through Requests.getBaseUrl(). Retrofit gets the converters api/RetrofitBuilder gives it
 * (RetrofitBuilder itself is not in the build yet).
 */
@RunWith(RobolectricTestRunner::class)
class LocalBackendTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var backend: BackendServer
    private lateinit var retrofit: Retrofit

    private val switzerland = object : CountryProvider {
        override val country = Country(2L, "1", "ch", arrayListOf())
        override fun getCountryId() = 2L
        override fun hasCountry() = true
        override fun addOnChangeListener(listener: OnCountryChangedListener) {}
        override fun removeOnChangeListener(listener: OnCountryChangedListener) {}
        override val currentBusinessUnitIsoCountryCodes = listOf("ch")
        override val isoAlpha2CountryCode = "ch"
    }

    @Before
    fun startBackend() {
        backend = BackendServer(
            InetSocketAddress(InetAddress.getLoopbackAddress(), 0),
            Paths.get("stubs/com/obvibex/backend"),
            folder.newFolder("store").toPath()
        )
        System.setProperty("photoservice.baseUrl", backend.baseUrl())
        retrofit = Retrofit.Builder()
            .baseUrl(Requests.getBaseUrl())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(JsonXmlConverterFactory())
            .build()
    }

    @After
    fun stopBackend() {
        System.clearProperty("photoservice.baseUrl")
        backend.stop()
    }

    @Test
    fun pricesOfTwoProducts() = runBlocking {
        val useCase = GetProductPricesUseCase(retrofit.create(ProductsApi::class.java), switzerland)
        val result = useCase(GetProductPricesUseCase.Params(listOf(12254200L, 13134901L))).last()

        val loaded = (result as Result.Loaded).data
        val prices = loaded.productPriceInfoModels.associate { it.productId to it.priceInformation }
        assertEquals("CHF", loaded.currencyModel.symbol)
        assertEquals(setOf(12254200L, 13134901L), prices.keys)
        assertEquals(0.35f, prices.getValue(12254200L).single { it.printCount == 50 }.standardPrice)
        assertEquals(19.9f, prices.getValue(13134901L).single().standardPrice)
    }

    @Test
    fun cartSummaryTakesAValidVoucherAndIgnoresABadOne() {
        val api = retrofit.create(ObvibexApi::class.java)
        fun summary(voucher: String) = api.calculateOrderSummary(
            OrderSummaryCalculationModel(
                1L, false, arrayListOf(voucher),
                arrayListOf(arrayListOf(OrderItemCalculationModel(12254200L, 60, null), OrderItemCalculationModel(13134901L, 1, null)))
            )
        ).execute().body()!!

        val withVoucher = summary("WELCOME10")
        assertEquals(40.9f, withVoucher.totalNet)
        assertEquals(4.09f, withVoucher.totalVoucherDiscount)
        assertEquals(0.35f, withVoucher.items[0][0].unitPrice)
        assertEquals(43.71f, withVoucher.total)
        assertEquals(4371, withVoucher.fixedTotal)

        val withBadVoucher = summary("NO-SUCH-VOUCHER")
        assertEquals(0f, withBadVoucher.totalVoucherDiscount)
        assertEquals(47.8f, withBadVoucher.total)
    }

    @Test
    fun addressCheckFailsOnAnEmptyPostalCode() {
        val response = retrofit.create(ObvibexApi::class.java).validateAddress(
            AddressValidationRequestModel("1", "Bundesplatz 3", null, "", null, "Bern", null, "CH")
        ).execute().body()!!

        assertFalse(response.isValid)
        assertEquals("postalCode", response.error.info)
        assertEquals("3011", response.suggestions.single().postalCode)
    }

    @Test
    fun uploadedImageGoesIntoAnOrder() {
        val api = retrofit.create(ObvibexApi::class.java)
        val image = File(folder.root, "page.png").apply { writeBytes(File("stubs/com/obvibex/backend/banner.png").readBytes()) }
        val part = MultipartBody.Part.createFormData("filefield", "page", image.asRequestBody("image/png".toMediaType()))
        val upload = api.uploadImage(
            640, 160, 0, 0, "", FileUtils.getMd5(image).lowercase(), "session", "page", "page.png", image.length().toInt(), part
        ).execute().body()!!
        assertTrue(upload.isValid)

        val paymentId = api.getPaymentId("1").execute().body()!!
        val summary = OrderSummaryModel(false, arrayOf()).apply {
            setItems(listOf(CalculationItemModel("item-1", 13134901, 1, listOf(upload.fileId))))
        }
        val billing = BillingInfoModel(
            "anna@example.com", null, null, null, "Frau", "Anna", "Muster", null,
            PostalAddressModel("Bundesplatz 3", null, "3011", null, "Bern", null, "ch")
        )
        val order = api.confirmOrder(
            OrderModel(1, paymentId, "de", billing, null, null, PaymentInfoModel("INVOICE"), summary, "agent", "")
        ).execute()

        assertTrue(order.isSuccessful)
        assertNotNull(order.body())
    }
}
