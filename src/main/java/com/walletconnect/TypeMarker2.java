/*
 * Source-retained marker for types; the compiler discards it, so it is never visible at runtime.
 */
package com.walletconnect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE})
@Inherited
public @interface TypeMarker2 {
}
