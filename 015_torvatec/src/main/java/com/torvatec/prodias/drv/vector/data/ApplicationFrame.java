/*
 * Wraps an unsegmented message: an ID, a one-byte PCI built from the message length, and the
 * message bytes copied from an offset. TA and SA are -1, and the bus data is the payload alone.
 */
package com.torvatec.prodias.drv.vector.data;

import com.torvatec.prodias.util.Precondition;

public class ApplicationFrame extends
      AbstractCanFrame 
{

   private static final int DATA_MIN_SIZE = 1;

   private static final int DATA_MAX_SIZE = 64;

   public static final String TYPE = "AF";

   private static byte[] getDataForFrame(byte[] pPayload, int pSrcDataOffset, int pDlc) 
   {
      byte[] data = new byte[pDlc];
      System.arraycopy(pPayload, pSrcDataOffset, data, 0, pDlc);
      return data;
   }

   /**
    * Accepts 1 to 64 bytes but keeps only the low four bits of the length: 7 gives 0x07, while 20
    * gives 0x04.
    */
   private static byte[] createPci(int pMessageLength) 
   {
      Precondition.check(pMessageLength >= DATA_MIN_SIZE, "requested creation of pci for "
            + "message length of {0},but minimum datasize for singleframes is {1}.",
            pMessageLength, DATA_MIN_SIZE);
      Precondition.check(pMessageLength <= DATA_MAX_SIZE, "requested creation of pci for "
            + "message length of {0},but maximum data size for singleframe is {1}.",
            pMessageLength, DATA_MAX_SIZE);

      byte[] pci = new byte[1];
      pci[0] = (byte) (pMessageLength & 0xF);

      return pci;
   }

   /**
    * The payload is a new array holding pData from pDataOffset to the end; pData must be longer
    * than pDataOffset or createPci throws.
    */
   public ApplicationFrame(byte[] pCanId, byte[] pData, int pDataOffset) 
   {
      // TODO: what are the TA / SA for NonTP messages?
      super(pCanId, (byte) -1, (byte) -1, createPci(pData.length - pDataOffset), getDataForFrame(pData,
            pDataOffset, pData.length - pDataOffset));
   }

   @Override
   public short getCanFrameDlc() {
      short dlc = (short) getPayload().length;
      return dlc;
   }

   @Override
   public byte[] getCanFrameData() {
      // Builds a new array on each call, so changing the result leaves the stored payload
      // untouched.
      byte[] canData = new byte[getCanFrameDlc()];
      System.arraycopy(getPayload(), 0, canData, 0, getPayload().length);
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
}
