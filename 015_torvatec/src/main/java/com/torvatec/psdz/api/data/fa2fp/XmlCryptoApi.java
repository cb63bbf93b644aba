package com.torvatec.psdz.api.data.fa2fp;

import org.w3c.dom.Document;

/**
 * Decrypts an encrypted XML document (such as the FA-to-FP rules) and verifies its signature.
 */
public interface XmlCryptoApi {

    Document decryptVerifyXML(Document pDocEncXML);
}
