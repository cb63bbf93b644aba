/*
 * Mutable holder for a reset wait time, which stays 0 until setResetWaitTime is called.
 */
package com.torvatec.psdz.vehicle.connection.data;

public class FinalizeCodingResult {
   private long mResetWaitTime = 0L;

   public long getResetWaitTime() {
      return this.mResetWaitTime;
   }

   public void setResetWaitTime(long pResetWaitTime) {
      this.mResetWaitTime = pResetWaitTime;
   }
}
