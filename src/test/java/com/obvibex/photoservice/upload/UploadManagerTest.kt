package com.obvibex.photoservice.upload

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.google.gson.JsonParser
import com.obvibex.backend.BackendServer
import com.obvibex.photoservice.App
import com.obvibex.libs.core.datamodel.Order
import com.obvibex.photoservice.api.models.upload.BillingInfoModel
import com.obvibex.photoservice.api.models.upload.OrderSummaryModel
import com.obvibex.photoservice.api.models.upload.PaymentInfoModel
import com.obvibex.photoservice.api.models.upload.PostalAddressModel
import com.obvibex.photoservice.checkout.util.UploadServiceHelper
import com.obvibex.photoservice.db.ImageRepository
import com.obvibex.photoservice.db.ProjectDatabase
import com.obvibex.photoservice.model.Image
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.ProjectType
import com.obvibex.photoservice.model.Size
import com.obvibex.photoservice.mug.MugEmptyProjectCreator
import com.obvibex.photoservice.tracking.caldalin.PurchaseEventModel
import com.obvibex.photoservice.util.FileUtils
import com.obvibex.photoservice.util.ProductProvider
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Paths
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * A cart with one photo mug, uploaded and ordered by UploadManager against the backend stand-in:
 * the rendered page and the project XML go up first, then the order names them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UploadManagerTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var backend: BackendServer
    private lateinit var store: File
    private val app = RuntimeEnvironment.getApplication() as App

    @Before
    fun startBackend() {
        store = folder.newFolder("store")
        backend = BackendServer(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), Paths.get("stubs/com/obvibex/backend"), store.toPath())
        System.setProperty("photoservice.baseUrl", backend.baseUrl())
    }

    /** The database and the image repository are app-wide singletons: the next test opens its own. */
    @After
    fun stopBackend() {
        backend.stop()
        System.clearProperty("photoservice.baseUrl")
        listOf(ProjectDatabase::class.java to "INSTANCE", ImageRepository::class.java to "instance").forEach { (type, name) ->
            type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    /** Runs [work] on a worker thread, as the upload service does, while the main looper runs. */
    private fun <T> onWorker(work: () -> T): T {
        val result = Executors.newSingleThreadExecutor().submit(Callable { work() })
        val deadline = System.currentTimeMillis() + 60_000
        while (!result.isDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result.get(1, TimeUnit.SECONDS)
    }

    /** A photo mug with one photo, put into the cart, and the legacy order of the country's business unit. */
    private fun fillCart() {
        val photo = File(folder.root, "photo.png")
        Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, photo.outputStream())
        val image = Image(FileUtils.getMd5(photo), 0, Size(80, 60), "", photo.path)
        val mug = MetaProject(0, "ch", ProductProvider.PHOTO_MUG_ID.toLong(), ProjectType.MUG, itemOrderQuantity = 2)
        mug.id = ProjectDatabase.getDatabase(app).metaProjectDao().insertMetaProject(mug)
        val imageRepository = ImageRepository.getInstance(app)
        imageRepository.insertImage(image).blockingAwait()
        imageRepository.insertImagesToMetaProject(listOf(image), mug.id, 1L, true, false).blockingAwait()
        MugEmptyProjectCreator(imageRepository).createEmptyProject(app, mug, listOf(image), null, null).blockingAwait()

        // as the cart screen makes it when it opens
        app.daoSession.orderDao.insert(Order().apply { setBusinessUnit(app.countryController.country.businessUnit) })
    }

    @Test
    fun aCartIsUploadedAndOrderedWithTheUploadedFiles() {
        app.countryController.setCountry("ch")
        val injector = app.appInjector
        val clientId = app.countryController.country.clientId

        val orderId = onWorker {
            fillCart()
            val paymentId = injector.obvibexApi.getPaymentId(clientId).execute().body()!!
            val billingInfo = BillingInfoModel("anna.muster@example.com", "+41 44 123 45 67", "+41 44 123 45 67", "", "Mrs",
                "Anna", "Muster", null, PostalAddressModel("Bahnhofstrasse 1", null, "8001", null, "Zürich", null, "ch"))
            val uploadData = UploadData(billingInfo, null, null, PaymentInfoModel("INVOICE"), OrderSummaryModel(false, arrayOf()),
                PurchaseEventModel(arrayOf(), "CHF", "INVOICE", "anna.muster@example.com", arrayOf(), arrayOf(), arrayOf(), "49.80", true, false))
            UploadManager(injector.appLogger, injector.appTracker, injector.appCenterSdk, injector.obvibexApi,
                app.daoSession, app.countryController, injector.localeProvider).uploadOrder(app, paymentId, uploadData)
            UploadServiceHelper.getInstance(app).orderId
        }

        assertEquals(UploadServiceHelper.ServiceState.FINISHED, UploadServiceHelper.getInstance(app).serviceState)
        val order = JsonParser.parseString(File(store, "order-$orderId.json").readText()).asJsonObject
        val items = order.getAsJsonObject("orderSummary").getAsJsonArray("items")
        assertEquals(1, items.size())
        val item = items[0].asJsonObject
        assertEquals(ProductProvider.PHOTO_MUG_ID, item.get("productId").asInt)
        assertEquals(2, item.get("quantity").asInt)
        // the rendered page first, then the project XML, each as the backend stored it
        val fileIds = item.getAsJsonArray("fileIds").map { it.asString }
        assertEquals(listOf("image-1", "project-2"), fileIds)
        assertTrue(File(store, "project-2").readText().contains("<Product>14125501</Product>"))
        // the ordered cart is emptied
        assertEquals(0, app.daoSession.orderDao.count())
    }
}
