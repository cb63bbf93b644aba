/*
 * Defines a fixed set of unit size values, each a singleton registered under its descriptive text,
 * so instances compare with == and parse maps text read from XML back to the shared instance.
 */
package com.torvatec.psdz.api.data.caf;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

import java.util.HashMap;
import java.util.Map;

public class UnitSize {

   public static final String LTUNIT = "less than unit";

   public static final String EQUNIT = "equal to unit";

   public static final String GTUNIT = "greater than unit";

   private static final String UNKNOWN = "UNKNOWN";

   // Must be initialized before the constants below, whose constructors register themselves here.
   private static final Map sStringMapper = new HashMap();

   public static final UnitSize US_LTUNIT = new UnitSize("less than unit");

   public static final UnitSize US_EQUNIT = new UnitSize("equal to unit");

   public static final UnitSize US_GTUNIT = new UnitSize("greater than unit");

   public static final UnitSize US_UNKNOWN = new UnitSize("UNKNOWN");

   private String mValue;

   private UnitSize(String pName) {
      this.mValue = pName;
      sStringMapper.put(pName, this);
   }

   public String toString() {
      return this.mValue;
   }

   /**
    * Unlike MemoryLayout.parse, a null argument is rejected with an argument exception; any other
    * unregistered text, such as "less than units", yields US_UNKNOWN.
    */
   public static UnitSize parse(String pValue) {
      if (pValue == null) {
         throw new PSdZArgumentException("L_2_1", 176, "pValue must not be null.", -1);
      } else {
         UnitSize back = (UnitSize)sStringMapper.get(pValue);
         back = back == null ? US_UNKNOWN : back;
         return back;
      }
   }

   /**
    * Returns the same text as toString; StorageInfo writes it into XML, and parse reads it back.
    */
   public String getName() {
      return this.mValue;
   }
}
