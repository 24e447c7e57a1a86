/*
 * Runtime-retained annotation with no members that can be placed only on type declarations.
 */
package com.walletconnect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface MarkerAnnotation {
}
