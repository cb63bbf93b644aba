/*
 * Describes one condition attached to a feature: a numeric type, a length, and two strings for the
 * required and the current value. It also parses a response into a list of such conditions. The
 * parser returned by asFeatureCondition reads each child of the response in index order. From each
 * child's parameters it takes CONDITION_TYPE and LENGTH as unsigned 32-bit numbers and
 * CONDITION_VALUE and CONDITION_CURRENT_VALUE as strings.
 */
package com.torvatec.psdz.vehicle.connection.data;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ResponseParameterParser;

import java.util.ArrayList;
import java.util.List;

public class FeatureConditionRawType {
   private final int mConditionType;
   private final int mLength;
   private final String mValidityValue;
   private final String mCurrentValidityValue;

   public FeatureConditionRawType(int pConditionType, int pLength, String pValidityValue, String pCurrentValidityValue) {
      this.mConditionType = pConditionType;
      this.mLength = pLength;
      this.mValidityValue = pValidityValue;
      this.mCurrentValidityValue = pCurrentValidityValue;
   }

   public int getmConditionType() {
      return this.mConditionType;
   }

   public int getmLength() {
      return this.mLength;
   }

   public String getmValidityValue() {
      return this.mValidityValue;
   }

   public String getmCurrentValidityValue() {
      return this.mCurrentValidityValue;
   }

   public static ResponseParameterParser<List<FeatureConditionRawType>> asFeatureCondition() {
      return new FeatureConditionRawType.FeatureConditionParser();
   }

   private static class FeatureConditionParser implements ResponseParameterParser<List<FeatureConditionRawType>> {
      public FeatureConditionParser() {
      }

      @Override
      public List<FeatureConditionRawType> parseResponseParameter(MCDResponseParameter pRespParam) throws MCDException {
         MCDResponseParameters respParams = pRespParam.getParameters();
         int size = (int)respParams.getCount();
         List<FeatureConditionRawType> resultList = new ArrayList<>();

         // Result order follows the child index; an empty response gives an empty list.
         for(int i = 0; i < size; ++i) {
            FeatureConditionRawType entry = getFromResponseParameter(respParams.getItemByIndex(i));
            resultList.add(entry);
         }

         return resultList;
      }

      private static FeatureConditionRawType getFromResponseParameter(MCDResponseParameter pRespParam) throws MCDException {
         MCDResponseParameters respParams = pRespParam.getParameters();
         Long longCondType = respParams.getItemByName("CONDITION_TYPE").getValue().getUint32();
         Long longLength = respParams.getItemByName("LENGTH").getValue().getUint32();
         // Narrowing with intValue keeps the low 32 bits, so unsigned values above 2147483647 come
         // out negative; for example, 4294967295 becomes -1.
         int condType = longCondType.intValue();
         int length = longLength.intValue();
         // Both strings are taken as the response holds them, with no trimming or case change,
         // unlike the upper-cased feature id in FeatureStatusRawType.
         String condValue = respParams.getItemByName("CONDITION_VALUE").getValue().getUnicode2string();
         String condCurrentValue = respParams.getItemByName("CONDITION_CURRENT_VALUE").getValue().getUnicode2string();
         return new FeatureConditionRawType(condType, length, condValue, condCurrentValue);
      }
   }
}
