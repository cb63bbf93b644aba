package com.torvatec.psdz.security.api;

import java.io.File;
import java.util.Properties;
import org.w3c.dom.Document;

/**
 * Decryption and signature check of encrypted XML data.
 */
public interface XMLSecurity {

    void clear();

    void init(File license, File key_dir, Properties prop);

    Document decryptVerifyXML(Document xmlDoc);

    Document decryptXML(Document xmlDoc);

    Document decryptVerifyXML(File xmlFile);
}
