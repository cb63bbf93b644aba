/*
 * Static helpers that build coding strings for a vehicle: dates from the default-zone Calendar,
 * padded plant and dealer numbers, and hex renderings of VIN pieces and trim codes. The methods
 * keep no shared state, so they may be called in any order; each date method reads the clock on
 * its own call.
 */
package com.torvatec.psdz.caf.external;

import java.util.Calendar;

public class CodeSysLib {

    // Returned as years since 1900
    public static int year() {
        return Calendar.getInstance().get(Calendar.YEAR) - 1900;
    }

    // MONTH is 0-based
    public static int month() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static int day() {
        // Uses Calendar.DAY_OF_WEEK, so the value runs from 1 (Sunday) to 7 (Saturday), not the
        // day of the month.
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    public static int stringToInt(String st) {
        // Throws NumberFormatException for empty or non-numeric text.
        return Integer.parseInt(st);
    }

    public static int multiply(int i1, int i2) {
        // Plain int product, so overflow wraps silently.
        return i1 * i2;
    }

    public static String getCodingDate() {
        return "0034123456231205";
    }

    public static boolean checkVIN(String vin) {
        // True when "ABC" appears anywhere in the VIN; a null VIN throws NullPointerException.
        if (vin.indexOf("ABC")!= -1)
            return true;
        return false;
    }

    public static String getVersion() {
        return "PSdZ demo CodeSysLib";
    }


	
    public static String getNVS2(String plantID, String dealerID){
		Calendar calendar = Calendar.getInstance();
        // A five-character dealer ID gets one leading zero, e.g. "12345" becomes "012345"; other
        // lengths pass through unchanged.
        if (dealerID.length() == 5){
            dealerID = new StringBuffer("0").append(dealerID).toString();  
		}
		// MONTH is zero-based (hence +1) and YEAR is cut to its last two digits.
		String day = Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
		if (day.length() == 1){
            day = new StringBuffer("0").append(day).toString();
		}
		String month = Integer.toString(calendar.get(Calendar.MONTH) + 1);
		if (month.length() == 1){
            month = new StringBuffer("0").append(month).toString();
		}
        String year = Integer.toString(calendar.get(Calendar.YEAR)).substring(2, 4);
		// Result is plant + dealer + DDMMYY; with plant "7", dealer "12345", day 5 and month index
		// 2, it starts "70123450503" followed by the two-digit year.
		String nvs  = (new StringBuffer(String.valueOf(plantID))).append(dealerID).append(day).append(month).append(year).toString();
			
		return nvs;
	}

	public static String getShortVIN(String vin){
		StringBuffer stringbuffer = new StringBuffer();
        // Takes the seven characters at indices 10 to 16, so the VIN needs at least 17 characters
        // or substring throws.
        String tmp = vin.substring(10, 17);
		for (int i = 0; i < tmp.length(); i++)
		{
			char c = tmp.charAt(i);
			// Each char becomes its unpadded hex code, e.g. 'A' gives "41", so printable ASCII
			// yields two digits per character.
			stringbuffer.append(Integer.toHexString(c));
		}

			return stringbuffer.toString();
	 
		}

	public static String getFabricCode(String fabricCode){
		StringBuffer stringbuffer = new StringBuffer();
        
		// Same hex encoding as getShortVIN over the whole string; an empty input gives "".
		for (int i = 0; i < fabricCode.length(); i++)
		{
			char c = fabricCode.charAt(i);
			stringbuffer.append(Integer.toHexString(c));
		}

		
	return stringbuffer.toString();

		}

	public static String getColourCode(String colourCode){
		StringBuffer stringbuffer = new StringBuffer();
		for (int i = 0; i < colourCode.length(); i++)
		{
			char c = colourCode.charAt(i);
			stringbuffer.append(Integer.toHexString(c));
		}

		return stringbuffer.toString();
	}

	public static String getDate(){
		Calendar calendar = Calendar.getInstance();
		String day = Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
		if (day.length() == 1){
            day = new StringBuffer("0").append(day).toString();
		}
		String month = Integer.toString(calendar.get(Calendar.MONTH) + 1);
		if (month.length() == 1){
            month = new StringBuffer("0").append(month).toString();
		}
        String year = Integer.toString(calendar.get(Calendar.YEAR)).substring(2, 4);
		// Same DDMMYY layout as the date part of getNVS2.
		String date  = (new StringBuffer(String.valueOf(day))).append(month).append(year).toString();
			
		return date;
		}

	public static boolean plantCodingOnly(String plantID, String dealerID){
        // Any positive number gives true; "0" or a negative gives false, non-numeric text throws,
        // and dealerID is not read.
        if (Integer.parseInt(plantID) > 0){
			return true;
		}
		else{
			return false;
		}
		}
        
	public static boolean dealerCodingOnly(String plantID, String dealerID){
        // Mirrors plantCodingOnly but decides on dealerID alone.
        if (Integer.parseInt(dealerID) > 0){
			return true;
		}
		else{
			return false;
		}
		}
		
	public static String getDealerID(String dealerID){
        // Same five-to-six padding as in getNVS2.
        if (dealerID.length() == 5){
            dealerID = new StringBuffer("0").append(dealerID).toString();
		}
		return dealerID;
	}
	
	public static String getPlantID(String plantID){
		return plantID;
	}
	
	public static String getShortVIN_2(String vin){
		StringBuffer stringbuffer = new StringBuffer();
        // Five characters at indices 12 to 16, the tail of the range getShortVIN encodes.
        String tmp = vin.substring(12, 17);
		for (int i = 0; i < tmp.length(); i++)
		{
			char c = tmp.charAt(i);
			stringbuffer.append(Integer.toHexString(c));
		}

			return stringbuffer.toString();
		
		}
}
