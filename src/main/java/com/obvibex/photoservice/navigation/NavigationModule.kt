/*
 * Hilt module that supplies Navigator in the singleton component by returning whatever
 * Navigator.getInstance() yields.
 */
package com.obvibex.photoservice.navigation

import com.obvibex.photoservice.controller.Navigator
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object NavigationModule {
    @Provides
    fun provideNavigator(): Navigator {
        return Navigator.getInstance()
    }
}
