package unnamed

/**
 * Makes the screen's scope: it asks the factory for the presenter on first use, and keeps it.
 */
public object ScopeFactory {

    public fun create(presenterFactory: () -> ScreenPresenter): Lazy<ScreenPresenter> =
        lazy(presenterFactory)
}
