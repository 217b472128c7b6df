/*
 * Shows one tab of a paged supply list. The tab's type number is fixed at creation through the
 * fragment arguments and is sent as the shipmentTime filter on every list request. Loads run on
 * lazy init, on resume while the tab is visible, and on SourceEvent posts, each through loadData;
 * onSuccess fills the adapter through setListData. Pushed RefreshDataServiceEvent messages of
 * order type 1 are parsed and put at the head of the list without a reload, but only in the tab
 * that matches the entity's transport-date label. The fragment registers with the default EventBus
 * in initUI and unregisters in onDestroy.
 */
package com.galritor.guofudriver.view.ui.source;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.permissions.RxPermissions;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.fragment.BaseRecycle2Fragment;
import com.jalravex.common.common.baselog.ViseLog;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.DateUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.DialogCustom;
import com.jalravex.common.widgets.FastBaseAdapter;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.view.adapter.source.SourceItemAdapter;
import com.galritor.guofudriver.view.entity.source.SourceItemEntity;
import com.galritor.guofudriver.view.event.RefreshDataServiceEvent;
import com.galritor.guofudriver.view.event.SourceEvent;
import com.galritor.guofudriver.view.ui.mine.AttestationActivity;
import com.galritor.guofudriver.widgets.CallPhone2Dialog;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.fast_layout_spring_recycler_view)
public class SourceItemFragment extends BaseRecycle2Fragment<FastPresenter, FastModel, SourceItemEntity> implements FastContract.IView {


    /**
     * Handed to the base class through getAdapter. Socket pushes also change its data list
     * directly.
     */
    private SourceItemAdapter mItemAdapter = new SourceItemAdapter();

    /**
     * Read back from the arguments in initUI. It is used both as the request filter and to decide
     * which events apply; values 1 and 2 are matched against the two date labels in the socket
     * handler.
     */
    private int mType;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }


    /**
     * Keeps the type under the "type" key in the arguments, so it is still there if the platform
     * recreates the fragment.
     */
    public static SourceItemFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        SourceItemFragment fragment = new SourceItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        mType = getArguments().getInt("type");
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initUI on this instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mStatusManager.setDefaultEmptyImage(R.mipmap.nohas_huoyuan).setDefaultEmptyText("暂无相关货源");
        mItemAdapter.setListener(new SourceItemAdapter.listener() {
            @Override
            public void toDetail(SourceItemEntity entity) {
                // Only attestation type 2 may open details. Any other value gets a dialog whose
                // "go" button leads to AttestationActivity.
                if (App.getLoginUser().getAttestationType() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mOrderId", entity.getId());
                    // The indent type is turned into a string by concatenation, so 3 becomes "3".
                    bundle.putString("type", entity.getIndentType() + "");
                    startNewActivity(SourceDetailActivity.class, bundle);
                } else {
                    DialogCustom.Builder builder = new DialogCustom.Builder(getActivity());
                    builder.setTitle("提示");
                    builder.setMessage("很抱歉，你需要认证通过才可以查看货源详细");
                    builder.setNegativeButton("去认证", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startNewActivity(AttestationActivity.class);
                        }
                    });

                    // The positive button only closes the dialog; the negative button is the one
                    // that leads to attestation.
                    builder.setPositiveButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
            }

            @SuppressLint("CheckResult")
            @Override
            public void callPhone(SourceItemEntity entity) {
                new CallPhone2Dialog(getActivity()).setListener(new CallPhone2Dialog.listener() {
                    @Override
                    public void affirm() {
                        // Permission is requested only after the user confirms in the phone
                        // dialog. A denial shows a toast and places no call.
                        new RxPermissions(getActivity()).request(Manifest.permission.CALL_PHONE).subscribe(
                                new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (!aBoolean) {
                                            showToast("App未获取打电话权限，请进入设置修改相应权限");
                                        } else {
                                            Intent intent = new Intent(Intent.ACTION_CALL);
                                            // ACTION_CALL dials at once without the dialer screen,
                                            // which is why CALL_PHONE must be granted first.
                                            intent.setData(Uri.parse("tel:" + entity.getPhone()));
                                            startActivity(intent);
                                        }
                                    }
                                });
                    }
                }).setPhone(entity.getPhone()).setTitle("货主电话").show();
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // The first load waits until the fragment is first shown, not initUI, so tabs that are
        // never opened send no request.
        loadData();
    }

    @Override
    public void onSuccess(JSONObject result, String flag) {
        // Only one endpoint is posted here, so the flag is not checked; the rows come from the
        // "list" key.
        setListData(CJSON.getResultsArray(result, "list", SourceItemEntity.class));
    }

    @Override
    protected FastBaseAdapter getAdapter() {
        return mItemAdapter;
    }

    @Override
    protected View getStatusContentView() {
        return mRecyclerView;
    }

    @Override
    protected void loadData() {
        // Page size is fixed at 10. Every reload path in this class sets mPageNumber to 1 before
        // calling this.
        mPresenter.post(HttpUtils.params("shipmentTime", mType, "pageSize", "10", "pageNo", mPageNumber), "orderTwice2/selectGoodsSupplyList");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setData(SourceEvent event) {
        // An event of type 0 reloads every tab, other types only their own tab. Every reload
        // starts again from page 1.
        if (mType == event.type) {
            mPageNumber = 1;
            loadData();
        } else if (event.type == 0) {
            mPageNumber = 1;
            loadData();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setData(RefreshDataServiceEvent event) {
        ViseLog.e("货源的socket===》》。。");
        // Only order type 1 pushes belong to this list; type 0 pushes are taken by the orders
        // fragment.
        if (event.getOrderType() == 1) {
            SourceItemEntity entity = CJSON.parseObject(event.getMessage(), SourceItemEntity.class);

            // The first fixed label adds the entity to tab 1 and the second to tab 2; any other
            // label drops it. For example, a first-label entity reaching tab 2 is ignored.
            if (DateUtils.todayOrTomorrow(entity.getTransportationDate()).equals("今天")) {
                if (mType == 1) {
                    // The entity is inserted at index 0 and the whole list is redrawn. A repeated
                    // push inserts it again.
                    mItemAdapter.getData().add(0, entity);
                    mItemAdapter.notifyDataSetChanged();
                }

            } else if (DateUtils.todayOrTomorrow(entity.getTransportationDate()).equals("明天")) {
                if (mType == 2) {
                    mItemAdapter.getData().add(0, entity);
                    mItemAdapter.notifyDataSetChanged();
                }

            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initUI.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only the tab the user can see reloads on resume, so hidden tabs send no request.
        if (getUserVisibleHint()) {
            ViseLog.e("首次刷新==》 + 货源 " + mType);
            mPageNumber = 1;
            loadData();
        }

    }

}
