package com.torvatec.psdz.coding.coding1.bf;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.coding.coding1.spec.CafReader;
import com.torvatec.psdz.coding.coding1.spec.CafReaderFactoryBCI;

/**
 * A CAF comes from the FDL itself for FDL coding, else from the CAF file of the data root.
 */
public class CafReaderFactoryImpl implements CafReaderFactoryBCI {

    private final CafParser mCafParser;
    private final ConfigurationBCI mConfiguration;

    public CafReaderFactoryImpl(ConfigurationBCI pConfiguration, CafParser pCafParser) {
        mConfiguration = pConfiguration;
        mCafParser = pCafParser;
    }

    @Override
    public CafReader createCafReader(FDL pFDL, CodingType pCodingType) {
        if (pCodingType == CodingType.FDL) {
            return new CafFdlReader(pFDL);
        }
        return new CafFileReader(mConfiguration, mCafParser);
    }
}
