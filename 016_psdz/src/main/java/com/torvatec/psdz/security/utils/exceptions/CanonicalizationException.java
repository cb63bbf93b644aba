/*
 * Unchecked exception whose message is the supplied message id; the variant taking only a message
 * id and an Exception also keeps that exception as its cause.
 */
package com.torvatec.psdz.security.utils.exceptions;

public class CanonicalizationException extends RuntimeException {
   public CanonicalizationException() {
   }

   public CanonicalizationException(String msgId) {
      super(msgId);
   }

   public CanonicalizationException(String msgId, Object[] exArgs) {
      super(msgId);
   }

   public CanonicalizationException(String msgId, Exception originalException) {
      super(msgId, originalException);
   }

   public CanonicalizationException(String msgId, Object[] exArgs, Exception originalException) {
      super(msgId);
   }
}
