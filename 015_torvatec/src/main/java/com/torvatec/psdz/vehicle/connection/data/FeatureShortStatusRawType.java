/*
 * Immutable pair of a feature id and its numeric status, without the ECU, validation and
 * activation data of the long form.
 */
package com.torvatec.psdz.vehicle.connection.data;

public class FeatureShortStatusRawType {
   private final String mFeatureId;
   private final int mFeatureStatus;

   public FeatureShortStatusRawType(String pFeatureId, int pFeatureStatus) {
      this.mFeatureId = pFeatureId;
      this.mFeatureStatus = pFeatureStatus;
   }

   public int getmFeatureStatus() {
      return this.mFeatureStatus;
   }

   public String getmFeatureId() {
      return this.mFeatureId;
   }
}
