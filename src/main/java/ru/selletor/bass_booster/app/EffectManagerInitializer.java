package ru.selletor.bass_booster.app;

import kotlin.jvm.functions.Function0;

import unnamed.EffectManager;

/**
 * Makes the application's EffectManager on its first use.
 */
final class EffectManagerInitializer
  implements Function0<EffectManager> {

  private final Application application;

  EffectManagerInitializer(final Application application) {
    this.application = application;
  }

  @Override
  public EffectManager invoke() {
    return new EffectManager(application);
  }
}
