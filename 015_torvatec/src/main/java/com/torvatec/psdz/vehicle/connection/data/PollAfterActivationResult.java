/*
 * Holds the error id, session and sub-session an ECU reports when polled after an activation, and
 * parses them from a diagnostic response. The parser from asPollAfterActivationResult takes the
 * first child of the given parameter, reads three named values from that child's own parameters,
 * and builds the value object. toString wraps each value in square brackets.
 */
package com.torvatec.psdz.vehicle.connection.data;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ResponseParameterParser;

public class PollAfterActivationResult {
   final int mErrorId;
   final String mSession;
   final String mSubSession;

   public PollAfterActivationResult(int pErrorId, String pSession, String pSubSession) {
      this.mErrorId = pErrorId;
      this.mSession = pSession;
      this.mSubSession = pSubSession;
   }

   public int getErrorId() {
      return this.mErrorId;
   }

   public String getSession() {
      return this.mSession;
   }

   public String getSubSession() {
      return this.mSubSession;
   }

   @Override
   public String toString() {
      return "ErrorId: [" + this.mErrorId + "] Session: [" + this.mSession + "] SubSession: [" + this.mSubSession + "]";
   }

   public static ResponseParameterParser<PollAfterActivationResult> asPollAfterActivationResult() {
      return new PollAfterActivationResult.PollAfterActivationResultParser();
   }

   private static class PollAfterActivationResultParser implements ResponseParameterParser<PollAfterActivationResult> {
      public PollAfterActivationResultParser() {
      }

      @Override
      public PollAfterActivationResult parseResponseParameter(MCDResponseParameter pRespParamInput) throws MCDException {
         MCDResponseParameters respParamsEops = pRespParamInput.getParameters();
         int size = (int)respParamsEops.getCount();
         // A response with no children gives null rather than an exception, so callers must check
         // for null. Children after the first are never read.
         if (size > 0) {
            MCDResponseParameter respParamsEop = respParamsEops.getItemByIndex(0L);
            MCDResponseParameters respParams = respParamsEop.getParameters();
            // The cast keeps the low 32 bits of the unsigned value, so a reported 4294967295
            // arrives as -1.
            int errorId = (int)respParams.getItemByName("POLL_AFTER_ACTIVATION_ERROR_ID").getValue().getUint32();
            // Session and sub-session come back as the strings the response holds, with no
            // trimming or case change.
            String session = respParams.getItemByName("POLL_AFTER_ACTIVATION_SESSION").getValue().getUnicode2string();
            String subSession = respParams.getItemByName("POLL_AFTER_ACTIVATION_SUBSESSION").getValue().getUnicode2string();
            return new PollAfterActivationResult(errorId, session, subSession);
         } else {
            return null;
         }
      }
   }
}
