/*
 * Builds the source screen as four list pages in a pager with a sliding tab strip. Each page is
 * created with type 1 to 4, in the same order as the tab titles. Selecting a tab posts
 * SourceEvent(position + 1), so the event value matches the type of the page just chosen.
 */
package com.galritor.guofudriver.view.ui.source;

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
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.NoScrollViewPager;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.event.SourceEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.fragment_source)
public class SourceFragment extends BaseFragment {


    @BindView(R.id.vp_contentFastLib)
    NoScrollViewPager vpContent;
    @BindView(R.id.tabLayout_segment)
    SlidingTabLayout mSlidingTab;
    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    /**
     * Page order must match the titles array, because the adapter pairs them by index.
     */
    private List<Fragment> listFragment = new ArrayList<>();

    public static SourceFragment newInstance() {
        return new SourceFragment();
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // Title i labels the page created with type i + 1.
        String[] array = {"今天装", "明天装", "只看熟客", "全部"};

        initTitle(mTitleBar, R.string.huoyuan);

        // Pages are added on each initUI call, so the list assumes the UI is built once per
        // instance.
        listFragment.add(SourceItemFragment.newInstance(1));
        listFragment.add(SourceItemFragment.newInstance(2));
        listFragment.add(SourceItemFragment.newInstance(3));
        listFragment.add(SourceItemFragment.newInstance(4));
        // Uses the child fragment manager because the pages are nested inside this fragment.
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager(), listFragment, Arrays.asList(array));
        vpContent.setAdapter(adapter);
        //不切除当前界面
        vpContent.setOffscreenPageLimit(4);
        // The titles are passed again so that the tab strip shows the same labels in the same
        // order.
        mSlidingTab.setViewPager(vpContent, array);
        mSlidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Positions start at 0, so tapping the third tab (position 2) posts
                // SourceEvent(3); reselecting a tab posts nothing.
                EventBus.getDefault().post(new SourceEvent(position+1));
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
    }
}
