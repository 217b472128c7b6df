/*
 * Plate type option for a picker: getText returns value, so the picker label is the value text,
 * while key, 0 until set, is the code carried with it.
 */
package com.galritor.guofudriver.view.entity.mine;

import top.defaults.view.PickerView;

/**
 * 类名: 车牌类型
 */
public class CarLicensePlateTypeEntity implements PickerView.PickerItem {

    private int key;
    private String value;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * 选择框显示的文字
     */
    @Override
    public String getText() {
        return value;
    }
}
