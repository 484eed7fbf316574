/*
 * Includes ProvidersBinding so that its bindings become part of Hilt's SingletonComponent; this
 * class declares nothing itself.
 */
package com.obvibex.photoservice.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
    includes = ProvidersBinding.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = ProvidersBinding.class
)
public final class HiltWrapper_ProvidersBinding {
}
