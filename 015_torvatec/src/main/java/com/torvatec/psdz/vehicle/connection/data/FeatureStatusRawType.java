/*
 * Holds a feature's id, diagnostic address, detailed token status and validation status, and
 * parses a response into a list of them. asFeatureStatusRawTypeList hands out a parser that visits
 * every child of the response in index order. From each child's own parameters it reads four named
 * parameters: one string and three unsigned 32-bit numbers.
 */
package com.torvatec.psdz.vehicle.connection.data;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ResponseParameterParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable; each instance stands for one entry of the parsed response list.
 */
public class FeatureStatusRawType {
   private final String mFeatureId;
   private final int mDiagAddr;
   private final int mFeatureStatusEnum;
   private final int mValidationStatus;
   /**
    * These names match the literals the parser passes to getItemByName, so renaming a parameter
    * means changing both places.
    */
   private static final String DEFS_FEATURE_ID = "DEFS_FEATURE_ID";
   private static final String DIAGNOSE = "DIAGNOSE";
   private static final String TOKEN_DETAILED_STATUS = "TOKEN_DETAILED_STATUS";
   private static final String FEATURE_VALIDATION_STATUS = "FEATURE_VALIDATION_STATUS";

   public FeatureStatusRawType(String pFeatureId, int pDiagAddr, int pFeatureStatusEnum, int pValidationStatus) {
      this.mFeatureId = pFeatureId;
      this.mDiagAddr = pDiagAddr;
      this.mFeatureStatusEnum = pFeatureStatusEnum;
      this.mValidationStatus = pValidationStatus;
   }

   public String getFeatureId() {
      return this.mFeatureId;
   }

   public int getDiagAddr() {
      return this.mDiagAddr;
   }

   public int getFeatureStatusEnum() {
      return this.mFeatureStatusEnum;
   }

   public int getValidationStatus() {
      return this.mValidationStatus;
   }

   public static ResponseParameterParser<List<FeatureStatusRawType>> asFeatureStatusRawTypeList() {
      return new FeatureStatusRawType.FeatureStatusRawTypeParser();
   }

   private static class FeatureStatusRawTypeParser implements ResponseParameterParser<List<FeatureStatusRawType>> {
      public FeatureStatusRawTypeParser() {
      }

      @Override
      public List<FeatureStatusRawType> parseResponseParameter(MCDResponseParameter respParam) throws MCDException {
         MCDResponseParameters respParams = respParam.getParameters();
         int size = (int)respParams.getCount();
         List<FeatureStatusRawType> resultList = new ArrayList<>();

         // An empty response yields an empty list rather than null.
         for(int i = 0; i < size; ++i) {
            FeatureStatusRawType entry = getFromResponseParameter(respParams.getItemByIndex(i));
            resultList.add(entry);
         }

         return resultList;
      }

      private static FeatureStatusRawType getFromResponseParameter(MCDResponseParameter pRespParam) throws MCDException {
         MCDResponseParameters respParams = pRespParam.getParameters();
         // The id is upper-cased, so a reported abc1 is stored and returned as ABC1.
         String featureId = respParams.getItemByName("DEFS_FEATURE_ID").getValue().getUnicode2string().toUpperCase();
         Long longDiag = respParams.getItemByName("DIAGNOSE").getValue().getUint32();
         Long longFeatureStatus = respParams.getItemByName("TOKEN_DETAILED_STATUS").getValue().getUint32();
         Long longValidationStatus = respParams.getItemByName("FEATURE_VALIDATION_STATUS").getValue().getUint32();
         // intValue keeps the low 32 bits, so unsigned values above 2147483647 become negative;
         // for example, 4294967295 becomes -1. Read the getters with that in mind.
         int diag = longDiag.intValue();
         int featureStatus = longFeatureStatus.intValue();
         int validationStatus = longValidationStatus.intValue();
         return new FeatureStatusRawType(featureId, diag, featureStatus, validationStatus);
      }
   }
}
