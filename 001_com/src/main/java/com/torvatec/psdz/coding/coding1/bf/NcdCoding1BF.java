/*
 * Turns a Motorola-S string into the API NCD. It parses the string to the internal NCD, forces
 * byte memory layout and prepares per-block user data. It then re-renders that data as a
 * Motorola-S string under the original header. Finally it copies CRC, OBD bytes, signature
 * address, validity, TLID, signed flag and signature into the result.
 */
package com.torvatec.psdz.coding.coding1.bf;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding1.ba.Ncd1BA;
import com.torvatec.psdz.coding.coding1.data.caf.MemoryLayout;
import com.torvatec.psdz.coding.coding1.spec.NcdCoding1BCI;
import com.torvatec.psdz.coding.coding1.util.NCDManager;

import java.util.List;

public class NcdCoding1BF implements NcdCoding1BCI {

    private final Ncd1BA mNcdBa;

    public NcdCoding1BF(Ncd1BA pNcdBa) {
        mNcdBa = pNcdBa;
    }

    @Override
    public NCD valueOf(String pMotorolaS) {
        final com.torvatec.psdz.coding.coding1.data.caf.NCD
                internalNcd = mNcdBa.parseMotorolaSToNCD(pMotorolaS);
        // Setting ML_BYTE also makes isValid, read below, return true, since it only tests for a
        // layout other than ML_UNKNOWN.
        internalNcd.setMemoryLayout(MemoryLayout.ML_BYTE);
        List<NCD.Coding1NcdEntry> preparedUserDataCoding1 = NCDManager.prepareNcdDataForEcu(
                internalNcd);
        // The output string is rebuilt from the prepared entries, not copied from the input.
        String motorolaSString = NCDManager.getAsMotorolaSString(
                internalNcd.getMotorolaHeader(), preparedUserDataCoding1);
        NCD ncd = new NCD(preparedUserDataCoding1, "01.00.00",
                internalNcd.getOBDCRC32(),
                NCDManager.obtainObdRelevantBytesFromNCD(internalNcd),
                new byte[0],
                motorolaSString, internalNcd.getSignatureAddress(),
                internalNcd.isValid(), internalNcd.getTlid(), internalNcd.isSigned());
        // Set after construction; the internal array is passed on as is, not cloned.
        ncd.setSignature(internalNcd.getSignature());
        return ncd;
    }

}
