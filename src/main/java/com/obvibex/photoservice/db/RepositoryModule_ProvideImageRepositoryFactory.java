/*
 * A Dagger factory that supplies the `ImageRepository`. It reads the application context from its
 * provider on each `get` and passes it to `RepositoryModule.INSTANCE.provideImageRepository`. The
 * result is checked for null before it is returned.
 */
package com.obvibex.photoservice.db;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class RepositoryModule_ProvideImageRepositoryFactory implements Factory<ImageRepository> {
    // Asked for a context on every `get`; the factory does not cache the context.
    private final Provider<Context> contextProvider;

    public RepositoryModule_ProvideImageRepositoryFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public ImageRepository get() {
        // Each call goes through the module method again. Whether the same repository comes back
        // each time depends on that method, not on this factory.
        return provideImageRepository(this.contextProvider.get());
    }

    public static RepositoryModule_ProvideImageRepositoryFactory create(Provider<Context> provider) {
        return new RepositoryModule_ProvideImageRepositoryFactory(provider);
    }

    public static ImageRepository provideImageRepository(Context context) {
        // `checkNotNullFromProvides` throws a NullPointerException if the module returns null, so
        // callers never receive null from this factory.
        return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideImageRepository(context));
    }
}
