package com.galritor.guofudriver.view.event;

/**
 * 类名: EventBus 事件, type 区分动作
 */
public class JumpPageEvent {

    private int type;

    public JumpPageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
