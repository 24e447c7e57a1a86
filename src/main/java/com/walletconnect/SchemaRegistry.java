/*
 * Caches one protobuf Schema per message class for the whole process through INSTANCE. schemaFor
 * first checks the class is a generated message type, then reads its MessageInfo and builds either
 * a message-set schema or a MessageSchema, picking lite or full list, unknown-field and extension
 * schemas by class kind and syntax. The cache is concurrent, and putIfAbsent makes concurrent
 * callers share one schema for each class.
 */
package com.walletconnect;

import com.google.android.gms.internal.measurement.ExtensionSchemaLite;
import com.google.android.gms.internal.measurement.GeneratedMessageLite;
import com.google.android.gms.internal.measurement.MessageSchema;
import com.google.android.gms.internal.measurement.MessageSetSchema;
import com.google.android.gms.internal.measurement.UnknownFieldSetLiteSchema;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry
{
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    public final ConcurrentHashMap schemaCache;
    public final MessageInfoFactory messageInfoFactory;
    
    public final Schema schemaFor(final Class clazz) {
        // Unused reads below only make sure the holder classes are initialized
        final Charset charset = Internal.UTF_8;
        // A null class is rejected before the cache is read.
        if (clazz == null) {
            throw new NullPointerException("messageType");
        }
        final ConcurrentHashMap cache = this.schemaCache;
        Schema schema = (Schema) cache.get(clazz);
        if (schema == null) {
            final MessageInfoFactory factory = this.messageInfoFactory;
            final Class generatedMessageClass = SchemaUtil.GENERATED_MESSAGE_CLASS;
            // Non-lite classes are rejected only when the full generated class is present and they
            // do not extend it.
            if (!GeneratedMessageLite.class.isAssignableFrom(clazz)) {
                final Class generatedClass = SchemaUtil.GENERATED_MESSAGE_CLASS;
                if (generatedClass != null && !generatedClass.isAssignableFrom(clazz)) {
                    throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                }
            }
            final MessageInfo messageInfo = factory.infoSource.messageInfoFor(clazz);
            final boolean messageSetWireFormat = messageInfo.isMessageSetWireFormat();
            final boolean lite = GeneratedMessageLite.class.isAssignableFrom(clazz);
            // Message-set wire format uses MessageSetSchema with lite or full unknown-field and
            // extension schemas, picked by whether the class is lite.
            if (messageSetWireFormat) {
                if (lite) {
                    final UnknownFieldSetLiteSchema unknownFields = SchemaUtil.LITE_UNKNOWN_FIELD_SCHEMA;
                    final ExtensionSchemaLite extensions = ExtensionSchemas.LITE;
                    final MessageLite defaultInstance = messageInfo.getDefaultInstance();
                    schema = new MessageSetSchema(unknownFields, extensions, defaultInstance);
                } else {
                    final UnknownFieldSchema unknownFields = SchemaUtil.PROTO2_UNKNOWN_FIELD_SCHEMA;
                    final ExtensionSchema extensions = ExtensionSchemas.FULL;
                    // Full message sets and full syntax-1 messages need the full extension schema;
                    // without it the runtime is reported as not loaded.
                    if (extensions == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    final MessageLite defaultInstance = messageInfo.getDefaultInstance();
                    schema = new MessageSetSchema(unknownFields, extensions, defaultInstance);
                }
            } else {
                ListFieldSchema listFields;
                UnknownFieldSchema unknownFields;
                ExtensionSchema extensions;
                if (lite) {
                    // Syntax value 1 gets an extension schema and, for full classes, the proto2
                    // unknown-field schema; other values get no extensions and, for full classes,
                    // the proto3 one.
                    if (messageInfo.getSyntax() == 1) {
                        final int newInstanceLoaded = NewInstanceSchemas.LOADED;
                        listFields = ListFieldSchema.LITE;
                        unknownFields = SchemaUtil.LITE_UNKNOWN_FIELD_SCHEMA;
                        extensions = ExtensionSchemas.LITE;
                    } else {
                        final int newInstanceLoaded = NewInstanceSchemas.LOADED;
                        listFields = ListFieldSchema.LITE;
                        unknownFields = SchemaUtil.LITE_UNKNOWN_FIELD_SCHEMA;
                        extensions = null;
                    }
                    final int mapFieldLoaded = MapFieldSchemas.LOADED;
                } else {
                    if (messageInfo.getSyntax() == 1) {
                        final int newInstanceLoaded = NewInstanceSchemas.LOADED;
                        listFields = ListFieldSchema.FULL;
                        unknownFields = SchemaUtil.PROTO2_UNKNOWN_FIELD_SCHEMA;
                        extensions = ExtensionSchemas.FULL;
                        if (extensions == null) {
                            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                        }
                    } else {
                        final int newInstanceLoaded = NewInstanceSchemas.LOADED;
                        listFields = ListFieldSchema.FULL;
                        unknownFields = SchemaUtil.PROTO3_UNKNOWN_FIELD_SCHEMA;
                        extensions = null;
                    }
                    final int mapFieldLoaded = MapFieldSchemas.LOADED;
                }
                schema = MessageSchema.newSchema(messageInfo, listFields, unknownFields, extensions);
            }
            // If another thread stored a schema first, that one is returned and the local one
            // dropped, so every caller sees one instance per class.
            final Schema putIfAbsent = (Schema) cache.putIfAbsent(clazz, schema);
            if (putIfAbsent != null) {
                return putIfAbsent;
            }
        }
        return schema;
    }
    
    /**
     * Each instance gets its own empty cache and info factory; INSTANCE is the shared one.
     */
    public SchemaRegistry() {
        this.schemaCache = new ConcurrentHashMap();
        this.messageInfoFactory = new MessageInfoFactory();
    }
}
