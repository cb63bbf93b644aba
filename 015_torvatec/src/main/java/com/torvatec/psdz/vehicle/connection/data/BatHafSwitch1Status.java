/*
 * Pairs a nullable switch status with the set of ECU failure responses gathered while reading it.
 */
package com.torvatec.psdz.vehicle.connection.data;

import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.HashSet;
import java.util.Set;

public class BatHafSwitch1Status {
   private final Integer mSwitchStatus;
   private Set<EcuFailureResponse> mFailures = new HashSet<>();

   public BatHafSwitch1Status(Integer pSwitchStatus, Set<EcuFailureResponse> pFailures) {
      this.mSwitchStatus = pSwitchStatus;
      // Replaces the default empty set, so a null argument leaves getFailures returning null.
      this.mFailures = pFailures;
   }

   public Integer getSwitchStatus() {
      return this.mSwitchStatus;
   }

   public Set<EcuFailureResponse> getFailures() {
      return this.mFailures;
   }
}
