/*
 * Shows the driver's evaluations in two tabs, each backed by its own fragment in a ViewPager that
 * is linked to a sliding tab bar. Every onResume requests
 * "logistics/evaluate/driverOrderEvaluateCount", and the reply appends the two counts to the tab
 * titles and moves back to the first tab. The strings array holds the titles and is shared by two
 * methods: initView uses the plain labels, and onSuccess rewrites them with counts.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.activity.BaseMvpActivity;
import com.jalravex.common.base.adapter.BaseFragmentAdapter;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.NoScrollViewPager;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.view.entity.mine.EvaluateNumEntity;
import com.galritor.guofudriver.view.ui.mine.fragment.BeenEvaluateFragment;
import com.galritor.guofudriver.view.ui.mine.fragment.UnvaluedListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@ContentView(R.layout.comment_layout)
public class CommentListActivity extends BaseMvpActivity<FastPresenter, FastModel>implements FastContract.IView {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tl)
    SlidingTabLayout mTab;

    @BindView(R.id.Viewpager)
    NoScrollViewPager mViewPager;
    List<Fragment> fragmentList = new ArrayList<>();

    private BaseFragmentAdapter viewPagerAdapter;

    /**
     * Tab titles are listed in fragment order, and onSuccess overwrites both entries.
     */
    private String[] strings = new String[]{"未评价", "已评价"};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle(titleBar, "我的评价");

        // Fragment order must match the order of strings, because titles and pages are paired by
        // position.
        UnvaluedListFragment unvaluedListFragment = new UnvaluedListFragment();
        BeenEvaluateFragment beenEvaluateFragment = new BeenEvaluateFragment();
        fragmentList.add(unvaluedListFragment);
        fragmentList.add(beenEvaluateFragment);
        viewPagerAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList, Arrays.asList(strings));
        mViewPager.setAdapter(viewPagerAdapter);
        // A limit of 1 keeps one page alive on each side of the current one, so with two tabs both
        // fragments stay created.
        mViewPager.setOffscreenPageLimit(1);
        mTab.setViewPager(mViewPager, strings);
        // The tab bar drives the pager explicitly, and reselecting the current tab does nothing.
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
    /**
     * Sends the count request with no extra parameters. It runs from onResume, so the counts
     * refresh every time the screen returns to the foreground.
     */
    public void getData(){
        mPresenter.post(HttpUtils.params(), "logistics/evaluate/driverOrderEvaluateCount");
    }

    @Override
    public void onSuccess(JSONObject result, String apiName) {
        switch (apiName){
            case "logistics/evaluate/driverOrderEvaluateCount":
                EvaluateNumEntity evaluateNumEntity = CJSON.getResults(result, EvaluateNumEntity.class);
                // Counts are appended directly to the fixed label, so 3 gives "未评价3". Each reply
                // rebuilds the titles from the literals, so counts never accumulate.
                strings[0] = "未评价"+evaluateNumEntity.getNoEvaluateNum();
                strings[1] = "已评价"+evaluateNumEntity.getYesEvaluateNum();
                // Re-linking the pager is what refreshes the titles. The view then returns to the
                // first tab, so every resume lands there.
                mTab.setViewPager(mViewPager,strings);
                mTab.setCurrentTab(0);
                mViewPager.setCurrentItem(0);
                break;
        }

    }

    @Override
    public void onError(String err, String apiName) {

    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }
}
