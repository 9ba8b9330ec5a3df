/*
 * Runs a foreground service that keeps an ongoing, minimum-importance notification showing, which
 * opens Activity when tapped. Callers use start and stop, and onCreate answers start by calling
 * startForeground. On 8.0 and above, onCreate creates the channel and then posts the same
 * notification id 1 again directly and once more through a posted runnable, each post replacing
 * the last. onDestroy removes that runnable if it has not yet run.
 */
package ru.selletor.bass_booster.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import ru.selletor.bass_booster.Activity;
import ru.selletor.bass_booster.R;

public final class CustomService extends Service {
    private static final String CHANNEL_ID = "ru.selletor.bass_booster.channel_id";

    /**
     * Bound to the looper of the creating thread, the main thread for a service, so notifyRunnable
     * runs there.
     */
    private final Handler handler = new Handler();
    private final Runnable notifyRunnable = this::showNotification;
    private NotificationManager notificationManager;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Must be set before createNotificationChannel or showNotification run, since both use it.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            // After startForegroundService, startForeground must be called within the system's
            // time limit. Id 1 is reused by showNotification, so later posts replace this
            // notification instead of adding one.
            startForeground(1, buildNotification(new Notification.Builder(this, CHANNEL_ID)));
            showNotification();
            // The runnable does not reschedule itself, so this adds exactly one more post at the
            // end of the main queue.
            handler.post(notifyRunnable);
        } else {
            // Before 8.0 there are no channels, so the builder's own minimum priority takes the
            // place of channel importance.
            startForeground(1, buildNotification(new Notification.Builder(this)
                    .setPriority(Notification.PRIORITY_MIN)));
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The system will not recreate the service after killing it, so start must be called
        // again.
        return START_NOT_STICKY;
    }

    @Override
    public final void onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Keeps the pending runnable from posting a notification after the service is gone.
            handler.removeCallbacks(notifyRunnable);
        }
        super.onDestroy();
    }

    private Notification buildNotification(Notification.Builder builder) {
        Resources resources = getResources();
        String contentText;
        String contentTitle;

        // API 24 and above get the _24 strings, and lower levels get the _21 strings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentText = resources.getString(R.string.notifications_subtitle_24);
            contentTitle = resources.getString(R.string.notifications_title_24);
        } else {
            contentText = resources.getString(R.string.notifications_subtitle_21);
            contentTitle = resources.getString(R.string.notifications_title_21);
        }

        builder.setContentText(contentText)
                .setContentTitle(contentTitle);

        int color = resources.getColor(R.color.lime);
        // Tapping opens Activity, and setAutoCancel(false) keeps the notification after the tap.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this,
                Activity.class), 0);

        return builder
                .setAutoCancel(false)
                .setColor(color)
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_notification)
                .build();
    }

    private void showNotification() {
        // Creating a channel whose id already exists leaves its importance unchanged, so this only
        // makes sure the channel exists before the post.
        createNotificationChannel();

        // This two-argument builder needs API 26, so this method is only reached from the 8.0+
        // branch and its runnable.
        Notification.Builder builder = new Notification.Builder(this, CHANNEL_ID);
        Notification notification = buildNotification(builder);
        notificationManager.notify(1, notification);
    }

    private void createNotificationChannel() {
        String name = getString(R.string.notifications);

        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name,
                NotificationManager.IMPORTANCE_MIN);
        notificationChannel.setShowBadge(false);

        notificationManager.createNotificationChannel(notificationChannel);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CustomService.class);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From 8.0, this call obliges onCreate to call startForeground.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, CustomService.class));
    }
}
