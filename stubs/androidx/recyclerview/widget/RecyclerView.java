// Stand-in for androidx.recyclerview.widget.RecyclerView: holds a view holder for every adapter item, lays them out in a row or column and scrolls.
package androidx.recyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

/**
 * Holders are never recycled here and off-screen items stay attached, unlike RecyclerView, which
 * keeps only the visible items attached and rebinds reused holders as they scroll in.
 */
public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    Adapter mAdapter;
    LayoutManager mLayout;
    /**
     * The default animator here animates nothing, as animateRemove returns false, whereas
     * RecyclerView starts with a DefaultItemAnimator that fades removed items out.
     */
    ItemAnimator mItemAnimator = new ItemAnimator();
    OnScrollListener mScrollListener;
    final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    // One holder per adapter position.
    final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    final State mState = new State();
    int mScrollOffset;
    int mScrollState = SCROLL_STATE_IDLE;
    int mPendingPosition = NO_POSITION;
    private ValueAnimator mScroller;
    private float mLastTouch;
    private final int mTouchSlop;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        cancelScroll();
        if (mItemAnimator != null) {
            mItemAnimator.endAnimations();
        }
        if (mAdapter != null) {
            mAdapter.mObservers.remove(this);
        }
        clearHolders();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mObservers.add(this);
        }
        requestLayout();
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        clearHolders();
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setItemAnimator(ItemAnimator animator) {
        if (mItemAnimator != null) {
            mItemAnimator.endAnimations();
            mItemAnimator.mHost = null;
        }
        mItemAnimator = animator;
        if (animator != null) {
            animator.mHost = this;
        }
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        requestLayout();
    }

    public int getItemDecorationCount() {
        return mItemDecorations.size();
    }

    public void removeItemDecorationAt(int index) {
        mItemDecorations.remove(index);
        requestLayout();
    }

    public void scrollToPosition(int position) {
        cancelScroll();
        setScrollState(SCROLL_STATE_IDLE);
        mPendingPosition = position;
        requestLayout();
    }

    public void smoothScrollToPosition(int position) {
        if (mLayout == null) {
            Log.e("RecyclerView", "Cannot smooth scroll without a LayoutManager set.");
            return;
        }
        mLayout.smoothScrollToPosition(this, mState, position);
    }

    private void clearHolders() {
        for (ViewHolder holder : mHolders) {
            holder.mPosition = NO_POSITION;
        }
        mHolders.clear();
        removeAllViews();
    }

    private boolean horizontal() {
        return mLayout instanceof LinearLayoutManager && ((LinearLayoutManager) mLayout).mOrientation == LinearLayoutManager.HORIZONTAL;
    }

    // Creates the holders of new positions and binds those whose data changed.
    private void fill() {
        // Only a LinearLayoutManager gets any items here; with another manager or none the list
        // stays empty, whereas RecyclerView leaves the layout of children to whatever
        // LayoutManager is set.
        int count = mAdapter == null || !(mLayout instanceof LinearLayoutManager) ? 0 : mAdapter.getItemCount();
        while (mHolders.size() > count) {
            ViewHolder holder = mHolders.remove(mHolders.size() - 1);
            holder.mPosition = NO_POSITION;
            removeView(holder.itemView);
        }
        for (int i = 0; i < count; i++) {
            if (i == mHolders.size()) {
                // viewType is always 0 here; RecyclerView passes the adapter's getItemViewType for
                // the position.
                mHolders.add(mAdapter.onCreateViewHolder(this, 0));
                addView(mHolders.get(i).itemView);
            }
            ViewHolder holder = mHolders.get(i);
            holder.mPosition = i;
            if (!holder.mBound) {
                holder.mBound = true;
                mAdapter.onBindViewHolder(holder, i);
            }
        }
    }

    private Rect insets(View child) {
        Rect total = new Rect();
        Rect rect = new Rect();
        for (ItemDecoration decor : mItemDecorations) {
            rect.set(0, 0, 0, 0);
            decor.getItemOffsets(rect, child, this, mState);
            total.left += rect.left;
            total.top += rect.top;
            total.right += rect.right;
            total.bottom += rect.bottom;
        }
        return total;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        fill();
        boolean horizontal = horizontal();
        int padMain = horizontal ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int padCross = horizontal ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int main = 0;
        int cross = 0;
        for (ViewHolder holder : mHolders) {
            View child = holder.itemView;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            Rect in = insets(child);
            holder.mInsets = in;
            int usedW = lp.leftMargin + lp.rightMargin + in.left + in.right;
            int usedH = lp.topMargin + lp.bottomMargin + in.top + in.bottom;
            int mainSpec = MeasureSpec.makeMeasureSpec(Math.max(0, horizontal ? lp.width : lp.height),
                    (horizontal ? lp.width : lp.height) >= 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED);
            if (horizontal) {
                child.measure(mainSpec, getChildMeasureSpec(heightSpec, padCross + usedH, lp.height));
                main += child.getMeasuredWidth() + usedW;
                cross = Math.max(cross, child.getMeasuredHeight() + usedH);
            } else {
                child.measure(getChildMeasureSpec(widthSpec, padCross + usedW, lp.width), mainSpec);
                main += child.getMeasuredHeight() + usedH;
                cross = Math.max(cross, child.getMeasuredWidth() + usedW);
            }
        }
        mState.mContentLength = main;
        setMeasuredDimension(resolveSize((horizontal ? main + padMain : cross + padCross), widthSpec),
                resolveSize((horizontal ? cross + padCross : main + padMain), heightSpec));
    }

    private int viewport() {
        return horizontal() ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int maxScroll() {
        return Math.max(0, mState.mContentLength - viewport());
    }

    // Start of each item along the scroll axis, decorations and margins included, at scroll 0.
    private int itemStart(int position) {
        int start = 0;
        for (int i = 0; i < position && i < mHolders.size(); i++) {
            start += itemSize(mHolders.get(i));
        }
        return start;
    }

    private int itemSize(ViewHolder holder) {
        MarginLayoutParams lp = (MarginLayoutParams) holder.itemView.getLayoutParams();
        Rect in = holder.mInsets;
        return horizontal() ? holder.itemView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + in.left + in.right
                : holder.itemView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + in.top + in.bottom;
    }

    // Scroll needed to bring the item fully into view by the shortest way (0 when it is already in view).
    int distanceTo(int position) {
        if (position < 0 || position >= mHolders.size()) {
            return 0;
        }
        int start = itemStart(position) - mScrollOffset;
        int end = start + itemSize(mHolders.get(position));
        if (start < 0 || end - start > viewport()) {
            return start;
        }
        return end > viewport() ? end - viewport() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int first = findVisible(true);
        int last = findVisible(false);
        if (mPendingPosition != NO_POSITION) {
            mScrollOffset += distanceTo(Math.min(mPendingPosition, mHolders.size() - 1));
            mPendingPosition = NO_POSITION;
        }
        mScrollOffset = Math.max(0, Math.min(mScrollOffset, maxScroll()));
        layoutChildren();
        if (first != findVisible(true) || last != findVisible(false)) {
            dispatchOnScrolled(0, 0);
        }
    }

    private void layoutChildren() {
        boolean horizontal = horizontal();
        int pos = (horizontal ? getPaddingLeft() : getPaddingTop()) - mScrollOffset;
        for (ViewHolder holder : mHolders) {
            View child = holder.itemView;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            Rect in = holder.mInsets;
            int left = horizontal ? pos + lp.leftMargin + in.left : getPaddingLeft() + lp.leftMargin + in.left;
            int top = horizontal ? getPaddingTop() + lp.topMargin + in.top : pos + lp.topMargin + in.top;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            pos += itemSize(holder);
        }
    }

    // First or last adapter position whose view shows at least partly in the viewport.
    int findVisible(boolean first) {
        int found = NO_POSITION;
        int start = -mScrollOffset;
        for (int i = 0; i < mHolders.size(); i++) {
            ViewHolder holder = mHolders.get(i);
            int end = start + itemSize(holder);
            if (end > 0 && start < viewport()) {
                found = i;
                if (first) {
                    return found;
                }
            }
            start = end;
        }
        return found;
    }

    // Moves the content by delta pixels along the scroll axis, within its bounds; returns the distance moved.
    int scrollByInternal(int delta) {
        int target = Math.max(0, Math.min(mScrollOffset + delta, maxScroll()));
        int moved = target - mScrollOffset;
        if (moved != 0) {
            mScrollOffset = target;
            layoutChildren();
            invalidate();
            dispatchOnScrolled(horizontal() ? moved : 0, horizontal() ? 0 : moved);
        }
        return moved;
    }

    void smoothScrollByInternal(final int delta, int duration) {
        cancelScroll();
        setScrollState(SCROLL_STATE_SETTLING);
        final ValueAnimator scroller = ValueAnimator.ofInt(0, delta);
        scroller.setDuration(duration);
        scroller.setInterpolator(new DecelerateInterpolator());
        scroller.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            int done;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                scrollByInternal(value - done);
                done = value;
            }
        });
        scroller.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mScroller == scroller) {
                    mScroller = null;
                    setScrollState(SCROLL_STATE_IDLE);
                }
            }
        });
        mScroller = scroller;
        scroller.start();
    }

    private void cancelScroll() {
        if (mScroller != null) {
            ValueAnimator scroller = mScroller;
            mScroller = null;
            scroller.cancel();
        }
    }

    void setScrollState(int state) {
        if (state != mScrollState) {
            mScrollState = state;
            if (mScrollListener != null) {
                mScrollListener.onScrollStateChanged(this, state);
            }
        }
    }

    private void dispatchOnScrolled(int dx, int dy) {
        if (mScrollListener != null) {
            mScrollListener.onScrolled(this, dx, dy);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float p = horizontal() ? e.getX() : e.getY();
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastTouch = p;
            if (mScrollState == SCROLL_STATE_SETTLING) {
                cancelScroll();
                setScrollState(SCROLL_STATE_DRAGGING);
            }
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && mScrollState != SCROLL_STATE_DRAGGING
                && Math.abs(p - mLastTouch) > mTouchSlop) {
            mLastTouch = p;
            setScrollState(SCROLL_STATE_DRAGGING);
        }
        return mScrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float p = horizontal() ? e.getX() : e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouch = p;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING && Math.abs(p - mLastTouch) > mTouchSlop) {
                    mLastTouch = p;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    scrollByInternal((int) (mLastTouch - p));
                    mLastTouch = p;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger stops scrolling at once here; RecyclerView would fling on
                // with the release velocity and enter the settling state.
                setScrollState(SCROLL_STATE_IDLE);
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelScroll();
        if (mItemAnimator != null) {
            mItemAnimator.endAnimations();
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    void onDataSetChanged() {
        for (ViewHolder holder : mHolders) {
            holder.mBound = false;
        }
        requestLayout();
    }

    void onItemRemoved(int position) {
        if (position >= 0 && position < mHolders.size()) {
            ViewHolder holder = mHolders.remove(position);
            holder.mPosition = NO_POSITION;
            // The view stays until the animator reports the removal finished.
            if (mItemAnimator != null && mItemAnimator.animateRemove(holder)) {
                mItemAnimator.runPendingAnimations();
            } else {
                removeView(holder.itemView);
            }
        }
        requestLayout();
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : mObservers) {
                rv.onDataSetChanged();
            }
        }

        public final void notifyItemRemoved(int position) {
            for (RecyclerView rv : mObservers) {
                rv.onItemRemoved(position);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        boolean mBound;
        Rect mInsets;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            Log.e("RecyclerView", "You must override smoothScrollToPosition to support smooth scrolling");
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    // Told of each removed item: animateRemove returns true to animate it, then calls dispatchRemoveFinished.
    public static class ItemAnimator {
        RecyclerView mHost;
        private long mRemoveDuration = 120;

        public boolean animateRemove(ViewHolder holder) {
            return false;
        }

        public void runPendingAnimations() {
        }

        public void endAnimations() {
        }

        public boolean isRunning() {
            return false;
        }

        public long getRemoveDuration() {
            return mRemoveDuration;
        }

        public void setRemoveDuration(long removeDuration) {
            mRemoveDuration = removeDuration;
        }

        public final void dispatchRemoveFinished(ViewHolder holder) {
            if (mHost != null && holder.mPosition == NO_POSITION) {
                mHost.removeView(holder.itemView);
            }
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public static class State {
        int mContentLength;
    }
}
