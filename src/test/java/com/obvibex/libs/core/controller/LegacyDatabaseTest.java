/*
 * Tests the app's local SQL database through ObvibexDaoMaster.OpenHelper under Robolectric. It
 * reads back the seeded countries, business units and products, saves projects with pool images
 * and a shared cart order, deletes a project, and upgrades a database whose stored version is
 * lowered to 25. Every test gets its sessions from the one helper via newSession. Results are read
 * through a second session, as a restarted app would read them. The save helpers insert rows
 * parent first, because each later row takes the id the earlier insert assigned.
 */
package com.obvibex.libs.core.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.obvibex.libs.core.controller.logic.CountryController;
import com.obvibex.libs.core.controller.logic.ProjectController;
import com.obvibex.libs.core.datamodel.BusinessUnit;
import com.obvibex.libs.core.datamodel.CartItem;
import com.obvibex.libs.core.datamodel.Country;
import com.obvibex.libs.core.datamodel.CountryDao;
import com.obvibex.libs.core.datamodel.CountryLanguage;
import com.obvibex.libs.core.datamodel.DaoMaster;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.Image;
import com.obvibex.libs.core.datamodel.ImageFormat;
import com.obvibex.libs.core.datamodel.Order;
import com.obvibex.libs.core.datamodel.OrderDao;
import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.datamodel.Product;
import com.obvibex.libs.core.datamodel.ProductDao;
import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.photoservice.model.Provider;
import com.obvibex.photoservice.preferences.UserPreferences;
import com.obvibex.photoservice.preferences.UserPreferencesStore;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Robolectric runner supplies the Application, its resources and its SharedPreferences, which
 * the helper and the preferences wrapper need.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyDatabaseTest {

    private Application app;
    private UserPreferences userPreferences;
    /**
     * Reassigned by the upgrade test, so closeDatabase always closes whichever helper the test
     * used last.
     */
    private ObvibexDaoMaster.OpenHelper openHelper;

    /**
     * Runs before each test: a new helper over the default preferences of the Robolectric
     * application.
     */
    @Before
    public void openDatabase() {
        app = RuntimeEnvironment.getApplication();
        // The same preferences instance goes to the helper and to every CountryController here, so
        // a country stored by one controller is read by the next.
        userPreferences = new UserPreferences(new UserPreferencesStore(PreferenceManager.getDefaultSharedPreferences(app)));
        openHelper = new ObvibexDaoMaster.OpenHelper(app, userPreferences);
    }

    @After
    public void closeDatabase() {
        // Closes the current helper, including the one the upgrade test reopened.
        openHelper.close();
    }

    /** A new session on the helper's database, as ApplicationInjector builds it. */
    private DaoSession newSession() {
        // Each call wraps the helper's writable database in a new session; all sessions write to
        // the same database.
        return new DaoMaster(openHelper.getWritableDb()).newSession();
    }

    /**
     * A TreeSet makes the comparison ignore both order and duplicates in the country lists.
     */
    private static Set<String> isoCodes(Iterable<Country> countries) {
        Set<String> codes = new TreeSet<>();
        for (Country country : countries) {
            codes.add(country.getIsoAlpha2Code());
        }
        return codes;
    }

    @Test
    public void seededCountriesAndBusinessUnitsReadBackWithTheirRelations() {
        // Chooses Switzerland and then checks the seeded country's resources, its languages, its
        // business unit and the products, and finally that the choice survives a new controller.
        DaoSession session = newSession();
        CountryController countryController = new CountryController(session.getCountryDao(), userPreferences);
        // Stores the choice in userPreferences, which loadStoredCountryIntoMemory reads back at
        // the end of this test.
        countryController.setCountry("CH");

        Country switzerland = countryController.getCountry();
        // Name and flag are resource references, so both are resolved through the application's
        // resources before they are compared.
        assertEquals("Switzerland", app.getString(switzerland.getName().getResourceId()));
        assertEquals("ic_flag_switzerland_40dp", app.getResources().getResourceEntryName(switzerland.getFlag().getResourceId()));
        assertEquals("www.shop-ch.example", countryController.getWebsiteUrl());
        Set<String> locales = new TreeSet<>();
        for (CountryLanguage countryLanguage : switzerland.getCountryLanguages()) {
            locales.add(countryLanguage.getLanguage().getLocale());
        }
        assertEquals(Set.of("de", "en", "fr", "it"), locales);

        // The Swiss unit belongs to Switzerland itself (its country id) and serves eleven
        // countries.
        BusinessUnit chKr = switzerland.getBusinessUnit();
        assertEquals(BusinessUnit.Type.ChKr.value(), chKr.getType());
        assertEquals(switzerland.getId(), chKr.getCountryId());
        assertEquals(Set.of("at", "be", "ch", "de", "es", "fr", "ie", "it", "lu", "nl", "uk"), isoCodes(chKr.getCountries()));
        // Finland is found by its lowercase code and lies in a different unit, which covers the
        // four Nordic countries.
        BusinessUnit fiKa = session.getCountryDao().queryBuilder()
                .where(CountryDao.Properties.IsoAlpha2Code.eq("fi")).unique().getBusinessUnit();
        assertEquals(BusinessUnit.Type.FiKa.value(), fiKa.getType());
        assertEquals(Set.of("dk", "fi", "no", "se"), isoCodes(fiKa.getCountries()));

        Product digitalPrints = session.getProductDao().queryBuilder()
                .where(ProductDao.Properties.BundleName.eq("PicturePrints")).unique();
        // The prints product is linked to two business units; the booklet below is linked to none.
        assertEquals(2, digitalPrints.getBusinessUnits().size());
        Product booklet = session.getProductDao().queryBuilder()
                .where(ProductDao.Properties.BundleName.eq("PhotoBooklet13x13")).unique();
        assertEquals(0, booklet.getBusinessUnits().size());
        // The returned category is not used; the category name is only read after this call.
        booklet.getCategory();
        assertEquals(ObvibexProductProvider.IFO_STORE_CATEGORY_PHOTO_BOOKS, booklet.getIfoStoreCategoryName());

        // A controller on a new session knows nothing of the first one, so only the stored
        // preference can give it Switzerland.
        CountryController afterRestart = new CountryController(newSession().getCountryDao(), userPreferences);
        afterRestart.loadStoredCountryIntoMemory();
        assertEquals(switzerland.getId(), afterRestart.getCountry().getId());
    }

    /**
     * The project goes into the first business unit that the query lists; get(0) throws if no unit
     * is seeded.
     */
    private Project saveProjectWithPoolImagesInCart(DaoSession session, Image image, Image croppedImage) {
        BusinessUnit chKr = session.getBusinessUnitDao().queryBuilder().list().get(0);
        Project project = new Project();
        project.setName("Holiday");
        project.setDateCreated(new Date(1000L));
        project.setBusinessUnit(chKr);
        // The insert assigns the project id, which both pool images below take.
        session.getProjectDao().insert(project);

        PoolImage poolImage = new PoolImage();
        poolImage.setImage(image);
        poolImage.setProject(project);
        session.getPoolImageDao().insert(poolImage);
        // The fourth argument is the first pool image's id, which makes this row a crop of it with
        // rect "0,0,10,10"; the round-trip test checks the link through getOrigImage.
        session.getPoolImageDao().insert(new PoolImage(null, project.getId(), croppedImage.getId(), poolImage.getId(),
                null, "0,0,10,10", new Date(2000L), false));

        // The cart of the business unit and its item for the project, as ShoppingCartActivity adds them.
        Order order = session.getOrderDao().queryBuilder()
                .where(OrderDao.Properties.BusinessUnitId.eq(chKr.getId())).unique();
        // Only the first call for a unit creates the order, and later calls reuse it; that is how
        // two saved projects end up in one cart.
        if (order == null) {
            order = new Order();
            order.setBusinessUnit(chKr);
            session.getOrderDao().insertInTx(order);
        }
        CartItem cartItem = new CartItem();
        cartItem.setCount(3);
        cartItem.setOrder(order);
        cartItem.setProject(project);
        session.getCartItemDao().insert(cartItem);
        order.resetCartItems();
        return project;
    }

    /**
     * The image's hash is the value the tests use to tell images apart after reloading; the insert
     * assigns the id used by pool images and by the upgrade test's file path.
     */
    private Image saveImage(DaoSession session, String hash) {
        Image image = new Image(null, Provider.LOCAL.value(), null, hash, 100, 200);
        session.getImageDao().insert(image);
        return image;
    }

    @Test
    public void projectWithPoolImagesAndCartOrderRoundTrip() {
        DaoSession session = newSession();
        // This earlier project puts the first item into the shared cart, so the loaded project's
        // item is the second one (index 1).
        saveProjectWithPoolImagesInCart(session, saveImage(session, "first"), saveImage(session, "first cropped"));
        Project saved = saveProjectWithPoolImagesInCart(session, saveImage(session, "a"), saveImage(session, "b"));

        Project project = newSession().getProjectDao().load(saved.getId());
        assertEquals("Holiday", project.getName());
        assertEquals(new Date(1000L), project.getDateCreated());
        // The original and its crop make two pool images, but only the original counts as visible.
        assertEquals(2, project.getPoolImages().size());
        PoolImage visible = project.getVisiblePoolImages().get(0);
        assertEquals(1, project.getVisiblePoolImages().size());
        assertEquals("a", visible.getImage().getHash());
        PoolImage cropped = visible.getCroppedPoolImages().get(0);
        assertEquals("b", cropped.getImage().getHash());
        assertEquals("0,0,10,10", cropped.getCropRect());
        assertEquals(visible.getId(), cropped.getOrigImage().getId());

        // one cart for the business unit, holding both projects
        assertEquals(1, project.getOrders().size());
        // The project reaches its single order through its cart item, and that order holds both
        // projects' items.
        List<CartItem> cartItems = project.getOrders().get(0).getCartItems();
        assertEquals(2, cartItems.size());
        assertEquals(3, cartItems.get(1).getCount());
        assertEquals("Holiday", cartItems.get(1).getProject().getName());
        assertEquals(project.getId(), cartItems.get(1).getProjectId());
    }

    @Test
    public void deletingAProjectKeepsOnlyImagesThatAnotherProjectUses() {
        DaoSession session = newSession();
        Image shared = saveImage(session, "shared");
        Image own = saveImage(session, "own");
        Project project = saveProjectWithPoolImagesInCart(session, shared, own);
        // The shared image is now in two projects, while "own" stays in the deleted project only.
        Project other = saveProjectWithPoolImagesInCart(session, shared, saveImage(session, "other"));

        // The project is loaded fresh from the session before it is handed to the controller.
        ProjectController.deleteProject(app, session, session.getProjectDao().load(project.getId()));

        DaoSession reopened = newSession();
        assertNull(reopened.getProjectDao().load(project.getId()));
        assertNotNull(reopened.getImageDao().load(shared.getId()));
        assertNull(reopened.getImageDao().load(own.getId()));
        Project kept = reopened.getProjectDao().load(other.getId());
        // The kept project still has both of its pool images, and only its own cart item is left
        // in the shared order.
        assertEquals(2, kept.getPoolImages().size());
        assertEquals(1, kept.getOrders().get(0).getCartItems().size());
        assertEquals(1, reopened.getCartItemDao().count());
    }

    /**
     * A project named "Prints" without date or business unit, with one pool image and one image
     * format row (count 1) pointing at it.
     */
    private Project savePrintsProject(DaoSession session, Image image) {
        Project project = new Project();
        project.setName("Prints");
        session.getProjectDao().insert(project);
        PoolImage poolImage = new PoolImage();
        poolImage.setImage(image);
        poolImage.setProject(project);
        session.getPoolImageDao().insert(poolImage);
        ImageFormat imageFormat = new ImageFormat();
        imageFormat.setProjectId(project.getId());
        imageFormat.setPoolImageId(poolImage.getId());
        imageFormat.setCount(1);
        session.getImageFormatDao().insert(imageFormat);
        return project;
    }

    @Test
    public void upgradeTo26DropsImagesWithoutFileAndThePrintsProjectsLeftEmpty() throws Exception {
        DaoSession session = newSession();
        Image gone = saveImage(session, "gone");
        Image kept = saveImage(session, "kept");
        // Only "kept" gets a file at images/<id>/original.jpg under the app's files directory.
        File keptFile = new File(app.getFilesDir(), "images/" + kept.getId() + "/original.jpg");
        // Both calls return true only when they actually create something, so this also checks the
        // directory and file were new.
        assertTrue(keptFile.getParentFile().mkdirs() && keptFile.createNewFile());
        Project emptied = savePrintsProject(session, gone);
        Project remaining = savePrintsProject(session, kept);
        // A stored user_version below the helper's version makes the next open run the upgrade
        // from 25.
        openHelper.getWritableDb().execSQL("PRAGMA user_version = 25");
        // The old connection is closed so the new helper opens the file again and sees the lowered
        // version.
        openHelper.close();

        openHelper = new ObvibexDaoMaster.OpenHelper(app, userPreferences);
        DaoSession upgraded = newSession();
        // The image without a file is gone, and so is the prints project that held only that
        // image.
        assertNull(upgraded.getImageDao().load(gone.getId()));
        assertNull(upgraded.getProjectDao().load(emptied.getId()));
        // One pool image remains, and the remaining project keeps its image format row.
        assertEquals(1, upgraded.getPoolImageDao().count());
        assertEquals(1, upgraded.getProjectDao().load(remaining.getId()).getImageFormats().size());
    }
}
