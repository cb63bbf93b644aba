package com.torvatec.psdz.util.progutil;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Static helpers that convert between numbers, big-endian byte arrays and hex strings, plus plain
 * holder classes for ECU and communication parameter data.
 */
public class DataConversionHelper {

  /**
   * Calculates how many bytes are needed to display the given long value.
   * 
   * @param pNumber Number whose byte usage shall be computed
   * @return Number of bytes required to display the given long value (max. 8).
   */
  public static int getByteCount(long pNumber) {
    // These are signed comparisons, so zero and every negative value fall through to 1. Example:
    // 0x100 exceeds 0xFF, so it needs 2 bytes.
    if (pNumber > 0x00ffffffffffffffL) {
      // 8 byte
      return 8;
    }
    if (pNumber > 0x0000ffffffffffffL) {
      // 7 byte
      return 7;
    }
    if (pNumber > 0x000000ffffffffffL) {
      // 6 byte
      return 6;
    }
    if (pNumber > 0x00000000ffffffffL) {
      // 5 byte
      return 5;
    }
    if (pNumber > 0x0000000000ffffffL) {
      // 4 byte
      return 4;
    }
    if (pNumber > 0x000000000000ffffL) {
      // 3 byte
      return 3;
    }
    if (pNumber > 0x00000000000000ffL) {
      // 2 byte
      return 2;
    }
    return 1;
  }

  /**
   * Converts a number into several bytes (big endian).
   *
   * @param pNumber the number to be converted into a byte array
   * @param pByteCount the length of the byte array, clamped to [0,4]
   * @return converted byte array
   */
  public static byte[] intToByteField(int pNumber, int pByteCount) {
    final int MAX_LEN = 4;
    int byteCount = pByteCount;
    if (byteCount < 0) {
      byteCount = 0;
    }
    if (byteCount > MAX_LEN) {
      byteCount = MAX_LEN;
    }
    byte bytes[] = new byte[byteCount];

    for (int i = 0; i < byteCount; i++) {
      // Most significant byte comes first, and bytes above byteCount are dropped. Example: 0x1234
      // with count 2 gives shifts of 8 then 0, so {0x12, 0x34}; with count 1 the result is only
      // {0x34}.
      int bitsToShift = (byteCount - i - 1) * 8;
      bytes[i] = (byte) ((pNumber >>> bitsToShift) & 0x00FF);
    }
    return bytes;
  }

  /**
   * Converts a long number into several bytes (big endian).
   * 
   * @param pNumber the number to be converted into a byte array
   * @param pByteCount the length of the byte array, clamped to [0,8]
   * @return converted byte array
   */
  public static byte[] longToByteField(long pNumber, int pByteCount) {
    final int MAX_LEN = 8;
    int byteCount = pByteCount;
    if (byteCount < 0) {
      byteCount = 0;
    }
    if (byteCount > MAX_LEN) {
      byteCount = MAX_LEN;
    }
    byte bytes[] = new byte[byteCount];

    for (int i = 0; i < byteCount; i++) {
      // Same layout as intToByteField, but for up to 8 bytes.
      int bitsToShift = (byteCount - i - 1) * 8;
      bytes[i] = (byte) ((pNumber >>> bitsToShift) & 0x00FF);
    }
    return bytes;
  }
  
  /**
   * Converts a byte array of up to 4 bytes (big endian) into an integer number.
   *
   * @param pBytes the byte array containing the numeric value
   * @return converted value, or -1 if the array is longer than 4 bytes or cannot be read
   */
  public static int byteFieldToInt(byte[] pBytes) {
    int value = 0;
    // A null array throws inside the try and also yields -1. An empty array yields 0.
    try {
      int byteCount = pBytes.length;

      if (byteCount > 4) {
        // exception
        value = -1;
      } else {
        for (int i = 0; i < byteCount; i++) {
          byte actByte = pBytes[i];

          // The mask undoes sign extension, so 0x80 counts as 128, not -128.
          int byteValue = (actByte & 0xff);
          // The shifts never overlap, so adding works like OR-ing. Example: {0x01, 0x02} gives
          // 0x0102 = 258. Four bytes with the top bit set give a negative int.
          value += (byteValue << ((byteCount - i - 1) * 8));
        }
      }
    } catch (Throwable e) {
      // exception
      value = -1;
    }
    return value;
  }

  /**
   * Long counterpart of byteFieldToInt: reads up to 8 big-endian bytes. It returns -1 if the array
   * is longer or null, and 0 if it is empty.
   */
  public static long byteFieldToLong(byte[] pBytes) {
    long value = 0;
    try {
      int byteCount = pBytes.length;
      // exception
      if (byteCount > 8) {
        value = -1;
      } else {
        for (int i = 0; i < byteCount; i++) {
          int actByte = pBytes[i];
          // byteValue must be a long. An int shifted by 32 or more would wrap around instead of
          // reaching the upper bytes.
          long byteValue = (actByte & 0xff);
          value += (byteValue << ((byteCount - i - 1) * 8));
        }
      }
    } catch (Throwable e) {
      // exception
      value = -1;
    }
    return value;
  }

  /**
   * Writes pInt as 4 big-endian bytes into pBytes[pDest..pDest+3]. The array must hold them, else
   * ArrayIndexOutOfBoundsException, possibly after some bytes are written.
   */
  public static void intToByteFieldInplace(int pInt, byte pBytes[], int pDest) {
    // The byte cast keeps only the low 8 bits, so no mask is needed here.
    pBytes[pDest] = (byte) (pInt >> 24);
    pBytes[pDest + 1] = (byte) ((pInt >> 16) & 0x000000ff);
    pBytes[pDest + 2] = (byte) ((pInt >> 8) & 0x000000ff);
    pBytes[pDest + 3] = (byte) (pInt & 0x000000ff);
  }

  /**
   * Reverse of intToByteFieldInplace: reads 4 bytes from pSrc, most significant first. The masks
   * stop sign extension from corrupting the upper bits.
   */
  public static int byteFieldToInt(byte[] pBytes, int pSrc) {
    int x = 0;
    x += (pBytes[pSrc + 3] & 0x000000ff);
    x += (pBytes[pSrc + 2] & 0x000000ff) << 8;
    x += (pBytes[pSrc + 1] & 0x000000ff) << 16;
    x += (pBytes[pSrc] & 0x000000ff) << 24;
    return x;
  }

  /**
   * Simple data container with basic types only.
   */
  public static class EcuId {

    private int mDiagAddress;
    private String mBaseVariant;

    public EcuId(ECUIdentifier pEcuIdentifier) {
      // Copies only the offset and base variant, so the holder keeps no reference to the
      // ECUIdentifier.
      mDiagAddress = pEcuIdentifier.getDiagAddress().getOffsetAsInt();
      mBaseVariant = pEcuIdentifier.getBaseVariant();
    }

    public EcuId(int pDiagAddress, String pBaseVariant) {
      mDiagAddress = pDiagAddress;
      mBaseVariant = pBaseVariant;
    }

    public int getDiagAddress() {
      return mDiagAddress;
    }

    public String getBaseVariant() {
      return mBaseVariant;
    }
  }

  /**
   * Simple data container with basic types only.
   */
  public static class EcuIdList {

    private List mEcuIdList;

    /**
     * Every element must be an ECUIdentifier, otherwise the cast throws ClassCastException. The
     * input order is kept.
     */
    public EcuIdList(List pEcuIdList) {
      int length = pEcuIdList.size();
      mEcuIdList = new ArrayList(length);

      for (int i = 0; i < length; i++) {
        ECUIdentifier ecuIdentifier = (ECUIdentifier) pEcuIdList.get(i);
        EcuId ecuId = new EcuId(ecuIdentifier);
        mEcuIdList.add(ecuId);
      }
    }

    public EcuIdList() {
      mEcuIdList = new ArrayList();
    }

    public int getDiagAddress(int pPos) {
      EcuId id = (EcuId) mEcuIdList.get(pPos);

      return id.getDiagAddress();
    }

    public String getBaseVariant(int pPos) {
      EcuId id = (EcuId) mEcuIdList.get(pPos);

      return id.getBaseVariant();
    }

    public int size() {
      return mEcuIdList.size();
    }

    public void add(int pDiagAddress, String pBaseVariant) {
      mEcuIdList.add(new EcuId(pDiagAddress, pBaseVariant));
    }
  }

  /**
   * Simple data container with basic types only.
   */
  public static class ComParam {

    private String mKey;
    private String mValue;

    public ComParam(String pKey, String pValue) {
      mKey = pKey;
      mValue = pValue;
    }

    public String getKey() {
      return mKey;
    }

    public String getValue() {
      return mValue;
    }
  }

  /**
   * Simple data container with basic types only.
   */
  public static class ComParamList {

    private List mComParamList;

    /**
     * Keys and values must be Strings. Positions follow the map's key iteration order.
     */
    public ComParamList(Map pComParamMap) {
      Set keys = pComParamMap.keySet();

      mComParamList = new ArrayList(keys.size());

      Iterator iter = keys.iterator();

      while (iter.hasNext()) {
        String key = (String) iter.next();
        String value = (String) pComParamMap.get(key);

        mComParamList.add(new ComParam(key, value));
      }
    }

    public ComParamList() {
      mComParamList = new ArrayList();
    }

    public String getKey(int pPos) {
      ComParam comParam = (ComParam) mComParamList.get(pPos);

      return comParam.getKey();
    }

    public String getValue(int pPos) {
      ComParam comParam = (ComParam) mComParamList.get(pPos);

      return comParam.getValue();
    }

    public int size() {
      return mComParamList.size();
    }

    public void add(String pKey, String pValue) {
      mComParamList.add(new ComParam(pKey, pValue));
    }
  }

  /**
   * Write the memory object identifier passed as a string into the array passed as a byte array.
   * Examples: string 1234 will be written into byte array MemoryObjectIdentifier[0] = 0x12,
   * memoryObjectIdentifier[1] = 0x34
   */
  public static void setMemoryObjectIdentifierFromString(String pMemObjIdString,
      byte[] pMemoryObjectIdentifier) {
    // Two hex digits make one byte, and an odd trailing digit is ignored. Each pair is parsed as an
    // unsigned value 00..FF and stored as a byte. The
    // target array needs length/2 entries.
    for (int i = 0; i < pMemObjIdString.length() / 2; i++) {
      String s = pMemObjIdString.substring(2 * i, (2 * i) + 2);

      pMemoryObjectIdentifier[i] = (byte) Integer.parseInt(s, 16);
    }
  }

  /**
   * Get size of memory object identifier.
   */
  public static int getMemoryObjectIdentifierLength(String pMemObjIdString) {
    // Odd lengths round down, matching the number of bytes setMemoryObjectIdentifierFromString
    // writes.
    return pMemObjIdString.length() / 2;
  }

  public static String getMemObjIDAsString(byte[] pMemObjId) {
    String res = "";

    for (int i = 0; i < pMemObjId.length; i++) {
      String s = Integer.toHexString(pMemObjId[i] & 0xff);

      // Values 0x00..0x0F produce a single digit. Padding keeps two digits per byte, e.g. 0x05
      // becomes "05".
      if (s.length() < 2) {
        s = "0" + s;
      }
      res += s;
    }
    return res;
  }
}
