/*
 * Hilt module in the singleton component that binds each Android implementation to its domain
 * interface, so code that injects DateFormatter or TimestampParser receives these classes.
 */
package com.obvibex.photoservice.system

import com.obvibex.photoservice.domain.DateFormatter
import com.obvibex.photoservice.domain.TimestampParser
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal abstract class SystemBinding {

    @Binds internal abstract fun bindDateFormatter(formatter: AndroidDateFormatter): DateFormatter

    @Binds internal abstract fun bindTimestampParser(parser: AndroidTimestampParser): TimestampParser
}
