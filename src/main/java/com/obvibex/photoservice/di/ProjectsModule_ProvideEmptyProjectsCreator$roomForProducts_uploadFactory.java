/*
 * Supplies the EmptyProjectsCreator that ProjectsModule assembles from five collaborators, as a
 * Dagger Factory. The constructor or create() stores one provider per collaborator; get() resolves
 * all five and passes them, in a fixed order, to the static provide method, which calls the module
 * singleton and rejects a null result. The scope metadata names javax.inject.Singleton, yet this
 * class keeps no instance itself.
 */
package com.obvibex.photoservice.di;

import com.obvibex.photoservice.db.DigitalPrintsProjectRepository;
import com.obvibex.photoservice.db.ImageRepository;
import com.obvibex.photoservice.db.MetaProjectRepository;
import com.obvibex.photoservice.editor.EmptyProjectsCreator;
import com.obvibex.photoservice.providers.UserImageResolutionChecker;
import com.obvibex.photoservice.providers.definitions.WallDecorationPageDefinitions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the Singleton scope for the binding; nothing in this factory reads it, and get() still
 * calls the module on each use.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ProjectsModule_ProvideEmptyProjectsCreator$roomForProducts_uploadFactory
    implements Factory<EmptyProjectsCreator> {
  private final Provider<MetaProjectRepository> metaProjectRepositoryProvider;

  private final Provider<ImageRepository> imageRepositoryProvider;

  private final Provider<UserImageResolutionChecker> userImageResolutionCheckerProvider;

  private final Provider<DigitalPrintsProjectRepository> digitalPrintsProjectRepositoryProvider;

  private final Provider<WallDecorationPageDefinitions> wallDecorationPageDefinitionsProvider;

  /**
   * Providers are only stored here, not queried, so building the factory creates none of the
   * repositories; a null provider shows up only when get() dereferences it.
   */
  public ProjectsModule_ProvideEmptyProjectsCreator$roomForProducts_uploadFactory(
      Provider<MetaProjectRepository> metaProjectRepositoryProvider,
      Provider<ImageRepository> imageRepositoryProvider,
      Provider<UserImageResolutionChecker> userImageResolutionCheckerProvider,
      Provider<DigitalPrintsProjectRepository> digitalPrintsProjectRepositoryProvider,
      Provider<WallDecorationPageDefinitions> wallDecorationPageDefinitionsProvider) {
    this.metaProjectRepositoryProvider = metaProjectRepositoryProvider;
    this.imageRepositoryProvider = imageRepositoryProvider;
    this.userImageResolutionCheckerProvider = userImageResolutionCheckerProvider;
    this.digitalPrintsProjectRepositoryProvider = digitalPrintsProjectRepositoryProvider;
    this.wallDecorationPageDefinitionsProvider = wallDecorationPageDefinitionsProvider;
  }

  @Override
  public EmptyProjectsCreator get() {
    // Java evaluates these arguments left to right, so the meta project repository is resolved
    // first and the page definitions last; if one provider throws, those after it are not called.
    return provideEmptyProjectsCreator$roomForProducts_upload(
        metaProjectRepositoryProvider.get(),
        imageRepositoryProvider.get(),
        userImageResolutionCheckerProvider.get(),
        digitalPrintsProjectRepositoryProvider.get(),
        wallDecorationPageDefinitionsProvider.get());
  }

  /**
   * Static entry point equal to the constructor, letting callers build the factory without naming
   * it in a new expression.
   */
  public static ProjectsModule_ProvideEmptyProjectsCreator$roomForProducts_uploadFactory create(
      Provider<MetaProjectRepository> metaProjectRepositoryProvider,
      Provider<ImageRepository> imageRepositoryProvider,
      Provider<UserImageResolutionChecker> userImageResolutionCheckerProvider,
      Provider<DigitalPrintsProjectRepository> digitalPrintsProjectRepositoryProvider,
      Provider<WallDecorationPageDefinitions> wallDecorationPageDefinitionsProvider) {
    return new ProjectsModule_ProvideEmptyProjectsCreator$roomForProducts_uploadFactory(
        metaProjectRepositoryProvider,
        imageRepositoryProvider,
        userImageResolutionCheckerProvider,
        digitalPrintsProjectRepositoryProvider,
        wallDecorationPageDefinitionsProvider);
  }

  /**
   * Static path for callers that already hold the five collaborators; NullPointerException follows
   * if ProjectsModule returns null.
   */
  public static EmptyProjectsCreator provideEmptyProjectsCreator$roomForProducts_upload(
      MetaProjectRepository metaProjectRepository,
      ImageRepository imageRepository,
      UserImageResolutionChecker userImageResolutionChecker,
      DigitalPrintsProjectRepository digitalPrintsProjectRepository,
      WallDecorationPageDefinitions wallDecorationPageDefinitions) {
    return Preconditions.checkNotNullFromProvides(
        ProjectsModule.INSTANCE.provideEmptyProjectsCreator$roomForProducts_upload(
            metaProjectRepository,
            imageRepository,
            userImageResolutionChecker,
            digitalPrintsProjectRepository,
            wallDecorationPageDefinitions));
  }
}
