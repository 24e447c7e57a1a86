/*
 * Adds swipe-to-reveal action buttons and drag reordering to a RecyclerView through
 * ItemTouchHelper. While a row is swiped left, onChildDraw asks the subclass for that row's
 * actions once per position, caches them in actionsByPosition, draws them as colored rectangles
 * and stretches the swipe distance. onSwiped records the swiped row, keeps its actions in
 * currentActions and sets the swipe threshold from their count. Rows swiped earlier go into
 * recoverQueue and are redrawn through notifyItemChanged. Dragging dims a row, and clearView
 * restores it and reports its position.
 */
package com.walletconnect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Subclasses supply each row's actions by overriding addSwipeActions; the constructor builds its
 * own ItemTouchHelper and gesture detector and sets a touch listener on the recycler.
 */
@SuppressLint("ClickableViewAccessibility")
public abstract class SwipeActionsCallback extends ItemTouchHelper.SimpleCallback {
    /**
     * One button revealed behind a swiped row, holding label text or an icon, colors, a typeface
     * and a click callback that takes an Integer.
     */
    public static final class SwipeAction {
        public final int backgroundColor;
        public final Typeface typeface;
        public final Drawable icon;
        public final Function1<Integer, Unit> onClick;
        public final String label;
        public final int color;
        public final float textSize;

        public SwipeAction(String label, int color, float textSize, int backgroundColor, Typeface typeface, Function1 onClick) {
            Drawable icon = null;
            this.label = label;
            this.icon = icon;
            this.color = color;
            this.textSize = textSize;
            this.backgroundColor = backgroundColor;
            this.typeface = typeface;
            this.onClick = onClick;
        }
        /**
         * onChildDraw fills these with the row position and the rectangle last drawn for this
         * action.
         */
        public int position;
        public RectF bounds;
    }

    /**
     * Actions per adapter position, filled on the first left-swipe draw of a row and cleared
     * whenever a swipe completes.
     */
    public final HashMap<Integer, List<SwipeAction>> actionsByPosition;

    // Subclasses fill the list with the actions shown for the swiped row.
    public void addSwipeActions(RecyclerView.ViewHolder viewHolder, ArrayList<SwipeAction> list) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    /**
     * Positions of rows swiped before the current one, waiting for notifyRecoveredItems to redraw
     * them.
     */
    public final RecoveryQueue recoverQueue;
    public final ItemTouchHelper itemTouchHelper;
    public final RecyclerView recyclerView;
    /**
     * Copy of the most recently swiped row's actions; it is emptied when that row had none cached.
     */
    public ArrayList<SwipeAction> currentActions;

    public final GestureDetector gestureDetector;
    /**
     * Adapter position of the last swiped row, -1 before any swipe.
     */
    public int swipedPosition;

    /**
     * getSwipeThreshold returns this unchanged, and ItemTouchHelper reads it as a fraction of the
     * row width; it starts at 0.5 and onSwiped resets it.
     */
    public float swipeThresholdPx;

    public final Function2<Integer, Integer, Unit> onItemMovedListener;

    public final Function1<Integer, Unit> onItemClearedListener;

    public List<Integer> nonMovablePositions;

    @Override
    public final float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return swipeThresholdPx;
    }

    /**
     * One tenth of the default escape velocity, so a slower fling already counts as a swipe.
     */
    @Override
    public final float getSwipeEscapeVelocity(float defaultValue) {
        return defaultValue * 0.1f;
    }

    @Override
    public final float getSwipeVelocityThreshold(float defaultValue) {
        // Five times the default cap on fling velocity.
        return defaultValue * 5f;
    }

    /**
     * Rows listed in nonMovablePositions get 0, so they can be neither swiped nor dragged. Other
     * rows pack swipe directions at bit 8, drag directions at bit 16 and both in the low idle
     * byte, as ItemTouchHelper expects: swipe LEFT (4) with drag UP|DOWN (3) gives 4<<8 | 7 |
     * 3<<16 = 197639.
     */
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder){
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        int flags = 0;
        if (!nonMovablePositions.contains(viewHolder.getBindingAdapterPosition())) {
            int swipeFlag = nonMovablePositions.contains(viewHolder.getBindingAdapterPosition()) ? 0 : getSwipeDirs(recyclerView, viewHolder);
            int dragVar = getDragDirs(recyclerView, viewHolder);
            flags = swipeFlag << 8 | (swipeFlag | dragVar) << 0 | dragVar << 16;
        }
        return flags;
    }

    /**
     * Only reports the two adapter positions to the listener (nothing when it is null); the move
     * is always accepted.
     */
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target){
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        int fromPosition = viewHolder.getBindingAdapterPosition();
        int toPosition = target.getBindingAdapterPosition();
        Function2<Integer, Integer, Unit> onItemMovedListener = this.onItemMovedListener;
        if (onItemMovedListener != null) {
            onItemMovedListener.invoke(fromPosition, toPosition);
        }
        return true;
    }

    /**
     * Runs when ItemTouchHelper finishes a swipe, and it moves the action state over from the
     * drawing cache to the swiped row.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        int pos = viewHolder.getBindingAdapterPosition();

        // If this swipe hits a different row than the last one, the previous position is queued
        // for redraw; the first swipe queues -1, which notifyRecoveredItems skips.
        if (this.swipedPosition != pos) {
            if (this.recoverQueue == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recoverQueue");
                throw null;
            }
            this.recoverQueue.add(Integer.valueOf(this.swipedPosition));
        }

        this.swipedPosition = pos;
        // Keeps the actions drawn for this row as currentActions; a row with none cached, such as
        // one swiped right and so never drawn with actions, leaves currentActions empty.
        if (this.actionsByPosition.containsKey(pos)) {
            List<SwipeAction> storedActions = actionsByPosition.get(Integer.valueOf(this.swipedPosition));
            currentActions = new ArrayList<SwipeAction>((Collection) (storedActions == null ? CollectionsKt.emptyList() : storedActions));
        } else {
            currentActions.clear();
        }
        // The cache is emptied on every swipe, so each row rebuilds its actions through
        // addSwipeActions on its next left-swipe draw.
        actionsByPosition.clear();
        // The threshold grows with the action count and the row height: 3 actions on a 120 px row
        // give 3 * 0.5 * 120 = 180, and no actions give 0.
        this.swipeThresholdPx = currentActions.size() * 0.5f * viewHolder.itemView.getHeight();

        // Redraws the rows queued above, including the row swiped before this one.
        notifyRecoveredItems();
    }

    // Bits of defaultValue select the default for the matching argument.
    public SwipeActionsCallback(Function2 onItemMoved, Function1 onItemClearedListener, Context context, RecyclerView recycler, int dragDirs, int swipeDirs, int defaultValue){
        // Bit 32 replaces dragDirs with 0 and bit 64 replaces swipeDirs with 0; bits 1 and 2 null
        // the move and clear listeners, so 35 (1|2|32) gives no listeners and no dragging.
        super((defaultValue & 32) != 0 ? 0 : dragDirs, (defaultValue & 64) != 0 ? 0 : swipeDirs);
        // nonMovablePositions is an empty list whether or not bit 16 is set; it is a public field
        // that can be replaced later.
        List nonMovablePositions = CollectionsKt.emptyList();
        if ((defaultValue & 1) != 0) {
            onItemMoved = null;
        }
        if ((defaultValue & 2) != 0) {
            onItemClearedListener = null;
        }

        if ((defaultValue & 16) != 0){
            nonMovablePositions = CollectionsKt.emptyList();
        }
        Intrinsics.checkNotNullParameter(recycler, "recycler");
        Intrinsics.checkNotNullParameter(nonMovablePositions, "nonMovablePos");

        this.onItemMovedListener = onItemMoved;
        this.onItemClearedListener = onItemClearedListener;
        this.nonMovablePositions = nonMovablePositions;
        GestureListener listener = new GestureListener(this);

        this.recyclerView = recycler;
        this.currentActions = new ArrayList<>();
        this.gestureDetector = new GestureDetector(context, listener);
        this.swipedPosition = -1;
        this.swipeThresholdPx = 0.5f;
        this.actionsByPosition = new HashMap<>();
        this.itemTouchHelper = new ItemTouchHelper(this);

        // setOnTouchListener replaces any touch listener already set on the recycler.
        recycler.setOnTouchListener(new TouchListener(this));
        this.recoverQueue = new RecoveryQueue();
    }

    /**
     * Draws the action buttons under a row being swiped left, then lets ItemTouchHelper move the
     * row by the scaled distance. A row with a negative adapter position is only recorded in
     * swipedPosition and is neither drawn nor moved.
     */
    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive){
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        int pos = viewHolder.getBindingAdapterPosition();
        View itemView = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "viewHolder.itemView");
        if (pos < 0) {
            swipedPosition = pos;
        } else {
            // actionState 1 is ItemTouchHelper's swipe state, and a negative dX means the row
            // moves left, which opens space on its right.
            if (actionState == 1 && dX < 0f) {
                ArrayList<SwipeAction> actions = new ArrayList<>();
                // addSwipeActions runs only on the first draw of a position; later frames reuse a
                // copy of the cached list.
                if (!actionsByPosition.containsKey(pos)) {
                    addSwipeActions(viewHolder, actions);
                    actionsByPosition.put(pos, actions);
                } else {
                    List<SwipeAction> storedActions = actionsByPosition.get(Integer.valueOf(pos));
                    actions = new ArrayList<SwipeAction>((Collection) (storedActions == null ? CollectionsKt.emptyList() : storedActions));
                }

                // Stretch the swipe distance by the action count and the row's height-to-width ratio
                dX = 2 * dX * actions.size() * itemView.getHeight() / itemView.getWidth();
                // Each button is 2 * |dX| * height / width wide whatever the count: dX = -100 on a
                // 400 x 100 row with 3 actions scales dX to -150 and makes each button 50 px. With
                // no actions dX becomes 0, so the row does not move.
                float actionWidth = -1f * dX / actions.size();
                float right = itemView.getRight();

                // Buttons are laid out right to left from the row's right edge, so the first
                // action in the list sits rightmost.
                for (SwipeAction action : actions) {
                    float left = right - actionWidth;
                    RectF background = new RectF(left, itemView.getTop(), right, itemView.getBottom());

                    Paint paint = new Paint();
                    paint.setColor(action.backgroundColor);
                    c.drawRect(background, paint);

                    // Non-empty labels are drawn as text; otherwise the icon branch runs.
                    if (action.label.length() > 0) {
                        paint.setColor(action.color);
                        paint.setTextSize(action.textSize);
                        paint.setTypeface(action.typeface);
                        Rect textBounds = new Rect();
                        float backgroundCenterY = background.height() / 2f;
                        background.width();
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.getTextBounds(action.label, 0, action.label.length(), textBounds);
                        float textBoundsHeight = textBounds.height();
                        textBounds.width();
                        // Baseline that centers the text bounds vertically: a 100 px high button
                        // with bounds from -20 to 5 gives 50 + 12.5 - 5 = 57.5 below the top, and
                        // the text starts textSize pixels in from the left edge.
                        float descentOffset = backgroundCenterY + textBoundsHeight / 2f - textBounds.bottom;
                        c.drawText(action.label, (background.left + action.textSize), (background.top + descentOffset), paint);
                    } else {
                        // The icon fills the middle third of the button in both directions; on a
                        // 90 px button starting at top 0 it spans 30 to 60 vertically.
                        float iconX = background.left + (background.right - background.left) / 3f;
                        float iconY = background.top - (background.top - background.bottom) / 3f;
                        float iconBoundX = background.right - (background.right - background.left) / 3f;
                        float iconBoundY = background.bottom + (background.top - background.bottom) / 3f;
                        if (action.icon != null) {
                            action.icon.setTint(action.color);
                        }
                        if (action.icon != null) {
                            action.icon.setBounds((int) iconX, (int) iconY, (int) iconBoundX, (int) iconBoundY);
                        }
                        if (action.icon != null) {
                            action.icon.draw(c);
                        }
                    }

                    // These are stored on the shared SwipeAction object, so the list cached in
                    // actionsByPosition sees them too, since the copies above are shallow.
                    action.bounds = background;
                    action.position = pos;
                    right = left;
                }
            }

            // Passing the scaled dX makes the row follow the widened button area rather than the
            // finger.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * actionState 2 is ItemTouchHelper's drag state; the dragged row is dimmed to half alpha,
     * which clearView later uses as its drag marker.
     */
    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == 2) {
            View itemView;
            if (viewHolder != null) {
                itemView = viewHolder.itemView;
            } else {
                itemView = null;
            }
            if (itemView != null) {
                itemView.setAlpha(0.5f);
            }
        }
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder){
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        super.clearView(recyclerView, viewHolder);
        View itemView = viewHolder.itemView;
        // An alpha of exactly 0.5 marks a row dimmed by a drag, so only dragged rows are restored
        // and reported to onItemClearedListener; swiped rows are not reported.
        if (itemView.getAlpha() == 0.5f){
            itemView.setAlpha(1f);
            Function1<Integer, Unit> onItemClearedListener = this.onItemClearedListener;
            if (onItemClearedListener != null) {
                onItemClearedListener.invoke(viewHolder.getBindingAdapterPosition());
            }
        }
    }

    /**
     * Drains recoverQueue and asks the adapter to rebind each non-negative position. Null and
     * negative entries are discarded, and entries are removed even when no adapter is set. The
     * method is synchronized on this callback, so concurrent callers never poll the queue at the
     * same time.
     */
    public final synchronized void notifyRecoveredItems(){
        while(true){
            if (this.recoverQueue == null){
                break;
            }
            if (this.recoverQueue.isEmpty()){
                return;
            }
            if (this.recoverQueue == null){
                Intrinsics.throwUninitializedPropertyAccessException("recoverQueue");
                throw null;
            }
            Integer pos = (Integer)this.recoverQueue.poll();
            if (pos != null && pos > -1) {
                RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
                if (adapter != null) {
                    int index = pos;
                    adapter.notifyItemChanged(index);
                }
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("recoverQueue");
        throw null;
    }
}
