package com.torvatec.psdz.cvn.facade;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.SubCVN;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.crc32.facade.CvnCrc32BF;
import com.torvatec.psdz.crc32.spec.CvnCrc32BCI;

import org.apache.log4j.Logger;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = CvnGenerator.class)
public class CvnGenerator {

    private final Logger S_LOGGER = LoggerFactory.create();

    private final String DAFAULT_CVN = "0";

    private boolean defaultStartingValue;

    private final CvnCrc32BCI mCvnCrc32BCI = new CvnCrc32BF();

    /**
     * This function provides the CVN calulation service. Depending on the
     * passed {@link NCD#getOBDCRC32()} the CRC starting values is either the
     * default CRC starting value or has to be parsed. Depending on the NCD the
     * CRC is calculated on the {@link NCD#getObdRelevantBytes()} byte array.
     *
     * @param pNCD
     * @return {@link SubCVN}
     */
    public SubCVN generateCVN(NCD pNCD) {
        // Must run first: it sets the defaultStartingValue flag that calculateCVNwithDefaultValues
        // reads.
        initializeCRC32Calculator(pNCD);
        byte[] toBeCalculated = pNCD.getObdRelevantBytes();

        // An empty OBD byte array is rejected here, so no CRC is ever computed over zero bytes.
        if ((toBeCalculated != null) && (toBeCalculated.length == 0)) {
            throw new PSdZResourceException(PSdZErrorCodes.NO_OBD_RELEVANT_VALUES__, new Object[]{pNCD});
        }

        SubCVN calculatedCVN = calculateCVNwithDefaultValues(toBeCalculated, pNCD);

        S_LOGGER.info("Calculated CVN :" + calculatedCVN.getValue());
        return calculatedCVN;
    }

    /**
     * Uses the default CRC starting value unless the NCD provides a non-empty
     * OBD CRC32, which is then used as custom starting value.
     *
     * @param pNCD
     */
    private void initializeCRC32Calculator(NCD pNCD) {
        if ((pNCD.getOBDCRC32() != null) && (!pNCD.getOBDCRC32().isEmpty())) {
            defaultStartingValue = false;
        } else {
            defaultStartingValue = true;
        }
    }

    private SubCVN calculateCVNwithDefaultValues(byte[] pToBeCalculated, NCD pNCD) {
        SubCVN crc32cvn;

        if (pToBeCalculated == null) {
            return new SubCVN(DAFAULT_CVN);
        }

        // A null or empty OBDCRC32 selects the default starting value. Any other text is used as
        // the starting value.
        if (defaultStartingValue) {
            crc32cvn = new SubCVN(mCvnCrc32BCI.calculateCvnCrcDefaultStartingValue(pToBeCalculated));
        } else {
            // The OBD CRC32 is read as hex, so "FFFFFFFF" gives 4294967295, which fits in a long.
            // Text that is not hex throws NumberFormatException.
            crc32cvn = new SubCVN(
                mCvnCrc32BCI.calculateCvnCrcCustomStartingValue(pToBeCalculated, Long.parseLong(pNCD.getOBDCRC32(), 16)));
        }
        return crc32cvn;
    }

}
