package unnamed

import android.content.Context

/**
 * Holds the app's one Settings.
 */
public class StorageManager(context: Context) {

    public val settings: Settings = Settings(context)
}
