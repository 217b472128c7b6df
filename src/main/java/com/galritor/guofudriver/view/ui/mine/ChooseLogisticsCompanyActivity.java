/*
 * Shows a paged list of logistics companies from "orderTwice2/selectLogistics" and hands the
 * tapped one back. The "type" int extra received at launch is copied onto the chosen entity, which
 * is posted on the default EventBus before the screen finishes. Paging state (pageNo), the
 * adapter, mStatusLayout and mSpringView come from BaseRecycle2Activity. loadData requests one
 * page, and onSuccess either replaces or appends rows depending on whether pageNo is 1.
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
import com.jalravex.common.base.activity.BaseRecycle2Activity;
import com.jalravex.common.common.springview.widget.SpringView;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.CollectionUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.FastBaseAdapter;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.view.adapter.mine.ChooseLogisticsCompanyAdapter;
import com.galritor.guofudriver.view.entity.mine.SelectLogisticsCompanyEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.choose_logistics_company_activity)
public class ChooseLogisticsCompanyActivity extends BaseRecycle2Activity<FastPresenter, FastModel> implements FastContract.IView {


    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.spring_view)
    SpringView springView;

    /**
     * This tag is supplied by the caller and is 0 when the intent has no "type" extra. It is
     * echoed back on the selected entity.
     */
    private int type;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle(titleBar, "物流公司");
        type = getIntent().getIntExtra("type", 0);
        // The empty state is configured before the first load, so an empty first page shows this
        // image and text.
        mStatusLayout.setDefaultEmptyImage(R.mipmap.nohas_wuliu)
                .setDefaultEmptyText("暂无相关物流公司");
        loadData();

        adapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener<SelectLogisticsCompanyEntity>() {
            @Override
            public void onItemClick(SelectLogisticsCompanyEntity selectLogisticsCompanyEntity) {
                // The tag is written onto the tapped entity itself before that entity is posted.
                selectLogisticsCompanyEntity.setType(type);
                EventBus.getDefault().post(selectLogisticsCompanyEntity);
                finish();
            }
        });
    }

    /**
     * Supplies the row adapter for the base list screen.
     */
    @Override
    protected FastBaseAdapter createAdapter() {
        return new ChooseLogisticsCompanyAdapter();
    }

    @Override
    protected View getRefreshLayout() {
        return mSpringView;
    }

    @Override
    protected void loadData() {
        // Pages hold 15 items, and pageNo selects which page is requested.
        mPresenter.post(HttpUtils.params(
                "pageNo", pageNo,
                "pageSize", "15"
        ), "orderTwice2/selectLogistics");
    }

    @Override
    public void onSuccess(JSONObject result, String apiName) {
        switch (apiName) {
            case "orderTwice2/selectLogistics":
                // When the result has rows, page 1 replaces the list and switches to the success
                // layout, and later pages append. An empty result on page 1 shows the empty
                // layout, while on a later page it only shows a no-more-data toast and keeps the
                // rows already displayed.
                List<SelectLogisticsCompanyEntity> list = CJSON.getResultsArray(result, "list", SelectLogisticsCompanyEntity.class);
                if (!CollectionUtils.isNullOrEmpty(list)) {
                    if (pageNo == 1) {
                        adapter.setNewData(list);
                        mStatusLayout.showSuccessLayout();
                    } else {
                        adapter.addData(list);
                    }
                } else {
                    if (pageNo == 1) {
                        mStatusLayout.showEmptyLayout();
                    } else {
                        showToast(R.string.no_more_data);
                    }
                }
                // Ends the refresh or load-more animation in both the empty and the non-empty case
                // of this branch.
                mSpringView.onFinishFreshAndLoadDelay();
                break;
        }
    }
}
