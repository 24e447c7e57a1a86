/*
 * Reuses the as-array type deserializer logic but reports external-property inclusion, and makes a
 * copy bound to a property only when that property changes.
 */
package com.walletconnect;

/** Type deserializer for the external-property inclusion. */
public final class ExternalTypeProperty extends AsArrayTypeDeserializer
{
    public ExternalTypeProperty(JavaType baseType, TypeIdResolver typeInfo, String defaultImpl, boolean typeIdVisible, JavaType defaultType) {
        super(baseType, typeInfo, defaultImpl, typeIdVisible, defaultType);
    }

    public ExternalTypeProperty(ExternalTypeProperty src, BeanProperty property) {
        super(src, property);
    }

    @Override
    public final TypeDeserializer withName(BeanProperty newName)
    {
        // The comparison is by reference: passing the property already held returns this same
        // instance, so repeated calls allocate nothing.
        return (newName == this.property) ? this : new ExternalTypeProperty(this, newName);
    }

    @Override
    public final JsonTypeInfo.As getTypeInclusion() {
        return JsonTypeInfo.As.EXTERNAL_PROPERTY;
    }
}
