// Stand-in for the zhy FlowLayout library: a FlowLayout of tags from a TagAdapter. A tap toggles a tag's selection
// (shown through View.setSelected, so state_selected selectors apply), up to setMaxSelectCount tags (-1: no limit;
// with 1 a tap moves the single choice).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new TreeSet<>();
    private OnTagClickListener mOnTagClickListener;
    private OnSelectListener mOnSelectListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setMaxSelectCount(int count) {
        if (count >= 0 && mSelectedView.size() > count) {
            for (int p : mSelectedView) getChildAt(p).setSelected(false);
            mSelectedView.clear();
        }
        mSelectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    public TagAdapter<?> getAdapter() {
        return mTagAdapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mTagAdapter = adapter;
        adapter.mOnDataChanged = this::changeAdapter;
        changeAdapter();
    }

    private <T> void changeAdapter() {
        @SuppressWarnings("unchecked") TagAdapter<T> adapter = (TagAdapter<T>) mTagAdapter;
        removeAllViews();
        mSelectedView.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            addView(tag);
            if (adapter.mCheckedPosList.contains(i)) {
                mSelectedView.add(i);
                tag.setSelected(true);
            }
            tag.setOnClickListener(v -> {
                doSelect(tag, position);
                if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(tag, position, this);
            });
        }
    }

    private void doSelect(View tag, int position) {
        if (mSelectedView.remove(position)) {
            tag.setSelected(false);
        } else if (mSelectedMax == 1) {
            for (int p : mSelectedView) getChildAt(p).setSelected(false);
            mSelectedView.clear();
            mSelectedView.add(position);
            tag.setSelected(true);
        } else if (mSelectedMax < 0 || mSelectedView.size() < mSelectedMax) {
            mSelectedView.add(position);
            tag.setSelected(true);
        } else {
            return;
        }
        if (mOnSelectListener != null) mOnSelectListener.onSelected(getSelectedList());
    }
}
