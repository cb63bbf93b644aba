/*
 * Singleton contract with CafXmlExtractorBAImpl as its implementation, for reading single values
 * from a decrypted CAF document.
 */
package com.torvatec.psdz.coding.common.ba;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.coding.common.ba.impl.CafXmlExtractorBAImpl;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import org.w3c.dom.Document;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = CafXmlExtractorBAImpl.class)
public interface CafXmlExtractorBA {

    /**
     * The CAF id is returned as raw bytes, not as an SGBMID.
     */
    byte[] readCafId(final Document caf);

    int readCodingArea(final Document caf);

    int readSignatureLength(final Document caf);

    int readDefValue(final Document caf);

    /**
     * The OBD CRC32 default value is returned as a string, unparsed.
     */
    String readObdCrc32Default(final Document caf);

    /**
     * Looks up, for a named function, the minimum FA2FP version it requires, returned as an
     * SGBMID.
     */
    SGBMID readMinFa2FpVersionRequiredFor(final String functionname, final Document caf);

    /**
     * Start and end bytes come back as separate arrays.
     */
    int[] readStartBytes(final Document caf);

    int[] readEndBytes(final Document caf);

    byte[] readStructHash(final Document caf);
}
