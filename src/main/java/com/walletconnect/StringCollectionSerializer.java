/*
 * Serializes a list of strings as an array, with one string or null per element, and can write a
 * single-element list as its bare element. The unwrapSingle flag set through createContextual
 * overrides the provider's WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED setting, and only a null flag lets
 * that setting decide. serializeWithType writes the type prefix and suffix around the elements and
 * never unwraps.
 */
package com.walletconnect;

import java.util.List;

@MarkerAnnotation
public final class StringCollectionSerializer extends ListSerializerBase {
    public static final StringCollectionSerializer INSTANCE = new StringCollectionSerializer();

    public StringCollectionSerializer() {
        super(List.class);
    }

    /**
     * Copy of base with its own unwrapSingle value, produced by createContextual.
     */
    public StringCollectionSerializer(StringCollectionSerializer base, Boolean unwrapSingle) {
        super(base, unwrapSingle);
    }

    // Writes the first len strings of the list; null entries are written by the provider.
    public static void serializeElements(List value, x93 gen, RuntimeProperty provider, int len) {
        for (int i = 0; i < len; i++) {
            try {
                String str = (String) value.get(i);
                if (str == null) {
                    provider.writeNull(gen);
                } else {
                    gen.B0(str);
                }
            } catch (Exception e) {
                // A failure on an element is reported together with the list and that element's
                // index.
                SerializerErrors.wrapAndThrow(provider, e, value, i);
                throw null;
            }
        }
    }

    @Override
    public final void serializeContents(x93 gen, RuntimeProperty provider, Object val) {
        List optimizedValue = (List) val;
        int length = optimizedValue.size();
        if (length == 1) {
            // Unwrapping happens when unwrapSingle is TRUE, or when it is null and the provider
            // enables single-element unwrapping. An explicit FALSE always keeps the array.
            if ((this.unwrapSingle == null && provider.isEnabled(SerializationOption.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED)) || (this.unwrapSingle == Boolean.TRUE)) {
                serializeElements(optimizedValue, gen, provider, 1);
                return;
            }
        }
        // All other cases write the elements between the array start and end calls.
        gen.w0(optimizedValue);
        serializeElements(optimizedValue, gen, provider, length);
        gen.a0();
    }

    @Override
    public final void serializeWithType(Object val, x93 gen, RuntimeProperty provider, TypeWriter typeSer) {
        List value = (List) val;

        TypeIdInfo typeIdDef = typeSer.typeId(yc3.START_ARRAY, value);
        TypeIdInfo compInfo = typeSer.writeTypePrefix(gen, typeIdDef);
        gen.G(value);

        serializeElements(value, gen, provider, value.size());

        typeSer.writeTypeSuffix(gen, compInfo);
    }

    @Override
    public final JsonWriter<?> createContextual(PropertyInfo provider, Boolean unwrapSingle) {
        return new StringCollectionSerializer(this, unwrapSingle);
    }
}
