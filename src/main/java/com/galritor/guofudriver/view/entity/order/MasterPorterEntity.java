/*
 * Picker option for a porter, whose label joins the name and the phone with a single space.
 */
package com.galritor.guofudriver.view.entity.order;

import top.defaults.view.PickerView;

/**
 * 类名: 钢厂搬运师傅
 */
public class MasterPorterEntity implements PickerView.PickerItem {

    private String masterPorterName;
    private String masterPorterPhone;

    public String getMasterPorterName() {
        return masterPorterName;
    }

    public void setMasterPorterName(String masterPorterName) {
        this.masterPorterName = masterPorterName;
    }

    public String getMasterPorterPhone() {
        return masterPorterPhone;
    }

    public void setMasterPorterPhone(String masterPorterPhone) {
        this.masterPorterPhone = masterPorterPhone;
    }

    /**
     * 选择框显示的文字
     */
    @Override
    public String getText() {
        // A null field appears as the text null: name Porter with phone 123 gives Porter 123, and
        // an unset phone gives Porter null.
        return masterPorterName + " " + masterPorterPhone;
    }
}
