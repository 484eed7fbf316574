/*
 * Pulls AppInjectorModule into Hilt's SingletonComponent by inclusion; this class has no members
 * of its own.
 */
package com.obvibex.photoservice.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
    includes = AppInjectorModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = AppInjectorModule.class
)
public final class HiltWrapper_AppInjectorModule {
}
