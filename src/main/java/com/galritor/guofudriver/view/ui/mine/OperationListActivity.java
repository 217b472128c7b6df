/*
 * Shows a screen titled 操作流程 whose one clickable row opens FastWebViewActivity. The page title and
 * web address travel in a Bundle under the page_title and web_url keys.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.base.activity.BaseActivity;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.ui.FastWebViewActivity;

@ContentView(R.layout.operation_activity)
public class OperationListActivity extends BaseActivity {


  @BindView(R.id.title_bar)
  TitleBarView mTitleBar;

  @Override
  protected void initView(Bundle bundle) {
    // The title is passed as a literal string here, not as a string resource id.
    initTitle(mTitleBar, "操作流程");
  }

  @OnClick(R.id.caozuoRl)
  public void onViewClicked() {
    Bundle bundle=new Bundle();
    bundle.putString("page_title","司机操作流程");
    bundle.putString("web_url","https://manage.example/file/process/technological.html");
    startNewActivity(FastWebViewActivity.class,bundle);
  }
}
