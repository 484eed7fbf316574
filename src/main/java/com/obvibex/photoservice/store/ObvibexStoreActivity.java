/*
 * The app's main store screen hosts either the store fragment or the project list in a single
 * container. On creation it keeps the splash screen up until startup is ready. Without a chosen
 * country it hands off to country selection. Otherwise it wires the view models, picks the first
 * fragment and may show a rating dialog or handle a deep link. It then may prompt for a rating,
 * reopens checkout while an upload is active, and reports ScreenReady. The options menu shows the
 * shopping cart only while the store fragment is displayed.
 */
package com.obvibex.photoservice.store;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.splashscreen.SplashScreen;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.obvibex.libs.core.controller.ObvibexApplication;
import com.obvibex.libs.core.controller.PreferenceWrapper;
import com.obvibex.libs.core.controller.logic.AppRater;
import com.obvibex.libs.core.datamodel.Country;
import com.obvibex.photoservice.R;
import com.obvibex.photoservice.checkout.CheckoutActivity;
import com.obvibex.photoservice.checkout.util.UploadServiceHelper;
import com.obvibex.photoservice.controller.Navigator;
import com.obvibex.photoservice.core.android.extensions.livedata.LiveDataKt;
import com.obvibex.photoservice.data.products.ProductCategory;
import com.obvibex.photoservice.di.AppInjector;
import com.obvibex.photoservice.model.ProjectListItem;
import com.obvibex.photoservice.projectlist.MyProjectsViewModel;
import com.obvibex.photoservice.projectlist.ProjectListFragment;
import com.obvibex.photoservice.store.events.StoreEvent;
import com.obvibex.photoservice.store.shoppingcart.ShoppingCartAction;
import com.obvibex.photoservice.store.shoppingcart.ShoppingCartViewModel;
import com.obvibex.photoservice.ui.countryselection.CountrySelectionActivity;
import com.obvibex.photoservice.ui.countryselection.CountrySelectionObserver;
import com.obvibex.photoservice.utils.DeveloperDeepLink;
import com.obvibex.photoservice.utils.DeveloperUtil;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import kotlin.Unit;

@AndroidEntryPoint
public class ObvibexStoreActivity extends Hilt_ObvibexStoreActivity implements ObvibexStoreFragment.ActionListenerInterface, ProjectListFragment.ActionListenerInterface {

	public static final String SHOW_RATING_DIALOG_EXTRA = "SHOW_RATING_DIALOG_EXTRA";
	public static final String PREF_SHOW_RATING_DIALOG = "PREF_SHOW_RATING_DIALOG";
	public static final String PREF_BUILD_VERSION_AT_LAST_RATE_PROMPT = "PREF_BUILD_VERSION_AT_LAST_RATE_PROMPT";

	private static final String EXTRA_FROM_APP = "extra_from_app";
	private static final String PLAY_STORE_BASE_URL = "market://details?id=";

	@Inject public CountrySelectionObserver.CountrySelectionObserverFactory countrySelectionObserverFactory;

	private ObvibexStoreViewModel obvibexStoreViewModel;
	private MyProjectsViewModel myProjectsViewModel;
	private ShoppingCartViewModel shoppingCartViewModel;
	private CountrySelectionObserver countrySelectionObserver;

	@Inject public DeveloperUtil developerUtil;
	@Inject public Navigator navigator;

	@Nullable
	private Toast toast;
	private StartupViewModel startupViewModel;

	/**
	 * Only intents built here carry EXTRA_FROM_APP, which later becomes the fromApp flag of
	 * ScreenReady.
	 */
	public static Intent newIntent(Context context) {
		Intent intent = new Intent(context, ObvibexStoreActivity.class);
		intent.putExtra(EXTRA_FROM_APP, true);
		return intent;
	}

	@SuppressLint("StringFormatInvalid")
	private void showRatingDialog() {
		final SharedPreferences prefs =
				PreferenceManager.getDefaultSharedPreferences(this);

		int lastRateDialogBuild = prefs.getInt(PREF_BUILD_VERSION_AT_LAST_RATE_PROMPT, 0);
		// 20906123 is the build version of this app
		if (prefs.getBoolean(PREF_SHOW_RATING_DIALOG, true) // prefs default for PREF_SHOW_RATING_DIALOG is true
				&& (lastRateDialogBuild < 20906123)) {

			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.IfoRate_title, getString(R.string.obvibex_app_name_about)))
					.setMessage(getString(R.string.IfoRate_message, getString(R.string.obvibex_app_name_about)))
					.setNegativeButton(R.string.IfoRate_remindButton, (di, i) -> {
						// This button turns the dialog off permanently by clearing the flag, not
						// by scheduling a reminder.
						prefs.edit().putBoolean(PREF_SHOW_RATING_DIALOG, false).apply();
						di.dismiss();
					})
					.setNeutralButton(R.string.IfoRate_cancelButton, (di, i) -> {
						di.dismiss();
					})
					.setPositiveButton(getString(R.string.IfoRate_rateButton, getString(R.string.obvibex_app_name_about)), (di, i) -> {
						try {
							// Builds a market: URI from this app's own package name, so it opens
							// the store listing for whichever package is running.
							Uri uri = Uri.parse(PLAY_STORE_BASE_URL + getPackageName());
							Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

							startActivity(goToMarket);
							di.dismiss();
						} catch (ActivityNotFoundException e) {
							// The toast is kept in a field so onDestroy can cancel it. The dialog
							// stays open in this branch because dismiss is not reached.
							toast = Toast.makeText(this, getText(R.string.no_playstore_on_device_toast), Toast.LENGTH_SHORT);
							toast.show();
						}
					})
					.setOnDismissListener(d -> {
						// This runs on every way the dialog closes, including the neutral button,
						// so any interaction records the build constant and blocks the next
						// prompt.
						prefs.edit().putInt(PREF_BUILD_VERSION_AT_LAST_RATE_PROMPT, 20906123).apply();
					})
					.show();
		}
	}

	@Override
	public void onBackPressed() {
		// When the project list is the root entry, with an empty back stack (as when opened
		// through the intent extra), back swaps in the store fragment instead of leaving the
		// activity. When it was opened through onMyProjectsClicked it sits on the back stack, so
		// the default pop applies.
		if (getSupportFragmentManager().getBackStackEntryCount() == 0
				&& (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof ProjectListFragment)
		) {
			final ObvibexStoreFragment obvibexStoreFragment = new ObvibexStoreFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, obvibexStoreFragment).commit();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		SplashScreen splashScreen = SplashScreen.installSplashScreen(this);

		super.onCreate(savedInstanceState);

		startupViewModel = new ViewModelProvider(this).get(StartupViewModel.class);
		observeSideEffects();
		// The splash stays visible as long as the startup view model reports it is not ready.
		splashScreen.setKeepOnScreenCondition(() -> !startupViewModel.isReady());

		checkIsAppCenterDialogHost();

		final AppInjector injector = (AppInjector) getInjector();
		ObvibexApplication application = (ObvibexApplication) getApplication();
		Country country = application.getCountryController().getCountry();
		// With no country chosen, the activity finishes and opens country selection. The early
		// return skips all view model and fragment setup below.
		if (country == null) {
			finish();
			startActivity(new Intent(this, CountrySelectionActivity.class));
			return;
		}
		// Pending initializers run only once a country is known.
		injector.getAppInitializer().initPendingInitializers();
		obvibexStoreViewModel = new ViewModelProvider(this).get(ObvibexStoreViewModel.class);
		myProjectsViewModel = new ViewModelProvider(this).get(MyProjectsViewModel.class);
		shoppingCartViewModel = new ViewModelProvider(this).get(ShoppingCartViewModel.class);
		// A failed country selection closes the whole task, not just this activity.
		countrySelectionObserver = countrySelectionObserverFactory.create(getActivityResultRegistry(), result -> {
			if (result instanceof CountrySelectionObserver.Result.Failure) {
				finishAndRemoveTask();
			}
			return Unit.INSTANCE;
		});
		getLifecycle().addObserver(countrySelectionObserver);
		Long businessUnitId = country.getBusinessUnitId();
		// Projects are loaded for the chosen country's business unit only.
		myProjectsViewModel.setProjects(getDaoSession(), businessUnitId);

		Fragment fragment;
		// Only a fresh launch picks the fragment, shows the rating dialog and handles deep links.
		// After recreation the fragment manager restores the fragment, and these one-time actions
		// are not repeated.
		if (savedInstanceState == null) {
			boolean showMyProjectsFragment = getIntent().getExtras() != null &&
					getIntent().getExtras().getBoolean("EXTRA_SHOW_PROJECTS_FRAGMENT", false);

			if (showMyProjectsFragment) {
				// Defaults to -1 when the intent names no highlighted project.
				long highlightedProjectId = getIntent().getExtras().getLong("EXTRA_HIGHLIGHTED_PROJECT_ID", -1L);
				boolean isFromOldWorld = getIntent().getExtras().getBoolean("ARG_IS_HIGHLIGHTED_PROJECT_FROM_OLD_WORLD", false);
				fragment = ProjectListFragment.newInstance(highlightedProjectId, isFromOldWorld);
			} else {
				fragment = new ObvibexStoreFragment();
			}
			getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();

			Intent intent = getIntent();
			if (intent.getBooleanExtra(SHOW_RATING_DIALOG_EXTRA, false)) {
				showRatingDialog();
			}
			handleDeepLinkIfNeeded(intent);
		}

		PreferenceWrapper preferenceInstance = PreferenceWrapper.getInstance(getApplicationContext());
		// This flag gives at most one rate prompt per completed order, because it is cleared
		// before the prompt is attempted.
		if (preferenceInstance.getHasCompletedOrderAndNotYetRated()) {
			preferenceInstance.setHasCompletedOrderAndNotYetRated(false); //always disable - user is given one opportunity to rate
			AppRater.showRateIfPossible(this);
		}

		boolean isServiceStateNone = UploadServiceHelper.getInstance(getApplicationContext()).getServiceState() == UploadServiceHelper.ServiceState.NONE;
		// Any upload service state other than NONE opens CheckoutActivity on top of the store, so
		// an ongoing upload is shown again.
		if (!isServiceStateNone) {
			startActivity(new Intent(this, CheckoutActivity.class));
		}
		boolean fromApp = false;
		Bundle extras = getIntent().getExtras();

		if ((extras != null) && extras.getBoolean(EXTRA_FROM_APP, false)) {
			fromApp = true;
		}
		// Dispatched at the end of every creation that gets past the country check, recreations
		// included.
		obvibexStoreViewModel.dispatch(new StoreEvent.ScreenReady(fromApp));
	}

	/**
	 * A developer deep link takes priority and stops further handling. Otherwise the URI's last
	 * path segment is sent as the referrer; for example, a path ending in "summer" dispatches
	 * DeepLink("summer").
	 */
	private void handleDeepLinkIfNeeded(Intent intent) {
		Uri data = intent.getData();
		if (data == null) {
			return;
		}

		DeveloperDeepLink deepLink = DeveloperDeepLink.of(data);
		if (deepLink != null) {
			handleDeveloperDeepLink(deepLink);
			return;
		}

		String referrer = data.getLastPathSegment();
		if (referrer != null) {
			obvibexStoreViewModel.dispatch(new StoreEvent.DeepLink(referrer));
		}
	}

	// region DialogHost menu

	private void checkIsAppCenterDialogHost() {
	}

	// endregion

	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		// The cart item is inflated only while the store fragment occupies the container. Its
		// observer is registered each time the menu is created.
		if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof ObvibexStoreFragment) {
			getMenuInflater().inflate(R.menu.menu_obvibex_store, menu);
			final MenuItem menuItem = menu.findItem(R.id.shopping_cart_menu_item);

			shoppingCartViewModel.getState().observe(this, shoppingCartState -> {
				final int alpha;
				// An empty cart drops the custom action view and dims the icon. A non-empty cart
				// installs an action view whose button opens the cart, because clicks on an action
				// view do not reach onOptionsItemSelected.
				if (shoppingCartState.isEmpty()) {
					menuItem.setActionView(null);
					alpha = getResources().getInteger(R.integer.menu_item_disabled_alpha_value);
				} else {
					menuItem.setActionView(R.layout.menu_item_shopping_cart);
					final View view = menuItem.getActionView();
					final View button = view.findViewById(R.id.imageButton);
					button.setOnClickListener(v -> openShoppingCart());
					alpha = getResources().getInteger(R.integer.menu_item_enabled_alpha_value);
				}
				// mutate() lets the alpha change apply to this icon alone rather than to a
				// drawable state that other users may share.
				menuItem.getIcon().mutate().setAlpha(alpha);
			});
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDeleteProjectConfirmed(final ProjectListItem project) {
		// The deletion runs on the io scheduler. Only after it completes, on the main thread, is
		// the project removed from the list and the cart told that the project list changed.
		project.deleteProject(this)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(() -> {
					myProjectsViewModel.removeProject(project);
					shoppingCartViewModel.dispatch(ShoppingCartAction.ProjectListChanged.INSTANCE);
				});
	}

	@Override public void onDestroy() {
		// Cancels a pending "no Play Store" toast so it does not outlive the activity.
		if (toast != null) {
			toast.cancel();
		}
		super.onDestroy();
	}



	// handlers

	@Override
	public void onMyProjectsClicked() {
		// Added to the back stack so back pops to the store fragment rather than taking the
		// root-list path in onBackPressed.
		final ProjectListFragment projectListFragment = ProjectListFragment.newInstance();
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fragmentContainer, projectListFragment)
				.addToBackStack(null)
				.commit();
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {
		if (item.getItemId() == R.id.shopping_cart_menu_item) {
			openShoppingCart();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void handleDeveloperDeepLink(@NonNull DeveloperDeepLink deepLink) {
		developerUtil.consumeDeepLink(deepLink);
	}

	private void observeSideEffects() {
		LiveDataKt.observeEvent(
				startupViewModel.getSideEffect(),
				this,
				event -> {
					// A SelectCountry side effect starts the country picker through the observer
					// registered in onCreate.
					if (event instanceof StartupSideEffect.SelectCountry) {
						countrySelectionObserver.select();
					}
					return Unit.INSTANCE;
				}
		);
	}

	private void openShoppingCart() {
		navigator.showShoppingCart(this);
	}

	@Override
	public boolean isDrawerEnabled() {
		return true;
	}

	@Override
	public void onProductCategoryClicked(ProductCategory productCategory) {
		navigator.showProductInfo(this, productCategory.getId());
	}
}
