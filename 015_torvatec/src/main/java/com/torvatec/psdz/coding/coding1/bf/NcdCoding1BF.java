/*
 * Converts a Motorola S text into the API NCD type. Ncd1BA parses the text into the internal NCD,
 * which is forced to byte layout. NCDManager then turns it into ECU entries, and those entries are
 * rendered back into a Motorola S string. The header is decoded into the CAF's SGBMID, and all of
 * these feed the NCD constructor.
 */
package com.torvatec.psdz.coding.coding1.bf;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding1.ba.Ncd1BA;
import com.torvatec.psdz.coding.coding1.data.caf.MemoryLayout;
import com.torvatec.psdz.coding.coding1.spec.NcdCoding1BCI;
import com.torvatec.psdz.coding.coding1.util.NCDManager;

import java.util.List;

public class NcdCoding1BF implements NcdCoding1BCI
{
    private final Ncd1BA mNcdBa;
    
    public NcdCoding1BF(Ncd1BA pNcdBa)
    {
        this.mNcdBa = pNcdBa;
    }
    
    @Override
    public NCD valueOf(String pMotorolaS)
    {
        com.torvatec.psdz.coding.coding1.data.caf.NCD internalNcd = this.mNcdBa.parseMotorolaSToNCD(pMotorolaS);
        
        // Forced to ML_BYTE, whatever layout the parse produced, before any entries are prepared.
        internalNcd.setMemoryLayout(MemoryLayout.ML_BYTE);
        
        List<NCD.Coding1NcdEntry> preparedUserDataCoding1 = NCDManager.prepareNcdDataForEcu(internalNcd);
        for (NCD.Coding1NcdEntry ncdEntry : preparedUserDataCoding1)
        {
            // The entry at the signature address supplies the signature; if several entries share
            // that address, the last one wins.
            if (ncdEntry.getBlockAddress() == internalNcd.getSignatureAddress())
            {
                internalNcd.setSignature(ncdEntry.getUserData());
            }
        }
        String motorolaSString = NCDManager.getAsMotorolaSString(internalNcd.getMotorolaHeader(), preparedUserDataCoding1);
        SGBMID mSgbmiIdOfCaf = getSgbmidFromHeader(internalNcd.getMotorolaHeader());
        
        NCD ncd = new NCD(preparedUserDataCoding1, "01.00.00", internalNcd.getOBDCRC32(),
                NCDManager.obtainObdRelevantBytesFromNCD(internalNcd), mSgbmiIdOfCaf.getAsBytes(), motorolaSString,
                internalNcd.getSignatureAddress(), internalNcd.isValid(), internalNcd.getTlid(), internalNcd.isSigned());
        // The signature is set after construction because the constructor takes none.
        ncd.setSignature(internalNcd.getSignature());
        return ncd;
    }
    
    /**
     * The first 8 hex characters are the SGBM number, and the rest is read as two-character hex
     * version fields, of which the first three are used. Example: "0000ABCD010203" gives number
     * 0xABCD = 43981 and versions 1, 2 and 3. A header shorter than 14 characters, or one with an
     * odd number of characters after the first 8, throws.
     */
    private static SGBMID getSgbmidFromHeader(String motorolaHeader)
    {
        String sgbm_number_in_hex = motorolaHeader.substring(0, 8);
        String versions_in_hex = motorolaHeader.substring(8, motorolaHeader.length());
        String[] versions = new String[versions_in_hex.length() / 2];
        for (int i = 0; i < versions_in_hex.length(); i += 2)
        {
            versions[i / 2] = versions_in_hex.substring(i, i + 2);
        }
        return new SGBMID(ProcessClass.PC_CAFD, Long.valueOf(sgbm_number_in_hex, 16), Integer.valueOf(versions[0], 16),
                Integer.valueOf(versions[1], 16), Integer.valueOf(versions[2], 16));
    }
}
