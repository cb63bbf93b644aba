package com.torvatec.esys.commons.format;

import java.text.ParseException;

public class BooleanFormat extends DefaultFormat {

  public BooleanFormat(boolean nullAllowed) {
    super(nullAllowed);
  }

  @Override
  public String format(Object obj) {

    // 1. if object is a boolean - convert it directly to string
    if (obj instanceof Boolean) {
      return obj.toString();
    }

    // 2. if null is allowed and object is null - return an empty string
    if (isNullAllowed() && obj == null) {
      return "";
    }

    // 3. throw an exception
    throw new IllegalArgumentException("Boolean expected! " + obj);
  }

  @Override
  public Object parseObject(String source) throws ParseException {

    // 1. if source has value "true"
    if ("true".equals(source)) { //$NON-NLS-1$
      return Boolean.TRUE;
    }

    // 2. if source has value "false"
    if ("false".equals(source)) { //$NON-NLS-1$
      return Boolean.FALSE;
    }

    // 3. source is an empty string and nulls are allowed
    if (isNullAllowed() && "".equals(source)) { //$NON-NLS-1$
      return null;
    }

    // 4. finally an exception is thrown
    throw new ParseException("Can not parse \"" + source + "\" to boolean.", 0);
  }

  @Override
  public boolean isValid(String value) {
    // The empty string is valid only when nulls are allowed.
    return ("true".equals(value)) || ("false".equals(value))
        || (isNullAllowed() && "".equals(value)); //$NON-NLS-1$
  }

  @Override
  public String insertString(String str) {

    // A character filter, not a word check: any run of these letters passes, e.g. "tsar". The
    // result is lower-cased, so "TRUE" becomes "true".
    if (!str.matches("[falsetruTRUFALSE]*")) { //$NON-NLS-1$
      return null;
    } else {
      return str.toLowerCase();
    }
  }

  @Override
  public String getShortDescription() {
    return "Boolean";
  }
}
