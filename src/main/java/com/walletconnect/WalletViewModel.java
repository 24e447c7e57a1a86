/*
 * Maps WalletConnect events to screens, connect calls and dialogs, and exposes wallet, tab, dialog
 * and navigation state to the UI. The constructor starts four tracked coroutines that receive this
 * object. handleEvent dispatches on the event's type: it either calls connectWallet or builds one
 * screen through browserScreens and pushes it through router. Each state holder comes in a pair: a
 * mutable field written here and a second field that references the same object for observers.
 * isAwaitingResult is shared with the connect callbacks, which clear it and post a single
 * navigation event.
 */
package com.walletconnect;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;

import fenbenia.digital.data.dto.browser.SignScreenTypeEnum;
import fenbenia.digital.data.dto.walletConnect.WalletConnectSessionRequestDto;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WalletViewModel extends BaseViewModel {

    public final Router router;

    public final BrowserScreens browserScreens;

    public final BrowserRepository browserRepository;

    public final WalletConnectRepository walletConnectRepository;

    public final WalletRepository walletRepository;

    public final MutableLiveState<TotalWalletModel> mutableSelectedWallet = new MutableLiveState<>();

    /**
     * Same object as mutableSelectedWallet, with a raw type, so observers of either field see the
     * same values.
     */
    public final MutableLiveState selectedWallet = mutableSelectedWallet;

    public final SelectedWalletRepository selectedWalletRepository;

    /**
     * Integer holder, exposed as the same object through selectedTab.
     */
    public final MutableLiveState<Integer> mutableSelectedTab = new MutableLiveState<>();

    public final MutableLiveState selectedTab = mutableSelectedTab;

    /**
     * Holder for a bottom sheet to show. dialog below refers to the same object, as navigation
     * does for mutableNavigation.
     */
    public final SingleLiveEvent<com.google.android.material.bottomsheet.BottomSheetDialogFragment> mutableDialog = new SingleLiveEvent<>();

    public final SingleLiveEvent dialog = mutableDialog;

    public final SingleLiveEvent<Unit> mutableNavigation = new SingleLiveEvent<>();

    public final SingleLiveEvent navigation = mutableNavigation;

    /**
     * Both connectWallet callbacks in handleEvent read this flag. When it is true, they reset it
     * to false and post Unit to mutableNavigation, so each true value leads to at most one
     * navigation post.
     */
    public boolean isAwaitingResult;

    /**
     * Keyed by string. It starts empty, and no method in this class reads or writes it.
     */
    public final HashMap<String, WalletConnectSessionRequestDto> sessionRequests = new HashMap<>();

    /**
     * Passed as the dApp URL to every screen handleEvent builds, except the token request screen.
     * It stays empty until something assigns it.
     */
    public String dappUrl = "";

    /**
     * Starts as an empty list; no method in this class reads or replaces it.
     */
    public List<TotalWalletModel> wallets = kotlin.collections.CollectionsKt.emptyList();

    /**
     * ViewModel made to process WalletConnect requests
     */
    public WalletViewModel(Router router, WalletConnectRepository walletConnectRepository, BrowserScreens browserScreens, SelectedWalletRepository selectedWalletRepository, BrowserRepository browserRepository, WalletRepository walletRepository) {
        super(router);
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(walletConnectRepository, "walletConnectRepository");
        Intrinsics.checkNotNullParameter(browserScreens, "browserScreens");
        Intrinsics.checkNotNullParameter(selectedWalletRepository, "selectedWalletRepository");
        Intrinsics.checkNotNullParameter(browserRepository, "browserRepository");
        Intrinsics.checkNotNullParameter(walletRepository, "walletRepository");
        // The launches below come after every field assignment, so the coroutines, which receive
        // this object, find each repository already set.
        this.router = router;
        this.walletConnectRepository = walletConnectRepository;
        this.browserScreens = browserScreens;
        this.selectedWalletRepository = selectedWalletRepository;
        this.browserRepository = browserRepository;
        this.walletRepository = walletRepository;
        // Launch order: wallet subscription, current wallets, WalletConnect events, then session
        // requests.
        launchTracked(null, c -> new WalletSubscriptionCoroutine(this).invoke(c));
        launchTracked(null, c -> SubscribeCurrentWalletsKt.subscribeCurrentWallets(this, c));
        launchTracked(null, c -> SubscribeWalletConnectEventsKt.subscribeWalletConnectEvents(this, c));
        launchTracked(null, c -> new SessionRequestCoroutine(this).invoke(c));
    }

    /**
     * Processes [WalletConnectEvent]
     */
    public void handleEvent(WalletConnectEvent event, final String sessionName, final TotalWalletModel wallet) {
        // str stays empty everywhere except the WebNotification branch, which returns. So in the
        // TransferRequest branch it serves as the empty fallback for null data.
        String str = "";
        com.github.terrakok.cicerone.androidx.FragmentScreen screen;
        // Connects using the notification's JSON, or empty text when it is null, and returns
        // without navigating.
        if (event instanceof WalletConnectEvent.WebNotification) {
            WalletConnectRepository walletConnectRepository = this.walletConnectRepository;
            String str2 = ((WalletConnectEvent.WebNotification) event).json;

            // Runs when connectWallet invokes it. It clears the waiting flag and posts one
            // navigation event, but only if the flag was set.
            final class PendingResetCallback extends Lambda implements Function0 {

                public PendingResetCallback() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    if (WalletViewModel.this.isAwaitingResult) {
                        WalletViewModel.this.isAwaitingResult = false;
                        WalletViewModel.this.mutableNavigation.postValue(Unit.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
            }

            if (str2 != null) {
                str = str2;
            }
            walletConnectRepository.connectWallet(str, sessionName, new PendingResetCallback());
            return;
        } else if (event instanceof WalletConnectEvent.AddChainRequest) {
            BrowserScreens browserScreens = this.browserScreens;
            String requestIdString = ((WalletConnectEvent.AddChainRequest) event).requestId.toString();
            // Guards the toString result. The same check repeats in each branch that turns a
            // request id into text.
            Intrinsics.checkNotNullExpressionValue(requestIdString, "eventResult.requestId.toString()");
            screen = browserScreens.createConfirmRequest(requestIdString, "ethereum", WalletConnectMappers.toNetwork(((WalletConnectEvent.AddChainRequest) event).newNetwork), dappUrl, sessionName);
        } else if (event instanceof WalletConnectEvent.WatchAssetRequest) {
            // WatchAssetRequest, NetworkSwitch, NetworkRequest, SignRequest, TransferRequest and
            // TransferWithId all need a wallet. When wallet is null, they return without opening a
            // screen.
            if (wallet == null) {
                return;
            }
            BrowserScreens browserScreens2 = browserScreens;
            Transaction2 asset = WalletConnectMappers.toAsset(((WalletConnectEvent.WatchAssetRequest) event).asset);
            String requestIdString2 = ((WalletConnectEvent.WatchAssetRequest) event).requestId.toString();
            Intrinsics.checkNotNullExpressionValue(requestIdString2, "eventResult.requestId.toString()");
            screen = browserScreens2.createAddChainRequest(asset, requestIdString2, "ethereum", dappUrl, sessionName, wallet);
        } else if (event instanceof WalletConnectEvent.RequestById) {
            // Passes the BigInteger id unchanged, with the flag true, where most branches pass its
            // string form.
            BigInteger requestId = ((WalletConnectEvent.RequestById) event).requestId;
            screen = browserScreens.createTokenRequest(requestId, "ethereum", true, sessionName);
        } else if (event instanceof WalletConnectEvent.ConnectionInfo) {
            WalletConnectEvent.ConnectionInfo connectionInfo = (WalletConnectEvent.ConnectionInfo) event;
            String str3 = connectionInfo.address;
            // A null address ends handling with no connect call and no dialog.
            if (str3 == null) {
                return;
            }
            WalletConnectRepository walletConnectRepository2 = walletConnectRepository;

            // Behaves the same as the callback declared in the WebNotification branch.
            final class PendingResetErrorCallback extends Lambda implements Function0 {

                public PendingResetErrorCallback() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    if (WalletViewModel.this.isAwaitingResult) {
                        WalletViewModel.this.isAwaitingResult = false;
                        WalletViewModel.this.mutableNavigation.postValue(Unit.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
            }
            walletConnectRepository2.connectWallet(str3, sessionName, new PendingResetErrorCallback());
            // Passes the event's chainId and requestCode, together with the OK string resource,
            // into DialogParams. The dialog is requested once connectWallet returns.
            showDialog(new DialogParams(0, connectionInfo.chainId, null, connectionInfo.requestCode, null, 0, fenbenia.digital.R.string.Dialog_Button_Ok, 0, null, 948), null);
            return;
        } else if (event instanceof WalletConnectEvent.NetworkSwitch) {
            if (wallet == null) {
                return;
            }
            BrowserScreens browserScreens3 = browserScreens;
            WalletConnectEvent.NetworkSwitch networkSwitch = (WalletConnectEvent.NetworkSwitch) event;
            screen = browserScreens3.createSwitchNetwork(networkSwitch.chainName, "ethereum", networkSwitch.network, dappUrl, networkSwitch.switchAllowed, sessionName, wallet);
        } else if (event instanceof WalletConnectEvent.NetworkRequest) {
            if (wallet == null) {
                return;
            }
            BrowserScreens browserScreens4 = browserScreens;
            WalletConnectEvent.NetworkRequest networkRequest = (WalletConnectEvent.NetworkRequest) event;
            screen = browserScreens4.createPermissionRequest(networkRequest.network, networkRequest.requestId, "ethereum", dappUrl, sessionName, wallet);
        } else if (event instanceof WalletConnectEvent.SignRequest) {
            if (wallet == null) {
                return;
            }
            BrowserScreens browserScreens5 = browserScreens;
            WalletConnectEvent.SignRequest signRequest = (WalletConnectEvent.SignRequest) event;
            String str4 = signRequest.data;
            String requestIdString3 = signRequest.requestId.toString();
            Intrinsics.checkNotNullExpressionValue(requestIdString3, "eventResult.requestId.toString()");
            Integer num = signRequest.chainId;
            String str5 = dappUrl;
            SignScreenTypeEnum screenType = signRequest.screenType;
            List list = signRequest.signers;
            // Null signers become an empty list, and null fromAddress or toAddress become empty
            // strings, before the sign screen is built.
            if (list == null) {
                list = kotlin.collections.CollectionsKt.emptyList();
            }
            List list2 = list;
            String str6 = signRequest.fromAddress;
            if (str6 == null) {
                str6 = "";
            }
            WalletConnectEvent.SignRequest signRequest2 = (WalletConnectEvent.SignRequest) event;
            String str7 = signRequest2.toAddress;
            if (str7 == null) {
                str7 = "";
            }
            screen = browserScreens5.createSignTransaction(num, str4, requestIdString3, "ethereum", str5, str6, str7, sessionName, list2, screenType, wallet);
        } else if (event instanceof WalletConnectEvent.TransferRequest) {
            if (wallet == null) {
                return;
            }
            BrowserScreens browserScreens6 = browserScreens;
            WalletConnectEvent.TransferRequest transferRequest = (WalletConnectEvent.TransferRequest) event;
            TransactionData transaction = WalletConnectMappers.toTransaction(transferRequest.request);
            String requestIdString4 = transferRequest.requestId.toString();
            Intrinsics.checkNotNullExpressionValue(requestIdString4, "eventResult.requestId.toString()");
            String str8 = dappUrl;
            String str9 = transferRequest.network;
            String data = transferRequest.request.getData();
            screen = browserScreens6.createVenomMessageRequest(transaction, requestIdString4, "ethereum", str8, str9, false, null, data != null ? data : str, sessionName, wallet);
        } else {
            // Any event type not matched above is ignored.
            if (!(event instanceof WalletConnectEvent.TransferWithId)) {
                return;
            }
            if (wallet == null) {
                return;
            }
            BrowserScreens browserScreens7 = browserScreens;
            WalletConnectEvent.TransferWithId transferWithId = (WalletConnectEvent.TransferWithId) event;
            // Uses the same transaction mapper as TransferRequest, but opens the transaction
            // request screen with no network and no data.
            TransactionData transaction2 = WalletConnectMappers.toTransaction(transferWithId.request);
            String requestIdString5 = transferWithId.requestId.toString();
            Intrinsics.checkNotNullExpressionValue(requestIdString5, "eventResult.requestId.toString()");
            screen = browserScreens7.createTransactionRequest(transaction2, requestIdString5, "ethereum", dappUrl, false, null, null, sessionName, wallet, null);
        }
        // Reached only by branches that built a screen. Both connect branches and every early
        // return skip it.
        router.navigate(screen);
    }

    /** The header's wallet name: the networks of the selected wallet's address (FragmentFactoryImpl's route). */
    public void onNetworkSettingsClick() {
        // With no selected wallet, the tap does nothing.
        TotalWalletModel wallet = mutableSelectedWallet.getValue();
        if (wallet == null) {
            return;
        }
        router.navigate(new FragmentFactoryImpl().createSelectNetworkRoute(new SelectNetworkArgs(wallet.getWalletAddress(), wallet.getNetwork().getNetworkGroup().getValue(), false)));
    }

    /** The wallet tab's connections: the dApps connected through WalletConnect. */
    public void onConnectionsClick() {
        router.navigate(new WalletConnectWalletScreens().connectionsScreen());
    }

    /** The header's scan icon: the QR scanner, started for its result by the router's activity. */
    public void onScanQrClick() {
        router.scanQr();
    }

    /**
     * Rejects null ids, then passes both strings unchanged to
     * walletConnectRepository.storeSession. No state in this class changes.
     */
    public void disconnectSession(String requestId, String sessionTopic) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(sessionTopic, "sessionTopic");
        walletConnectRepository.storeSession(requestId, sessionTopic);
    }
}
