/*
 * Holds the three numbers an ECU reports after an RSU activation step and parses them from a
 * diagnostic response. The parser from asActivateRsuEcuResult takes the first child of the given
 * parameter and reads three named unsigned 32-bit values from that child's own parameters. It
 * builds an immutable value object from them, and equals compares all three numbers.
 */
package com.torvatec.psdz.vehicle.connection.data;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ResponseParameterParser;

public class ActivateRsuEcuResult {
   final int mEcuSubTaskId;
   final int mEcuErrorId;
   final int mEcuReturnCode;

   public ActivateRsuEcuResult(int pEcuSubTaskId, int pEcuErrorId, int pEcuReturnCode) {
      this.mEcuSubTaskId = pEcuSubTaskId;
      this.mEcuErrorId = pEcuErrorId;
      this.mEcuReturnCode = pEcuReturnCode;
   }

   public int getEcuSubTaskId() {
      return this.mEcuSubTaskId;
   }

   public int getEcuErrorId() {
      return this.mEcuErrorId;
   }

   public int getEcuReturnCode() {
      return this.mEcuReturnCode;
   }

   @Override
   public String toString() {
      return "SubtaskId: " + this.mEcuSubTaskId + " ErrorId: " + this.mEcuErrorId + " ReturnCode: " + this.mEcuReturnCode;
   }

   @Override
   public int hashCode() {
      int prime = 31;
      int result = 1;
      result = 31 * result + (this.mEcuErrorId ^ this.mEcuErrorId >>> 32);
      result = 31 * result + (this.mEcuReturnCode ^ this.mEcuReturnCode >>> 32);
      result = 31 * result + (this.mEcuSubTaskId ^ this.mEcuSubTaskId >>> 32);
      return result;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (obj == null) {
         return false;
      } else if (this.getClass() != obj.getClass()) {
         return false;
      } else {
         ActivateRsuEcuResult other = (ActivateRsuEcuResult)obj;
         if (this.mEcuErrorId != other.mEcuErrorId) {
            return false;
         } else if (this.mEcuReturnCode != other.mEcuReturnCode) {
            return false;
         } else {
            return this.mEcuSubTaskId == other.mEcuSubTaskId;
         }
      }
   }

   /**
    * Returns a new parser on each call. The parser keeps no state, so one instance could also be
    * reused.
    */
   public static ResponseParameterParser<ActivateRsuEcuResult> asActivateRsuEcuResult() {
      return new ActivateRsuEcuResult.ActivateRsuEcuResultParser();
   }

   private static class ActivateRsuEcuResultParser implements ResponseParameterParser<ActivateRsuEcuResult> {
      public ActivateRsuEcuResultParser() {
      }

      @Override
      public ActivateRsuEcuResult parseResponseParameter(MCDResponseParameter pRespParamInput) throws MCDException {
         MCDResponseParameters respParamsEops = pRespParamInput.getParameters();
         int size = (int)respParamsEops.getCount();
         // A response with no children yields null rather than an exception, so callers must check
         // for null. Children after the first are never read.
         if (size > 0) {
            MCDResponseParameter respParamsEop = respParamsEops.getItemByIndex(0L);
            MCDResponseParameters respParams = respParamsEop.getParameters();
            // The cast keeps only the low 32 bits of the unsigned value, so a reported 4294967295
            // becomes -1 and anything above 2147483647 turns negative; the next two lines behave
            // the same way.
            int subTaskId = (int)respParams.getItemByName("ACTIVATE_RSU_ECU_SUBTASK_ID").getValue().getUint32();
            int errorId = (int)respParams.getItemByName("ACTIVATE_RSU_ECU_ERROR_ID").getValue().getUint32();
            int returnCode = (int)respParams.getItemByName("ACTIVATE_RSU_ECU_RETURN_CODE").getValue().getUint32();
            return new ActivateRsuEcuResult(subTaskId, errorId, returnCode);
         } else {
            return null;
         }
      }
   }
}
