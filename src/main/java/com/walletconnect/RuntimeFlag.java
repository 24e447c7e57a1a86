/*
 * Runtime-retained annotation for methods, fields and other annotation types, carrying one boolean
 * that defaults to true.
 */
package com.walletconnect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.ANNOTATION_TYPE, ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeFlag {
    boolean value() default true;
}
