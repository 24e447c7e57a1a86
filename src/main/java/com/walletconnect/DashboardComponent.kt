package com.walletconnect

/** DashboardFragment's component: the app's tracker, and the view models RootViewModelFactory builds. */
class DashboardComponent(private val parent: AppComponent) {
    fun inject(fragment: DashboardFragment) {
        fragment.tracker = parent.trackerProvider.get()
        fragment.viewModelFactory = AppActivityViewModelFactory(OnboardingViewModelFactory(parent).createViewModel())
    }
}

fun AppComponent.dashboardComponent() = DashboardComponent(this)
