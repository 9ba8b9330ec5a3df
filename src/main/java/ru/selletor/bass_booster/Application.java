/*
 * Lazily builds three managers, each from an initializer given this application, and creates each
 * one on the first call to its getter. At startup it puts a chained handler in front of the
 * previous default uncaught-exception handler. It then initializes the request manager and
 * registers one receiver for Bluetooth adapter connection and state changes and headset plug
 * events. Startup tasks run last.
 */
package ru.selletor.bass_booster;

import android.content.IntentFilter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import unnamed.EffectManager;
import unnamed.RequestManager;
import unnamed.StartupTasks;
import unnamed.StorageManager;

public final class Application extends android.app.Application {
    /**
     * Kotlin reflection references for the three delegated properties, filled once in the static
     * block below.
     */
    static final KProperty[] propertyReferences;
    /**
     * LazyKt.lazy defaults to synchronized mode, so each initializer runs at most once even if
     * several threads ask at the same moment.
     */
    private final Lazy effectManager = LazyKt.lazy(new EffectManagerInitializer(this));
    private final Lazy requestManager = LazyKt.lazy(new RequestManagerInitializer(this));
    private final Lazy storageManager = LazyKt.lazy(new StorageManagerInitializer(this));

    // Property references of the lazily delegated managers
    static {
        // The slot order follows the fields: 0 is effect, 1 is request, 2 is storage.
        KProperty[] references = new KProperty[3];
        PropertyReference1Impl effectManagerReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Application.class), "effectManager",
                "getEffectManager()Lru/sample_dev/bass_booster/manager/EffectManager;");
        // The return value is ignored; the same reference object that was passed in is stored in
        // the array.
        Reflection.property1(effectManagerReference);
        references[0] = effectManagerReference;
        PropertyReference1Impl requestManagerReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Application.class), "requestManager",
                "getRequestManager()Lru/sample_dev/bass_booster/manager/RequestManager;");
        Reflection.property1(requestManagerReference);
        references[1] = requestManagerReference;
        PropertyReference1Impl storageManagerReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Application.class), "storageManager",
                "getStorageManager()Lru/sample_dev/bass_booster/manager/StorageManager;");
        Reflection.property1(storageManagerReference);
        references[2] = storageManagerReference;
        propertyReferences = references;
    }

    public final EffectManager getEffectManager() {
        // The first call runs EffectManagerInitializer, and every later call returns that cached
        // instance.
        return (EffectManager) this.effectManager.getValue();
    }

    public final RequestManager getRequestManager() {
        return (RequestManager) this.requestManager.getValue();
    }

    /**
     * Static accessor where the caller supplies the application; passing null throws a
     * NullPointerException when the field is read.
     */
    public static final StorageManager storageManagerOf(Application application) {
        return (StorageManager) application.storageManager.getValue();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Captured before it is replaced so the chained handler can forward to it; this can be
        // null if no default handler was set.
        Thread.UncaughtExceptionHandler defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Installed before the remaining setup so that uncaught exceptions thrown later in startup
        // also reach it.
        Thread.setDefaultUncaughtExceptionHandler(new ChainedExceptionHandler(defaultExceptionHandler));
        // Forces the request manager to be created now rather than on first use.
        getRequestManager().initialize();
        Receiver receiver = new Receiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
        intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        // One receiver serves all three actions; the filter matches an intent carrying any one of
        // them.
        registerReceiver(receiver, intentFilter);
        // Runs only after the handler, request manager and receiver are in place.
        StartupTasks.run(this);
    }
}
