package com.torvatec.psdz.util.progutil;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Helpers for converting numbers to and from byte fields.
 */
public class DataConversionHelper
{
  /**
   * Liefert die Anzahl der Bytes eines Parameters
   * @param pNumber
   * @return
   */
  public static int getByteCount(long pNumber)
  {
    // Comparisons are signed, so zero and every negative number return 1. For example, -1 gives 1
    // even though it needs 8 bytes. 0x1234 gives 2 and 0x10000 gives 3.
    if (pNumber>0x00FFFFFFFFFFFFFFL)
      return 8;
    else if (pNumber>0x0000FFFFFFFFFFFFL)
      return 7;
    else if (pNumber>0x000000FFFFFFFFFFL)
      return 6;
    else if (pNumber>0x00000000FFFFFFFFL)
      return 5;
    else if (pNumber>0x0000000000FFFFFFL)
      return 4;
    else if (pNumber>0x000000000000FFFFL)
      return 3;
    else if (pNumber>0x00000000000000FFL)
      return 2;
    else
      return 1;
  }

  /**
   * Writes val most significant byte first, with byteCount clamped to 0..4. Higher bytes are
   * dropped: 0x12345678 with 2 gives {0x56, 0x78}. A count of 0 gives an empty array.
   */
  public static byte[] intToByteField(int val, int byteCount)
  {
    final int MAX_LEN = 4;
    byte[] bytes;
    if (byteCount<0)
      byteCount = 0;
    if (byteCount > MAX_LEN)
      byteCount = MAX_LEN;

    bytes = new byte[byteCount];

    int bitsToShift = 0;
    for (int i=0; i<byteCount; i++)
    {
      // The first byte gets the highest shift. With 3 bytes the shifts are 16, 8, 0.
      bitsToShift = (byteCount - i - 1) * 8;
      bytes[i] = (byte)(val >>> bitsToShift  & 0xFF);
    }

    return bytes;
  }
  
  /**
   * Wandelt val in ein Byte-Array mit byteCount Bytes um, höchstwertiges
   * Byte zuerst.
   * byteCount wird auf den Bereich 0 bis 8 begrenzt.
   * 
   * @param val Long Value Represent Integer Value
   * @param byteCount Als Ergebnis benötigte Anzahl Bytes
   * @return
   */
  public static byte[] longToByteField( long val, int byteCount )
  {
    // Works like intToByteField but allows up to 8 bytes. 0x0102 with 4 gives {0, 0, 1, 2}.
    final int MAX_LEN = 8;
    byte[] bytes;

    if ( byteCount < 0 ) byteCount = 0;
    if ( byteCount > MAX_LEN ) byteCount = MAX_LEN;

    bytes = new byte[byteCount];
    
    int bitsToShift = 0;
		for ( int i = 0; i < byteCount; i++ ) {
        bitsToShift = (byteCount - i - 1) * 8;
        bytes[i] = (byte)(val >>> bitsToShift  & 0xFF);
    }
    
    return bytes;
  }

  /**
   * Array of Byte Values:
   *    Create Integer Value from all elements of the Byte array,
   *    most significant byte first
   * Returns -1 on Error or if the array has more than 4 elements
   *
   * @param bytes
   *
   * @return result calculate Value
   */
  public static int byteFieldToInt(byte[] bytes)
	{
    // A result of -1 cannot be told apart from the error value. For example, {0xFF, 0xFF, 0xFF,
    // 0xFF} also yields -1. A null array is caught and returns -1, and an empty one returns 0.
    int value = 0;
    try {
		  int byteCount = bytes.length;
      if ( byteCount > 4) {
		    value=-1;
      } else {
        int actByte = 0;
			  for (int i=0; i<byteCount; i++) {
          actByte = bytes[i];
          // The mask stops sign extension. Without it, byte 0x80 would add -128 instead of 128.
          value += (actByte & 0xff) << (8 * (byteCount - i - 1));
			  }
		  }
    }
    catch (Throwable th) {
      value=-1;
    }
		return value;
	}

  /**
   * Same rules as byteFieldToInt for up to 8 bytes. -1 is both the error value and the value of
   * eight 0xFF bytes.
   */
  public static long byteFieldToLong( byte[] pBytes )
  {
    long value = 0x0;
    try {
      int byteCount = pBytes.length;
      if ( byteCount > 8 )
        value = -1;
      else
      {
        int actByte = 0;
        for ( int i = 0; i < byteCount; i++ )
        {
          actByte = pBytes[i];
          // The cast must come before the shift. Int shifts use only the low 5 bits of the count,
          // so a shift of 32 would act as a shift of 0.
          value += ((long)(actByte & 0xff)) << ( 8 * ( byteCount - i - 1 ) );
        }
      }
    }
    catch ( Throwable th )
    {
      value = -1;
    }
    return value;
  }

  /**
   * Create 4 Bytes in pBytes from pInt, starting at pDest
   * No EndianTest! Big Endian wrap
   *
   * @param pInt
   * @param pBytes
   * @param pDest
   */
  public static void intToByteFieldInplace(int pInt, byte[] pBytes, int pDest)
  {
    // Overwrites pBytes[pDest..pDest+3] big-endian and throws if fewer than 4 bytes remain. The
    // byte cast alone truncates the first shift.
    pBytes[pDest]=(byte)(pInt >>24);
    pBytes[pDest+1]=(byte)((pInt >> 16) & 0xff);
    pBytes[pDest+2]=(byte)((pInt >>8) & 0xff);
    pBytes[pDest+3]=(byte)((pInt>>0) & 0xff);
  }

  /**
   * Convert 4 bytes of byteArray, starting at pSrc, to Integer value.
   *
   * @param pBytes
   * @param pSrc
   * @return
   */
  public static int byteFieldToInt(byte[] pBytes, int pSrc)
  {
    // Reverses intToByteFieldInplace. It needs 4 bytes from pSrc and has no range check.
    int x =0;
    x+=(pBytes[pSrc+3]&0xff);
    x+=((pBytes[pSrc+2]&0xff)<<8);
    x+=((pBytes[pSrc+1]&0xff)<<16);
    x+=((pBytes[pSrc]&0xff)<<24);
    return x;
  }

  /**
   * ECU identification by diagnostic address and base variant.
   */
  public static class EcuId
  {
    private int mDiagAddress;
    private String mBaseVariant;

    /**
     * Creates a new EcuId object.
     *
     * @param pEcuIdentifier
     */
    public EcuId(ECUIdentifier pEcuIdentifier)
    {
      mDiagAddress = pEcuIdentifier.getDiagAddress().getOffsetAsInt();
      mBaseVariant = pEcuIdentifier.getBaseVariant();
    }
    
    public EcuId( int pDiagAddress, String pBaseVariant )
    {
      mDiagAddress = pDiagAddress;
      mBaseVariant = pBaseVariant;
    }

    /**
     * Returns the diagAddress.
     * @return int
     */
    public int getDiagAddress()
    {
      return mDiagAddress;
    }

    /**
     * Returns the baseVariant.
     * @return String
     */
    public String getBaseVariant()
    {
      return mBaseVariant;
    }
  }


  /**
   * List of EcuId objects.
   */
  public static class EcuIdList
  {
    private List mEcuIdList;

    /**
     * Creates a new EcuIdList object.
     *
     * @param pEcuIdList
     */
    public EcuIdList(List pEcuIdList)
    {
      // Every element must be an ECUIdentifier, or the cast throws. The result keeps the input
      // order.
      int length = pEcuIdList.size();
      mEcuIdList = new ArrayList(length);
      EcuId ecuId;
      for (int k = 0; k < length; k++)
      {
        ecuId = new EcuId((ECUIdentifier)pEcuIdList.get(k));
        mEcuIdList.add(ecuId);
      }
    }
    
    public EcuIdList()
    {
      mEcuIdList = new ArrayList();
    }

    /**
     * @param pPos
     * @return int
     */
    public int getDiagAddress(int pPos)
    {
      // Positions follow List.get, so an out-of-range pPos throws.
      return ((EcuId)mEcuIdList.get(pPos)).getDiagAddress();
    }

    /**
     * @param pPos
     * @return String
     */
    public String getBaseVariant(int pPos)
    {
      return ((EcuId)mEcuIdList.get(pPos)).getBaseVariant();
    }

    /**
     * @return int
     */
    public int size()
    {
      return mEcuIdList.size();
    }
    
    public void add( int pDiagAddress, String pBaseVariant )
    {
      mEcuIdList.add(new EcuId(pDiagAddress, pBaseVariant));
    }
  }

  /**
   * Communication parameter as key/value pair.
   */
  public static class ComParam
  {
    private String mKey;
    private String mValue;

    /**
     * Creates a new ComParam object.
     *
     * @param pKey
     * @param pValue
     */
    public ComParam(String pKey, String pValue)
    {
      mKey = pKey;
      mValue = pValue;
    }

    /**
     * Returns the key.
     * @return String
     */
    public String getKey()
    {
      return mKey;
    }

    /**
     * Returns the value.
     * @return String
     */
    public String getValue()
    {
      return mValue;
    }

  }


  /**
   * List of ComParam objects.
   */
  public static class ComParamList
  {
    private List mComParamList;

    /**
     * Creates a new ComParamList object.
     *
     * @param pComParamMap
     */
    public ComParamList(Map pComParamMap)
    {
      // Entries follow the map's key iteration order. Keys and values must be Strings.
      Set keys = pComParamMap.keySet();
      mComParamList = new ArrayList(keys.size());
      Iterator iter = keys.iterator();
      while (iter.hasNext())
      {
        String key = (String)iter.next();
        String value = (String)pComParamMap.get(key);
        mComParamList.add(new ComParam(key, value));
      }
    }
    
    public ComParamList()
    {
      mComParamList = new ArrayList();
    }

    /**
     * @param pPos 
     * @return String
     */
    public String getKey(int pPos)
    {
      return ((ComParam)mComParamList.get(pPos)).getKey();
    }

    /**
     * @param pPos 
     * @return String
     */
    public String getValue(int pPos)
    {
      return ((ComParam)mComParamList.get(pPos)).getValue();
    }

    /**
     * @return int
     */
    public int size()
    {
      return mComParamList.size();
    }
    
    public void add( String pKey, String pValue )
    {
      mComParamList.add( new ComParam( pKey, pValue ) );
  }
  }
}
