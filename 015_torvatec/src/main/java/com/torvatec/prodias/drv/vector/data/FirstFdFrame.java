package com.torvatec.prodias.drv.vector.data;

import com.torvatec.prodias.util.Precondition;

/**
 * CAN FD first frame: the TA byte, a two-byte PCI with the 12-bit total length, then 61 message
 * bytes, whichever the addressing.
 */
public class FirstFdFrame extends
      FirstFrame {

   /**
    * createPci rejects messages shorter than this.
    */
   private static final int MESSAGE_MIN_SIZE = 61;

   private static final int DATA_MAX_SIZE = 62;

   public FirstFdFrame(byte[] pId, byte pTa, byte pSa, byte[] pPayload, int pOffset) {
      super(pId, pTa, pSa, createPci(pPayload.length - pOffset, pId), getDataForFrame(pPayload,
            pOffset, pId));
   }

   public FirstFdFrame(byte[] pId, byte pTa, byte pSa, byte[] pPci, byte[] pPayload,
         long pTimestamp) {
      super(pId, pTa, pSa, pPci, pPayload, pTimestamp);
   }

   /**
    * Copies exactly the first-frame share from pOffset. A message shorter than that makes
    * arraycopy throw.
    */
   private static byte[] getDataForFrame(byte[] pPayload, int pOffset, byte[] pId) 
   {
      int dataSize = DATA_MAX_SIZE - 1;
      byte[] data = new byte[dataSize];
      System.arraycopy(pPayload, pOffset, data, 0, dataSize);
      return data;
   }

   /**
    * Example: length 300 (0x12C) gives the PCI bytes 0x11 and 0x2C, with the type nibble 1 over
    * the high length nibble.
    */
   private static byte[] createPci(int pMessageLength, byte[] pId) 
   {
      int minsize = MESSAGE_MIN_SIZE;
      Precondition.check((minsize <= pMessageLength), "requested creation of pci for "
            + "message length of {0},but minimum datasize for firstframes is is {1}.",
            pMessageLength, minsize);
      Precondition.check((pMessageLength <= CAN_MSG_MAX_LENGTH), "requested creation of pci for "
            + "message length of {0},but maximum length for can messages is {1}.", pMessageLength,
            CAN_MSG_MAX_LENGTH);

      byte[] pci = new byte[2];
      byte lengthHigh = (byte) ((pMessageLength & 0x0F00) >> 8);
      byte lengthLow = (byte) (pMessageLength & 0x00FF);
      byte frametype = (byte) 0x10;
                              
      pci[0] = (byte) (frametype | lengthHigh);
      pci[1] = (byte) lengthLow;

      return pci;
   }

   /**
    * Counts TA, PCI and payload and rounds up through DLC_TABLE, e.g. 61 + 2 + 1 = 64 gives code
    * 15.
    */
   @Override
   public short getCanFrameDlc() {
      short dlc = (short) getPayload().length;
      dlc += getPci().length;
      dlc += 1; // first byte reserved for TA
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

   @Override
   public byte[] getCanFrameData() {
      byte[] canData = new byte[DLC_TABLE[getCanFrameDlc()]];
      canData[0] = getTa();
      System.arraycopy(getPci(), 0, canData, 1, getPci().length);
      System.arraycopy(getPayload(), 0, canData, getPci().length + 1, getPayload().length);
      return canData;
   }

   /**
    * Includes the first frame. Example with a 300-byte message: 239 bytes remain after the first
    * frame, giving 3 full frames of 62 plus one of 53, so 5 frames in all.
    */
   @Override
   public int getTotalNumberOfExpectedFrames() 
   {
      int cfDataSize = ConsecutiveFdFrame.DATA_MAX_SIZE - 1;
      int ffDataSize = FirstFdFrame.DATA_MAX_SIZE - 1;
      int retval = (getMessageLength() - ffDataSize) / cfDataSize + 1;
      return (getMessageLength() - ffDataSize) % cfDataSize != 0 ? (retval + 1) : retval;
   }
}
