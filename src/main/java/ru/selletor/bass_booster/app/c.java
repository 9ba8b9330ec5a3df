package ru.selletor.bass_booster.app;

import kotlin.jvm.functions.Function0;

import unnamed.RequestManager;

/**
 * Makes the application's RequestManager on its first use.
 */
final class c
  implements Function0<RequestManager> {

  static final c a = new c();

  @Override
  public RequestManager invoke() {
    return new RequestManager();
  }
}
