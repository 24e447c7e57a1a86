/*
 * Encoder2 singleton whose class loading also hashes a nested map keyed by EventMessage.
 */
package com.walletconnect;

public final class StartupConfigHandler implements Encoder2 {

  static {
    // Runs at class load, before INSTANCE is assigned, because static initializers run in textual
    // order; the map passed to PrimitiveHasher.hash is nested three levels deep through
    // unmodifiable holders.
    PrimitiveHasher.hash(MiscUtils.singletonMap(
                    EventMessage.class,
                    ConversionUtils.newUnmodifiableHolder(
                            MiscUtils.singletonMap(
                                    EventMessage.class,
                                    ConversionUtils.newUnmodifiableHolder(
                                            MiscUtils.singletonMap(EventMessage.class, new IntegerTag(1)), 2)),
                            3)));
  }

  public static final StartupConfigHandler INSTANCE = new StartupConfigHandler();

  @Override
  public void encode(Object value, Object object) {
    StartupConfig config = (StartupConfig) value;
    EncoderContext context = (EncoderContext) object;
    throw null;
  }
}
