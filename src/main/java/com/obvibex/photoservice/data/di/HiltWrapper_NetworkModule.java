/*
 * Installs NetworkModule into the SingletonComponent, so the OkHttp, Retrofit and service bindings
 * in this package resolve from that component.
 */
package com.obvibex.photoservice.data.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
    includes = NetworkModule.class
)
@InstallIn(
    {SingletonComponent.class}
)
@OriginatingElement(
    topLevelClass = NetworkModule.class
)
public final class HiltWrapper_NetworkModule {
}
