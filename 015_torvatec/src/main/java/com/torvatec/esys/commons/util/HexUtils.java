package com.torvatec.esys.commons.util;

import java.math.BigInteger;

/**
 * Utility class for variety hex conversion.
 */
public final class HexUtils
{
    /**
     * Private constructor to avoid instantiating utility class.
     */
    private HexUtils()
    {

    }

    /**
     * Creates a String with no leading prefix, e.g. &lt;0x&gt; or &lt;0X&gt;.
     *
     * @param hexString with or without prefix
     * @return hex string without prefix
     */
    public static String removeHexPrefix(String hexString)
    {
        String plainHexString;
        // Only a lowercase or uppercase "0x" prefix is stripped, and only once. A null hexString
        // throws NullPointerException here.
        if (hexString.startsWith("0x") || hexString.startsWith("0X"))
        {
            plainHexString = hexString.substring(2);
        }
        else
        {
            plainHexString = hexString;
        }
        return plainHexString;
    }

    /**
     * Converts a hex string to int.
     *
     * @param hexString with or without prefix
     * @return converted integer value
     */
    public static int hexStringToInt(String hexString)
    {
        String plainHexString = removeHexPrefix(hexString);
        // parseInt also accepts a leading sign. Values above 7FFFFFFF, such as "FFFFFFFF", throw
        // NumberFormatException.
        return Integer.parseInt(plainHexString, 16);
    }

    /**
     * Converts a hex string to long.
     *
     * @param hexString with or without prefix
     * @return converted long value
     */
    public static long hexStringToLong(String hexString)
    {
        String plainHexString = removeHexPrefix(hexString);
        return Long.parseLong(plainHexString, 16);
    }

    /**
     * Converts a 0x or non formatted hex string to a byte array. The conversion only supports a hexString has a length of four bytes skipping leading zeros.
     *
     * @param hexString with leading zeros or not in 0x format
     * @return converted byte array
     */
    public static byte[] hexStringToByteArray(String hexString)
    {
        String plainHexString = removeHexPrefix(hexString);

        byte[] byteArray = new byte[4];

        // Parsing as long lets values up to FFFFFFFF fit. The shifts below keep only the low 32
        // bits, most significant byte first, so "0x1A2B" gives {0x00, 0x00, 0x1A, 0x2B}.
        long val = Long.parseLong(plainHexString, 16);

        byteArray[0] = (byte) ((val >>> 24) & 0xFF);
        byteArray[1] = (byte) ((val >>> 16) & 0xFF);
        byteArray[2] = (byte) ((val >>> 8) & 0xFF);
        byteArray[3] = (byte) ((val >>> 0) & 0xFF);

        return byteArray;
    }

    /**
     * Converts byte array to int value.
     *
     * @param pToConvert Byte array to convert
     * @return integer value
     */
    public static int byteArrayToUnsignedInt(byte[] pToConvert)
    {
        // Signum 1 reads the bytes as an unsigned big-endian magnitude, so {0x01, 0x00} gives 256.
        // Results above Integer.MAX_VALUE make parseInt throw NumberFormatException.
        BigInteger bi = new BigInteger(1, pToConvert);

        String strValue = bi.toString(10);
        return Integer.parseInt(strValue);
    }

    /**
     * Converts byte array to hex string.
     *
     * @param bytes byte array to convert
     * @return conversion result as hex string
     */
    public static String byteArrayToHexString(byte[] bytes)
    {
        StringBuilder builder = new StringBuilder();
        for (byte singleByte : bytes)
        {
            // Masking removes sign extension, so byte -1 becomes 255 and prints "FF" rather than
            // "FFFFFFFF".
            int unsignedByte = singleByte & 255;
            builder.append(shortToHex(unsignedByte));
        }
        return builder.toString();
    }

    /**
     * Converts byte to unsigned byte.
     *
     * @param pToConvert Byte value to convert
     * @return unsigned byte
     */
    public static int byteToUnsignedByte(byte pToConvert)
    {
        return 0xFF & pToConvert;
    }

    /**
     * Converts int array to hex string.
     *
     * @param bytes int array to convert
     * @return conversion result as hex string
     */
    public static String intArrayToHexString(int[] bytes)
    {
        StringBuilder builder = new StringBuilder();
        for (int unsignedByte : bytes)
        {
            builder.append(shortToHex(unsignedByte));
        }
        return builder.toString();
    }

    /**
     * Pads to at least two uppercase digits, so 10 gives "0A". Values above 0xFF give more digits
     * and negative values give eight.
     */
    private static String shortToHex(int value)
    {
        String result = Integer.toHexString(value).toUpperCase();
        if (result.length() == 1)
        {
            return "0" + result;
        }
        return result;
    }

    public static String convertToHexString(byte val)
    {
        // For a byte, %02X prints the unsigned value, so (byte) -1 gives "FF". The int overload
        // below prints "FFFFFFFF" for -1.
        return String.format("%02X", val);
    }

    public static String convertToHexString(int val)
    {
        return String.format("%02X", val);
    }

    public static String convertToHexStringWithLeading0x(int val)
    {
        return String.format("0x%02X", val);
    }

    public static String convertToHexStringWithLeading0x(long val)
    {
        return String.format("0x%X", val);
    }

    public static String convertToDecAndHexStringWithLeading0x(int val)
    {
        // For example, 10 gives "10(0x0A)".
        return val + "(" + String.format("0x%02X", val) + ")";
    }
}
