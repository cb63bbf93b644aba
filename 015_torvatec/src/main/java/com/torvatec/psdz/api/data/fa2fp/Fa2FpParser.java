package com.torvatec.psdz.api.data.fa2fp;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;
import org.xml.sax.InputSource;

/**
 * Reads FA2FP tables (mapping of vehicle order to vehicle profile) from XML.
 */
@RegistryTypeAPI(implementor = "com.torvatec.psdz.facade.Fa2FpParserBF", scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface Fa2FpParser {

    /** @return the FA2FP table read from the XML, its signature checked unless pNoSignatureVerify */
    FA2FP parseFromXml(InputSource pInputSource, boolean pNoSignatureVerify);
}
