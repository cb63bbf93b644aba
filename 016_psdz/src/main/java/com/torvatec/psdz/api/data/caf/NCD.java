/*
 * Holds configuration data as a map from block address to NCDEntry and converts it to and from
 * Motorola S-record text: an S0 header record, S2 data records from each entry, and a closing S5
 * record carrying the S2 count. The memory layout and default value given at construction go to
 * every entry created on demand by the setters, getValue and makeEmpty. Export requires a known
 * memory layout, while parsing replaces the map and the header. Equality and hash code depend only
 * on the entries.
 */
package com.torvatec.psdz.api.data.caf;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.util.XMLHelper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class NCD {

   /**
    * Keys are Integer block addresses; LinkedHashMap keeps blocks in first-insertion order, which
    * fixes the order of S2 records in the output.
    */
   private Map mData = new LinkedHashMap();

   private String mMotorolaHeader;

   private MemoryLayout mMemoryLayout;

   private int mDefaultValue;

   private int mNCDSignAdr;

   private static final String LINEFEED = "\n";

   public NCD(String pMotorolaHeader, MemoryLayout pMemoryLayout, int pDefaultValue, int pNCDSignAdr) {
      this.mMotorolaHeader = pMotorolaHeader;
      this.mMemoryLayout = pMemoryLayout;
      this.mDefaultValue = pDefaultValue;
      this.mNCDSignAdr = pNCDSignAdr;
   }

   public NCD() {
      this((String)null, MemoryLayout.ML_UNKNOWN, 0, 0);
   }

   /**
    * Entries are duplicated with the NCDEntry copy constructor, so later writes to either object
    * do not affect the other.
    */
   public NCD(NCD pNCD) {
      this();
      if (pNCD == null) {
         throw new PSdZArgumentException("L_2_1", 153, "NCD must not be null", -1);
      } else {
         this.mMotorolaHeader = pNCD.mMotorolaHeader;
         this.mNCDSignAdr = pNCD.mNCDSignAdr;
         this.mDefaultValue = pNCD.mDefaultValue;
         this.mMemoryLayout = pNCD.mMemoryLayout;
         Iterator it = pNCD.mData.entrySet().iterator();

         while(it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            Integer key = (Integer)entry.getKey();
            NCDEntry value = (NCDEntry)entry.getValue();
            this.mData.put(key, new NCDEntry(value));
         }

      }
   }

   public String getAsMotorolaSString() {
      if (!this.isValid()) {
         throw new PSdZStateException("L_2_2", 154, "NCD object is invalid", -1);
      } else {
         String header = this.mMotorolaHeader;
         StringBuffer result = new StringBuffer();
         // The S0 count covers the header bytes plus two address bytes and one checksum byte; e.g.
         // an 8-character hex header is 4 bytes, giving count 07 and address 0000.
         String s0 = new StringBuffer().append("S0").append(XMLHelper.getTwoDigitHex(header.length() / 2 + 3)).append("0000").append(header).toString();
         s0 = new StringBuffer().append(s0).append(XMLHelper.getMotorolaSChecksum(s0.substring(2))).toString();
         result.append(s0).append("\n");
         int s2Records = 0;
         Iterator it = this.mData.entrySet().iterator();

         while(it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            Integer key = (Integer)entry.getKey();
            NCDEntry value = (NCDEntry)entry.getValue();
            // Each entry appends its own S2 lines and returns how many it wrote; an entry with
            // nothing written adds none.
            s2Records += value.getAsS2Records(result, key);
         }

         // The S5 record holds three bytes, two for the S2 count and one for the checksum, hence
         // the fixed 03.
         String s5 = new StringBuffer().append("S503").append(XMLHelper.getFourDigitHex(s2Records)).toString();
         s5 = new StringBuffer().append(s5).append(XMLHelper.getMotorolaSChecksum(s5.substring(2))).toString();
         result.append(s5).append("\n");
         return result.toString();
      }
   }

   /**
    * The map is cleared first, so a failure partway leaves only the blocks parsed so far. Each
    * trimmed line must pass the checksum and pair-count checks before its type is handled.
    */
   public void parseMotorola(String pMotorola) {
      this.mData.clear();
      String[] lines = pMotorola.split("\n");
      int s2Cnt = 0;

      for(int i = 0; i < lines.length; i++) {
         String line = lines[i].trim();
         String forSig = line.substring(2, line.length() - 2);
         String sig = line.substring(line.length() - 2, line.length());
         if (!sig.equals(XMLHelper.getMotorolaSChecksum(forSig))) {
            throw new PSdZStateException("L_2_2", 155, "Invalid checksum in Motorola S format.", -1);
         }

         String cnt = line.substring(2, 4);
         // The count must equal the character pairs after it; e.g. count 07 requires 14 characters
         // after "S207".
         if (Integer.parseInt(cnt, 16) != (line.length() - 4) / 2) {
            throw new PSdZStateException("L_2_2", 156, "Invalid character pair count in Motorola S format", -1);
         }

         int type = Integer.parseInt(line.substring(1, 2));
         switch (type) {
            case 0:
               this.mMotorolaHeader = line.substring(8, line.length() - 2);
               break;
            case 2:
               // Characters 4 to 7 give the block address and 8 to 9 the first offset; each
               // following pair is stored at successive offsets through setValue, so the layout
               // decides how offsets are read.
               String sBlockAddress = line.substring(4, 8);
               int iBlockAddress = Integer.parseInt(sBlockAddress, 16);
               String sOffset = line.substring(8, 10);
               int iOffset = Integer.parseInt(sOffset, 16);
               int m = line.length() - 2;

               for(int j = 10; j < m; j += 2) {
                  int val = Integer.parseInt(line.substring(j, j + 2), 16);
                  this.setValue(iBlockAddress, iOffset, val);
                  ++iOffset;
               }

               ++s2Cnt;
               break;
            case 5:
               // The S5 count must match the number of S2 lines seen before it.
               int s2CntB = Integer.parseInt(line.substring(4, line.length() - 2), 16);
               if (s2CntB != s2Cnt) {
                  throw new PSdZStateException("L_2_2", 157, "Invalid line count in S5 record in Motorola format", -1);
               }
               break;
            default:
               throw new PSdZStateException("L_2_2", 158, "Invalid Motorola S record type.", -1);
         }
      }

   }

   /**
    * Only the memory layout is checked; the header is not.
    */
   public boolean isValid() {
      boolean valid = true;
      valid = valid && this.mMemoryLayout != MemoryLayout.ML_UNKNOWN;
      return valid;
   }

   public void setValue(int pBlockAddress, int pOffset, int pValue) {
      Integer key = new Integer(pBlockAddress);
      if (this.mData.get(key) == null) {
         this.mData.put(key, new NCDEntry(this.mMemoryLayout, pBlockAddress, this.mDefaultValue));
      }

      ((NCDEntry)this.mData.get(key)).setValue(pOffset, pValue);
   }

   /**
    * Writes bytes from offset 0 regardless of layout; an array longer than 256 fails at offset 256
    * after the earlier bytes are stored.
    */
   public void writeByteArray(int pBlockAddress, byte[] pValues) {
      Integer key = new Integer(pBlockAddress);
      if (this.mData.get(key) == null) {
         this.mData.put(key, new NCDEntry(this.mMemoryLayout, pBlockAddress, this.mDefaultValue));
      }

      NCDEntry entry = (NCDEntry)this.mData.get(key);

      for(int i = 0; i < pValues.length; ++i) {
         entry.setByteValue(i, pValues[i]);
      }

   }

   /**
    * Reading an absent block creates it and writes the default at pOffset, so that offset counts
    * as written and the block appears in later S-record output.
    */
   public int getValue(int pBlockAddress, int pOffset) {
      Integer key = new Integer(pBlockAddress);
      if (this.mData.get(key) == null) {
         this.setValue(pBlockAddress, pOffset, this.mDefaultValue);
      }

      return ((NCDEntry)this.mData.get(key)).getValue(pOffset);
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof NCD)) {
         return false;
      } else {
         NCD b = (NCD)o;
         return this.mData.equals(b.mData);
      }
   }

   public int hashCode() {
      return this.mData.hashCode();
   }

   /**
    * Entries of pNCD are inserted as the same objects, replacing any with the same block address,
    * and are flagged not to be written, which also affects pNCD.
    */
   public void merge(NCD pNCD) {
      Iterator it = pNCD.mData.entrySet().iterator();

      while(it.hasNext()) {
         Map.Entry entry = (Map.Entry)it.next();
         Integer key = (Integer)entry.getKey();
         NCDEntry value = (NCDEntry)entry.getValue();
         value.doNotWrite();
         this.mData.put(key, value);
      }

   }

   public Map getNCD() {
      return this.mData;
   }

   public int getSignatureAddress() {
      return this.mNCDSignAdr;
   }

   /**
    * Sets the written range to bytes 0 through pSize inclusive without changing contents, so
    * output covers that range with whatever values are stored.
    */
   public void makeEmpty(int pBlockaddress, int pSize) {
      Integer key = new Integer(pBlockaddress);
      if (this.mData.get(key) == null) {
         this.mData.put(key, new NCDEntry(this.mMemoryLayout, pBlockaddress, this.mDefaultValue));
      }

      NCDEntry ne = (NCDEntry)this.mData.get(key);
      ne.makeEmpty(0, pSize);
   }

   public MemoryLayout getMemoryLayout() {
      return this.mMemoryLayout;
   }
}
