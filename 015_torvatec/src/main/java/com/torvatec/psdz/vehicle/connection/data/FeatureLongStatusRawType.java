/*
 * Serializable record of a feature's detailed status on one ECU: identifier, feature id, status
 * and validation status. It can also carry an optional token, the mileage and time of activation,
 * and the list of conditions. The full constructor sets all of these; the short one sets only the
 * four final fields.
 */
package com.torvatec.psdz.vehicle.connection.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class FeatureLongStatusRawType implements Serializable {
   private static final long serialVersionUID = 1L;
   private final ECUIdentifier mECUIdentifier;
   private final String mFeatureId;
   private final int mFeatureStatus;
   private final int mValidationStatus;
   /**
    * Not final because the short constructor leaves these four unset: token id, time and condition
    * list stay null, and mileage stays 0.
    */
   private String mTokenId;
   private int mMileageOfActivation;
   private Date mTimeOfActivation;
   private List<FeatureConditionRawType> mFeatureCondition;

   public FeatureLongStatusRawType(
      ECUIdentifier pECUIdentifier,
      String pFeatureId,
      int pFeatureStatus,
      int pValidationStatus,
      String pTokenId,
      int pMileageOfActivation,
      Date pTimeOfActivation,
      List<FeatureConditionRawType> pFeatureCondition
   ) {
      this.mECUIdentifier = pECUIdentifier;
      this.mFeatureId = pFeatureId;
      this.mFeatureStatus = pFeatureStatus;
      this.mValidationStatus = pValidationStatus;
      this.mTokenId = pTokenId;
      this.mMileageOfActivation = pMileageOfActivation;
      this.mTimeOfActivation = pTimeOfActivation;
      // Stores the given list and date objects themselves, so later changes made through the
      // caller's references show up in this object.
      this.mFeatureCondition = pFeatureCondition;
   }

   public FeatureLongStatusRawType(ECUIdentifier pECUIdentifier, String pFeatureId, int pFeatureStatus, int pValidationStatus) {
      this.mECUIdentifier = pECUIdentifier;
      this.mFeatureId = pFeatureId;
      this.mFeatureStatus = pFeatureStatus;
      this.mValidationStatus = pValidationStatus;
   }

   /**
    * Repeats the literal 1L instead of reading serialVersionUID, so both must be changed together.
    */
   public static long getSerialversionuid() {
      return 1L;
   }

   public ECUIdentifier getECUIdentifier() {
      return this.mECUIdentifier;
   }

   public String getFeatureId() {
      return this.mFeatureId;
   }

   public int getFeatureStatus() {
      return this.mFeatureStatus;
   }

   public int getValidationStatus() {
      return this.mValidationStatus;
   }

   public String getTokenId() {
      return this.mTokenId;
   }

   public int getMileageOfActivation() {
      return this.mMileageOfActivation;
   }

   public Date getTimeOfActivation() {
      return this.mTimeOfActivation;
   }

   public List<FeatureConditionRawType> getFeatureCondition() {
      return this.mFeatureCondition;
   }
}
