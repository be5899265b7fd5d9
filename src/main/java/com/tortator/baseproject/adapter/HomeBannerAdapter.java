/*
 * Supplies a RecyclerView with one full-size ImageView per entry in the drawable-id list it is
 * given. The list is stored by reference, not copied, so the page count and each page's image
 * follow whatever the list holds when RecyclerView asks.
 */
package com.tortator.baseproject.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * One page per drawable id, each image filling the banner.
 */
public class HomeBannerAdapter extends RecyclerView.Adapter<HomeBannerAdapter.ViewHolder> {

    private List<Integer> drawableIds;

    public HomeBannerAdapter(List<Integer> drawableIds) {
        this.drawableIds = drawableIds;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Each item fills the parent in both directions, and FIT_XY stretches the drawable to that
        // box regardless of its aspect ratio.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(drawableIds.get(position));
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero pages, so the banner shows nothing.
        return drawableIds.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
