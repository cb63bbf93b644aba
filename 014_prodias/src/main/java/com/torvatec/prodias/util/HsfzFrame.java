/*
 * Models one HSFZ frame: a six-byte header whose first four bytes carry the data length and whose
 * last two carry the control code, followed by that many data bytes. A frame is built either from
 * a control code and data, with the header derived, or from a header and data read off a stream,
 * with the length cross-checked. It is written back out as header plus data. The first two data
 * bytes come before the PDU; predicates classify the control code, and createAck builds the
 * acknowledgement for a received frame.
 */
package com.torvatec.prodias.util;

import static com.torvatec.prodias.util.ByteUtil.extractByte;
import static com.torvatec.prodias.util.ByteUtil.getInt;
import static com.torvatec.prodias.util.ByteUtil.getLong;
import static com.torvatec.prodias.util.Hex.getHexFormattedString;
import static com.torvatec.prodias.util.Precondition.check;
import static com.torvatec.prodias.util.Precondition.notNull;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.apache.commons.logging.Log;

public class HsfzFrame
{
   private static final byte[] NO_DATA = new byte[0];
   private static final int MAX_READ_LOOP = 10;
   public static final int HSFZ_HEADER_SIZE = 6;
   /**
    * Upper bound that readHsfzFrame accepts for the header's length field; it fits in an int, so
    * the later cast to int for the read buffer cannot overflow.
    */
   public static final long MAX_DATA_SIZE = 12328960L;
   private static final long MIN_DATA_SIZE = 0L;
   public static final int PDU_OFFSET = 2;
   private static final int MAX_ACK_PDU_SIZE = 7;

   private static final Log sLog = LoggerFactory.create();

   public static final int RESPONSE = 1;
   public static final int ACK = 2;
   public static final int KLEMME_15 = 16;
   public static final int IDENT = 17;
   public static final int ALIVE = 18;
   public static final int STATUS = 19;

   private static final int WRONG_TESTER = 64;
   public static final int WRONG_FORMAT = 66;
   public static final int WRONG_TARGET = 67;
   private static final int MESSAGE_TOO_LARGE = 68;
   public static final int OUT_OF_MEMORY = 255;

   public static final int FINISHED = 4626;
   public static final int VCI_ERROR = 4627;
   public static final int CAN_APP_FRAME = 4628;
   public static final int CAN_ERROR_CODE = 4629;
   public static final int IGNORE_DA = 4630;
   public static final int RECONSIDER_DA = 4631;
   private static final int DRV_INIT_RESPONSE = 4632;
   public static final int INIT = 4633;

   private static final byte UNKNOWN_ADDRESS = -1;
   private static final byte[][] TESTER_PRESENT_FRAMES =
   {
      {0x3E, 0x02},
      {0x3E, (byte) 0x80},
   };

   public static final HsfzFrame INIT_OK_FRAME = new HsfzFrame(DRV_INIT_RESPONSE);

   private final byte[] mHeader;
   private final byte[] mData;
   private final int mControlCode;


   /**
    * Keeps both arrays as given. The length held in header bytes 0 to 3 must equal pData.length
    * exactly, otherwise IllegalArgumentException is thrown; the control code comes from bytes 4
    * and 5.
    */
   public HsfzFrame(final byte[] pHeader, final byte[] pData)
   {
      notNull(pHeader, "Header");
      notNull(pData, "Data");

      check(pHeader.length == HSFZ_HEADER_SIZE, "header size");

      final long dataSize = getLong(pHeader[0], pHeader[1], pHeader[2], pHeader[3]);
      if (dataSize != pData.length)
      {
         throw new IllegalArgumentException("header data size " + dataSize + " doesn't match data data size " + pData.length);
      }

      mHeader = pHeader;
      mData = pData;
      mControlCode = getInt(pHeader[4], pHeader[5]);
   }


   public HsfzFrame(final int pControlCode)
   {
      this(pControlCode, NO_DATA);
   }

   /**
    * Only codes 0 to 65535 are accepted because two header bytes hold the code. The header is
    * derived: for code 2 with three data bytes, bytes 0 to 3 encode the length 3 and bytes 4 and 5
    * encode 2.
    */
   public HsfzFrame(final int pControlCode, final byte[] pData)
   {
      if (pControlCode < 0 || pControlCode > 65535)
      {
         throw new IllegalArgumentException("illegal control code " + pControlCode);
      }

      notNull(pData, "Data");

      mHeader = new byte[HSFZ_HEADER_SIZE];
      mData = pData;
      mControlCode = pControlCode;

      mHeader[0] = extractByte(3, mData.length);
      mHeader[1] = extractByte(2, mData.length);
      mHeader[2] = extractByte(1, mData.length);
      mHeader[3] = extractByte(0, mData.length);

      mHeader[4] = extractByte(1, mControlCode);
      mHeader[5] = extractByte(0, mControlCode);
   }

   /**
    * Returns the stored array itself, so changes made by a caller show up in this frame's
    * encoding, equals and hashCode.
    */
   public byte[] getHeader()
   {
      return mHeader;
   }


   public byte[] getData()
   {
      return mData;
   }


   public int getControlCode()
   {
      return (mControlCode);
   }


   public boolean isResponse()
   {
      return (mControlCode == RESPONSE);
   }


   public boolean isReceiveAck()
   {
      return (mControlCode == ACK);
   }


   /**
    * True for control codes 16 through 31 inclusive, because KLEMME_15 * 2 - 1 is 31.
    */
   public boolean isControlReply()
   {
      return (mControlCode >= KLEMME_15) && (mControlCode <= KLEMME_15 * 2 - 1);
   }


   public boolean isAliveCheckRequest()
   {
      return (mControlCode == ALIVE);
   }


   /**
    * Only responses whose data has at least two bytes qualify; the second data byte, at index
    * PDU_OFFSET - 1, is compared against two fixed values.
    */
   public boolean isFunctionalAddressing()
   {
      if (isResponse() && mData.length >= PDU_OFFSET)
      {
         return (mData[PDU_OFFSET - 1] == (byte) 0xDF) || (mData[PDU_OFFSET - 1] == (byte) 0xEF);
      }

      return false;
   }

   /**
    * Covers codes 64 through 68, plus 255, VCI_ERROR and CAN_ERROR_CODE; isOutOfMemory tests the
    * 255 case alone.
    */
   public boolean isError()
   {
      return ((mControlCode >= WRONG_TESTER) && (mControlCode <= MESSAGE_TOO_LARGE)) || (mControlCode == OUT_OF_MEMORY) || (mControlCode == VCI_ERROR) || (mControlCode == CAN_ERROR_CODE);
   }


   public boolean isOutOfMemory()
   {
      return (mControlCode == OUT_OF_MEMORY);
   }

   public byte[] getHsfzFrame()
   {
      final byte[] frame = new byte[mHeader.length + mData.length];
      System.arraycopy(mHeader, 0, frame, 0, mHeader.length);
      System.arraycopy(mData, 0, frame, mHeader.length, mData.length);
      return frame;
   }

   public void writeHsfzFrame(final OutputStream pOutputStream) throws IOException
   {
      notNull(pOutputStream, "OutputStream");
      pOutputStream.write(getHsfzFrame());
   }

   /**
    * The ack data is the first min(length, 7) bytes of this frame's data, so 10 data bytes give a
    * 7-byte ack and 4 give all 4. With fewer than two bytes the addresses cannot be copied, so two
    * UNKNOWN_ADDRESS bytes (-1) are used instead.
    */
   public HsfzFrame createAck()
   {
      notNull(mData, "mData");

      final byte[] hsfzAck;
      if (mData.length < PDU_OFFSET)
      {
         hsfzAck = new byte[PDU_OFFSET];
         hsfzAck[0] = UNKNOWN_ADDRESS;
         hsfzAck[1] = UNKNOWN_ADDRESS;
      }
      else
      {
         hsfzAck = new byte[Math.min(mData.length, MAX_ACK_PDU_SIZE)];
         System.arraycopy(mData, 0, hsfzAck, 0, hsfzAck.length);
      }

      return new HsfzFrame(ACK, hsfzAck);
   }

   /**
    * Reads exactly six header bytes and rejects a length outside 0 to MAX_DATA_SIZE with
    * IOException before allocating anything. It then reads exactly that many data bytes, so the
    * constructor's length check sees the same value and passes.
    */
   public static HsfzFrame readHsfzFrame(final InputStream pInputStream) throws IOException
   {
      notNull(pInputStream, "InputStream");

      final byte[] header = read(pInputStream, HSFZ_HEADER_SIZE);
      final long dataSize = getLong(header[0], header[1], header[2], header[3]);
      if (dataSize < MIN_DATA_SIZE || dataSize > MAX_DATA_SIZE)
      {
         throw new IOException("can't handle frame with size " + dataSize);
      }

      final byte[] data = read(pInputStream, (int) dataSize);
      return new HsfzFrame(header, data);
   }

   /**
    * Loops because InputStream.read may return fewer bytes than asked; each short read advances
    * offset and shrinks the remaining length. A negative result means end of stream and throws
    * EOFException. Ten short reads, including reads of 0 bytes, are tolerated and the eleventh
    * throws IOException. With pSize 0 the first read asks for 0 bytes, gets 0 and returns the
    * empty array at once.
    */
   private static byte[] read(final InputStream pInputStream, final int pSize) throws IOException
   {
      final byte[] data = new byte[pSize];
      int offset = 0;
      int length = pSize;
      int maxTry = MAX_READ_LOOP;

      while (true)
      {
         final int got = pInputStream.read(data, offset, length);
         if (got == length)
         {
            if (sLog.isTraceEnabled())
            {
               sLog.trace("got HSFZ bytes " + getHexFormattedString(data));
            }

            return data;
         }

         if (got < 0)
         {
            throw new EOFException("could not get " + length + " bytes (need " + pSize + " in total), got EOF."
                                   + "data[] = " + getHexFormattedString(data, offset, "", " "));
         }

         if (maxTry-- <= 0)
         {
            throw new IOException("could not get " + length + " bytes (need " + pSize + " in total), got only " + offset
                                  + " bytes after " + MAX_READ_LOOP + " loops."
                                  + "data[] = " + getHexFormattedString(data, offset, "", " "));
         }

         offset += got;
         length = pSize - offset;
      }
   }

   /**
    * Matches only when the whole PDU equals one of the TESTER_PRESENT_FRAMES entries; a longer PDU
    * that merely starts with one does not count.
    */
   public boolean isTesterPresent()
   {
      final byte[] pdu = getPdu();

      for (final byte[] testerFrame : TESTER_PRESENT_FRAMES)
      {
         if (Arrays.equals(testerFrame, pdu))
         {
            return true;
         }
      }

      return false;
   }


   /**
    * The PDU is the data after its first two bytes; data of two bytes or fewer yields the shared
    * empty array.
    */
   public byte[] getPdu()
   {
      if (getData().length > PDU_OFFSET)
      {
         final byte[] pdu = new byte[getData().length - PDU_OFFSET];
         System.arraycopy(getData(), PDU_OFFSET, pdu, 0, pdu.length);
         return pdu;
      }

      return NO_DATA;
   }

   /**
    * Uses the same three fields as equals, which keeps the two methods consistent.
    */
   @Override
   public int hashCode()
   {
      final int prime = 31;
      int result = 1;
      result = prime * result + mControlCode;
      result = prime * result + Arrays.hashCode(mData);
      result = prime * result + Arrays.hashCode(mHeader);
      return result;
   }

   @Override
   public boolean equals(final Object pOther)
   {
      if (this == pOther)
      {
         return true;
      }

      if (pOther == null)
      {
         return false;
      }

      if (getClass() != pOther.getClass())
      {
         return false;
      }

      final HsfzFrame other = (HsfzFrame) pOther;
      if (mControlCode != other.mControlCode)
      {
         return false;
      }

      if (!Arrays.equals(mData, other.mData))
      {
         return false;
      }

      if (!Arrays.equals(mHeader, other.mHeader))
      {
         return false;
      }

      return true;
   }

   public String toString(final int pMaxDataBytesToPrint)
   {
      final StringBuilder sb = new StringBuilder("HSFZFrame [");
      sb.append(" Command=").append(mControlCode);
      sb.append(" Header=[").append(getHexFormattedString(mHeader, HSFZ_HEADER_SIZE, "")).append(']');
      sb.append(" Data=[").append(getHexFormattedString(mData, pMaxDataBytesToPrint, "")).append(']');
      sb.append(']');
      return sb.toString();
   }

   @Override
   public String toString()
   {
      return toString(100);
   }
}
