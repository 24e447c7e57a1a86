package com.walletconnect;

import fenbenia.digital.data.dto.walletConnect.WalletConnectRequestDto;
import fenbenia.digital.data.dto.walletConnect.WalletConnectSessionRequestDto;
import kotlin.jvm.internal.Intrinsics;

/**
 * RequestEvent rejects a null request, while SessionRequestEvent stores its argument without a
 * null check.
 */
public abstract class WalletConnectEvent {

    public static final class RequestEvent extends WalletConnectEvent {
        public final WalletConnectRequestDto request;

        public RequestEvent(WalletConnectRequestDto sessionRequest) {
            super();
            Intrinsics.checkNotNullParameter(sessionRequest, "sessionRequest");
            request = sessionRequest;
        }
    }

    public static final class SessionRequestEvent extends WalletConnectEvent {
        public final WalletConnectSessionRequestDto session;

        public SessionRequestEvent(WalletConnectSessionRequestDto session) {
            this.session = session;
        }
    }
}
