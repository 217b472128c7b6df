/*
 * Collects the photos for an order's arrival report and uploads them. Tapping an image view calls
 * updateHeadImg with a request code, which lets the user take or pick a compressed photo.
 * onActivityResult matches that code, stores the compressed file path in the matching field and
 * previews it in the matching image view. Tapping the confirm view checks that the entry slip,
 * exit slip and unloading photo paths are all set, asks for confirmation and hands them to the
 * presenter. The presenter's onSuccess or onError reports the outcome. initView must read the
 * order id from the intent before any upload uses it.
 */
package com.galritor.guofudriver.view.ui.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalravex.common.base.activity.BaseMvpActivity;
import com.jalravex.common.base.app.AppManager;
import com.jalravex.common.utils.CollectionUtils;
import com.jalravex.common.utils.GlideUtils;
import com.jalravex.common.utils.StringUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.ActionSheetDialog;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.app.App;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.util.PictureSelectorUtils;
import com.galritor.guofudriver.view.event.JumpPageEvent;
import com.galritor.guofudriver.view.event.RefreshDataEvent;
import com.galritor.guofudriver.view.ui.order.uploadPoundsSingle.UploadPoundsSingleContract;
import com.galritor.guofudriver.view.ui.order.uploadPoundsSingle.UploadPoundsSingleModel;
import com.galritor.guofudriver.view.ui.order.uploadPoundsSingle.UploadPoundsSinglePresenter;
import com.galritor.guofudriver.widgets.FastDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>描述：运达信息填写 </p>
 */
@ContentView(R.layout.order_upload_pounds_single_activity)
public class UploadPoundsSingleActivity extends
    BaseMvpActivity<UploadPoundsSinglePresenter, UploadPoundsSingleModel>
    implements UploadPoundsSingleContract.IView {

  @BindView(R.id.title_bar)
  TitleBarView mTitleBar;
  @BindView(R.id.jcbd_iv)
  ImageView mJcbdIv;
  @BindView(R.id.ccbd_iv)
  ImageView mCcbdIv;
  @BindView(R.id.ok_tv)
  TextView mOkTv;
  @BindView(R.id.ccjl_iv)
  ImageView mCcjlIv;
  @BindView(R.id.xiehuo_iv)
  ImageView xiehuo_iv;

  /**
   * Holds the latest picker result only. Each returned result overwrites it.
   */
  private List<LocalMedia> selectList;
  /**
   * A null or empty path means that photo has not been chosen yet. The submit check relies on
   * exactly that.
   */
  private String mInPoundsSinglePath;
  private String mPlayPoundsSinglePath;
  /**
   * Filled together with the exit slip path and shown in its own preview, but not passed to the
   * upload.
   */
  private String mFileAppearReceiptPhoto;
  private String fileArrivePhoto;

  /**
   * Null when the starting intent has no "orderId" extra.
   */
  private String mOrderId;//订单id

  @Override
  protected void initPresenter() {
    // Links the presenter to its model and to this view, so its upload results come back through
    // onSuccess and onError.
    mPresenter.setVM(mModel, this);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    initTitleBar(mTitleBar, "运达信息填写");
    mOrderId = getIntent().getStringExtra("orderId");
  }

  /**
   * On success it posts a refresh event and a page-jump event, then closes both search screens and
   * this activity, so the user does not land back on them.
   */
  @Override public void onSuccess(JSONObject result, String url) {
    showToast("上传成功");
    EventBus.getDefault().post(new RefreshDataEvent());
    EventBus.getDefault().post(new JumpPageEvent(98));
    AppManager.getAppManager().finishActivity(SearchOrderActivity.class);
    AppManager.getAppManager().finishActivity(SearchTypeActivity.class);
    finish();
  }

  /**
   * Every failure shows the same toast, and the message is ignored.
   */
  @Override public void onError(String message, String url) {
    showToast("上传失败");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @OnClick({
      R.id.ccbd_iv, R.id.jcbd_iv, R.id.ccjl_iv, R.id.ok_tv, R.id.xiehuo_iv
  })
  public void onViewClicked(View view) {
    // Request codes 190, 191 and 198 each pick out the path field and preview that
    // onActivityResult updates. The same number must be used on both sides.
    switch (view.getId()) {
      case R.id.ccbd_iv:
        updateHeadImg(191);
        break;
      case R.id.jcbd_iv:
        updateHeadImg(190);
        break;
      case R.id.ok_tv:
        // The checks run in a fixed order: entry slip, then exit slip, then unloading photo. Only
        // the first missing one is reported, and nothing is sent.
        if (StringUtils.isEmpty(mInPoundsSinglePath)) {
          showToast("请选择进厂磅单小票");
          return;
        }
        if (StringUtils.isEmpty(mPlayPoundsSinglePath)) {
          showToast("请选择出厂磅单小票");
          return;
        }
        if (StringUtils.isEmpty(fileArrivePhoto)) {
          showToast("请选择卸货照片");
          return;
        }

        // The upload starts only from the dialog's affirm callback, so dismissing the dialog
        // leaves everything as it was.
        new FastDialog(this).setContent("您确认要提交吗？").setAffirmText("确认").setListener(
            new FastDialog.listener() {
              @Override public void affirm() {
                // The three photo paths go as files. The order id and the app's current
                // coordinates, read at the moment of confirmation, go as form parameters.
                mPresenter.uploadFile("orderTwice2/arriveUnloadAddress",
                    mInPoundsSinglePath, mPlayPoundsSinglePath, fileArrivePhoto,
                    HttpUtils.params("orderId", mOrderId, "coordinates", App.coordinatesApp)
                );
              }
            }).show();

        break;
      case R.id.xiehuo_iv:
        updateHeadImg(198);
        break;
    }
  }

  /**
   * requestCode is final so both sheet listeners can capture it. The camera and gallery paths
   * therefore return under the same code.
   */
  private void updateHeadImg(final int requestCode) {
    new ActionSheetDialog(this)
        .builder()
        .setTitle("请选择清晰的照片")
        .addSheetItem("拍照",
            null, new ActionSheetDialog.OnSheetItemClickListener() {
              @Override
              public void onClick(int which, int index, Dialog dialog) {
                PictureSelectorUtils.takeCompressedPhoto(UploadPoundsSingleActivity.this, requestCode);

              }
            })
        .addSheetItem("从相册中选择",
            null, new ActionSheetDialog.OnSheetItemClickListener() {
              @Override
              public void onClick(int which, int index, Dialog dialog) {
                PictureSelectorUtils.chooseCompressedPhoto(UploadPoundsSingleActivity.this, requestCode);

              }
            })
        .setCanceledOnTouchOutside(false)
        .setCancleable(true)
        .show();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker can return no intent. Returning here keeps PictureSelector from being
    // asked to parse nothing.
    if (data == null || data.equals("")) {
      return;
    }
    selectList = PictureSelector.obtainMultipleResult(data);
    // The result is used only if the picker reported RESULT_OK and returned at least one item.
    // Only the first item is read.
    if (!CollectionUtils.isNullOrEmpty(selectList) && resultCode == RESULT_OK) {

      switch (requestCode) {
        case 190:
          // The compressed copy's path is stored, so the compressed file is what gets uploaded,
          // not the original.
          mInPoundsSinglePath = selectList.get(0).getCompressPath();
          GlideUtils.loadImageNoCache(UploadPoundsSingleActivity.this, mInPoundsSinglePath,
              mJcbdIv, R.mipmap.upload_img_hint);
          break;
        case 191:
          mPlayPoundsSinglePath = selectList.get(0).getCompressPath();
          GlideUtils.loadImageNoCache(UploadPoundsSingleActivity.this, mPlayPoundsSinglePath,
              mCcbdIv, R.mipmap.upload_img_hint);
          // falls through: the same photo is also used as the receipt photo
        case 192:
          mFileAppearReceiptPhoto = selectList.get(0).getCompressPath();
          GlideUtils.loadImageNoCache(UploadPoundsSingleActivity.this, mFileAppearReceiptPhoto,
              mCcjlIv, R.mipmap.upload_img_hint);
          break;
        case 198:
          // Setting this path is what clears the third submit check.
          fileArrivePhoto = selectList.get(0).getCompressPath();
          GlideUtils.loadImageNoCache(UploadPoundsSingleActivity.this, fileArrivePhoto,
              xiehuo_iv, R.mipmap.upload_img_hint);
          break;

      }
    }
  }
}
