package com.torvatec.esys.commons.format;

import java.math.BigInteger;
import java.text.ParseException;

/**
 * Format to convert a BigInteger object to String and back.
 *
 */
public class BigIntegerFormat extends DefaultFormat {
  /**
   * Whole-string digit match: the empty string passes, but a minus sign does not, although
   * parseObject accepts negatives.
   */
  private static final String PATTERN = "[0-9]*";

  /**
   * it returns the short description of the format. Example: "BigInteger".
   *
   * @return the description of the format
   */
  @Override
  public String getShortDescription() {
    return "BigInteger";
  }

  @Override
  public String format(Object obj) {

    if (obj instanceof BigInteger) {
      return ((BigInteger) obj).toString();
    }

    // A null obj also ends up here and throws NullPointerException from getClass().
    throw new IllegalArgumentException("Can not format value, because it not of type BigInteger, but \""
                    + obj.getClass().getName() + "\"!");
  }

  @Override
  public Object parseObject(String value) throws ParseException {

    try {
      // A null value throws NullPointerException, which is not converted into a ParseException.
      return new BigInteger(value);
    } catch (NumberFormatException ex) {
      throw new ParseException("Can not parse value \"" + value + "\" to a BigInteger! [Reason: " + ex.getMessage() + "]", 0);
    }
  }

  @Override
  public String insertString(String str) {
    if (!str.matches(PATTERN)) {
      return null;
    } else
      return str;
  }
}
