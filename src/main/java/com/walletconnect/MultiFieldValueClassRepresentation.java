/*
 * Describes a value class backed by several named properties. It keeps both the ordered name/type
 * pairs and a name-to-type map built from them.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Pair;

public final class MultiFieldValueClassRepresentation<Type extends AnnotatedTypeMarker> extends ValueClassRepresentation<Type> {
    public final List<Pair<Name, Type>> underlyingPropertyNamesToTypes;
    public final Map<Name, Type> underlyingPropertyMap;

    public MultiFieldValueClassRepresentation(ArrayList arrayList) {
        this.underlyingPropertyNamesToTypes = arrayList;
        Map map = CollectionUtils2.toMap(arrayList);
        // Duplicate names collapse into one map key, so a map smaller than the list rejects the
        // input. For example, three pairs with only two distinct names give sizes 2 and 3.
        if (!(map.size() == arrayList.size())) {
            throw new IllegalArgumentException("Some properties have the same names".toString());
        }
        this.underlyingPropertyMap = map;
    }

    @Override
    public List<Pair<Name, Type>> getUnderlyingPropertyNamesToTypes() {
        return this.underlyingPropertyNamesToTypes;
    }

    @Override
    public String toString() {
        return "MultiFieldValueClassRepresentation(underlyingPropertyNamesToTypes=" + this.underlyingPropertyNamesToTypes + ")";
    }
}
