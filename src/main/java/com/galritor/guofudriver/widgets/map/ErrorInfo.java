package com.galritor.guofudriver.widgets.map;

/**
 * Text for a route-calculation error code reported by the navigation engine.
 */
public class ErrorInfo {

    public static String getError(int code) {
        return "路线计算失败，错误码：" + code;
    }
}
