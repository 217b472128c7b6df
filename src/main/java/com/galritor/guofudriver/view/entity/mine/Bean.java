/*
 * Plain holder that pairs an image string with a name; both fields stay null until their setters
 * run, and nothing checks what they contain.
 */
package com.galritor.guofudriver.view.entity.mine;

/**
 * 类名: 图片和名称
 */
public class Bean {

    private String image;
    private String name;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
