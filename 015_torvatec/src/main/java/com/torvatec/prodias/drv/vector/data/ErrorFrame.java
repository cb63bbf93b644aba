/*
 * Carries a CAN error report: the error code bytes serve as the ID, there is no PCI, TA and SA are
 * -1, and the payload is pErrorData copied from pDataOffset to the end.
 */
package com.torvatec.prodias.drv.vector.data;

public class ErrorFrame extends
      AbstractCanFrame 
{

   public static final String TYPE = "EF";

   private static final byte[] NO_PCI = new byte[0];

   private static byte[] getDataForFrame(byte[] pPayload, int pSrcDataOffset, int pDlc) 
   {
      byte[] data = new byte[pDlc];
      System.arraycopy(pPayload, pSrcDataOffset, data, 0, pDlc);
      return data;
   }

   public ErrorFrame(byte[] pErrorCode, byte[] pErrorData, int pDataOffset) {
      super(pErrorCode, (byte) -1, (byte) -1, NO_PCI, getDataForFrame(pErrorData, pDataOffset,
            pErrorData.length - pDataOffset));
   }

   @Override
   public short getCanFrameDlc() {
      short dlc = (short) getPayload().length;
      return dlc;
   }

   /**
    * The DLC equals the payload length, so this returns a fresh copy of the whole payload.
    */
   @Override
   public byte[] getCanFrameData() {
      byte[] canData = new byte[getCanFrameDlc()];
      System.arraycopy(getPayload(), 0, canData, 0, getPayload().length);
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
}
