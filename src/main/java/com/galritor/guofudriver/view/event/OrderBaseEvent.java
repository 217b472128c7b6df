/*
 * Event holding one int type; the no-argument constructor leaves it 0.
 */
package com.galritor.guofudriver.view.event;

public class OrderBaseEvent {

    public int type;

    public OrderBaseEvent() {
    }

    public OrderBaseEvent(int type) {
        this.type = type;
    }
}
