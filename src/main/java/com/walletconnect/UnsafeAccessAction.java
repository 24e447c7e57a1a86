/*
 * PrivilegedExceptionAction whose run returns the sun.misc.Unsafe instance. It finds it by making
 * each declared field of Unsafe accessible and returning the first static value that is an Unsafe,
 * or null if there is none.
 */
package com.walletconnect;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeAccessAction implements PrivilegedExceptionAction {

    public static Unsafe getUnsafe() throws IllegalAccessException {
        for (Field f : Unsafe.class.getDeclaredFields()) {
            f.setAccessible(true);
            Object o = f.get(null);
            if (Unsafe.class.isInstance(o)) {
                return (Unsafe) Unsafe.class.cast(o);
            }
        }
        return null;
    }

    @Override
    public Object run() throws IllegalAccessException {
        return getUnsafe();
    }
}
