package com.walletconnect;

import java.util.List;

import fenbenia.digital.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WalletConnectViewModel extends BaseViewModel {
    public final Router router;
    public final WalletConnectRepository walletConnectRepository;
    public final WalletRepository walletRepository;
    public final WalletScreens walletScreens;
    public final MutableLiveState<List<SectionItems>> mutableSessions;
    public final MutableLiveState<List<SectionItems>> sessions;
    /** The browser's connected sites, listed under the wallet their provider's pages are given. */
    public final ConfigProvider dAppRepository;
    public final SelectedWalletRepository selectedWalletRepository;

    public WalletConnectViewModel(Router router, WalletConnectRepository walletConnectRepository,
                                  WalletRepository walletRepository, WalletScreens walletScreens, ConfigProvider dAppRepository, SelectedWalletRepository selectedWalletRepository) {
        super(router);
        this.router = router;
        this.walletConnectRepository = walletConnectRepository;
        this.walletRepository = walletRepository;
        this.walletScreens = walletScreens;
        this.dAppRepository = dAppRepository;
        this.selectedWalletRepository = selectedWalletRepository;
        mutableSessions = new MutableLiveState<>();
        // sessions is the same object as mutableSessions, so anything posted to mutableSessions is
        // exactly what readers of sessions observe.
        sessions = mutableSessions;
    }

    /** The connections, listed anew (the screen's onResume). */
    public void connectionsList() {
        launchTracked(null, c -> FormatConnectionsListCoroutineKt.formatList(this, c));
    }

    /** Remove all: a Cancel/Disconnect dialog whose Disconnect disconnects every connection. */
    public void disconnectAll() {
        showDialog(new DialogParams(0, R.string.WalletConnections_RemoveAllConnections_Title, null, R.string.WalletConnections_RemoveAllConnections_Text, null, R.string.ButtonTitle_Cancel, R.string.ButtonTitle_Disconnect, 0, null, 916), new DisconnectAllCallback(this));
    }

    /** Hands the listed connections to the block; nothing before they are listed. */
    public void withStateData(Function1<? super List<SectionItems>, Unit> block) {
        List<SectionItems> value = mutableSessions.getValue();
        if (value != null) block.invoke(value);
    }

    /** A connection the disconnect sheet confirmed: its session ends (a browser site's connection is removed), then the list is listed anew. */
    public void disableDApp(String topic, boolean isSession) {
        if (!isSession) {
            launchTracked(null, c -> FormatConnectionsListCoroutineKt.removeSite(this, topic, c));
            return;
        }
        walletConnectRepository.disconnect(topic, () -> {
            launchTracked(null, c -> new DisableDAppCoroutine(this).invoke(c));
            return Unit.INSTANCE;
        }, null);
    }
}
