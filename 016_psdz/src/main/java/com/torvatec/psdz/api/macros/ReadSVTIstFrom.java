/*
 * Fixed set of two instances, ECU and VCM; the private constructor allows no others, so ==
 * comparison is enough.
 */
package com.torvatec.psdz.api.macros;

/**
 * SVTIst-Provider für Verifikation
 */
public class ReadSVTIstFrom {
   public static final ReadSVTIstFrom ECU = new ReadSVTIstFrom("ECU");
   public static final ReadSVTIstFrom VCM = new ReadSVTIstFrom("VCM");
   private String key;

   private ReadSVTIstFrom(String pText) {
      this.key = pText;
   }

   public String toString() {
      return this.key;
   }

   /**
    * Case-sensitive exact match: "vcm" yields null, and a null argument throws
    * NullPointerException.
    */
   public static ReadSVTIstFrom parse(String pText) {
      if (pText.equals(ECU.key)) {
         return ECU;
      } else {
         return pText.equals(VCM.key) ? VCM : null;
      }
   }
}
