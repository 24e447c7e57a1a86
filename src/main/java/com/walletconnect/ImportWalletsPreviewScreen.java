/*
 * Describes a navigation screen for the wallet import preview. createFragment builds
 * ImportWalletsPreviewFragment through the supplied FragmentFactory and passes the mnemonic as a
 * string argument under the key "MNEMONIC". getScreenKey returns a fixed key, and onLeave does
 * nothing.
 */
package com.walletconnect;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class ImportWalletsPreviewScreen implements FragmentFactory {
   public final String mnemonic;

   public ImportWalletsPreviewScreen(String mnemonic) {
      this.mnemonic = mnemonic;
   }

   @Override
   public final androidx.fragment.app.Fragment createFragment(androidx.fragment.app.FragmentFactory factory) {
      Intrinsics.checkNotNullParameter(factory, "factory");
      String mnemonic = this.mnemonic;
      // A null mnemonic fails here, when the fragment is created rather than when the screen is
      // constructed.
      Intrinsics.checkNotNullParameter(mnemonic, "mnemonic");
      // The fragment is looked up by its fully qualified name, so renaming or moving that class
      // breaks only at runtime.
      androidx.fragment.app.Fragment fragment = factory.instantiate(getClass().getClassLoader(), "com.walletconnect.ImportWalletsPreviewFragment");
      Bundle bundle = new Bundle();
      bundle.putString("MNEMONIC", mnemonic);
      fragment.setArguments(bundle);
      return fragment;
   }

   @Override
   public final String getScreenKey() {
      return "ImportWalletsPreviewFragment";
   }

   public final void onLeave() {
   }
}
