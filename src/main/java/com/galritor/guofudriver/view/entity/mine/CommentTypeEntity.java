package com.galritor.guofudriver.view.entity.mine;

/**
 * 类名: 评价标签 (调用方只用到类型)
 */
public class CommentTypeEntity {
}
