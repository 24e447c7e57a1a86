/*
 * Builds a TransactionFragment by class name through an AndroidX FragmentFactory. It passes the
 * wallet, token, contact and origin screen in the fragment's arguments Bundle. getScreenKey
 * identifies the screen as "TransactionFragment".
 */
package com.walletconnect;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionFragmentFactory implements com.walletconnect.FragmentFactory {
   public final TotalWalletModel selectedAddress;
   public final ContactModel selectedContact;
   public final TokenModel token;
   public final String fromScreen;

   public TransactionFragmentFactory(String fromScreen, TotalWalletModel selectedAddress, ContactModel selectedContact, TokenModel token) {
      this.selectedAddress = selectedAddress;
      this.token = token;
      this.selectedContact = selectedContact;
      this.fromScreen = fromScreen;
   }

   @Override
   public Fragment createFragment(FragmentFactory factory) {
      Intrinsics.checkNotNullParameter(factory, "factory");
      TotalWalletModel selectedAddress = this.selectedAddress;
      TokenModel token = this.token;
      ContactModel selectedContact = this.selectedContact;
      String fromScreen = this.fromScreen;
      // These checks run when the fragment is built, not when the factory is constructed, so a
      // null wallet, contact or fromScreen fails only at that point. token is not checked and may
      // be stored as null.
      Intrinsics.checkNotNullParameter(selectedAddress, "selectedAddress");
      Intrinsics.checkNotNullParameter(selectedContact, "selectedContact");
      Intrinsics.checkNotNullParameter(fromScreen, "fromScreen");
      // The fragment is created by its fully qualified name through this class's loader, so
      // renaming or moving TransactionFragment breaks creation.
      androidx.fragment.app.Fragment fragment = factory.instantiate(getClass().getClassLoader(), "com.walletconnect.TransactionFragment");
      Bundle arguments = new Bundle();
      // The keys WALLET, TOKEN, CONTACT and FROM_SCREEN are the contract with whatever reads these
      // arguments.
      arguments.putParcelable("WALLET", selectedAddress);
      arguments.putParcelable("TOKEN", token);
      arguments.putParcelable("CONTACT", selectedContact);
      arguments.putString("FROM_SCREEN", fromScreen);
      fragment.setArguments(arguments);
      return fragment;
   }

   public void clear() {
   }

   @Override
   public String getScreenKey() {
      return "TransactionFragment";
   }
}
