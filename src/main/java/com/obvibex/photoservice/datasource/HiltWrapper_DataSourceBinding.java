/*
 * Hilt module with no members that installs the DataSourceBinding module into the
 * activity-retained component, making its bindings available there.
 */
package com.obvibex.photoservice.datasource;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@Module(
    includes = DataSourceBinding.class
)
@InstallIn(ActivityRetainedComponent.class)
@OriginatingElement(
    topLevelClass = DataSourceBinding.class
)
public final class HiltWrapper_DataSourceBinding {
}
