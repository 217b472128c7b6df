/*
 * Immutable once built: type is set only in a constructor and read through getType, with no
 * setter.
 */
package com.galritor.guofudriver.view.event;

/**
 * 类名: 刷新数据事件, type 为要刷新的页面 (无参构造时为 0)
 */
public class RefreshDataEvent {

    private int type;

    public RefreshDataEvent() {
    }

    public RefreshDataEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
