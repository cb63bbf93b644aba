/*
 * Unchecked exception for communication errors, built through the non-firing base constructors.
 * Each constructor that calls the base fires the exception event itself, so every instance is
 * reported exactly once after its fields are stored.
 */
package com.torvatec.psdz.api.exceptions;

public class PSdZCommunicationException extends PSdZRuntimeException {
   public PSdZCommunicationException(String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause) {
      // The leading false picks the base overload that only stores fields; firing there as well
      // would report this exception twice.
      super(false, pErrorId, pMessageId, pMessage, pDA, pCause);
      sEventManager.firePSdZException(this);
   }

   public PSdZCommunicationException(String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause, String pParam1) {
      super(false, pErrorId, pMessageId, pMessage, pDA, pCause, pParam1);
      sEventManager.firePSdZException(this);
   }

   public PSdZCommunicationException(String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause, String pParam1, String pParam2) {
      super(false, pErrorId, pMessageId, pMessage, pDA, pCause, pParam1, pParam2);
      sEventManager.firePSdZException(this);
   }

   public PSdZCommunicationException(String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause, String pParam1, String pParam2, String pParam3) {
      super(false, pErrorId, pMessageId, pMessage, pDA, pCause, pParam1, pParam2, pParam3);
      sEventManager.firePSdZException(this);
   }

   public PSdZCommunicationException(String pErrorId, int pMessageId, String pMessage, int pDA) {
      // Delegates with a null cause, so the event is fired only by the five-argument constructor.
      this(pErrorId, pMessageId, pMessage, pDA, (Throwable)null);
   }
}
