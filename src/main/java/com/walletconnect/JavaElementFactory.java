/*
 * Singleton factory that wraps reflection-backed elements in a Wrapper source. create checks its
 * argument for null and casts it to ReflectElement, so any other JavaElementNode type fails with a
 * ClassCastException. The wrapper only exposes the element, and its prepare step does nothing.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class JavaElementFactory implements FragmentFactoryProvider {
    public static final JavaElementFactory INSTANCE = new JavaElementFactory();

    public static final class Wrapper implements ElementSource {
        public final ReflectElement javaElement;

        public Wrapper(ReflectElement reflectElement) {
            Intrinsics.checkNotNullParameter(reflectElement, "javaElement");
            this.javaElement = reflectElement;
        }

        @Override
        public final void prepare() {
        }

        @Override
        public final ReflectElement getJavaElement() {
            return this.javaElement;
        }

        @Override
        public final String toString() {
            return JavaElementFactory.Wrapper.class.getName() + ": " + this.javaElement;
        }
    }

    @Override
    public final Wrapper create(JavaElementNode javaElementNode) {
        Intrinsics.checkNotNullParameter(javaElementNode, "javaElement");
        return new Wrapper((ReflectElement) javaElementNode);
    }
}
