/*
 * Shows the driver's orders in six swipe-locked tabs, one OrderItemFragment per order status code,
 * with a search button in the title bar. Selecting a tab, or receiving a RefreshDataServiceEvent,
 * switches to a tab and posts an OrderBaseEvent that carries that tab's status code, so the
 * matching list can reload. The fragment registers with EventBus in onResume and unregisters in
 * onPause, so it only reacts while it is resumed. The "type" argument from newInstance is a tab
 * index that picks the first tab shown.
 */
package com.galritor.guofudriver.view.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalravex.common.base.adapter.BaseFragmentAdapter;
import com.jalravex.common.base.fragment.BaseFragment;
import com.jalravex.common.common.baselog.ViseLog;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.NoScrollViewPager;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.event.JumpPageEvent;
import com.galritor.guofudriver.view.event.OrderBaseEvent;
import com.galritor.guofudriver.view.event.RefreshDataServiceEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：订单页，按订单状态分标签
 */
@ContentView(R.layout.fragment_source2)
public class OrderBaseFragment extends BaseFragment {

  @BindView(R.id.vp_contentFastLib2)
  NoScrollViewPager vpContent;

  @BindView(R.id.tabLayout_segment2)
  SlidingTabLayout mSlidingTab;
  @BindView(R.id.title_bar)
  TitleBarView mTitleBar;
  /**
   * Holds the child pages in tab order. It is cleared before being refilled, so a repeated initUI
   * does not add duplicate pages.
   */
  private List<Fragment> listFragment = new ArrayList<>();


  /**
   * type is a tab index from 0 to 5, not a status code. A value of 0 leaves the first tab
   * selected.
   */
  public static OrderBaseFragment newInstance(int type) {
    Bundle args = new Bundle();
    args.putInt("type", type);
    OrderBaseFragment fragment = new OrderBaseFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The check is needed because EventBus throws when an object that is already registered
    // registers again.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // While paused, refresh events are not delivered to this fragment and are not replayed later.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void initUI(final View view, @Nullable final Bundle savedInstanceState) {
    initTitleBar(mTitleBar, "订单");
    mTitleBar.setRightTextDrawable(R.mipmap.sousuo);
    mTitleBar.setOnRightTextClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startNewActivity(SearchTypeActivity.class);


      }
    });
    // The titles and the six status codes below must stay in the same order, because a tab index
    // selects both.
    String[] mTitle = new String[]{"待接单", "待发车", "运输中", "待结算", "已完成", "全部"};


    listFragment.clear();
    // The codes by index are 22, 26, 30, 38, 42 and 60, the same codes that onTabSelect and
    // setData use.
    listFragment.add(OrderItemFragment.newInstance(22));
    listFragment.add(OrderItemFragment.newInstance(26));
    listFragment.add(OrderItemFragment.newInstance(30));
    listFragment.add(OrderItemFragment.newInstance(38));
    listFragment.add(OrderItemFragment.newInstance(42));
    listFragment.add(OrderItemFragment.newInstance(60));
    BaseFragmentAdapter mFragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), listFragment,
      Arrays.asList(mTitle));
    vpContent.setAdapter(mFragmentAdapter);
    // A limit of 6 keeps all pages alive, so each list keeps its state when the user switches
    // tabs.
    vpContent.setOffscreenPageLimit(6);
    mSlidingTab.setViewPager(vpContent, mTitle);
    mSlidingTab.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        vpContent.setCurrentItem(position);
        // An event without a code is posted first. The event with the tab's code follows it.
        EventBus.getDefault().post(new OrderBaseEvent());
        // The position picks the code. For example, tapping tab 3 posts 38 (待结算).
        switch (position) {
          case 0: //22待接单，26待发车，30已发车，38待结算，42已完成，60全部
            EventBus.getDefault().post(new OrderBaseEvent(22));
            break;
          case 1:
            EventBus.getDefault().post(new OrderBaseEvent(26));
            break;
          case 2:
            EventBus.getDefault().post(new OrderBaseEvent(30));
            break;
          case 3:
            EventBus.getDefault().post(new OrderBaseEvent(38));
            break;
          case 4:
            EventBus.getDefault().post(new OrderBaseEvent(42));
            break;
          case 5:
            EventBus.getDefault().post(new OrderBaseEvent(60));
            break;
          default:
            break;
        }
      }

      @Override
      public void onTabReselect(int position) {

      }
    });


    // getArguments is null unless the fragment was created through newInstance, and then this line
    // throws.
    int position = getArguments().getInt("type");  //获取值
    // Index 0 is skipped because the first tab is already selected by default.
    if (position != 0) {
      mSlidingTab.setCurrentTab(position);
      vpContent.setCurrentItem(position);
    }


  }


  /**
   * 接收订单通知跳转事件
   */
  public void setData(JumpPageEvent event) {
    ViseLog.e("sssssssssssssssssssssssssssssssssssssssssssssssssssssss" + event.getType());
    // Code 99 ends on tab 1 and posts 26. Code 98 ends on tab 5 and posts 60 and then 30. Any
    // other code changes nothing.
    if (event.getType() == 99) {
      mSlidingTab.setCurrentTab(0);
      vpContent.setCurrentItem(0);
      mSlidingTab.setCurrentTab(1);
      vpContent.setCurrentItem(1);
      EventBus.getDefault().post(new OrderBaseEvent(26));
    } else if (event.getType() == 98) {
      mSlidingTab.setCurrentTab(0);
      vpContent.setCurrentItem(0);
      mSlidingTab.setCurrentTab(5);
      vpContent.setCurrentItem(5);
      EventBus.getDefault().post(new OrderBaseEvent(60));
      EventBus.getDefault().post(new OrderBaseEvent(30));
    }
  }

  /**
   * 刷新订单
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void setData(RefreshDataServiceEvent event) {
    ViseLog.e("服务器返回的数据dingdan ===》》。。");
    // The view first goes back to tab 0. A status code not listed below therefore leaves tab 0
    // selected and posts no event.
    mSlidingTab.setCurrentTab(0);
    vpContent.setCurrentItem(0);
    // Each status code selects the tab at its index from initUI, then posts that code's event so the tab reloads.
    if (event.getOrderType() == 22) { //待接单

      mSlidingTab.setCurrentTab(0);
      vpContent.setCurrentItem(0);
      EventBus.getDefault().post(new OrderBaseEvent(event.getOrderType()));
    } else if (event.getOrderType() == 26) {   //待发车
      mSlidingTab.setCurrentTab(1);
      vpContent.setCurrentItem(1);
      EventBus.getDefault().post(new OrderBaseEvent(event.getOrderType()));
    } else if (event.getOrderType() == 30) {//已发车(运输中)
      mSlidingTab.setCurrentTab(2);
      vpContent.setCurrentItem(2);
      EventBus.getDefault().post(new OrderBaseEvent(event.getOrderType()));
    } else if (event.getOrderType() == 38) {//已卸货，待结算
      mSlidingTab.setCurrentTab(3);
      vpContent.setCurrentItem(3);
      EventBus.getDefault().post(new OrderBaseEvent(event.getOrderType()));
    } else if (event.getOrderType() == 42) {//已完成
      mSlidingTab.setCurrentTab(4);
      vpContent.setCurrentItem(4);
      EventBus.getDefault().post(new OrderBaseEvent(event.getOrderType()));
    } else if (event.getOrderType() == 60) {//全部
      mSlidingTab.setCurrentTab(5);
      vpContent.setCurrentItem(5);
      EventBus.getDefault().post(new OrderBaseEvent(event.getOrderType()));
    }
  }
}
