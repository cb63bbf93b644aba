/*
 * Wraps a one-byte diagnostic address offset from 0 to 255, checked at construction, with a single
 * INVALID_ADDRESS instance that holds -1. Instances compare, hash and order by offset, and print
 * it as decimal or as two-digit uppercase hex.
 */
package com.torvatec.psdz.api.data.ecu;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.Serializable;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class DiagAddress implements Comparable<DiagAddress>, Serializable {
   public static final int MIN_OFFSET = 0;
   public static final int MAX_OFFSET = 255;
   public static final int INVALID_OFFSET = -1;
   /**
    * Uses the private constructor, the only path to -1, so isValid is false only for this
    * instance.
    */
   public static final DiagAddress INVALID_ADDRESS = new DiagAddress();
   private final int mOffset;

   public DiagAddress(int pOffset) {
      if (pOffset < MIN_OFFSET || pOffset > MAX_OFFSET) {
         throw new PSdZArgumentException(PSdZErrorCodes.OFFSET__IS_OUT_OF_RANGE, new Object[] {pOffset});
      } else {
         this.mOffset = pOffset;
      }
   }

   /**
    * Reads the byte as unsigned, e.g. (byte) 0xF4 is -12 and becomes 244, so every byte value
    * passes the range check.
    */
   public DiagAddress(byte pOffset) {
      this(pOffset < 0 ? pOffset + 256 : pOffset);
   }

   private DiagAddress() {
      this.mOffset = INVALID_OFFSET;
   }

   public boolean isValid() {
      return this.mOffset != INVALID_OFFSET;
   }

   public int getOffsetAsInt() {
      return this.mOffset;
   }

   public String getOffsetAsString() {
      return String.valueOf(this.mOffset);
   }

   public String getOffsetAsHex() {
      return getOffsetAsHex(this.mOffset);
   }

   /**
    * Pads to two digits: 10 gives "0A" and 244 gives "F4".
    */
   public static String getOffsetAsHex(int pOffset) {
      String da = Integer.toHexString(pOffset).toUpperCase();
      if (da.length() < 2) {
         da = '0' + da;
      }
      return da;
   }

   public String toString() {
      StringBuilder sb = new StringBuilder("DiagAddress=");
      sb.append(this.mOffset);
      return sb.toString();
   }

   public boolean equals(@Nullable Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof DiagAddress)) {
         return false;
      } else {
         DiagAddress diagAddress = (DiagAddress) o;
         return this.mOffset == diagAddress.mOffset;
      }
   }

   public int hashCode() {
      return Integer.valueOf(this.mOffset).hashCode();
   }

   /**
    * The subtraction cannot overflow because offsets lie between -1 and 255.
    */
   public int compareTo(@Nonnull DiagAddress o) {
      return this.getOffsetAsInt() - o.getOffsetAsInt();
   }
}
