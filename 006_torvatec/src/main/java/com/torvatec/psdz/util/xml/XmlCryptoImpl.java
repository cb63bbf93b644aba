/*
 * Adapts an XMLSecurity instance to XmlCryptoApi: decryptVerifyXML forwards the document unchanged
 * to it and returns its result.
 */
package com.torvatec.psdz.util.xml;

import com.torvatec.psdz.api.data.fa2fp.XmlCryptoApi;
import com.torvatec.psdz.security.api.XMLSecurity;

import org.w3c.dom.Document;

public class XmlCryptoImpl implements XmlCryptoApi {

    private final XMLSecurity mXmlSecurity;

    public XmlCryptoImpl(XMLSecurity pXmlSecurity) {
        mXmlSecurity = pXmlSecurity;
    }

    @Override
    public Document decryptVerifyXML(Document pDocEncXML) {
        return mXmlSecurity.decryptVerifyXML(pDocEncXML);
    }
}
