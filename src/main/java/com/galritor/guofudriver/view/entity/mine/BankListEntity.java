/*
 * Bank option for a picker: PickerView.PickerItem asks for getText, which the getter below
 * supplies, while id travels alongside it for the caller.
 */
package com.galritor.guofudriver.view.entity.mine;

import top.defaults.view.PickerView;

/**
 * 类名: 银行
 */
public class BankListEntity implements PickerView.PickerItem {

    private int id;
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
