/*
 * Stand-in for the com.vegen.open.library library (VRecyclerViewBanner), which no registry
 * serves: a RecyclerView that pages horizontally over the adapter it is given, one page at a
 * time. setCurrentIndex moves without telling the listener; a page reached by scrolling (the
 * user's swipe) is told to OnPageChangeListener.onPageSelected.
 */
package com.vegen.open.library;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class VRecyclerViewBanner extends RecyclerView {

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnPageChangeListener onPageChangeListener;
    private int currentIndex;

    public VRecyclerViewBanner(Context context) {
        this(context, null);
    }

    public VRecyclerViewBanner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != SCROLL_STATE_IDLE) {
                    return;
                }
                View page = snapHelper.findSnapView(getLayoutManager());
                int position = page == null ? NO_POSITION : getChildAdapterPosition(page);
                if (position != NO_POSITION && position != currentIndex) {
                    currentIndex = position;
                    if (onPageChangeListener != null) {
                        onPageChangeListener.onPageSelected(position);
                    }
                }
            }
        });
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
        scrollToPosition(index);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }
}
