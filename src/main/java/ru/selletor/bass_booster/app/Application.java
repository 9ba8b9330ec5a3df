package ru.selletor.bass_booster.app;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.media.AudioManager;

import ru.selletor.bass_booster.app.receiver.Receiver;

import unnamed.AnalyticManager;
import unnamed.EffectManager;
import unnamed.Initializer;
import unnamed.LazyFactory;
import unnamed.LazyValue;
import unnamed.Property;
import unnamed.PropertyReference;
import unnamed.Reflections;
import unnamed.RequestManager;
import unnamed.StorageManager;

/**
 * Application subclass holding the app-wide managers. Each one is built on first access, not at
 * process start.
 */
public final class Application
  extends android.app.Application {

  private final LazyValue analyticManager = LazyFactory.create(new a(this));
  private final LazyValue effectManager = LazyFactory.create(new b(this));
  private final LazyValue requestManager = LazyFactory.create(c.a);
  private final LazyValue storageManager = LazyFactory.create(new d(this));

  // Property references of the lazily created managers.
  static final Property[] properties;

  static {
    // Array order follows the field declaration order: analytic, effect, request, storage.
    final Property[] array = new Property[4];

    // Each reference pairs the property name with its getter's JVM signature.
    final PropertyReference analytic = new PropertyReference(Reflections.kotlinClass(Application.class), "analyticManager", "getAnalyticManager()Lru/selletor/bass_booster/manager/AnalyticManager;");
    Reflections.property(analytic);
    array[0] = analytic;

    final PropertyReference effect = new PropertyReference(Reflections.kotlinClass(Application.class), "effectManager", "getEffectManager()Lru/selletor/bass_booster/manager/EffectManager;");
    Reflections.property(effect);
    array[1] = effect;

    final PropertyReference request = new PropertyReference(Reflections.kotlinClass(Application.class), "requestManager", "getRequestManager()Lru/selletor/bass_booster/manager/RequestManager;");
    Reflections.property(request);
    array[2] = request;

    final PropertyReference storage = new PropertyReference(Reflections.kotlinClass(Application.class), "storageManager", "getStorageManager()Lru/selletor/bass_booster/manager/StorageManager;");
    Reflections.property(storage);
    array[3] = storage;

    properties = array;
  }

  public final AnalyticManager getAnalyticManager2() {
    return (AnalyticManager) analyticManager.getValue();
  }

  public final EffectManager getEffectManager2() {
    return (EffectManager) effectManager.getValue();
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Reading the setting creates the storage manager first. Analytics is then switched on or off
    // before the receiver and initializer run.
    if (getStorageManager().getSettings().isAnalyticsEnabled()) {
      getAnalyticManager2().enable();
    } else {
      getAnalyticManager2().disable();
    }

    // One receiver handles Bluetooth connection changes, Bluetooth adapter state changes and wired
    // headset plug events. This class never unregisters it.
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
    return (StorageManager) storageManager.getValue();
  }

  /**
   * These static accessors give other code the request manager and the otherwise private storage
   * manager. Either call creates its manager on first use.
   */
  static public final RequestManager getRequestManager(Application $this) {
    return (RequestManager) $this.requestManager.getValue();
  }

  static public final StorageManager storageManagerOf(Application $this) {
    return (StorageManager) $this.storageManager.getValue();
  }
}
