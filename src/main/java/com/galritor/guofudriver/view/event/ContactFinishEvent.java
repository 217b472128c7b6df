/*
 * Empty class: instances carry no data, only their type.
 */
package com.galritor.guofudriver.view.event;

public class ContactFinishEvent {
}
