/*
 * Static helpers for the constraint solver. resolveAnchor puts a widget into a
 * ConstraintWidgetGroup for one orientation, merging groups when the widget is already tagged with
 * another one. It then hands the group and the shared list to collectDependents on the widget's
 * fields. isWrapOrFixed tests whether either of two dimension behaviours counts as fixed or
 * wrap-content.
 */
package com.walletconnect;

import java.util.ArrayList;

public final class ConstraintSolverUtils {
    /**
     * Orientation 0 reads and writes the widget's u0 tag, any other value v0; -1 means no group
     * yet. The list of groups is changed in place and the group that now holds the widget is
     * returned.
     */
    public static ConstraintWidgetGroup resolveAnchor(ConstraintWidget constraintWidget, int i, ArrayList<ConstraintWidgetGroup> arrayList, ConstraintWidgetGroup constraintWidgetGroup) {
        int i2;
        if (i == 0) {
            i2 = constraintWidget.u0;
        } else {
            i2 = constraintWidget.v0;
        }
        // The widget carries another group's id: that group is looked up in the list, the passed
        // group is handed to moveTo towards it and removed from the list, and the found group
        // becomes the result. Example: tag 3 with passed group 5 leaves group 3 in the list and
        // returns it.
        if (i2 != -1 && (constraintWidgetGroup == null || i2 != constraintWidgetGroup.id)) {
            for (int i3 = 0; i3 < arrayList.size(); i3++) {
                ConstraintWidgetGroup constraintWidgetGroup2 = arrayList.get(i3);
                if (constraintWidgetGroup2.id == i2) {
                    if (constraintWidgetGroup != null) {
                        constraintWidgetGroup.moveTo(i, constraintWidgetGroup2);
                        arrayList.remove(constraintWidgetGroup);
                    }
                    constraintWidgetGroup = constraintWidgetGroup2;
                    break;
                }
            }
        } else if (i2 != -1) {
            return constraintWidgetGroup;
        }
        // Still no group: a WidgetHelper reuses the group of its first child already tagged for
        // this orientation, otherwise a new group for this orientation is made; either way the
        // group is appended to the list.
        if (constraintWidgetGroup == null) {
            if (constraintWidget instanceof WidgetHelper) {
                WidgetHelper widgetHelper = (WidgetHelper) constraintWidget;
                int i4 = 0;
                int groupId;
                // Scans children in order and stops at the first tag other than -1; an orientation
                // other than 0 or 1 never matches and ends with -1.
                while (true) {
                    if (i4 >= widgetHelper.widgetCount) {
                        groupId = -1;
                        break;
                    }
                    ConstraintWidget constraintWidget2 = widgetHelper.widgets[i4];
                    if (i == 0) {
                        groupId = constraintWidget2.u0;
                        if (groupId != -1) {
                            break;
                        }
                    }
                    if (i == 1) {
                        groupId = constraintWidget2.v0;
                        if (groupId != -1) {
                            break;
                        }
                    }
                    i4++;
                }
                if (groupId != -1) {
                    for (int i5 = 0; i5 < arrayList.size(); i5++) {
                        ConstraintWidgetGroup constraintWidgetGroup4 = arrayList.get(i5);
                        if (constraintWidgetGroup4.id == groupId) {
                            constraintWidgetGroup = constraintWidgetGroup4;
                            break;
                        }
                    }
                }
            }
            if (constraintWidgetGroup == null) {
                constraintWidgetGroup = new ConstraintWidgetGroup(i);
            }
            arrayList.add(constraintWidgetGroup);
        }
        // The membership test stops a widget from being added twice and its fields from being
        // walked again.
        if (constraintWidgetGroup.widgets.contains(constraintWidget)) {
            return constraintWidgetGroup;
        }
        constraintWidgetGroup.widgets.add(constraintWidget);
        // Guidelines also pass their anchor field to collectDependents, with the guideline's
        // orientation flipped (0 becomes 1, anything else becomes 0).
        if (constraintWidget instanceof Guideline2) {
            Guideline2 guideline = (Guideline2) constraintWidget;
            guideline.anchor.collectDependents(guideline.orientation == 0 ? 1 : 0, constraintWidgetGroup, arrayList);
        }
        // The group id is written to the widget's tag before its fields are walked. For
        // orientation 0 the K and M fields are walked, otherwise L, O and N; R is walked in both
        // cases.
        int i6 = constraintWidgetGroup.id;
        if (i == 0) {
            constraintWidget.u0 = i6;
            constraintWidget.K.collectDependents(i, constraintWidgetGroup, arrayList);
            constraintWidget.M.collectDependents(i, constraintWidgetGroup, arrayList);
        } else {
            constraintWidget.v0 = i6;
            constraintWidget.L.collectDependents(i, constraintWidgetGroup, arrayList);
            constraintWidget.O.collectDependents(i, constraintWidgetGroup, arrayList);
            constraintWidget.N.collectDependents(i, constraintWidgetGroup, arrayList);
        }
        constraintWidget.R.collectDependents(i, constraintWidgetGroup, arrayList);
        return constraintWidgetGroup;
    }

    /**
     * True when at least one dimension is FIXED or WRAP_CONTENT, or is MATCH_PARENT while the
     * matching parent behaviour is not WRAP_CONTENT. Example: behaviour1 MATCH_PARENT under a
     * WRAP_CONTENT parent does not count, so the result then rests on behaviour2, and FIXED there
     * gives true.
     */
    public static boolean isWrapOrFixed(ConstraintWidget.DimensionBehaviour parentBehaviour1, ConstraintWidget.DimensionBehaviour parentBehaviour2, ConstraintWidget.DimensionBehaviour behaviour1, ConstraintWidget.DimensionBehaviour behaviour2) {
        ConstraintWidget.DimensionBehaviour wrapContent = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        ConstraintWidget.DimensionBehaviour fixed = ConstraintWidget.DimensionBehaviour.FIXED;
        boolean z = true;
        if (behaviour1 != fixed && behaviour1 != wrapContent && (behaviour1 != ConstraintWidget.DimensionBehaviour.MATCH_PARENT || parentBehaviour1 == wrapContent)) {
            z = false;
        }
        return z || behaviour2 == fixed || behaviour2 == wrapContent || (behaviour2 == ConstraintWidget.DimensionBehaviour.MATCH_PARENT && parentBehaviour2 != wrapContent);
    }
}
