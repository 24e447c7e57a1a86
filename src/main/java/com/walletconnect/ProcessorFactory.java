/*
 * Creates a ValueDeserializer for a bean description in a deserialization context.
 */
package com.walletconnect;

public interface ProcessorFactory
{
    public ValueDeserializer<?> create(DeserializationContext ctxt, BeanDescription beanDesc);
}
