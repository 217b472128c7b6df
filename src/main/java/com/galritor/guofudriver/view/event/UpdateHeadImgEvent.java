/*
 * Serializable event holding an int type and an optional head image string; constructors that omit
 * them leave 0 and null.
 */
package com.galritor.guofudriver.view.event;

import java.io.Serializable;

public class UpdateHeadImgEvent implements Serializable {

    public int type;
    public String headImg;

    public UpdateHeadImgEvent() {
    }

    public UpdateHeadImgEvent(int type) {
        this.type = type;
    }

    public UpdateHeadImgEvent(int type, String headImg) {
        this.type = type;
        this.headImg = headImg;
    }
}
