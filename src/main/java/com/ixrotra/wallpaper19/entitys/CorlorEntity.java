/*
 * Mutable holder for a single int id, with a plain getter and setter.
 */
package com.ixrotra.wallpaper19.entitys;

public class CorlorEntity {
      private int corlorId;

      public void setCorlorId(int corlorId) {
            this.corlorId = corlorId;
      }

      public int getCorlorId() {
            return corlorId;
      }
}
