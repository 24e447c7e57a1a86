// Part of the nekoton_ffi stand-in (see Handles): FullContractState reads a Chain.State snapshot as
// ContractState does. The network keeps no cells, so boc() is the snapshot itself (code hash, balance,
// last transaction), "|"-joined and base64-encoded, as the stand-in's message bodies are plain text.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.FullContractState;
import digital.fenbenia.nekoton_ffi.GenTimings;
import digital.fenbenia.nekoton_ffi.LastTransactionId;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = FullContractState.class, callNativeMethodsByDefault = true)
public class ShadowFullContractState {
    @RealObject
    private FullContractState real;

    static FullContractState of(Chain.State state) {
        return state == null ? null : Handles.wrap(FullContractState.class, state);
    }

    @Implementation
    protected String boc() {
        Chain.State state = state();
        String text = state.codeHash() + "|" + state.balance() + "|" + (state.last() == null ? "" : state.last().hash());
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    @Implementation
    protected String balance() {
        return state().balance().toString();
    }

    @Implementation
    protected String codeHash() {
        return state().codeHash();
    }

    @Implementation
    protected LastTransactionId lastTransactionId() {
        return state().last() == null ? null : Handles.wrap(LastTransactionId.class, state().last());
    }

    @Implementation
    protected GenTimings genTimings() {
        return Handles.wrap(GenTimings.class, state());
    }

    @Implementation
    protected boolean isDeployed() {
        return state().deployed();
    }

    @Implementation
    protected void dropNative(long ptr) {
        Handles.drop(ptr);
    }

    private Chain.State state() {
        return Handles.of(real);
    }
}
