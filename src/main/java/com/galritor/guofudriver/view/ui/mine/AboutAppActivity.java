/*
 * Shows the app's version name and the customer-service phone number, and answers taps on three
 * rows. The two agreement rows each open FastWebViewActivity, passing a page title and URL in a
 * Bundle, and the phone row dials the service number. initView fills in the text once when the
 * screen is built. onViewClicked is tied to the rows by the @OnClick ids, which
 * AboutAppActivity_ViewBinding turns into click listeners.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.base.activity.BaseActivity;
import com.jalravex.common.utils.AppUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.view.ui.FastWebViewActivity;

@ContentView(R.layout.mine_about_app_activity)
public class AboutAppActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.version_textview)
    TextView version_textview;
    @BindView(R.id.call_phone_tv)
    TextView call_phone_tv;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle(mTitleBar, R.string.about_app);

        // The prefix is joined to whatever AppUtils returns; under Java string concatenation a
        // null version name would show as the text "null".
        String versionStr = "版本号：" + AppUtils.getAppVersionName(getApplicationContext());
        version_textview.setText(versionStr);
        // The service number is read from App.getLoginUser() here for display and read again when the
        // call is placed, so both use the current value.
        String phone = "客服电话："+ App.getLoginUser().getServiceNumber() ;

        call_phone_tv.setText(phone);

    }

    @OnClick({R.id.agreement_tv, R.id.call_phone_tv,R.id.privacy_policy_tv})
    public void onViewClicked(View view) {
        // Dispatches on the tapped view's id; an id not listed matches no case and the tap does
        // nothing.
        switch (view.getId()) {
            case R.id.agreement_tv:
                // Both web rows pass the same two keys, "page_title" and "web_url", and differ
                // only in the values.
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "星河用户协议");
                bundle.putString("web_url", "https://manage.vendor.example/file/user/user_agreement.html");
                startNewActivity(FastWebViewActivity.class, bundle);
                break;
            case R.id.privacy_policy_tv:
                Bundle bundle1 = new Bundle();
                bundle1.putString("page_title", "隐私政策");
                bundle1.putString("web_url", "https://manage.vendor.example/file/privacy/privacy.html");
                startNewActivity(FastWebViewActivity.class, bundle1);
                break;
            case R.id.call_phone_tv:
                // ACTION_CALL places the call directly without showing the dialer, which is why
                // the CALL_PHONE permission is checked before the intent is started.
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + App.getLoginUser().getServiceNumber());
                intent.setData(data);
                // Without the permission the tap only shows a toast and returns; no permission
                // request is made here, and the intent built above is dropped.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    showToast("你没有开通打电话权限");
                    return;
                }
                startActivity(intent);
                break;
        }
    }
}
