/*
 * Shows the driver's transport contracts as a pull-to-refresh list and opens the contract image in
 * a viewer when a row is tapped. The list base class drives the flow: it calls initPresenter, then
 * initView, which triggers loadData. The presenter posts the request and passes the reply to
 * onSuccess, which feeds the "contractDtos" array into the adapter from createAdapter. Each tap
 * passes the row's image address on to LookContractActivity.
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
import com.jalravex.common.common.baselog.ViseLog;
import com.jalravex.common.common.springview.widget.SpringView;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.FastBaseAdapter;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.view.adapter.mine.ContractListAdapter;
import com.galritor.guofudriver.view.entity.mine.ContractListEntity;

@ContentView(R.layout.contract_list_activity)
public class ContractListActivity extends BaseRecycleActivity<FastPresenter, FastModel, ContractListEntity.ContractDtosBean> implements FastContract.IView {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.spring_view)
    SpringView mSpringView;
    /**
     * Every success reply is treated as the contract list, whatever act it carries, because this
     * screen sends only one kind of request.
     */
    @Override
    public void onSuccess(JSONObject result, String act) {
        // Pulls the "contractDtos" array out of the reply as beans and hands it to the base class
        // to show in the list.
        setListData(CJSON.getResultsArray(result, "contractDtos", ContractListEntity.ContractDtosBean.class));
    }

    @Override
    protected FastBaseAdapter createAdapter() {
        return new ContractListAdapter();
    }

    /**
     * Gives the base class the SpringView so pull-to-refresh is wired to this screen's layout.
     */
    @Override
    protected View getRefreshLayout() {
        return mSpringView;
    }

    @Override
    protected void loadData() {
        // The counter is reset to 1 so every load starts from the first page, but the request
        // below sends only the user type.
        pageNo = 1;
        mPresenter.post(HttpUtils.params("userType", 2), "ContractSeal/driverViewContractimg");
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle bundle) {
        initTitleBar(titleBar, "运输合同");
        mStatusLayout.setDefaultEmptyImage(R.mipmap.nohas_hetong).setDefaultEmptyText("暂无消息");
        loadData();

        // adapter must already exist here; the listener receives the tapped bean, not a view
        // holder.
        adapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener<ContractListEntity.ContractDtosBean>() {
            @Override
            public void onItemClick(ContractListEntity.ContractDtosBean contract) {
                Bundle bundle = new Bundle();
                ViseLog.e("合同列表图片"+contract.getImage());
                // The key "img" must match the one LookContractActivity reads with getStringExtra;
                // a missing image passes null through.
                bundle.putString("img", contract.getImage());
                startNewActivity(LookContractActivity.class, bundle);
            }
        });
    }
}
