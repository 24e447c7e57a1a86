/*
 * Contract for WalletConnect session handling: pairing by URI, approving or rejecting session
 * requests, tracking, storing and restoring sessions by topic, requesting signatures and exposing
 * an event stream.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.MutableSharedFlow;

import fenbenia.digital.data.dto.walletConnect.WalletConnectSessionRequestDto;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface WalletConnectSessionManager {
    void approveSessionRequest(final WalletConnectSessionRequestDto request, final Function0<Unit> callback);

    void connect(final String uri, final Function0<Unit> onSuccess, final Function1<? super Throwable, Unit> onError);

    void connectWallet(final String uri, final String moduleId, final Function0<Unit> onConnected);

    ArrayList getActiveSessions();

    MutableSharedFlow getEvents();

    /**
     * Takes a Continuation, the compiled form of a Kotlin suspend function, so the returned Object
     * is either the Boolean result or the coroutine suspension marker.
     */
    Object hasSession(final String topic, final Continuation<? super Boolean> continuation);

    void removeSession(final String topic);

    void restoreSessions(final ArrayList model);

    Unit rejectSessionRequest(final WalletConnectSessionRequestDto request, final Function0<Unit> resetAction);

    /**
     * Also a compiled suspend function, with the same result convention.
     */
    Object requestSignature(final List source, final String target, final Function0<Unit> sessionNamespacesSource, final Function0<Unit> action, final Continuation continuation);

    void storeSession(final String sessionTopic, final String moduleId);
}
