package com.jalravex.common.base.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalravex.common.R;
import com.jalravex.common.base.BaseModel;
import com.jalravex.common.base.BasePresenter;
import com.jalravex.common.common.springview.container.DefaultFooter;
import com.jalravex.common.common.springview.container.DefaultHeader;
import com.jalravex.common.common.springview.widget.SpringView;
import com.jalravex.common.widgets.FastBaseAdapter;
import com.jalravex.common.widgets.StatusLayoutManager;

import java.util.List;

/**
 * Paged list fragment. The layout holds a RecyclerView (recycler_view), normally inside a
 * SpringView (spring_view). Pull down reloads page 1, pull up loads the next page; loadData
 * requests page mPageNumber and the reply goes to setListData. The view from
 * getStatusContentView gives way to the loading/empty/error state of mStatusManager.
 */
public abstract class BaseRecycle2Fragment<P extends BasePresenter, M extends BaseModel, T> extends BaseMvpFragment<P, M> {
    protected FastBaseAdapter mAdapter;
    protected RecyclerView mRecyclerView;
    protected SpringView mSpringView;
    protected StatusLayoutManager mStatusManager;
    protected int mPageNumber = 1;

    @Override
    View onContentViewCreated(View contentView) {
        mRecyclerView = contentView.findViewById(R.id.recycler_view);
        mSpringView = contentView.findViewById(R.id.spring_view);
        mAdapter = getAdapter();
        if (mRecyclerView.getLayoutManager() == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
        }
        mRecyclerView.setAdapter(mAdapter);
        if (mSpringView != null) {
            mSpringView.setHeader(new DefaultHeader(contentView.getContext()));
            mSpringView.setFooter(new DefaultFooter(contentView.getContext()));
            mSpringView.setListener(new SpringView.OnFreshListener() {
                @Override
                public void onRefresh() {
                    mPageNumber = 1;
                    loadData();
                }

                @Override
                public void onLoadMore() {
                    mPageNumber++;
                    loadData();
                }
            });
        }
        View statusView = getStatusContentView();
        // The list inside the SpringView gives way together with its SpringView.
        if (statusView == mRecyclerView && mSpringView != null) {
            statusView = mSpringView;
        }
        mStatusManager = new StatusLayoutManager(statusView);
        return statusView == contentView ? mStatusManager.getRootLayout() : contentView;
    }

    protected abstract FastBaseAdapter getAdapter();

    /**
     * The view the loading, empty and error states take the place of.
     */
    protected abstract View getStatusContentView();

    /**
     * Requests page mPageNumber.
     */
    protected abstract void loadData();

    /**
     * Page 1 replaces the list (empty shows the empty state); later pages are appended, and an
     * empty later page steps mPageNumber back.
     */
    @SuppressWarnings("unchecked")
    protected void setListData(List<T> list) {
        boolean empty = list == null || list.isEmpty();
        if (mPageNumber == 1) {
            mAdapter.setNewData(list);
            if (empty) {
                mStatusManager.showEmptyLayout();
            } else {
                mStatusManager.showSuccessLayout();
            }
        } else if (empty) {
            mPageNumber--;
            showToast(R.string.no_more_data);
        } else {
            mAdapter.addData(list);
        }
        finishRefresh();
    }

    public void onError(String message, String url) {
        finishRefresh();
        if (mPageNumber > 1) {
            mPageNumber--;
        } else if (mAdapter.getData().isEmpty()) {
            mStatusManager.showErrorLayout(message);
        }
    }

    @Override
    public void showNetworkError() {
        super.showNetworkError();
        finishRefresh();
    }

    private void finishRefresh() {
        if (mSpringView != null) {
            mSpringView.onFinishFreshAndLoadDelay();
        }
    }
}
