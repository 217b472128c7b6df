/*
 * Wraps an inner RecyclerView.Adapter and shows header rows, then the inner items, then footer
 * views, all in one list. Headers are stored as a layout id plus bound data, keyed by view types
 * from 1000000 upward. Footers are ready-made views keyed from 2000000. getItemViewType maps
 * positions to these keys, and onCreateViewHolder and onBindViewHolder dispatch on them. Inner
 * positions are shifted by the header count, and subclasses bind header data in onBindHeaderView.
 */
package com.jalravex.common.widgets.recyclerview;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Description  带有HeaderView和FooterView的RecyclerView适配器（添加Header和Footer不影响添加刷新样式）
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * onCreateViewHolder checks header and footer keys before the inner adapter, so the inner
     * adapter must not use view types in these ranges.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 1000000;
    private static final int BASE_ITEM_TYPE_FOOTER = 2000000;
    protected RecyclerView.Adapter innerAdapter;//真实的Adapter
    /**
     * Each value is a one-entry map from a header's layout resource id to the object bound to it.
     */
    private SparseArrayCompat<SparseArrayCompat> mHeaderDatas = new SparseArrayCompat<>();
    private SparseArrayCompat<View> mFooterViews = new SparseArrayCompat<>();

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    public int getHeaderViewCount() {
        return mHeaderDatas.size();
    }

    public int getFooterViewCount() {
        return mFooterViews.size();
    }


    private int getInnerItemCount() {
        return innerAdapter != null ? innerAdapter.getItemCount() : 0;
    }

    /**
     * With 2 headers, positions 0 and 1 are headers.
     */
    public boolean isHeaderViewPos(int position) {
        return getHeaderViewCount() > position;
    }

    /**
     * With 2 headers and 5 inner items, positions 7 and above are footers.
     */
    public boolean isFooterViewPos(int position) {
        return position >= (getHeaderViewCount() + getInnerItemCount());
    }

    public void addHeaderView(int layoutResId, Object obj) {//添加Header

        SparseArrayCompat sparseArray = new SparseArrayCompat();
        sparseArray.put(layoutResId, obj);
        // The key comes from the current size, so the third header gets 1000002; after
        // clearHeaderView, numbering restarts at 1000000.
        mHeaderDatas.put(BASE_ITEM_TYPE_HEADER + mHeaderDatas.size(), sparseArray);
    }

    /**
     * Replaces the data of every header that uses this layout id, or appends a new header if none
     * does.
     */
    public void setHeaderView(int layoutResId, Object obj) {

        boolean hasChanged = false;

        for (int i = 0; i < mHeaderDatas.size(); i++) {
            SparseArrayCompat sparseArray = mHeaderDatas.valueAt(i);
            if (layoutResId == sparseArray.keyAt(0)) {
                sparseArray.setValueAt(0, obj);
                hasChanged = true;
            }
        }
        if (!hasChanged) {
            addHeaderView(layoutResId, obj);
        }
    }

    /**
     * An index within range replaces that header's layout and data but keeps its view type key;
     * otherwise a new header is appended.
     */
    public void setHeaderView(int index, int layoutResId, Object obj) {
        if (mHeaderDatas.size() > index) {
            SparseArrayCompat sparseArray = new SparseArrayCompat();
            sparseArray.put(layoutResId, obj);
            mHeaderDatas.setValueAt(index, sparseArray);

        } else if (mHeaderDatas.size() == index) {
            addHeaderView(layoutResId, obj);
        } else {
            addHeaderView(layoutResId, obj);
        }
    }

    public void addFooterView(View view) {//添加Footer
        mFooterViews.put(BASE_ITEM_TYPE_FOOTER + mFooterViews.size(), view);
    }

    public void clearHeaderView() {
        mHeaderDatas.clear();
    }

    public void clearFooterView() {
        mFooterViews.clear();
    }

    /**
     * Leaves exactly one footer, keyed 2000000.
     */
    public void setFooterView(View view) {
        clearFooterView();
        addFooterView(view);
    }

    @Override
    public int getItemViewType(int position) {

        if (isHeaderViewPos(position)) {//如果位置在header的范围内
            // Header keys are added in increasing order, and the sparse array keeps keys sorted,
            // so index position holds this header's type.
            return mHeaderDatas.keyAt(position);//返回该位置的headerType
        } else if (isFooterViewPos(position)) {
            // With 2 headers and 5 items, position 8 maps to footer index 1.
            return mFooterViews.keyAt(position - getHeaderViewCount() - getInnerItemCount());
        }
        return innerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        if (mHeaderDatas.get(viewType) != null) {

            // Header holders are built through ViewHolder.get from the layout id stored as the
            // entry's single key.
            return ViewHolder.get(parent.getContext(), null, parent, mHeaderDatas.get(viewType).keyAt(0), -1);
        } else if (mFooterViews.get(viewType) != null) {
            // A footer holder wraps the stored view itself rather than inflating a layout.
            return new ViewHolder(parent.getContext(), mFooterViews.get(viewType));
        } else {
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }

    }

    /**
     * Gets the layout id and stored object, so a subclass can tell headers apart by layout.
     */
    protected abstract void onBindHeaderView(ViewHolder holder, int position, int layoutId, Object value);


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderViewPos(position)) {

            // The cast relies on onCreateViewHolder having made header holders through
            // ViewHolder.get.
            int key = mHeaderDatas.get(getItemViewType(position)).keyAt(0);
            Object value = mHeaderDatas.get(getItemViewType(position)).get(key);
            onBindHeaderView((ViewHolder) holder, position, key, value);
            return;
        }
        // Footers get no binding; their content is whatever the added view already shows.
        if (isFooterViewPos(position)) {
            return;
        }
        // With 2 headers, position 2 binds inner item 0.
        innerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());//内部item的位置需减去header数量
    }

    @Override
    public int getItemCount() {
        return getInnerItemCount() + getHeaderViewCount() + getFooterViewCount();

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Forwarded so the inner adapter still receives the attach callback.
        innerAdapter.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            //重写GridLayoutManager的getSpanSize方法，为新添加的Head或者Foot设置跨度
            final GridLayoutManager.SpanSizeLookup originalLookup = gridManager.getSpanSizeLookup();
            // Header and footer rows span the full row; other positions use the previous lookup,
            // or 1 if there was none.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (mHeaderDatas.get(type) != null) {
                        return gridManager.getSpanCount();
                    } else if (mFooterViews.get(type) != null) {
                        return gridManager.getSpanCount();
                    }
                    if (originalLookup != null) {
                        return originalLookup.getSpanSize(position);
                    }
                    return 1;
                }
            });
            gridManager.setSpanCount(gridManager.getSpanCount());
        }

    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        // Staggered grids have no span lookup, so header and footer holders are made full-span one
        // by one as they attach.
        int position = holder.getLayoutPosition();
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }
}
