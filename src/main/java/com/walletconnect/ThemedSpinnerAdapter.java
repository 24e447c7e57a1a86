/*
 * SpinnerAdapter that also exposes its drop-down theme and a cache reset.
 */
package com.walletconnect;

import android.content.res.Resources;
import android.widget.SpinnerAdapter;

public interface ThemedSpinnerAdapter extends SpinnerAdapter {

    public Resources.Theme getDropDownViewTheme();

    public void clearCache();
}
