package com.walletconnect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the annotated type as inheritable.
 *
 * <p>If we annotate a class by {@code InheritableMarker}, then all its subclasses will also be marked with the same annotation
 */
@Inherited @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
public @interface InheritableMarker {
}
