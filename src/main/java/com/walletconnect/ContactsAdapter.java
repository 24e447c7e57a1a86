/*
 * Creates contact list rows for a ListAdapter, picking the holder and layout by view type and
 * giving the click callback to contact item rows.
 */
package com.walletconnect;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fenbenia.digital.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ContactsAdapter extends ListAdapter<ContactModel> {
    /**
     * Called with the ContactModel of a tapped row. It is passed only to item holders, never to
     * title holders.
     */
    public final Function1<ContactModel, Unit> clickListener;

    public ContactsAdapter(Function1<ContactModel, Unit> clickListener) {
        super(null, null, 3);
        this.clickListener = clickListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Type 1 builds a title row, and types 2 and 3 both build the same contact item row.
        // Integer.MAX_VALUE falls back to the base adapter's default holder, and any other type
        // throws IllegalArgumentException, so a new view type must be handled here before the
        // adapter reports it.
        if (viewType == 1) {
            holder = new ContactTitleViewHolder(InflateUtils.inflate(parent, R.layout.item_contact_title, parent, false,
                    "from(parent.context).inf\u2026act_title, parent, false)"));
        }
        else if (viewType == 2) {
            holder = new ContactItemViewHolder(InflateUtils.inflate(parent, R.layout.item_contact, parent, false,
                    "from(parent.context).inf\u2026m_contact, parent, false)"), clickListener);
        }
        else if (viewType == 3) {
            holder = new ContactItemViewHolder(InflateUtils.inflate(parent, R.layout.item_contact, parent, false,
                    "from(parent.context).inf\u2026m_contact, parent, false)"), clickListener);
        }
        else if (viewType == Integer.MAX_VALUE) {
            holder = super.createDefaultViewHolder(parent, viewType);
        }
        else {
            throw new IllegalArgumentException("ContactsAdapter");
        }
        return holder;
    }
}
