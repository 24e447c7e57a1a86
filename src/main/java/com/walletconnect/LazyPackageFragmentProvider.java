/*
 * Supplies package fragments keyed by fully qualified name, building each one only when asked.
 * Every lookup first asks the components' finder for the package. When the finder has none, the
 * result is null; otherwise the fragment stored for that name is returned, or one is built and
 * stored. The list, collecting and sub-package methods all go through getPackageFragment, while
 * doesPackageNotExist asks the finder alone and builds nothing.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LazyPackageFragmentProvider implements PackageFragmentProvider {
    public final ResolverContext context;
    public final MemoizedCache<FqName, PackageFragment2> packageFragments;

    public LazyPackageFragmentProvider(ResolverComponents module) {
        // The cache is taken from this context's storage on the next line, so the context must be
        // set first.
        this.context = new ResolverContext(module, KotlinJavaModuleResolver.Empty.INSTANCE, new InitializedLazy<>());
        this.packageFragments = this.context.storage().createCache();
    }

    @Override // com.walletconnect.PackageFragmentProvider
    public final List<PackageFragment2> getPackageFragments(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // Gives an empty list when the package is missing and a one-element list otherwise.
        return CollectionUtils.listOfNotNull(getPackageFragment(fqName));
    }

    @Override // com.walletconnect.PackageFragmentProvider
    public final void collectPackageFragments(FqName fqName, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // Appends nothing for a missing package, leaving the caller's list unchanged.
        CollectionUtils.addIfNotNull(getPackageFragment(fqName), arrayList);
    }

    @Override // com.walletconnect.PackageFragmentProvider
    public final boolean doesPackageNotExist(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        return ((ResolverComponents) this.context.components).finder.findPackage(fqName) == null;
    }

    public final PackageFragment2 getPackageFragment(FqName fqName) {
        // The finder is consulted on each call, even when the cache already holds a fragment for
        // this name, so a package the finder no longer reports yields null.
        JavaPackage javaPackage = ((ResolverComponents) this.context.components).finder.findPackage(fqName);
        if (javaPackage == null) {
            return null;
        }
        // Builds the fragment for the found package when the cache has none yet
        final class ActionHandler extends Lambda implements Function0 {
            public ActionHandler() {
                super(0);
            }

            @Override
            public final Object invoke() {
                LazyPackageFragmentProvider lazyPackageFragmentProvider = LazyPackageFragmentProvider.this;
                JavaPackage pkg = javaPackage;
                return new PackageFragment2(lazyPackageFragmentProvider.context, pkg);
            }
        }

        ActionHandler actionHandler = new ActionHandler();

        // Runs the builder only when no fragment is stored under this name.
        return (PackageFragment2) ((LockedStorage.MapCache) this.packageFragments).computeIfAbsent(fqName, actionHandler);
    }

    @Override
    public final Collection getSubPackagesOf(FqName fqName, Function1 nameFilter) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Intrinsics.checkNotNullParameter(nameFilter, "nameFilter");
        PackageFragment2 fragment = getPackageFragment(fqName);

        List<FqName> list;
        if (fragment != null) {
            list = fragment.subPackages.invoke();
        } else {
            list = null;
        }

        // A missing package or a null sub-package list both become an empty list, so callers never
        // get null.
        return (Collection) (list == null ? EmptyList.INSTANCE : list);
    }

    @Override
    public final String toString() {
        return "LazyJavaPackageFragmentProvider of module " + ((ResolverComponents) this.context.components).module;
    }
}
