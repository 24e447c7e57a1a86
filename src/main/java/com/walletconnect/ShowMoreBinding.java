/*
 * Holds two untyped fields whose meaning depends on how the instance was built. bind makes a view
 * binding of a FrameLayout root and its showMoreBtn button, and the int constructor fills the
 * fields with new empty containers. createRequest reads the fields as an Interpreter and a name
 * String and returns a child interpreter with that name defined. Because each use casts the
 * fields, createRequest only works on an instance built with an Interpreter and a String.
 */
package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import fenbenia.digital.R;

public class ShowMoreBinding implements InterpreterFactory {
    public final Object rootView;
    public final Object showMoreBtn;

    // Mode 3 holds an int buffer and a string builder; any other mode holds a reference and a map.
    public ShowMoreBinding(int i) {
        if (i != 3) {
            this.rootView = new AtomicReference<>();
            this.showMoreBtn = new ArrayMap2<>();
            return;
        }
        this.rootView = new int[4];
        this.showMoreBtn = new StringBuilder();
    }

    public ShowMoreBinding(Object rootView, Object showMoreBtn) {
        this.rootView = rootView;
        this.showMoreBtn = showMoreBtn;
    }

    public static ShowMoreBinding bind(View view) {
        // A null result means the view tree has no button with this id; the exception then names
        // the resource.
        Button button = (Button) CryptoHelpers.findViewInTree(view, R.id.showMoreBtn);
        if (button == null) {
            String resourceName = view.getResources().getResourceName(R.id.showMoreBtn);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Throws ClassCastException if the root view is not a FrameLayout.
        return new ShowMoreBinding((FrameLayout) view, button);
    }

    @Override
    public final Interpreter createRequest(InterpreterValue value) {
        Interpreter interpreter = ((Interpreter) this.rootView).createChild();
        String name = (String) this.showMoreBtn;
        interpreter.define(name, value);
        ((Map) interpreter.definedNames).put(name, Boolean.TRUE);
        return interpreter;
    }
}
