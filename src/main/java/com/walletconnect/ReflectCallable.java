/*
 * Describes a callable reflective element: call it with positional arguments or a parameter map,
 * and read its name, signature, visibility and modifiers.
 */
package com.walletconnect;

import java.util.List;
import java.util.Map;

public interface ReflectCallable<R> extends ReflectAnnotatedElement {

    R call(Object... args);
    R callBy(Map<ReflectParameter, ? extends Object> args);
    String getName();
    List<ReflectParameter> getParameters();
    ReflectType getReturnType();
    List<ReflectTypeParameter> getTypeParameters();
    ReflectVisibility getVisibility();
    boolean isAbstract();
    boolean isFinal();
    boolean isOpen();
    boolean isSuspend();
}
