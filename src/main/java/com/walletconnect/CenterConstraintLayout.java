/*
 * Lays out the first child widget centered inside this container. addToSolver, after the
 * container's own constraints, ties that child to all four container edges with zero margin and
 * even biases. onMeasure sizes the container from the child's size plus padding, bounded by the
 * minimum size and the measure mode, and asks for a solver callback only when a child exists.
 */
package com.walletconnect;

public final class CenterConstraintLayout extends WidgetContainer {
    @Override // com.walletconnect.WidgetContainer, com.walletconnect.LayoutWidget
    public final void addToSolver(ConstraintSolver solver, boolean optimize) {
        super.addToSolver(solver, optimize);
        if (this.widgetCount > 0) {
            // Only the first child is centered; any further widgets keep whatever constraints they
            // already had.
            LayoutWidget widget = this.widgets[0];
            widget.clearConnections();
            // Biases of 0.5 split leftover space equally between opposing edges, which centers the
            // child.
            widget.verticalBias = 0.5f;
            widget.horizontalBias = 0.5f;
            WidgetAnchor.Type left = WidgetAnchor.Type.LEFT;
            widget.connect(left, this, left, 0);
            WidgetAnchor.Type right = WidgetAnchor.Type.RIGHT;
            widget.connect(right, this, right, 0);
            WidgetAnchor.Type top = WidgetAnchor.Type.TOP;
            widget.connect(top, this, top, 0);
            WidgetAnchor.Type bottom = WidgetAnchor.Type.BOTTOM;
            widget.connect(bottom, this, bottom, 0);
        }
    }

    @Override // com.walletconnect.WidgetContainer, com.walletconnect.LayoutWidget
    public final void onMeasure(int widthMode, int widthSize, int heightMode, int heightSize) {
        int width;
        int height;
        int horizontalPadding = this.paddingLeft + this.paddingRight;
        int verticalPadding = this.paddingTop + this.paddingBottom;
        int contentWidth = horizontalPadding + (this.widgetCount > 0 ? this.widgets[0].getWidth() : 0);
        int contentHeight = verticalPadding + (this.widgetCount > 0 ? this.widgets[0].getHeight() : 0);
        // Example: padding 8 and 8 with a 100-wide child gives contentWidth 116, and with minWidth
        // 0 the desired width is 116.
        int desiredWidth = Math.max(this.minWidth, contentWidth);
        int desiredHeight = Math.max(this.minHeight, contentHeight);
        // 1073741824 is the exact measure mode, Integer.MIN_VALUE the at-most mode, 0 unspecified
        if (widthMode == 1073741824) {
            width = widthSize;
        } else if (widthMode == Integer.MIN_VALUE) {
            // At-most mode caps the desired size, so a desire of 116 under a limit of 80 measures
            // 80.
            width = Math.min(desiredWidth, widthSize);
        } else if (widthMode != 0) {
            width = 0;
        } else {
            width = desiredWidth;
        }
        if (heightMode == 1073741824) {
            height = heightSize;
        } else if (heightMode == Integer.MIN_VALUE) {
            height = Math.min(desiredHeight, heightSize);
        } else if (heightMode != 0) {
            height = 0;
        } else {
            height = desiredHeight;
        }
        this.measuredWidth = width;
        this.measuredHeight = height;
        setWidth(width);
        setHeight(height);
        boolean hasWidget;
        // A solver callback is requested only when there is a child to position.
        if (this.widgetCount > 0) {
            hasWidget = true;
        } else {
            hasWidget = false;
        }
        this.needsSolverCallback = hasWidget;
    }
}
