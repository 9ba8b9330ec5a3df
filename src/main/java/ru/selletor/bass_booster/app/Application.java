/*
 * Android application class that creates its four managers lazily on first access and keeps one
 * instance of each for the life of the process. At start-up it reads the saved settings to switch
 * analytics on or off. It then registers a broadcast receiver for Bluetooth connection, Bluetooth
 * adapter state and wired headset plug events, and finally runs Initializer. Other code reaches
 * the managers through the instance getters or the static accessors that take an Application.
 */
package ru.selletor.bass_booster.app;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.media.AudioManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import ru.selletor.bass_booster.app.receiver.Receiver;

import unnamed.AnalyticManager;
import unnamed.EffectManager;
import unnamed.Initializer;
import unnamed.RequestManager;
import unnamed.StorageManager;

public final class Application
  extends android.app.Application {

  /**
   * Each Lazy builds its manager on the first getValue call and returns that same instance
   * afterwards; the initializers given this receive the application itself.
   */
  private final Lazy<AnalyticManager> analyticManager = LazyKt.lazy(new AnalyticManagerInitializer(this));
  private final Lazy<EffectManager> effectManager = LazyKt.lazy(new EffectManagerInitializer(this));
  /**
   * The request manager's initializer is a shared singleton and gets no reference to the
   * application.
   */
  private final Lazy<RequestManager> requestManager = LazyKt.lazy(RequestManagerInitializer.INSTANCE);
  private final Lazy<StorageManager> storageManager = LazyKt.lazy(new StorageManagerInitializer(this));

  // Property references of the lazily created managers.
  static final KProperty[] properties;

  static {
    // References are stored in field order: analytic at 0, effect at 1, request at 2, storage at
    // 3.
    final KProperty[] array = new KProperty[4];

    final PropertyReference1Impl analytic = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Application.class), "analyticManager", "getAnalyticManager()Lru/selletor/bass_booster/manager/AnalyticManager;");
    Reflection.property1(analytic);
    array[0] = analytic;

    final PropertyReference1Impl effect = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Application.class), "effectManager", "getEffectManager()Lru/selletor/bass_booster/manager/EffectManager;");
    Reflection.property1(effect);
    array[1] = effect;

    final PropertyReference1Impl request = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Application.class), "requestManager", "getRequestManager()Lru/selletor/bass_booster/manager/RequestManager;");
    Reflection.property1(request);
    array[2] = request;

    final PropertyReference1Impl storage = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Application.class), "storageManager", "getStorageManager()Lru/selletor/bass_booster/manager/StorageManager;");
    Reflection.property1(storage);
    array[3] = storage;

    properties = array;
  }

  public final AnalyticManager getAnalyticManager() {
    return analyticManager.getValue();
  }

  public final EffectManager getEffectManager() {
    return effectManager.getValue();
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Reading the settings here creates the storage manager first, so analytics is already enabled
    // or disabled before the receiver and Initializer run.
    if (getStorageManager().getSettings().isAnalyticsEnabled()) {
      getAnalyticManager().enable();
    } else {
      getAnalyticManager().disable();
    }

    final Receiver receiver = new Receiver();

    final IntentFilter filter = new IntentFilter();
    filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
    filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
    filter.addAction(AudioManager.ACTION_HEADSET_PLUG);

    registerReceiver(receiver, filter);

    // Runs last, after analytics and the receiver are set up.
    Initializer.initialize(this);
  }

  private StorageManager getStorageManager() {
    return storageManager.getValue();
  }

  static public final RequestManager getRequestManager(Application application) {
    return application.requestManager.getValue();
  }

  /**
   * Gives code outside the class access to the storage manager, whose instance getter is private.
   */
  static public final StorageManager storageManagerOf(Application application) {
    return application.storageManager.getValue();
  }
}
