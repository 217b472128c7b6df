/*
 * Builds and shows the dialog in one static call that keeps no state between calls, so each call
 * inflates a fresh layout and a fresh CalendarList. cancelable controls both back-press and
 * outside-touch dismissal, while the cancel button closes the dialog in every case.
 */
package com.galritor.guofudriver.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galritor.guofudriver.R;
import com.galritor.guofudriver.view.calendarlist.CalendarList;

/**
 * A bottom dialog holding a CalendarList: once a start and an end day are picked, the range goes
 * to the listener and the dialog closes.
 */
public class DateTimeDialog {

    public static void show(Activity activity, final CalendarList.OnDateSelected onDateSelected, boolean cancelable) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_date_time, null);
        CalendarList calendarList = view.findViewById(R.id.calendar_list);

        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        calendarList.setOnDateSelected(new CalendarList.OnDateSelected() {
            @Override
            public void selected(String start, String end) {
                // A null listener is allowed: the dialog still closes once a range is picked.
                if (onDateSelected != null) {
                    onDateSelected.selected(start, end);
                }
                dialog.dismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is taken from the display metrics in pixels, so on a screen 1080 pixels wide
        // the dialog is 1080 wide and, with bottom gravity, spans the whole bottom edge.
        lp.width = activity.getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
}
