package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

/**
 * Writes a TAL as XML.
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.tal.xml.TALXMLSerializer")
public interface TALSerializer {

    /** @return the TAL as XML text */
    String getAsXml(TAL pTAL);
}
