/*
 * Finds the CAF file for an SGBMID through the configuration, passes it to the SadBCI's
 * decryptVerifyXML, and returns the document that call produces. If the configuration finds no
 * file, a resource exception is thrown and the SadBCI is never called. The two collaborators are
 * fixed by the constructor.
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

public class DecryptCafBAImpl implements DecryptCafBA
{
  private final SadBCI mSadBci;
  private final ConfigurationBCI mConfiguration;

  public DecryptCafBAImpl(SadBCI pSadBci, ConfigurationBCI pConfiguration)
  {
    mSadBci = pSadBci;
    mConfiguration = pConfiguration;
  }

  @Override
  public Document decryptVerifyCaf(SGBMID pCafId)
  {
    Precondition.notNull(pCafId, "pCAF");

    Document doc = null;

    // The lookup asks the configuration for the file of this SGBMID under the "caf" type key.
    File cafFile = mConfiguration.getFile(pCafId, "caf");

    // A missing file is reported as PSdZResourceException carrying an ExecutionContext that holds
    // the SGBMID, with its text form as the message argument.
    if (cafFile == null) {
      String sgbmidInfo = String.valueOf(pCafId);
      ExecutionContext ec = new ExecutionContext();
      ec.setContextInfoField("SGBMID", pCafId);
      throw new PSdZResourceException(PSdZErrorCodes.CAF_FILE_FOR_SGBMID__NOT_FOUND,
          new Object[] { ec, new Object[] { sgbmidInfo } });
    } else {
      // delegate
      doc = mSadBci.decryptVerifyXML(cafFile);
    }
    return doc;
  }

}
