package com.torvatec.psdz.util.progutil;

import com.torvatec.psdz.api.data.versions.IStufeVersion;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

/**
 * This class contains functions to manipulate IStufes and byte arrays IStufe shall have the format
 * xxxx-yy-zz-nnn with xxxx series identifier yy month zz year and nnn internal counter
 */
public class IStufeHelper {

  /**
   * "xxxx-yy-zz-nnn" is 4+1+2+1+2+1+3 = 14 characters.
   */
  public static final int ISTUFE_LENGTH = 14;

  /**
   * Checks whether the given IStufe has a valid format
   *
   * @param pIStufe I stufe as string
   * @return true or false
   */
  public static boolean isValidIStufe(String pIStufe) {
    /**
     * First check length
     */
    if (pIStufe.length() != ISTUFE_LENGTH) {
      return false;
    }

    // The length was checked first, so charAt(0..13) below cannot go out of range. Every position
    // is checked, and one failure makes the result false. Month and year are only checked for
    // digits, not for range. A null argument throws NullPointerException.
    boolean noError = true;
    int i;
    /**
     * check series
     */
    for (i = 0; i <= 3; i++) {
      // isLetterOrDigit accepts any Unicode letter or digit, not only ASCII.
      if (!Character.isLetterOrDigit(pIStufe.charAt(i))) {
        noError = false;
      }
    }
    /**
     * check first '-'
     */
    if (pIStufe.charAt(4) != '-') {
      noError = false;
    }
    /**
     * check month
     */
    if (!Character.isDigit(pIStufe.charAt(5))) {
      noError = false;
    }
    if (!Character.isDigit(pIStufe.charAt(6))) {
      noError = false;
    }
    /**
     * check second '-'
     */
    if (pIStufe.charAt(7) != '-') {
      noError = false;
    }
    /**
     * check year
     */
    if (!Character.isDigit(pIStufe.charAt(8))) {
      noError = false;
    }
    if (!Character.isDigit(pIStufe.charAt(9))) {
      noError = false;
    }
    /**
     * check third '-'
     */
    if (pIStufe.charAt(10) != '-') {
      noError = false;
    }
    /**
     * check internal counter
     */
    for (i = 11; i <= 13; i++) {
      if (!Character.isDigit(pIStufe.charAt(i))) {
        noError = false;
      }
    }
    return noError;
  }

  /**
   * Transform IStufe of the form xxxx-yy-zz-nnn to a byte array of length 8 of the form xxxx yy zz
   * nn
   *
   * @param pIStufe I stufe as string
   * @return IStufe as bytes
   */
  public static byte[] transformIStufe(String pIStufe) {
    int j = 0;
    String elem_i_s;
    int elem_i;
    byte[] byteIStufe;

    // Validation guarantees exactly three '-' at positions 4, 7 and 10, so reducedIStufe below has
    // 11 characters.
    if (!isValidIStufe(pIStufe)) {
      throw new PSdZArgumentException("2_2", 1000, "I-Stufe has invalid format", -1);
    }

    // Layout: bytes 0-3 hold the series characters, 4 the month, 5 the year, and 6-7 the counter
    // in big-endian order.
    byteIStufe = new byte[8];
    /**
     * delete '-' to get xxxxyyzznnn
     */
    String reducedIStufe = deleteChar(pIStufe, '-');
    int i = 0;
    /*
     * get series
     */
    while (i < 4) {
      // The cast keeps only the low 8 bits of each character.
      byteIStufe[j] = (byte) reducedIStufe.charAt(i);
      j++;
      i++;
    }
    /**
     * get month
     */
    elem_i_s = reducedIStufe.substring(i, i + 2);
    // Two decimal digits give 0..99, which fits a signed byte.
    elem_i = Byte.parseByte(elem_i_s);
    byteIStufe[j] = (byte) elem_i;
    i += 2;
    j++;

    /**
     * get year
     */
    elem_i_s = reducedIStufe.substring(i, i + 2);
    elem_i = Byte.parseByte(elem_i_s);
    byteIStufe[j] = (byte) elem_i;
    i += 2;
    j++;

    /**
     * get internal counter (3 digits, stored in 2 bytes)
     */
    elem_i_s = reducedIStufe.substring(i, i + 3);
    elem_i = Integer.parseInt(elem_i_s);
    byte[] c;
    // The counter 000..999 needs two bytes, e.g. 500 becomes {0x01, 0xF4}.
    c = DataConversionHelper.intToByteField(elem_i, 2);
    byteIStufe[j] = c[0];
    j++;
    byteIStufe[j] = c[1];

    return byteIStufe;
  }

  /**
   * Function to get an IStufe as string from an 24 byte array.
   *
   * @param pIStufe byte[24]
   * @param pVersion IStufe version to get
   * @return String A separator will be inserted e.g. "0000-00-00-000"
   */
  public static String getIStufeAsString(byte[] pIStufe, IStufeVersion pVersion) {
    byte[] b3 = {0, 0};
    final int ERROR_LENGTH = 24;
    final char SEPARATOR = '-';
    int counter = 0;

    // The buffer holds three 8-byte blocks: current at 0, last at 8, shipment at 16.
    if (pIStufe.length != ERROR_LENGTH) {
      throw new IllegalArgumentException(
          "byte array length is not " + ERROR_LENGTH + " but " + pIStufe.length);
    }
    if (pVersion == IStufeVersion.ISTUFE_UNKNOWN) {
      throw new IllegalArgumentException("Unknown IStufe version.");
    }

    StringBuffer mIStufe;

    mIStufe = new StringBuffer();

    /**
     * Offset to the requested I stufe; each I stufe is 8 Bytes long (current at 0, last at 8,
     * shipment at 16)
     */
    int j = 0;

    // Any version other than LAST or SHIPMENT keeps offset 0.
    if (pVersion == IStufeVersion.ISTUFE_LAST) {
      j = 8;
    }
    if (pVersion == IStufeVersion.ISTUFE_SHIPMENT) {
      j = 16;
    }

    /**
     * get series
     */
    for (counter = 0; counter < 4; counter++) {
      mIStufe.append((char) pIStufe[counter + j]);
    }
    mIStufe.append(SEPARATOR);

    /**
     * get month
     */
    j = j + 4;
    // Single-digit values get a leading zero, e.g. 3 becomes "03".
    if (pIStufe[j] < 10) {
      mIStufe.append('0');
      mIStufe.append(pIStufe[j]);
    } else {
      mIStufe.append(pIStufe[j]);
    }
    mIStufe.append(SEPARATOR);

    j = j + 1;

    /**
     * get year
     */
    if (pIStufe[j] < 10) {
      mIStufe.append('0');
      mIStufe.append(pIStufe[j]);
    } else {
      mIStufe.append(pIStufe[j]);
    }

    j = j + 1;

    /**
     * get 2 Byte internal counter
     */
    byte b1 = pIStufe[j];
    byte b2 = pIStufe[j + 1];

    b3[0] = b1;
    b3[1] = b2;
    // The counter is read unsigned, 0..65535. It is zero-padded to at least three digits, so 42
    // gives "...-042".
    counter = DataConversionHelper.byteFieldToInt(b3);

    mIStufe.append(SEPARATOR);
    mIStufe.append(String.format("%03d", counter));

    return mIStufe.toString();
  }

  /**
   * Delete character
   *
   * @param pSource IStufe as String
   * @param c a character
   * @return IStufe as String without c
   */
  private static String deleteChar(String pSource, char c) {
    StringBuffer help = new StringBuffer();

    int length = pSource.length();
    for (int i = 0; i < length; i++) {
      if (pSource.charAt(i) != c) {
        help.append(pSource.charAt(i));
      }
    }

    return help.toString();
  }

  /**
   * Function to create a new I stufe by replacing one block of the old one
   *
   * @param pOldIStufe byte
   * @param pVersion IStufe type to update
   * @param pBlockOfIStufe IStufe of series infix-month-year-counter to write
   * @return byte
   */
  public static byte[] createNewIStufe(byte[] pOldIStufe, IStufeVersion pVersion,
      byte[] pBlockOfIStufe) {

    byte[] newIStufe;

    // The result is a new array. pOldIStufe must have 24 bytes and pBlockOfIStufe at least 8, and
    // neither is modified.
    newIStufe = new byte[24];

    if (pVersion == IStufeVersion.ISTUFE_CURRENT) {
      System.arraycopy(pBlockOfIStufe, 0, newIStufe, 0, 8);
      System.arraycopy(pOldIStufe, 8, newIStufe, 8, 16);
    } else if (pVersion == IStufeVersion.ISTUFE_LAST) {
      System.arraycopy(pOldIStufe, 0, newIStufe, 0, 8);
      System.arraycopy(pBlockOfIStufe, 0, newIStufe, 8, 8);
      System.arraycopy(pOldIStufe, 16, newIStufe, 16, 8);
    } else if (pVersion == IStufeVersion.ISTUFE_SHIPMENT) {
      System.arraycopy(pOldIStufe, 0, newIStufe, 0, 16);
      System.arraycopy(pBlockOfIStufe, 0, newIStufe, 16, 8);
    } else {
      throw new IllegalArgumentException("Unknown IStufe version.");
    }

    return newIStufe;
  }

  /**
   * Function to create a new I stufe with value IStufeShipment in all three blocks
   *
   * @param pIStufeShip byte[8]
   * @return byte[24]
   */
  public static byte[] createNewIStufeShipment(byte[] pIStufeShip) {
    byte[] newIStufe;

    newIStufe = new byte[24];

    // The same 8-byte block is copied into the current, last and shipment positions.
    System.arraycopy(pIStufeShip, 0, newIStufe, 0, 8);
    System.arraycopy(pIStufeShip, 0, newIStufe, 8, 8);
    System.arraycopy(pIStufeShip, 0, newIStufe, 16, 8);
    return newIStufe;
  }

  /**
   * Function to create an I stufe triple from the given I stufes
   *
   * @param pIStufeShipment I stufe shipment as string
   * @param pIStufeLast I stufe last as string
   * @param pIStufeCurrent I stufe current as string
   * @return byte
   */
  public static byte[] createNewIStufenTriple(String pIStufeShipment, String pIStufeLast,
      String pIStufeCurrent) {
    byte[] shipBytes;
    byte[] lastBytes;
    byte[] currentBytes;

    // All three strings are validated before anything is built; an invalid one throws
    // PSdZArgumentException.
    shipBytes = transformIStufe(pIStufeShipment);
    lastBytes = transformIStufe(pIStufeLast);
    currentBytes = transformIStufe(pIStufeCurrent);

    byte[] newIStufe;

    newIStufe = new byte[24];

    // The layout is current, last, shipment, the reverse of the parameter order.
    System.arraycopy(currentBytes, 0, newIStufe, 0, 8);
    System.arraycopy(lastBytes, 0, newIStufe, 8, 8);
    System.arraycopy(shipBytes, 0, newIStufe, 16, 8);

    return newIStufe;
  }
}
