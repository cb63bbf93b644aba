/*
 * Holds one CAN frame as ID, PCI and payload bytes plus a timestamp and target and source address
 * bytes, and splits HSFZ frame data into such frames. Subclasses decide how these become the DLC
 * and the bytes put on the bus. This class supplies equality, hashing, trace text and the flat
 * ID+PCI+payload form. The static parsers read HSFZ data as source address, target address, then
 * message, and choose single or segmented frames by message length. For a segmented message they
 * return the first frame followed by its consecutive frames in order.
 */
package com.torvatec.prodias.drv.vector.data;

import com.torvatec.prodias.util.ByteUtil;
import com.torvatec.prodias.util.Hex;
import com.torvatec.prodias.util.HsfzFrame;
import com.torvatec.prodias.util.Precondition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AbstractCanFrame 
{
   public static final byte PCI_TYPE_SINGLE_FRAME = 0x00;
   public static final byte PCI_TYPE_FIRST_FRAME = 0x01;
   public static final byte PCI_TYPE_CONSECUTIVE_FRAME = 0x02;
   public static final byte PCI_TYPE_FLOWCONTROL_FRAME = 0x03;

   /**
    * 4095 is the largest 12-bit value; FirstFdFrame rejects longer messages with it.
    */
   protected static final int CAN_MSG_MAX_LENGTH = 4095;

   /**
    * FD subclasses turn a byte count into the smallest index whose entry is at least that count,
    * then size getCanFrameData's array with that entry.
    */
   public static final byte[] DLC_TABLE = new byte[]
   {
      0x00, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x0C, 0x10, 0x14, 0x18, 0x20, 0x30, 0x40
   };

   /**
    * Shared zero-length result for consecutive frames whose computed data range is empty.
    */
   protected static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

   private byte[] mId;

   private byte[] mPayload;

   private byte[] mPci;

   private long mTimestamp;

   /**
    * ApplicationFrame and ErrorFrame set both TA and SA to -1.
    */
   private byte mTa;

   private byte mSa;

   public AbstractCanFrame(byte[] pId, byte pTa, byte pSa, byte[] pPci, byte[] pPayload) 
   {
      this(pId, pTa, pSa, pPci, pPayload, System.currentTimeMillis());
   }

   /**
    * Keeps the caller's array references, so later changes to those arrays show through this
    * frame.
    */
   public AbstractCanFrame(byte[] pId, byte pTa, byte pSa, byte[] pPci, byte[] pPayload, long pTimestamp) 
   {
      mId = pId;
      mPci = pPci;
      mPayload = pPayload;
      mTimestamp = pTimestamp;
      mTa = pTa;
      mSa = pSa;
   }

   /**
    * Unlike the other constructors, copies ID, PCI and payload, so the new frame shares no array
    * with pCanFrame.
    */
   public AbstractCanFrame(AbstractCanFrame pCanFrame) 
   {
      int length = pCanFrame.getPci().length;
      mPci = new byte[length];
      byte[] pci = pCanFrame.getPci();
      System.arraycopy(pci, 0, mPci, 0, length);

      length = pCanFrame.getPayload().length;
      mPayload = new byte[length];
      byte[] pld = pCanFrame.getPayload();
      System.arraycopy(pld, 0, mPayload, 0, length);

      length = pCanFrame.getId().length;
      mId = new byte[length];
      byte[] id = pCanFrame.getId();
      System.arraycopy(id, 0, mId, 0, length);

      mTimestamp = pCanFrame.getTimestamp();

      mTa = pCanFrame.getTa();
      mSa = pCanFrame.getSa();
   }

   public byte[] getId() 
   {
      return mId;
   }

   /**
    * ErrorFrame stores its error code bytes as the ID, so this returns the first of them; an empty
    * ID throws ArrayIndexOutOfBoundsException.
    */
   public byte getErrorCode() 
   {
      return mId[0];
   }

   public byte[] getErrorData() 
   {
      return getPayload();
   }

   public byte[] getPayload() 
   {
      return mPayload;
   }

   public byte[] getPci() 
   {
      return mPci;
   }

   public long getTimestamp() 
   {
      return mTimestamp;
   }

   /**
    * Compares ID, PCI and the subclass's bus data from getCanFrameData rather than the payload
    * field, so TA counts only where getCanFrameData writes it, and the timestamp never counts.
    */
   public boolean equalsIgnoreTS(Object pOther) 
   {
      if (this == pOther)
         return true;
      if (!(pOther instanceof AbstractCanFrame))
         return false;
      AbstractCanFrame that = (AbstractCanFrame) pOther;
      if (!Arrays.equals(this.getId(), that.getId()))
         return false;
      if (!Arrays.equals(this.getCanFrameData(), that.getCanFrameData()))
         return false;
      return Arrays.equals(this.getPci(), that.getPci());
   }

   @Override
   public boolean equals(Object pOther) 
   {
      if (!(pOther instanceof AbstractCanFrame))
         return false;

      // Adding the timestamp means the same frame captured at two times is not equal.
      return equalsIgnoreTS(pOther) && mTimestamp == ((AbstractCanFrame) pOther).getTimestamp();
   }

   @Override
   public int hashCode() 
   {
      int result = Arrays.hashCode(mId);
      result = 31 * result + Arrays.hashCode(mPayload);
      result = 31 * result + Arrays.hashCode(mPci);
      result = 31 * result + (int) (mTimestamp ^ (mTimestamp >>> 32));
      return result;
   }

   @Override
   public String toString() 
   {
      return this.toString(-1);
   }

   /**
    * The limit goes to Hex only for the payload; ID, PCI, TA and SA are always formatted with -1.
    */
   public String toString(int pMaxDataBytesToPrint) 
   {
      StringBuilder sb = new StringBuilder();
      sb.append("CANFrame ");
      sb.append(getType()).append('[');
      sb.append(" TS [").append(mTimestamp).append(']');
      sb.append(" ID [").append(Hex.getHexFormattedString(this.mId, -1, "")).append(']');
      sb.append(" PCI [").append(Hex.getHexFormattedString(this.mPci, -1, "")).append(']');
      sb.append(" TA [").append(Hex.getHexFormattedString(new byte[] { mTa }, -1, "")).append(']');
      sb.append(" SA [").append(Hex.getHexFormattedString(new byte[] { mSa }, -1, "")).append(']');
      sb.append(" Data [").append(Hex.getHexFormattedString(this.mPayload, pMaxDataBytesToPrint, "")).append(']');
      sb.append(']');

      return sb.toString();
   }

   public abstract short getCanFrameDlc();

   public abstract byte[] getCanFrameData();

   public abstract String getType();

   /**
    * 
    * @return A byte array containing the trace data of the frame, such that it can be written to a
    *         HSFZ trace, the bytes have come from, or was initially meant to be sent.
    */
   public byte[] getAsBytes() 
   {
      // Example: a 4-byte ID, 1-byte PCI and 6-byte payload give 11 bytes, PCI at index 4 and
      // payload from index 5; TA and SA are not written.
      byte[] frame = new byte[this.getSize()];
      System.arraycopy(this.mId, 0, frame, 0, mId.length);
      System.arraycopy(this.mPci, 0, frame, mId.length, mPci.length);
      System.arraycopy(this.mPayload, 0, frame, mId.length + mPci.length, mPayload.length);
      return frame;
   }

   public int getSize() 
   {
      return mId.length + mPci.length + mPayload.length;
   }

   /**
    * With two or fewer data bytes the list is empty. Byte 0 becomes the SA and the base of the CAN
    * ID, byte 1 the TA, and the message starts at offset 2.
    */
   public static List<AbstractCanFrame> parseTPFrames(HsfzFrame pHsfzFrame) 
   {
      List<AbstractCanFrame> canframes = new ArrayList<>();
      byte[] hsfzData = pHsfzFrame.getData();
      if (hsfzData.length > 2)
      {
         byte[] canId = AbstractCanFrame.createCanId(hsfzData[0], false);
         // createCanId always returns four bytes, so for IDs built here this is true and the
         // extended limits apply.
         boolean extendedAddressing = isExtendedAddressing(canId);

         // Example with the four-byte ID: 8 data bytes leave a 6-byte message and fit one single
         // frame; 9 bytes leave 7 and become a first frame plus consecutive frames.
         if ((!extendedAddressing && hsfzData.length -2 <= 7)
               || (extendedAddressing && hsfzData.length -2 <= 6))
         {
            canframes.add(new SingleFrame(canId, hsfzData[1], hsfzData[0], hsfzData, 2));
         } 
         else
         {
            canframes.add(new FirstFrame(canId, hsfzData[1], hsfzData[0], hsfzData, 2));
            canframes.addAll(ConsecutiveFrame
                  .createConsecutiveFrames(canId, hsfzData, 2));
         }
      }
      return canframes;
   }

   /**
    * Same split as parseTPFrames with FD limits. With the four-byte ID a 62-byte message exceeds
    * 61, so it becomes a 61-byte first frame and one consecutive frame holding the last byte.
    */
   public static List<AbstractCanFrame> parseFdTPFrames(HsfzFrame pHsfzFrame) 
   {
      List<AbstractCanFrame> canframes = new ArrayList<>();
      byte[] hsfzData = pHsfzFrame.getData();
      if (hsfzData.length > 2)
      {
         byte[] canId = AbstractCanFrame.createCanId(hsfzData[0], false);
         boolean extendedAddressing = isExtendedAddressing(canId);

         if ((!extendedAddressing && hsfzData.length -2 <= 62)
               || (extendedAddressing && hsfzData.length -2 <= 61))
         {
            canframes.add(new SingleFdFrame(canId, hsfzData[1], hsfzData[0], hsfzData, 2));
         } 
         else
         {
            canframes.add(new FirstFdFrame(canId, hsfzData[1], hsfzData[0], hsfzData, 2));
            canframes.addAll(ConsecutiveFdFrame
                  .createConsecutiveFdFrames(canId, hsfzData, 2));
         }
      }
      return canframes;
   }

   public static AbstractCanFrame parseNonTPFrame(HsfzFrame pHsfzFrame) 
   {
      // Up to 10 bytes: two for the ID, byte 2 used for neither ID nor payload, at most seven
      // payload bytes. ApplicationFrame needs one payload byte, so at least 4.
      Precondition.check(pHsfzFrame.getData().length <= 10, "HsfzFrame too big to parse into a CAN-NonTP-Frame");
      // The creation of the Identifier for the CAN can not be done using the
      // diagnostic address of the Hsfz frame source. The identifier for the
      // CAN frame has to be specified for the two byte with higher
      // significance.
      byte[] canId = new byte[4];
      // Only the first two of the four ID bytes are set; the last two stay zero.
      canId[0] = pHsfzFrame.getData()[0];
      canId[1] = pHsfzFrame.getData()[1];

      return new ApplicationFrame(canId, pHsfzFrame.getData(), 3);
   }

   /**
    * Addressing is judged by ID length alone: four or more bytes count as extended.
    */
   protected static boolean isExtendedAddressing(byte[] pId) 
   {
      return pId.length >= 4;
   }

   protected static byte[] createCanId(byte pDiagAdress, boolean pUseExtId) 
   {
      // Masking stops addresses above 0x7F turning negative: (byte) 0xF1 becomes 241, not -15.
      int da = pDiagAdress & 0xFF;
      // Example: 0xF1 + 0x600 = 0x6F1, then split into four bytes by ByteUtil.extractByte at
      // indices 3 down to 0.
      long canId = da + 0x600;
      byte[] idBytes = { ByteUtil.extractByte(3, canId), ByteUtil.extractByte(2, canId),
            ByteUtil.extractByte(1, canId), ByteUtil.extractByte(0, canId) };
      if (pUseExtId)
      {
         // Only when pUseExtId is set does the top bit of the first byte change.
         idBytes[0] |= 0x80;
      }
      return idBytes;
   }

   public byte getTa() {
      return mTa;
   }

   public byte getSa() {
      return mSa;
   }
}
