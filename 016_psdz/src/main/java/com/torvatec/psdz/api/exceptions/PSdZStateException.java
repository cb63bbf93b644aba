/*
 * Unchecked exception for invalid-state errors. Each base-calling constructor stores its fields
 * through the non-firing base overload and then fires the exception event itself. The overload
 * without a cause delegates, so each instance is still reported once.
 */
package com.torvatec.psdz.api.exceptions;

public class PSdZStateException extends PSdZRuntimeException {
   public PSdZStateException(String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause) {
      // The false flag prevents the base from firing too, which would report this exception twice.
      super(false, pErrorId, pMessageId, pMessage, pDA, pCause);
      sEventManager.firePSdZException(this);
   }

   public PSdZStateException(String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause, String pParam1) {
      super(false, pErrorId, pMessageId, pMessage, pDA, pCause, pParam1);
      sEventManager.firePSdZException(this);
   }

   public PSdZStateException(String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause, String pParam1, String pParam2) {
      super(false, pErrorId, pMessageId, pMessage, pDA, pCause, pParam1, pParam2);
      sEventManager.firePSdZException(this);
   }

   public PSdZStateException(String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause, String pParam1, String pParam2, String pParam3) {
      super(false, pErrorId, pMessageId, pMessage, pDA, pCause, pParam1, pParam2, pParam3);
      sEventManager.firePSdZException(this);
   }

   public PSdZStateException(String pErrorId, int pMessageId, String pMessage, int pDA) {
      // Delegates with a null cause, so the single firing happens in the five-argument
      // constructor.
      this(pErrorId, pMessageId, pMessage, pDA, (Throwable)null);
   }
}
