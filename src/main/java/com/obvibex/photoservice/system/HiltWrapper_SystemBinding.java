/*
 * Adds the bindings declared in SystemBinding to Hilt's SingletonComponent by including that
 * module. OriginatingElement links this wrapper back to SystemBinding.
 */
package com.obvibex.photoservice.system;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
  includes = SystemBinding.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
  topLevelClass = SystemBinding.class
)
public final class HiltWrapper_SystemBinding {
}
