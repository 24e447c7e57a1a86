/*
 * A layout guideline: a widget with a single anchor, placed at a fixed offset from the parent's
 * near side (begin), a fixed offset from its far side (end) or a fraction of the way across
 * (percent), with -1 meaning unset. Orientation chooses both the anchor (K for 1, L otherwise) and
 * the parent anchors and dimension index used in addToSolver. copy-style j and setOrientation keep
 * T and every slot of S pointing at that one anchor. When resolved is set and the anchor's c flag
 * holds, addToSolver takes a short path and then clears resolved.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.HashMap;

public final class Guideline2 extends ConstraintWidget {
    public boolean resolved;
    public float percent = -1.0f;
    public int begin = -1;
    public int end = -1;
    /**
     * L matches the initial orientation 0; setOrientation swaps it for K when the orientation
     * becomes 1.
     */
    public ConstraintAnchor anchor = L;
    public int orientation;

    /**
     * T ends up holding only the anchor, and every S slot refers to it.
     */
    public Guideline2() {
        this.orientation = 0;
        this.T.clear();
        this.T.add(this.anchor);
        int length = this.S.length;
        for (int i2 = 0; i2 < length; i2++) {
            this.S[i2] = this.anchor;
        }
    }

    @Override // com.walletconnect.ConstraintWidget
    public final ConstraintAnchor getAnchor(ConstraintAnchor.Type type) {
        int iOrdinal = type.ordinal();
        // Ordinals 1 and 3 return the anchor only for orientation 1; ordinals 2 and 4 return it
        // only for orientation 0; every other ordinal gets null.
        if (iOrdinal != 1 && iOrdinal != 3) {
            if (iOrdinal != 2 && iOrdinal != 4) {
                return null;
            }
            if (this.orientation == 0) {
                return this.anchor;
            }
            return null;
        }
        if (this.orientation == 1) {
            return this.anchor;
        }
        return null;
    }

    @Override // com.walletconnect.ConstraintWidget
    public final void j(ConstraintWidget constraintWidget, HashMap<ConstraintWidget, ConstraintWidget> map) {
        // setOrientation is called instead of assigning the field, so that anchor, T and S are
        // rebuilt to match the copied orientation.
        super.j(constraintWidget, map);
        Guideline2 guideline2 = (Guideline2) constraintWidget;
        this.percent = guideline2.percent;
        this.begin = guideline2.begin;
        this.end = guideline2.end;
        setOrientation(guideline2.orientation);
    }

    @Override // com.walletconnect.ConstraintWidget
    public final boolean D() {
        return this.resolved;
    }

    public final void setOrientation(int i2) {
        // An unchanged orientation returns early and leaves T and S untouched.
        if (this.orientation == i2) {
            return;
        }
        this.orientation = i2;
        ArrayList<ConstraintAnchor> anchors = this.T;
        anchors.clear();
        ConstraintAnchor constraintAnchor = this.orientation == 1 ? K : L;
        this.anchor = constraintAnchor;
        anchors.add(constraintAnchor);
        int length = this.S.length;
        for (int i3 = 0; i3 < length; i3++) {
            this.S[i3] = this.anchor;
        }
    }

    @Override // com.walletconnect.ConstraintWidget
    public final void S(LinearSystem linearSystem, boolean z) {
        ConstraintWidget constraintWidget = this.W;
        if (constraintWidget == null) {
            return;
        }
        // For orientation 1 the value from LinearSystem.o goes to b0, c0 is 0, N gets the parent's
        // o() and Q gets 0; otherwise b0 is 0, c0 takes the value, Q gets the parent's t() and N
        // gets 0.
        int iO = LinearSystem.o(this.anchor);
        if (this.orientation == 1) {
            this.b0 = iO;
            this.c0 = 0;
            N(constraintWidget.o());
            Q(0);
            return;
        }
        this.b0 = 0;
        this.c0 = iO;
        Q(constraintWidget.t());
        N(0);
    }

    @Override // com.walletconnect.ConstraintWidget
    public final boolean E() {
        return this.resolved;
    }

    @Override // com.walletconnect.ConstraintWidget
    public final void addToSolver(LinearSystem linearSystem, boolean z) {
        boolean z2;
        boolean z3;
        // The parent must be a ConstraintWidgetContainer or the cast throws; with no parent,
        // nothing is added.
        ConstraintWidget constraintWidget = (ConstraintWidgetContainer) this.W;
        if (constraintWidget == null) {
            return;
        }
        ConstraintAnchor anchor = constraintWidget.getAnchor(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor anchor2 = constraintWidget.getAnchor(ConstraintAnchor.Type.RIGHT);
        ConstraintWidget constraintWidget2 = this.W;
        // z2 is true when the parent's V entry for this axis is WRAP_CONTENT: index 0 with
        // LEFT/RIGHT by default, index 1 with TOP/BOTTOM for orientation 0.
        if (constraintWidget2 == null || constraintWidget2.V[0] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
            z2 = false;
        } else {
            z2 = true;
        }
        if (this.orientation == 0) {
            anchor = constraintWidget.getAnchor(ConstraintAnchor.Type.TOP);
            anchor2 = constraintWidget.getAnchor(ConstraintAnchor.Type.BOTTOM);
            ConstraintWidget constraintWidget3 = this.W;
            if (constraintWidget3 == null || constraintWidget3.V[1] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
                z3 = false;
            } else {
                z3 = true;
            }
            z2 = z3;
        }
        // The short path applies only when resolved and the anchor's c are both set. If resolved
        // is set but c is not, control falls to the full path and resolved stays set.
        if (this.resolved) {
            ConstraintAnchor constraintAnchor = this.anchor;
            if (constraintAnchor.c) {
                SolverVariable solverVariableL = linearSystem.l(constraintAnchor);
                linearSystem.d(solverVariableL, this.anchor.d());
                if (this.begin != -1) {
                    if (z2) {
                        SolverVariable solverVariableL2 = linearSystem.l(anchor2);
                        linearSystem.f(solverVariableL2, solverVariableL, 0, 5);
                    }
                } else if (this.end != -1 && z2) {
                    SolverVariable solverVariableL3 = linearSystem.l(anchor2);
                    linearSystem.f(solverVariableL, linearSystem.l(anchor), 0, 5);
                    linearSystem.f(solverVariableL3, solverVariableL, 0, 5);
                }
                // Clearing resolved sends the next call down the full path unless something sets
                // it again.
                this.resolved = false;
                return;
            }
        }
        // begin wins over end, and end wins over percent, so percent counts only when both offsets
        // are -1. With begin 16, e receives the guideline variable, the parent's near anchor
        // variable, 16 and 8.
        if (this.begin != -1) {
            SolverVariable solverVariableL4 = linearSystem.l(this.anchor);
            linearSystem.e(solverVariableL4, linearSystem.l(anchor), this.begin, 8);
            if (z2) {
                SolverVariable solverVariableL6 = linearSystem.l(anchor2);
                linearSystem.f(solverVariableL6, solverVariableL4, 0, 5);
            }
        } else if (this.end != -1) {
            SolverVariable solverVariableL7 = linearSystem.l(this.anchor);
            SolverVariable solverVariableL8 = linearSystem.l(anchor2);
            // The offset is negated: end 24 passes -24, measured against the parent's far anchor.
            linearSystem.e(solverVariableL7, solverVariableL8, -this.end, 8);
            if (z2) {
                SolverVariable solverVariableL9 = linearSystem.l(anchor);
                linearSystem.f(solverVariableL7, solverVariableL9, 0, 5);
                linearSystem.f(solverVariableL8, solverVariableL7, 0, 5);
            }
        } else if (this.percent != -1.0f) {
            SolverVariable solverVariableL10 = linearSystem.l(this.anchor);
            SolverVariable solverVariableL11 = linearSystem.l(anchor2);
            float f2 = this.percent;
            // The row gets coefficient -1 on the guideline and percent on the parent's far anchor;
            // with percent 0.25 that is -1 and 0.25. The parent's near anchor is not used here.
            ArrayRow arrayRowM3 = linearSystem.m();
            arrayRowM3.d.e(solverVariableL10, -1.0f);
            arrayRowM3.d.e(solverVariableL11, f2);
            linearSystem.c(arrayRowM3);
        }
    }

    @Override // com.walletconnect.ConstraintWidget
    public final boolean f() {
        return true;
    }
}
