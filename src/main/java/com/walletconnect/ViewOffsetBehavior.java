/*
 * A CoordinatorLayout behavior that lets the child be laid out normally and then reapplies offsets
 * through a ViewOffsetHelper, which is created on the first layout pass. A nonzero pendingOffset
 * is applied as the top and bottom offset on the next layout and is then cleared to 0.
 */
package com.walletconnect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public ViewOffsetHelper offsetHelper;
    public int pendingOffset;

    public ViewOffsetBehavior() {
        this.pendingOffset = 0;
    }

    public ViewOffsetBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.pendingOffset = 0;
    }

    public final int getOffset() {
        ViewOffsetHelper helper = this.offsetHelper;
        if (helper != null) {
            // Before the first layout there is no helper, so the offset reads as 0.
            return helper.offsetTop;
        }
        return 0;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, V v, int i) {
        layoutChild(coordinatorLayout, v, i);
        if (this.offsetHelper == null) {
            this.offsetHelper = new ViewOffsetHelper(v);
        }
        ViewOffsetHelper helper = this.offsetHelper;
        View view = helper.view;
        // Recording the freshly laid-out top and left before applyOffsets gives the helper the
        // base position for this pass.
        helper.layoutTop = view.getTop();
        helper.layoutLeft = view.getLeft();
        this.offsetHelper.applyOffsets();
        int offset = this.pendingOffset;
        if (offset != 0) {
            this.offsetHelper.setTopAndBottomOffset(offset);
            this.pendingOffset = 0;
        }
        return true;
    }

    /**
     * Subclasses can override this to place the child differently. By default the
     * CoordinatorLayout does the placing.
     */
    public void layoutChild(CoordinatorLayout coordinatorLayout, V v, int i) {
        coordinatorLayout.onLayoutChild(v, i);
    }
}
