/*
 * Parameter annotation, visible at runtime, that gives a required name value and an encoded flag
 * defaulting to false.
 */
package com.walletconnect;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface NamedEncoded {
  String value();

  boolean encoded() default false;
}
