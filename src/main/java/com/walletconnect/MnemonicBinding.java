/*
 * Holds typed references to a GridLayout root and twelve pairs of child views, each pair an
 * EditText and a PrefixTextInputLayout found by resource id. bind fills it: it casts the given
 * root and looks up all 24 child views in a fixed order. It then either passes them all to the
 * constructor or throws, naming the first id it could not find. Every field is final and set once,
 * so a binding stays tied to one inflated view tree for its whole life.
 */
package com.walletconnect;

import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import androidx.viewbinding.ViewBindings;

import fenbenia.digital.R;
import fenbenia.digital.resources.PrefixTextInputLayout;

public final class MnemonicBinding {

    /**
     * This is the view passed to bind, the same object as rootView, not one of its children.
     */
    public final GridLayout rootLayout;

    /**
     * Set from the view found under R.id.seed10ET. Once bind returns, this field and every other
     * seed field are non-null.
     */
    public final EditText seed10Text;

    /**
     * Set from the view found under R.id.seed10VG, the partner of seed10Text. Each seedN pair
     * follows the same ET/VG id pattern.
     */
    public final PrefixTextInputLayout seed10Layout;

    public final EditText seed11Text;

    public final PrefixTextInputLayout seed11Layout;

    public final EditText seed12Text;

    public final PrefixTextInputLayout seed12Layout;

    /**
     * Declared after the seed10 to seed12 fields. The class, the constructor and bind's lookups
     * all order the pairs 10, 11, 12, then 1 through 9.
     */
    public final EditText seed1Text;

    public final PrefixTextInputLayout seed1Layout;

    public final EditText seed2Text;

    public final PrefixTextInputLayout seed2Layout;

    public final EditText seed3Text;

    public final PrefixTextInputLayout seed3Layout;

    public final EditText seed4Text;

    public final PrefixTextInputLayout seed4Layout;

    public final EditText seed5Text;

    public final PrefixTextInputLayout seed5Layout;

    public final EditText seed6Text;

    public final PrefixTextInputLayout seed6Layout;

    public final EditText seed7Text;

    public final PrefixTextInputLayout seed7Layout;

    public final EditText seed8Text;

    public final PrefixTextInputLayout seed8Layout;

    public final EditText seed9Text;

    public final PrefixTextInputLayout seed9Layout;

    /**
     * Arguments are positional, and most share a type, so a swapped pair still compiles. The order
     * must stay: root first, then pairs 10, 11, 12 and 1 to 9, each text before its layout. This
     * must match the call at the end of bind. The first parameter becomes rootLayout.
     */
    public MnemonicBinding(GridLayout rootText, EditText seed10Text,
            PrefixTextInputLayout seed10Layout, EditText seed11Text,
            PrefixTextInputLayout seed11Layout, EditText seed12Text,
            PrefixTextInputLayout seed12Layout, EditText seed1Text,
            PrefixTextInputLayout seed1Layout, EditText seed2Text,
            PrefixTextInputLayout seed2Layout, EditText seed3Text,
            PrefixTextInputLayout seed3Layout, EditText seed4Text,
            PrefixTextInputLayout seed4Layout, EditText seed5Text,
            PrefixTextInputLayout seed5Layout, EditText seed6Text,
            PrefixTextInputLayout seed6Layout, EditText seed7Text,
            PrefixTextInputLayout seed7Layout, EditText seed8Text,
            PrefixTextInputLayout seed8Layout, EditText seed9Text,
            PrefixTextInputLayout seed9Layout) {
        this.rootLayout = rootText;
        this.seed10Text = seed10Text;
        this.seed10Layout = seed10Layout;
        this.seed11Text = seed11Text;
        this.seed11Layout = seed11Layout;
        this.seed12Text = seed12Text;
        this.seed12Layout = seed12Layout;
        this.seed1Text = seed1Text;
        this.seed1Layout = seed1Layout;
        this.seed2Text = seed2Text;
        this.seed2Layout = seed2Layout;
        this.seed3Text = seed3Text;
        this.seed3Layout = seed3Layout;
        this.seed4Text = seed4Text;
        this.seed4Layout = seed4Layout;
        this.seed5Text = seed5Text;
        this.seed5Layout = seed5Layout;
        this.seed6Text = seed6Text;
        this.seed6Layout = seed6Layout;
        this.seed7Text = seed7Text;
        this.seed7Layout = seed7Layout;
        this.seed8Text = seed8Text;
        this.seed8Layout = seed8Layout;
        this.seed9Text = seed9Text;
        this.seed9Layout = seed9Layout;
    }

    /**
     * rootView must be a GridLayout, or the cast throws ClassCastException before any lookup. Each
     * found child must also match the type it is cast to.
     */
    public static MnemonicBinding bind(View rootView) {
        int id;
        // Breaking out of this labelled block skips the constructor call and reaches the throw. At
        // that point id holds the lookup that failed.
        missingId: {
            GridLayout rootText = (GridLayout) rootView;

            // id is set before each lookup, so if this lookup returns null, the error names this
            // exact id.
            id = R.id.seed10ET;
            // ViewBindings.findChildViewById searches the views beneath rootView. A null result
            // means the inflated layout has no view with this id.
            EditText seed10Text = (EditText) ViewBindings.findChildViewById(rootView, R.id.seed10ET);
            if (seed10Text == null) {
                break missingId;
            }

            id = R.id.seed10VG;
            PrefixTextInputLayout seed10Layout = (PrefixTextInputLayout) ViewBindings.findChildViewById(rootView, R.id.seed10VG);
            if (seed10Layout == null) {
                break missingId;
            }

            id = R.id.seed11ET;
            EditText seed11Text = (EditText) ViewBindings.findChildViewById(rootView, R.id.seed11ET);
            if (seed11Text == null) {
                break missingId;
            }

            id = R.id.seed11VG;
            PrefixTextInputLayout seed11Layout = (PrefixTextInputLayout) ViewBindings.findChildViewById(rootView, R.id.seed11VG);
            if (seed11Layout == null) {
                break missingId;
            }

            id = R.id.seed12ET;
            EditText seed12Text = (EditText) ViewBindings.findChildViewById(rootView, R.id.seed12ET);
            if (seed12Text == null) {
                break missingId;
            }

            id = R.id.seed12VG;
            PrefixTextInputLayout seed12Layout = (PrefixTextInputLayout) ViewBindings.findChildViewById(rootView, R.id.seed12VG);
            if (seed12Layout == null) {
                break missingId;
            }

            // seed1 is looked up after seed12, so if both are missing, the error reports the
            // seed12 text id.
            id = R.id.seed1ET;
            EditText seed1Text = (EditText) ViewBindings.findChildViewById(rootView, R.id.seed1ET);
            if (seed1Text == null) {
                break missingId;
            }

            id = R.id.seed1VG;
            PrefixTextInputLayout seed1Layout = (PrefixTextInputLayout) ViewBindings.findChildViewById(rootView, R.id.seed1VG);
            if (seed1Layout == null) {
                break missingId;
            }

            id = R.id.seed2ET;
            EditText seed2Text = (EditText) ViewBindings.findChildViewById(rootView, R.id.seed2ET);
            if (seed2Text == null) {
                break missingId;
            }

            id = R.id.seed2VG;
            PrefixTextInputLayout seed2Layout = (PrefixTextInputLayout) ViewBindings.findChildViewById(rootView, R.id.seed2VG);
            if (seed2Layout == null) {
                break missingId;
            }

            id = R.id.seed3ET;
            EditText seed3Text = (EditText) ViewBindings.findChildViewById(rootView, R.id.seed3ET);
            if (seed3Text == null) {
                break missingId;
            }

            id = R.id.seed3VG;
            PrefixTextInputLayout seed3Layout = (PrefixTextInputLayout) ViewBindings.findChildViewById(rootView, R.id.seed3VG);
            if (seed3Layout == null) {
                break missingId;
            }

            id = R.id.seed4ET;
            EditText seed4Text = (EditText) ViewBindings.findChildViewById(rootView, R.id.seed4ET);
            if (seed4Text == null) {
                break missingId;
            }

            id = R.id.seed4VG;
            PrefixTextInputLayout seed4Layout = (PrefixTextInputLayout) ViewBindings.findChildViewById(rootView, R.id.seed4VG);
            if (seed4Layout == null) {
                break missingId;
            }

            id = R.id.seed5ET;
            EditText seed5Text = (EditText) ViewBindings.findChildViewById(rootView, R.id.seed5ET);
            if (seed5Text == null) {
                break missingId;
            }

            id = R.id.seed5VG;
            PrefixTextInputLayout seed5Layout = (PrefixTextInputLayout) ViewBindings.findChildViewById(rootView, R.id.seed5VG);
            if (seed5Layout == null) {
                break missingId;
            }

            id = R.id.seed6ET;
            EditText seed6Text = (EditText) ViewBindings.findChildViewById(rootView, R.id.seed6ET);
            if (seed6Text == null) {
                break missingId;
            }

            id = R.id.seed6VG;
            PrefixTextInputLayout seed6Layout = (PrefixTextInputLayout) ViewBindings.findChildViewById(rootView, R.id.seed6VG);
            if (seed6Layout == null) {
                break missingId;
            }

            id = R.id.seed7ET;
            EditText seed7Text = (EditText) ViewBindings.findChildViewById(rootView, R.id.seed7ET);
            if (seed7Text == null) {
                break missingId;
            }

            id = R.id.seed7VG;
            PrefixTextInputLayout seed7Layout = (PrefixTextInputLayout) ViewBindings.findChildViewById(rootView, R.id.seed7VG);
            if (seed7Layout == null) {
                break missingId;
            }

            id = R.id.seed8ET;
            EditText seed8Text = (EditText) ViewBindings.findChildViewById(rootView, R.id.seed8ET);
            if (seed8Text == null) {
                break missingId;
            }

            id = R.id.seed8VG;
            PrefixTextInputLayout seed8Layout = (PrefixTextInputLayout) ViewBindings.findChildViewById(rootView, R.id.seed8VG);
            if (seed8Layout == null) {
                break missingId;
            }

            id = R.id.seed9ET;
            EditText seed9Text = (EditText) ViewBindings.findChildViewById(rootView, R.id.seed9ET);
            if (seed9Text == null) {
                break missingId;
            }

            id = R.id.seed9VG;
            PrefixTextInputLayout seed9Layout = (PrefixTextInputLayout) ViewBindings.findChildViewById(rootView, R.id.seed9VG);
            if (seed9Layout == null) {
                break missingId;
            }

            // Reached only when all 24 lookups succeeded. The argument order mirrors the
            // constructor's.
            return new MnemonicBinding(rootText, seed10Text, seed10Layout, seed11Text, seed11Layout, seed12Text,
                    seed12Layout, seed1Text, seed1Layout, seed2Text, seed2Layout, seed3Text, seed3Layout, seed4Text, seed4Layout, seed5Text, seed5Layout,
                    seed6Text, seed6Layout, seed7Text, seed7Layout, seed8Text, seed8Layout, seed9Text, seed9Layout);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // An id unknown to the resources would make this call throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The method throws rather than returning null, so a caller never receives a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
