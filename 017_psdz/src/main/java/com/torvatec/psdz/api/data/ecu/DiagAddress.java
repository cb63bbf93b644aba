package com.torvatec.psdz.api.data.ecu;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;

/**
 * Diagnostic address of an ECU
 */
public class DiagAddress {
   
   /**
    * Smallest allowed value for an ECUs offset  
    */
   public final static int MIN_OFFSET = 0x00;

   /**
    * Greatest allowed value for an ECUs offset 
    */
   public final static int MAX_OFFSET = 0xFF;
   
   /**
    * Diagnostic offset of the ECU, null if not set
    */
   private Integer mOffset;
   
   
   
   /**
    * Create new empty instance.
    */
   public DiagAddress() {
      mOffset = null;
   }

   /**
    * Create instance
    * 
    * @param pOffset diagnosis address of the ecu.
    * @throws PSdZArgumentException pOffset is out of range
    */
   public DiagAddress(int pOffset) {
      // Going through setOffset applies the same range check to the constructor.
      setOffset(new Integer(pOffset));
   }
   
   /**
    * Check if the diagnosis offset of the ECU is valid. For detailed check what is invalid
    * use {@link #getOffset()} or {@link #getOffsetAsInt()}.
    * 
    * @return true, if all properties of this ECU are valid. false, otherwise
    * @see #getOffset()
    * @see #getOffsetAsInt()
    */
   public boolean isValid() {
      boolean valid = true;
      // setOffset range-checks every value it stores, so a set offset is always in range.
      valid &= (getOffset() != null);
      
      return valid;
   }
   
   /**
    * Get the diagnosis address of an ECU
    * 
    * @return null, if no diagnosis offset is set. Otherwise the diagnosis offset (from 0x00 to 0xFF).
    * @see #getOffsetAsInt()
    * @see #setOffset(Integer) 
    */
   public Integer getOffset() {
      return mOffset;
   }

   /**
    * Get the diagnosis address of an ECU
    * 
    * @return The diagnosis offset (from 0x00 to 0xFF).
    * @throws PSdZStateException, if no offset has been set
    * @see #getOffset()
    * @see #setOffset(Integer) 
    */
   public int getOffsetAsInt() {
      if (mOffset != null)
         return mOffset.intValue();

      // Throws here instead of failing when unboxing a missing offset.
      throw new PSdZStateException("L_2_2", 97, "no diagnostic offset was set", -1);
   }

   /**
    * Set the diagnosis offset of an ECU
    * 
    * @param pOffset The Diagnostic offset
    * @throws PSdZArgumentException
    *            pOffset is null or out of range.
    */
   public void setOffset(Integer pOffset) {
      if (pOffset == null) {
         throw new PSdZArgumentException("L_2_1", 96, "Offset must not be null", -1);
      }

      // Both bounds are inclusive, so 0xFF (255) is accepted and 0x100 (256) is rejected.
      if (pOffset.intValue() < MIN_OFFSET || pOffset.intValue() > MAX_OFFSET) {
         throw new PSdZArgumentException("L_2_2", 98, new StringBuffer().append("offset ").append(pOffset).append(" is out of range").toString(), pOffset.intValue(), null, pOffset.toString());
      }

      this.mOffset = pOffset;
   }
   
   @Override
   public String toString() {
      StringBuffer sb = new StringBuffer();
      sb.append("DiagAddress=");
      // An empty instance prints as "DiagAddress=null".
      sb.append(mOffset);
      return sb.toString();
   }

   @Override
   public boolean equals(Object o) {
      if (this == o)
         return true;
      if (!(o instanceof DiagAddress))
         return false;

      DiagAddress diagAddress = (DiagAddress) o;

      // Two empty instances count as equal, and an empty instance never equals one with an offset.
      if (mOffset != null ? !mOffset.equals(diagAddress.mOffset) : diagAddress.mOffset != null)
         return false;

      return true;
   }

   @Override
   public int hashCode() {
      // An empty instance hashes to 0, the same as offset 0x00. This is allowed because the two
      // are still unequal.
      return mOffset != null ? mOffset.hashCode() : 0;
   }
}
