/*
 * Privileged action that scans Unsafe's declared fields, making each one accessible. It returns
 * the first static value that is an Unsafe instance, or null if there is none.
 */
package com.walletconnect;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeFinder implements PrivilegedExceptionAction {
    @Override
    public final Object run() throws IllegalAccessException {
        Unsafe unsafe = null;
        for (Field field : Unsafe.class.getDeclaredFields()) {
            field.setAccessible(true);
            Object value = field.get(null);
            if (Unsafe.class.isInstance(value)) {
                unsafe = (Unsafe) Unsafe.class.cast(value);
                break;
            }
        }
        return unsafe;
    }
}
