/*
 * Provides BookLayoutProvider objects. Because there are no constructor arguments, create()
 * returns a single shared factory kept in InstanceHolder, and each get() constructs a new
 * BookLayoutProvider.
 */
package com.obvibex.photoservice.editor.books;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookLayoutProvider_Factory implements Factory<BookLayoutProvider> {
  @Override
  public BookLayoutProvider get() {
    // Two get() calls return two distinct BookLayoutProvider objects.
    return newInstance();
  }

  public static BookLayoutProvider_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static BookLayoutProvider newInstance() {
    return new BookLayoutProvider();
  }

  public static final class InstanceHolder {
    /**
     * This is built once, during the holder's class initialisation, which the JVM runs only once
     * even when several threads reach it at the same time.
     */
    private static final BookLayoutProvider_Factory INSTANCE = new BookLayoutProvider_Factory();

    private InstanceHolder() {}

    public static BookLayoutProvider_Factory getInstance() {
      return INSTANCE;
    }
  }
}
