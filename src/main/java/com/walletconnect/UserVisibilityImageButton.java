/*
 * An ImageButton that remembers the visibility last set through setVisibility.
 * setVisibilityInternal with displayToUser false changes the real visibility while
 * getUserSetVisibility keeps reporting the remembered value.
 */
package com.walletconnect;

import android.annotation.SuppressLint;
import android.widget.ImageButton;

@SuppressLint("AppCompatCustomView")
public class UserVisibilityImageButton extends ImageButton {

    /**
     * Starts at 0, View.VISIBLE, until the first user-facing set.
     */
    public int userVisibility;

    public final void setVisibilityInternal(final int visibility, final boolean displayToUser) {
        super.setVisibility(visibility);
        if (displayToUser) {
            userVisibility = visibility;
        }
    }

    public final int getUserSetVisibility() {
        return userVisibility;
    }

    @Override
    public void setVisibility(final int visibility) {
        setVisibilityInternal(visibility, true);
    }

    protected UserVisibilityImageButton() {
        super(null);
    }
}
