/*
 * Installs DataStoreModule into the SingletonComponent, which is where the singleton-scoped
 * configuration DataStore binding is resolved.
 */
package com.obvibex.photoservice.data.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
    includes = DataStoreModule.class
)
@InstallIn(
    {SingletonComponent.class}
)
@OriginatingElement(
    topLevelClass = DataStoreModule.class
)
public final class HiltWrapper_DataStoreModule {
}
