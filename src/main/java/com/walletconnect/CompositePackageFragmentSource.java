/*
 * Merges several package fragments into one source by forwarding each lookup to every fragment in
 * list order and combining the answers. getPackageFragments and collectPackageFragments both go
 * through CollectionUtils.collectPackageFragments: the first fills a fresh list and returns a
 * copy, and the second fills the caller's list. getSubPackagesOf unions the answer from each
 * fragment, and hasPackageFragment combines the CollectionUtils.isEmpty check for each fragment.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CompositePackageFragmentSource implements PackageFragmentSource {
    public final List<PackageFragment> packageFragments;
    public final String debugName;

    public CompositePackageFragmentSource(List<? extends PackageFragment> packageFragments, String debugName) {
        Intrinsics.checkNotNullParameter(debugName, "debugName");

        // The given list is stored as is, so later changes the caller makes to it show through
        // here; only debugName is null-checked.
        this.packageFragments = (List<PackageFragment>) packageFragments;
        this.debugName = debugName;

        packageFragments.size();
        CollectionsKt.toSet((Iterable)packageFragments).size();
    }


    @Override
    public final List<PackageFragmentRef> getPackageFragments(QualifiedName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");

        ArrayList arrayList = new ArrayList<>();
        for (PackageFragment packageFragment : this.packageFragments) {
            CollectionUtils.collectPackageFragments(packageFragment, fqName, arrayList);
        }
        return CollectionsKt.toList(arrayList);
    }

    @Override
    public final void collectPackageFragments(QualifiedName fqName, ArrayList packageFragments) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Iterator<PackageFragment> iterator = this.packageFragments.iterator();
        while (iterator.hasNext()) {
            CollectionUtils.collectPackageFragments(iterator.next(), fqName, packageFragments);
        }

    }

    @Override
    public final boolean hasPackageFragment(QualifiedName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        boolean b;
        // Returns true when the list is empty and when CollectionUtils.isEmpty holds for fqName in
        // every fragment; the first fragment that fails that check ends the scan with false.
        if ((this.packageFragments instanceof Collection) && ((Collection)this.packageFragments).isEmpty()) {
            b = true;
        }
        else {
            final Iterator<PackageFragment> iterator = this.packageFragments.iterator();
            do {
                b = true;
                if (!iterator.hasNext()) {
                    return b;
                }
            } while (CollectionUtils.isEmpty(iterator.next(), fqName));
            b = false;
        }
        return b;


    }

    @Override
    public final Collection<QualifiedName> getSubPackagesOf(QualifiedName fqName, Function1<? super SimpleName, Boolean> nameFilter) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Intrinsics.checkNotNullParameter(nameFilter, "nameFilter");
        // A HashSet drops names that more than one fragment reports, so the result has no
        // duplicates and no defined order.
        final HashSet<QualifiedName> set = new HashSet<>();
        for (PackageFragment item : packageFragments) {
            set.addAll(item.getSubPackagesOf(fqName, nameFilter));
        }
        return set;
    }

    @Override
    public final String toString() {
        return this.debugName;
    }
}
