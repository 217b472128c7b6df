/*
 * Selectable option that carries a name and a select flag; the no-argument constructor leaves name
 * null and select false, while the two-argument one sets both at once.
 */
package com.galritor.guofudriver.view.entity.mine;

/**
 * 类名: 车长/车型选项
 */
public class CarLengthAndTypeEntity {

    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public CarLengthAndTypeEntity() {
    }

    public CarLengthAndTypeEntity(String name, boolean select) {
        this.name = name;
        this.select = select;
    }
}
