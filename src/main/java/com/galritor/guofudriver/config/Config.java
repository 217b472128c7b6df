package com.galritor.guofudriver.config;

import android.support.annotation.DrawableRes;

import com.galritor.guofudriver.R;

/**
 * 类名: 后台接口配置. 地址取自系统属性, 不写死在代码里:
 * guofu.server (默认 http://localhost:8089/), guofu.socket.host (默认 localhost), guofu.socket.port (默认 8090)
 */
public class Config {

    /**
     * 数据返回成功状态码
     */
    public static final int SUCCESS_STATUS = 200;
    /**
     * token 失效状态码
     */
    public static final int TOKEN_ERROR_STATUS = 401;

    /**
     * 接口基础地址, 总以 "/" 结尾
     */
    public static String getBaseUrl() {
        String url = System.getProperty("guofu.server", "http://localhost:8089/");
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * 图片基础地址
     */
    public static String getPhotoUrl() {
        return getBaseUrl() + "files/";
    }

    /**
     * 推送 socket 地址
     */
    public static String getSocketHost() {
        return System.getProperty("guofu.socket.host", "localhost");
    }

    /**
     * 推送 socket 端口
     */
    public static int getSocketPort() {
        return Integer.parseInt(System.getProperty("guofu.socket.port", "8090"));
    }

    /**
     * 银行名称对应的图标
     */
    @DrawableRes
    public static int bankNameToIcon(String bankName) {
        if (bankName == null) {
            return R.mipmap.bank_default;
        }
        if (bankName.contains("工商")) {
            return R.mipmap.bank_icbc;
        } else if (bankName.contains("建设")) {
            return R.mipmap.bank_ccb;
        } else if (bankName.contains("农业")) {
            return R.mipmap.bank_abc;
        } else if (bankName.contains("中国银行")) {
            return R.mipmap.bank_boc;
        }
        return R.mipmap.bank_default;
    }
}
