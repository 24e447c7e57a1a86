/*
 * Creates a GlideModule from a class name by reflection, calling its no-argument constructor and
 * checking the result's type.
 */
package com.walletconnect;

import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class GlideModuleLoader {
    /**
     * A missing class throws IllegalArgumentException, while constructor failures and a
     * non-GlideModule instance throw RuntimeException, so null is never returned.
     */
    public static GlideModule instantiate(String str) {
        Object obj;
        try {
            Class<?> cls = Class.forName(str);
            try {
                obj = cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                if (obj instanceof GlideModule) {
                    return (GlideModule) obj;
                }
                throw new RuntimeException("Expected instanceof GlideModule, but found: " + obj);
            } catch (IllegalAccessException e) {
                // throwInstantiationError always throws, so the following return is never reached.
                throwInstantiationError(cls, e);
                return null;
            } catch (InstantiationException e2) {
                throwInstantiationError(cls, e2);
                return null;
            } catch (NoSuchMethodException e3) {
                throwInstantiationError(cls, e3);
                return null;
            } catch (InvocationTargetException e4) {
                throwInstantiationError(cls, e4);
                return null;
            }
        } catch (ClassNotFoundException e5) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e5);
        }
    }

    /**
     * Wraps the reflective failure as the cause of a RuntimeException naming the class.
     */
    public static void throwInstantiationError(Class<?> cls, ReflectiveOperationException reflectiveOperationException) {
        throw new RuntimeException(CodecHelpers.concatClass("Unable to instantiate GlideModule implementation for ", cls), reflectiveOperationException);
    }
}
