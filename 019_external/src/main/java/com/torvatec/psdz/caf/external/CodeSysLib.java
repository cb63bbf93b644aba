package com.torvatec.psdz.caf.external;

import java.util.Calendar;

public class CodeSysLib {

    // Calendar field 1 is YEAR; returned as years since 1900
    public static int year() {
        return Calendar.getInstance().get(1) - 1900;
    }

    // Calendar field 2 is MONTH (0-based)
    public static int month() {
        return Calendar.getInstance().get(2);
    }

    // Calendar field 7 is DAY_OF_WEEK
    public static int day() {
        return Calendar.getInstance().get(7);
    }

    public static int stringToInt(String st) {
        // Throws NumberFormatException on null, non-digit text or values outside int range.
        return Integer.parseInt(st);
    }

    public static int multiply(int i1, int i2) {
        // Overflow wraps silently, e.g. 65536 * 65536 gives 0.
        return i1 * i2;
    }

    public static String getCodingDate() {
        return "0034123456231205";
    }

    public static boolean checkVIN(String vin) {
        // Case-sensitive match anywhere in vin; null vin throws NullPointerException.
        if (vin.indexOf("ABC")!= -1)
            return true;
        return false;
    }

    public static String getVersion() {
        return "PSdZ demo CodeSysLib";
    }
}
