/*
 * Event holding one public int type; the no-argument constructor leaves it 0.
 */
package com.galritor.guofudriver.view.event;

public class SourceEvent {

         public int type;

         public SourceEvent() {
         }

         public SourceEvent(int type) {
                 this.type = type;
         }
}
