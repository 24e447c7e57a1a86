/*
 * A runtime-retained type annotation that names a Processor class through with, and defaults to
 * Processor itself.
 */
package com.walletconnect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Converter {
    @SuppressWarnings("rawtypes")
    Class<? extends Processor> with() default Processor.class;
}
