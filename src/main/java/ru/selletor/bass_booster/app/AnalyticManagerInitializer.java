package ru.selletor.bass_booster.app;

import kotlin.jvm.functions.Function0;

import unnamed.AnalyticManager;

/**
 * Makes the application's AnalyticManager on its first use.
 */
final class AnalyticManagerInitializer
  implements Function0<AnalyticManager> {

  private final Application application;

  AnalyticManagerInitializer(final Application application) {
    this.application = application;
  }

  @Override
  public AnalyticManager invoke() {
    return new AnalyticManager(application);
  }
}
