/*
 * Singleton supplier that returns the long value from DefaultProvider2.supplier, narrowed to int.
 */
package com.walletconnect;

import java.util.List;

public final class SettingsIntProvider implements ValueSupplier {
  public static final SettingsIntProvider INSTANCE = new SettingsIntProvider();


  @Override
  public Object get() {
    List settingsList = AppSettings.entries;
    // The int cast keeps only the low 32 bits of larger values.
    return (int) DefaultProvider2.supplier.get().getLongValue();
  }
}
