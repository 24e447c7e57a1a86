/*
 * Dependency factory lambda that builds a ProtocolEngine from objects resolved in the given scope.
 * It resolves proposal storage, the JSON-RPC interactor, the pairing controller, metadata storage,
 * sequence storage, the key management repository and the app metadata, each looked up by class
 * with no qualifier. The constructor takes them in a different order from the lookups, so edits
 * there must follow ProtocolEngine's parameter list, not the lookup sequence.
 */
package com.walletconnect;

import com.walletconnect.android.internal.common.crypto.kmr.KeyManagementRepository;
import com.walletconnect.android.internal.common.model.AppMetaData;
import com.walletconnect.android.internal.common.model.type.JsonRpcInteractorInterface;
import com.walletconnect.android.internal.common.storage.MetadataStorageRepositoryInterface;
import com.walletconnect.android.pairing.handler.PairingControllerInterface;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PairingRepositoryFactory extends Lambda implements Function2 {
    public static final PairingRepositoryFactory INSTANCE = new PairingRepositoryFactory();

    public PairingRepositoryFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        KoinScope $this$single = (KoinScope) obj;
        // This first lookup passes the scope and the parameters, with their names, to a helper,
        // unlike the six direct resolve calls that follow.
        ProposalStorage proposalStorage = (ProposalStorage) ScopeHelpers.resolveChecked($this$single, "$this$single", (KoinParameters) obj2, "it", ProposalStorage.class, null);
        JsonRpcInteractorInterface jsonRpcInteractor = (JsonRpcInteractorInterface) $this$single.resolve(ClassRefs.of(JsonRpcInteractorInterface.class), null);
        PairingControllerInterface pairingController = (PairingControllerInterface) $this$single.resolve(ClassRefs.of(PairingControllerInterface.class), null);
        MetadataStorageRepositoryInterface metadataStorage = (MetadataStorageRepositoryInterface) $this$single.resolve(ClassRefs.of(MetadataStorageRepositoryInterface.class), null);
        SequenceStorage sequenceStorage = (SequenceStorage) $this$single.resolve(ClassRefs.of(SequenceStorage.class), null);
        KeyManagementRepository keyManagementRepository = (KeyManagementRepository) $this$single.resolve(ClassRefs.of(KeyManagementRepository.class), null);
        AppMetaData appMetaData = (AppMetaData) $this$single.resolve(ClassRefs.of(AppMetaData.class), null);
        return new ProtocolEngine(keyManagementRepository, jsonRpcInteractor, proposalStorage, sequenceStorage, pairingController, appMetaData, metadataStorage);
    }
}
