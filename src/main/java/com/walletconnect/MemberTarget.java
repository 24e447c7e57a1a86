/*
 * Marker annotation with no elements, allowed on parameters, methods and fields.
 */
package com.walletconnect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface MemberTarget {
}
