/*
 * Lists bank cards fetched from personal/userBankCardList in a RecyclerView and lets the user add,
 * edit or delete them. Every request goes through mPresenter.post with an endpoint path. That same
 * path comes back as tag in onSuccess, which either fills the list or, after a delete, reloads it.
 * Adding and editing open AddBankCardActivity, and a posted MyBankCardEntity event triggers
 * another reload.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.activity.BaseMvpActivity;
import com.jalravex.common.common.baselog.ViseLog;
import com.jalravex.common.common.springview.container.DefaultHeader;
import com.jalravex.common.common.springview.widget.SpringView;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.CollectionUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.view.adapter.mine.MyBankCardAdapter;
import com.galritor.guofudriver.view.entity.mine.MyBankCardEntity;
import com.galritor.guofudriver.widgets.FastDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.mine_my_bank_card_activity)
public class MyBankCardActivity extends BaseMvpActivity<FastPresenter, FastModel> implements FastContract.IView {


  @BindView(R.id.title_bar)
  TitleBarView mTitleBar;
  @BindView(R.id.spring_view)
  SpringView mSpringView;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.add_bank_card_ll)
  LinearLayout mAddBanKCardLl;


  /**
   * Created with the activity, so it already exists when initView attaches it and registers the
   * delete and edit callbacks.
   */
  private MyBankCardAdapter mAdapter = new MyBankCardAdapter();

  @Override
  protected void initPresenter() {
    mPresenter.setVM(mModel, this);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    initTitle(mTitleBar, R.string.my_bank_card);

    mSpringView.setHeader(new DefaultHeader(this));
    mSpringView.setEnable(false);
    mSpringView.setListener(new SpringView.OnFreshListener() {
      @Override
      public void onRefresh() {
        loadBankCardList();
      }

      // Left empty: the list request sends no paging parameters, so there is no next page to ask
      // for.
      @Override
      public void onLoadMore() {

      }
    });


    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(mAdapter);

    mAdapter.setListener(new MyBankCardAdapter.listener() {
      @Override
      public void deleteCard(MyBankCardEntity entity) {
        // Deletion waits for confirmation; only affirm sends the delete request. The reload then
        // happens in onSuccess under the delete tag.
        new FastDialog(MyBankCardActivity.this)
            .setListener(new FastDialog.listener() {
              @Override
              public void affirm() {
                mPresenter.post(HttpUtils.params("id", entity.getId()), "personal/deleteBankCard");
              }
            })
            .setContent("您确定要删除此银行卡吗？")
            .show();
      }

      @Override
      public void updateCard(MyBankCardEntity entity) {
        // Editing sends type 1 with the card's id and the parcelable entity, while the add button
        // below sends type 0 alone; AddBankCardActivity is opened the same way in both cases.
        Bundle b = new Bundle();
        b.putInt("type",1);
        b.putInt("mId",entity.getId());
        b.putParcelable("MyBankCardEntity",entity);
        startNewActivity(AddBankCardActivity.class, b);
      }
    });

    loadBankCardList();

  }

  @Override
  public void onSuccess(JSONObject result, String tag) {
    switch (tag) {
      case "personal/userBankCardList":
        // Cleared on every list response, so a null or empty result leaves the list empty rather
        // than showing stale cards.
        mAdapter.clearData();
        List<MyBankCardEntity> list = CJSON.getResultsArray(result, MyBankCardEntity.class);
        ViseLog.e(list);
        if (!CollectionUtils.isNullOrEmpty(list)) {
          mAdapter.setDataFirst(list);

        }

        // Zero cards, or a null list, shows the add-card layout; one or more cards hides it.
        if (CollectionUtils.isNullOrEmpty(list)) {
          mAddBanKCardLl.setVisibility(View.VISIBLE);
        } else {
          mAddBanKCardLl.setVisibility(View.GONE);
        }


        // Ends the refresh animation; this happens only for the list tag.
        mSpringView.onFinishFreshAndLoadDelay();
        break;

      // A successful delete does not remove the row locally; the whole list is fetched again.
      case "personal/deleteBankCard":
        loadBankCardList();
        break;
    }
  }

  /**
   * A failure of either request only shows the message; the list and the add-card layout keep
   * their last state.
   */
  @Override
  public void onError(String result, String tag) {
    showToast(result);
  }

  protected void loadBankCardList() {
    mPresenter.post(HttpUtils.params(), "personal/userBankCardList");
  }


  @OnClick(R.id.add_banK_card_tv)
  public void onViewClicked() {
    Bundle b = new Bundle();
    b.putInt("type", 0);
    startNewActivity(AddBankCardActivity.class, b);
  }

  /**
   * Runs on the main thread whenever a MyBankCardEntity is posted; the event's contents are
   * ignored and the full list is reloaded.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBankCardChanged(MyBankCardEntity entity) {
    loadBankCardList();
  }

}
