/*
 * Shows a paged list of orders the driver has not yet evaluated, and opens the comment screen for
 * a tapped order. It posts to the same evaluation-list URL as the evaluated list but with
 * isEvaluate 0. It parses the response's "list" array into UnvaluedListEntity items and passes
 * them to setListData. Tapping a row starts SubmitCommentActivity with that order's id. Because
 * loadData runs again in onResume, the list is requested anew when the fragment returns to view.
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
import com.galritor.guofudriver.view.adapter.mine.UnvaluedListAdaper;
import com.galritor.guofudriver.view.entity.mine.UnvaluedListEntity;
import com.galritor.guofudriver.view.ui.mine.SubmitCommentActivity;

@ContentView(R.layout.fast_layout_spring_recycler_view)
public class UnvaluedListFragment extends BaseRecycle2Fragment<FastPresenter, FastModel, UnvaluedListEntity> implements FastContract.IView {

    /**
     * index is ignored; a new fragment with no arguments is returned on every call.
     */
    public static UnvaluedListFragment newInstance(int index) {
        return new UnvaluedListFragment();
    }

    @Override
    public void onSuccess(JSONObject jo, String url) {
        // Only the list URL is handled; responses for any other URL are dropped without changing
        // the list.
        switch (url) {
            case "logistics/evaluate/driverOrderEvaluateList":
                setListData(CJSON.getResultsArray(jo, "list", UnvaluedListEntity.class));
                break;
        }
    }

    @Override
    public void onError(String message, String url) {

    }

    @Override
    protected FastBaseAdapter getAdapter() {
        return new UnvaluedListAdaper();

    }

    //直接返回这个用于显示加载中、暂无评价、无网络状态等
    @Override
    protected View getStatusContentView() {
        return mContentView;
    }

    /**
     * isEvaluate 0 selects orders without an evaluation. The page size is fixed at 15 and the page
     * number comes from mPageNumber.
     */
    @Override
    protected void loadData() {
        mPresenter.post(HttpUtils.params("pageNo", mPageNumber, "pageSize", "15", "isEvaluate", 0), "logistics/evaluate/driverOrderEvaluateList");
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }


    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {
        mStatusManager.setDefaultEmptyImage(R.mipmap.nohas_comment).setDefaultEmptyText("暂无评论");
        // Each tap puts the tapped entity's getId() value into the bundle under the key "ordersId"
        // and starts SubmitCommentActivity with it.
        mAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener<UnvaluedListEntity>() {
            @Override
            public void onItemClick(UnvaluedListEntity item) {
                Bundle bundle = new Bundle();
                bundle.putString("ordersId", item.getId());
                startNewActivity(SubmitCommentActivity.class, bundle);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here means that after SubmitCommentActivity closes and this fragment resumes,
        // the unevaluated list is fetched again using the current mPageNumber.
        loadData();
    }
}
