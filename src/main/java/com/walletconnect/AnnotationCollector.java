/*
 * Gathers annotations of class members into annotationsBySignature, keyed by a string built from
 * the member name and its descriptor. visitField and visitMethod return collectors, the encoder's
 * loadAnnotation fills each collector's list, and visitEnd publishes that list only if it is
 * non-empty. Method collectors also return parameter visitors that write straight into the shared
 * map under the method key plus '@' and the index, creating the list on first use.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AnnotationCollector {

    public final AnnotationEncoder<Object, Object> encoder;
    /**
     * Shared result map: member lists arrive in visitEnd, and parameter lists arrive as soon as a
     * parameter is visited.
     */
    public final HashMap<Signature, List<Object>> annotationsBySignature;
    public final Visitor visitor;

    public AnnotationCollector(AnnotationEncoder encoder, HashMap annotationsBySignature, Visitor notified, HashMap annotationsBySignatures) {
        this.encoder = encoder;
        this.annotationsBySignature = annotationsBySignature;
        this.visitor = notified;
    }

    public class MemberCollector implements Visitor.MemberVisitor {

        public final Signature signature;
        /**
         * The encoder fills this through visitAnnotation, and it is put into the map only when
         * visitEnd runs.
         */
        public final ArrayList<Object> annotations;

        public MemberCollector(Signature signature) {
            this.signature = signature;
            this.annotations = new ArrayList<>();
        }

        @Override
        public final Visitor.AnnotationVisitor visitAnnotation(ClassId classId, SourceElement source) {
            return AnnotationCollector.this.encoder.loadAnnotation(classId, source, annotations);
        }

        @Override
        public final void visitEnd() {
            ArrayList<Object> arrayList = annotations;
            // Members with no annotations leave no key, and a second visitEnd for the same
            // signature replaces the earlier list.
            if (!arrayList.isEmpty()) {
                AnnotationCollector.this.annotationsBySignature.put(signature, arrayList);
            }
        }
    }

    public final ParameterCollector visitMethod(Name name, String desc) {
        Intrinsics.checkNotNullParameter(desc, "desc");
        String nameString = name.asString();
        Intrinsics.checkNotNullExpressionValue(nameString, "name.asString()");
        // There is no separator here: "foo" with "(I)V" becomes "foo(I)V".
        Signature signature = new Signature(nameString.concat(desc));
        return new ParameterCollector(signature);
    }

    public final MemberCollector visitField(Name name, String desc) {
        Intrinsics.checkNotNullParameter(name, "name");
        String nameString = name.asString();
        Intrinsics.checkNotNullExpressionValue(nameString, "name.asString()");
        // The key is name, '#', then descriptor. For example, "bar" with "I" becomes
        // "bar#I".
        return new MemberCollector(new Signature(nameString + "#" + desc));
    }

    public final class ParameterCollector extends MemberCollector {
        public ParameterCollector(Signature signature) {
            super(signature);
        }

        /**
         * Bypasses the collector's own list, so parameter annotations never pass through visitEnd.
         */
        public final ParameterAnnotationVisitor visitParameter(int i, ClassId classId, SourceElement source) {
            Signature signature = this.signature;
            Intrinsics.checkNotNullParameter(signature, "signature");
            // The parameter index is appended after '@'. Signature "foo(I)V" with index 2 becomes
            // "foo(I)V@2".
            Signature signature2 = new Signature(signature.value + "@" + i);
            AnnotationCollector outer = AnnotationCollector.this;
            // Reusing an existing list lets several annotations on one parameter accumulate
            // together. Unlike member lists, this one enters the map before any annotation is
            // added, so it can stay empty.
            List<Object> list = outer.annotationsBySignature.get(signature2);
            if (list == null) {
                list = new ArrayList<>();
                outer.annotationsBySignature.put(signature2, list);
            }
            return outer.encoder.loadAnnotation(classId, source, list);
        }
    }
}
