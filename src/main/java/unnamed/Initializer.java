package unnamed;

import android.content.Intent;
import android.os.Build;

import ru.selletor.bass_booster.app.Application;
import ru.selletor.bass_booster.app.service.NotificationService;

/**
 * The application's last step at start: applies the stored effects, starts the notification and
 * schedules the analytics job.
 */
public final class Initializer {

  public static void initialize(final Application application) {
    application.getEffectManager().reset();

    final Intent intent = new Intent(application, NotificationService.class);
    // On API 26+ the service must call startForeground soon after, which it does in onCreate.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      application.startForegroundService(intent);
    } else {
      application.startService(intent);
    }

    ServiceScheduler.schedule(application);
  }
}
