// Part of the nekoton_ffi stand-in (see Handles): ContractState reads a Chain.State snapshot, and
// GenTimings and LastTransactionId the parts of it they stand for.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.ContractState;
import digital.fenbenia.nekoton_ffi.GenTimings;
import digital.fenbenia.nekoton_ffi.LastTransactionId;
import org.joou.ULong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = ContractState.class, callNativeMethodsByDefault = true)
public class ShadowContractState {
    @RealObject
    private ContractState real;

    static ContractState of(Chain.State state) {
        return state == null ? null : Handles.wrap(ContractState.class, state);
    }

    @Implementation
    protected String codeHash() {
        return state().codeHash();
    }

    @Implementation
    protected ULong balance() {
        return ULong.valueOf(state().balance());
    }

    @Implementation
    protected GenTimings genTimings() {
        return Handles.wrap(GenTimings.class, state());
    }

    @Implementation
    protected LastTransactionId lastTransactionId() {
        return state().last() == null ? null : Handles.wrap(LastTransactionId.class, state().last());
    }

    @Implementation
    protected boolean isDeployed() {
        return state().deployed();
    }

    @Implementation
    protected ULong lastLt() {
        return ULong.valueOf(state().last() == null ? 0 : state().last().lt());
    }

    @Implementation
    protected void dropNative(long ptr) {
        Handles.drop(ptr);
    }

    private Chain.State state() {
        return Handles.of(real);
    }
}
