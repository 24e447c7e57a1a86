package com.walletconnect;

public final class AfterInitLambda extends Lambda implements Function1 {
    public final DashboardFragment owner;

    public AfterInitLambda(DashboardFragment dashboardFragment) {
        super(1);
        this.owner = dashboardFragment;
    }

    @Override // com.walletconnect.Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Unit2) obj, "it");
        DashboardViewModel stateViewModel = this.owner.getStateViewModel();
        stateViewModel.launchTracked(null, new UpdateAllDataContinuation(stateViewModel, null));
        return Unit2.INSTANCE;
    }
}
