package com.walletconnect;

import java.util.List;

public final class WalletConnectViewModel extends BaseViewModel {
    public final Router router;
    public final WalletConnectRepository walletConnectRepository;
    public final WalletRepository walletRepository;
    public final WalletScreens walletScreens;
    public final LiveValue<List<SectionItems>> mutableSessions;
    public final LiveValue sessions;

    public WalletConnectViewModel(Router router, WalletConnectRepository walletConnectRepository,
                                  WalletRepository walletRepository, WalletScreens walletScreens) {
        super(router);
        this.router = router;
        this.walletConnectRepository = walletConnectRepository;
        this.walletRepository = walletRepository;
        this.walletScreens = walletScreens;
        mutableSessions = new LiveValue<>();
        // sessions is the same object as mutableSessions, so anything posted to mutableSessions is
        // exactly what readers of sessions observe.
        sessions = mutableSessions;
    }
}
