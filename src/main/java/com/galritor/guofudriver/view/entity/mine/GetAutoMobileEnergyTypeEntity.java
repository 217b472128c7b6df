/*
 * Energy type option for a picker, where getText doubles as the PickerItem label and key is an int
 * code that stays 0 until set.
 */
package com.galritor.guofudriver.view.entity.mine;

import top.defaults.view.PickerView;

/**
 * 类名: 车辆能源类型
 */
public class GetAutoMobileEnergyTypeEntity implements PickerView.PickerItem {

    private int key;
    private String text;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
