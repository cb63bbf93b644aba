/*
 * Unchecked exception for argument errors, carrying the same error id, message id, diagnostic
 * address and optional parameters as its base. Each constructor uses a non-firing base constructor
 * and then reports itself to the shared event manager, so listeners are notified once per
 * instance.
 */
package com.torvatec.psdz.api.exceptions;

public class PSdZArgumentException extends PSdZRuntimeException {
   public PSdZArgumentException(String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause) {
      // Passing false selects the base overload that skips firing; without it the base and this
      // constructor would both fire, reporting the exception twice. A null first parameter leaves
      // mParam1 null, as if none were given.
      super(false, pErrorId, pMessageId, pMessage, pDA, pCause, (String)null);
      sEventManager.firePSdZException(this);
   }

   public PSdZArgumentException(String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause, String pParam1) {
      super(false, pErrorId, pMessageId, pMessage, pDA, pCause, pParam1);
      sEventManager.firePSdZException(this);
   }

   public PSdZArgumentException(String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause, String pParam1, String pParam2) {
      super(false, pErrorId, pMessageId, pMessage, pDA, pCause, pParam1, pParam2);
      sEventManager.firePSdZException(this);
   }

   public PSdZArgumentException(String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause, String pParam1, String pParam2, String pParam3) {
      super(false, pErrorId, pMessageId, pMessage, pDA, pCause, pParam1, pParam2, pParam3);
      sEventManager.firePSdZException(this);
   }

   public PSdZArgumentException(String pErrorId, int pMessageId, String pMessage, int pDA) {
      // Delegates with a null cause; the five-argument constructor does the single firing.
      this(pErrorId, pMessageId, pMessage, pDA, (Throwable)null);
   }
}
