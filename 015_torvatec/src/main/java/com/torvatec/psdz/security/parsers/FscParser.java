/*
 * Parses a binary FSC record only as far as its 64-bit serial number, reading fields in order with
 * a big-endian DataInputStream and discarding everything before the serial. The constructor does
 * all the work and either stores the serial or throws. So getFscsSerialNumber on any constructed
 * object returns the parsed value.
 */
package com.torvatec.psdz.security.parsers;

import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class FscParser {
   private long serialNumber = -1L;

   public FscParser(byte[] fscData) {
      DataInputStream dIn = null;
      ByteArrayInputStream bIn = null;

      try {
         bIn = new ByteArrayInputStream(fscData);
         dIn = new DataInputStream(bIn);
         // The header holds a type byte, one skipped byte, a two-byte field and a two-byte
         // version, 6 bytes in all before the 8-byte manufacturer number.
         int dateiTyp = dIn.readUnsignedByte();
         dIn.readUnsignedByte();
         dIn.readUnsignedShort();
         int version = dIn.readUnsignedShort();
         byte[] herstellerNR = new byte[8];
         int readin = dIn.read(herstellerNR);
         if (readin != 8) {
            throw new SecLibArgumentException(SecLibErrorCodes.WRONG_LIEFERANTEN_NR_LENGTH_PARSING_FSC_CLASSIG_NOT_POSSIBLE, new Object[]{new Integer(readin)});
         }

         // The serial-kind byte sets the length of the field after the second 8-byte block, which
         // reuses the same buffer. Kinds 0 and 3 skip 4 bytes, 1 skips 2 and 2 skips 5; any other
         // kind fails.
         int artDerSeriennr = dIn.readUnsignedByte();
         readin = dIn.read(herstellerNR);
         if (readin != 8) {
            throw new SecLibArgumentException(SecLibErrorCodes.WRONG_REGISTER_ID_LENGTH, new Object[]{new Integer(readin)});
         }

         int indivMerkmTyp;
         if (artDerSeriennr == 0) {
            dIn.readInt();
         } else if (artDerSeriennr == 1) {
            dIn.readUnsignedShort();
         } else if (artDerSeriennr == 2) {
            byte[] iO = new byte[5];
            dIn.read(iO);
         } else {
            if (artDerSeriennr != 3) {
               throw new SecLibArgumentException(SecLibErrorCodes.WRONG_REGISTER_ID, new Object[]{new Integer(artDerSeriennr)});
            }

            byte[] iO = new byte[4];
            dIn.read(iO);
         }

         // Type 0 has no extra data, type 1 is followed by 7 bytes and type 2 by 17; other values
         // fall through to WRONG_INDIV_MERKM_TYPE.
         indivMerkmTyp = dIn.readUnsignedByte();
         if (indivMerkmTyp == 0 || indivMerkmTyp == 1 || indivMerkmTyp == 2) {
            if (indivMerkmTyp == 1) {
               dIn.read(new byte[7]);
            } else if (indivMerkmTyp == 2) {
               dIn.read(new byte[17]);
            }

            // validity groups: each group ends with a zero byte, an empty group ends the list
            boolean isTerminator = true;

            int gueltigkeitsGrList;
            // Trace for 05 02 AA BB 00 00: 05 is non-zero, so 02 is read as a length and AA BB
            // skipped. The first 00 closes the group, the second 00 ends the list, and the next 8
            // bytes become the serial.
            while(true) {
               if (dIn.readUnsignedByte() == 0) {
                  if (isTerminator) {
                     this.serialNumber = dIn.readLong();
                     return;
                  }

                  isTerminator = true;
               } else {
                  gueltigkeitsGrList = dIn.readUnsignedByte();
                  byte[] gueltigkeitsGr = new byte[gueltigkeitsGrList];
                  if (gueltigkeitsGrList > 0 && dIn.read(gueltigkeitsGr) != gueltigkeitsGrList) {
                     throw new SecLibArgumentException(SecLibErrorCodes.ERROR_READING_GUELTIGKEITSGRUPPE);
                  }

                  isTerminator = false;
               }
            }
         }

         throw new SecLibArgumentException(SecLibErrorCodes.WRONG_INDIV_MERKM_TYPE, new Object[]{new Integer(indivMerkmTyp)});
      } catch (Exception e) {
         throw new SecLibArgumentException(SecLibErrorCodes.UNABLE_TO_PARSE_FSC, e);
      } finally {
         try {
            if (dIn != null) {
               dIn.close();
            }
         } catch (IOException ignored) {
         }

      }

   }

   public long getFscsSerialNumber() {
      return this.serialNumber;
   }
}
