package com.galritor.guofudriver.view.event;

/**
 * 类名: EventBus 事件, type 区分动作
 */
public class MainEvent {

    private int type;

    public MainEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
