/*
 * Shows the logistics contract for a single order. initView reads orderId from the intent and
 * posts dirverOrders/viewerContract with type "0". onSuccess parses the reply as AgreementEntity
 * and fills both parties' name, signature and date labels. A failed request only shows the server
 * message in a toast.
 */
package com.galritor.guofudriver.view.ui.order;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.activity.BaseMvpActivity;
import com.jalravex.common.common.baselog.ViseLog;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.view.entity.home.AgreementEntity;

@ContentView(R.layout.order_logistics_contract_activity)
public class LogisticsContractActivity extends BaseMvpActivity<FastPresenter, FastModel> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    private String orderId;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel,this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(mTitleBar,"物流合同");
        orderId = getIntent().getStringExtra("orderId");
        // orderId is null when the extra is absent, and it is passed on unchanged.
        mPresenter.post(HttpUtils.params("orderId",orderId,"type","0"),"dirverOrders/viewerContract");
    }



    @Override
    public void onError(String msg, String requestCode) {
        showToast(msg);
    }
    @BindView(R.id.jiafang_name)
    TextView mJiafangName;
    @BindView(R.id.jiafang_qz)
    TextView mJiafangQz;
    @BindView(R.id.jia_time)
    TextView mJiaTime;
    @BindView(R.id.yifang_name)
    TextView mYifangName;
    @BindView(R.id.yifang_qz)
    TextView mYifangQz;
    @BindView(R.id.yi_time)
    TextView mYiTime;
    @Override
    public void onSuccess(JSONObject jsonObject, String requestCode) {
        ViseLog.e(jsonObject);
        // Each label below is built straight from the parsed entity.
        AgreementEntity entity = CJSON.getResults(jsonObject, AgreementEntity.class);
        mJiafangName.setText("甲方："+entity.getParty());
        mJiafangQz.setText("甲方签字"+"  "+entity.getParty());
        // Only the second party's name line gets the fixed transport-company suffix; both
        // signature lines show the name alone.
        mYifangName.setText("乙方："+entity.getSecondParty() + "(运输公司)");
        mYifangQz.setText("乙方签字"+" "+entity.getSecondParty());
        // Both parties' dates come from the same contractDate value.
        mJiaTime.setText(entity.getContractDate());
        mYiTime.setText(entity.getContractDate());

    }
}
