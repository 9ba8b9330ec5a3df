package unnamed

import android.content.Context

/**
 * The stored settings, kept in SharedPreferences, so they come back after a restart.
 */
public class Settings(context: Context) {

    private val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    // True unless stored false.
    public val isAnalyticsEnabled: Boolean
        get() = preferences.getBoolean("analytics_enabled", true)

    public var analyticsEvents: String
        get() = preferences.getString("analytics_events", "")!!
        set(value) = preferences.edit().putString("analytics_events", value).apply()

    public var isEnabled: Boolean
        get() = preferences.getBoolean("enabled", true)
        set(value) = preferences.edit().putBoolean("enabled", value).apply()

    public var isSpeakersEnabled: Boolean
        get() = preferences.getBoolean("speakers_enabled", false)
        set(value) = preferences.edit().putBoolean("speakers_enabled", value).apply()

    public fun isEffectEnabled(effect: String): Boolean =
        preferences.getBoolean(effect + "_enabled", false)

    public fun setEffectEnabled(effect: String, enabled: Boolean) {
        preferences.edit().putBoolean(effect + "_enabled", enabled).apply()
    }

    public fun getStrength(effect: String): Int = preferences.getInt(effect + "_strength", 0)

    public fun setStrength(effect: String, strength: Int) {
        preferences.edit().putInt(effect + "_strength", strength).apply()
    }
}
