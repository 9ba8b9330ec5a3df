package ru.selletor.bass_booster

import unnamed.ScreenPresenter

/**
 * Hands on the Activity's presenter.
 */
public class Activity_PresenterFactory(private val activity: Activity) : () -> ScreenPresenter {

    override fun invoke(): ScreenPresenter = Activity.getScreenPresenter(activity)
}
