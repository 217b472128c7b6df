/*
 * A date-time picker dialog that slides up from the bottom of the screen at full width. builder
 * inflates the picker layout, sets the picker to the current time and wraps it in a Dialog. Done
 * passes the picker's selected date to the listener and closes the dialog, while cancel closes it
 * without calling the listener. Any dismissal, whether by either button or some other route, is
 * forwarded to the optional dismiss listener.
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

import java.util.Calendar;

import top.defaults.view.DateTimePickerView;

/**
 * A bottom-sheet date-time picker built on a plain Dialog. builder must run before any setter,
 * show or dismiss, because they all use the views and the dialog it creates.
 */
public class FastDateDialog {
    private DateTimePickerView mPickerView;
    private TextView mDoneTv;
    private TextView mCancelTv;

    private Context mContext;
    private Display mDisplay;
    private Dialog dialog;
    private DialogInterface.OnDismissListener mDismissListener;
    /**
     * Starts as the current time; setSelectedDate replaces it with the caller's Calendar, which is
     * then also given to the picker.
     */
    private Calendar mSelectedDate = Calendar.getInstance();
    private listener mListener;

    public FastDateDialog(Context context) {
        mContext = context;
        WindowManager windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }


    public FastDateDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_date, null);

        mPickerView = view.findViewById(R.id.datePicker);

        mDoneTv = view.findViewById(R.id.done);
        mCancelTv = view.findViewById(R.id.cancel);
        // The start date and the preselected date are both the moment builder runs.
        mPickerView.setStartDate(Calendar.getInstance());
        mPickerView.setSelectedDate(Calendar.getInstance());
        mPickerView.setCurved(false);
        mPickerView.setType(1);
        // Minute choices step by 10.
        mPickerView.setMinutesInterval(10);
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the dialog field, which is assigned further down in builder. The click can
                // only happen after the dialog is shown, so the field is set by then.
                dialog.dismiss();
            }
        });
        mDoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The date comes from the picker, not from mSelectedDate, so it reflects what
                    // the user scrolled to.
                    mListener.affirm(mPickerView.getSelectedDate());
                }
                dismiss();
            }
        });

        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                // The dismiss listener is read when the dialog closes, so setDismissListener works
                // before or after builder.
                if (mDismissListener != null) {
                    mDismissListener.onDismiss(dialogInterface);
                }
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Full screen width in pixels, with no offset from the bottom-centre position set above.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public FastDateDialog setCancleable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public FastDateDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public FastDateDialog setSelectedDate(Calendar date) {

        // A null date is ignored and keeps the previous selection.
        if (date != null) {
            mSelectedDate = date;
            mPickerView.setSelectedDate(mSelectedDate);
        }

        return this;
    }

    public void show() {

        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public FastDateDialog setDismissListener(DialogInterface.OnDismissListener listener) {
        mDismissListener = listener;
        return this;
    }

    public FastDateDialog setListener(FastDateDialog.listener listener) {
        mListener = listener;
        return this;
    }

    public interface listener {
        void affirm(Calendar calendar);
    }
}
