package unnamed

/**
 * Records the screen's opening on a fresh launch, not on a recreation.
 */
public class ScreenPresenter(
    effectManager: EffectManager,
    screenView: ScreenView,
    private val analyticManager: AnalyticManager,
    private val initialization: Boolean
) {

    public fun onShown() {
        if (initialization) {
            analyticManager.recordScreenView()
        }
    }
}
