/*
 * Immutable key/value attribute entry whose equality, hash and text form are all built from its
 * two strings.
 */
package com.walletconnect;

public final class CustomAttribute extends MediaItem.AttributeEntry {
  public final String key;
  public final String value;

  public CustomAttribute(String key, String value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public final String getKey() {
    return this.key;
  }

  @Override
  public final String getValue() {
    return this.value;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (other instanceof MediaItem.AttributeEntry) {
      MediaItem.AttributeEntry custom = (MediaItem.AttributeEntry) other;
      return this.key.equals(custom.getKey()) && this.value.equals(custom.getValue());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The key hash is mixed with 1000003 before the value hash is xored in, so swapping key and
    // value usually changes the hash.
    return (this.key.hashCode() ^ 1000003) * 1000003 ^ this.value.hashCode();
  }

  @Override
  public final String toString() {
    return CodecHelpers.appendBoth(new StringBuilder("CustomAttribute{key=").append(this.key).append(", value="), this.value, "}");
  }
}
