/*
 * Keeps the palette's colour list and shows each colour that is not used yet, plus any used colour
 * still playing its finish check. A click selects the colour and tells the pick listeners its
 * shown position and whether it lies outside the visible window. finishedColor keeps the colour
 * shown while it animates the check on its attached view, then tells the pick-finished listeners.
 * realDeletePickColor removes the colour and notifies the removal. Every position is worked out
 * from the shown list, which is rebuilt from items and finishing on each call.
 */
package com.oblenia.coloringbook.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.oblenia.coloringbook.Views.ColorPickView;
import com.oblenia.coloringbook.svg.SvgModel;

import java.util.ArrayList;
import java.util.List;

import app.paint.ColorPickAnimatorListener;

/** The palette strip: one item per colour not yet finished. */
public final class ColorPickAdapter extends RecyclerView.Adapter<ColorPickAdapter.Holder> {

    public interface OnPickListener {
        void onPick(String hexColor, int position, boolean scrollToCenter);
    }

    public interface OnPickFinishedListener {
        void onPickFinished(String hexColor);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ColorPickView view;

        public Holder(ColorPickView view) {
            super(view);
            this.view = view;
        }
    }

    public final Context context;
    /**
     * Every colour given to initColorList, used or not, in the order given.
     */
    private final ArrayList<SvgModel.ColorItem> items = new ArrayList<>();
    /**
     * Hex strings of colours that finishedColor has started and realDeletePickColor has not yet
     * removed. While a colour is here its item stays shown even though it is used. The match is
     * exact, case included.
     */
    private final ArrayList<String> finishing = new ArrayList<>();
    /**
     * Every view this adapter has created. finishedColor finds a colour's view here by its tag.
     */
    private final ArrayList<ColorPickView> views = new ArrayList<>();
    private final ArrayList<OnPickListener> pickListeners = new ArrayList<>();
    private final ArrayList<OnPickFinishedListener> pickFinishedListeners = new ArrayList<>();
    /**
     * Positions firstPosition through lastPosition count as visible. They default to 0..6 until
     * setFirstLastPosition is called.
     */
    private int firstPosition = 0;
    private int lastPosition = 6;

    public ColorPickAdapter(Context context) {
        this.context = context;
    }

    public void initColorList(List<SvgModel.ColorItem> colors) {
        items.clear();
        items.addAll(colors);
        finishing.clear();
        notifyDataSetChanged();
    }

    /**
     * Keeps the order of items. Example: items A (used), B, C (used, finishing) give B at position
     * 0 and C at position 1.
     */
    private ArrayList<SvgModel.ColorItem> shown() {
        ArrayList<SvgModel.ColorItem> shown = new ArrayList<>();
        for (SvgModel.ColorItem item : items) {
            if (!item.used || finishing.contains(item.hexColor)) {
                shown.add(item);
            }
        }
        return shown;
    }

    @Override
    public int getItemCount() {
        return shown().size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ColorPickView view = new ColorPickView(context);
        // Converts 56 dp to pixels, so a density of 2.0 gives a 112-pixel square.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(size, size));
        views.add(view);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final SvgModel.ColorItem item = shown().get(position);
        ColorPickView view = holder.view;
        view.color = Color.parseColor(item.hexColor);
        view.number = item.index;
        view.picked = item.selected;
        // Progress is reset only for colours that are not finishing, so the rebind from
        // pickColor's notifyDataSetChanged leaves a running check's progress alone.
        if (!finishing.contains(item.hexColor)) {
            view.animationProgress = 0f;
        }
        // The tag is how finishedColor finds this view again, and recycling moves it to the latest
        // colour.
        view.setTag(item.hexColor);
        view.setContentDescription(String.valueOf(item.index));
        // Binds the item itself, not the position, so a later shift in positions does not change
        // which colour a click picks.
        view.setOnClickListener(v -> onItemClick(item));
        view.invalidate();
    }

    private void onItemClick(SvgModel.ColorItem item) {
        // A colour that is finishing ignores clicks.
        if (finishing.contains(item.hexColor)) {
            return;
        }
        pickColor(item.hexColor);
        int position = shown().indexOf(item);
        // With the default window 0..6, position 9 gives true, so listeners are asked to scroll it
        // to the centre.
        boolean outside = position < firstPosition || position > lastPosition;
        // Iterates over a copy, so a listener can add listeners during the callback without
        // breaking the loop.
        for (OnPickListener listener : new ArrayList<>(pickListeners)) {
            listener.onPick(item.hexColor, position, outside);
        }
    }

    /** Marks the colour picked in the strip; nobody is told. */
    public void pickColor(String hexColor) {
        // Sets selected on every item, which clears all the others, and matches
        // case-insensitively. A colour not in the list leaves nothing selected.
        for (SvgModel.ColorItem item : items) {
            item.selected = item.hexColor.equalsIgnoreCase(hexColor);
        }
        notifyDataSetChanged();
    }

    /** Plays the finished colour's check, then tells the pick-finished listeners. */
    public void finishedColor(final String hexColor) {
        if (!finishing.contains(hexColor)) {
            finishing.add(hexColor);
        }
        ColorPickView view = null;
        // Skips detached views. If several attached views match, the last one wins.
        for (ColorPickView candidate : views) {
            if (hexColor.equals(candidate.getTag()) && candidate.getParent() != null) {
                view = candidate;
            }
        }
        // With no attached view, listeners are told at once and nothing animates.
        if (view == null) {
            pickFinished(hexColor);
            return;
        }
        // Runs from 0 to 1 over 400 ms and feeds each value to ColorPickAnimatorListener for this
        // view.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(400L);
        animator.addUpdateListener(new ColorPickAnimatorListener(view));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                pickFinished(hexColor);
            }
        });
        animator.start();
    }

    private void pickFinished(String hexColor) {
        for (OnPickFinishedListener listener : new ArrayList<>(pickFinishedListeners)) {
            listener.onPickFinished(hexColor);
        }
    }

    /** Takes the finished colour out of the strip. */
    public void realDeletePickColor(String hexColor) {
        // Searches the shown list so that the index passed to notifyItemRemoved is the adapter
        // position. If no colour matches, nothing happens.
        ArrayList<SvgModel.ColorItem> shown = shown();
        for (int position = 0; position < shown.size(); position++) {
            SvgModel.ColorItem item = shown.get(position);
            if (item.hexColor.equalsIgnoreCase(hexColor)) {
                finishing.remove(item.hexColor);
                item.selected = false;
                items.remove(item);
                notifyItemRemoved(position);
                return;
            }
        }
    }

    public void setFirstLastPosition(int first, int last) {
        firstPosition = first;
        lastPosition = last;
    }

    public void addColorPickListener(OnPickListener listener) {
        pickListeners.add(listener);
    }

    public void addColorPickFinishedListener(OnPickFinishedListener listener) {
        pickFinishedListeners.add(listener);
    }

    /**
     * Sends no notification, so the strip still shows its old items until it next reads the count,
     * which is then 0.
     */
    public void clear() {
        items.clear();
        finishing.clear();
        views.clear();
        pickListeners.clear();
        pickFinishedListeners.clear();
    }
}
