/*
 * Extracts the serial number from an FSC byte record by reading its fields in sequence with a
 * DataInputStream and skipping everything before the last 8 bytes, which are read as a big-endian
 * long. All work happens in the constructor, so an instance exists only if parsing succeeded. Any
 * exception, including one from null or too-short data, is rethrown as a PSdZArgumentException
 * with UNABLE_TO_PARSE_FSC.
 */
package com.torvatec.psdz.security.parsers;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Liest die Seriennummer aus einem FSC.
 * <p>
 * Aufbau:
 * <ul>
 * <li>Version, 1 Byte</li>
 * <li>Flags, 1 Byte</li>
 * <li>System-VendorID, 2 Bytes</li>
 * <li>System-Partnumber, 2 Bytes</li>
 * <li>Lieferantennummer, 8 Bytes</li>
 * <li>Register-ID Typ, 1 Byte (0, 1, 2 oder 3)</li>
 * <li>Register-ID, 8 Bytes</li>
 * <li>Typabhaengige Daten: 4, 2, 5 oder 4 Bytes</li>
 * <li>Individualmerkmal Typ, 1 Byte (0 ohne Daten, 1 mit 7 Bytes, 2 mit 17 Bytes)</li>
 * <li>Gueltigkeitsgruppen (ID, Laenge, Daten), terminiert mit ID 0</li>
 * <li>Seriennummer, 8 Bytes</li>
 * </ul>
 */
public final class FscParser
{

    // Serial-Number
    private long fscSerialNumber = -1;


    public long getFscsSerialNumber() {
        return fscSerialNumber;
    }

    
    public FscParser(byte[] data) {

        DataInputStream din = null;
        ByteArrayInputStream baos = null;
        
        try
        {
            baos = new ByteArrayInputStream(data);
                din = new DataInputStream(baos);
            
            // Versionsnummer
            din.readUnsignedByte();
            
            //Flags
            din.readUnsignedByte();
                
            // System-VendorID, 2bytes
            din.readUnsignedShort();
            // System-Partnumber, 2bytes
            din.readUnsignedShort();
                
            // Supplier number, 8bytes
            byte[] supplierNumber = new byte[8];
            // read may return fewer than 8 bytes, or -1 once the array is exhausted, so the count
            // is checked explicitly.
            int supplierBytesRead = din.read(supplierNumber);
            if (supplierBytesRead != supplierNumber.length)
                throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.WRONG_LIEFERANTEN_NR_LENGTH__PARSING_FSC_CLASSIG_NOT_POSSIBLE, supplierBytesRead);
                
                
                // Register-ID, 8bytes
            
             int regidtype = din.readUnsignedByte();
             // The type byte comes before the 8-byte register ID, but it selects the length of the
             // data that follows the ID.
             byte[] registerID = new byte[8];
             int regBytesRead = din.read(registerID);
             if (regBytesRead != registerID.length){
                 throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.WRONG_REGISTER_ID_LENGTH__, regBytesRead);
             }
                 
            // Type 0 is followed by 4 bytes, 1 by 2, 2 by 5 and 3 by 4; any other type aborts the
            // parse.
            if (regidtype == 0)
                din.readInt(); // 4 Bytes
            else if(regidtype == 1)
                din.readUnsignedShort(); // 2 Bytes
            else if(regidtype == 2) {
                din.read(new byte[5]); // 5 Bytes
            }   
            else if(regidtype == 3) {
                din.read(new byte[4]); // 4 Bytes
            }   
            else
                throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.WRONG_REGISTER_ID__, regidtype);
                

            int individualFeatureType = din.readUnsignedByte();

            // Type 0 carries no data, so nothing is read for it.
            if (individualFeatureType != 0 && individualFeatureType != 1 && individualFeatureType != 2) {
                throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.WRONG_INDIV_MERKM_TYPE__, individualFeatureType);
            } else if (individualFeatureType == 1) {
                din.read(new byte[7]);
            } else if (individualFeatureType == 2) {
                din.read(new byte[17]);
            }

                // Gueltigkeitsgruppen , Terminiert mit GultigkeitsgruppenID =0
            boolean skipFirst = true;
            // A zero ID ends the loop only while skipFirst is true, which holds at the start or
            // right after another zero. Example: 00 ends at once; 03 02 AA BB 00 00 reads one
            // group, then the first 00 just resets skipFirst and the second ends the loop.
            while (true) {
                int guelgruppe = din.readUnsignedByte();
                if (guelgruppe == 0) {
                    if (skipFirst) {
                      break;
                    }
                    skipFirst = true;
                } else {
                    int laenge = din.readUnsignedByte();
                    byte[] GuelgvVecor = new byte[laenge];
                    // A zero length skips both the read and the check.
                    if ((laenge > 0) && (din.read(GuelgvVecor)) != laenge) {
                        throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                                                  PSdZErrorCodes.ERROR_READING_GUELTIGKEITSGRUPPE);
                    }
                    skipFirst = false;
                }

            }
            // Serial-Number, 8bytes
            
            fscSerialNumber = din.readLong();
        }
        catch (Exception e)
        {
            // Also catches the PSdZArgumentExceptions thrown above and the EOFException from the
            // readX calls, so callers get one error code with the original exception as cause.
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNABLE_TO_PARSE_FSC, e);
        }
        finally 
        {
            try 
            {  
            	// Closing din also closes the byte stream beneath it; an IOException here is
            	// ignored so it cannot replace the result or the parse error.
            	if (din!=null) din.close();
            } 
            catch (IOException e2) 
            {
            	
            }
        }   
    }
}
