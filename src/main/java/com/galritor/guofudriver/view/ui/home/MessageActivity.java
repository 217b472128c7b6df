/*
 * Shows the user's message list in a paged, pull-to-refresh recycler screen, backed by a presenter
 * whose successful and failed replies come back through onSuccess and onError, keyed by request
 * path. initView wires the clear button and item clicks and then requests the first page. loadData
 * is the single place that fetches pages, and onSuccess either hands a parsed page to the base
 * list handling or empties the list after a clear request succeeds.
 */
package com.galritor.guofudriver.view.ui.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.activity.BaseRecycleActivity;
import com.jalravex.common.common.springview.widget.SpringView;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.CollectionUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.FastBaseAdapter;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.view.adapter.home.MessageAdapter;
import com.galritor.guofudriver.view.entity.home.MessageEntity;
import com.galritor.guofudriver.view.ui.mine.SetActivity;
import com.galritor.guofudriver.view.ui.order.OrderItemDetailActivity;
import com.galritor.guofudriver.widgets.FastDialog;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.home_message_activity)
public class MessageActivity extends BaseRecycleActivity<FastPresenter, FastModel, MessageEntity> implements FastContract.IView {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.spring_view)
    SpringView mSpringView;
    List<MessageEntity> messageList = new ArrayList<>();

    @Override
    protected void initPresenter() {
        // Connects the presenter to the model and this view, so that post results are delivered to
        // onSuccess and onError here.
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle(mTitleBar, "我的消息");
        mTitleBar.setRightText("清空").setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The confirm dialog is only offered when the adapter currently holds messages;
                // with none, the click just shows a toast.
                if (CollectionUtils.isNullOrEmpty(adapter.getData())) {

                    showToast("暂无消息");
                } else {
                    FastDialog dialog = new FastDialog(MessageActivity.this);
                    dialog.setContent("确定清空所有消息？");
                    dialog.setListener(new FastDialog.listener() {
                        @Override
                        public void affirm() {
                            dialog.dismiss();
                            // The list is not emptied here; it is cleared only in onSuccess once
                            // the server accepts the clear request.
                            mPresenter.post(HttpUtils.params(), "personal/clearUserMessage");
                        }
                    });
                    dialog.show();
                }
            }
        });
        mStatusLayout.setDefaultEmptyText("暂无消息");
        adapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener<MessageEntity>() {
            @Override
            public void onItemClick(MessageEntity o) {

                // Message type 1 opens SetActivity, and type 2 opens OrderItemDetailActivity for
                // the message's order; any other type does nothing.
                switch (o.getMessageType()) {
                    case 1:
                        startNewActivity(SetActivity.class);
                        break;
                    case 2:
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("mOrderId", o.getOrderId());
                            // Whatever getType returns is turned into its string form by
                            // concatenation before being put in the bundle.
                            bundle.putString("type",o.getType()+"");
                            startNewActivity(OrderItemDetailActivity.class, bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                }
            }
        });
        loadData();
    }

    @Override
    protected FastBaseAdapter createAdapter() {
        return new MessageAdapter();
    }

    @Override
    protected View getRefreshLayout() {
        return mSpringView;
    }

    @Override
    public void onSuccess(JSONObject object, String url) {
        switch (url) {
            case "personal/userMessageList":
                // The page's items are read from the "list" array of the reply and passed to the
                // base class's list handling.
                setListData(CJSON.getResultsArray(object, "list", MessageEntity.class));
                break;
            case "personal/clearUserMessage":
                // Mirrors the server-side clear locally: drop all rows, redraw and switch to the
                // empty state.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                mStatusLayout.showEmptyLayout();
                break;
        }
    }

    @Override
    public void onError(String message, String url) {
        super.onError(message, url);
        showToast(message);
    }


    @Override
    protected void loadData() {
        // Requests the current pageNo with 10 items per page.
        mPresenter.post(HttpUtils.params("pageNo", pageNo, "pageSize", 10), "personal/userMessageList", false);
    }
}
