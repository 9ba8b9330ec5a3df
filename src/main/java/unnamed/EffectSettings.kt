package unnamed

/**
 * One effect's on/off and strength (0 to 1000), stored and applied at once.
 */
public class EffectSettings(
    private val effectManager: EffectManager,
    private val settings: Settings,
    private val effect: String
) {

    public var isEnabled: Boolean
        get() = settings.isEffectEnabled(effect)
        set(value) {
            settings.setEffectEnabled(effect, value)
            effectManager.apply()
        }

    public var strength: Int
        get() = settings.getStrength(effect)
        set(value) {
            settings.setStrength(effect, value)
            effectManager.apply()
        }
}
