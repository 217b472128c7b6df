/*
 * Lists the driver's withdrawals page by page and opens the detail screen for a tapped row.
 * BaseRecycleActivity provides the status layout, the pageNo counter and setListData, and takes
 * its adapter from createAdapter. loadData posts the current page to
 * "personal/driverWithdrawList", and onSuccess passes the parsed "list" array to setListData. A
 * tapped entity's withdrawId is sent in a bundle to WithdrawDetailsActivity, which reads it under
 * the same key.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.activity.BaseRecycleActivity;
import com.jalravex.common.common.springview.widget.SpringView;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.FastBaseAdapter;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.view.adapter.mine.WithdrawListAdapter;
import com.galritor.guofudriver.view.entity.mine.WithdrawDetailsEntity;

/**
 * 提现明细列表
 */
@ContentView(R.layout.activity_withdraw_details_list)
public class WithdrawDetailsListActivity extends BaseRecycleActivity<FastPresenter, FastModel, WithdrawDetailsEntity> implements FastContract.IView {

    @BindView(R.id.title_bar) TitleBarView titleBar;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.spring_view) SpringView springView;

    @Override
    protected void initView(Bundle bundle) {
        initTitleBar(titleBar, "明细");

        // Sets the image and text the status layout shows when there are no entries.
        mStatusLayout.setDefaultEmptyImage(R.mipmap.nohas_mingxi).setDefaultEmptyText("暂无相关明细");

        // Requests the page currently held in pageNo.
        loadData();

        adapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener<WithdrawDetailsEntity>() {
            @Override
            public void onItemClick(WithdrawDetailsEntity data) {
                Bundle bundle = new Bundle();
                // This key must match the "withdrawId" extra that WithdrawDetailsActivity reads.
                bundle.putInt("withdrawId", data.getWithdrawId());
                startNewActivity(WithdrawDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void onSuccess(JSONObject res, String type) {
        switch (type) {
            case "personal/driverWithdrawList":
                // Entries parsed from the result's "list" array are passed to setListData.
                setListData(CJSON.getResultsArray(res, "list", WithdrawDetailsEntity.class));
                break;
        }
    }

    @Override
    protected FastBaseAdapter createAdapter() {
        return new WithdrawListAdapter();
    }

    @Override
    protected View getRefreshLayout() {
        // The refresh layout is the base class field mSpringView, not the springView bound in this
        // class.
        return mSpringView;
    }

    @Override
    protected void loadData() {
        // 请求当前页的提现明细
        mPresenter.post(HttpUtils.params("pageNo", pageNo, "pageSize", "15"), "personal/driverWithdrawList");
    }

    @Override
    public void onError(String message, String type) {
        // A failed list request does nothing here: no toast and no state change.
        switch (type) {
            case "personal/driverWithdrawList":
                break;
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }
}
