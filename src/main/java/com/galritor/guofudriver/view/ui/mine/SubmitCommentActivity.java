/*
 * Collects a driver's evaluation of an order and posts it in one request to
 * "logistics/evaluate/addDriverToSupplier". The inputs are four star-rating bars, two choice
 * groups where only one option can be picked, an anonymity toggle and a free-text box. Rating
 * changes and clicks only update fields and restyle views. Nothing is sent until the submit button
 * runs submitComment, which refuses while any score is still 0 or either choice is still -1. The
 * presenter reports back through onSuccess and onError, and both filter on that same url string:
 * success shows a toast and closes the screen, failure shows the server message.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.activity.BaseMvpActivity;
import com.jalravex.common.utils.ResourcesUtils;
import com.jalravex.common.utils.ToastUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.view.entity.mine.CommentTypeEntity;
import com.galritor.guofudriver.widgets.EditTextWithScrollView;
import com.xl.ratingbar.MyRatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 提交评价
 */
@ContentView(R.layout.submit_comment_activity)
public class SubmitCommentActivity extends BaseMvpActivity<FastPresenter, FastModel> implements FastContract.IView, MyRatingBar.OnRatingChangeListener {


    /**
     * View fields are filled by SubmitCommentActivity_ViewBinding from these ids, so each id must
     * exist in submit_comment_activity with a matching view type.
     */
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.complaintEt)
    EditTextWithScrollView complaintEt;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.comment_type_tv)
    TextView commentTypeTv;
    @BindView(R.id.comment_type_layout)
    RelativeLayout commentTypeLayout;
    @BindView(R.id.comment_btn)
    TextView commentBtn;
    @BindView(R.id.comment_name_tv)
    TextView mCommentNameTv;
    @BindView(R.id.service_bar)
    MyRatingBar serviceBar;
    @BindView(R.id.security_bar)
    MyRatingBar securityBar;
    @BindView(R.id.speed_bar)
    MyRatingBar speedBar;
    @BindView(R.id.work_rule_bar)
    MyRatingBar workRuleBar;
    @BindView(R.id.my_comment_good_tv)
    TextView myCommentGoodTv;
    @BindView(R.id.my_comment_normal_tv)
    TextView myCommentNormalTv;
    @BindView(R.id.my_comment_bad_tv)
    TextView myCommentBadTv;


    @BindView(R.id.comment_type_normal_tv)
    TextView commentTypeNormalTv;
    @BindView(R.id.service_tv)
    TextView serviceTv;
    @BindView(R.id.security_tv)
    TextView securityTv;
    @BindView(R.id.speed_tv)
    TextView speedTv;
    @BindView(R.id.work_rule_tv)
    TextView workRuleTv;
    /**
     * Flipped by every click on comment_name_layout, with isAnonymous set alongside it: 1 while
     * this is true, 0 while it is false. Both start false and 0, so the first click gives
     * isAnonymous 1.
     */
    private boolean isHasName = false;
    private String selectCommentTypeStr;
    /**
     * Only filled inside submitComment, from the text box at the moment of submitting.
     */
    private String content;//投诉内容
    private int selectIndex;

    /**
     * Sent as-is in the request; it stays 0 unless the name row is clicked an odd number of times.
     */
    private int isAnonymous; //是否匿名
    private List<CommentTypeEntity> commentTypes = new ArrayList<>();
    /**
     * Read once in initView from the intent extra "ordersId"; getStringExtra gives null when the
     * extra is missing, and that null is then posted.
     */
    private String ordersId;
    //0.普通评价，1.问题改进
    private int evaluateType = -1;
    //1好评，2中评，3差评
    private int evaluateLevel = -1;

    //服务态度得分
    private int serviceAttitude;
    //结款速度得分
    private int settlementSpeed;
    //装货速度得分
    private int loadingSpeed;
    //工作规范得分
    private int workStandard;

    @Override
    protected void initPresenter() {
        // Passes the model and this view to the presenter so the mPresenter.post call in
        // submitComment has both to work with.
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(titleBar,"发布评价");
        // All four bars share this activity as listener; onRatingChange tells them apart by view
        // id.
        serviceBar.setOnRatingChangeListener(this);
        securityBar.setOnRatingChangeListener(this);
        speedBar.setOnRatingChangeListener(this);
        workRuleBar.setOnRatingChangeListener(this);

        ordersId = getIntent().getStringExtra("ordersId");
        complaintEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the character count over 100, e.g. typing "abc" gives "3/100"; this
                // watcher only displays the count and does not cut the text.
                tvCount.setText(s.toString().length() + "/100");
            }
        });
    }


    @OnClick({R.id.comment_name_layout, R.id.comment_type_layout, R.id.comment_btn,
            R.id.my_comment_bad_tv, R.id.my_comment_good_tv, R.id.my_comment_normal_tv,
            R.id.comment_type_tv, R.id.comment_type_normal_tv})
    public void onClick(View view) {
        // The ids switched on here are the ones listed in @OnClick and wired in the binding class.
        switch (view.getId()) {
            case R.id.comment_name_layout:
                // Toggles between the two states and swaps the name row's background image to
                // match.
                if (isHasName) {
                    isHasName = false;
                    isAnonymous = 0;
                    mCommentNameTv.setBackgroundResource(R.mipmap.comment_name_false);
                } else {
                    isHasName = true;
                    isAnonymous = 1;
                    mCommentNameTv.setBackgroundResource(R.mipmap.comment_name_true);
                }
                break;
            // This id is bound for clicks but the case does nothing.
            case R.id.comment_type_layout:
                break;
            // comment_type_tv picks type 1 and comment_type_normal_tv picks type 0; each case
            // restyles both views, so only the chosen one is white text on the filled background.
            case R.id.comment_type_tv:
                evaluateType = 1;
                commentTypeNormalTv.setTextColor(ResourcesUtils.getColor(R.color.c585858));
                commentTypeNormalTv.setBackgroundResource(R.drawable.bg_c00000000_radius25_c979797_solid);
                commentTypeTv.setTextColor(Color.WHITE);
                commentTypeTv.setBackgroundResource(R.drawable.bg_c4a90e2_radius25_c4a90e2_solid);
                break;
            case R.id.comment_type_normal_tv:
                evaluateType = 0;
                commentTypeNormalTv.setTextColor(Color.WHITE);
                commentTypeNormalTv.setBackgroundResource(R.drawable.bg_c4a90e2_radius25_c4a90e2_solid);
                commentTypeTv.setTextColor(ResourcesUtils.getColor(R.color.c585858));
                commentTypeTv.setBackgroundResource(R.drawable.bg_c00000000_radius25_c979797_solid);
                break;
            // The three level cases set evaluateLevel to 1, 2 or 3 and restyle all three views,
            // leaving only the chosen one highlighted. Clicking the same one again changes
            // nothing.
            case R.id.my_comment_good_tv:
                evaluateLevel = 1;
                myCommentBadTv.setTextColor(ResourcesUtils.getColor(R.color.c585858));
                myCommentGoodTv.setTextColor(Color.WHITE);
                myCommentNormalTv.setTextColor(ResourcesUtils.getColor(R.color.c585858));
                myCommentBadTv.setBackgroundResource(R.drawable.bg_c00000000_radius25_c979797_solid);
                myCommentGoodTv.setBackgroundResource(R.drawable.bg_c4a90e2_radius25_c4a90e2_solid);
                myCommentNormalTv.setBackgroundResource(R.drawable.bg_c00000000_radius25_c979797_solid);
                break;
            case R.id.my_comment_normal_tv:
                evaluateLevel = 2;
                myCommentBadTv.setTextColor(ResourcesUtils.getColor(R.color.c585858));
                myCommentGoodTv.setTextColor(ResourcesUtils.getColor(R.color.c585858));
                myCommentNormalTv.setTextColor(Color.WHITE);
                myCommentBadTv.setBackgroundResource(R.drawable.bg_c00000000_radius25_c979797_solid);
                myCommentGoodTv.setBackgroundResource(R.drawable.bg_c00000000_radius25_c979797_solid);
                myCommentNormalTv.setBackgroundResource(R.drawable.bg_c4a90e2_radius25_c4a90e2_solid);
                break;
            case R.id.my_comment_bad_tv:
                evaluateLevel = 3;
                myCommentBadTv.setTextColor(Color.WHITE);
                myCommentGoodTv.setTextColor(ResourcesUtils.getColor(R.color.c585858));
                myCommentNormalTv.setTextColor(ResourcesUtils.getColor(R.color.c585858));
                myCommentBadTv.setBackgroundResource(R.drawable.bg_c4a90e2_radius25_c4a90e2_solid);
                myCommentGoodTv.setBackgroundResource(R.drawable.bg_c00000000_radius25_c979797_solid);
                myCommentNormalTv.setBackgroundResource(R.drawable.bg_c00000000_radius25_c979797_solid);
                break;
            case R.id.comment_btn:
                submitComment();
                break;
        }
    }


    @Override
    public void onSuccess(JSONObject result, String url) {
        switch (url) {
            case "logistics/evaluate/addDriverToSupplier":
                ToastUtils.showToast("评论成功");
                // Closing the screen after success means the form cannot be submitted a second
                // time from here.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String msg, String url) {
        switch (url) {
            case "logistics/evaluate/addDriverToSupplier":
                // The screen stays open with the entered values, so the user can press submit
                // again.
                ToastUtils.showToast(msg);
                break;
            default:
                break;
        }
    }


    /**
     * 提交评价
     */
    public void submitComment() {
        // Checks run in a fixed order and only the first missing input is reported before
        // returning. A score of 0 means the bar was never rated, since int fields start at 0. A
        // bar left below 1 also counts as unrated, e.g. 0.5 truncates to 0 in onRatingChange.
        if (serviceAttitude == 0) {
            ToastUtils.showToast("您没有选择服务态度评分");
            return;
        } else if (settlementSpeed == 0) {
            ToastUtils.showToast("您没有选择结款速度评分");
            return;
        } else if (loadingSpeed == 0) {
            ToastUtils.showToast("您没有选择装货速度评分");
            return;
        } else if (workStandard == 0) {
            ToastUtils.showToast("您没有选择工作范围评分");
            return;
        } else if (evaluateLevel == -1) {
            ToastUtils.showToast("您没有选择我的评价");
            return;
        } else if (evaluateType == -1) {
            ToastUtils.showToast("您没有选择评价类型");
            return;
        }
        // The text is not checked, so an empty box posts an empty string.
        content = complaintEt.getText().toString();
        // HttpUtils.params takes alternating key and value arguments. The url passed last is also
        // the key that onSuccess and onError match on.
        mPresenter.post(HttpUtils.params("ordersId", ordersId,
                "content", content, "isAnonymous", isAnonymous, "evaluateType", evaluateType,
                "evaluateLevel", evaluateLevel, "serviceAttitude", serviceAttitude,
                "settlementSpeed", settlementSpeed, "loadingSpeed", loadingSpeed,
                "workStandard", workStandard),
                "logistics/evaluate/addDriverToSupplier");
    }

    @Override
    public void onRatingChange(MyRatingBar ratingBar, float RatingCount) {
        // RatingCount arrives as a float and each case stores it truncated to int, e.g. 3.5
        // becomes 3 and the label reads "3分".
        switch (ratingBar.getId()) {
            case R.id.service_bar://服务态度
                serviceAttitude = (int) RatingCount;
                serviceTv.setText(serviceAttitude + "分");
                break;
            case R.id.security_bar://结款速度
                settlementSpeed = (int) RatingCount;
                securityTv.setText(settlementSpeed + "分");
                break;
            case R.id.speed_bar://装货速度
                loadingSpeed = (int) RatingCount;
                speedTv.setText(loadingSpeed + "分");
                break;
            case R.id.work_rule_bar://工作规范
                workStandard = (int) RatingCount;
                workRuleTv.setText(workStandard + "分");
                break;
        }
    }
}
