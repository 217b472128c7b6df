/*
 * Filter menu option with an int type code and a display name; the two-argument constructor sets
 * both, while the empty one leaves type 0 and name null.
 */
package com.galritor.guofudriver.view.entity.order;

/**
 * 类名: 订单筛选菜单
 */
public class OrderMenuEntity {

    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public OrderMenuEntity() {
    }

    public OrderMenuEntity(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
