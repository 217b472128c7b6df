package com.galritor.guofudriver.util;

import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 类名: 输入框监听工具
 */
public class ListenerUtils {

    /**
     * 有内容时显示清除图标, 为空时隐藏
     */
    public static void afterTextChanged(Editable editable, ImageView clearIcon) {
        if (editable == null || editable.length() == 0) {
            clearIcon.setVisibility(View.GONE);
        } else {
            clearIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换密码显示/隐藏, 显示时图标为选中状态
     */
    public static void editViewListener(EditText editText, ImageView eyeIcon) {
        if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            eyeIcon.setSelected(true);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            eyeIcon.setSelected(false);
        }
        editText.setSelection(editText.getText().length());
    }
}
