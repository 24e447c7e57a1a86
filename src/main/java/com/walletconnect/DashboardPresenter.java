/*
 * View model holding the dashboard repository and a live-data value that starts out as the
 * onboarding configuration, built on the router-based base class.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;

public final class DashboardPresenter extends BaseViewModel {
    public final DashboardRepository dashboardRepository;
    public final MutableLiveData onboardingPresenter;

    public DashboardPresenter(Router router, DashboardRepository dashboardRepository, OnboardingConfiguration onboardingConfiguration) {
        super(router);
        // Kotlin null checks reject a null router, repository or configuration before any field is
        // stored.
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(dashboardRepository, "dashboardRepository");
        Intrinsics.checkNotNullParameter(onboardingConfiguration, "onboardingConfiguration");
        this.dashboardRepository = dashboardRepository;
        this.onboardingPresenter = new MutableLiveData<>(onboardingConfiguration);
    }
}
