package com.galritor.guofudriver.view.entity.login;

/**
 * 类名: 启动页数据 (调用方只用到类型)
 */
public class WelcomeEntity {
}
