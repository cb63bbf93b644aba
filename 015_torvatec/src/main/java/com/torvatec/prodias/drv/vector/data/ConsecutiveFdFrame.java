package com.torvatec.prodias.drv.vector.data;

import java.util.ArrayList;
import java.util.List;

/**
 * CAN FD consecutive frame: TA byte, one PCI byte, then up to 62 data bytes, whichever the
 * addressing.
 */
public class ConsecutiveFdFrame extends
      ConsecutiveFrame {

   public static final int DATA_MAX_SIZE = 63;

   public static List<ConsecutiveFdFrame> createConsecutiveFdFrames(byte[] pId, byte[] pPayload,
         int pOffset) 
   {
      // The first frame carries one byte less than a consecutive frame. Example with 200 message
      // bytes: the first frame takes 61, and the remaining 139 make 2 full frames of 62 plus one
      // of 15, so 3 frames.
      int maxDataBytesPerFrame = DATA_MAX_SIZE - 1;
      int dataOfFirstFrame = maxDataBytesPerFrame - 1;

      int numberOfBytesForConsecutiveFrames = pPayload.length - pOffset - dataOfFirstFrame;

      int numberOfFullConsecutiveFrames = numberOfBytesForConsecutiveFrames / maxDataBytesPerFrame;
      int lastByte = (numberOfBytesForConsecutiveFrames % maxDataBytesPerFrame) == 0 ? 0 : 1;
      List<ConsecutiveFdFrame> frames = new ArrayList<>();
      for (int i = 0; i < numberOfFullConsecutiveFrames + lastByte; i++) {
         // Frames are numbered from 1, and that number selects their slice of the data. Data bytes
         // 1 and 0 go in as TA and SA.
         frames.add(new ConsecutiveFdFrame(pId, pPayload[1], pPayload[0], i + 1, pPayload, pOffset));
      }
      return frames;
   }

   private static byte[] getDataForFrame(byte[] pPayload, int pOffset, byte[] pId,
         int pNumberOfFrame) 
   {
      // Start example, offset 2, frame 2: 2 + 61 + 62 = 125.
      int maxDataBytesPerFrame = DATA_MAX_SIZE - 1;
      int dataOfFirstFrame = maxDataBytesPerFrame - 1;
      int start = pOffset + dataOfFirstFrame +
            (pNumberOfFrame - 1) * maxDataBytesPerFrame;

      int length = (pPayload.length - start) > maxDataBytesPerFrame ? maxDataBytesPerFrame
            : pPayload.length - start;
      // A start at or past the end yields an empty payload instead of an exception.
      if (length <= 0) {
         return EMPTY_BYTE_ARRAY;
      } else {
         byte[] data = new byte[length];
         System.arraycopy(pPayload, start, data, 0, length);
         return data;
      }
   }

   public ConsecutiveFdFrame(byte[] pCanId, byte pTa, byte pSa, int pNumberOfConsecutiveFrame,
         byte[] pPayload, int pOffset) {
      super(pCanId, pTa, pSa, createPci(pNumberOfConsecutiveFrame),
            getDataForFrame(pPayload, pOffset, pCanId, pNumberOfConsecutiveFrame));
   }

   public ConsecutiveFdFrame(byte[] pId, byte pTa, byte pSa, byte[] pPci, byte[] pPayload,
         long pTimestamp) {
      super(pId, pTa, pSa, pPci, pPayload, pTimestamp);
   }

   /**
    * Counts TA, PCI and payload and rounds up through DLC_TABLE, e.g. 12 + 1 + 1 = 14 gives code
    * 10. Counts above 64 return 15.
    */
   @Override
   public short getCanFrameDlc() {
      short dlc = (short) getPayload().length;
      dlc += getPci().length;
      dlc += 1; // first byte reserved for TA - extended/normal addressing
      for (short i = 1; i < DLC_TABLE.length; i++)
      {
         if (dlc > DLC_TABLE[i - 1] && dlc <= DLC_TABLE[i])
         {
            return i;
         }
      }
      // dlc is bigger than 64 bytes
      return 15;
   }

   /**
    * The buffer is sized from the table, so bytes after the payload stay zero as padding.
    */
   @Override
   public byte[] getCanFrameData() {
      byte[] canData = new byte[DLC_TABLE[getCanFrameDlc()]];
      canData[0] = getTa();
      System.arraycopy(getPci(), 0, canData, 1, getPci().length);
      System.arraycopy(getPayload(), 0, canData, getPci().length + 1, getPayload().length);
      return canData;
   }

   @Override
   public String getType() {
      return TYPE;
   }

   @Override
   public String toString() {
      return super.toString(-1);
   }

   @Override
   public int getSequenceNumber() {
      return getPci()[0] & 0x0F;
   }
}
