/*
 * Builds an AuthEngine from a dependency-injection scope. invoke looks up ten collaborators by
 * class: a JSON-RPC interactor, verify-context and message-formatting use cases, send and respond
 * auth-request use cases, a pending-history use case, a pairing controller, an event bus and a
 * pairing auth handler. It then passes them to the engine constructor. The lookups do not depend
 * on one another, and the factory keeps no state of its own, so the one shared INSTANCE can serve
 * every call.
 */
package com.walletconnect;

import com.walletconnect.android.internal.common.model.type.JsonRpcInteractorInterface;
import com.walletconnect.android.pairing.handler.PairingControllerInterface;
import com.walletconnect.auth.json_rpc.domain.GetPendingJsonRpcHistoryEntriesUseCaseInterface;
import com.walletconnect.auth.use_case.calls.FormatMessageUseCaseInterface;
import com.walletconnect.auth.use_case.calls.GetListOfVerifyContextsUseCaseInterface;
import com.walletconnect.auth.use_case.calls.GetVerifyContextUseCaseInterface;
import com.walletconnect.auth.use_case.calls.RespondAuthRequestUseCaseInterface;
import com.walletconnect.auth.use_case.calls.SendAuthRequestUseCaseInterface;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AuthUseCaseFactory extends Lambda<AuthEngine> implements Function2<Scope, DefinitionParameters, AuthEngine> {
    /**
     * Single shared instance; since invoke reads nothing from fields, reusing it across scopes is
     * fine.
     */
    public static final AuthUseCaseFactory INSTANCE = new AuthUseCaseFactory();

    public AuthUseCaseFactory() {
        // Arity 2 matches the two parameters of Function2.invoke (scope and definition
        // parameters).
        super(2);
    }

    @Override
    public final AuthEngine invoke(Scope scope, DefinitionParameters definitionParameters) {
        Scope $this$single = scope;
        DefinitionParameters it = definitionParameters;
        // Only the interactor goes through ScopeGetters.getChecked, which is also handed the
        // receiver and parameter names; every other dependency is resolved with scope.get, a
        // Kotlin class and a null second argument.
        JsonRpcInteractorInterface jsonRpcInteractor = (JsonRpcInteractorInterface) ScopeGetters.getChecked($this$single, "$this$single", it, "it",
                JsonRpcInteractorInterface.class, null);
        GetListOfVerifyContextsUseCaseInterface getListOfVerifyContexts = (GetListOfVerifyContextsUseCaseInterface) $this$single.get(Reflection.getOrCreateKotlinClass(GetListOfVerifyContextsUseCaseInterface.class), null);
        GetVerifyContextUseCaseInterface getVerifyContext = (GetVerifyContextUseCaseInterface) $this$single.get(Reflection.getOrCreateKotlinClass(GetVerifyContextUseCaseInterface.class), null);
        FormatMessageUseCaseInterface formatMessage = (FormatMessageUseCaseInterface) $this$single.get(Reflection.getOrCreateKotlinClass(FormatMessageUseCaseInterface.class), null);
        EngineEventBus2 engineEventBus = (EngineEventBus2) $this$single.get(Reflection.getOrCreateKotlinClass(EngineEventBus2.class), null);
        PairingAuthHandler pairingAuthHandler = (PairingAuthHandler) $this$single.get(Reflection.getOrCreateKotlinClass(PairingAuthHandler.class), null);
        RespondAuthRequestUseCaseInterface respondAuthRequest = (RespondAuthRequestUseCaseInterface) $this$single.get(Reflection.getOrCreateKotlinClass(RespondAuthRequestUseCaseInterface.class), null);
        SendAuthRequestUseCaseInterface sendAuthRequest = (SendAuthRequestUseCaseInterface) $this$single.get(Reflection.getOrCreateKotlinClass(SendAuthRequestUseCaseInterface.class), null);
        PairingControllerInterface pairingController = (PairingControllerInterface) $this$single.get(Reflection.getOrCreateKotlinClass(PairingControllerInterface.class), null);
        GetPendingJsonRpcHistoryEntriesUseCaseInterface getPendingJsonRpcHistoryEntries = (GetPendingJsonRpcHistoryEntriesUseCaseInterface) $this$single.get(Reflection.getOrCreateKotlinClass(GetPendingJsonRpcHistoryEntriesUseCaseInterface.class), null);
        // Argument order here is the AuthEngine constructor's order, not the lookup order above,
        // so reordering the lookups is harmless but reordering these arguments is not.
        return new AuthEngine(
            jsonRpcInteractor,
            getPendingJsonRpcHistoryEntries,
            pairingController,
            sendAuthRequest,
            respondAuthRequest,
            formatMessage,
            getVerifyContext,
            getListOfVerifyContexts,
            engineEventBus,
            pairingAuthHandler
        );
    }
}
