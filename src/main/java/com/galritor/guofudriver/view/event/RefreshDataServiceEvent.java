/*
 * Pairs a pushed message with its push type as an immutable value whose two fields are set only in
 * the constructor and read through getters. toString renders both, and a null message appears as
 * the word null, since string concatenation turns null into that text.
 */
package com.galritor.guofudriver.view.event;

/**
 * 类名: 服务端推送 (Socketer) 收到的数据, message 为推送内容 (JSON), orderType 为推送类型
 */
public class RefreshDataServiceEvent {

    private String message;
    private int orderType;

    public RefreshDataServiceEvent(String message, int orderType) {
        this.message = message;
        this.orderType = orderType;
    }

    public String getMessage() {
        return message;
    }

    public int getOrderType() {
        return orderType;
    }

    @Override
    public String toString() {
        return "RefreshDataServiceEvent{orderType=" + orderType + ", message=" + message + "}";
    }
}
