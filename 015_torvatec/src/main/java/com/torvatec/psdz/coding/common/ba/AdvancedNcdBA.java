/*
 * Singleton contract with AdvancedNcdBAImpl as its implementation, for reading an NCD from XML and
 * writing one back to XML.
 */
package com.torvatec.psdz.coding.common.ba;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.common.ba.impl.AdvancedNcdBAImpl;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.io.File;
import java.io.InputStream;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = AdvancedNcdBAImpl.class)
public interface AdvancedNcdBA {

    /**
     * Parses an NCD from XML read from a file.
     */
    NCD parseNcdXmlFile(File ncdXmlFile);

    /**
     * Parses an NCD from a stream.
     */
    NCD parseNcdXmlInputStream(InputStream ncdXmlInputStream);

    /**
     * Does the reverse: renders an NCD as an XML string.
     */
    String convertToXmlString(NCD ncd);
}
