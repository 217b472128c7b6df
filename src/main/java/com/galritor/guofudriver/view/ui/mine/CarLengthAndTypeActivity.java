/*
 * Lets the driver pick or type a vehicle length and a vehicle type, starting from the values held
 * in the "driver_attestation" entity stored through SpUtils. initView builds two fixed option
 * lists and marks the stored values as selected. A stored value that matches no option goes into
 * the matching free-text box instead, and each grid's click handler keeps a single selection.
 * mLength and mType hold the current grid choices and are shared by the click handlers and
 * onViewClicked. On confirm, typed text takes precedence over the grid choice, and the updated
 * entity is posted on the default EventBus before the screen closes; onViewClicked makes no
 * presenter call.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aries.ui.view.title.TitleBarView;
import com.jalravex.common.base.FastContract;
import com.jalravex.common.base.FastModel;
import com.jalravex.common.base.FastPresenter;
import com.jalravex.common.base.activity.BaseMvpActivity;
import com.jalravex.common.utils.SpUtils;
import com.jalravex.common.utils.StringUtils;
import com.jalravex.common.utils.annotations.ContentView;
import com.jalravex.common.widgets.FastBaseAdapter;
import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.adapter.mine.CarLengthAndTypeAdapter;
import com.galritor.guofudriver.view.entity.mine.AttestationEntity;
import com.galritor.guofudriver.view.entity.mine.CarLengthAndTypeEntity;
import com.galritor.guofudriver.widgets.NumberDecimalWatcher;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.mine_car_length_and_type_activity)
public class CarLengthAndTypeActivity extends BaseMvpActivity<FastPresenter, FastModel> implements FastContract.IView {


    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.car_length_rv)
    RecyclerView mCarLengthRv;
    @BindView(R.id.car_length_et)
    EditText mCarLengthEt;
    @BindView(R.id.car_type_rv)
    RecyclerView mCarTypeRv;
    @BindView(R.id.car_type_et)
    EditText mCarTypeEt;
    @BindView(R.id.ok_tv)
    TextView mOkTv;

    /**
     * Separate adapter instances back the two grids, so each keeps its own data and its own click
     * listener.
     */
    private CarLengthAndTypeAdapter mLengthAdapter = new CarLengthAndTypeAdapter();
    private CarLengthAndTypeAdapter mTypeAdapter = new CarLengthAndTypeAdapter();

    /**
     * The click handlers flip the select flag on these entities and then call notifyDataSetChanged
     * on the matching adapter.
     */
    private List<CarLengthAndTypeEntity> mLengthList = new ArrayList<>();
    private List<CarLengthAndTypeEntity> mTypeList = new ArrayList<>();

    @Override
    protected void initPresenter() {
        mPresenter.setVM(mModel, this);
    }

    @Override
    protected void initView(Bundle bundle) {
        initTitle(mTitleBar, "车长车型");
        NumberDecimalWatcher.setWatcher(mCarLengthEt);
        NumberDecimalWatcher.setWatcher(mCarTypeEt);

        {
            // Option labels carry the 米 suffix, so a stored length is compared against the full
            // label; this is why the suffix is stripped or appended elsewhere. Every option starts
            // unselected, and the stored value decides the selection below.
            mLengthList.add(new CarLengthAndTypeEntity("1.8米", false));
            mLengthList.add(new CarLengthAndTypeEntity("2.7米", false));
            mLengthList.add(new CarLengthAndTypeEntity("3.8米", false));
            mLengthList.add(new CarLengthAndTypeEntity("4.2米", false));
            mLengthList.add(new CarLengthAndTypeEntity("5米", false));
            mLengthList.add(new CarLengthAndTypeEntity("6.2米", false));
            mLengthList.add(new CarLengthAndTypeEntity("6.8米", false));
            mLengthList.add(new CarLengthAndTypeEntity("7.7米", false));
            mLengthList.add(new CarLengthAndTypeEntity("8.2米", false));
            mLengthList.add(new CarLengthAndTypeEntity("8.7米", false));
            mLengthList.add(new CarLengthAndTypeEntity("9.6米", false));
            mLengthList.add(new CarLengthAndTypeEntity("11.7米", false));
            mLengthList.add(new CarLengthAndTypeEntity("12.5米", false));
            mLengthList.add(new CarLengthAndTypeEntity("13米", false));
            mLengthList.add(new CarLengthAndTypeEntity("7.8米", false));
            mLengthList.add(new CarLengthAndTypeEntity("15米", false));
            mLengthList.add(new CarLengthAndTypeEntity("16米", false));
            mLengthList.add(new CarLengthAndTypeEntity("17.5米", false));
        }

        {
            mTypeList.add(new CarLengthAndTypeEntity("平板", false));
            mTypeList.add(new CarLengthAndTypeEntity("高栏", false));
            mTypeList.add(new CarLengthAndTypeEntity("重型半挂", false));
            mTypeList.add(new CarLengthAndTypeEntity("高低板", false));
        }

        // The saved attestation's carLength and carType are the starting choices for both grids.
        AttestationEntity attestationEntity = SpUtils.getDataEntity("driver_attestation", AttestationEntity.class);

        mLength = attestationEntity.getCarLength();
        mType = attestationEntity.getCarType();

        // This is an exact string match against each label. A stored "4.2米" selects that one
        // option, while any other value leaves every option unselected and lengthCount at 0.
        int lengthCount = 0;
        int size = mLengthList.size();
        for (int i = 0; i < size; i++) {
            if (mLengthList.get(i).getName().equals(mLength)) {
                lengthCount++;
                mLengthList.get(i).setSelect(true);
            } else {
                mLengthList.get(i).setSelect(false);
            }
        }

        // A non-empty stored length that matches no option is treated as custom input. Its last
        // character, the 米 suffix, is removed and the rest is shown in the box, so "10米" becomes
        // "10".
        if (lengthCount == 0 && !StringUtils.isEmpty(mLength)) {
            mLength = mLength.substring(0, mLength.length() - 1);
            mCarLengthEt.setText(mLength);
        }

        // The type list uses the same matching, but its labels have no unit suffix.
        int typeCount = 0;
        int length = mTypeList.size();
        for (int i = 0; i < length; i++) {
            if (mTypeList.get(i).getName().equals(mType)) {
                mTypeList.get(i).setSelect(true);
                typeCount++;
            } else {
                mTypeList.get(i).setSelect(false);
            }
        }

        // A non-empty stored type outside the four options is shown unchanged as custom text.
        if (typeCount == 0 && !StringUtils.isEmpty(mType)) {
            mType = mType.substring(0, mType.length());
            mCarTypeEt.setText(mType);
        }

        // Both grids show four options per row, so the 18 lengths fill five rows (the last holding
        // two) and the four types fill one row.
        mCarLengthRv.setLayoutManager(new GridLayoutManager(this, 4));
        mCarLengthRv.setAdapter(mLengthAdapter);
        mLengthAdapter.setDataFirst(mLengthList);


        mCarTypeRv.setLayoutManager(new GridLayoutManager(this, 4));
        mCarTypeRv.setAdapter(mTypeAdapter);
        mTypeAdapter.setDataFirst(mTypeList);


        // Tapping a length makes it the only selected option and stores its label in mLength. The
        // whole list is redrawn because the previously selected cell must clear. The text box is
        // left as it is, so typed text still overrides this pick on confirm.
        mLengthAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener<CarLengthAndTypeEntity>() {
            @Override
            public void onItemClick(CarLengthAndTypeEntity carLengthAndTypeEntity) {
                mLength = carLengthAndTypeEntity.getName();
                int size = mLengthList.size();
                for (int i = 0; i < size; i++) {
                    if (mLengthList.get(i).getName().equals(mLength)) {
                        mLengthList.get(i).setSelect(true);
                    } else {
                        mLengthList.get(i).setSelect(false);
                    }
                }

                mLengthAdapter.notifyDataSetChanged();
            }
        });

        // The type grid uses the same single-selection logic and writes its choice to mType.
        mTypeAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener<CarLengthAndTypeEntity>() {
            @Override
            public void onItemClick(CarLengthAndTypeEntity carLengthAndTypeEntity) {
                mType = carLengthAndTypeEntity.getName();
                int size = mTypeList.size();
                for (int i = 0; i < size; i++) {
                    if (mTypeList.get(i).getName().equals(mType)) {
                        mTypeList.get(i).setSelect(true);
                    } else {
                        mTypeList.get(i).setSelect(false);
                    }
                }

                mTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows a toast when the presenter reports success; no request is issued from this class.
     */
    @Override
    public void onSuccess(JSONObject result, String apiName) {
        showToast("修改成功");
    }

    @Override
    public void onError(String err, String apiName) {
        showToast(err);
    }

    /**
     * These hold the current grid choices, seeded from the stored entity and replaced by the click
     * handlers. mLength loses its suffix when the stored value matched no option.
     */
    private String mLength;
    private String mType;

    /**
     * Checks that each field has either typed text or a grid choice, then builds the final values:
     * typed text wins, and the grid choice is the fallback.
     */
    @OnClick(R.id.ok_tv)
    public void onViewClicked() {
        //车长
        String length = mCarLengthEt.getText().toString();
        // This fails only when both the box and the grid choice are empty; either one alone is
        // enough.
        if (StringUtils.isEmpty(length) && StringUtils.isEmpty(mLength)) {
            showToast("请选择或填写车长");
            return;
        }
        if (StringUtils.isEmpty(length)) {
            length = mLength;
        } else {
            // A typed length gets the 米 suffix so it matches the stored label format, so "9.6"
            // becomes "9.6米". Text that already contains the suffix is kept as it is.
            if (!length.contains("米")) {
                length += "米";
            }
        }

        //车型
        String typeStr = mCarTypeEt.getText().toString();
        if (StringUtils.isEmpty(typeStr) && StringUtils.isEmpty(mType)) {
            showToast("请选择或填写车型");
            return;
        }

        if (StringUtils.isEmpty(length)) {
            typeStr = mType;
        } else {
            typeStr = mType;
        }

        // Reloads the stored entity so that only its length and type change before it is posted.
        AttestationEntity attestationEntity = SpUtils.getDataEntity("driver_attestation", AttestationEntity.class);

        // The final values are recomputed from the boxes with the same precedence: typed text
        // first, then the grid choice.
        String carLength = mCarLengthEt.getText().toString();
        if (StringUtils.isEmpty(carLength)) {
            carLength = mLength;
        } else {
            if (!carLength.contains("米")) carLength += "米";
        }
        String carType = mCarTypeEt.getText().toString();
        if (StringUtils.isEmpty(carType)) {
            carType = mType;
        } else {
            carType = mCarTypeEt.getText().toString();
        }

        attestationEntity.setCarLength(carLength);
        attestationEntity.setCarType(carType);

        // The updated entity goes to subscribers for AttestationEntity on the default bus, and
        // then the screen closes.
        EventBus.getDefault().post(attestationEntity);
        finish();
    }
}
