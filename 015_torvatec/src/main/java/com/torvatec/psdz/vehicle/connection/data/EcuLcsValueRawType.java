/*
 * Holds one pair of LCS value and LCS number read from an ECU, and parses a whole response into a
 * list of such pairs. asEcuLcsValue hands out a parser that walks every child of the given
 * response parameter in index order. From each child's own parameters it reads two named unsigned
 * 32-bit fields.
 */
package com.torvatec.psdz.vehicle.connection.data;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ResponseParameterParser;

import java.util.ArrayList;
import java.util.List;

public class EcuLcsValueRawType {
   private final int mLcsValue;
   private final int mLcsNumber;

   public EcuLcsValueRawType(int pLcsValue, int pLcsNumber) {
      this.mLcsValue = pLcsValue;
      this.mLcsNumber = pLcsNumber;
   }

   public int getLcsValue() {
      return this.mLcsValue;
   }

   public int getLcsNumber() {
      return this.mLcsNumber;
   }

   public static ResponseParameterParser<List<EcuLcsValueRawType>> asEcuLcsValue() {
      return new EcuLcsValueRawType.EcuLcsValueParser();
   }

   private static class EcuLcsValueParser implements ResponseParameterParser<List<EcuLcsValueRawType>> {
      public EcuLcsValueParser() {
      }

      @Override
      public List<EcuLcsValueRawType> parseResponseParameter(MCDResponseParameter pRespParam) throws MCDException {
         MCDResponseParameters respParams = pRespParam.getParameters();
         int size = (int)respParams.getCount();
         List<EcuLcsValueRawType> resultList = new ArrayList<>();

         // Keeps response order; zero children give an empty list, never null.
         for(int i = 0; i < size; ++i) {
            EcuLcsValueRawType entry = getFromResponseParameter(respParams.getItemByIndex(i));
            resultList.add(entry);
         }

         return resultList;
      }

      private static EcuLcsValueRawType getFromResponseParameter(MCDResponseParameter pRespParam) throws MCDException {
         MCDResponseParameters respParams = pRespParam.getParameters();
         Long longValue = respParams.getItemByName("LCS_VALUE").getValue().getUint32();
         Long longNumber = respParams.getItemByName("LCS_NUMBER").getValue().getUint32();
         // intValue keeps only the low 32 bits, so an unsigned 4294967295 becomes -1 and anything
         // above 2147483647 turns negative.
         int value = longValue.intValue();
         int number = longNumber.intValue();
         return new EcuLcsValueRawType(value, number);
      }
   }
}
