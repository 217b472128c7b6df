/*
 * A centred contract dialog that requests the contract for one order when its view is set up, then
 * fills in the two party names and today's date on both sides. Pressing ok posts the current
 * date-time as that order's contract date. When that request succeeds, the listener's agree is
 * called and the dialog closes, while cancel only closes it. Both requests go through the
 * inherited presenter, whose results come back through onSuccess keyed by request path, and errors
 * are shown as a toast.
 */
package com.galritor.guofudriver.widgets;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.jalravex.common.common.baselog.ViseLog;
import com.jalravex.common.utils.AppUtils;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.DateUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.BaseMvpDialog;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.view.entity.home.AgreementEntity;

import java.util.Calendar;

@ContentView(R.layout.dialog_agreement)
public class AgreementDialog extends BaseMvpDialog {


    @BindView(R.id.jiafang_name)
    TextView mJiafangName;
    @BindView(R.id.yifang_name)
    TextView mYifangName;
    @BindView(R.id.jia_time)
    TextView mJiaTime;
    @BindView(R.id.yi_time)
    TextView mYiTime;
    @BindView(R.id.jiafang_qz)
    TextView mJiafangQz;
    @BindView(R.id.yifang_qz)
    TextView mYifangQz;
    private listener mListener;
    /**
     * Read by both requests, so setOrderId has to be called before initView runs and before ok is
     * pressed.
     */
    private String orderId;

    public AgreementDialog setOrderId(String orderId) {
        this.orderId = orderId;

        return this;
    }

    public AgreementDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPresenter.post(HttpUtils.params("orderId", orderId, "type", 0),"dirverOrders/viewerContract");
        Window window = getWindow();
        assert window != null;
        // Width is 80% of the screen width, cast down to whole pixels; on a 1080-pixel-wide screen
        // that is 864.
        window.getAttributes().width = (int) (AppUtils.getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
        window.getAttributes().gravity = Gravity.CENTER;
        // Both signing dates show the local date at setup time, not the moment ok is later
        // pressed.
        mJiaTime.setText(DateUtils.calendar2str(Calendar.getInstance(), "yyyy-MM-dd"));
        mYiTime.setText(DateUtils.calendar2str(Calendar.getInstance(), "yyyy-MM-dd"));
    }

    @OnClick({R.id.cancel_tv, R.id.ok_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.ok_tv:

                // The date sent carries the time down to seconds, taken when ok is pressed.
                mPresenter.post(HttpUtils.params("contractDate",DateUtils.calendar2str(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss"),"orderId",orderId,"type","0"),HttpUtils.ADD_CONTRACT_DATE);
                break;
        }
    }


    @Override
    public void onSuccess(JSONObject jsonObject, String type) {
        // Dispatches on the request path passed to post.
        switch (type){

            case "dirverOrders/viewerContract":
                ViseLog.e(jsonObject);
                // The party value fills the first party's name and signature lines; the second
                // party's name line gets a fixed suffix that its signature line does not.
                AgreementEntity entity = CJSON.getResults(jsonObject, AgreementEntity.class);
                mJiafangName.setText("甲方："+entity.getParty());
                mJiafangQz.setText("甲方签字  "+entity.getParty());
                mYifangName.setText("乙方："+entity.getSecondParty() +"(运输公司)");
                mYifangQz.setText("乙方签字 "+entity.getSecondParty());

                break;
            case HttpUtils.ADD_CONTRACT_DATE:
                // The contract date is saved, so the caller takes the order.
                mListener.agree();
                dismiss();
                break;
        }
    }

    @Override
    public void onError(String message, String url) {
       showToast(message);
    }

    public AgreementDialog setListener(listener listener) {
        mListener = listener;

        return this;
    }

    public interface listener {
        void agree();
    }

}
