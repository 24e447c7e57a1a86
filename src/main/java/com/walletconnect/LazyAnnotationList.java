/*
 * Exposes a list of annotations produced by a function that the storage manager wraps in a lazy
 * value. isEmpty and iterator both read that single stored list through the property delegate, and
 * lookups by qualified name go to the Annotations default implementations, which work over this
 * class's iterator. The constructor rejects a null storage manager but does not check the
 * function.
 */
package com.walletconnect;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public class LazyAnnotationList implements Annotations {
    /**
     * Single-entry delegate array; index 0 describes the annotations property and keys every read
     * of the stored value.
     */
    public static final PropertyDescriptorLike<Object>[] propertyDelegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LazyAnnotationList.class), "annotations", "getAnnotations()Ljava/util/List;"))};
    public final NotNullLazyValue annotations;

    public LazyAnnotationList(StorageManager storageManager, Function0<? extends List<? extends Annotation2>> computeAnnotations) {
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        this.annotations = storageManager.createLazyValue(computeAnnotations);
    }

    @Override
    public final boolean hasAnnotation(FqName annotation) {
        return Annotations.DefaultImpls.hasAnnotation(this, annotation);
    }

    @Override
    public final Annotation2 findAnnotation(FqName annotation) {
        return Annotations.DefaultImpls.findAnnotation(this, annotation);
    }

    @Override
    public boolean isEmpty() {
        return ((List) CollectionUtils.getValue(this.annotations, propertyDelegates[0])).isEmpty();
    }

    @Override
    public final Iterator<Annotation2> iterator() {
        return ((List) CollectionUtils.getValue(this.annotations, propertyDelegates[0])).iterator();
    }
}
