/*
 * Lets the driver preview the contract and sign it with an SMS code. initView fills the phone hint
 * from the stored attestation and posts logisticsMakeContractSeal with a blank code and
 * sendmMbileFlagDriver false, and the reply's image is shown in the zoomable view. Tapping
 * get_sm_code_tv posts sendSignMobileCode, and a successful reply starts a Timer whose ticks go
 * through MyHandler to the main thread to count the label down. Tapping ok_tv posts the same seal
 * endpoint with the typed code and the flag set true, and that reply closes the screen. The fields
 * previewed, imgUrl, timer and secondsLeft are shared by the request callbacks, the handler and
 * the click handler.
 */
package com.galritor.guofudriver.view.ui.order;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.activity.BaseMvpActivity;
import com.jalravex.common.common.baselog.ViseLog;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.SoftHideKeyBoardUtil;
import com.jalravex.common.utils.SpUtils;
import com.jalravex.common.utils.StringUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.view.entity.mine.AttestationEntity;
import com.galritor.guofudriver.view.event.ContactFinishEvent;
import com.galritor.guofudriver.view.ui.PhotosDetailActivity;
import com.galritor.guofudriver.view.ui.home.MessageActivity;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.order_contract_activity)
public class ContractActivity extends BaseMvpActivity<FastPresenter,FastModel> implements FastContract.IView  {


    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.contract_img_iv)
    SubsamplingScaleImageView mContractImgIv;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.msm_code_et)
    EditText mMsmCodeEt;
    @BindView(R.id.get_sm_code_tv)
    TextView mGetSmCodeTv;
    @BindView(R.id.ok_tv)
    TextView mOkTv;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.base_ll)
    LinearLayout mBaseLl;
    private AttestationEntity mAttestationEntity;
    private String contractImage;
    // Set by the first logisticsMakeContractSeal reply, the preview's, which initView sends first.
    private boolean previewed;

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(mTitleBar,"合同签署");
        SoftHideKeyBoardUtil.assistActivity(this);
        mTitleBar.setRightTextDrawable(R.mipmap.message).setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNewActivity(MessageActivity.class);
            }
        });
        // If nothing is stored under this key, the phone hint keeps the text from the layout.
        mAttestationEntity = SpUtils.getDataEntity("driver_attestation", AttestationEntity.class);
        if (mAttestationEntity != null) {
            mPhoneTv.setText(" 请输入手机号"+StringUtils.phone(mAttestationEntity.getPhone())+"收到的短信验证码");
        }
        // This is the preview request: code is a single space and the flag is false. The phone
        // comes from App.getLoginUser rather than from the attestation entity used for the hint.
        mPresenter.post(HttpUtils.params("code"," ","pdfTemplatePath","/home/deploy_user/project_deploy/upload/contractFile/shuangfang.pdf", "sendmMbileFlagDriver",false,"mobile", App.getLoginUser().getPhone()),
                "ContractSeal/logisticsMakeContractSeal");
        // The timer task sends its messages through mMyHandler, so the handler has to exist before
        // any countdown starts.
        mMyHandler = new MyHandler(this);

        // The contract opens anchored at its top-left, and zoom stays between scale 1 and 10.
        mContractImgIv.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
        mContractImgIv.setMinScale(1);
        mContractImgIv.setMaxScale(10f);
    }

    private MyHandler mMyHandler;
    @Override
    public void onSuccess(JSONObject jsonObject, String requestCode) {
        switch (requestCode) {
            case "ContractSeal/sendSignMobileCode":
                // Only a true result starts a countdown, and any running timer is cancelled first
                // so that two countdowns never overlap.
                if (jsonObject.getBoolean("result")) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    // Timer runs its task on its own background thread, which is why label changes
                    // go through mMyHandler instead of touching views directly.
                    timer = new Timer();
                    //创建时间任务
                    timer.schedule(new TimerTask() {
                        public void run() {
                            if (secondsLeft == 0) {
                                mMyHandler.sendEmptyMessage(300);
                            } else {
                                mMyHandler.sendEmptyMessage(200);
                            }
                        }
                    }, 1000, 1000);
                    // secondsLeft is reset right after scheduling, before the first tick one second
                    // later. Ticks show 60s down to 1s. The tick after that finds secondsLeft at 0 and
                    // sends 300, about 61 s after the request.
                    secondsLeft = 60;
                } else {
                    // On failure the label stays as it is and remains tappable, so the driver can
                    // ask again.
                    showToast("获取验证码失败");
                }
                break;
            case "ContractSeal/logisticsMakeContractSeal":
                ViseLog.e("图片"+jsonObject);
                // Both fields take the result URL: contractImage is loaded below, and imgUrl is
                // what a tap on the image opens.
                imgUrl = contractImage = CJSON.getResults(jsonObject);
                // The two replies are told apart by previewed. The first is the preview reply, so
                // the image is shown. A later one is the signing reply, so ContactFinishEvent is
                // posted and the screen closes.
                if(!previewed){
                previewed = true;
                mLl.setVisibility(View.VISIBLE);
                // The image is loaded as a Bitmap because the subsampling view takes an
                // ImageSource rather than a Glide target.
                Glide.with(mContext)
                        .asBitmap()
                        .load(contractImage)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady( @NonNull Bitmap resource,  @Nullable Transition<? super Bitmap> transition) {
                                if(resource != null){
                                    mContractImgIv.setImage(ImageSource.bitmap(resource));
                                }
                            }
                        });
                }else{
                    // Hides the signing panel before the success event is sent and the screen
                    // closes.
                    mLl.setVisibility(View.GONE);
                    EventBus.getDefault().post(new ContactFinishEvent());
                    finish();
                }
                break;
            // Replaces the shown image with the returned URL and makes it the one opened on tap,
            // while contractImage keeps its old value.
            case "ContractSeal/viewContractImg":
                imgUrl = CJSON.getResults(jsonObject);
                Glide.with(mContext)
                        .asBitmap()
                        .load(imgUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady( @NonNull Bitmap resource,  @Nullable Transition<? super Bitmap> transition) {
                             mContractImgIv.setImage(ImageSource.bitmap(resource));
                            }
                        });
                break;
        }
    }

    @Override
    public void onError(String msg, String requestCode) {
        // A failed preview is answered too, so the next reply is the signing reply.
        previewed |= "ContractSeal/logisticsMakeContractSeal".equals(requestCode);
        // Every failed request shows the server message, and the countdown is left unchanged, so a
        // failed code request leaves the label tappable.
        showToast(msg);
    }

    /**
     * The TimerTask reads timer and secondsLeft on the timer thread, while the main thread sets
     * and lowers them.
     */
    private Timer timer;
    private int secondsLeft = 60;
    // 200: countdown tick, 300: countdown finished
    private class MyHandler extends Handler {

        /**
         * A weak reference lets a finished activity be collected while messages are still queued,
         * and once it is gone the message is ignored.
         */
        private WeakReference<ContractActivity> activityWeakReference;

        public MyHandler(ContractActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ContractActivity activity = activityWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 200:
                        // While the view is bound, the label shows the current seconds and blocks
                        // taps. Only then is secondsLeft lowered.
                        if(mGetSmCodeTv != null) {
                            mGetSmCodeTv.setText(secondsLeft + "s");
                            mGetSmCodeTv.setClickable(false);
                            secondsLeft--;
                        }
                        break;
                    case 300:
                        if(mGetSmCodeTv != null) {
                            // Puts back the label's starting text so the code can be requested
                            // again.
                            mGetSmCodeTv.setText(R.string.get_sm_code);
                            mGetSmCodeTv.setClickable(true);
                            // Cancelled here once secondsLeft hits 0, before a new countdown and at destroy.
                            timer.cancel();
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }
    @Override
    protected void onDestroy() {
        // Stops the ticks so no countdown messages are queued after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    private String imgUrl;
    @OnClick({R.id.get_sm_code_tv, R.id.ok_tv,R.id.contract_img_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_sm_code_tv:
                // The code is sent to the logged-in user's phone, and the countdown begins only
                // when the reply is successful.
                mPresenter.post(HttpUtils.params("mobile", App.getLoginUser().getPhone()),
                        "ContractSeal/sendSignMobileCode");
                break;
            case R.id.ok_tv:
                String code = mMsmCodeEt.getText().toString();
                // An empty code is rejected on the device, and nothing is posted.
                if (StringUtils.isEmpty(code)) {
                    showToast("验证码不能为空");
                    return;
                }
                // This uses the same endpoint as the preview but sends the typed code and the flag
                // as true. Because previewed is already set by now, its reply takes the finishing
                // branch.
                mPresenter.post(HttpUtils.params("code",code,"pdfTemplatePath","/home/deploy_user/project_deploy/upload/contractFile/shuangfang.pdf", "sendmMbileFlagDriver",true,"mobile", App.getLoginUser().getPhone()),"ContractSeal/logisticsMakeContractSeal");

                break;
            case R.id.contract_img_iv:
                // imgUrl is set by the preview and the viewContractImg replies. Until then a tap on
                // the contract opens nothing.
                if(!StringUtils.isEmpty(imgUrl)) {
                    PhotosDetailActivity.startAction(this, imgUrl);
                }
                break;
        }
    }
}
