package com.jalravex.common.base.activity;

import android.os.Bundle;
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
 * Paged list screen. The layout holds a RecyclerView (recycler_view) inside a SpringView
 * (spring_view). Pull down reloads page 1, pull up loads the next page; loadData requests page
 * pageNo and the reply goes to setListData. The view from getRefreshLayout gives way to the
 * empty/error state of mStatusLayout.
 */
public abstract class BaseRecycleActivity<P extends BasePresenter, M extends BaseModel, E> extends BaseMvpActivity<P, M> {
    protected FastBaseAdapter adapter;
    protected RecyclerView mRecyclerView;
    protected SpringView mSpringView;
    protected StatusLayoutManager mStatusLayout;
    protected int pageNo = 1;

    @Override
    void beforeInitView(Bundle savedInstanceState) {
        super.beforeInitView(savedInstanceState);
        mRecyclerView = findViewById(R.id.recycler_view);
        mSpringView = findViewById(R.id.spring_view);
        adapter = createAdapter();
        if (mRecyclerView.getLayoutManager() == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        mRecyclerView.setAdapter(adapter);
        if (mSpringView != null) {
            mSpringView.setHeader(new DefaultHeader(this));
            mSpringView.setFooter(new DefaultFooter(this));
            mSpringView.setListener(new SpringView.OnFreshListener() {
                @Override
                public void onRefresh() {
                    pageNo = 1;
                    loadData();
                }

                @Override
                public void onLoadMore() {
                    pageNo++;
                    loadData();
                }
            });
        }
        mStatusLayout = new StatusLayoutManager(getRefreshLayout());
    }

    protected abstract FastBaseAdapter createAdapter();

    /**
     * The view the empty and error states take the place of.
     */
    protected abstract View getRefreshLayout();

    /**
     * Requests page pageNo.
     */
    protected abstract void loadData();

    /**
     * Page 1 replaces the list (empty shows the empty state); later pages are appended, and an
     * empty later page steps pageNo back.
     */
    @SuppressWarnings("unchecked")
    protected void setListData(List<E> list) {
        boolean empty = list == null || list.isEmpty();
        if (pageNo == 1) {
            adapter.setNewData(list);
            if (empty) {
                mStatusLayout.showEmptyLayout();
            } else {
                mStatusLayout.showSuccessLayout();
            }
        } else if (empty) {
            pageNo--;
            showToast(R.string.no_more_data);
        } else {
            adapter.addData(list);
        }
        finishRefresh();
    }

    public void onError(String message, String url) {
        finishRefresh();
        if (pageNo > 1) {
            pageNo--;
        } else if (adapter.getData().isEmpty()) {
            mStatusLayout.showErrorLayout(message);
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
