/*
 * Settings subclass that also implements MeasurementInterface, adding no members of its own.
 */
package com.walletconnect;

public final class FixedSizeSeed extends Settings implements MeasurementInterface {
  public FixedSizeSeed(int expectedSize) {
    super(com.google.android.gms.internal.measurement.p.t());
  }
}
