/*
 * A bottom sheet holding a picker of T items, with cancel and done buttons. builder() inflates
 * dialog_option, wires the buttons, creates the Dialog and pins its window to the bottom at full
 * screen width. Every other method uses the dialog or picker that builder() creates, so builder()
 * must be called first or they dereference null. Done reports the selected item and its index to
 * the listener and then dismisses; cancel only dismisses. Either way the dismiss is forwarded to
 * the optional OnDismissListener.
 */
package com.galritor.guofudriver.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galritor.guofudriver.R;

import java.util.List;

import top.defaults.view.PickerView;

public class FastOptionDialog<T extends PickerView.PickerItem> {

    private Context mContext;//上下文
    private Dialog dialog;//dialog
    private TextView mCancelTv;
    private TextView mDoneTv;
    private PickerView mPickerView;
    private List<T> data = null;
    private int mSelectedItemPosition;
    private Display mDisplay;//屏幕属性


    private listener mListener;
    private DialogInterface.OnDismissListener mDismissListener;


    public FastOptionDialog(Context context) {
        this.mContext = context;
        //获取屏幕信息
        mDisplay = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }


    /**
     * 初始化
     */
    public FastOptionDialog builder() {
        //获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_option, null);
        mPickerView = view.findViewById(R.id.pickerView);
        mDoneTv = view.findViewById(R.id.done);
        mCancelTv = view.findViewById(R.id.cancel);

        mPickerView.setCurved(false);


        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling mListener, but the dismiss wrapper
                // below still fires.
                dialog.dismiss();
            }
        });
        mDoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is fetched as PickerView.PickerItem and handed to a raw listener, so
                // the caller's T is not checked here.
                if (mListener != null)
                    mListener.affirm(mPickerView.getSelectedItem(PickerView.PickerItem.class), mPickerView.getSelectedItemPosition());
                dismiss();
            }
        });
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        // A fixed wrapper is installed once and reads mDismissListener at dismiss time. So
        // setDismissListener works before or after builder(), and a later replacement takes effect
        // on the next dismiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mDismissListener != null) mDismissListener.onDismiss(dialog);
            }
        });
        //调整dialog背景大小
        Window dialogWindow = dialog.getWindow();
        // Anchors the window to the bottom edge with zero offset and makes it as wide as the
        // screen, e.g. 1080 px on a 1080 px display.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);//设置从底部弹出
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels; // 宽度
        dialogWindow.setAttributes(lp);
        return this;
    }

    public FastOptionDialog setCancleable(boolean b) {
        dialog.setCancelable(b);
        return this;
    }

    public FastOptionDialog setCanceledOnTouchOutside(boolean b) {
        dialog.setCanceledOnTouchOutside(b);
        return this;
    }

    /**
     * Pushes the list into the picker at once, so builder() must already have created mPickerView.
     */
    public FastOptionDialog setData(List<T> data) {
        this.data = data;
        mPickerView.setItems(data, null);
        return this;
    }

    /**
     * Applies the index to the picker immediately, so it refers to whichever items were set before
     * this call.
     */
    public FastOptionDialog setSelectedItemPosition(int selectedItemPosition) {
        mSelectedItemPosition = selectedItemPosition;
        mPickerView.setSelectedItemPosition(mSelectedItemPosition);
        return this;
    }

    /**
     * 显示
     */
    public void show() {
        dialog.show();
    }

    /**
     * 消失
     */
    public void dismiss() {
        dialog.dismiss();
    }

    public FastOptionDialog setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        mDismissListener = dismissListener;
        return this;
    }

    public FastOptionDialog setListener(listener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Generic on its own T, separate from the class's T. FastOptionDialog stores and calls it raw.
     */
    public interface listener<T> {
        void affirm(T pickerItem, int position);
    }


}
