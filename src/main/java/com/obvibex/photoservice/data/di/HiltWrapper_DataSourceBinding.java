/*
 * Installs the DataSourceBinding module into the SingletonComponent, so its bindings live in the
 * application-wide component with singleton scope.
 */
package com.obvibex.photoservice.data.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
    includes = DataSourceBinding.class
)
@InstallIn(
    {SingletonComponent.class}
)
@OriginatingElement(
    topLevelClass = DataSourceBinding.class
)
public final class HiltWrapper_DataSourceBinding {
}
