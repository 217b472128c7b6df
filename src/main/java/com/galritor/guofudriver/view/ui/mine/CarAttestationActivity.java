/*
 * Lets a driver view a vehicle's certification record or submit one. initView reads the carId and
 * carNo extras, shows the default state, and requests the stored record when carId is usable.
 * onSuccess branches on the request path: loading the record sets the status label and the commit
 * button's visibility, and that visibility then acts as the shared "editable" flag checked by
 * every row click. The energy and plate-type rows fetch option lists that open in FastOptionDialog
 * and store the chosen key; length and type come through the EventBus subscriber setCarData.
 * Submitting checks three inputs, posts every field, and closes the screen when the server reports
 * success.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.activity.BaseMvpActivity;
import com.jalravex.common.utils.CJSON;
import com.jalravex.common.utils.StringUtils;
import com.jalravex.common.utils.ToastUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.util.HttpUtils;
import com.galritor.guofudriver.view.entity.mine.AttestationEntity;
import com.galritor.guofudriver.view.entity.mine.CarAttestationEntity;
import com.galritor.guofudriver.view.entity.mine.CarLicensePlateTypeEntity;
import com.galritor.guofudriver.view.entity.mine.GetAutoMobileEnergyTypeEntity;
import com.galritor.guofudriver.widgets.FastOptionDialog;
import com.galritor.guofudriver.widgets.NumberDecimalWatcher;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description : 车辆认证
 */
@ContentView(R.layout.car_attestation_activity)
public class CarAttestationActivity extends BaseMvpActivity<FastPresenter, FastModel>
        implements FastContract.IView {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.attestation_type_tv)
    TextView attestationTypeTv;
    @BindView(R.id.attestation_rl)
    RelativeLayout attestationRl;
    @BindView(R.id.car_no_tv)
    TextView carNoTv;
    @BindView(R.id.car_rl)
    RelativeLayout carRl;
    @BindView(R.id.vehicle_loads_et)
    EditText vehicleLoadsEt;
    @BindView(R.id.vehicle_loads_rl)
    RelativeLayout vehicleLoadsRl;
    @BindView(R.id.dlysz_no_tv)
    EditText dlyszNoTv;
    @BindView(R.id.dlysz_no_rl)
    RelativeLayout dlyszNoRl;
    @BindView(R.id.carlong_et)
    TextView carlongEt;
    @BindView(R.id.carlong_rl)
    RelativeLayout carlongRl;
    @BindView(R.id.energy_type_rl)
    RelativeLayout energyTypeRl;
    @BindView(R.id.energy_type_et)
    TextView energyTypeEt;
    @BindView(R.id.license_plate_et)
    TextView licensePlateEt;
    @BindView(R.id.license_plate_rl)
    RelativeLayout licensePlateRl;
    @BindView(R.id.total_mass_et)
    EditText totalMassEt;
    @BindView(R.id.total_mass_rl)
    RelativeLayout totalMassRl;
    @BindView(R.id.record_no_et)
    EditText recordNoEt;
    @BindView(R.id.record_no_rl)
    RelativeLayout recordNoRl;
    @BindView(R.id.comment_btn)
    TextView commentBtn;
    String carNo;
    CarAttestationEntity carAttestation;
    private String mCarID;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle(titleBar,"车辆认证");
        EventBus.getDefault().isRegistered(this);
        mCarID = getIntent().getStringExtra("carId");
        carNo = getIntent().getStringExtra("carNo");
        attestationTypeTv.setText("未认证");
        commentBtn.setVisibility(View.VISIBLE);
        carNoTv.setText( carNo);

        // The load field takes decimal input through NumberDecimalWatcher.
        NumberDecimalWatcher.setWatcher(vehicleLoadsEt);

        // An empty id or "-1" skips the lookup, so the screen stays in the default not-certified,
        // editable state.
        if (!StringUtils.isEmpty(mCarID)&&!mCarID.equals("-1")) {
            mPresenter.post(HttpUtils.params("id", mCarID), "personal/getAutomobileById");
        }
    }

    @Override
    protected void initPresenter() {
        // Links the model and this view so the presenter's replies come back through onSuccess and
        // onError.
        mPresenter.setVM(mModel, this);
    }

    /**
     * These values make up the submission. Length and type come from setCarData or the loaded
     * record; the rest are read from the inputs when commit is pressed.
     */
    private String vehicleLong;
    private String vehicleType;
    private String vehicleLoad;
    private String roadTransportNumber;
    private String totalMass;
    private String fileNumber;
    private String licensePlateNumber;

    private String id;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCarData(AttestationEntity attestation) {
        // The label joins length and type with no separator; for example "4.2" and "X" display as
        // "4.2X".
        vehicleLong = attestation.getCarLength();
        vehicleType = attestation.getCarType();
        carlongEt.setText( vehicleLong  + vehicleType);
    }


    /**
     * A value of -1 means nothing has been picked yet, and it is sent as -1 if the user never
     * opens the dialog.
     */
    private int energyType = -1; //	能源种类
    private int licensePlateType = -1;//	车牌类型


    @OnClick({R.id.carlong_rl, R.id.comment_btn, R.id.energy_type_rl, R.id.license_plate_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.carlong_rl:
                // Rows react only while the commit button is visible, that is, when the record is
                // not in review and has not passed.
                if (commentBtn.getVisibility() == View.VISIBLE) {
                    startNewActivity(CarLengthAndTypeActivity.class);
                }
                break;
            case R.id.comment_btn:

                // Checks run in this order: length, load, road transport number. The first one
                // that fails shows a toast and returns before anything is posted. Total mass and
                // file number are not checked, so empty strings can be sent.
                if (StringUtils.isEmpty(vehicleLong )) {
                    ToastUtils.showToast("请选择车长");
                    return;
                }
                vehicleLoad = vehicleLoadsEt.getText().toString();
                if (StringUtils.isEmpty(vehicleLoad)) {
                    ToastUtils.showToast("请输入车辆载重");
                    return;
                }

                roadTransportNumber = dlyszNoTv.getText().toString();
                if (StringUtils.isEmpty(roadTransportNumber)) {
                    ToastUtils.showToast("请输入道路运输证号");
                    return;
                }

                totalMass = totalMassEt.getText().toString();
                fileNumber = recordNoEt.getText().toString();
                // The plate number comes from the carNo extra, not from the text in carNoTv.
                licensePlateNumber = carNo;

                // Keys and values alternate in the argument list; the reply arrives in onSuccess
                // under this same path.
                mPresenter.post(HttpUtils.params(
                        "energyType", energyType,
                        "fileNumber", fileNumber,
                        "id", mCarID,
                        "licensePlateType", licensePlateType,
                        "licensePlateNumber", licensePlateNumber,
                        "roadTransportNumber", roadTransportNumber,
                        "totalMass", totalMass,
                        "vehicleLoad", vehicleLoad,
                        "vehicleLong", vehicleLong,
                        "vehicleType", vehicleType
                ), "personal/automobileDentityAttestation");
                break;
            case R.id.energy_type_rl:
                if (commentBtn.getVisibility() == View.VISIBLE) {
                    mPresenter.post(HttpUtils.params(), "personal/getAutomobileEnergyType");
                }
                break;
            case R.id.license_plate_rl:
                if (commentBtn.getVisibility() == View.VISIBLE) {
                    mPresenter.post(HttpUtils.params(), "personal/getLicensePlateType");
                }
                break;
        }
    }

    @Override
    public void onSuccess(JSONObject json, String url) {
        // Each post uses its own path string, so the path alone picks the handler.
        switch (url) {
            case "personal/getAutomobileById":
                carAttestation = CJSON.getResults(json, CarAttestationEntity.class);
                // Status codes map as follows: 0 not submitted, 1 in review, 2 passed, 3 rejected.
                // Any other value is handled like 0 but also shows the record's plate. Only 1 and
                // 2 hide the commit button.
                if (carAttestation.getAttestationType() == 0) {
                    commentBtn.setVisibility(View.VISIBLE);
                    attestationTypeTv.setText("未提交认证");
                } else if (carAttestation.getAttestationType() == 1) {
                    commentBtn.setVisibility(View.GONE);
                    attestationTypeTv.setText("认证中");
                } else if (carAttestation.getAttestationType() == 2) {
                    commentBtn.setVisibility(View.GONE);
                    attestationTypeTv.setText("认证通过");
                } else if (carAttestation.getAttestationType() == 3) {//认证失败
                    commentBtn.setVisibility(View.VISIBLE);
                    attestationTypeTv.setText("认证未通过");
                    carNoTv.setText(carAttestation.getLicensePlateNumber());
                } else {
                    attestationTypeTv.setText("未提交认证");
                    commentBtn.setVisibility(View.VISIBLE);
                    carNoTv.setText( carAttestation.getLicensePlateNumber());
                }

                // Runs only for status 1 or 2. It fills every field from the record and disables
                // the four text inputs; the rows are already inert because the button is hidden.
                // energyType is reset to -1 even though the record's energy label is shown.
                if (commentBtn.getVisibility() == View.GONE) {
                    energyType = -1;
                    fileNumber = carAttestation.getFileNumber();
                    licensePlateNumber = carAttestation.getLicensePlateNumber();
                    licensePlateType = carAttestation.getLicensePlateType();
                    roadTransportNumber = carAttestation.getRoadTransportNumber();
                    totalMass = carAttestation.getTotalMass();
                    vehicleLoad = carAttestation.getVehicleLoad();
                    vehicleLong = carAttestation.getVehicleLong();
                    vehicleType = carAttestation.getVehicleType();
                    carNoTv.setText(carAttestation.getLicensePlateNumber());
                    vehicleLoadsEt.setText(carAttestation.getVehicleLoad());
                    dlyszNoTv.setText( carAttestation.getRoadTransportNumber());
                    totalMassEt.setText(carAttestation.getTotalMass());
                    energyTypeEt.setText(carAttestation.getEnergyTypeStr());
                    carlongEt.setText( carAttestation.getVehicleLong()+   carAttestation.getVehicleType());
                    recordNoEt.setText(carAttestation.getFileNumber());
                    licensePlateEt.setText(carAttestation.getLicensePlateTypeStr());

                    totalMassEt.setEnabled(false);
                    dlyszNoTv.setEnabled(false);
                    vehicleLoadsEt.setEnabled(false);
                    recordNoEt.setEnabled(false);

                }
                break;

            case "personal/automobileDentityAttestation":
                // A successful submission simply closes this screen.
                finish();
                break;
            case "personal/getAutomobileEnergyType":
                // The dialog starts on the first item, and the confirmed position is used to look
                // up the key in the list.
                final List<GetAutoMobileEnergyTypeEntity> energyTypes = CJSON.getResultsArray(json, GetAutoMobileEnergyTypeEntity.class);
                new FastOptionDialog<GetAutoMobileEnergyTypeEntity>(this)
                        .builder()
                        .setData(energyTypes)
                        .setSelectedItemPosition(0)
                        .setListener(new FastOptionDialog.listener<GetAutoMobileEnergyTypeEntity>() {
                            @Override
                            public void affirm(GetAutoMobileEnergyTypeEntity option, int position) {
                                energyTypeEt.setText( option.getText());
                                energyType = energyTypes.get(position).getKey();
                            }
                        })
                        .show();
                break;
            case "personal/getLicensePlateType":
                final List<CarLicensePlateTypeEntity> licensePlateTypes = CJSON.getResultsArray(json, CarLicensePlateTypeEntity.class);
                new FastOptionDialog<CarLicensePlateTypeEntity>(this)
                        .builder()
                        .setData(licensePlateTypes)
                        .setSelectedItemPosition(0)
                        .setListener(new FastOptionDialog.listener<CarLicensePlateTypeEntity>() {
                            @Override
                            public void affirm(CarLicensePlateTypeEntity option, int position) {
                                licensePlateEt.setText( option.getValue());
                                // Here the key is read from the chosen option itself, not through
                                // the list index.
                                licensePlateType = option.getKey();

                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    public void onError(String message, String url) {
        // Every failed request only shows the message; fields and button visibility stay as they
        // were.
        ToastUtils.showToast(message);
    }


    /**
     * Launch helper that passes the id and plate as extras; a carId of "-1" or empty opens the
     * screen without loading a record.
     */
    public static void startCarAttestationActivity(Activity context, String carId, String carNo) {
        Intent intent = new Intent();
        intent.putExtra("carId", carId);
        intent.putExtra("carNo", carNo);
        intent.setClass(context, CarAttestationActivity.class);
        context.startActivity(intent);
    }
}
