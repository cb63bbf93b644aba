/*
 * Converts a TValue to and from text, one uppercase hex string per UnitVal joined by ", ". format
 * reads the byte arrays in list order. parseObject splits the text on ", " and rebuilds UnitVals,
 * each with its index as position and its bytes decoded by getByteArray. insertString filters
 * typed input to hex digits.
 */
package com.torvatec.esys.commons.format;

import com.torvatec.esys.commons.util.ConversionUtils;
import com.torvatec.esys.domain.base.caf.CafUtils;
import com.torvatec.esys.domain.jaxb.caf1.TValue;

import java.math.BigInteger;
import java.text.ParseException;
import java.util.List;

public class TValueFormat extends DefaultFormat {
  private static final String PATTERN = "[a-fA-F0-9]*";

  @Override
  public String getShortDescription() {
    return "TValue";
  }

  @Override
  public String format(Object obj) {
    // Any object that is not a TValue is rejected.
    if (obj instanceof TValue) {
      StringBuffer txt = new StringBuffer();
      List<TValue.UnitVal> list = ((TValue) obj).getUnitVal();
      for (int z = 0; z < list.size(); z++) {
        TValue.UnitVal tuv = list.get(z);
        byte[] b = tuv.getValue();
        txt.append(ConversionUtils.byteArrayToHexString(b).toUpperCase());
        // A separator is added after every element except the last, so two values {0x0A} and
        // {0xBC, 0x01} give "0A, BC01".
        if (z < list.size() - 1) {
          txt.append(", ");
        }
      }
      return txt.toString();
    } else {
      throw new IllegalArgumentException("Can not format value, because it not of type TValue, but \"" + obj.getClass().getName() + "\"!");
    }
  }

  @Override
  public Object parseObject(String value) throws ParseException {
    TValue tval = CafUtils.createTValue();
    // Empty input yields one empty element, so parsing "" produces a TValue with a single UnitVal
    // holding an empty byte array.
    String[] vals = value.split(", ");
    for (int z = 0; z < vals.length; z++) {
      String val = vals[z].trim();
      TValue.UnitVal tuv = CafUtils.createTValueUnitValType();
      // The position is the element's index in the split text, starting at 0.
      tuv.setPosition(new BigInteger("" + z));
      try {
        tuv.setValue(getByteArray(val));
      } catch (RuntimeException e) {
        // Integer.parseInt throws NumberFormatException for non-hex pairs. The error offset passed
        // on is the element index, not a character offset.
        throw new ParseException("Error in parsing String: " + e.getMessage(), z);
      }
      tval.getUnitVal().add(tuv);

    }
    return tval;
  }

  private byte[] getByteArray(String s) {
    // Odd-length input is padded with a leading zero so it splits into whole bytes, e.g. "ABC"
    // becomes "0ABC" and decodes to {0x0A, 0xBC}.
    if (s.length() % 2 != 0) {
      s = "0" + s;
    }
    byte[] bts = new byte[s.length() / 2];
    for (int i = 0; i < bts.length; i++) {
      bts[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
    }
    return bts;
  }

  @Override
  public String insertString(String str) {

    // Returns null when any character is not a hex digit; otherwise the input is returned
    // uppercased.
    if (!str.matches(PATTERN)) {
      return null;
    }

    return str.toUpperCase();
  }

}
