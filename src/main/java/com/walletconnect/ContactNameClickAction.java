/*
 * Opens the contact detail screen for the contact whose name was tapped in the recipient field,
 * through the recipient view model's router.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The chosen contact's name in the recipient field: opens the contact's screen to edit it. */
public final class ContactNameClickAction extends Lambda implements Function0 {
    public final RecipientFragment fragment;
    public final ContactModel contact;

    public ContactNameClickAction(RecipientFragment recipientFragment, ContactModel contactModel) {
        // Arity 0, matching Function0.
        super(0);
        this.fragment = recipientFragment;
        this.contact = contactModel;
    }

    @Override
    public final Object invoke() {
        RecipientViewModel stateViewModel = this.fragment.getStateViewModel();
        // The screen is built from the contact given at construction, not read again at tap time.
        stateViewModel.getRouter().navigate(stateViewModel.getTransferScreens().createContactDetail(this.contact));
        // Function0 must return a value, so Unit stands for none.
        return Unit.INSTANCE;
    }
}
