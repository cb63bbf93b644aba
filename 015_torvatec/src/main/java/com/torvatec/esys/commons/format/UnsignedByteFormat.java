/*
 * Formats and parses a Short as decimal text limited above by 255. A null is formatted as "" only
 * when the constructor flag allows it. insertString lets only digits through.
 */
package com.torvatec.esys.commons.format;

import java.text.ParseException;

public class UnsignedByteFormat extends DefaultFormat {
  public UnsignedByteFormat(boolean nullAllowed) {
    // The value 3 is passed to DefaultFormat before the null flag is applied.
    super(3);
    this.setNullAllowed(nullAllowed);
  }

  @Override
  public String getShortDescription() {
    return "Unsigned Byte: 0-255";
  }

  /**
   * {@inheritDoc}
   * may format a Short to string
   * @param obj Short object
   * @return string
   */
  @Override
  public String format(Object obj) {
    // With nulls allowed a null becomes "", otherwise it is an IllegalArgumentException.
    if (obj == null) {
      if (this.isNullAllowed()) {
        return "";
      } else {
        throw new IllegalArgumentException("Object is null.");
      }
    } else if (obj instanceof Short) {
      return ((Short) obj).toString();
    } else {
      throw new IllegalArgumentException("Can not format value, because it not of type Short, but \"" + obj.getClass().getName() + "\"!");
    }
  }

/**
 * {@inheritDoc}
 * may parse a string a Short object
 */
  @Override
  public Object parseObject(String value) throws ParseException {
    try {
      // Text outside the Short range, e.g. "40000", or non-numeric text throws
      // NumberFormatException here, which becomes a ParseException.
      Short result = Short.valueOf(value);
      short s = result;
      // A parsed value such as 300 fits a Short but exceeds 255, so it is rejected here. This
      // ParseException is not caught by the NumberFormatException handler.
      if (s > 255) {
        throw new ParseException("Can not parse value \"" + value + "\" to a Short (0-255)!", 0);
      } else {
        return result;
      }
    } catch (NumberFormatException ex) {
      throw new ParseException("Can not parse value \"" + value + "\" to a Short! [Reason: " + ex.getMessage() + "]", 0);
    }
  }

/**
 * may insert a string
 */
  @Override
  public String insertString(String str) {
    // The empty string matches, so an empty edit is passed through as "".
    if (!str.matches("[0-9]*")) {
      return null;
    }
    return str;
  }

}
