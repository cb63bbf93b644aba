package com.torvatec.psdz.coding.coding1.data;

import com.torvatec.psdz.common.base.ByteUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FunctionConverter {
   /**
    * Produces one int per byte through ByteUtil.byteToUnsignedByte, with the same length and
    * order; counter always equals index. An empty array gives an empty result.
    */
   private static int[] convertBytesToInt(byte[] toConvert) {
      int[] unsignedBytes = new int[toConvert.length];
      int counter = 0;
      byte[] bytes = toConvert;
      int length = toConvert.length;

      for(int index = 0; index < length; ++index) {
         byte oneByte = bytes[index];
         unsignedBytes[counter] = ByteUtil.byteToUnsignedByte(oneByte);
         ++counter;
      }

      return unsignedBytes;
   }

   private static Map<String, int[]> convertBytesToInts(Map<String, byte[]> toConvert) {
      // Returns a new map with the same keys, converting each byte array separately.
      Map<String, int[]> result = new HashMap();
      Iterator iterator = toConvert.entrySet().iterator();

      while(iterator.hasNext()) {
         java.util.Map.Entry<String, byte[]> oneValue = (java.util.Map.Entry)iterator.next();
         int[] unsignedBytes = convertBytesToInt(oneValue.getValue());
         result.put(oneValue.getKey(), unsignedBytes);
      }

      return result;
   }

   public static FunctionExternal convertInternalToExternal(FunctionInternal pInternal) {
      FunctionExternal external = new FunctionExternal();
      // Condition parameters and interpretations keep their order. This matters because
      // getInterpretation returns the first interpretation.
      Iterator iterator = pInternal.getConditionParameters().iterator();

      ConditionParameterExternal conditionParameterExternal;
      while(iterator.hasNext()) {
         ConditionParameterInternal conditionParameterInternal = (ConditionParameterInternal)iterator.next();
         conditionParameterExternal = ConditionParameterConverter.convertInternalToExternal(conditionParameterInternal);
         external.addConditionParameter(conditionParameterExternal);
      }

      iterator = pInternal.getInterpretations().iterator();

      while(iterator.hasNext()) {
         InterpretationInternal interpretationInternal = (InterpretationInternal)iterator.next();
         InterpretationExternal interpretationExternal = InterpretationConverter.convertInternalToExternal(interpretationInternal);
         external.addInterpretation(interpretationExternal);
      }

      external.setBitMask(pInternal.getBitMask());
      external.setComment(pInternal.getComment());
      // getDefaultValue and getDefaults must be non-null, since their contents are read during
      // conversion.
      int[] unsignedBytes = convertBytesToInt(pInternal.getDefaultValue());
      external.setDefaultValue(unsignedBytes);
      external.setDefaults(convertBytesToInts(pInternal.getDefaults()));
      external.setEnd(pInternal.getEnd());
      external.setCalcValue(pInternal.getCalcValue());
      external.setName(pInternal.getName());
      external.setSize(pInternal.getSize());
      external.setStart(pInternal.getStart());
      external.setmMemoryLayout(pInternal.getMemoryLayout());
      external.setBlockAdress(pInternal.getBlockAdress());
      external.setIsOBDRelevant(pInternal.isIsOBDRelevant());
      return external;
   }
}
