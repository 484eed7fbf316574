/*
 * Supplies MediaItemMapper instances built from three collaborators: a MediaMetadataMapper, a
 * DateFormatter and a TimestampParser, each held as its own provider. On every get the three
 * providers are queried and a new MediaItemMapper is constructed, so the factory keeps no instance
 * of its own. newInstance skips the providers when the dependencies are already in hand.
 */
package com.obvibex.photoservice.data.mapper.remote;

import com.obvibex.photoservice.domain.DateFormatter;
import com.obvibex.photoservice.domain.TimestampParser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaItemMapper_Factory implements Factory<MediaItemMapper> {
  private final Provider<MediaMetadataMapper> mediaMetadataMapperProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<TimestampParser> timestampParserProvider;

  public MediaItemMapper_Factory(Provider<MediaMetadataMapper> mediaMetadataMapperProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<TimestampParser> timestampParserProvider) {
    this.mediaMetadataMapperProvider = mediaMetadataMapperProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.timestampParserProvider = timestampParserProvider;
  }

  @Override
  public MediaItemMapper get() {
    // Java evaluates arguments left to right, so the providers are asked in the order metadata
    // mapper, date formatter, timestamp parser; an exception from one stops the later ones from
    // being called.
    return newInstance(mediaMetadataMapperProvider.get(), dateFormatterProvider.get(), timestampParserProvider.get());
  }

  public static MediaItemMapper_Factory create(
      Provider<MediaMetadataMapper> mediaMetadataMapperProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<TimestampParser> timestampParserProvider) {
    return new MediaItemMapper_Factory(mediaMetadataMapperProvider, dateFormatterProvider, timestampParserProvider);
  }

  public static MediaItemMapper newInstance(MediaMetadataMapper mediaMetadataMapper,
      DateFormatter dateFormatter, TimestampParser timestampParser) {
    return new MediaItemMapper(mediaMetadataMapper, dateFormatter, timestampParser);
  }
}
