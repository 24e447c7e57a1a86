/*
 * Builds the fee screen fragment by class name through the AndroidX fragment factory and passes it
 * the fee choices as arguments. These are low, mid and high gas from FeeState, the selected
 * priority, the network's API name and, if present, a custom gas model. The object only holds
 * these values until createFragment runs.
 */
package com.walletconnect;

import android.os.Bundle;

import fenbenia.digital.data.dto.wallet.PriorityEnum;
import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.jvm.internal.Intrinsics;

public final class FeeFragmentFactory implements FragmentFactory {

    public final PriorityEnum priority;
    public final NetworkTypeEnum network;
    public final FeeState gasStates;
    public final GasModel customGas;

    public FeeFragmentFactory(PriorityEnum selectedPriority, NetworkTypeEnum network, FeeState gasStates, GasModel customGas) {
        this.priority = selectedPriority;
        this.network = network;
        this.gasStates = gasStates;
        this.customGas = customGas;
    }

    public final void prepare() {
    }

    @Override
    public final String getScreenKey() {
        return "FeeFragment";
    }

    @Override
    public final androidx.fragment.app.Fragment createFragment(androidx.fragment.app.FragmentFactory factory) {
        // Nulls are caught here, when the screen is created, not in the constructor; customGas
        // alone may be null.
        Intrinsics.checkNotNullParameter(factory, "factory");
        PriorityEnum selectedPriority = this.priority;
        Intrinsics.checkNotNullParameter(selectedPriority, "selectedPriority");
        NetworkTypeEnum network = this.network;
        Intrinsics.checkNotNullParameter(network, "network");
        FeeState gasStates = this.gasStates;
        Intrinsics.checkNotNullParameter(gasStates, "gasStates");
        androidx.fragment.app.Fragment feeFragment = factory.instantiate(getClass().getClassLoader(), "com.walletconnect.FeeFragment");
        Bundle bundle = new Bundle();
        bundle.putParcelable("GAS_LOW", gasStates.low);
        bundle.putParcelable("GAS_MID", gasStates.mid);
        bundle.putParcelable("GAS_HIGH", gasStates.high);
        bundle.putParcelable("PRIORITY", selectedPriority);
        // The network travels as its API name string, not as the enum.
        bundle.putString("NETWORK", network.getApiName());
        GasModel model = this.customGas;
        // Without a custom model, the CUSTOM_GAS key is absent rather than stored as null.
        if (model != null) {
            bundle.putParcelable("CUSTOM_GAS", model);
        }
        feeFragment.setArguments(bundle);
        return feeFragment;
    }
}
