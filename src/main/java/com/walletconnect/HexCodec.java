/*
 * Bundles several roles behind two untyped fields whose contents depend on the constructor used: a
 * hex decoder built from digit tables, a synchronized cache lookup keyed by TypeKey, a remote
 * request sender, and a Java class resolver over package fragments. Each method casts the fields
 * to the type its own constructor stored, so calling a method on an instance built by a different
 * constructor can fail with ClassCastException.
 */
package com.walletconnect;

import android.os.Parcel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HexCodec implements RemoteCall {
    /**
     * Holds the decode table, an AtomicReference, a RequestPayload, the resolver cache or the
     * constructing thread, depending on the constructor.
     */
    public final Object lock;
    /**
     * Holds the encode table, a ClassMap, a LazyPackageFragmentProvider or the supplied owner,
     * depending on the constructor.
     */
    public final Object table;

    public HexCodec(int actionType) {
        // Any value other than 5 builds the same cache layout as the no-argument constructor, with
        // min(64, 1000) = 64 and 4000 passed to the ClassMap.
        if (actionType != 5) {
            this.table = new ClassMap(Math.min(64, 1000), 4000);
            this.lock = new AtomicReference();
            return;
        }
        this.table = new byte[]{48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};
        this.lock = new byte[128];
        // Every one of the 128 decode slots starts at -1, so characters outside the sixteen digits
        // read as invalid.
        int i = 0;
        while (true) {
            byte[] decodeTable = (byte[]) this.lock;
            if (i >= decodeTable.length) {
                break;
            }
            decodeTable[i] = -1;
            i++;
        }
        int i2 = 0;
        while (true) {
            byte[] encodeTable = (byte[]) this.table;
            if (i2 >= encodeTable.length) {
                // Upper-case hex digits decode like their lower-case forms
                byte[] decodeTable = (byte[]) this.lock;
                decodeTable[65] = decodeTable[97];
                decodeTable[66] = decodeTable[98];
                decodeTable[67] = decodeTable[99];
                decodeTable[68] = decodeTable[100];
                decodeTable[69] = decodeTable[101];
                decodeTable[70] = decodeTable[102];
                return;
            }
            ((byte[]) this.lock)[encodeTable[i2]] = (byte) i2;
            i2++;
        }
    }

    public HexCodec(LazyPackageFragmentProvider packageFragmentProvider) {
        this.table = packageFragmentProvider;
        this.lock = DefaultResolverCache.INSTANCE;
    }

    public HexCodec(Object table, Object lock) {
        this.table = table;
        this.lock = lock;
    }

    public HexCodec() {
        this.table = new ClassMap(Math.min(64, 1000), 4000);
        this.lock = new AtomicReference();
    }

    public HexCodec(Object owner) {
        // Records the thread that created the instance alongside the given owner.
        this.lock = Thread.currentThread();
        this.table = owner;
    }

    public static boolean isHexWhitespace(char c) {
        return c == '\n' || c == '\r' || c == '\t' || c == ' ';
    }

    /**
     * Writes one byte per pair of digits and skips whitespace anywhere, even between the two
     * digits of a pair; an empty or all-whitespace string writes nothing, and an odd digit count
     * throws IOException because the second digit is missing.
     */
    public final void decodeHexInto(ByteArrayOutputStream out, String hex) throws IOException {
        int length = hex.length();
        // Trimming trailing whitespace first means that after the leading skip below, i still
        // points at a non-whitespace character, so charAt(i) never runs past the end.
        while (length > 0 && isHexWhitespace(hex.charAt(length - 1))) {
            length--;
        }
        int i = 0;
        while (i < length) {
            while (i < length && isHexWhitespace(hex.charAt(i))) {
                i++;
            }
            byte[] decodeTable = (byte[]) this.lock;
            int i2 = i + 1;
            // Characters with codes of 128 or more fall outside the table and count as -1, just
            // like unmapped ones.
            byte high = hex.charAt(i) < decodeTable.length ? decodeTable[hex.charAt(i)] : -1;
            while (i2 < length && isHexWhitespace(hex.charAt(i2))) {
                i2++;
            }
            if (i2 >= length) {
                throw new IOException("invalid characters encountered in Hex string");
            }
            int next = i2 + 1;
            byte low = hex.charAt(i2) < decodeTable.length ? decodeTable[hex.charAt(i2)] : -1;
            // Both nibbles are bytes, so a -1 in either sets the sign bit of the OR and rejects
            // the pair.
            if ((high | low) < 0) {
                throw new IOException("invalid characters encountered in Hex string");
            }
            // For digits at encode-table indices 10 and 1 this writes (10 << 4) | 1 = 161.
            out.write((high << 4) | low);
            i = next;
        }
    }

    @Override
    public final void sendRequest(ApiDefinition.Client client, Object obj) {
        // Requires an instance from the two-argument constructor with a RequestPayload stored as
        // lock.
        RequestPayload payload = (RequestPayload) this.lock;
        ServiceClient serviceClient = (ModuleServiceClient) client;
        CompletionSource completionSource = (CompletionSource) obj;
        CompletionCallback callback = new CompletionCallback(completionSource);
        RemoteProxy proxy = (ModuleServiceProxy) serviceClient.getService();
        // The parcel holds the interface token, callback binder, payload and a null binder in that
        // order, which the receiving side must read back identically; transaction code 2 selects
        // the remote method.
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(proxy.descriptor);
        ParcelHelper.writeBinder(parcel, callback);
        ParcelHelper.writeParcelable(parcel, payload);
        ParcelHelper.writeBinder(parcel, null);
        proxy.transact(parcel, 2);
    }

    /**
     * Nested classes resolve recursively: the outer class is resolved first and the inner one is
     * looked up by name in its scope, giving null if any step finds nothing or the match is not a
     * ClassDescriptor.
     */
    public final ClassDescriptor resolveClass(JavaClass javaClass) {
        ClassDescriptor classDescriptor = null;
        FqName fqName = javaClass.getFqName();
        if (fqName != null) {
            javaClass.getOriginKind();
        }
        OuterJavaClass outerClass = javaClass.getOuterClass();
        if (outerClass != null) {
            ClassDescriptor outerDescriptor = resolveClass(outerClass);
            ClassifierScope thisType = outerDescriptor != null ? outerDescriptor.getThisType() : null;
            ClassifierDescriptor classifier = thisType != null ? thisType.findClassifier(javaClass.getName(), LookupLocation.FROM_JAVA_LOADER) : null;
            return classifier instanceof ClassDescriptor ? (ClassDescriptor) classifier : classDescriptor;
        }
        if (fqName == null) {
            return null;
        }
        // Top-level classes are found through the first package fragment of the parent package
        // name; with no fragment the result is null.
        LazyPackageFragmentProvider lazyPackageFragmentProvider = (LazyPackageFragmentProvider) this.table;
        FqName parentFqName = fqName.parent();
        Intrinsics.checkNotNullExpressionValue(parentFqName, "fqName.parent()");
        PackageFragment2 packageFragment2 = CollectionsKt.firstOrNull(lazyPackageFragmentProvider.getPackageFragments(parentFqName));
        if (packageFragment2 != null) {
            JavaClassResolver classResolver = packageFragment2.components.classResolver;
            classDescriptor = classResolver.findClass(javaClass.getName(), javaClass);
        }
        return classDescriptor;
    }

    /**
     * Both lookups synchronize on this instance and wrap the key in a TypeKey with false as its
     * flag, so they read one shared ClassMap.
     */
    synchronized public final JsonWriter getCachedClass(JavaType key) {
        return (JsonWriter) ((ClassMap)table).get(new TypeKey(key, false));
    }

    synchronized public final JsonWriter getClassCache(Class<?> key) {
        return (JsonWriter) ((ClassMap)table).get(new TypeKey(key, false));
    }
}
