/*
 * Builds the backup screen fragment on demand. createFragment instantiates it by class name
 * through the given FragmentFactory and fills its arguments Bundle with the mnemonic, the screen
 * value and the API names of the chosen networks. getScreenKey names the screen with a fixed key.
 */
package com.walletconnect;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BackupFragmentProvider implements com.walletconnect.FragmentFactory {
    public final String mnemonic;
    public final String screenEnum;
    public final List<NetworkTypeEnum> networks;

    public BackupFragmentProvider(String str, String str2, List<? extends NetworkTypeEnum> list) {
        this.mnemonic = str;
        this.screenEnum = str2;
        this.networks = (List<NetworkTypeEnum>) list;
    }

    @Override
    public final Fragment createFragment(FragmentFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        String str = this.mnemonic;
        String str2 = this.screenEnum;
        List<NetworkTypeEnum> list = this.networks;
        // The mnemonic and the screen value must be non-null, but the network list may be null.
        Intrinsics.checkNotNullParameter(str, "mnemonic");
        Intrinsics.checkNotNullParameter(str2, "screenEnum");
        // The fragment is looked up by its name string, so renaming or moving BackupFragment fails
        // only at run time.
        Fragment backupFragment = factory.instantiate(getClass().getClassLoader(), "com.walletconnect.BackupFragment");
        Bundle bundle = new Bundle();
        bundle.putString("MNEMONIC", str);
        bundle.putString("SCREEN_ENUM", str2);
        ArrayList arrayList = null;
        // A null list stores a null SELECTED_NETWORKS_LIST entry, and an empty list stores an
        // empty one. For example, two networks give a two-element list of their API names in the
        // same order.
        if (list != null) {
            Iterable<NetworkTypeEnum> iterable = list;
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (NetworkTypeEnum networkTypeEnum : iterable) {
                arrayList2.add(networkTypeEnum.getApiName());
            }
            arrayList = new ArrayList(arrayList2);
        }
        bundle.putStringArrayList("SELECTED_NETWORKS_LIST", arrayList);
        backupFragment.setArguments(bundle);
        return backupFragment;
    }

    @Override
    public final String getScreenKey() {
        return "BackupFragment";
    }

    public final void release() {
    }
}
