/*
 * Wires the app's object graph with Dagger and Hilt. At the top is a singleton component, with an
 * activity-retained component below it, and activity, fragment, view, view-with-fragment,
 * view-model and service components further down; each holds references to its ancestors so it can
 * draw on their bindings. Construction starts at Builder.build(), and each child is then created
 * through a builder that its parent hands out. Bindings wrapped in DoubleCheck or SingleCheck are
 * built once per owning component and shared, while every other binding is rebuilt on each
 * request. Each SwitchingProvider turns an integer id into one binding, and view models are found
 * by class name in a provider map.
 */
package com.obvibex.photoservice;

import android.app.Activity;
import android.app.Service;
import android.content.ContentResolver;
import android.view.View;

import androidx.activity.result.ActivityResultRegistry;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.core.DataStore;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.obvibex.libs.core.controller.activity.AObvibexActivity;
import com.obvibex.libs.core.controller.activity.AObvibexBaseActivity;
import com.obvibex.libs.core.controller.activity.ImageSelectionActivity;
import com.obvibex.libs.core.controller.activity.ImageSelectionActivity_MembersInjector;
import com.obvibex.libs.core.controller.logic.CountryController;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.di.ImageGooglePhotosOnboardingModule_ProvideContainerFactory;
import com.obvibex.libs.core.model.googlephotos.GooglePhotosProvider;
import com.obvibex.libs.core.model.imageprovider.GooglePhotosImageProvider;
import com.obvibex.libs.core.view.fragment.ImageGooglePhotosOnboardingFragment;
import com.obvibex.libs.core.view.fragment.ImageGooglePhotosOnboardingFragment_MembersInjector;
import com.obvibex.libs.core.view.viewmodel.ImageGooglePhotosOnboardingViewModel;
import com.obvibex.libs.core.view.viewmodel.ImageGooglePhotosOnboardingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvibex.libs.core.view.viewmodel.ImageSelectionViewModel;
import com.obvibex.libs.core.view.viewmodel.ImageSelectionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvibex.photoservice.activity.CommonActivity;
import com.obvibex.photoservice.api.ObvibexApi;
import com.obvibex.photoservice.api.ProductsApi;
import com.obvibex.photoservice.appcenter.AppCenterSdk;
import com.obvibex.photoservice.book.BookAutoFillFragment;
import com.obvibex.photoservice.book.BookAutoFillFragment_MembersInjector;
import com.obvibex.photoservice.book.BookEditorPreviewFragment;
import com.obvibex.photoservice.book.BookEditorPreviewFragment_MembersInjector;
import com.obvibex.photoservice.book.autofill.business.AutoFillPageCountHandler;
import com.obvibex.photoservice.book.autofill.business.AutoFillPageLayoutGenerator;
import com.obvibex.photoservice.book.autofill.business.AutoFillStateHandler;
import com.obvibex.photoservice.book.autofill.business.AutoFillViewModelReducer;
import com.obvibex.photoservice.book.autofill.business.LoadAutoFillPageCountUseCase;
import com.obvibex.photoservice.book.autofill.ui.AutoFillViewModel;
import com.obvibex.photoservice.book.autofill.ui.AutoFillViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvibex.photoservice.checkout.CheckoutActivity;
import com.obvibex.photoservice.checkout.CheckoutAddressFragment;
import com.obvibex.photoservice.checkout.CheckoutAddressFragment_MembersInjector;
import com.obvibex.photoservice.checkout.CheckoutModule;
import com.obvibex.photoservice.checkout.CheckoutModule_ProvideUploadServiceHelper$fullApp_liveUploadFactory;
import com.obvibex.photoservice.checkout.CheckoutPaymentFragment;
import com.obvibex.photoservice.checkout.CheckoutPaymentFragment_MembersInjector;
import com.obvibex.photoservice.checkout.CheckoutSummaryFragment;
import com.obvibex.photoservice.checkout.CheckoutSummaryFragment_MembersInjector;
import com.obvibex.photoservice.checkout.CheckoutViewModel;
import com.obvibex.photoservice.checkout.CheckoutViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvibex.photoservice.checkout.util.UploadServiceHelper;
import com.obvibex.photoservice.configuration.ConfigurationModule;
import com.obvibex.photoservice.configuration.ConfigurationModule_ProvideBuildConfigurationFactory;
import com.obvibex.photoservice.configurator.ProductConfiguratorFragment;
import com.obvibex.photoservice.configurator.ProductConfiguratorFragment_MembersInjector;
import com.obvibex.photoservice.configurator.ProductInfoFragment;
import com.obvibex.photoservice.configurator.ProductInfoFragment_MembersInjector;
import com.obvibex.photoservice.configurator.usecases.IsBookletIdUseCase;
import com.obvibex.photoservice.configurator.usecases.IsDigitalPrintsIdUseCase;
import com.obvibex.photoservice.core.Result;
import com.obvibex.photoservice.core.coroutines.UiDispatchers;
import com.obvibex.photoservice.curatedMoments.AlbumResult;
import com.obvibex.photoservice.data.datasource.local.ClientConfigurationLocalSerializer;
import com.obvibex.photoservice.data.datasource.local.ConfigurationLocalDataSourceImpl;
import com.obvibex.photoservice.data.datasource.remote.ConfigurationRemoteDataSourceImpl;
import com.obvibex.photoservice.data.datasource.remote.GoogleAuthTokenDataSourceImpl;
import com.obvibex.photoservice.data.datasource.remote.PhotoDataStoreImpl;
import com.obvibex.photoservice.data.datasource.remote.PhotosAlbumsDataSourceImpl;
import com.obvibex.photoservice.data.datasource.remote.PhotosMediaItemDataSourceImpl;
import com.obvibex.photoservice.data.datasource.remote.PhotosMediaItemPagedDataSourceImpl;
import com.obvibex.photoservice.data.di.DataStoreModule;
import com.obvibex.photoservice.data.di.DataStoreModule_ProvideConfigurationDataStore$data_releaseFactory;
import com.obvibex.photoservice.data.di.HiltWrapper_DataSourceBinding;
import com.obvibex.photoservice.data.di.HiltWrapper_DataStoreModule;
import com.obvibex.photoservice.data.di.HiltWrapper_NetworkModule;
import com.obvibex.photoservice.data.di.NetworkModule;
import com.obvibex.photoservice.data.di.NetworkModule_ProvideConverterFactory$data_releaseFactory;
import com.obvibex.photoservice.data.di.NetworkModule_ProvideGooglePhotosOkHttpClient$data_releaseFactory;
import com.obvibex.photoservice.data.di.NetworkModule_ProvideGooglePhotosRetrofit$data_releaseFactory;
import com.obvibex.photoservice.data.di.NetworkModule_ProvideGooglePhotosService$data_releaseFactory;
import com.obvibex.photoservice.data.di.NetworkModule_ProvideObvibexOkHttpClient$data_releaseFactory;
import com.obvibex.photoservice.data.di.NetworkModule_ProvideObvibexRetrofit$data_releaseFactory;
import com.obvibex.photoservice.data.di.NetworkModule_ProvideObvibexService$data_releaseFactory;
import com.obvibex.photoservice.data.di.NetworkModule_ProvideLoggingInterceptor$data_releaseFactory;
import com.obvibex.photoservice.data.di.NetworkModule_ProvideLoggingLevel$data_releaseFactory;
import com.obvibex.photoservice.data.di.NetworkModule_ProvideOkHttpClient$data_releaseFactory;
import com.obvibex.photoservice.data.entity.local.ClientConfigurationLocal;
import com.obvibex.photoservice.data.mapper.local.ClientConfigurationLocalMapper;
import com.obvibex.photoservice.data.mapper.local.ConfigurationLocalMapper;
import com.obvibex.photoservice.data.mapper.local.ConfigurationMessageLocalMapper;
import com.obvibex.photoservice.data.mapper.remote.AlbumMapper;
import com.obvibex.photoservice.data.mapper.remote.ConfigurationMessageRemoteMapper;
import com.obvibex.photoservice.data.mapper.remote.ConfigurationRemoteMapper;
import com.obvibex.photoservice.data.mapper.remote.DynamicContentRemoteMapper;
import com.obvibex.photoservice.data.mapper.remote.MediaItemMapper;
import com.obvibex.photoservice.data.mapper.remote.MediaMetadataMapper;
import com.obvibex.photoservice.data.provider.GoogleAuthTokenProvider;
import com.obvibex.photoservice.data.service.GooglePhotosApiInterceptor;
import com.obvibex.photoservice.data.service.GooglePhotosAuthInterceptor;
import com.obvibex.photoservice.data.service.GooglePhotosAuthenticator;
import com.obvibex.photoservice.data.service.GooglePhotosService;
import com.obvibex.photoservice.data.service.ObvibexService;
import com.obvibex.photoservice.data.store.GoogleAuthTokenStore;
import com.obvibex.photoservice.datasource.DigitalPrintsProjectMapper;
import com.obvibex.photoservice.datasource.ImageMapper;
import com.obvibex.photoservice.datasource.LegacyProjectDataSource;
import com.obvibex.photoservice.db.DatabaseModule;
import com.obvibex.photoservice.db.DatabaseModule_ProvideDigitalPrintsDaoFactory;
import com.obvibex.photoservice.db.DatabaseModule_ProvideProjectDatabaseFactory;
import com.obvibex.photoservice.db.DigitalPrintsProjectRepository;
import com.obvibex.photoservice.db.ImageRepository;
import com.obvibex.photoservice.db.MetaProjectRepository;
import com.obvibex.photoservice.db.ProjectDatabase;
import com.obvibex.photoservice.db.RepositoryModule;
import com.obvibex.photoservice.db.RepositoryModule_ProvideImageRepositoryFactory;
import com.obvibex.photoservice.db.dao.DigitalPrintsProjectDao;
import com.obvibex.photoservice.di.ApiModule;
import com.obvibex.photoservice.di.ApiModule_ProvideBaseUrl$CommonResources_uploadFactory;
import com.obvibex.photoservice.di.AppInjectorModule_Companion_ProvideCountryController$fullApp_liveUploadFactory;
import com.obvibex.photoservice.di.AppInjectorModule_Companion_ProvideDaoSession$fullApp_liveUploadFactory;
import com.obvibex.photoservice.di.AppInjectorModule_Companion_ProvideMetaProjectRepository$fullApp_liveUploadFactory;
import com.obvibex.photoservice.di.AppInjectorModule_Companion_ProvideNewsRepository$fullApp_liveUploadFactory;
import com.obvibex.photoservice.di.AppInjectorModule_Companion_ProvideProductRepository$fullApp_liveUploadFactory;
import com.obvibex.photoservice.di.AppInjectorModule_Companion_ProvideWebLinkProvider$fullApp_liveUploadFactory;
import com.obvibex.photoservice.di.AppModule;
import com.obvibex.photoservice.di.AppModule_ProvideContentResolver$fullApp_liveUploadFactory;
import com.obvibex.photoservice.di.AppModule_ProvideDispatcher$fullApp_liveUploadFactory;
import com.obvibex.photoservice.di.AppModule_ProvideZoneOffset$fullApp_liveUploadFactory;
import com.obvibex.photoservice.di.ApplicationInjector;
import com.obvibex.photoservice.di.GoogleSignInClientModule;
import com.obvibex.photoservice.di.GoogleSignInClientModule_ProvideGoogleSignInClientFactory;
import com.obvibex.photoservice.di.GsonModule;
import com.obvibex.photoservice.di.GsonModule_ProvideGson$CommonResources_uploadFactory;
import com.obvibex.photoservice.di.HiltWrapper_ApiModule;
import com.obvibex.photoservice.di.HiltWrapper_AppInjectorModule;
import com.obvibex.photoservice.di.HiltWrapper_ProvidersBinding;
import com.obvibex.photoservice.di.InjectorModule;
import com.obvibex.photoservice.di.InjectorModule_ProvideAppCenterSdk$CommonResources_uploadFactory;
import com.obvibex.photoservice.di.InjectorModule_ProvideAppLoggerInterceptor$CommonResources_uploadFactory;
import com.obvibex.photoservice.di.InjectorModule_ProvideBuildFlags$CommonResources_uploadFactory;
import com.obvibex.photoservice.di.InjectorModule_ProvideBusinessUnit$CommonResources_uploadFactory;
import com.obvibex.photoservice.di.InjectorModule_ProvideObvibexApi$CommonResources_uploadFactory;
import com.obvibex.photoservice.di.InjectorModule_ProvidePriceFormatter$CommonResources_uploadFactory;
import com.obvibex.photoservice.di.InjectorModule_ProvideProductPriceFormatter$CommonResources_uploadFactory;
import com.obvibex.photoservice.di.InjectorModule_ProvideProductsApi$CommonResources_uploadFactory;
import com.obvibex.photoservice.di.InjectorModule_ProvideUiDispatchers$CommonResources_uploadFactory;
import com.obvibex.photoservice.di.InjectorModule_ProvideUserAgentInterceptor$CommonResources_uploadFactory;
import com.obvibex.photoservice.di.InjectorModule_ProvideUtilsInterface$CommonResources_uploadFactory;
import com.obvibex.photoservice.di.PreferencesModule;
import com.obvibex.photoservice.di.PreferencesModule_ProvideDatabasePreferences$CommonResources_uploadFactory;
import com.obvibex.photoservice.di.PreferencesModule_ProvideDevPreferences$CommonResources_uploadFactory;
import com.obvibex.photoservice.di.PreferencesModule_ProvideUserPreferences$CommonResources_uploadFactory;
import com.obvibex.photoservice.di.ProjectsModule;
import com.obvibex.photoservice.di.ProjectsModule_ProvideEmptyProjectsCreator$roomForProducts_uploadFactory;
import com.obvibex.photoservice.di.ProjectsModule_ProvideWallDecorationPageDefinitions$roomForProducts_uploadFactory;
import com.obvibex.photoservice.di.ProvidersBinding_Companion_ProvideAccountProviderFactory;
import com.obvibex.photoservice.di.ProvidersBinding_Companion_ProvideGoogleAuthTokenProviderFactory;
import com.obvibex.photoservice.directpostcard.AddressBuilder;
import com.obvibex.photoservice.directpostcard.DirectPostcardAddressDataSource;
import com.obvibex.photoservice.directpostcard.DirectPostcardAddressFragment;
import com.obvibex.photoservice.directpostcard.DirectPostcardAddressViewModel;
import com.obvibex.photoservice.directpostcard.DirectPostcardAddressViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvibex.photoservice.directpostcard.DirectPostcardEditorFragment;
import com.obvibex.photoservice.directpostcard.DirectPostcardEditorFragment_MembersInjector;
import com.obvibex.photoservice.domain.provider.AccountProvider;
import com.obvibex.photoservice.domain.usecase.FlowUseCase;
import com.obvibex.photoservice.domain.usecase.None;
import com.obvibex.photoservice.domain.usecase.account.GetLastUsedAccountUseCase;
import com.obvibex.photoservice.domain.usecase.account.LogoutUseCase;
import com.obvibex.photoservice.domain.usecase.authentication.AuthenticateGoogleUseCase;
import com.obvibex.photoservice.domain.usecase.configuration.GetStartupConditionUseCase;
import com.obvibex.photoservice.domain.usecase.photos.DownloadPhotoUseCase;
import com.obvibex.photoservice.domain.usecase.photos.GetAlbumsUseCase;
import com.obvibex.photoservice.domain.usecase.photos.SearchMediaItemsPagedUseCase;
import com.obvibex.photoservice.domain.usecase.photos.SearchMediaItemsUseCase;
import com.obvibex.photoservice.domain.usecase.project.GetProjectUseCase;
import com.obvibex.photoservice.domain.usecase.project.SetImageOptimisationUseCase;
import com.obvibex.photoservice.editor.DigitalPrintsImageRepository;
import com.obvibex.photoservice.editor.EmptyProjectsCreator;
import com.obvibex.photoservice.editor.books.BookLayoutProvider;
import com.obvibex.photoservice.editor.books.generator.BookMultiplePageLayoutGenerator;
import com.obvibex.photoservice.editor.books.generator.BookPageLayoutGenerator;
import com.obvibex.photoservice.editor.books.generator.BookSinglePageLayoutGenerator;
import com.obvibex.photoservice.editor.books.generator.BookletPageLayoutGenerator;
import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ImagesBottomSheetFragment;
import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ImagesBottomSheetReducer;
import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ImagesBottomSheetViewModel;
import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ImagesBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvibex.photoservice.editor.business.EditorTracker;
import com.obvibex.photoservice.editor.business.ProjectReducer;
import com.obvibex.photoservice.editor.business.undoredo.UndoRedoActionConsumer;
import com.obvibex.photoservice.editor.business.undoredo.UndoRedoActionReducer;
import com.obvibex.photoservice.editor.business.undoredo.UndoRedoActionsFactory;
import com.obvibex.photoservice.editor.digitalprints.OverviewFragment;
import com.obvibex.photoservice.editor.digitalprints.TabsProvider;
import com.obvibex.photoservice.editor.tabs.BackTextTabFragment;
import com.obvibex.photoservice.editor.tabs.EditorTabs;
import com.obvibex.photoservice.editor.tabs.FormatTabFragment;
import com.obvibex.photoservice.editor.tabs.SizeTabFragment;
import com.obvibex.photoservice.editor.tabs.TabDestination;
import com.obvibex.photoservice.editor.tabs.TabsRouter;
import com.obvibex.photoservice.editor.tabs.options.OptionsTabFragment;
import com.obvibex.photoservice.editor.ui.EditorActivity;
import com.obvibex.photoservice.editor.ui.EditorActivity_MembersInjector;
import com.obvibex.photoservice.editor.ui.EditorViewModel;
import com.obvibex.photoservice.editor.ui.EditorViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvibex.photoservice.error.SimpleErrorFactory;
import com.obvibex.photoservice.imagepicker.ImagePickerFragment;
import com.obvibex.photoservice.imagepicker.ImagePickerPersistentSelectionStore;
import com.obvibex.photoservice.imagepicker.ImagePickerViewModel;
import com.obvibex.photoservice.imagepicker.ImagePickerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvibex.photoservice.imagepicker.ThumbnailItemsHeaderDecorator;
import com.obvibex.photoservice.imagepicker.googlephotos.GooglePhotosBucketsFragment;
import com.obvibex.photoservice.imagepicker.googlephotos.GooglePhotosBucketsFragment_MembersInjector;
import com.obvibex.photoservice.imagepicker.googlephotos.GooglePhotosBucketsModule_ProvideContainer$roomForProducts_uploadFactory;
import com.obvibex.photoservice.imagepicker.googlephotos.GooglePhotosBucketsViewModel;
import com.obvibex.photoservice.imagepicker.googlephotos.GooglePhotosBucketsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvibex.photoservice.imagepicker.googlephotos.GooglePhotosLoader;
import com.obvibex.photoservice.imagepicker.localphotos.LocalImagesLoader;
import com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.di.CuratedMomentsModule_ProvideCuratedMomentsUseCaseFactory;
import com.obvibex.photoservice.imagepicker.thumbnails.LocalThumbnailsFragment;
import com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotosSelectionStore;
import com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotosSelectionTracker;
import com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotosThumbnailModule_ProvideContainerFactory;
import com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotosThumbnailsFragment;
import com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotosThumbnailsFragment_MembersInjector;
import com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotosThumbnailsViewModel;
import com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotosThumbnailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.logger.LoggerModule;
import com.obvibex.photoservice.logger.LoggerModule_ProvideAppLoggerFactory;
import com.obvibex.photoservice.model.BusinessUnitType;
import com.obvibex.photoservice.navigation.NavigationModule;
import com.obvibex.photoservice.navigation.NavigationModule_ProvideNavigatorFactory;
import com.obvibex.photoservice.preferences.DevPreferences;
import com.obvibex.photoservice.preferences.UserPreferences;
import com.obvibex.photoservice.providers.AndroidClientInformationProvider;
import com.obvibex.photoservice.providers.AndroidFileProvider;
import com.obvibex.photoservice.providers.AndroidGoogleAuthTokenProvider;
import com.obvibex.photoservice.providers.AppCountryProvider;
import com.obvibex.photoservice.providers.CountryProvider;
import com.obvibex.photoservice.providers.FinishProvider;
import com.obvibex.photoservice.providers.GoogleAccountProvider;
import com.obvibex.photoservice.providers.GooglePhotosApiKeyProviderImpl;
import com.obvibex.photoservice.providers.HtmlAssetProvider;
import com.obvibex.photoservice.providers.ProductCatalogProvider;
import com.obvibex.photoservice.providers.ProductIdConverter;
import com.obvibex.photoservice.providers.ProductPriceFormatter;
import com.obvibex.photoservice.providers.ProviderModule_Companion_ProvideAllCalendarsProvider$fullApp_liveUploadFactory;
import com.obvibex.photoservice.providers.ProviderModule_Companion_ProvideAppCountryProvider$fullApp_liveUploadFactory;
import com.obvibex.photoservice.providers.ProviderModule_Companion_ProvideBookConfigProvider$fullApp_liveUploadFactory;
import com.obvibex.photoservice.providers.ProviderModule_Companion_ProvideCountryProvider$fullApp_liveUploadFactory;
import com.obvibex.photoservice.providers.ProviderModule_Companion_ProvideFinishProvider$fullApp_liveUploadFactory;
import com.obvibex.photoservice.providers.ProviderModule_Companion_ProvideLocaleProvider$fullApp_liveUploadFactory;
import com.obvibex.photoservice.providers.ProviderModule_Companion_ProvideProductCatalogProvider$fullApp_liveUploadFactory;
import com.obvibex.photoservice.providers.ProviderModule_Companion_ProvideProductIdConverter$fullApp_liveUploadFactory;
import com.obvibex.photoservice.providers.UserImageResolutionChecker;
import com.obvibex.photoservice.providers.books.BookConfigProvider;
import com.obvibex.photoservice.providers.definitions.ImageResolutionChecker;
import com.obvibex.photoservice.providers.locale.LocaleProvider;
import com.obvibex.photoservice.repositories.NewsRepository;
import com.obvibex.photoservice.repositories.ProductRepository;
import com.obvibex.photoservice.shoppingcart.ShoppingCartFragment;
import com.obvibex.photoservice.shoppingcart.ShoppingCartFragment_MembersInjector;
import com.obvibex.photoservice.startupcondition.StartupConditionActivity;
import com.obvibex.photoservice.startupcondition.StartupConditionViewModel;
import com.obvibex.photoservice.startupcondition.StartupConditionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvibex.photoservice.store.GetProductCategoriesUseCase;
import com.obvibex.photoservice.store.ObvibexStoreActivity;
import com.obvibex.photoservice.store.ObvibexStoreActivity_MembersInjector;
import com.obvibex.photoservice.store.ObvibexStoreModule_ProvideNow$fullApp_liveUploadFactory;
import com.obvibex.photoservice.store.ObvibexStoreViewModel;
import com.obvibex.photoservice.store.ObvibexStoreViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvibex.photoservice.store.StartupViewModel;
import com.obvibex.photoservice.store.StartupViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvibex.photoservice.store.shoppingcart.IsShoppingCartEmptyUseCase;
import com.obvibex.photoservice.store.shoppingcart.ShoppingCartViewModel;
import com.obvibex.photoservice.store.shoppingcart.ShoppingCartViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvibex.photoservice.system.AndroidDateFormatter;
import com.obvibex.photoservice.system.AndroidTimestampParser;
import com.obvibex.photoservice.system.HiltWrapper_SystemBinding;
import com.obvibex.photoservice.tracking.AppTracker;
import com.obvibex.photoservice.tracking.TrackerModule;
import com.obvibex.photoservice.tracking.TrackerModule_ProvideAppTrackerFactory;
import com.obvibex.photoservice.ui.base.BaseActivity;
import com.obvibex.photoservice.ui.base.BaseActivity_MembersInjector;
import com.obvibex.photoservice.ui.configurator.ProductViewModel;
import com.obvibex.photoservice.ui.countryselection.CountrySelectionFragment;
import com.obvibex.photoservice.ui.countryselection.CountrySelectionFragment_MembersInjector;
import com.obvibex.photoservice.ui.countryselection.CountrySelectionInteractor;
import com.obvibex.photoservice.ui.countryselection.CountrySelectionObserver;
import com.obvibex.photoservice.ui.countryselection.CountrySelectionViewModel;
import com.obvibex.photoservice.ui.countryselection.CountrySelectionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvibex.photoservice.ui.settings.AboutActivity;
import com.obvibex.photoservice.ui.settings.AboutActivity_MembersInjector;
import com.obvibex.photoservice.upload.UploadFragment;
import com.obvibex.photoservice.upload.UploadFragment_MembersInjector;
import com.obvibex.photoservice.upselling.business.UpsellingReducers;
import com.obvibex.photoservice.upselling.business.UpsellingTracker;
import com.obvibex.photoservice.upselling.business.UpsellingViewItemMapper;
import com.obvibex.photoservice.upselling.ui.UpsellingFragment;
import com.obvibex.photoservice.upselling.ui.UpsellingFragment_MembersInjector;
import com.obvibex.photoservice.upselling.ui.UpsellingViewModel;
import com.obvibex.photoservice.upselling.ui.UpsellingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvibex.photoservice.upselling.usecases.GetFinishPricesUseCase;
import com.obvibex.photoservice.upselling.usecases.GetProductPricesUseCase;
import com.obvibex.photoservice.upselling.usecases.GetUpsellingFinishDataUseCase;
import com.obvibex.photoservice.upselling.usecases.UpdateProjectFinishUseCase;
import com.obvibex.photoservice.util.ChooseAccountObserver;
import com.obvibex.photoservice.util.PriceFormatter;
import com.obvibex.photoservice.util.usecase.DownloadPhotoUseCaseWrapper;
import com.obvibex.photoservice.util.usecase.GetAlbumsUseCaseWrapper;
import com.obvibex.photoservice.util.usecase.GetLastUsedAccountUseCaseWrapper;
import com.obvibex.photoservice.util.usecase.LogoutUseCaseWrapper;
import com.obvibex.photoservice.util.usecase.SearchMediaItemsUseCaseWrapper;
import com.obvibex.photoservice.utils.DeveloperUtil;
import com.obvibex.photoservice.viewmodel.ProductViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvibex.photoservice.weblink.WebLinkProvider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Only static members live here: callers get a Builder, and all state sits in the nested component
 * classes it creates. The suppressed warnings cover the raw Provider casts in getHiltViewModelMap
 * and the unchecked (T) casts in every SwitchingProvider.get.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class DaggerApp_HiltComponents_SingletonC {
  // The constructor is private and empty, so the outer class is never instantiated and serves only
  // as a namespace for the builders and component types.
  private DaggerApp_HiltComponents_SingletonC() {
  }

  // Each call returns a fresh, independent Builder. Two builds therefore produce two unrelated
  // singleton graphs, each with its own cached ApplicationInjector, token store and other
  // DoubleCheck instances.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the one module instance the singleton component keeps. Setters may be called in any
  // order and repeated; a second applicationContextModule call replaces the first, and the
  // deprecated setters leave no trace after their null check.
  public static final class Builder {
    /**
     * Stays null until applicationContextModule is called, and build() refuses to continue while
     * it is null.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Private, so a Builder can only be obtained through the static builder() method.
     */
    private Builder() {
    }

    /**
     * Accepts the fragment get-context-fix wrapper only to validate it. A null argument throws
     * NullPointerException, and any other value is dropped and never reaches the component.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * This is the only setter whose argument is kept. The stored instance later supplies the
     * Context and Application that many singleton bindings read through the
     * ApplicationContextModule_Provide factory calls.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_NetworkModule(HiltWrapper_NetworkModule hiltWrapper_NetworkModule) {
      // The instance is discarded, but the null check still runs, so passing null throws
      // NullPointerException instead of being silently ignored. The same holds for every
      // deprecated setter in this builder.
      Preconditions.checkNotNull(hiltWrapper_NetworkModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      // Network bindings still come from NetworkModule, but only through its static factory
      // methods (see obvibexRetrofit and googlePhotosRetrofit in SingletonCImpl), so no module
      // object is ever needed.
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_AppInjectorModule(
        HiltWrapper_AppInjectorModule hiltWrapper_AppInjectorModule) {
      Preconditions.checkNotNull(hiltWrapper_AppInjectorModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder injectorModule(InjectorModule injectorModule) {
      // Many singleton methods, such as obvibexApi, priceFormatter and uiDispatchers, call
      // InjectorModule's static factories directly with the cached ApplicationInjector, so a
      // module object passed here would have no use.
      Preconditions.checkNotNull(injectorModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder configurationModule(ConfigurationModule configurationModule) {
      Preconditions.checkNotNull(configurationModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder googleSignInClientModule(GoogleSignInClientModule googleSignInClientModule) {
      Preconditions.checkNotNull(googleSignInClientModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder preferencesModule(PreferencesModule preferencesModule) {
      // Preference bindings such as devPreferences and userPreferences are resolved through static
      // PreferencesModule factories that take the ApplicationInjector.
      Preconditions.checkNotNull(preferencesModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder databaseModule(DatabaseModule databaseModule) {
      // The project database and its DAO come from static DatabaseModule factories that take the
      // application Context, so this argument is checked and dropped.
      Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder navigationModule(NavigationModule navigationModule) {
      // The navigator comes from NavigationModule_ProvideNavigatorFactory.provideNavigator(), a
      // static call with no arguments, made again at every activity or fragment injection that
      // needs a navigator.
      Preconditions.checkNotNull(navigationModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_SystemBinding(HiltWrapper_SystemBinding hiltWrapper_SystemBinding) {
      Preconditions.checkNotNull(hiltWrapper_SystemBinding);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder loggerModule(LoggerModule loggerModule) {
      // appLogger() reaches LoggerModule only through its static factory, so this instance is not
      // stored.
      Preconditions.checkNotNull(loggerModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder checkoutModule(CheckoutModule checkoutModule) {
      Preconditions.checkNotNull(checkoutModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder projectsModule(ProjectsModule projectsModule) {
      Preconditions.checkNotNull(projectsModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_ProvidersBinding(
        HiltWrapper_ProvidersBinding hiltWrapper_ProvidersBinding) {
      Preconditions.checkNotNull(hiltWrapper_ProvidersBinding);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_DataStoreModule(
        HiltWrapper_DataStoreModule hiltWrapper_DataStoreModule) {
      Preconditions.checkNotNull(hiltWrapper_DataStoreModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_DataSourceBinding(
        HiltWrapper_DataSourceBinding hiltWrapper_DataSourceBinding) {
      Preconditions.checkNotNull(hiltWrapper_DataSourceBinding);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder gsonModule(GsonModule gsonModule) {
      Preconditions.checkNotNull(gsonModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder dataStoreModule(DataStoreModule dataStoreModule) {
      Preconditions.checkNotNull(dataStoreModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      // The dispatcher, zone offset and ContentResolver all come through static AppModule
      // factories, so nothing passed here reaches those bindings.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      // The base URL is read statically inside obvibexRetrofit, so an ApiModule object passed here
      // has no effect on it.
      Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder trackerModule(TrackerModule trackerModule) {
      // appTracker() calls TrackerModule's static factory with the ApplicationInjector, so this
      // instance is checked and dropped.
      Preconditions.checkNotNull(trackerModule);
      return this;
    }

    /**
     * Validates the required module and then creates the singleton component. Its constructor only
     * installs lazy providers, so no application object is built until something first asks for
     * it.
     */
    public App_HiltComponents.SingletonC build() {
      // Throws IllegalStateException when applicationContextModule was never set. A missing
      // context therefore fails here rather than later as a NullPointerException deep inside some
      // binding.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Needs nothing beyond the singleton, so build() can be called at once. Each call yields a new
  // retained component with its own ActivityRetainedLifecycle and its own
  // GooglePhotosSelectionTracker.
  public static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // The activity setter must be called before build(). The retained component passed in becomes
  // the parent that every fragment and view-model component under this activity shares.
  public static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null is rejected here with NullPointerException, so build() only has to check whether the
      // setter was called at all.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // The singleton and retained parents are passed along unchanged, so every activity component
      // built from one retained component sees the same retained-scope objects.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Inherits all three ancestors from the activity component that created it; only the fragment
  // itself has to be supplied before build().
  public static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Rejects null at once, so a later build() failure can only mean that this setter was never
      // called.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Used for views attached to a fragment. It carries the fragment component as an extra parent on
  // top of what ViewCBuilder carries.
  public static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builds view components that sit directly under an activity, without a fragment parent; compare
  // ViewWithFragmentCBuilder.
  public static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Needs both a SavedStateHandle and a ViewModelLifecycle. build() checks the handle first, so
  // when both are missing the IllegalStateException names SavedStateHandle.
  public static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null handles are rejected at set time. The handle stored here is what every view model of
      // the resulting component that asks for one receives.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // The retained parent passed on here is what lets view models created for one activity share
      // the retained-scope GooglePhotosSelectionTracker.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Service components hang directly off the singleton component and skip the retained and
  // activity layers, so they can reach only singleton bindings.
  public static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Holds references to all four ancestors but defines no bindings or inject methods of its own
  // here.
  public static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Like ViewWithFragmentCImpl but without a fragment parent. It stores its three ancestors and
  // defines no bindings of its own here.
  public static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Injects fields into the app's activities, builds the Google Photos provider chain on demand,
  // and hands out fragment, view and view-model builders that share this activity's retained
  // parent. Its two provider fields cache the editor-tabs and country-selection factories for the
  // life of the component.
  public static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    /**
     * SingleCheck caches the first result without locking. Concurrent first calls could build more
     * than one factory, but once a value is stored, every later get() returns that same factory.
     */
    private Provider<EditorTabs.Factory> factoryProvider;

    /**
     * Cached the same way as factoryProvider. Each ObvibexStoreActivity injected by this component
     * receives this one country-selection observer factory.
     */
    private Provider<CountrySelectionObserver.CountrySelectionObserverFactory> countrySelectionObserverFactoryProvider;

    /**
     * The parents are stored before initialize runs, because initialize passes them into the
     * switching providers it creates.
     */
    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(activityParam);

    }

    /**
     * Only wraps switching providers; no factory is built here. Id 0 must stay paired with the
     * EditorTabs.Factory field and id 1 with the country-selection factory, because the switch
     * returns a different type per id and a mismatch would surface as a ClassCastException at the
     * caller.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Activity activityParam) {
      this.factoryProvider = SingleCheck.provider(new SwitchingProvider<EditorTabs.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0));
      this.countrySelectionObserverFactoryProvider = SingleCheck.provider(new SwitchingProvider<CountrySelectionObserver.CountrySelectionObserverFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 1));
    }

    /**
     * Hilt still calls this for AObvibexActivity, but it sets no fields.
     */
    @Override
    public void injectAObvibexActivity(AObvibexActivity aObvibexActivity) {
    }

    /**
     * The body is empty, so an AObvibexBaseActivity gets no fields set by this component.
     */
    @Override
    public void injectAObvibexBaseActivity(AObvibexBaseActivity aObvibexBaseActivity) {
    }

    /**
     * Delegates to a private helper that returns the instance. The public override must return
     * void, so the helper's return value is dropped.
     */
    @Override
    public void injectImageSelectionActivity(ImageSelectionActivity imageSelectionActivity) {
      injectImageSelectionActivity2(imageSelectionActivity);
    }

    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
      injectBaseActivity2(baseActivity);
    }

    /**
     * The editor activity receives only the cached tabs factory, so every EditorActivity injected
     * by one activity component gets the same factory object.
     */
    @Override
    public void injectEditorActivity(EditorActivity editorActivity) {
      injectEditorActivity2(editorActivity);
    }

    /**
     * Routed to its own helper even though that helper sets exactly the BaseActivity pair; see
     * injectStartupConditionActivity2.
     */
    @Override
    public void injectStartupConditionActivity(StartupConditionActivity startupConditionActivity) {
      injectStartupConditionActivity2(startupConditionActivity);
    }

    /**
     * The body is empty, so a CheckoutActivity gets nothing from this component.
     */
    @Override
    public void injectCheckoutActivity(CheckoutActivity checkoutActivity) {
    }

    @Override
    public void injectObvibexStoreActivity(ObvibexStoreActivity obvibexStoreActivity) {
      injectObvibexStoreActivity2(obvibexStoreActivity);
    }

    @Override
    public void injectAboutActivity(AboutActivity aboutActivity) {
      injectAboutActivity2(aboutActivity);
    }

    /**
     * The body is empty, so a CommonActivity receives no fields here.
     */
    @Override
    public void injectCommonActivity(CommonActivity commonActivity) {
    }

    /**
     * Combines the activity's view-model key set with a fresh ViewModelCBuilder bound to this
     * activity's retained parent. Each call rebuilds both, so nothing is cached between calls.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Returns a new builder each time. The view-model component it produces shares the retained
     * component, which is how view models of one activity share the retained-scope selection
     * tracker.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Builds an 18-entry set, one key for each view model that getHiltViewModelMap in
     * ViewModelCImpl can construct, in the same order as that map and as the switching-provider
     * ids 0 to 17. Adding a view model means adding its key here together with a provider field, a
     * map entry and a switch case.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return SetBuilder.<String>newSetBuilder(18).add(AutoFillViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CheckoutViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CountrySelectionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DirectPostcardAddressViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(EditorViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(GooglePhotosBucketsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(GooglePhotosThumbnailsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ObvibexStoreViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ImageGooglePhotosOnboardingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ImagePickerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ImageSelectionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ImagesBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(com.obvibex.photoservice.ui.configurator.ProductViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ProductViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ShoppingCartViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(StartupConditionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(StartupViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(UpsellingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    /**
     * Returns a new FragmentCBuilder pre-loaded with this activity as parent; the fragment still
     * has to be supplied before build().
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Each call gives a new builder for a view directly under this activity, with no fragment
     * parent involved.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Builds a fresh GooglePhotosImageProvider for each activity injected; nothing in that chain
     * is cached at activity level.
     */
    private ImageSelectionActivity injectImageSelectionActivity2(
        ImageSelectionActivity instance) {
      ImageSelectionActivity_MembersInjector.injectGooglePhotosImageProvider(instance, googlePhotosImageProvider());
      return instance;
    }

    /**
     * Sets the locale provider and the build flags. Both are resolved again from the singleton's
     * ApplicationInjector on every injection.
     */
    private BaseActivity injectBaseActivity2(BaseActivity instance) {
      BaseActivity_MembersInjector.injectLocaleProvider(instance, singletonCImpl.localeProvider());
      BaseActivity_MembersInjector.injectBuildFlags(instance, singletonCImpl.buildFlags());
      return instance;
    }

    private EditorActivity injectEditorActivity2(EditorActivity instance) {
      EditorActivity_MembersInjector.injectEditorTabsFactory(instance, factoryProvider.get());
      return instance;
    }

    /**
     * Uses BaseActivity's member injector for a StartupConditionActivity and sets the same two
     * fields in the same order as injectBaseActivity2. If BaseActivity gains an injected field,
     * both helpers need the new call.
     */
    private StartupConditionActivity injectStartupConditionActivity2(
        StartupConditionActivity instance) {
      BaseActivity_MembersInjector.injectLocaleProvider(instance, singletonCImpl.localeProvider());
      BaseActivity_MembersInjector.injectBuildFlags(instance, singletonCImpl.buildFlags());
      return instance;
    }

    /**
     * Sets three fields: the cached country-selection observer factory, a new DeveloperUtil built
     * around the App Center SDK, and a navigator fetched from the navigation module's static
     * factory on each injection.
     */
    private ObvibexStoreActivity injectObvibexStoreActivity2(ObvibexStoreActivity instance) {
      ObvibexStoreActivity_MembersInjector.injectCountrySelectionObserverFactory(instance, countrySelectionObserverFactoryProvider.get());
      ObvibexStoreActivity_MembersInjector.injectDeveloperUtil(instance, developerUtil());
      ObvibexStoreActivity_MembersInjector.injectNavigator(instance, NavigationModule_ProvideNavigatorFactory.provideNavigator());
      return instance;
    }

    /**
     * Each injection creates a new HtmlAssetProvider. injectCheckoutSummaryFragment2 in
     * FragmentCImpl calls the same method, so the About screen and the checkout summary each get a
     * separately built provider.
     */
    private AboutActivity injectAboutActivity2(AboutActivity instance) {
      AboutActivity_MembersInjector.injectHtmlAssetProvider(instance, htmlAssetProvider());
      return instance;
    }

    /**
     * Assembles the Google Photos provider from three wrapped use cases: albums, media-item search
     * and photo download. Each of the three reaches its own googlePhotosService() call in the
     * singleton component, so one call here runs the OkHttp and Retrofit construction chain three
     * times.
     */
    private GooglePhotosProvider googlePhotosProvider() {
      return new GooglePhotosProvider(getAlbumsUseCaseWrapper(), searchMediaItemsUseCaseWrapper(), downloadPhotoUseCaseWrapper());
    }

    /**
     * Each wrapper and use-case pair below builds a new use case around a new data source on every
     * call. ViewModelCImpl has identical private copies, so a constructor change must be made in
     * both places.
     */
    private GetAlbumsUseCaseWrapper getAlbumsUseCaseWrapper() {
      return new GetAlbumsUseCaseWrapper(getAlbumsUseCase());
    }

    private GetAlbumsUseCase getAlbumsUseCase() {
      return new GetAlbumsUseCase(singletonCImpl.photosAlbumsDataSourceImpl());
    }

    private SearchMediaItemsUseCaseWrapper searchMediaItemsUseCaseWrapper() {
      return new SearchMediaItemsUseCaseWrapper(searchMediaItemsUseCase());
    }

    private SearchMediaItemsUseCase searchMediaItemsUseCase() {
      return new SearchMediaItemsUseCase(singletonCImpl.photosMediaItemDataSourceImpl());
    }

    private DownloadPhotoUseCaseWrapper downloadPhotoUseCaseWrapper() {
      return new DownloadPhotoUseCaseWrapper(downloadPhotoUseCase());
    }

    private DownloadPhotoUseCase downloadPhotoUseCase() {
      return new DownloadPhotoUseCase(singletonCImpl.photoDataStoreImpl());
    }

    /**
     * Combines the DAO session, the provider above, the logger and the App Center SDK. All but the
     * provider come from singleton methods that resolve through the cached ApplicationInjector.
     */
    private GooglePhotosImageProvider googlePhotosImageProvider() {
      return new GooglePhotosImageProvider(singletonCImpl.daoSession(), googlePhotosProvider(), singletonCImpl.appLogger(), singletonCImpl.appCenterSdk());
    }

    private DeveloperUtil developerUtil() {
      return new DeveloperUtil(singletonCImpl.appCenterSdk());
    }

    /**
     * Reads the application Context from the stored ApplicationContextModule, plus the locale
     * provider and the utils interface; the utils interface comes from a static factory that takes
     * no arguments.
     */
    private HtmlAssetProvider htmlAssetProvider() {
      return new HtmlAssetProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.localeProvider(), InjectorModule_ProvideUtilsInterface$CommonResources_uploadFactory.provideUtilsInterface$CommonResources_upload());
    }

    /**
     * A single class serves both activity-level factories, and the id picks which one get()
     * builds. get() creates a new factory on each call; caching comes only from the SingleCheck
     * wrappers set up in initialize.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Unknown ids throw AssertionError, which can only happen if initialize passes an id that
        // has no case here.
        switch (id) {
          case 0: // com.obvibex.photoservice.editor.tabs.EditorTabs.Factory 
          // The factory itself holds no state. Every create() call yields a new EditorTabs with
          // its own new TabsRouter, so tabs made by separate calls never share a router.
          return (T) new EditorTabs.Factory() {
            @Override
            public EditorTabs create(ConstraintLayout rootView,
                Function1<? super TabDestination, Unit> onTabRequest,
                Function0<Unit> onReset) {
              return new EditorTabs(rootView, new TabsRouter(), onTabRequest, onReset);
            }
          };

          case 1: // com.obvibex.photoservice.ui.countryselection.CountrySelectionObserver.CountrySelectionObserverFactory 
          // Each create() builds a new SelectCountryContract and binds it to the given registry
          // and callback. The registry comes from the caller, not from the graph.
          return (T) new CountrySelectionObserver.CountrySelectionObserverFactory() {
            @Override
            public CountrySelectionObserver create(
                ActivityResultRegistry registry,
                Function1<? super CountrySelectionObserver.Result, Unit> onCountrySelected) {
              return new CountrySelectionObserver(new CountrySelectionObserver.SelectCountryContract(), registry, onCountrySelected);
            }
          };

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Fills the fields of each fragment class, mostly with singleton bindings and navigators, and
  // caches one ChooseAccountObserver factory per fragment component. No view models are built
  // here; view-model requests go through the parent activity's factory.
  public static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    /**
     * Cached with SingleCheck like the activity's providers, so the bucket and onboarding
     * fragments injected by one fragment component receive the same factory.
     */
    private Provider<ChooseAccountObserver.ChooseAccountObserverFactory> chooseAccountObserverFactoryProvider;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


      // Runs after the parents are stored, because the switching provider created in initialize
      // captures them, including fragmentCImpl for chooseAccount().
      initialize(fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Fragment fragmentParam) {
      this.chooseAccountObserverFactoryProvider = SingleCheck.provider(new SwitchingProvider<ChooseAccountObserver.ChooseAccountObserverFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0));
    }

    /**
     * Delegates to the parent activity, so a fragment's view models use the activity's key set and
     * the same retained component. The retained-scope selection tracker is therefore shared
     * between activity and fragment view models.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectGooglePhotosBucketsFragment(
        GooglePhotosBucketsFragment googlePhotosBucketsFragment) {
      injectGooglePhotosBucketsFragment2(googlePhotosBucketsFragment);
    }

    @Override
    public void injectLocalThumbnailsFragment(LocalThumbnailsFragment localThumbnailsFragment) {
      injectLocalThumbnailsFragment2(localThumbnailsFragment);
    }

    @Override
    public void injectImagePickerFragment(ImagePickerFragment imagePickerFragment) {
      injectImagePickerFragment2(imagePickerFragment);
    }

    @Override
    public void injectImageGooglePhotosOnboardingFragment(
        ImageGooglePhotosOnboardingFragment imageGooglePhotosOnboardingFragment) {
      injectImageGooglePhotosOnboardingFragment2(imageGooglePhotosOnboardingFragment);
    }

    @Override
    public void injectGooglePhotosThumbnailsFragment(
        GooglePhotosThumbnailsFragment googlePhotosThumbnailsFragment) {
      injectGooglePhotosThumbnailsFragment2(googlePhotosThumbnailsFragment);
    }

    @Override
    public void injectProductConfiguratorFragment(
        ProductConfiguratorFragment productConfiguratorFragment) {
      injectProductConfiguratorFragment2(productConfiguratorFragment);
    }

    @Override
    public void injectProductInfoFragment(ProductInfoFragment productInfoFragment) {
      injectProductInfoFragment2(productInfoFragment);
    }

    /**
     * The four editor tab fragments, the images bottom sheet and the overview fragment all have
     * empty inject bodies and receive nothing from this component.
     */
    @Override
    public void injectSizeTabFragment(SizeTabFragment sizeTabFragment) {
    }

    @Override
    public void injectFormatTabFragment(FormatTabFragment formatTabFragment) {
    }

    @Override
    public void injectOptionsTabFragment(OptionsTabFragment optionsTabFragment) {
    }

    @Override
    public void injectBackTextTabFragment(BackTextTabFragment backTextTabFragment) {
    }

    @Override
    public void injectImagesBottomSheetFragment(
        ImagesBottomSheetFragment imagesBottomSheetFragment) {
    }

    @Override
    public void injectBookEditorPreviewFragment(
        BookEditorPreviewFragment bookEditorPreviewFragment) {
      injectBookEditorPreviewFragment2(bookEditorPreviewFragment);
    }

    @Override
    public void injectOverviewFragment(OverviewFragment overviewFragment) {
    }

    @Override
    public void injectBookAutoFillFragment(BookAutoFillFragment bookAutoFillFragment) {
      injectBookAutoFillFragment2(bookAutoFillFragment);
    }

    @Override
    public void injectCheckoutAddressFragment(CheckoutAddressFragment checkoutAddressFragment) {
      injectCheckoutAddressFragment2(checkoutAddressFragment);
    }

    @Override
    public void injectCheckoutSummaryFragment(CheckoutSummaryFragment checkoutSummaryFragment) {
      injectCheckoutSummaryFragment2(checkoutSummaryFragment);
    }

    @Override
    public void injectCheckoutPaymentFragment(CheckoutPaymentFragment checkoutPaymentFragment) {
      injectCheckoutPaymentFragment2(checkoutPaymentFragment);
    }

    @Override
    public void injectShoppingCartFragment(ShoppingCartFragment shoppingCartFragment) {
      injectShoppingCartFragment2(shoppingCartFragment);
    }

    @Override
    public void injectCountrySelectionFragment(
        CountrySelectionFragment countrySelectionFragment) {
      injectCountrySelectionFragment2(countrySelectionFragment);
    }

    /**
     * There are two overloads named injectBaseFragment. This one takes the BaseFragment from this
     * class's own package, which is why it needs no import. The one further down takes
     * com.obvibex.photoservice.ui.base.BaseFragment. Overload resolution picks by static type, so
     * each base class only ever receives its own members.
     */
    @Override
    public void injectBaseFragment(BaseFragment baseFragment) {
      injectBaseFragment2(baseFragment);
    }

    @Override
    public void injectDirectPostcardAddressFragment(
        DirectPostcardAddressFragment directPostcardAddressFragment) {
      injectDirectPostcardAddressFragment2(directPostcardAddressFragment);
    }

    @Override
    public void injectDirectPostcardEditorFragment(
        DirectPostcardEditorFragment directPostcardEditorFragment) {
      injectDirectPostcardEditorFragment2(directPostcardEditorFragment);
    }

    @Override
    public void injectUpsellingFragment(UpsellingFragment upsellingFragment) {
      injectUpsellingFragment2(upsellingFragment);
    }

    @Override
    public void injectUploadFragment(UploadFragment uploadFragment) {
      injectUploadFragment2(uploadFragment);
    }

    /**
     * Covers the ui.base variant, which receives the ApplicationInjector and the AppLogger instead
     * of a navigator.
     */
    @Override
    public void injectBaseFragment(com.obvibex.photoservice.ui.base.BaseFragment baseFragment) {
      injectBaseFragment3(baseFragment);
    }

    /**
     * Each call returns a new builder that carries this fragment as an extra parent for the views
     * inside it.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Sets the base navigator first, then the cached account-observer factory and a
     * SimpleErrorFactory. A new error factory is built for every fragment injected.
     */
    private GooglePhotosBucketsFragment injectGooglePhotosBucketsFragment2(
        GooglePhotosBucketsFragment instance) {
      BaseFragment_MembersInjector.injectNavigator(instance, NavigationModule_ProvideNavigatorFactory.provideNavigator());
      GooglePhotosBucketsFragment_MembersInjector.injectChooseAccountObserverFactory(instance, chooseAccountObserverFactoryProvider.get());
      GooglePhotosBucketsFragment_MembersInjector.injectSimpleErrorFactory(instance, new SimpleErrorFactory());
      return instance;
    }

    /**
     * Builds a new ChooseAccount around a GoogleSignInClient from the singleton. The factory in
     * SwitchingProvider calls this on every create(), so each observer gets its own ChooseAccount
     * and client.
     */
    private ChooseAccountObserver.ChooseAccount chooseAccount() {
      return new ChooseAccountObserver.ChooseAccount(singletonCImpl.googleSignInClient(), singletonCImpl.appLogger());
    }

    /**
     * Only the navigator declared through BaseFragment's member injector is set for this fragment.
     */
    private LocalThumbnailsFragment injectLocalThumbnailsFragment2(
        LocalThumbnailsFragment instance) {
      BaseFragment_MembersInjector.injectNavigator(instance, NavigationModule_ProvideNavigatorFactory.provideNavigator());
      return instance;
    }

    /**
     * Like the local thumbnails fragment, this one receives only the BaseFragment navigator.
     */
    private ImagePickerFragment injectImagePickerFragment2(ImagePickerFragment instance) {
      BaseFragment_MembersInjector.injectNavigator(instance, NavigationModule_ProvideNavigatorFactory.provideNavigator());
      return instance;
    }

    /**
     * Receives the same cached observer factory as the bucket fragment, but no navigator is set
     * here.
     */
    private ImageGooglePhotosOnboardingFragment injectImageGooglePhotosOnboardingFragment2(
        ImageGooglePhotosOnboardingFragment instance) {
      ImageGooglePhotosOnboardingFragment_MembersInjector.injectChooseAccountObserverFactory(instance, chooseAccountObserverFactoryProvider.get());
      return instance;
    }

    /**
     * Gets the BaseFragment navigator and a new SimpleErrorFactory, the same pair the bucket
     * fragment gets, but without the account observer factory.
     */
    private GooglePhotosThumbnailsFragment injectGooglePhotosThumbnailsFragment2(
        GooglePhotosThumbnailsFragment instance) {
      BaseFragment_MembersInjector.injectNavigator(instance, NavigationModule_ProvideNavigatorFactory.provideNavigator());
      GooglePhotosThumbnailsFragment_MembersInjector.injectSimpleErrorFactory(instance, new SimpleErrorFactory());
      return instance;
    }

    /**
     * The navigator is set through this fragment's own injector rather than BaseFragment's, and
     * the product price formatter is resolved from the ApplicationInjector on each injection.
     */
    private ProductConfiguratorFragment injectProductConfiguratorFragment2(
        ProductConfiguratorFragment instance) {
      ProductConfiguratorFragment_MembersInjector.injectNavigator(instance, NavigationModule_ProvideNavigatorFactory.provideNavigator());
      ProductConfiguratorFragment_MembersInjector.injectProductPriceFormatter(instance, singletonCImpl.productPriceFormatter());
      return instance;
    }

    /**
     * Three fields: country controller, locale provider and navigator. The first two resolve
     * through the cached ApplicationInjector.
     */
    private ProductInfoFragment injectProductInfoFragment2(ProductInfoFragment instance) {
      ProductInfoFragment_MembersInjector.injectCountryController(instance, singletonCImpl.countryController());
      ProductInfoFragment_MembersInjector.injectLocaleProvider(instance, singletonCImpl.localeProvider());
      ProductInfoFragment_MembersInjector.injectNavigator(instance, NavigationModule_ProvideNavigatorFactory.provideNavigator());
      return instance;
    }

    /**
     * Mixes both base-class patterns: the ui.base injector and logger first, then its own
     * navigator. The injector is the singleton's cached instance, so every fragment sees the same
     * one.
     */
    private BookEditorPreviewFragment injectBookEditorPreviewFragment2(
        BookEditorPreviewFragment instance) {
      com.obvibex.photoservice.ui.base.BaseFragment_MembersInjector.injectInjector(instance, singletonCImpl.applicationInjectorProvider.get());
      com.obvibex.photoservice.ui.base.BaseFragment_MembersInjector.injectAppLogger(instance, singletonCImpl.appLogger());
      BookEditorPreviewFragment_MembersInjector.injectNavigator(instance, NavigationModule_ProvideNavigatorFactory.provideNavigator());
      return instance;
    }

    /**
     * Sets five fields in order: the inherited navigator, dev preferences, product catalog, price
     * formatter and a new ImagePickerPersistentSelectionStore. That store is a different object
     * from the one ImagePickerViewModel receives, since the two are built by separate calls.
     */
    private BookAutoFillFragment injectBookAutoFillFragment2(BookAutoFillFragment instance) {
      BaseFragment_MembersInjector.injectNavigator(instance, NavigationModule_ProvideNavigatorFactory.provideNavigator());
      BookAutoFillFragment_MembersInjector.injectDevPreferences(instance, singletonCImpl.devPreferences());
      BookAutoFillFragment_MembersInjector.injectProductCatalogProvider(instance, singletonCImpl.productCatalogProvider());
      BookAutoFillFragment_MembersInjector.injectProductPriceFormatter(instance, singletonCImpl.productPriceFormatter());
      BookAutoFillFragment_MembersInjector.injectPersistentSelectionStore(instance, imagePickerPersistentSelectionStore());
      return instance;
    }

    /**
     * Duplicates ViewModelCImpl's method of the same name: Gson from a static factory plus the
     * singleton's user preferences, built anew on each call.
     */
    private ImagePickerPersistentSelectionStore imagePickerPersistentSelectionStore() {
      return new ImagePickerPersistentSelectionStore(GsonModule_ProvideGson$CommonResources_uploadFactory.provideGson$CommonResources_upload(), singletonCImpl.userPreferences());
    }

    /**
     * Three fields for the address step. The utils interface comes from a factory that needs no
     * argument, and the dev preferences and API go through the ApplicationInjector.
     */
    private CheckoutAddressFragment injectCheckoutAddressFragment2(
        CheckoutAddressFragment instance) {
      CheckoutAddressFragment_MembersInjector.injectDevPreferences(instance, singletonCImpl.devPreferences());
      CheckoutAddressFragment_MembersInjector.injectObvibexApi(instance, singletonCImpl.obvibexApi());
      CheckoutAddressFragment_MembersInjector.injectUtilsInterface(instance, InjectorModule_ProvideUtilsInterface$CommonResources_uploadFactory.provideUtilsInterface$CommonResources_upload());
      return instance;
    }

    /**
     * Six fields. The HTML asset provider is borrowed from the parent ActivityCImpl, so the
     * summary step and the About screen share one construction path.
     */
    private CheckoutSummaryFragment injectCheckoutSummaryFragment2(
        CheckoutSummaryFragment instance) {
      CheckoutSummaryFragment_MembersInjector.injectAppCenterSdk(instance, singletonCImpl.appCenterSdk());
      CheckoutSummaryFragment_MembersInjector.injectPriceFormatter(instance, singletonCImpl.priceFormatter());
      CheckoutSummaryFragment_MembersInjector.injectObvibexApi(instance, singletonCImpl.obvibexApi());
      CheckoutSummaryFragment_MembersInjector.injectLocaleProvider(instance, singletonCImpl.localeProvider());
      CheckoutSummaryFragment_MembersInjector.injectUtilsInterface(instance, InjectorModule_ProvideUtilsInterface$CommonResources_uploadFactory.provideUtilsInterface$CommonResources_upload());
      CheckoutSummaryFragment_MembersInjector.injectHtmlAssetProvider(instance, activityCImpl.htmlAssetProvider());
      return instance;
    }

    private CheckoutPaymentFragment injectCheckoutPaymentFragment2(
        CheckoutPaymentFragment instance) {
      // Only the Obvibex API is injected, resolved from the cached ApplicationInjector.
      CheckoutPaymentFragment_MembersInjector.injectObvibexApi(instance, singletonCImpl.obvibexApi());
      return instance;
    }

    private ShoppingCartFragment injectShoppingCartFragment2(ShoppingCartFragment instance) {
      ShoppingCartFragment_MembersInjector.injectPriceFormatter(instance, singletonCImpl.priceFormatter());
      return instance;
    }

    /**
     * Sets the ui.base injector and logger before the fragment's own locale provider, the same
     * ordering the other ui.base fragments use.
     */
    private CountrySelectionFragment injectCountrySelectionFragment2(
        CountrySelectionFragment instance) {
      com.obvibex.photoservice.ui.base.BaseFragment_MembersInjector.injectInjector(instance, singletonCImpl.applicationInjectorProvider.get());
      com.obvibex.photoservice.ui.base.BaseFragment_MembersInjector.injectAppLogger(instance, singletonCImpl.appLogger());
      CountrySelectionFragment_MembersInjector.injectLocaleProvider(instance, singletonCImpl.localeProvider());
      return instance;
    }

    /**
     * Makes the same navigator call that the subclass helpers make first, so a plain BaseFragment
     * and its subclasses get their navigator from one source.
     */
    private BaseFragment injectBaseFragment2(BaseFragment instance) {
      BaseFragment_MembersInjector.injectNavigator(instance, NavigationModule_ProvideNavigatorFactory.provideNavigator());
      return instance;
    }

    /**
     * Sets only the ui.base members, the injector and the logger; no postcard-specific fields are
     * set here.
     */
    private DirectPostcardAddressFragment injectDirectPostcardAddressFragment2(
        DirectPostcardAddressFragment instance) {
      com.obvibex.photoservice.ui.base.BaseFragment_MembersInjector.injectInjector(instance, singletonCImpl.applicationInjectorProvider.get());
      com.obvibex.photoservice.ui.base.BaseFragment_MembersInjector.injectAppLogger(instance, singletonCImpl.appLogger());
      return instance;
    }

    /**
     * Sets the ui.base members first, then the price formatter and the navigator.
     */
    private DirectPostcardEditorFragment injectDirectPostcardEditorFragment2(
        DirectPostcardEditorFragment instance) {
      com.obvibex.photoservice.ui.base.BaseFragment_MembersInjector.injectInjector(instance, singletonCImpl.applicationInjectorProvider.get());
      com.obvibex.photoservice.ui.base.BaseFragment_MembersInjector.injectAppLogger(instance, singletonCImpl.appLogger());
      DirectPostcardEditorFragment_MembersInjector.injectPriceFormatter(instance, singletonCImpl.priceFormatter());
      DirectPostcardEditorFragment_MembersInjector.injectNavigator(instance, NavigationModule_ProvideNavigatorFactory.provideNavigator());
      return instance;
    }

    private UpsellingFragment injectUpsellingFragment2(UpsellingFragment instance) {
      com.obvibex.photoservice.ui.base.BaseFragment_MembersInjector.injectInjector(instance, singletonCImpl.applicationInjectorProvider.get());
      com.obvibex.photoservice.ui.base.BaseFragment_MembersInjector.injectAppLogger(instance, singletonCImpl.appLogger());
      UpsellingFragment_MembersInjector.injectNavigator(instance, NavigationModule_ProvideNavigatorFactory.provideNavigator());
      return instance;
    }

    private UploadFragment injectUploadFragment2(UploadFragment instance) {
      // Only the price formatter is set, resolved from the ApplicationInjector.
      UploadFragment_MembersInjector.injectPriceFormatter(instance, singletonCImpl.priceFormatter());
      return instance;
    }

    /**
     * Sets the two ui.base fields that several helpers above repeat inline. Those helpers call the
     * member injector directly instead of this method, so a new ui.base field has to be added to
     * each of them as well.
     */
    private com.obvibex.photoservice.ui.base.BaseFragment injectBaseFragment3(
        com.obvibex.photoservice.ui.base.BaseFragment instance) {
      com.obvibex.photoservice.ui.base.BaseFragment_MembersInjector.injectInjector(instance, singletonCImpl.applicationInjectorProvider.get());
      com.obvibex.photoservice.ui.base.BaseFragment_MembersInjector.injectAppLogger(instance, singletonCImpl.appLogger());
      return instance;
    }

    /**
     * Has only one case, the account-observer factory. The anonymous factory closes over
     * fragmentCImpl, so every observer it creates draws its ChooseAccount from this fragment
     * component.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.obvibex.photoservice.util.ChooseAccountObserver.ChooseAccountObserverFactory 
          return (T) new ChooseAccountObserver.ChooseAccountObserverFactory() {

            @Override
            public ChooseAccountObserver create(ActivityResultRegistry registry,
                Function1<? super ChooseAccountObserver.Result, Unit> onResult) {
              // chooseAccount() runs on every create(), not once per factory, so each observer
              // gets its own ChooseAccount.
              return new ChooseAccountObserver(fragmentCImpl.chooseAccount(), registry, onResult);
            }
          };

          // Any id other than 0 ends here, since initialize only ever passes 0.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // One view-model component is made per view model built through Hilt. It keeps the
  // SavedStateHandle given to its builder and one unscoped provider for each view-model type. Each
  // get() on those providers builds a complete new view model with all its use cases; only
  // singleton and retained-scope objects reached along the way are shared.
  public static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * The same handle goes to every view model built here that takes one: buckets, thumbnails,
     * store, onboarding, bottom sheet and upselling.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * None of the provider fields is wrapped in DoubleCheck or SingleCheck, so each get() returns
     * a new view model.
     */
    private Provider<AutoFillViewModel> autoFillViewModelProvider;

    private Provider<CheckoutViewModel> checkoutViewModelProvider;

    private Provider<CountrySelectionViewModel> countrySelectionViewModelProvider;

    private Provider<DirectPostcardAddressViewModel> directPostcardAddressViewModelProvider;

    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<GooglePhotosBucketsViewModel> googlePhotosBucketsViewModelProvider;

    private Provider<GooglePhotosThumbnailsViewModel> googlePhotosThumbnailsViewModelProvider;

    private Provider<ObvibexStoreViewModel> obvibexStoreViewModelProvider;

    private Provider<ImageGooglePhotosOnboardingViewModel> imageGooglePhotosOnboardingViewModelProvider;

    private Provider<ImagePickerViewModel> imagePickerViewModelProvider;

    private Provider<ImageSelectionViewModel> imageSelectionViewModelProvider;

    private Provider<ImagesBottomSheetViewModel> imagesBottomSheetViewModelProvider;

    /**
     * There are two different ProductViewModel classes from different packages. The
     * ui.configurator one uses id 12; the viewmodel one uses id 13 and the field with the trailing
     * 2. Swapping the ids would cast one type to the other.
     */
    private Provider<com.obvibex.photoservice.ui.configurator.ProductViewModel> productViewModelProvider;

    private Provider<com.obvibex.photoservice.viewmodel.ProductViewModel> productViewModelProvider2;

    private Provider<ShoppingCartViewModel> shoppingCartViewModelProvider;

    private Provider<StartupConditionViewModel> startupConditionViewModelProvider;

    private Provider<StartupViewModel> startupViewModelProvider;

    private Provider<UpsellingViewModel> upsellingViewModelProvider;

    /**
     * The handle is stored before initialize runs. The switching providers read it lazily through
     * viewModelCImpl when a view model is actually built.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Assigns ids 0 to 17 in the same order as getHiltViewModelMap and the activity's key set. The
     * id alone picks the switch case, so a field given the wrong id would return the wrong class.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.autoFillViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.checkoutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.countrySelectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.directPostcardAddressViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.editorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.googlePhotosBucketsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.googlePhotosThumbnailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.obvibexStoreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.imageGooglePhotosOnboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.imagePickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.imageSelectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.imagesBottomSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.productViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.productViewModelProvider2 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.shoppingCartViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.startupConditionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.startupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.upsellingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
    }

    /**
     * Maps each view model's fully qualified class name to its provider, with raw casts widening
     * Provider of a concrete type to Provider of ViewModel. A new map is built per call, but its
     * values are this component's provider fields. The two ProductViewModel entries differ only in
     * package prefix.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(18).put("com.obvibex.photoservice.book.autofill.ui.AutoFillViewModel", ((Provider) autoFillViewModelProvider)).put("com.obvibex.photoservice.checkout.CheckoutViewModel", ((Provider) checkoutViewModelProvider)).put("com.obvibex.photoservice.ui.countryselection.CountrySelectionViewModel", ((Provider) countrySelectionViewModelProvider)).put("com.obvibex.photoservice.directpostcard.DirectPostcardAddressViewModel", ((Provider) directPostcardAddressViewModelProvider)).put("com.obvibex.photoservice.editor.ui.EditorViewModel", ((Provider) editorViewModelProvider)).put("com.obvibex.photoservice.imagepicker.googlephotos.GooglePhotosBucketsViewModel", ((Provider) googlePhotosBucketsViewModelProvider)).put("com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotosThumbnailsViewModel", ((Provider) googlePhotosThumbnailsViewModelProvider)).put("com.obvibex.photoservice.store.ObvibexStoreViewModel", ((Provider) obvibexStoreViewModelProvider)).put("com.obvibex.libs.core.view.viewmodel.ImageGooglePhotosOnboardingViewModel", ((Provider) imageGooglePhotosOnboardingViewModelProvider)).put("com.obvibex.photoservice.imagepicker.ImagePickerViewModel", ((Provider) imagePickerViewModelProvider)).put("com.obvibex.libs.core.view.viewmodel.ImageSelectionViewModel", ((Provider) imageSelectionViewModelProvider)).put("com.obvibex.photoservice.editor.bottomsheet.imagegallery.ImagesBottomSheetViewModel", ((Provider) imagesBottomSheetViewModelProvider)).put("com.obvibex.photoservice.ui.configurator.ProductViewModel", ((Provider) productViewModelProvider)).put("com.obvibex.photoservice.viewmodel.ProductViewModel", ((Provider) productViewModelProvider2)).put("com.obvibex.photoservice.store.shoppingcart.ShoppingCartViewModel", ((Provider) shoppingCartViewModelProvider)).put("com.obvibex.photoservice.startupcondition.StartupConditionViewModel", ((Provider) startupConditionViewModelProvider)).put("com.obvibex.photoservice.store.StartupViewModel", ((Provider) startupViewModelProvider)).put("com.obvibex.photoservice.upselling.ui.UpsellingViewModel", ((Provider) upsellingViewModelProvider)).build();
    }

    /**
     * Builds a new use case around a new token data source on each call. That data source shares
     * the singleton GoogleAuthTokenStore with the one inside the Google Photos auth interceptor.
     */
    private AuthenticateGoogleUseCase authenticateGoogleUseCase() {
      return new AuthenticateGoogleUseCase(singletonCImpl.googleAuthTokenDataSourceImpl());
    }

    /**
     * Pairs a new AutoFillStateHandler with the singleton layout generator. For one
     * AutoFillViewModel, the reducer's state handler is freshly built, while the generator, and
     * the state handler held inside it, were created once at the generator's first get().
     */
    private AutoFillViewModelReducer autoFillViewModelReducer() {
      return new AutoFillViewModelReducer(singletonCImpl.autoFillStateHandler(), singletonCImpl.autoFillPageLayoutGeneratorProvider.get());
    }

    /**
     * The interactor works over an AppCountryProvider that is derived, on each call, from the
     * country provider resolved through the ApplicationInjector.
     */
    private CountrySelectionInteractor countrySelectionInteractor() {
      return new CountrySelectionInteractor(singletonCImpl.appCountryProvider());
    }

    /**
     * Each call builds a new LegacyProjectDataSource through the retained parent. That method is
     * unscoped, so no data-source instance is shared between editor collaborators.
     */
    private DigitalPrintsImageRepository digitalPrintsImageRepository() {
      return new DigitalPrintsImageRepository(singletonCImpl.imageRepository(), activityRetainedCImpl.legacyProjectDataSource());
    }

    /**
     * Uses the singleton ContentResolver, which is DoubleCheck-cached, so every address data
     * source reads through the same resolver instance.
     */
    private DirectPostcardAddressDataSource directPostcardAddressDataSource() {
      return new DirectPostcardAddressDataSource(singletonCImpl.provideContentResolver$fullApp_liveUploadProvider.get());
    }

    private DownloadPhotoUseCase downloadPhotoUseCase() {
      return new DownloadPhotoUseCase(singletonCImpl.photoDataStoreImpl());
    }

    private DownloadPhotoUseCaseWrapper downloadPhotoUseCaseWrapper() {
      return new DownloadPhotoUseCaseWrapper(downloadPhotoUseCase());
    }

    private EditorTracker editorTracker() {
      return new EditorTracker(singletonCImpl.appTracker());
    }

    private GetAlbumsUseCase getAlbumsUseCase() {
      return new GetAlbumsUseCase(singletonCImpl.photosAlbumsDataSourceImpl());
    }

    private GetAlbumsUseCaseWrapper getAlbumsUseCaseWrapper() {
      return new GetAlbumsUseCaseWrapper(getAlbumsUseCase());
    }

    /**
     * Five collaborators, including a new GetProductPricesUseCase built by the method below. The
     * finish provider and the product-price formatter are resolved again through the
     * ApplicationInjector.
     */
    private GetFinishPricesUseCase getFinishPricesUseCase() {
      return new GetFinishPricesUseCase(singletonCImpl.metaProjectRepository(), singletonCImpl.finishProvider(), singletonCImpl.productIdConverter(), getProductPricesUseCase(), singletonCImpl.productPriceFormatter());
    }

    /**
     * This method and logoutUseCase both wrap the singleton's accountProvider(), which builds a
     * new GoogleAccountProvider and GoogleSignInClient on each call.
     */
    private GetLastUsedAccountUseCase getLastUsedAccountUseCase() {
      return new GetLastUsedAccountUseCase(singletonCImpl.accountProvider());
    }

    private GetLastUsedAccountUseCaseWrapper getLastUsedAccountUseCaseWrapper() {
      return new GetLastUsedAccountUseCaseWrapper(getLastUsedAccountUseCase());
    }

    /**
     * Combines the product catalog with a value from ObvibexStoreModule's provideNow factory,
     * fetched once, when this use case is built.
     */
    private GetProductCategoriesUseCase getProductCategoriesUseCase() {
      return new GetProductCategoriesUseCase(singletonCImpl.productCatalogProvider(), ObvibexStoreModule_ProvideNow$fullApp_liveUploadFactory.provideNow$fullApp_liveUpload());
    }

    private GetProductPricesUseCase getProductPricesUseCase() {
      return new GetProductPricesUseCase(singletonCImpl.productsApi(), singletonCImpl.countryProvider());
    }

    private GetProjectUseCase getProjectUseCase() {
      return new GetProjectUseCase(activityRetainedCImpl.legacyProjectDataSource());
    }

    /**
     * Reads startup conditions from the remote configuration source, the DataStore-backed local
     * source and client information. The remote side rebuilds the Obvibex Retrofit stack on each
     * call.
     */
    private GetStartupConditionUseCase getStartupConditionUseCase() {
      return new GetStartupConditionUseCase(singletonCImpl.configurationRemoteDataSourceImpl(), singletonCImpl.configurationLocalDataSourceImpl(), singletonCImpl.androidClientInformationProvider());
    }

    private GetUpsellingFinishDataUseCase getUpsellingFinishDataUseCase() {
      return new GetUpsellingFinishDataUseCase(singletonCImpl.metaProjectRepository(), singletonCImpl.finishProvider());
    }

    /**
     * Gets the application Context, the logger and the three wrapped use cases, each of which
     * reaches its own GooglePhotosService instance.
     */
    private GooglePhotosLoader googlePhotosLoader() {
      return new GooglePhotosLoader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.appLogger(), getAlbumsUseCaseWrapper(), searchMediaItemsUseCaseWrapper(), downloadPhotoUseCaseWrapper());
    }

    private ImagePickerPersistentSelectionStore imagePickerPersistentSelectionStore() {
      return new ImagePickerPersistentSelectionStore(GsonModule_ProvideGson$CommonResources_uploadFactory.provideGson$CommonResources_upload(), singletonCImpl.userPreferences());
    }

    /**
     * Combines the DAO session, the country controller, the meta-project repository and a
     * dispatcher from AppModule's static factory.
     */
    private IsShoppingCartEmptyUseCase isShoppingCartEmptyUseCase() {
      return new IsShoppingCartEmptyUseCase(singletonCImpl.daoSession(), singletonCImpl.countryController(), singletonCImpl.metaProjectRepository(), AppModule_ProvideDispatcher$fullApp_liveUploadFactory.provideDispatcher$fullApp_liveUpload());
    }

    /**
     * Both arguments are the singleton instances that AutoFillViewModel also receives directly, so
     * the use case and the view model work on one page-count handler and one layout generator.
     */
    private LoadAutoFillPageCountUseCase loadAutoFillPageCountUseCase() {
      return new LoadAutoFillPageCountUseCase(singletonCImpl.autoFillPageCountHandlerProvider.get(), singletonCImpl.autoFillPageLayoutGeneratorProvider.get());
    }

    /**
     * Needs only the application Context; a new loader is built for each ImagePickerViewModel.
     */
    private LocalImagesLoader localImagesLoader() {
      return new LocalImagesLoader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private LogoutUseCase logoutUseCase() {
      return new LogoutUseCase(singletonCImpl.accountProvider());
    }

    private LogoutUseCaseWrapper logoutUseCaseWrapper() {
      return new LogoutUseCaseWrapper(logoutUseCase());
    }

    /**
     * Each call builds a new ProjectReducer with its own new TabsProvider.
     */
    private ProjectReducer projectReducer() {
      return new ProjectReducer(new TabsProvider());
    }

    /**
     * Receives a factory for paged data sources rather than a data source. The factory holds its
     * own GooglePhotosService and MediaItemMapper, built when this method runs.
     */
    private SearchMediaItemsPagedUseCase searchMediaItemsPagedUseCase() {
      return new SearchMediaItemsPagedUseCase(singletonCImpl.photosMediaItemPagedDataSourceImplFactory());
    }

    private SearchMediaItemsUseCase searchMediaItemsUseCase() {
      return new SearchMediaItemsUseCase(singletonCImpl.photosMediaItemDataSourceImpl());
    }

    private SearchMediaItemsUseCaseWrapper searchMediaItemsUseCaseWrapper() {
      return new SearchMediaItemsUseCaseWrapper(searchMediaItemsUseCase());
    }

    private SetImageOptimisationUseCase setImageOptimisationUseCase() {
      return new SetImageOptimisationUseCase(activityRetainedCImpl.legacyProjectDataSource());
    }

    /**
     * The header decorator gets the locale provider and a zone offset from AppModule's static
     * factory, read once when the decorator is built.
     */
    private ThumbnailItemsHeaderDecorator thumbnailItemsHeaderDecorator() {
      return new ThumbnailItemsHeaderDecorator(singletonCImpl.localeProvider(), AppModule_ProvideZoneOffset$fullApp_liveUploadFactory.provideZoneOffset$fullApp_liveUpload());
    }

    /**
     * Undo and redo actions work over a DigitalPrintsImageRepository, which is itself built on a
     * fresh LegacyProjectDataSource.
     */
    private UndoRedoActionsFactory undoRedoActionsFactory() {
      return new UndoRedoActionsFactory(digitalPrintsImageRepository());
    }

    private UpdateProjectFinishUseCase updateProjectFinishUseCase() {
      return new UpdateProjectFinishUseCase(singletonCImpl.metaProjectRepository(), singletonCImpl.productIdConverter());
    }

    private UpsellingReducers upsellingReducers() {
      // Each call builds a new UpsellingReducers with its own new UpsellingViewItemMapper; nothing
      // is cached.
      return new UpsellingReducers(new UpsellingViewItemMapper());
    }

    private UpsellingTracker upsellingTracker() {
      return new UpsellingTracker(singletonCImpl.appTracker());
    }

    /**
     * Builds one view model per id. It reaches view-model-level helpers through viewModelCImpl,
     * retained-scope objects through activityRetainedCImpl and app-wide ones through
     * singletonCImpl. The id is fixed when initialize creates the provider.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.obvibex.photoservice.book.autofill.ui.AutoFillViewModel 
          // Arguments are evaluated left to right, so the use case is built first and the reducer
          // last. Between them, all four pieces hold the same singleton page-count handler or
          // layout generator.
          return (T) new AutoFillViewModel(viewModelCImpl.loadAutoFillPageCountUseCase(), singletonCImpl.autoFillPageCountHandlerProvider.get(), singletonCImpl.autoFillPageLayoutGeneratorProvider.get(), viewModelCImpl.autoFillViewModelReducer());

          case 1: // com.obvibex.photoservice.checkout.CheckoutViewModel 
          // Takes the Application rather than a Context, a new CountryCodeConverter per view
          // model, and an UploadServiceHelper that CheckoutModule builds from the application
          // Context.
          return (T) new CheckoutViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.appTracker(), singletonCImpl.uiDispatchers(), new CountryCodeConverter(), InjectorModule_ProvideUtilsInterface$CommonResources_uploadFactory.provideUtilsInterface$CommonResources_upload(), singletonCImpl.uploadServiceHelper());

          case 2: // com.obvibex.photoservice.ui.countryselection.CountrySelectionViewModel 
          return (T) new CountrySelectionViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.appLogger(), singletonCImpl.appTracker(), singletonCImpl.uiDispatchers(), viewModelCImpl.countrySelectionInteractor());

          case 3: // com.obvibex.photoservice.directpostcard.DirectPostcardAddressViewModel 
          // Gets a new AddressBuilder per view model, and a data source over the shared
          // ContentResolver.
          return (T) new DirectPostcardAddressViewModel(viewModelCImpl.directPostcardAddressDataSource(), new AddressBuilder());

          case 4: // com.obvibex.photoservice.editor.ui.EditorViewModel 
          // Seven collaborators. getProjectUseCase, setImageOptimisationUseCase and
          // undoRedoActionsFactory each build their own LegacyProjectDataSource, so one
          // EditorViewModel ends up with three separate data-source instances over the same
          // singleton-derived repositories.
          return (T) new EditorViewModel(viewModelCImpl.editorTracker(), viewModelCImpl.getProjectUseCase(), viewModelCImpl.setImageOptimisationUseCase(), viewModelCImpl.projectReducer(), new UndoRedoActionReducer(), new UndoRedoActionConsumer(), viewModelCImpl.undoRedoActionsFactory());

          case 5: // com.obvibex.photoservice.imagepicker.googlephotos.GooglePhotosBucketsViewModel 
          // Receives the retained-scope GooglePhotosSelectionTracker. Case 6, when built under the
          // same retained component, receives the same tracker instance, so bucket and thumbnail
          // view models work on one selection.
          return (T) new GooglePhotosBucketsViewModel(viewModelCImpl.savedStateHandle, GooglePhotosBucketsModule_ProvideContainer$roomForProducts_uploadFactory.provideContainer$roomForProducts_upload(), viewModelCImpl.authenticateGoogleUseCase(), viewModelCImpl.getLastUsedAccountUseCase(), viewModelCImpl.logoutUseCase(), activityRetainedCImpl.googlePhotosSelectionTrackerProvider.get());

          case 6: // com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotosThumbnailsViewModel 
          // Gets paged search and the same shared selection tracker as case 5. Its container comes
          // from the thumbnail module's static factory.
          return (T) new GooglePhotosThumbnailsViewModel(viewModelCImpl.savedStateHandle, GooglePhotosThumbnailModule_ProvideContainerFactory.provideContainer(), viewModelCImpl.searchMediaItemsPagedUseCase(), activityRetainedCImpl.googlePhotosSelectionTrackerProvider.get());

          case 7: // com.obvibex.photoservice.store.ObvibexStoreViewModel 
          // Takes twelve arguments. The persistent selection store is a new instance here,
          // separate from the one BookAutoFillFragment gets, although both are built from the same
          // user-preferences binding.
          return (T) new ObvibexStoreViewModel(viewModelCImpl.savedStateHandle, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.appLogger(), singletonCImpl.appTracker(), singletonCImpl.uiDispatchers(), singletonCImpl.newsRepository(), singletonCImpl.webLinkProvider(), singletonCImpl.productCatalogProvider(), viewModelCImpl.getStartupConditionUseCase(), viewModelCImpl.getProductCategoriesUseCase(), singletonCImpl.devPreferences(), viewModelCImpl.imagePickerPersistentSelectionStore());

          case 8: // com.obvibex.libs.core.view.viewmodel.ImageGooglePhotosOnboardingViewModel 
          // Uses the same authentication trio as case 5 but no selection tracker, and its
          // container comes from the core library's onboarding module.
          return (T) new ImageGooglePhotosOnboardingViewModel(viewModelCImpl.savedStateHandle, ImageGooglePhotosOnboardingModule_ProvideContainerFactory.provideContainer(), viewModelCImpl.authenticateGoogleUseCase(), viewModelCImpl.getLastUsedAccountUseCase(), viewModelCImpl.logoutUseCase());

          case 9: // com.obvibex.photoservice.imagepicker.ImagePickerViewModel 
          // Takes fifteen arguments, including the singleton EmptyProjectsCreator and the retained
          // parent's curated-moments use case. Everything else is built or resolved at this call.
          return (T) new ImagePickerViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.appCenterSdk(), singletonCImpl.appTracker(), singletonCImpl.provideEmptyProjectsCreator$roomForProducts_uploadProvider.get(), viewModelCImpl.googlePhotosLoader(), singletonCImpl.productCatalogProvider(), singletonCImpl.metaProjectRepository(), singletonCImpl.imageRepository(), viewModelCImpl.localImagesLoader(), viewModelCImpl.imagePickerPersistentSelectionStore(), singletonCImpl.devPreferences(), viewModelCImpl.thumbnailItemsHeaderDecorator(), new SimpleErrorFactory(), activityRetainedCImpl.flowUseCaseOfNoneAndResultOfAlbumResult(), singletonCImpl.userPreferences());

          case 10: // com.obvibex.libs.core.view.viewmodel.ImageSelectionViewModel 
          // Uses the wrapper forms of the account use cases, unlike cases 5 and 8, which take the
          // unwrapped ones.
          return (T) new ImageSelectionViewModel(singletonCImpl.appLogger(), singletonCImpl.appTracker(), singletonCImpl.daoSession(), singletonCImpl.productCatalogProvider(), viewModelCImpl.getLastUsedAccountUseCaseWrapper(), viewModelCImpl.logoutUseCaseWrapper());

          case 11: // com.obvibex.photoservice.editor.bottomsheet.imagegallery.ImagesBottomSheetViewModel 
          // Only the saved-state handle and a new reducer are needed.
          return (T) new ImagesBottomSheetViewModel(viewModelCImpl.savedStateHandle, new ImagesBottomSheetReducer());

          case 12: // com.obvibex.photoservice.ui.configurator.ProductViewModel 
          // The ui.configurator variant: product repository, finish provider, dev preferences and
          // two new id-check use cases.
          return (T) new ProductViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.appLogger(), singletonCImpl.appTracker(), singletonCImpl.uiDispatchers(), singletonCImpl.finishProvider(), singletonCImpl.productRepository(), new IsBookletIdUseCase(), new IsDigitalPrintsIdUseCase(), singletonCImpl.devPreferences());

          case 13: // com.obvibex.photoservice.viewmodel.ProductViewModel 
          // The viewmodel-package variant, built from the Application, a new resolution checker,
          // the Obvibex API and the utils interface. The fully qualified name keeps it apart from
          // case 12.
          return (T) new com.obvibex.photoservice.viewmodel.ProductViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.userImageResolutionChecker(), singletonCImpl.obvibexApi(), InjectorModule_ProvideUtilsInterface$CommonResources_uploadFactory.provideUtilsInterface$CommonResources_upload());

          case 14: // com.obvibex.photoservice.store.shoppingcart.ShoppingCartViewModel 
          return (T) new ShoppingCartViewModel(viewModelCImpl.isShoppingCartEmptyUseCase());

          case 15: // com.obvibex.photoservice.startupcondition.StartupConditionViewModel 
          // This view model takes no dependencies.
          return (T) new StartupConditionViewModel();

          case 16: // com.obvibex.photoservice.store.StartupViewModel 
          // Uses database preferences, the country controller and the logger, all resolved through
          // the ApplicationInjector.
          return (T) new StartupViewModel(singletonCImpl.databasePreferences(), singletonCImpl.countryController(), singletonCImpl.appLogger());

          case 17: // com.obvibex.photoservice.upselling.ui.UpsellingViewModel 
          // Upselling needs three use cases, reducers and a tracker. The finish-data and
          // finish-prices use cases each read the meta-project repository and the finish provider
          // independently.
          return (T) new UpsellingViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.getUpsellingFinishDataUseCase(), viewModelCImpl.getFinishPricesUseCase(), viewModelCImpl.updateProjectFinishUseCase(), viewModelCImpl.upsellingReducers(), viewModelCImpl.upsellingTracker());

          // Reached only if initialize assigns an id outside 0 to 17.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Holds the ActivityRetainedLifecycle and one GooglePhotosSelectionTracker, both
  // DoubleCheck-cached. It also builds the legacy project data source and the curated-moments use
  // case on demand for the view-model components beneath it.
  public static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    /**
     * There is one tracker per retained component, created lazily on first use. Every view-model
     * component created under this parent gets this same tracker.
     */
    private Provider<GooglePhotosSelectionTracker> googlePhotosSelectionTrackerProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck gives thread-safe, build-once caching, unlike the SingleCheck used at activity
      // and fragment level.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
      this.googlePhotosSelectionTrackerProvider = DoubleCheck.provider(new SwitchingProvider<GooglePhotosSelectionTracker>(singletonCImpl, activityRetainedCImpl, 1));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call creates a new ActivityCBuilder that points at this retained component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the same lifecycle object on every call because of the DoubleCheck wrapper.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Obtains the curated-moments use case from its module, fed with the singleton
     * ApplicationInjector. It is not cached here, so each ImagePickerViewModel gets whatever the
     * module returns for that call.
     */
    private FlowUseCase<None, Result<AlbumResult>> flowUseCaseOfNoneAndResultOfAlbumResult() {
      return CuratedMomentsModule_ProvideCuratedMomentsUseCaseFactory.provideCuratedMomentsUseCase(singletonCImpl.applicationInjectorProvider.get());
    }

    /**
     * Unscoped, so every caller (GetProjectUseCase, SetImageOptimisationUseCase and
     * DigitalPrintsImageRepository) gets its own data source, built from the meta-project
     * repository, a DAO, the image repository, a new mapper and a dispatcher.
     */
    private LegacyProjectDataSource legacyProjectDataSource() {
      return new LegacyProjectDataSource(singletonCImpl.metaProjectRepository(), singletonCImpl.digitalPrintsProjectDao(), singletonCImpl.imageRepository(), digitalPrintsProjectMapper(), AppModule_ProvideDispatcher$fullApp_liveUploadFactory.provideDispatcher$fullApp_liveUpload());
    }

    /**
     * The mapper chain is rebuilt on each call, with a new ImageMapper inside.
     */
    private DigitalPrintsProjectMapper digitalPrintsProjectMapper() {
      return new DigitalPrintsProjectMapper(new ImageMapper());
    }

    /**
     * get() always builds a new object; the DoubleCheck wrappers in initialize are what make these
     * retained-scope singletons.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          case 1: // com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotosSelectionTracker 
          // The tracker gets its own new GooglePhotosSelectionStore, so selection state lives with
          // one retained component and is not shared across retained components.
          return (T) new GooglePhotosSelectionTracker(new GooglePhotosSelectionStore());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Holds only its singleton parent and defines no bindings or inject methods of its own here.
  public static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  // Keeps the ApplicationContextModule, caches eight app-wide objects with DoubleCheck, and builds
  // everything else on request. Most app services are resolved through static module factories fed
  // with the cached ApplicationInjector. The Google Photos and Obvibex network stacks are
  // assembled from OkHttp, interceptors and Retrofit on each request.
  public static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * The hub binding. Many methods below hand this cached injector to a module factory. It is
     * built once, from the Application, on first use.
     */
    private Provider<ApplicationInjector> applicationInjectorProvider;

    /**
     * Shared by every GoogleAuthTokenDataSourceImpl. Those data sources are rebuilt per request,
     * and this store is the piece they have in common.
     */
    private Provider<GoogleAuthTokenStore> googleAuthTokenStoreProvider;

    /**
     * This field and the next are cached, so AutoFillViewModel, LoadAutoFillPageCountUseCase and
     * AutoFillViewModelReducer all receive the same handler and generator.
     */
    private Provider<AutoFillPageCountHandler> autoFillPageCountHandlerProvider;

    private Provider<AutoFillPageLayoutGenerator> autoFillPageLayoutGeneratorProvider;

    /**
     * The ContentResolver is taken once from the application Context through AppModule.
     */
    private Provider<ContentResolver> provideContentResolver$fullApp_liveUploadProvider;

    /**
     * Cached, so every ConfigurationLocalDataSourceImpl works on one DataStore instance. The
     * androidx DataStore library expects a single active instance per backing file.
     */
    private Provider<DataStore<ClientConfigurationLocal>> provideConfigurationDataStore$data_releaseProvider;

    /**
     * Id 7 belongs to this field and id 6 to the creator below. Case 6 calls this provider's
     * get(), so this field must be assigned before the creator is first requested; initialize
     * assigns all eight fields before returning.
     */
    private Provider<DigitalPrintsProjectRepository> digitalPrintsProjectRepositoryProvider;

    private Provider<EmptyProjectsCreator> provideEmptyProjectsCreator$roomForProducts_uploadProvider;

    /**
     * The module is stored first, because initialize's switching providers and many private
     * methods read applicationContextModule.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Builds a new interceptor with a new GooglePhotosApiKeyProviderImpl on every call.
     */
    private GooglePhotosApiInterceptor googlePhotosApiInterceptor() {
      return new GooglePhotosApiInterceptor(new GooglePhotosApiKeyProviderImpl());
    }

    /**
     * The auth interceptor and the authenticator each get their own GoogleAuthTokenDataSourceImpl,
     * and both are backed by the cached GoogleAuthTokenStore.
     */
    private GooglePhotosAuthInterceptor googlePhotosAuthInterceptor() {
      return new GooglePhotosAuthInterceptor(googleAuthTokenDataSourceImpl());
    }

    /**
     * Three inputs: a token provider wrapped around a new AndroidGoogleAuthTokenProvider, the
     * cached token store, and a dispatcher from AppModule.
     */
    private GoogleAuthTokenDataSourceImpl googleAuthTokenDataSourceImpl() {
      return new GoogleAuthTokenDataSourceImpl(googleAuthTokenProvider(), googleAuthTokenStoreProvider.get(), AppModule_ProvideDispatcher$fullApp_liveUploadFactory.provideDispatcher$fullApp_liveUpload());
    }

    private AndroidGoogleAuthTokenProvider androidGoogleAuthTokenProvider() {
      return new AndroidGoogleAuthTokenProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private GooglePhotosAuthenticator googlePhotosAuthenticator() {
      return new GooglePhotosAuthenticator(accountProvider(), googleAuthTokenDataSourceImpl());
    }

    /**
     * A new GoogleSignInClient is built for each account provider.
     */
    private GoogleAccountProvider googleAccountProvider() {
      return new GoogleAccountProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), googleSignInClient(), appLogger());
    }

    /**
     * The ProvidersBinding companion chooses the AccountProvider from a Context and a
     * GoogleAccountProvider; what it returns is decided by that factory.
     */
    private AccountProvider accountProvider() {
      return ProvidersBinding_Companion_ProvideAccountProviderFactory.provideAccountProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), googleAccountProvider());
    }

    private GoogleAuthTokenProvider googleAuthTokenProvider() {
      return ProvidersBinding_Companion_ProvideGoogleAuthTokenProviderFactory.provideGoogleAuthTokenProvider(androidGoogleAuthTokenProvider());
    }

    private GoogleSignInClient googleSignInClient() {
      return GoogleSignInClientModule_ProvideGoogleSignInClientFactory.provideGoogleSignInClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * The logger is resolved per call from the cached ApplicationInjector via LoggerModule; any
     * caching happens inside the module, not here.
     */
    private AppLogger appLogger() {
      return LoggerModule_ProvideAppLoggerFactory.provideAppLogger(applicationInjectorProvider.get());
    }

    /**
     * Builds a new handler on each call. The layout generator singleton built its own handler
     * once, so handlers from later calls are separate objects.
     */
    private AutoFillStateHandler autoFillStateHandler() {
      return new AutoFillStateHandler(devPreferences());
    }

    /**
     * Dev preferences feed the auto-fill state handler, the page-count handler, the page layout
     * generator, and several view models and fragments.
     */
    private DevPreferences devPreferences() {
      return PreferencesModule_ProvideDevPreferences$CommonResources_uploadFactory.provideDevPreferences$CommonResources_upload(applicationInjectorProvider.get());
    }

    /**
     * Combines dev preferences, the book config and three strategy generators, each with its own
     * new BookLayoutProvider. Its only caller here is case 3 of SwitchingProvider, so it runs
     * once, when the singleton layout generator is first built.
     */
    private BookPageLayoutGenerator bookPageLayoutGenerator() {
      return new BookPageLayoutGenerator(devPreferences(), bookConfigProvider(), bookletPageLayoutGenerator(), bookSinglePageLayoutGenerator(), bookMultiplePageLayoutGenerator());
    }

    /**
     * The book configuration depends on the business unit, which is derived anew from the
     * Application and the utils interface on every call.
     */
    private BookConfigProvider bookConfigProvider() {
      return ProviderModule_Companion_ProvideBookConfigProvider$fullApp_liveUploadFactory.provideBookConfigProvider$fullApp_liveUpload(businessUnitType());
    }

    private BusinessUnitType businessUnitType() {
      return InjectorModule_ProvideBusinessUnit$CommonResources_uploadFactory.provideBusinessUnit$CommonResources_upload(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), InjectorModule_ProvideUtilsInterface$CommonResources_uploadFactory.provideUtilsInterface$CommonResources_upload());
    }

    private BuildFlags buildFlags() {
      return InjectorModule_ProvideBuildFlags$CommonResources_uploadFactory.provideBuildFlags$CommonResources_upload(applicationInjectorProvider.get());
    }

    private BookletPageLayoutGenerator bookletPageLayoutGenerator() {
      return new BookletPageLayoutGenerator(new BookLayoutProvider());
    }

    private BookSinglePageLayoutGenerator bookSinglePageLayoutGenerator() {
      return new BookSinglePageLayoutGenerator(new BookLayoutProvider());
    }

    private BookMultiplePageLayoutGenerator bookMultiplePageLayoutGenerator() {
      return new BookMultiplePageLayoutGenerator(new BookLayoutProvider());
    }

    /**
     * Client information combines the country and locale providers for the startup-condition use
     * case.
     */
    private AndroidClientInformationProvider androidClientInformationProvider() {
      return new AndroidClientInformationProvider(countryProvider(), localeProvider());
    }

    private CountryProvider countryProvider() {
      return ProviderModule_Companion_ProvideCountryProvider$fullApp_liveUploadFactory.provideCountryProvider$fullApp_liveUpload(applicationInjectorProvider.get());
    }

    private AppCountryProvider appCountryProvider() {
      return ProviderModule_Companion_ProvideAppCountryProvider$fullApp_liveUploadFactory.provideAppCountryProvider$fullApp_liveUpload(countryProvider());
    }

    private LocaleProvider localeProvider() {
      return ProviderModule_Companion_ProvideLocaleProvider$fullApp_liveUploadFactory.provideLocaleProvider$fullApp_liveUpload(applicationInjectorProvider.get());
    }

    /**
     * Local configuration source over the one cached DataStore, with a mapper chain that is built
     * fresh on each call.
     */
    private ConfigurationLocalDataSourceImpl configurationLocalDataSourceImpl() {
      return new ConfigurationLocalDataSourceImpl(provideConfigurationDataStore$data_releaseProvider.get(), clientConfigurationLocalMapper());
    }

    private ClientConfigurationLocalMapper clientConfigurationLocalMapper() {
      return new ClientConfigurationLocalMapper(configurationLocalMapper());
    }

    private ConfigurationLocalMapper configurationLocalMapper() {
      return new ConfigurationLocalMapper(new ConfigurationMessageLocalMapper());
    }

    /**
     * Remote configuration goes through obvibexService(), which rebuilds the client, the Retrofit
     * instance and the service every time this method runs.
     */
    private ConfigurationRemoteDataSourceImpl configurationRemoteDataSourceImpl() {
      return new ConfigurationRemoteDataSourceImpl(obvibexService(), configurationRemoteMapper());
    }

    private ConfigurationRemoteMapper configurationRemoteMapper() {
      return new ConfigurationRemoteMapper(configurationMessageRemoteMapper());
    }

    private ConfigurationMessageRemoteMapper configurationMessageRemoteMapper() {
      return new ConfigurationMessageRemoteMapper(new DynamicContentRemoteMapper());
    }

    private ObvibexService obvibexService() {
      return NetworkModule_ProvideObvibexService$data_releaseFactory.provideObvibexService$data_release(obvibexRetrofit());
    }

    /**
     * Retrofit for the Obvibex backend is built from the OkHttp client, a converter factory and a
     * base URL, all taken from static module factories.
     */
    private Retrofit obvibexRetrofit() {
      return NetworkModule_ProvideObvibexRetrofit$data_releaseFactory.provideObvibexRetrofit$data_release(obvibexOkHttpClient(), NetworkModule_ProvideConverterFactory$data_releaseFactory.provideConverterFactory$data_release(), ApiModule_ProvideBaseUrl$CommonResources_uploadFactory.provideBaseUrl$CommonResources_upload());
    }

    /**
     * The Obvibex client is derived from a base client plus the app-logger and user-agent
     * interceptors. The Google Photos client below starts from the same kind of base client but
     * adds the auth and API-key pieces instead.
     */
    private OkHttpClient obvibexOkHttpClient() {
      return NetworkModule_ProvideObvibexOkHttpClient$data_releaseFactory.provideObvibexOkHttpClient$data_release(baseOkHttpClient(), setOfInterceptor());
    }

    /**
     * The shared starting point for both network stacks. Because it is unscoped, each call creates
     * a new logging interceptor and asks the module for a new base client.
     */
    private OkHttpClient baseOkHttpClient() {
      return NetworkModule_ProvideOkHttpClient$data_releaseFactory.provideOkHttpClient$data_release(httpLoggingInterceptor());
    }

    private HttpLoggingInterceptor httpLoggingInterceptor() {
      return NetworkModule_ProvideLoggingInterceptor$data_releaseFactory.provideLoggingInterceptor$data_release(level());
    }

    /**
     * NetworkModule chooses the log level from the build configuration that ConfigurationModule
     * supplies.
     */
    private HttpLoggingInterceptor.Level level() {
      return NetworkModule_ProvideLoggingLevel$data_releaseFactory.provideLoggingLevel$data_release(ConfigurationModule_ProvideBuildConfigurationFactory.provideBuildConfiguration());
    }

    /**
     * App receives only the cached ApplicationInjector, which is the same instance handed to every
     * binding that reads applicationInjectorProvider.
     */
    private App injectApp2(App instance) {
      App_MembersInjector.injectAppInjector(instance, applicationInjectorProvider.get());
      return instance;
    }

    /**
     * Holds exactly two interceptors, the app logger and the user agent, both derived from the
     * ApplicationInjector. SetBuilder returns an unmodifiable set, and a set guarantees no order
     * between the two.
     */
    private Set<Interceptor> setOfInterceptor() {
      return SetBuilder.<Interceptor>newSetBuilder(2).add(provideAppLoggerInterceptor$CommonResources_upload()).add(provideUserAgentInterceptor$CommonResources_upload()).build();
    }

    /**
     * Creates eight DoubleCheck providers and builds nothing yet. Ids are keys into
     * SwitchingProvider.get, so the pairing of field and id decides what each field returns, not
     * the line order, as ids 7 and 6 here show.
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.applicationInjectorProvider = DoubleCheck.provider(new SwitchingProvider<ApplicationInjector>(singletonCImpl, 0));
      this.googleAuthTokenStoreProvider = DoubleCheck.provider(new SwitchingProvider<GoogleAuthTokenStore>(singletonCImpl, 1));
      this.autoFillPageCountHandlerProvider = DoubleCheck.provider(new SwitchingProvider<AutoFillPageCountHandler>(singletonCImpl, 2));
      this.autoFillPageLayoutGeneratorProvider = DoubleCheck.provider(new SwitchingProvider<AutoFillPageLayoutGenerator>(singletonCImpl, 3));
      this.provideContentResolver$fullApp_liveUploadProvider = DoubleCheck.provider(new SwitchingProvider<ContentResolver>(singletonCImpl, 4));
      this.provideConfigurationDataStore$data_releaseProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<ClientConfigurationLocal>>(singletonCImpl, 5));
      this.digitalPrintsProjectRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DigitalPrintsProjectRepository>(singletonCImpl, 7));
      this.provideEmptyProjectsCreator$roomForProducts_uploadProvider = DoubleCheck.provider(new SwitchingProvider<EmptyProjectsCreator>(singletonCImpl, 6));
    }

    @Override
    public void injectApp(App app) {
      // The injection entry for App, routed through injectApp2.
      injectApp2(app);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // No module contributes to this set, so it is always empty.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new builder, and the retained component it builds gets fresh
      // retained-scope objects.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Each call returns a new builder for a service component with this singleton as its only
      // parent.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * This interceptor and the user-agent one below are rebuilt from the injector every time
     * obvibexOkHttpClient runs.
     */
    private Interceptor provideAppLoggerInterceptor$CommonResources_upload() {
      return InjectorModule_ProvideAppLoggerInterceptor$CommonResources_uploadFactory.provideAppLoggerInterceptor$CommonResources_upload(applicationInjectorProvider.get());
    }

    private Interceptor provideUserAgentInterceptor$CommonResources_upload() {
      return InjectorModule_ProvideUserAgentInterceptor$CommonResources_uploadFactory.provideUserAgentInterceptor$CommonResources_upload(applicationInjectorProvider.get());
    }

    private OkHttpClient googlePhotosOkHttpClient() {
      // Takes a new base client plus three pieces built per call. The auth interceptor and the
      // authenticator each hold their own token data source over the shared store.
      return NetworkModule_ProvideGooglePhotosOkHttpClient$data_releaseFactory.provideGooglePhotosOkHttpClient$data_release(baseOkHttpClient(), googlePhotosAuthInterceptor(), googlePhotosApiInterceptor(), googlePhotosAuthenticator());
    }

    private Retrofit googlePhotosRetrofit() {
      // Unlike obvibexRetrofit, no base URL from ApiModule is passed in; only the client and the
      // converter factory are.
      return NetworkModule_ProvideGooglePhotosRetrofit$data_releaseFactory.provideGooglePhotosRetrofit$data_release(googlePhotosOkHttpClient(), NetworkModule_ProvideConverterFactory$data_releaseFactory.provideConverterFactory$data_release());
    }

    /**
     * Every caller (albums, media items, the paged factory and photo download) triggers a full
     * rebuild of this client chain.
     */
    private GooglePhotosService googlePhotosService() {
      return NetworkModule_ProvideGooglePhotosService$data_releaseFactory.provideGooglePhotosService$data_release(googlePhotosRetrofit());
    }

    private PhotosMediaItemPagedDataSourceImpl.Factory photosMediaItemPagedDataSourceImplFactory() {
      return new PhotosMediaItemPagedDataSourceImpl.Factory(googlePhotosService(), mediaItemMapper());
    }

    /**
     * Each call builds a MediaItemMapper with a new metadata mapper, date formatter and timestamp
     * parser.
     */
    private MediaItemMapper mediaItemMapper() {
      return new MediaItemMapper(new MediaMetadataMapper(), new AndroidDateFormatter(), new AndroidTimestampParser());
    }

    private PhotosAlbumsDataSourceImpl photosAlbumsDataSourceImpl() {
      return new PhotosAlbumsDataSourceImpl(googlePhotosService(), new AlbumMapper());
    }

    private PhotosMediaItemDataSourceImpl photosMediaItemDataSourceImpl() {
      return new PhotosMediaItemDataSourceImpl(googlePhotosService(), mediaItemMapper());
    }

    private AndroidFileProvider androidFileProvider() {
      // Only photoDataStoreImpl calls this; the provider receives AppModule's dispatcher.
      return new AndroidFileProvider(AppModule_ProvideDispatcher$fullApp_liveUploadFactory.provideDispatcher$fullApp_liveUpload());
    }

    private PhotoDataStoreImpl photoDataStoreImpl() {
      return new PhotoDataStoreImpl(googlePhotosService(), androidFileProvider());
    }

    private UiDispatchers uiDispatchers() {
      return InjectorModule_ProvideUiDispatchers$CommonResources_uploadFactory.provideUiDispatchers$CommonResources_upload(applicationInjectorProvider.get());
    }

    /**
     * CheckoutModule builds the helper from the application Context, and only CheckoutViewModel
     * asks for it.
     */
    private UploadServiceHelper uploadServiceHelper() {
      return CheckoutModule_ProvideUploadServiceHelper$fullApp_liveUploadFactory.provideUploadServiceHelper$fullApp_liveUpload(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * The methods from here down to finishProvider mostly pass the cached ApplicationInjector to a
     * module factory. Whether those factories return shared objects is decided in the modules, not
     * here.
     */
    private ObvibexApi obvibexApi() {
      return InjectorModule_ProvideObvibexApi$CommonResources_uploadFactory.provideObvibexApi$CommonResources_upload(applicationInjectorProvider.get());
    }

    private AppTracker appTracker() {
      return TrackerModule_ProvideAppTrackerFactory.provideAppTracker(applicationInjectorProvider.get());
    }

    private ProductsApi productsApi() {
      return InjectorModule_ProvideProductsApi$CommonResources_uploadFactory.provideProductsApi$CommonResources_upload(applicationInjectorProvider.get());
    }

    private ProductRepository productRepository() {
      return AppInjectorModule_Companion_ProvideProductRepository$fullApp_liveUploadFactory.provideProductRepository$fullApp_liveUpload(applicationInjectorProvider.get());
    }

    private ProductCatalogProvider productCatalogProvider() {
      return ProviderModule_Companion_ProvideProductCatalogProvider$fullApp_liveUploadFactory.provideProductCatalogProvider$fullApp_liveUpload(applicationInjectorProvider.get());
    }

    /**
     * Product id conversion needs the book config, which itself comes from the business unit, and
     * the calendars provider from ProviderModule.
     */
    private ProductIdConverter productIdConverter() {
      return ProviderModule_Companion_ProvideProductIdConverter$fullApp_liveUploadFactory.provideProductIdConverter$fullApp_liveUpload(bookConfigProvider(), ProviderModule_Companion_ProvideAllCalendarsProvider$fullApp_liveUploadFactory.provideAllCalendarsProvider$fullApp_liveUpload());
    }

    private ProductPriceFormatter productPriceFormatter() {
      return InjectorModule_ProvideProductPriceFormatter$CommonResources_uploadFactory.provideProductPriceFormatter$CommonResources_upload(applicationInjectorProvider.get());
    }

    private WebLinkProvider webLinkProvider() {
      return AppInjectorModule_Companion_ProvideWebLinkProvider$fullApp_liveUploadFactory.provideWebLinkProvider$fullApp_liveUpload(applicationInjectorProvider.get());
    }

    private NewsRepository newsRepository() {
      return AppInjectorModule_Companion_ProvideNewsRepository$fullApp_liveUploadFactory.provideNewsRepository$fullApp_liveUpload(applicationInjectorProvider.get());
    }

    private PriceFormatter priceFormatter() {
      return InjectorModule_ProvidePriceFormatter$CommonResources_uploadFactory.providePriceFormatter$CommonResources_upload(applicationInjectorProvider.get());
    }

    private ImageRepository imageRepository() {
      // The image repository, the project database and the DAO are each requested from their
      // module with the application Context on every call.
      return RepositoryModule_ProvideImageRepositoryFactory.provideImageRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private ProjectDatabase projectDatabase() {
      return DatabaseModule_ProvideProjectDatabaseFactory.provideProjectDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private DigitalPrintsProjectDao digitalPrintsProjectDao() {
      // The DAO comes from whatever database the module returns on this call.
      return DatabaseModule_ProvideDigitalPrintsDaoFactory.provideDigitalPrintsDao(projectDatabase());
    }

    private MetaProjectRepository metaProjectRepository() {
      return AppInjectorModule_Companion_ProvideMetaProjectRepository$fullApp_liveUploadFactory.provideMetaProjectRepository$fullApp_liveUpload(applicationInjectorProvider.get());
    }

    /**
     * Builds a new checker pair on each call. Its users are the viewmodel-package ProductViewModel
     * and the EmptyProjectsCreator.
     */
    private UserImageResolutionChecker userImageResolutionChecker() {
      return new UserImageResolutionChecker(new ImageResolutionChecker());
    }

    private AppCenterSdk appCenterSdk() {
      return InjectorModule_ProvideAppCenterSdk$CommonResources_uploadFactory.provideAppCenterSdk$CommonResources_upload(applicationInjectorProvider.get());
    }

    private UserPreferences.Database databasePreferences() {
      // These database-related preferences are nested in UserPreferences, and StartupViewModel is
      // their only user here.
      return PreferencesModule_ProvideDatabasePreferences$CommonResources_uploadFactory.provideDatabasePreferences$CommonResources_upload(applicationInjectorProvider.get());
    }

    private CountryController countryController() {
      return AppInjectorModule_Companion_ProvideCountryController$fullApp_liveUploadFactory.provideCountryController$fullApp_liveUpload(applicationInjectorProvider.get());
    }

    private UserPreferences userPreferences() {
      return PreferencesModule_ProvideUserPreferences$CommonResources_uploadFactory.provideUserPreferences$CommonResources_upload(applicationInjectorProvider.get());
    }

    private DaoSession daoSession() {
      return AppInjectorModule_Companion_ProvideDaoSession$fullApp_liveUploadFactory.provideDaoSession$fullApp_liveUpload(applicationInjectorProvider.get());
    }

    private FinishProvider finishProvider() {
      return ProviderModule_Companion_ProvideFinishProvider$fullApp_liveUploadFactory.provideFinishProvider$fullApp_liveUpload(applicationInjectorProvider.get());
    }

    /**
     * Constructs the eight cached app-wide objects. Every one of its providers sits behind
     * DoubleCheck, so each case runs at most once per component.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.obvibex.photoservice.di.ApplicationInjector 
          // Built from the Application. Everything derived from the injector relies on this being
          // the cached instance.
          return (T) new ApplicationInjector(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 1: // com.obvibex.photoservice.data.store.GoogleAuthTokenStore 
          return (T) new GoogleAuthTokenStore();

          case 2: // com.obvibex.photoservice.book.autofill.business.AutoFillPageCountHandler 
          // Gets a dev-preferences instance resolved at this provider's first request.
          return (T) new AutoFillPageCountHandler(singletonCImpl.devPreferences());

          case 3: // com.obvibex.photoservice.book.autofill.business.AutoFillPageLayoutGenerator 
          // Built once, with its own AutoFillStateHandler and the full book page layout generator
          // tree.
          return (T) new AutoFillPageLayoutGenerator(singletonCImpl.autoFillStateHandler(), singletonCImpl.bookPageLayoutGenerator());

          case 4: // android.content.ContentResolver 
          return (T) AppModule_ProvideContentResolver$fullApp_liveUploadFactory.provideContentResolver$fullApp_liveUpload(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // androidx.datastore.core.DataStore<com.obvibex.photoservice.data.entity.local.ClientConfigurationLocal> 
          // Pairs the application Context with a new ClientConfigurationLocalSerializer. Since
          // this case runs once, one serializer serves the DataStore for its whole life.
          return (T) DataStoreModule_ProvideConfigurationDataStore$data_releaseFactory.provideConfigurationDataStore$data_release(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), new ClientConfigurationLocalSerializer());

          case 6: // com.obvibex.photoservice.editor.EmptyProjectsCreator 
          // The only case whose code calls another provider field directly. It pulls the
          // DigitalPrintsProjectRepository (id 7), plus repositories, a resolution checker and
          // wall-decoration page definitions.
          return (T) ProjectsModule_ProvideEmptyProjectsCreator$roomForProducts_uploadFactory.provideEmptyProjectsCreator$roomForProducts_upload(singletonCImpl.metaProjectRepository(), singletonCImpl.imageRepository(), singletonCImpl.userImageResolutionChecker(), singletonCImpl.digitalPrintsProjectRepositoryProvider.get(), ProjectsModule_ProvideWallDecorationPageDefinitions$roomForProducts_uploadFactory.provideWallDecorationPageDefinitions$roomForProducts_upload());

          case 7: // com.obvibex.photoservice.db.DigitalPrintsProjectRepository 
          // The repository wraps a DAO obtained through projectDatabase() when this case runs.
          return (T) new DigitalPrintsProjectRepository(singletonCImpl.digitalPrintsProjectDao());

          // Thrown only for an id outside 0 to 7.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
