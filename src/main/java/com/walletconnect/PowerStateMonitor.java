/*
 * Constructing one looks up the PowerManager system service from the given Context's application
 * context.
 */
package com.walletconnect;

import android.content.Context;
import android.os.PowerManager;

public final class PowerStateMonitor {

  public PowerStateMonitor(Context context) {
    PowerManager powerManager =
        (PowerManager) context.getApplicationContext().getSystemService("power");
  }

}
