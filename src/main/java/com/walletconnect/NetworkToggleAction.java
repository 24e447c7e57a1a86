/*
 * Handles a tap on a network row, given its index. In single-selection mode it publishes the
 * selected address paired with a one-element list holding the network type found for that row's
 * apiName. Otherwise it toggles the row's selected flag, keeps the view model's networkItems
 * collection in step, and republishes the list and the selected count. Nothing happens while the
 * network list has no value.
 */
package com.walletconnect;

import androidx.lifecycle.MutableLiveData;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NetworkToggleAction extends Lambda implements Function1 {
    public final NetworkSelectionHost host;

    public NetworkToggleAction(NetworkSelectionHost host) {
        super(1);
        this.host = host;
    }

    @Override
    public final Object invoke(Object o) {
        // Index into the current network list; it must be in range, or the get calls below throw.
        int intValue = ((Number) o).intValue();
        NetworkSelectionViewModel2 networkViewModel = this.host.getNetworkViewModel();
        MutableLiveData networksData = networkViewModel.mutableNetworks;
        List list = (List) networksData.getValue();
        if (list != null) {
            // The isSingleState value is unboxed directly, so it must already hold a value when a
            // tap arrives.
            if (((Boolean) networkViewModel.isSingleState.getValue()).booleanValue()) {
                MutableLiveData groupsData = networkViewModel.mutableNetworkGroups;
                String selectedAddress = networkViewModel.getSelectedAddress();
                NetworkTypeEnum.Companion networkLookup = NetworkTypeEnum.Companion;
                String str = ((NetworkItem) list.get(intValue)).apiName;
                networkLookup.getClass();
                groupsData.setValue(new Pair<>(selectedAddress, CollectionsKt.listOf(networkLookup.findByApiName(str))));
            } else {
                // Works on a copy, so the value set below is a different list object from the one
                // observers already hold.
                ArrayList items = (ArrayList) CollectionsKt.toMutableList((Collection) list);
                if (!((NetworkItem) items.get(intValue)).selected) {
                    items.set(intValue, NetworkItem.copy((NetworkItem) items.get(intValue), true, false, 55));
                    networkViewModel.networkItems.add((NetworkItem) items.get(intValue));
                } else {
                    // The row is removed from networkItems while it still has selected set,
                    // matching the copy that was added when it was selected.
                    networkViewModel.networkItems.remove(items.get(intValue));
                    items.set(intValue, NetworkItem.copy((NetworkItem) items.get(intValue), false, false, 55));
                }
                networksData.setValue(items);
                // The count is the size of networkItems after the toggle; for example, two
                // selected rows plus one newly selected row give 3.
                networkViewModel.mutableSelectedCount.setValue(networkViewModel.networkItems.size());
            }
        }
        return Unit.INSTANCE;
    }
}
