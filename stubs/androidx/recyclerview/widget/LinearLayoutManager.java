// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: a row or column for RecyclerView (no reverse layout).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    final int mOrientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
    }

    public int findFirstVisibleItemPosition() {
        return mRecyclerView == null ? RecyclerView.NO_POSITION : mRecyclerView.findVisible(true);
    }

    public int findLastVisibleItemPosition() {
        return mRecyclerView == null ? RecyclerView.NO_POSITION : mRecyclerView.findVisible(false);
    }

    // Scrolls the shortest way that brings the item fully into view, decelerating as LinearSmoothScroller does.
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int distance = recyclerView.distanceTo(position);
        float msPerPx = 25f / recyclerView.getResources().getDisplayMetrics().densityDpi;
        recyclerView.smoothScrollByInternal(distance, (int) Math.ceil(Math.ceil(Math.abs(distance) * msPerPx) / .3356));
    }
}
