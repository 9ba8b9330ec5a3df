package unnamed

import android.view.View

/**
 * Tells the screen's presenter when the screen is shown.
 */
public class ScreenView(scope: Lazy<ScreenPresenter>, view: View) {

    init {
        // Runs once the view is attached to the shown window.
        view.post { scope.value.onShown() }
    }
}
