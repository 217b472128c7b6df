package com.galritor.guofudriver.view.ui;

import android.os.Bundle;

import com.jalravex.common.base.activity.BaseActivity;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.widgets.AgreementDialog;

@ContentView(R.layout.test_activity)
public class TestActivity extends BaseActivity {


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Shows the agreement dialog as soon as this screen is created. The listener toasts
        // the agree label when agree is chosen.
        AgreementDialog agreementDialog = new AgreementDialog(this);
        agreementDialog.setListener(new AgreementDialog.listener() {
            @Override
            public void agree() {
                showToast("同意");
            }
        });
        agreementDialog.show();
        agreementDialog.setListener(new AgreementDialog.listener() {
            @Override
            public void agree() {
                showToast("同意");
            }
        });
    }
}
