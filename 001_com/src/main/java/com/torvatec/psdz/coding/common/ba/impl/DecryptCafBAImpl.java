/*
 * Turns a CAF SGBMID into a parsed XML Document in two steps. The configuration service first
 * resolves the id to a file of kind "caf", then the SAD service decrypts and verifies that file.
 * An id with no file stops at the first step with a resource exception.
 */
package com.torvatec.psdz.coding.common.ba.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.coding.common.ba.DecryptCafBA;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.sad.bci.SadBCI;

import java.io.File;

import org.w3c.dom.Document;

public class DecryptCafBAImpl implements DecryptCafBA {
    private final SadBCI mSadBci;
    private final ConfigurationBCI mConfiguration;

    public DecryptCafBAImpl(SadBCI pSadBci, ConfigurationBCI pConfiguration) {
        this.mSadBci = pSadBci;
        this.mConfiguration = pConfiguration;
    }

    @Override
    public Document decryptVerifyCaf(SGBMID pCafId) {
        // The failure message names the argument "pCAF", not pCafId.
        Precondition.notNull(pCafId, "pCAF");
        File cafFile = this.mConfiguration.getFile(pCafId, "caf");
        // A missing file raises CAF_FILE_FOR_SGBMID__NOT_FOUND, with the SGBMID as a context field
        // and its String.valueOf form as the message argument.
        if (cafFile == null) {
            ExecutionContext ec = new ExecutionContext();
            ec.setContextInfoField("SGBMID", pCafId);
            throw new PSdZResourceException(PSdZErrorCodes.CAF_FILE_FOR_SGBMID__NOT_FOUND, ec,
                    new Object[]{String.valueOf(pCafId)});
        }
        // The document from decryptVerifyXML is returned as is, with no further checks here.
        Document doc = this.mSadBci.decryptVerifyXML(cafFile);
        return doc;
    }
}
