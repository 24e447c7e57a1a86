/*
 * Builds a ProposeSessionUseCase from a dependency scope. Invoked with the scope and a parameter
 * holder, it looks up the JSON-RPC interactor, the key management repository, app metadata,
 * proposal storage and a logger, then passes them to the use case constructor. INSTANCE is one
 * shared instance with no state of its own.
 */
package com.walletconnect;

import com.walletconnect.android.internal.common.crypto.kmr.KeyManagementRepository;
import com.walletconnect.android.internal.common.di.AndroidCommonDITags;
import com.walletconnect.android.internal.common.model.AppMetaData;
import com.walletconnect.android.internal.common.model.type.JsonRpcInteractorInterface;
import com.walletconnect.foundation.util.Logger;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class InteractorFactory extends Lambda implements Function2 {
    public static final InteractorFactory INSTANCE = new InteractorFactory();

    public InteractorFactory() {
        // Arity 2 matches invoke's two arguments, the receiver scope and the parameter holder.
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object it) {
        Scope2 scope = (Scope2) $this$single;
        JsonRpcInteractorInterface jsonRpcInteractor = (JsonRpcInteractorInterface) ScopeResolution.resolve(scope, "$this$single", (ParametersHolder) it, "it",
                JsonRpcInteractorInterface.class, null);
        KeyManagementRepository keyManagementRepository = (KeyManagementRepository) scope.get(Reflection.getOrCreateKotlinClass(KeyManagementRepository.class), null);
        AppMetaData appMetaData = (AppMetaData) scope.get(Reflection.getOrCreateKotlinClass(AppMetaData.class), null);
        ProposalStorage proposalStorage = (ProposalStorage) scope.get(Reflection.getOrCreateKotlinClass(ProposalStorage.class), null);
        // Only the logger is looked up under a name qualifier, LOGGER; the other lookups pass a
        // null qualifier.
        DiQualifier loggerQualifier = Aware.named(AndroidCommonDITags.LOGGER);
        Logger logger = (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), loggerQualifier);
        // The constructor takes proposal storage before app metadata, which is not the order of
        // the lookups above.
        return new ProposeSessionUseCase(jsonRpcInteractor, keyManagementRepository, proposalStorage, appMetaData, logger);
    }
}
