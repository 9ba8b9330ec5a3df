package ru.selletor.bass_booster.app;

import kotlin.jvm.functions.Function0;

import unnamed.RequestManager;

/**
 * Makes the application's RequestManager on its first use.
 */
final class RequestManagerInitializer
  implements Function0<RequestManager> {

  static final RequestManagerInitializer INSTANCE = new RequestManagerInitializer();

  @Override
  public RequestManager invoke() {
    return new RequestManager();
  }
}
