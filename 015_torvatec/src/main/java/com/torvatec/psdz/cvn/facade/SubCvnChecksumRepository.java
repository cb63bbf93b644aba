package com.torvatec.psdz.cvn.facade;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.SubCVN;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.pdx.access.bci.PdxAccessBCI;

import java.io.File;
import java.util.Collection;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

/**
 * The sub-CVN of a software unit as its SWE file in the repository states it (element CARB9CVN).
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SubCvnChecksumRepository.class)
public class SubCvnChecksumRepository {

    private static final String CVN_ELEMENT = "CARB9CVN";

    private final PdxAccessBCI mPdxAccess;

    public SubCvnChecksumRepository(PdxAccessBCI pPdxAccess) {
        mPdxAccess = pPdxAccess;
    }

    /**
     * @param pSessionData the session of the connection, or null
     * @param pSgbmid the software unit
     * @param pBluMapFiles the BLU map files of the project (not needed for the SWE's own CVN)
     * @return the sub-CVN of the software unit
     */
    public SubCVN requestCVN(ConnectionSessionData pSessionData, SGBMID pSgbmid, Collection<File> pBluMapFiles)
            throws PSdZResourceException {
        File swe = mPdxAccess.getFile(pSgbmid, null);
        if (swe == null) {
            throw new PSdZResourceException(PSdZErrorCodes.COULD_NOT_READ_SWE_FILE__, pSgbmid.toString());
        }
        NodeList cvns;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            cvns = factory.newDocumentBuilder().parse(swe).getElementsByTagName(CVN_ELEMENT);
        } catch (Exception e) {
            throw new PSdZResourceException(PSdZErrorCodes.COULD_NOT_READ_SWE_FILE__, e, swe.getPath());
        }
        if (cvns.getLength() == 0) {
            throw new PSdZResourceException(PSdZErrorCodes.SWE__DO_NOT_CONTAIN_CARB9CVN, swe.getName());
        }
        return new SubCVN(cvns.item(0).getTextContent().trim());
    }
}
