/*
 * Declares hooks for transforming types and for receiving class, file and receiver descriptors.
 * NoOpTypeVisitor is a shared instance that leaves types unchanged and ignores the descriptors.
 */
package com.walletconnect;

import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;

public abstract class TypeVisitorBase extends TypeTransformer {
    public abstract void addClassDescriptor(ClassId classId);
    public abstract void addFileDescriptor(ModuleDescriptor moduleDescriptor);
    public abstract void checkDescriptor(ReceiverParameter receiverParameter);
    public abstract Collection<AbstractType> getSupertypes(ClassDescriptor classDescriptor);
    public abstract AbstractType getSubstitutedType(KotlinType kotlinType);

    public static final class NoOpTypeVisitor extends TypeVisitorBase {
        /**
         * Holds no state, so the single INSTANCE can be shared.
         */
        public static final NoOpTypeVisitor INSTANCE = new NoOpTypeVisitor();
        @Override
        public final AbstractType transformType(KotlinType kotlinType) {
            Intrinsics.checkNotNullParameter(kotlinType, "type");
            // The type is returned as is; a KotlinType that is not an AbstractType throws
            // ClassCastException.
            return (AbstractType) kotlinType;
        }
        @Override
        public final void addFileDescriptor(ModuleDescriptor moduleDescriptor) {
        }
        @Override
        public final void checkDescriptor(ReceiverParameter receiverParameter) {
            // Only the null check happens here, and a null descriptor throws.
            Intrinsics.checkNotNullParameter(receiverParameter, "descriptor");
        }
        @Override
        public final void addClassDescriptor(ClassId classId) {
        }
        @Override
        public final Collection<AbstractType> getSupertypes(ClassDescriptor classDescriptor) {
            Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
            // Supertypes come straight from the class's type constructor without any
            // transformation, which matches the identity behaviour of transformType.
            Collection<AbstractType> b = classDescriptor.getTypeConstructor().getSupertypes();
            Intrinsics.checkNotNullExpressionValue(b, "classDescriptor.typeConstructor.supertypes");
            return b;
        }
        @Override
        public final AbstractType getSubstitutedType(KotlinType kotlinType) {
            Intrinsics.checkNotNullParameter(kotlinType, "type");
            // Same identity cast as transformType.
            return (AbstractType) kotlinType;
        }
    }

}
