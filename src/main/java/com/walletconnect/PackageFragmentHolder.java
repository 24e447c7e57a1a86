/*
 * Event wrapper around a PackageFragment2 whose handle method does nothing. toString prints the
 * fragment, then the key set of the map read from its lazyMap through the first entry of
 * PackageFragment2.PROPERTIES.
 */
package com.walletconnect;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class PackageFragmentHolder implements BaseEvent {
    public final PackageFragment2 packageFragment;

    public PackageFragmentHolder(PackageFragment2 packageFragment) {
        // A null fragment throws here, so toString can rely on the field being set.
        Intrinsics.checkNotNullParameter(packageFragment, "packageFragment");
        this.packageFragment = packageFragment;
    }

    @Override // com.walletconnect.BaseEvent
    public final void handle() {
    }

    public final String toString() {
        PackageFragment2 packageFragment = this.packageFragment;
        StringBuilder sb = new StringBuilder();
        sb.append(packageFragment);
        sb.append(": ");
        PropertyDescriptorLike propertyDescriptorLike = PackageFragment2.PROPERTIES[0];
        // The value is cast to Map, so it must be one; the output looks like "<fragment>: [k1,
        // k2]".
        sb.append(((Map) CollectionUtils.getValue(packageFragment.lazyMap, propertyDescriptorLike)).keySet());
        return sb.toString();
    }
}
