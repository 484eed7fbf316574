/*
 * Declares the tree of injection containers, one per Android lifetime, and which injectors and
 * modules each container carries. SingletonC is the root. A parent becomes a parent by listing a
 * child's builder module among its modules, which gives Singleton → ActivityRetained → Activity →
 * Fragment → ViewWithFragment, with View under Activity, ViewModel under ActivityRetained, and
 * Service under Singleton. A child sees every binding of its ancestors but not the reverse, so a
 * binding must sit at or above each component that asks for it. Runtime managers reach each
 * child's builder through entry-point interfaces on the parent class.
 */
package com.obvibex.photoservice;

import com.obvibex.libs.core.controller.activity.AObvibexActivity_GeneratedInjector;
import com.obvibex.libs.core.controller.activity.AObvibexBaseActivity_GeneratedInjector;
import com.obvibex.libs.core.controller.activity.ImageSelectionActivity_GeneratedInjector;
import com.obvibex.libs.core.di.ImageGooglePhotosOnboardingModule;
import com.obvibex.libs.core.view.fragment.ImageGooglePhotosOnboardingFragment_GeneratedInjector;
import com.obvibex.libs.core.view.viewmodel.ImageGooglePhotosOnboardingViewModel_HiltModules;
import com.obvibex.libs.core.view.viewmodel.ImageSelectionViewModel_HiltModules;
import com.obvibex.photoservice.activity.CommonActivity_GeneratedInjector;
import com.obvibex.photoservice.book.BookAutoFillFragment_GeneratedInjector;
import com.obvibex.photoservice.book.BookEditorPreviewFragment_GeneratedInjector;
import com.obvibex.photoservice.book.autofill.ui.AutoFillViewModel_HiltModules;
import com.obvibex.photoservice.checkout.CheckoutActivity_GeneratedInjector;
import com.obvibex.photoservice.checkout.CheckoutAddressFragment_GeneratedInjector;
import com.obvibex.photoservice.checkout.CheckoutModule;
import com.obvibex.photoservice.checkout.CheckoutPaymentFragment_GeneratedInjector;
import com.obvibex.photoservice.checkout.CheckoutSummaryFragment_GeneratedInjector;
import com.obvibex.photoservice.checkout.CheckoutViewModel_HiltModules;
import com.obvibex.photoservice.configuration.ConfigurationModule;
import com.obvibex.photoservice.configurator.ProductConfiguratorFragment_GeneratedInjector;
import com.obvibex.photoservice.configurator.ProductInfoFragment_GeneratedInjector;
import com.obvibex.photoservice.data.di.HiltWrapper_DataStoreModule;
import com.obvibex.photoservice.data.di.HiltWrapper_NetworkModule;
import com.obvibex.photoservice.datasource.HiltWrapper_DataSourceBinding;
import com.obvibex.photoservice.db.DatabaseModule;
import com.obvibex.photoservice.db.RepositoryModule;
import com.obvibex.photoservice.di.AppModule;
import com.obvibex.photoservice.di.GoogleSignInClientModule;
import com.obvibex.photoservice.di.GsonModule;
import com.obvibex.photoservice.di.HiltWrapper_ApiModule;
import com.obvibex.photoservice.di.HiltWrapper_AppInjectorModule;
import com.obvibex.photoservice.di.HiltWrapper_ProvidersBinding;
import com.obvibex.photoservice.di.InjectorModule;
import com.obvibex.photoservice.di.PreferencesModule;
import com.obvibex.photoservice.di.ProjectsModule;
import com.obvibex.photoservice.directpostcard.DirectPostcardAddressFragment_GeneratedInjector;
import com.obvibex.photoservice.directpostcard.DirectPostcardAddressViewModel_HiltModules;
import com.obvibex.photoservice.directpostcard.DirectPostcardEditorFragment_GeneratedInjector;
import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ImagesBottomSheetFragment_GeneratedInjector;
import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ImagesBottomSheetViewModel_HiltModules;
import com.obvibex.photoservice.editor.digitalprints.OverviewFragment_GeneratedInjector;
import com.obvibex.photoservice.editor.tabs.BackTextTabFragment_GeneratedInjector;
import com.obvibex.photoservice.editor.tabs.FormatTabFragment_GeneratedInjector;
import com.obvibex.photoservice.editor.tabs.SizeTabFragment_GeneratedInjector;
import com.obvibex.photoservice.editor.tabs.options.OptionsTabFragment_GeneratedInjector;
import com.obvibex.photoservice.editor.ui.EditorActivity_GeneratedInjector;
import com.obvibex.photoservice.editor.ui.EditorViewModel_HiltModules;
import com.obvibex.photoservice.imagepicker.ImagePickerFragment_GeneratedInjector;
import com.obvibex.photoservice.imagepicker.ImagePickerViewModel_HiltModules;
import com.obvibex.photoservice.imagepicker.googlephotos.GooglePhotosBucketsFragment_GeneratedInjector;
import com.obvibex.photoservice.imagepicker.googlephotos.GooglePhotosBucketsModule;
import com.obvibex.photoservice.imagepicker.googlephotos.GooglePhotosBucketsViewModel_HiltModules;
import com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.di.CuratedMomentsModule;
import com.obvibex.photoservice.imagepicker.thumbnails.LocalThumbnailsFragment_GeneratedInjector;
import com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotosThumbnailModule;
import com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotosThumbnailsFragment_GeneratedInjector;
import com.obvibex.photoservice.imagepicker.thumbnails.googlephotos.GooglePhotosThumbnailsViewModel_HiltModules;
import com.obvibex.photoservice.logger.LoggerModule;
import com.obvibex.photoservice.navigation.NavigationModule;
import com.obvibex.photoservice.providers.ProviderModule;
import com.obvibex.photoservice.shoppingcart.ShoppingCartFragment_GeneratedInjector;
import com.obvibex.photoservice.startupcondition.StartupConditionActivity_GeneratedInjector;
import com.obvibex.photoservice.startupcondition.StartupConditionViewModel_HiltModules;
import com.obvibex.photoservice.store.ObvibexStoreActivity_GeneratedInjector;
import com.obvibex.photoservice.store.ObvibexStoreModule;
import com.obvibex.photoservice.store.ObvibexStoreViewModel_HiltModules;
import com.obvibex.photoservice.store.StartupViewModel_HiltModules;
import com.obvibex.photoservice.store.shoppingcart.ShoppingCartViewModel_HiltModules;
import com.obvibex.photoservice.system.HiltWrapper_SystemBinding;
import com.obvibex.photoservice.tracking.TrackerModule;
import com.obvibex.photoservice.ui.base.BaseActivity_GeneratedInjector;
import com.obvibex.photoservice.ui.configurator.ProductViewModel_HiltModules;
import com.obvibex.photoservice.ui.countryselection.CountrySelectionFragment_GeneratedInjector;
import com.obvibex.photoservice.ui.countryselection.CountrySelectionViewModel_HiltModules;
import com.obvibex.photoservice.ui.settings.AboutActivity_GeneratedInjector;
import com.obvibex.photoservice.upload.UploadFragment_GeneratedInjector;
import com.obvibex.photoservice.upselling.ui.UpsellingFragment_GeneratedInjector;
import com.obvibex.photoservice.upselling.ui.UpsellingViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import java.util.Set;

import javax.inject.Singleton;

/**
 * Only a holder for the nested component and module types; the private constructor keeps it from
 * being instantiated.
 */
public final class App_HiltComponents {
  private App_HiltComponents() {
  }

  @ViewScoped
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Concrete builder that ViewWithFragmentCBuilderModule binds to the library's abstract
     * ViewWithFragmentComponentBuilder.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
    /**
     * Callers that know only the abstract builder type receive this concrete Builder; the view
     * component manager fetches it through FragmentC's ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @FragmentScoped
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements ImageGooglePhotosOnboardingFragment_GeneratedInjector,
      BaseFragment_GeneratedInjector, BookAutoFillFragment_GeneratedInjector,
      BookEditorPreviewFragment_GeneratedInjector, CheckoutAddressFragment_GeneratedInjector,
      CheckoutPaymentFragment_GeneratedInjector, CheckoutSummaryFragment_GeneratedInjector,
      ProductConfiguratorFragment_GeneratedInjector, ProductInfoFragment_GeneratedInjector,
      DirectPostcardAddressFragment_GeneratedInjector, DirectPostcardEditorFragment_GeneratedInjector,
      ImagesBottomSheetFragment_GeneratedInjector, OverviewFragment_GeneratedInjector,
      BackTextTabFragment_GeneratedInjector, FormatTabFragment_GeneratedInjector,
      SizeTabFragment_GeneratedInjector, OptionsTabFragment_GeneratedInjector,
      ImagePickerFragment_GeneratedInjector, GooglePhotosBucketsFragment_GeneratedInjector,
      LocalThumbnailsFragment_GeneratedInjector, GooglePhotosThumbnailsFragment_GeneratedInjector,
      ShoppingCartFragment_GeneratedInjector, com.obvibex.photoservice.ui.base.BaseFragment_GeneratedInjector,
      CountrySelectionFragment_GeneratedInjector, UploadFragment_GeneratedInjector,
      UpsellingFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Obtained from ActivityC's FragmentComponentBuilderEntryPoint; the fragment instance is bound
     * into it before build.
     */
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installed in ActivityC, so fragments see activity-scoped bindings and every binding above
   * them.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
    /**
     * Maps the abstract FragmentComponentBuilder to FragmentC.Builder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @ViewScoped
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Installed in ActivityC next to FragmentCBuilderModule, which makes ViewC a sibling of
   * FragmentC.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  @DisableInstallInCheck
  public interface ViewCBuilderModule {
    /**
     * Maps ViewComponentBuilder to ViewC.Builder for ActivityC's ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @ViewModelScoped
  @Subcomponent(
      modules = {
          AutoFillViewModel_HiltModules.BindsModule.class,
          CheckoutViewModel_HiltModules.BindsModule.class,
          CountrySelectionViewModel_HiltModules.BindsModule.class,
          DirectPostcardAddressViewModel_HiltModules.BindsModule.class,
          EditorViewModel_HiltModules.BindsModule.class,
          GooglePhotosBucketsViewModel_HiltModules.BindsModule.class,
          GooglePhotosThumbnailsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          ObvibexStoreViewModel_HiltModules.BindsModule.class,
          ImageGooglePhotosOnboardingViewModel_HiltModules.BindsModule.class,
          ImagePickerViewModel_HiltModules.BindsModule.class,
          ImageSelectionViewModel_HiltModules.BindsModule.class,
          ImagesBottomSheetViewModel_HiltModules.BindsModule.class,
          ProductViewModel_HiltModules.BindsModule.class,
          com.obvibex.photoservice.viewmodel.ProductViewModel_HiltModules.BindsModule.class,
          ShoppingCartViewModel_HiltModules.BindsModule.class,
          StartupConditionViewModel_HiltModules.BindsModule.class,
          StartupViewModel_HiltModules.BindsModule.class,
          UpsellingViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Receives the view model's SavedStateHandle before build, which lets view model constructors
    // ask for one.
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installed in ActivityRetainedC rather than ActivityC. View models outlive configuration
   * changes, so they must not reach bindings tied to one activity instance.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
    /**
     * Maps ViewModelComponentBuilder to ViewModelC.Builder, which ActivityC re-exposes through
     * getViewModelComponentBuilder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @ActivityScoped
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements AObvibexActivity_GeneratedInjector,
      AObvibexBaseActivity_GeneratedInjector, ImageSelectionActivity_GeneratedInjector,
      CommonActivity_GeneratedInjector, CheckoutActivity_GeneratedInjector, EditorActivity_GeneratedInjector,
      StartupConditionActivity_GeneratedInjector, ObvibexStoreActivity_GeneratedInjector,
      BaseActivity_GeneratedInjector, AboutActivity_GeneratedInjector, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Built from ActivityRetainedC's ActivityComponentBuilderEntryPoint after the activity
    // instance is bound into it.
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }

    // Returns the class-name keys gathered from every KeyModule in the parent ActivityRetainedC.
    // The factory checks a requested class against this set, and a class whose key is absent goes
    // to the default factory instead.
    @Override
    @HiltViewModelMap.KeySet
    public abstract Set<String> getViewModelKeys();

    // Exposes the parent's ViewModelC builder so that each new view model starts a fresh
    // ViewModelC.
    @Override
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();
  }

  /**
   * Installed in ActivityRetainedC, so an activity recreated after a rotation gets a new ActivityC
   * under the same retained parent.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  @DisableInstallInCheck
  public interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @ActivityRetainedScoped
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AutoFillViewModel_HiltModules.KeyModule.class,
          CheckoutViewModel_HiltModules.KeyModule.class,
          CountrySelectionViewModel_HiltModules.KeyModule.class,
          CuratedMomentsModule.class,
          DirectPostcardAddressViewModel_HiltModules.KeyModule.class,
          EditorViewModel_HiltModules.KeyModule.class,
          GooglePhotosBucketsModule.class,
          GooglePhotosBucketsViewModel_HiltModules.KeyModule.class,
          GooglePhotosThumbnailModule.class,
          GooglePhotosThumbnailsViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_DataSourceBinding.class,
          ObvibexStoreModule.class,
          ObvibexStoreViewModel_HiltModules.KeyModule.class,
          ImageGooglePhotosOnboardingModule.class,
          ImageGooglePhotosOnboardingViewModel_HiltModules.KeyModule.class,
          ImagePickerViewModel_HiltModules.KeyModule.class,
          ImageSelectionViewModel_HiltModules.KeyModule.class,
          ImagesBottomSheetViewModel_HiltModules.KeyModule.class,
          ProductViewModel_HiltModules.KeyModule.class,
          com.obvibex.photoservice.viewmodel.ProductViewModel_HiltModules.KeyModule.class,
          ShoppingCartViewModel_HiltModules.KeyModule.class,
          StartupConditionViewModel_HiltModules.KeyModule.class,
          StartupViewModel_HiltModules.KeyModule.class,
          UpsellingViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Obtained through SingletonC's ActivityRetainedComponentBuilderEntryPoint.
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Installed in SingletonC, which places the retained component directly under the root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @ServiceScoped
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Installed in SingletonC, which makes ServiceC a sibling of ActivityRetainedC and ties it to no
   * activity.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Singleton
  @Component(
      modules = {
          AppModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          CheckoutModule.class,
          ConfigurationModule.class,
          DatabaseModule.class,
          GoogleSignInClientModule.class,
          GsonModule.class,
          HiltWrapper_ApiModule.class,
          HiltWrapper_AppInjectorModule.class,
          com.obvibex.photoservice.data.di.HiltWrapper_DataSourceBinding.class,
          HiltWrapper_DataStoreModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_NetworkModule.class,
          HiltWrapper_ProvidersBinding.class,
          HiltWrapper_SystemBinding.class,
          InjectorModule.class,
          LoggerModule.class,
          NavigationModule.class,
          PreferencesModule.class,
          ProjectsModule.class,
          ProviderModule.class,
          RepositoryModule.class,
          TrackerModule.class
      }
  )
  public abstract static class SingletonC implements App_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }
}
