package com.torvatec.b2v.logging;

/**
 * Static helper used to support consistent message numbering in methods.
 * The MessageNo is to be used in logging methods (X.log) as additional parameter.
 * Typical use:
 * <pre>
 * private final static MessageNo pauseNo = new MessageNo("VS", 101, "Pause");
 * </pre>
 */
public class MessageNo {

  /**
   * Creates a MessageNo from the passed prefix, message number and description.
   */
  public MessageNo(String pSubSystemPrefix, int pMsgNo, String pDescription) {
    StringBuffer buffer = new StringBuffer();
    
    buffer.append("(");
    if (null != pSubSystemPrefix) {
      buffer.append(pSubSystemPrefix).append("-");
    }
    // Pads the number to three digits. For example, ("VS", 7, "Pause") gives "(VS-007) Pause: "
    // and 42 gives "042". A null prefix gives "(007)".
    if (pMsgNo < 10) {
      buffer.append("00");
    }
    else if (pMsgNo < 100) {
      buffer.append("0");
    }
    buffer.append(pMsgNo);
    buffer.append(")");
    if (null != pDescription) {
      buffer.append(" ").append(pDescription);
    }
    // The trailing ": " lets Logger prepend this text directly to the message.
    buffer.append(": ");
    value = buffer.toString();
  }

  /**
   * Returns the full message number being String representation of this object.
   */
  public String toString() {
    return value;
  }

  /**
   * The full message no.
   */
  private String value;

}
