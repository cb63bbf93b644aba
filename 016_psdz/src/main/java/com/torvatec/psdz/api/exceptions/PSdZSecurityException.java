/*
 * Unchecked exception for security errors that stores its data through the non-firing base
 * constructors and then fires the exception event itself, once per instance. Besides the overloads
 * led by an error id, a second group takes no id and stores the literal "unknown" in its place.
 * That group also orders its arguments differently: message id, message, cause, diagnostic
 * address, then parameters.
 */
package com.torvatec.psdz.api.exceptions;

public class PSdZSecurityException extends PSdZRuntimeException {
   public PSdZSecurityException(String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause) {
      // false selects the base overload that does not fire; firing here after it completes keeps
      // the report to one.
      super(false, pErrorId, pMessageId, pMessage, pDA, pCause);
      sEventManager.firePSdZException(this);
   }

   public PSdZSecurityException(String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause, String pParam1) {
      super(false, pErrorId, pMessageId, pMessage, pDA, pCause, pParam1);
      sEventManager.firePSdZException(this);
   }

   public PSdZSecurityException(String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause, String pParam1, String pParam2) {
      super(false, pErrorId, pMessageId, pMessage, pDA, pCause, pParam1, pParam2);
      sEventManager.firePSdZException(this);
   }

   public PSdZSecurityException(String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause, String pParam1, String pParam2, String pParam3) {
      super(false, pErrorId, pMessageId, pMessage, pDA, pCause, pParam1, pParam2, pParam3);
      sEventManager.firePSdZException(this);
   }

   public PSdZSecurityException(String pErrorId, int pMessageId, String pMessage, int pDA, Throwable pCause, String pParam1, String pParam2, String pParam3, String pParam4) {
      super(false, pErrorId, pMessageId, pMessage, pDA, pCause, pParam1, pParam2, pParam3, pParam4);
      sEventManager.firePSdZException(this);
   }

   public PSdZSecurityException(String pErrorId, int pMessageId, String pMessage, int pDA) {
      // Calls the flag base constructor directly rather than delegating to this(...), so it needs
      // its own firing call; the stored cause is null.
      super(false, pErrorId, pMessageId, pMessage, pDA);
      sEventManager.firePSdZException(this);
   }

   public PSdZSecurityException(int pMessageId, String pMessage, int pDA) {
      // No error id is supplied, so getErrorId returns "unknown" for exceptions built this way.
      super(false, "unknown", pMessageId, pMessage, pDA);
      sEventManager.firePSdZException(this);
   }

   /**
    * The cause comes before the diagnostic address here, unlike the error-id overloads, where the
    * address precedes the cause; swapped arguments of the same type are not caught.
    */
   public PSdZSecurityException(int pMessageId, String pMessage, Throwable pCause, int pDA, String pParam1) {
      super(false, "unknown", pMessageId, pMessage, pDA, pCause, pParam1);
      sEventManager.firePSdZException(this);
   }

   public PSdZSecurityException(int pMessageId, String pMessage, Throwable pCause, int pDA, String pParam1, String pParam2) {
      super(false, "unknown", pMessageId, pMessage, pDA, pCause, pParam1, pParam2);
      sEventManager.firePSdZException(this);
   }

   public PSdZSecurityException(int pMessageId, String pMessage, Throwable pCause, int pDA, String pParam1, String pParam2, String pParam3) {
      super(false, "unknown", pMessageId, pMessage, pDA, pCause, pParam1, pParam2, pParam3);
      sEventManager.firePSdZException(this);
   }
}
