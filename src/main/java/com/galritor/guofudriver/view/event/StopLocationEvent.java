package com.galritor.guofudriver.view.event;

/**
 * 类名: 位置上报停止
 */
public class StopLocationEvent {
}
