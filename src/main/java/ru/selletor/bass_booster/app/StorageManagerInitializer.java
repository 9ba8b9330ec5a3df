package ru.selletor.bass_booster.app;

import kotlin.jvm.functions.Function0;

import unnamed.StorageManager;

/**
 * Makes the application's StorageManager on its first use.
 */
final class StorageManagerInitializer
  implements Function0<StorageManager> {

  private final Application application;

  StorageManagerInitializer(final Application application) {
    this.application = application;
  }

  @Override
  public StorageManager invoke() {
    return new StorageManager(application);
  }
}
