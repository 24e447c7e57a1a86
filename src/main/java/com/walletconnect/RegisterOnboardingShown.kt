/*
 * Suspending action that records, through the presenter's dashboard repository, that onboarding
 * was shown.
 */
package com.walletconnect

class RegisterOnboardingShown(private val viewModel: DashboardPresenter) {
    suspend operator fun invoke() {
        viewModel.dashboardRepository.markOnboardingShown()
    }
}
