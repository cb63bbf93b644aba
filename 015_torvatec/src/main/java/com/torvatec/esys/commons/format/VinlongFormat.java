/*
 * Validates 17-character VINs through RegexFormat patterns and allows null. parseObject returns
 * the input string unchanged without checking the pattern. format returns whatever
 * RegexFormat.format produces, in either branch.
 */
package com.torvatec.esys.commons.format;

import java.text.ParseException;

public class VinlongFormat extends RegexFormat {
  public VinlongFormat() {
    super("[A-Za-z0-9]{17}", "[1234567890abcdefghjklmnprstuwxyzABCDEFGHJKLMNPRSTUVWXYZ]", 1, 17, "[1234567890ABCDEFGHJKLMNPRSTUVWXYZ]");
    this.setNullAllowed(true);
  }

  @Override
  public final Object parseObject(String value) throws ParseException {
    return value;
  }

  @Override
  public final String format(Object obj) {
    String vin = super.format(obj);
    if ("" == vin) {
      return vin;
    }
    return vin;
  }

}
