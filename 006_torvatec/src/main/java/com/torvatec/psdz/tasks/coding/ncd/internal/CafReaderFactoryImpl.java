/*
 * Picks the CAF source for a coding run. FDL coding reads the CAF embedded in the given FDL, and
 * every other coding type reads CAF files through the configuration and the shared parser.
 */
package com.torvatec.psdz.tasks.coding.ncd.internal;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationInternal;
import com.torvatec.psdz.tasks.coding.bci.CafReaderFactoryBCI;
import com.torvatec.psdz.tasks.coding.ncd.CafParser;
import com.torvatec.psdz.tasks.coding.ncd.CafReader;

public class CafReaderFactoryImpl implements CafReaderFactoryBCI {

    private final CafParser mCafParser;

    private final ConfigurationInternal mConfigurationInternal;

    public CafReaderFactoryImpl(ConfigurationInternal pConfigurationInternal, CafParser pCafParser) {
        mConfigurationInternal = pConfigurationInternal;
        mCafParser = pCafParser;
    }

    @Override
    public CafReader createCafReader(FDL pFDL, CodingType pCodingType) {
        // Any type other than FDL, including null, gets a file reader, and in that case pFDL is
        // not used.
        if (pCodingType == CodingType.FDL) {
            return new CafFdlReader(pFDL);
        } else {
            return new CafFileReader(mConfigurationInternal, mCafParser);
        }
    }
}
