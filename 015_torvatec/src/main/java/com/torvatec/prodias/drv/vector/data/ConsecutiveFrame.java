/*
 * Builds and encodes the consecutive frames of a segmented classic CAN message.
 * createConsecutiveFrames works out how many frames follow the first frame. Each constructor call
 * then derives its PCI and its slice of the message from the frame number. On the bus a frame is
 * the TA byte, the PCI byte, then the data.
 */
package com.torvatec.prodias.drv.vector.data;

import java.util.ArrayList;
import java.util.List;

public class ConsecutiveFrame extends
      AbstractCanFrame 
{

   public static final String TYPE = "CF";

   public static final int DATA_MAX_SIZE = 7;

   public static List<ConsecutiveFrame> createConsecutiveFrames(byte[] pId, byte[] pPayload,
         int pOffset) 
   {
      // Four-byte IDs leave 6 data bytes per frame, shorter ones 7, and the first frame is taken
      // to carry one fewer. Example, extended, 20-byte message: the first frame takes 5, and the
      // other 15 give two frames of 6 plus one of 3.
      int maxDataBytesPerFrame = isExtendedAddressing(pId) ? (DATA_MAX_SIZE - 1) : DATA_MAX_SIZE;
      int dataOfFirstFrame = maxDataBytesPerFrame - 1;

      int numberOfBytesForConsecutiveFrames = pPayload.length - pOffset - dataOfFirstFrame;

      int numberOfFullConsecutiveFrames = numberOfBytesForConsecutiveFrames / maxDataBytesPerFrame;
      int lastByte = (numberOfBytesForConsecutiveFrames % maxDataBytesPerFrame) == 0 ? 0 : 1;
      List<ConsecutiveFrame> frames = new ArrayList<>();
      for (int i = 0; i < numberOfFullConsecutiveFrames + lastByte; i++) {
         // Byte 1 of the HSFZ data becomes the TA and byte 0 the SA, matching parseTPFrames;
         // numbering starts at 1.
         frames.add(new ConsecutiveFrame(pId, pPayload[1], pPayload[0], i + 1, pPayload, pOffset));
      }
      return frames;
   }

   protected static byte[] createPci(int pNumberOfFrame) 
   {
      byte pci = (byte) 0x20;
      // The sequence number wraps modulo 16: frame 1 gives 0x21, frame 16 gives 0x20, and frame 17
      // gives 0x21 again.
      pci |= pNumberOfFrame % 16;

      return new byte[] { pci };
   }

   private static byte[] getDataForFrame(byte[] pPayload, int pOffset, byte[] pId,
         int pNumberOfFrame) 
   {
      int maxDataBytesPerFrame = isExtendedAddressing(pId) ? (DATA_MAX_SIZE - 1) : DATA_MAX_SIZE;
      int dataOfFirstFrame = maxDataBytesPerFrame - 1;
      // Example, normal addressing, offset 2, frame 2: 2 + 6 + 7 = 15. The last frame takes
      // whatever remains.
      int start = pOffset + dataOfFirstFrame +
            (pNumberOfFrame - 1) * maxDataBytesPerFrame;

      int length = (pPayload.length - start) > maxDataBytesPerFrame ? maxDataBytesPerFrame
            : pPayload.length - start;
      if (length <= 0) {
         return EMPTY_BYTE_ARRAY;
      } else {
         byte[] data = new byte[length];
         System.arraycopy(pPayload, start, data, 0, length);
         return data;
      }
   }

   public ConsecutiveFrame(byte[] pCanId, byte pTa, byte pSa, int pNumberOfConsecutiveFrame,
         byte[] pPayload, int pOffset) {
      super(pCanId, pTa, pSa, createPci(pNumberOfConsecutiveFrame),
            getDataForFrame(pPayload, pOffset, pCanId, pNumberOfConsecutiveFrame));
   }

   public ConsecutiveFrame(byte[] pId, byte pTa, byte pSa, byte[] pPci, byte[] pPayload) {
      this(pId, pTa, pSa, pPci, pPayload, System.currentTimeMillis());
   }

   public ConsecutiveFrame(byte[] pId, byte pTa, byte pSa, byte[] pPci, byte[] pPayload,
         long pTimestamp) {
      super(pId, pTa, pSa, pPci, pPayload, pTimestamp);
   }

   @Override
   public short getCanFrameDlc() {
      short dlc = (short) getPayload().length;
      dlc += getPci().length;
      // The extra byte is the TA that getCanFrameData writes at index 0, so a full normal frame
      // counts 7 + 1 + 1 = 9.
      dlc += 1;
      return dlc;
   }

   @Override
   public byte[] getCanFrameData() {
      byte[] canData = new byte[getCanFrameDlc()];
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
   public String toString() 
   {
      return super.toString(-1);
   }

   public int getSequenceNumber() 
   {
      return getPci()[0] & 0x0F;
   }
}
