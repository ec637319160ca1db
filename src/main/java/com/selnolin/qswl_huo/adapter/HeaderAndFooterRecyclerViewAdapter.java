/*
 * Wraps another RecyclerView adapter and puts header views before its items and footer views after
 * them. Positions split into headers, then inner items shifted by headers.size(), then footers.
 * Each header and footer gets its own view type from a reserved range near Integer.MIN_VALUE, and
 * onCreateViewHolder maps that type back to the stored view. Inner change events are forwarded
 * with the same shift, so the wrapper is the adapter the RecyclerView must use.
 */
package com.selnolin.qswl_huo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 给列表加头部（和尾部）视图，内部的适配器照常工作
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types count up from MIN_VALUE and footer types from MIN_VALUE + 1000, so 1000 headers
     * fit before the ranges meet. Inner view types must stay outside both ranges.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1000;

    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<View>();
    private final List<View> footers = new ArrayList<View>();

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter<?> inner) {
        this.inner = inner;
        // Shifts inner change positions into outer ones. For example, with one header, an insert
        // of 2 at inner position 0 becomes an insert at outer position 1.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + headers.size(), count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headers.size(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headers.size(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                // A move is reported as a full change rather than translated.
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View header) {
        if (header.getLayoutParams() == null) { // inflated without a parent: a header spans the list's width
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headers.add(header);
        // A new header shifts every inner position, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        footers.add(footer);
        notifyDataSetChanged();
    }

    public boolean isHeader(int position) {
        return position < headers.size();
    }

    public boolean isFooter(int position) {
        // Every position at or past the end of the inner items counts as a footer.
        return position >= headers.size() + inner.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // For example, with 2 headers and 5 inner items, position 1 gets MIN_VALUE + 1,
            // positions 2 to 6 use the inner types of 0 to 4, and position 7 gets TYPE_FOOTER + 0.
            return TYPE_HEADER + position;
        }
        if (isFooter(position)) {
            return TYPE_FOOTER + position - headers.size() - inner.getItemCount();
        }
        return inner.getItemViewType(position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            // The stored header view is used as it is, and the anonymous subclass exists only
            // because ViewHolder is abstract.
            return new RecyclerView.ViewHolder(headers.get(viewType - TYPE_HEADER)) {
            };
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            return new RecyclerView.ViewHolder(footers.get(viewType - TYPE_FOOTER)) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders are not bound; they show their views as added.
        if (!isHeader(position) && !isFooter(position)) {
            inner.onBindViewHolder(holder, position - headers.size());
        }
    }
}
