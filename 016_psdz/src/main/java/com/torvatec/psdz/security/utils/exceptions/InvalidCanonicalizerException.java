/*
 * Unchecked exception carrying a message id as its message; the constructor with a message id and
 * an Exception alone also records that exception as the cause for stack traces.
 */
package com.torvatec.psdz.security.utils.exceptions;

public class InvalidCanonicalizerException extends RuntimeException {
   public InvalidCanonicalizerException() {
   }

   public InvalidCanonicalizerException(String msgId) {
      super(msgId);
   }

   public InvalidCanonicalizerException(String msgId, Object[] exArgs) {
      super(msgId);
   }

   public InvalidCanonicalizerException(String msgId, Exception originalException) {
      super(msgId, originalException);
   }

   public InvalidCanonicalizerException(String msgId, Object[] exArgs, Exception originalException) {
      super(msgId);
   }
}
