/*
 * Defines a fixed set of memory layout values, each a singleton registered under its name in a
 * static map, so layouts can be compared with == and recovered from text with parse. Any
 * unregistered name, including null, parses to ML_UNKNOWN.
 */
package com.torvatec.psdz.api.data.caf;

import java.util.HashMap;
import java.util.Map;

public class MemoryLayout {

   public static final String WORDLSB = "WORDLSB";

   public static final String WORDMSB = "WORDMSB";

   public static final String BYTE = "BYTE";

   private static final String UNKNOWN = "UNKNOWN";

   private String mValue;

   // Must be initialized before the constants below, whose constructors register themselves here.
   private static final Map sStringMapper = new HashMap();

   public static final MemoryLayout ML_WORDLSB = new MemoryLayout("WORDLSB");

   public static final MemoryLayout ML_WORDMSB = new MemoryLayout("WORDMSB");

   public static final MemoryLayout ML_BYTE = new MemoryLayout("BYTE");

   public static final MemoryLayout ML_UNKNOWN = new MemoryLayout("UNKNOWN");

   private MemoryLayout(String pName) {
      this.mValue = pName;
      sStringMapper.put(pName, this);
   }

   public String toString() {
      return this.mValue;
   }

   public String getValue() {
      return this.mValue;
   }

   /**
    * The lookup is case-sensitive, so "wordlsb" is not registered and yields ML_UNKNOWN rather
    * than an exception.
    */
   public static MemoryLayout parse(String pValue) {
      MemoryLayout back = (MemoryLayout)sStringMapper.get(pValue);
      back = back == null ? ML_UNKNOWN : back;
      return back;
   }
}
