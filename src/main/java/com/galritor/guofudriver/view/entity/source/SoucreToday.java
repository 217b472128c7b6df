/*
 * Empty class with no fields or methods, so instances carry nothing.
 */
package com.galritor.guofudriver.view.entity.source;

public class SoucreToday {
}
