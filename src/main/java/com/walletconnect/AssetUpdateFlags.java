package com.walletconnect;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the asset update flags.
 */
public final class AssetUpdateFlags {
  public final AtomicBoolean initialized = new AtomicBoolean(false);
  public final HashMap<String, Object> values =  new HashMap<>();

  /**
   * Indicates if asset only updates are enabled. Defaults to false.
   *
   * @return A boolean.
   */
  public final boolean isAssetOnlyUpdates() {
    // While initialized is false, each call writes false under "assetOnlyUpdates" and overwrites
    // any earlier value.
    synchronized (this) {
      if (!initialized.get()) {
        synchronized (this) {
          values.put("assetOnlyUpdates", Boolean.FALSE);
        }
      }
      Object object = values.get("assetOnlyUpdates");
      // A missing or non-Boolean value reads as false.
      if (object instanceof Boolean) {
        return (Boolean) object;
      }
      return false;
    }
  }
}
