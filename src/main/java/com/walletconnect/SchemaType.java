package com.walletconnect;

/**
 * Thirteen kinds of type: containers, objects, untyped values and scalar categories.
 */
public enum SchemaType {
  Array, Collection, Map, POJO, Untyped, Integer, Float, Boolean, Enum, Textual, Binary, DateTime, OtherScalar
}
