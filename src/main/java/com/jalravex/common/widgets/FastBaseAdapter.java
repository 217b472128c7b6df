/*
 * Serves a RecyclerView with a single row layout, taken from the @ContentView annotation on the
 * subclass or one of its ancestors. Each row is inflated from that layout and bound by the
 * subclass's convert() with the item at its position. The item list is private and every change to
 * it refreshes the whole list. Inside convert(), setItemClickListener wires a view of the row to
 * the single item-click listener, which is read at tap time.
 */
package com.jalravex.common.widgets;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalravex.common.utils.annotations.ContentView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows all use the @ContentView layout of the subclass; convert fills one row.
 */
public abstract class FastBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private final int mLayoutResId;
    private List<T> mData = new ArrayList<>();
    protected onFastItemClickListener<T> mOnFastItemClickListener;

    public FastBaseAdapter() {
        ContentView contentView = null;
        // Walks up the class chain and stops at the first class carrying the annotation, so the
        // nearest annotated class wins.
        for (Class<?> c = getClass(); c != null && contentView == null; c = c.getSuperclass()) {
            contentView = c.getAnnotation(ContentView.class);
        }
        if (contentView == null) {
            // Failing in the constructor surfaces a missing layout as soon as the adapter is
            // created, not at first bind.
            throw new IllegalStateException(getClass().getName() + " has no @ContentView item layout");
        }
        mLayoutResId = contentView.value();
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * This returns the live list, so edits made through it do not refresh the view until a notify
     * call.
     */
    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        // The list is copied, so later changes to the caller's list do not reach the adapter, and
        // null becomes an empty list.
        mData = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows with the first page.
     */
    public void setDataFirst(List<T> data) {
        setNewData(data);
    }

    /**
     * A null page appends nothing but still refreshes the list.
     */
    public void addData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * A tap on the view viewId of this row reports item to the item-click listener.
     */
    public void setItemClickListener(BaseViewHolder helper, @IdRes int viewId, final T item) {
        // The listener field is read on each tap, so a listener set after binding still receives
        // the taps.
        helper.itemView.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFastItemClickListener != null) {
                    mOnFastItemClickListener.onItemClick(item);
                }
            }
        });
    }

    public void setOnFastItemClickListener(onFastItemClickListener<T> listener) {
        this.mOnFastItemClickListener = listener;
    }

    public interface onFastItemClickListener<T> {
        void onItemClick(T item);
    }
}
