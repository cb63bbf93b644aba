/*
 * Stores one 256-byte block of configuration data together with the range of bytes written, which
 * is the part exported as S2 records. In word layouts each offset addresses a 16-bit value over
 * two bytes in the layout's byte order; in byte and unknown layouts each offset is one byte.
 * Construction fills the block with a default value without marking anything written, and later
 * writes widen the first and last written byte addresses.
 */
package com.torvatec.psdz.api.data.caf;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.util.XMLHelper;

import java.util.Arrays;

public class NCDEntry {

   private byte[] mNCD = new byte[256];

   private MemoryLayout mMemoryLayout;

   private int mFirstAddress;

   private int mLastAddress;

   private int mBlockAddress;

   private boolean mWrite;

   /**
    * First and last address keep this value until something is written; getAsS2Records then
    * outputs nothing.
    */
   private static final int UNSET_ADDRESS = -1;

   private static final String LINEFEED = "\n";

   public NCDEntry(MemoryLayout pMemLayout, int pBlockAddress, int pDefaultValue) {
      this.mBlockAddress = pBlockAddress;
      this.mMemoryLayout = pMemLayout;
      this.mFirstAddress = -1;
      this.mLastAddress = -1;
      this.mWrite = true;
      int i;
      // Word layouts use 128 word offsets covering the same 256 bytes.
      if (pMemLayout != MemoryLayout.ML_BYTE && pMemLayout != MemoryLayout.ML_UNKNOWN) {
         for(i = 0; i < 128; ++i) {
            this.setValue(i, pDefaultValue, true);
         }
      } else {
         for(i = 0; i < 256; ++i) {
            this.setValue(i, pDefaultValue, true);
         }
      }

   }

   private NCDEntry() {
      this.mWrite = true;
   }

   public NCDEntry(NCDEntry pNCDEntry) {
      this();
      if (pNCDEntry == null) {
         throw new PSdZArgumentException("L_2_1", 159, "NCDEntry must not be null", -1);
      } else {
         System.arraycopy(pNCDEntry.mNCD, 0, this.mNCD, 0, pNCDEntry.mNCD.length);
         this.mMemoryLayout = pNCDEntry.mMemoryLayout;
         this.mFirstAddress = pNCDEntry.mFirstAddress;
         this.mLastAddress = pNCDEntry.mLastAddress;
         this.mBlockAddress = pNCDEntry.mBlockAddress;
         this.mWrite = pNCDEntry.mWrite;
      }
   }

   public void setValue(int pOffset, int pValue) {
      this.setValue(pOffset, pValue, false);
   }

   /**
    * Offsets run 0 to 127 in word layouts and 0 to 255 otherwise; the written range is kept in
    * byte addresses, so word offset 3 marks bytes 6 and 7.
    */
   private void setValue(int pOffset, int pValue, boolean pIsInitialization) {
      boolean byteLayout = this.mMemoryLayout == MemoryLayout.ML_BYTE || this.mMemoryLayout == MemoryLayout.ML_UNKNOWN;
      if (pOffset >= 0 && pOffset < (byteLayout ? 256 : 128)) {
         int firstByte = byteLayout ? pOffset : 2 * pOffset;
         if (!pIsInitialization && (this.mFirstAddress == -1 || this.mFirstAddress > firstByte)) {
            this.mFirstAddress = firstByte;
         }

         if (this.mMemoryLayout != MemoryLayout.ML_BYTE && this.mMemoryLayout != MemoryLayout.ML_UNKNOWN) {
            if (!pIsInitialization && (this.mLastAddress == -1 || this.mLastAddress < 2 * pOffset + 1)) {
               this.mLastAddress = 2 * pOffset + 1;
            }

            // Only the low 16 bits are kept; e.g. 0x1234 in WORDLSB stores 0x34 at byte 2*offset
            // and 0x12 after it, and WORDMSB stores them the other way round.
            int high = (pValue & '\uff00') / 256;
            int low = pValue & 255;
            if (this.mMemoryLayout == MemoryLayout.ML_WORDLSB) {
               this.mNCD[2 * pOffset] = (byte)low;
               this.mNCD[2 * pOffset + 1] = (byte)high;
            }

            if (this.mMemoryLayout == MemoryLayout.ML_WORDMSB) {
               this.mNCD[2 * pOffset] = (byte)high;
               this.mNCD[2 * pOffset + 1] = (byte)low;
            }
         } else {
            this.mNCD[pOffset] = (byte)pValue;
            if (!pIsInitialization && (this.mLastAddress == -1 || this.mLastAddress < pOffset)) {
               this.mLastAddress = pOffset;
            }
         }

      } else {
         throw new PSdZArgumentException("L_2_2", 160, "Attempt to write to invalid address in NCDEntry", -1);
      }
   }

   /**
    * Addresses bytes directly whatever the layout, so a word-layout block can be filled byte by
    * byte; only the low 8 bits of pValue are stored.
    */
   public void setByteValue(int pOffset, int pValue) {
      if (pOffset >= 0 && pOffset < 256) {
         this.mNCD[pOffset] = (byte)(255 & (byte)pValue);
         if (this.mLastAddress == -1 || this.mLastAddress < pOffset) {
            this.mLastAddress = pOffset;
         }

         if (this.mFirstAddress == -1 || this.mFirstAddress > pOffset) {
            this.mFirstAddress = pOffset;
         }

      } else {
         throw new PSdZArgumentException("L_2_2", 160, "Attempt to write to invalid address in NCDEntry", -1);
      }
   }

   public int getValue(int pOffset) {
      if (pOffset >= 0 && pOffset < (this.mMemoryLayout == MemoryLayout.ML_BYTE || this.mMemoryLayout == MemoryLayout.ML_UNKNOWN ? 256 : 128)) {
         if (this.mMemoryLayout == MemoryLayout.ML_UNKNOWN) {
            throw new PSdZStateException("L_2_3", 162, "Unknown memory layout", -1);
         } else if (this.mMemoryLayout == MemoryLayout.ML_BYTE) {
            // The stored byte is signed, so 0xFF reads back as -1 here, while word reads mask each
            // byte to 0 to 255.
            return this.mNCD[pOffset];
         } else {
            int first = this.mNCD[2 * pOffset] & 255;
            int last = this.mNCD[2 * pOffset + 1] & 255;
            return this.mMemoryLayout == MemoryLayout.ML_WORDLSB ? 256 * last + first : 256 * first + last;
         }
      } else {
         throw new PSdZArgumentException("L_2_2", 161, "Attempt to read from invalid address in NCDEntry", -1);
      }
   }

   /**
    * Splits the written range into records of at most 32 bytes; e.g. range 0 to 40 gives a 32-byte
    * record at offset 0 and a 9-byte one at offset 32, returning 2. The count adds four bytes for
    * the two-byte block address, the offset byte and the checksum.
    */
   public int getAsS2Records(StringBuffer pResult, int pBlockAddress) {
      if (this.mFirstAddress == -1) {
         return 0;
      } else {
         int s2Count = 0;

         for(int offset = this.mFirstAddress; offset <= this.mLastAddress; offset += 32) {
            StringBuffer line = new StringBuffer();
            int count;
            if (this.mLastAddress >= offset + 32) {
               count = 32;
            } else {
               count = this.mLastAddress - offset + 1;
            }

            line.append("S2").append(XMLHelper.getTwoDigitHex(count + 4)).append(XMLHelper.getFourDigitHex(this.mBlockAddress)).append(XMLHelper.getTwoDigitHex(offset));

            for(int i = 0; i < count; ++i) {
               // Adding 256 before the modulo maps the signed byte to 0 to 255 for hex output.
               line.append(XMLHelper.getTwoDigitHex((256 + this.mNCD[offset + i]) % 256));
            }

            line.append(XMLHelper.getMotorolaSChecksum(line.toString().substring(2)));
            line.append("\n");
            pResult.append(line.toString());
            ++s2Count;
         }

         return s2Count;
      }
   }

   /**
    * Only the 256 bytes are compared, not the layout, written range, block address or write flag.
    */
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof NCDEntry)) {
         return false;
      } else {
         NCDEntry b = (NCDEntry)o;
         return !Arrays.equals(this.mNCD, b.mNCD) ? false : true;
      }
   }

   public int hashCode() {
      return Arrays.hashCode(this.mNCD);
   }

   /**
    * Returns the internal array itself, so writes through it change this entry without updating
    * the written range.
    */
   public byte[] getByteArray() {
      return this.mNCD;
   }

   public int getFirstAddress() {
      return this.mFirstAddress;
   }

   public int getLastAddress() {
      return this.mLastAddress;
   }

   public int getBlockAddress() {
      return this.mBlockAddress;
   }

   public boolean getWrite() {
      return this.mWrite;
   }

   /**
    * NCD.merge clears this flag; within this class it is only stored and returned.
    */
   public void doNotWrite() {
      this.mWrite = false;
   }

   /**
    * Replaces the written range with pStart to pEnd inclusive and leaves the bytes unchanged; an
    * end above 255 fails only when S2 records are built.
    */
   public void makeEmpty(int pStart, int pEnd) {
      this.mFirstAddress = pStart;
      this.mLastAddress = pEnd;
   }
}
