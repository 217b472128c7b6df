/*
 * Builds the driver's personal-center page and keeps it in step with the login state. When the
 * page is visible and a user is logged in, onResume requests the bank card list and the driver
 * info. onSuccess then fills the header, the income and order totals, the verification or contract
 * notice and the wallet rows, and it also caches the data in the login user and in shared
 * preferences. Taps route to other screens, but every bound tap first sends a logged-out user to
 * login. A picked head image is previewed, then uploaded, and the upload's success handler stores
 * the returned address and broadcasts it. EventBus events can redraw the header or rerun the
 * onResume refresh.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.app.AppManager;
import com.jalravex.common.base.fragment.BaseMvpFragment;
import com.jalravex.common.common.baselog.ViseLog;
import com.jalravex.common.helper.utils.AppConfig;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.DataCleanManagerUtils;
import com.jalravex.common.utils.GlideUtils;
import com.jalravex.common.utils.ResourcesUtils;
import com.jalravex.common.utils.SpUtils;
import com.jalravex.common.utils.StringUtils;
import com.jalravex.common.utils.ToastUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.ActionSheetDialog;
import com.jalravex.common.widgets.CircleImageView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.util.PictureSelectorUtils;
import com.galritor.guofudriver.view.entity.UserInfoEntity;
import com.galritor.guofudriver.view.entity.home.HomeEntity;
import com.galritor.guofudriver.view.entity.mine.AttestationEntity;
import com.galritor.guofudriver.view.entity.mine.MyBankCardEntity;
import com.galritor.guofudriver.view.event.MainEvent;
import com.galritor.guofudriver.view.event.UpdateHeadImgEvent;
import com.galritor.guofudriver.view.ui.FastWebViewActivity;
import com.galritor.guofudriver.view.ui.MainActivity;
import com.galritor.guofudriver.view.ui.home.MessageActivity;
import com.galritor.guofudriver.view.ui.login.LoginActivity;
import com.galritor.guofudriver.widgets.FastDialog;
import com.galritor.guofudriver.widgets.Loading2Dialog;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心首页
 */
@ContentView(R.layout.mine_fragment)
public class MineFragment extends BaseMvpFragment<FastPresenter, FastModel>implements FastContract.IView {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;

    @BindView(R.id.head_img_iv)
    CircleImageView mHeadImg;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.car_type_tv)
    TextView mCarTypeTv;
    @BindView(R.id.license_plate_number_tv)
    TextView mLicensePlateNumberTv;
    @BindView(R.id.money_text)
    TextView mMoneyText;

    @BindView(R.id.general_income_tv)
    TextView mGeneralIncomeTv;
    @BindView(R.id.blanket_order_tv)
    TextView mBlanketOrderTv;
    @BindView(R.id.all_wallet_ll)
    LinearLayout all_wallet_ll;
    @BindView(R.id.li)
    LinearLayout li;
    @BindView(R.id.li_ziliao)
    LinearLayout mLi_ziliao;
    @BindView(R.id.ziliao_tv)
    TextView ziliao_tv;

    /**
     * Progress dialog shown while the cache is cleared. It is kept in a field so that a second tap
     * dismisses the old one before creating another, and so the background thread can reach it
     * later.
     */
    private Loading2Dialog dialog2;

    /**
     * Holds the last picker result. Only its first element is ever used.
     */
    private List<LocalMedia> selectList;
    /**
     * Holds the latest parsed getDriverInfo result, or null before the first success or after an
     * empty response. The car authentication tap reads it.
     */
    AttestationEntity attestation;

    /**
     * Uses a plain constructor and takes no arguments, so nothing is restored from a Bundle.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected void initPresenter() {
        // Links the model and this view to the presenter, so that every post and uploadFile result
        // comes back to onSuccess or onError keyed by its endpoint path.
        mPresenter.setVM(mModel, this);
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered only in onDestroy, so setMineData and onMainEvent
        // receive events for the whole fragment lifetime, even while another page is visible.
        EventBus.getDefault().register(this);
        // Gives the title bar a transparent-colour background, no divider and a message icon on
        // the right that opens the message list.
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setDividerVisible(false);
        mTitleBar.setBgResource(ResourcesUtils.getColor(R.color.t));
        initTitleBar(mTitleBar, R.string.tff_driver);
        mTitleBar.setOutPadding(100);
        mTitleBar.setRightTextDrawable(R.mipmap.message).setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNewActivity(MessageActivity.class);
            }
        });
        // Placeholder header for logged-out users. onResume applies the same state again whenever
        // the page becomes visible, so a logout that happens later is also reflected.
        if (App.getLoginUser() == null) {
            mLicensePlateNumberTv.setEnabled(true);
            mLicensePlateNumberTv.setVisibility(View.VISIBLE);
            mLicensePlateNumberTv.setText("请登录/注册");
            mCarTypeTv.setVisibility(View.GONE);
            mNameTv.setText("登录享受更多功能");
            all_wallet_ll.setVisibility(View.GONE);
        }
        // App.coordinatesApp is a shared static. When it is empty, a fixed default string is
        // written into it, and that value is then seen by any other code that reads it.
        if(StringUtils.isEmpty(App.coordinatesApp)){
            App.coordinatesApp="116.25,39.9";
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes only when this fragment is the visible page. onMainEvent calls this method
        // directly, so a forced refresh is still skipped while the page is hidden.
        if (getUserVisibleHint()) {
            ViseLog.e("首次刷新==》 + 主页 ");
            if (App.getLoginUser() == null) {
                mLicensePlateNumberTv.setEnabled(true);
                mLicensePlateNumberTv.setVisibility(View.VISIBLE);
                mLicensePlateNumberTv.setText("请登录/注册");
                mCarTypeTv.setVisibility(View.GONE);
                mCarTypeTv.setVisibility(View.GONE);
                mNameTv.setText("登录享受更多功能");
                all_wallet_ll.setVisibility(View.GONE);
            }else{
                // Hides the phone or plate line until the driver info arrives and decides how to
                // show it.
                mLicensePlateNumberTv.setVisibility(View.GONE);
                //获取用户个人银行卡列表
                mPresenter.post(HttpUtils.params(), "personal/userBankCardList", false);
                // The two requests are independent, and their responses may arrive in either order
                // because onSuccess handles each one by its path.
                mPresenter.post(HttpUtils.params(), "personal/getDriverInfo", true);
            }
        }
    }

    @Override
    public void onSuccess(JSONObject response, String url) {
        // Each case string must equal the exact path given to post or uploadFile. A response whose
        // path matches no case is ignored.
        switch (url) {
            case "personal/updateHeadImg"://上传头像
                // Reached only after a head image upload, which onViewClicked allows only when
                // logged in, so App.getLoginUser() is expected to be non-null here.
                String headImg = CJSON.getResults(response);
                ViseLog.e(headImg);
                UserInfoEntity entity = App.getLoginUser();
                entity.setHeadImg(headImg);
                App.setUser(entity);
                GlideUtils.loadCircleImage(mContext, headImg, mHeadImg, R.mipmap.head_img_def);
                EventBus.getDefault().post(new UpdateHeadImgEvent(0, headImg));
                showToast("头像修改成功");
                break;
            case "personal/getDriverInfo":
                // The result is written to preferences before the null check, so an empty response
                // also overwrites the cached "driver_attestation" entry.
                attestation = CJSON.getResults(response, AttestationEntity.class);
                SpUtils.setDataEntity("driver_attestation",attestation);
                if (attestation != null) {
                    mMoneyText.setText(attestation.getBankMoney());
                    //缓存数据
                    UserInfoEntity entity1 = App.getLoginUser();
                    // Copies the verification type, head image and service number into the shared
                    // login user. Other screens then see them, and the customer-service dialog in
                    // onViewClicked reads the service number from there.
                    entity1.setAttestationType(attestation.getAttestationType());
                    entity1.setHeadImg(attestation.getHeadImg());
                    entity1.setServiceNumber(attestation.getServiceNumber());
                    App.setUser(entity1);
                    //填充数据到UI
                    GlideUtils.loadCircleImage(getActivity(), attestation.getHeadImg(), mHeadImg, R.mipmap.ic_launcher);
                    mGeneralIncomeTv.setText(attestation.getOrderTotalMoney());
                    mBlanketOrderTv.setText(""+attestation.getOrderNumbers());
                    ziliao_tv.setVisibility(View.VISIBLE);
                    // A verification type of 2 gets the full header. Every other type shows the
                    // phone and a notice panel. Types 0, 1 and 3 each set their own text, and any
                    // other value keeps the previous text.
                    if(attestation.getAttestationType()!=2){
                        mCarTypeTv.setVisibility(View.GONE);
                        mLicensePlateNumberTv.setVisibility(View.VISIBLE);
                        mLicensePlateNumberTv.setEnabled(false);
                        mNameTv.setVisibility(View.VISIBLE);
                        mLicensePlateNumberTv.setText(StringUtils.phone(attestation.getPhone()));
                        mNameTv.setText("认证后享受更多服务");
                        mLi_ziliao.setVisibility(View.VISIBLE);
                        if(attestation.getAttestationType() == 0){
                            ziliao_tv.setText("请先提交资料，认证通过才能联系货主哦 ！");
                        }if(attestation.getAttestationType() == 1){
                            ziliao_tv.setText("您提交的资料工作人员审核中，如有问题请联系客服 ！");
                        }if(attestation.getAttestationType() == 3){
                            ziliao_tv.setText("很抱歉，您提交的资料被客服审核驳回！");
                        }
                    }else{
                        mNameTv.setVisibility(View.VISIBLE);
                        mNameTv.setText(attestation.getRealName());
                        mCarTypeTv.setVisibility(View.VISIBLE);
                        mLicensePlateNumberTv.setVisibility(View.VISIBLE);
                        mLicensePlateNumberTv.setEnabled(false);
                        mLicensePlateNumberTv.setText(StringUtils.phone(attestation.getPhone()));
                        mLi_ziliao.setVisibility(View.GONE);
                        // The contract state is read only for type 2. State 0 hides the text,
                        // while states 1 and 2 show the panel with a contract message. Any other
                        // value leaves the panel hidden, as set just above.
                        if(attestation.getContractSignTimeState()==0){
                            ziliao_tv.setVisibility(View.GONE);
                        }else if(attestation.getContractSignTimeState()==1){
                            mLi_ziliao.setVisibility(View.VISIBLE);
                            ziliao_tv.setText("请您先签署有效期一年的运输合同，签署完成才能为更多钢 厂报价供货哦！");
                        }else if(attestation.getContractSignTimeState()==2){
                            mLi_ziliao.setVisibility(View.VISIBLE);
                            ziliao_tv.setText("您签署的供货合同已到期，请签署运输合同！");
                        }
                    }
                    // A value of 0 hides both wallet rows, and any other value shows them. This
                    // replaces the logged-out hiding done in initUI and onResume.
                    int walletOpenShut = attestation.getWalletOpenShut();
                    if(walletOpenShut==0){
                        all_wallet_ll.setVisibility(View.GONE);
                        li.setVisibility(View.GONE);
                    }else{
                        all_wallet_ll.setVisibility(View.VISIBLE);
                        li.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "personal/userBankCardList":
                //缓存获取到的个人银行卡列表
                SpUtils.setDataList("bank_card_list", CJSON.getResultsArray(response, MyBankCardEntity.class));
                break;
            case "loginregister/loginOut"://退出登录
                // If removing the push alias fails, the error is only logged, so logout always
                // continues. The login screen starts before the stored user and token are removed,
                // the in-memory session is cleared, and MainActivity, which hosts this page, is
                // finished last.
                try {
                    JPushInterface.deleteAlias(getActivity(), 0);
                } catch (Exception e) {
                    ViseLog.e(e);
                }
                startNewActivity(LoginActivity.class);
                SpUtils.remove(getActivity(), "user_info");
                SpUtils.remove(getActivity(), "Authorization");
                App.setUser(null);
                AppConfig.setAuthorization("");
                AppManager.getAppManager().finishActivity(MainActivity.class);
                break;
        }
    }

    @Override
    public void onError(String msg, String url) {
        switch (url) {
            case "personal/updateHeadImg"://上传头像
                showToast(msg);
                break;
            case "loginregister/loginOut"://退出登录
                try {
                    JPushInterface.deleteAlias(getActivity(), 0);
                } catch (Exception e) {
                    ViseLog.e(e);
                }
                startNewActivity(LoginActivity.class);
                SpUtils.remove(getActivity(), "user_info");
                SpUtils.remove(getActivity(), "Authorization");
                App.setUser(null);
                AppConfig.setAuthorization("");
                AppManager.getAppManager().finishActivity(MainActivity.class);
                break;
        }
    }

    @OnClick({R.id.my_bank_card, R.id.update_pwd, R.id.about_app, R.id.feedback, R.id.car_authentication, R.id.real_name_authentication, R.id.clear_cache, R.id.mine_comment_layout, R.id.mine_contract_layout, R.id.withdraw_detailed_ll, R.id.legal_notice_ll, R.id.license_plate_number_tv, R.id.head_img_iv, R.id.withdraw_ll, R.id.user_info_rl, R.id.caozuoguanli, R.id.my_service_ll, R.id.set_iv})
    public void onViewClicked(View v) {
        // Applies to every bound view, the license plate text included, so no tap below runs
        // without a login user.
        if (App.getLoginUser() == null) {
            startNewActivity(LoginActivity.class);
            return;
        }
        switch (v.getId()) {
            case R.id.user_info_rl:
                startNewActivity(SetActivity.class);
                break;
            case R.id.my_bank_card://我的银行卡
                startNewActivity(MyBankCardActivity.class);
                break;
            case R.id.update_pwd://修改密码
                startNewActivity(UpdatePasswordActivity.class);
                break;
            case R.id.caozuoguanli://操作管理
                startNewActivity(OperationListActivity.class);
                break;
            case R.id.about_app://关于软件
                startNewActivity(AboutAppActivity.class);
                break;
            case R.id.feedback://意见反馈
                startNewActivity(FeedbackActivity.class);
                break;
            case R.id.car_authentication://车辆认证
            // Does nothing when no driver info has been loaded or its car id is empty. Types 0 and
            // 3 get a toast, and any other type opens the car page with the automobile and car
            // ids.
            if(attestation != null && !StringUtils.isEmpty(attestation.getCarId())){
                if(attestation.getAttestationType() == 0||attestation.getAttestationType() == 3){
                    ToastUtils.showToast("司机未认证");
                }else{
                    CarAttestationActivity.startCarAttestationActivity(getActivity(),attestation.getAutomobileId(),attestation.getCarId());
                }
            }
                break;
                case R.id.my_service_ll://客服电话
                    // Shows the service number cached from getDriverInfo. Only the confirm button
                    // requests the CALL_PHONE permission, and a refusal shows a toast instead of
                    // dialling.
                    new FastDialog(getActivity()).setContent(App.getLoginUser().getServiceNumber()).setTitle("客服电话").setListener(new FastDialog.listener() {
                        @Override
                        public void affirm() {
                            RxPermissions rxPermissions = new RxPermissions(getActivity());
                            rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if(!aBoolean){
                                        showToast("App未获取打电话权限，请进入设置修改相应权限");
                                    }else {
                                        Intent intent = new Intent(Intent.ACTION_CALL);
                                        Uri data = Uri.parse("tel:" + App.getLoginUser().getServiceNumber());
                                        intent.setData(data);
                                        // ACTION_CALL needs CALL_PHONE at the moment the call
                                        // starts. This check sits right before startActivity and
                                        // returns without a call if the permission is not held.
                                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                            return;
                                        }
                                        startActivity(intent);
                                    }
                                }
                            });

                        }
                    }).show();
                    break;
            case R.id.real_name_authentication://认证中心
                Bundle bundle =new Bundle();
                bundle.putInt("type",2);
                startNewActivity(AttestationActivity.class,bundle);
                break;
            case R.id.clear_cache://清理缓存
                // clearAllCache runs on the UI thread before the timer starts. The thread then
                // waits 2000 ms and tells the dialog that clearing is over, so the dialog stays up
                // for at least two seconds after the clearing ends.
                if (dialog2 != null && dialog2.isShowing()) {
                    dialog2.dismiss();
                }
                dialog2 = new Loading2Dialog(getActivity(), R.style.loading_dialog);
                dialog2.setCanceledOnTouchOutside(false);
                dialog2.show();
                DataCleanManagerUtils.clearAllCache(mContext);
                try {
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dialog2 != null) {
                                            dialog2.setClearOver();
                                        }
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                    }.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.mine_comment_layout://用户评价列表
                startNewActivity(CommentListActivity.class);
                break;
            case R.id.mine_contract_layout://我的合同列表
                startNewActivity(ContractListActivity.class);
                break;
            case R.id.withdraw_detailed_ll://提现明细
                startNewActivity(WithdrawDetailsListActivity.class);
                break;
            case R.id.legal_notice_ll://法律声明
                Bundle bundle1 = new Bundle();
                bundle1.putString("page_title", "法律声明");
                bundle1.putString("web_url", "https://manage.example/file/law/law.html");
                startNewActivity(FastWebViewActivity.class, bundle1);
                break;
            case R.id.license_plate_number_tv:
                startNewActivity(LoginActivity.class);
                break;
            case R.id.head_img_iv:
                updateHeadImg();
                break;
            case R.id.withdraw_ll:
                Bundle b = new Bundle();
                // Passes the balance exactly as shown on screen, either the text from the last
                // getDriverInfo success or the layout's initial text.
                b.putString("bankMoney", mMoneyText.getText().toString());
                startNewActivity(WithdrawActivity.class,b);
                break;
            case R.id.set_iv:
                startNewActivity(SetActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setMineData(HomeEntity.DriverUserDetailBean user) {
        if (user != null) {
            if (user.getAttestationType() == 2) {
                mCarTypeTv.setVisibility(View.VISIBLE);
                mLicensePlateNumberTv.setVisibility(View.VISIBLE);
                mNameTv.setText(user.getDriverName());
                mLicensePlateNumberTv.setEnabled(false);
                mLicensePlateNumberTv.setText(user.getDriverPhone());
                mLi_ziliao.setVisibility(View.GONE);

                GlideUtils.loadCircleImage(getActivity(), user.getHeadImg(), mHeadImg, R.mipmap.ic_launcher);
            } else {
                mCarTypeTv.setVisibility(View.GONE);
                mLicensePlateNumberTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each sheet item launches a picker through PictureSelectorUtils. The chosen image comes back
     * in onActivityResult under the matching request code.
     */
    private void updateHeadImg() {
        new ActionSheetDialog(getActivity()).builder()
                .addSheetItem("拍照", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which, int id, Dialog mDialog) {
                                PictureSelectorUtils.takePhoto(getActivity());
                            }
                        })
                .addSheetItem("从相册中选择", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which, int id, Dialog mDialog) {
                                PictureSelectorUtils.choosePhoto(getActivity());
                            }
                        }).setCanceledOnTouchOutside(false).setCancleable(true).show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker can deliver null data, so that case returns before the result code is
        // even checked.
        if (data == null || data.equals("")) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Both request codes are handled the same way. The local file is shown at once as
                // a preview, then uploaded, and onSuccess later replaces the preview with the
                // server address.
                case PictureConfig.CHOOSE_REQUEST://拍照
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty selection neither changes the image nor uploads anything.
                    if (selectList.size() >= 1) {
                        LocalMedia localMedia = selectList.get(0);
                        String path = localMedia.getPath();
                        GlideUtils.loadCircleImage(mContext, path, mHeadImg, R.mipmap.head_img_def);
                        mPresenter.uploadFile("personal/updateHeadImg", path, "file", true);
                    }
                    break;
                case PictureSelectorUtils.GALLERY_REQUEST://相册
                    selectList = PictureSelector.obtainMultipleResult(data);
                    ViseLog.e(selectList);
                    if (selectList.size() >= 1) {
                        LocalMedia localMedia = selectList.get(0);
                        String path = localMedia.getPath();
                        GlideUtils.loadCircleImage(mContext, path, mHeadImg, R.mipmap.head_img_def);
                        mPresenter.uploadFile("personal/updateHeadImg", path, "file", true);
                    }
                    break;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initUI, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MainEvent event) {
        // Type 3 reruns onResume, which also calls super.onResume again. Any other type is
        // ignored.
        if (event.getType() == 3) {
            onResume();
        }
    }
}
