/*
 * Callbacks for building a menu and handling item selection; only onCreateMenu and
 * onMenuItemSelected must be implemented, because prepare and close default to doing nothing.
 */
package com.walletconnect;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuProvider {
    void onCreateMenu(Menu menu, MenuInflater menuInflater);

    default void onPrepareMenu(Menu menu) {
    }

    default void onMenuClosed(Menu menu) {
    }

    boolean onMenuItemSelected(MenuItem menuItem);
}
