/*
 * Shows a paged list of the driver's orders that already have an evaluation. loadData posts the
 * page request through the presenter, and onSuccess picks out the response by URL. It parses the
 * "list" array into BeenEvaluateEntity items and hands them to setListData for BeenEvaluateAdapter
 * to render. The request is sent again on every onResume, so the list is fetched anew whenever the
 * fragment comes back into view.
 */
package com.galritor.guofudriver.view.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.fragment.BaseRecycle2Fragment;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.FastBaseAdapter;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.view.adapter.mine.BeenEvaluateAdapter;
import com.galritor.guofudriver.view.entity.mine.BeenEvaluateEntity;

@ContentView(R.layout.fast_layout_spring_recycler_view)
public class BeenEvaluateFragment extends BaseRecycle2Fragment<FastPresenter, FastModel, BeenEvaluateEntity> implements FastContract.IView {

    /**
     * The index argument is not read; each call returns a new fragment with no arguments set.
     */
    public static BeenEvaluateFragment newInstance(int index) {
        return new BeenEvaluateFragment();
    }

    @Override
    public void onSuccess(JSONObject jo, String url) {
        // Responses are matched by request URL; only the evaluation-list URL is acted on, and any
        // other URL falls through without effect.
        switch (url) {
            case "logistics/evaluate/driverOrderEvaluateList":
                setListData(CJSON.getResultsArray(jo, "list", BeenEvaluateEntity.class));
                break;
        }
    }

    @Override
    public void onError(String message, String url) {

    }

    @Override
    protected FastBaseAdapter getAdapter() {
        return new BeenEvaluateAdapter();

    }

    //直接返回这个用于显示加载中、暂无评价、无网络状态等
    @Override
    protected View getStatusContentView() {
        return mContentView;
    }

    /**
     * Requests page mPageNumber with 15 items per page. isEvaluate "1" selects evaluated orders; it is
     * sent as a string here, while the unevaluated list sends the integer 0.
     */
    @Override
    protected void loadData() {
        mPresenter.post(HttpUtils.params("pageNo", mPageNumber, "pageSize", "15", "isEvaluate", "1"), "logistics/evaluate/driverOrderEvaluateList");
    }

    @Override
    protected void initPresenter() {
        // Connects the presenter to the model and to this fragment as the view, so results of
        // mPresenter.post come back to onSuccess and onError.
        mPresenter.setVM(mModel, this);
    }


    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {
        mStatusManager.setDefaultEmptyImage(R.mipmap.nohas_comment).setDefaultEmptyText("暂无评论");
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }
}
