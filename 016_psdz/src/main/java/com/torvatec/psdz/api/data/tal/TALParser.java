package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import com.torvatec.psdz.common.base.Version;

import org.xml.sax.InputSource;

/**
 * XML parser for TAL, i.e. conversion between XML file and {@link TAL} {@code JavaBean} object.
 *
 */
@Deprecated
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.DEFAULT,
        implementor = "com.torvatec.psdz.tal.xml.TALXMLParser")
public interface TALParser {

    /**
     * Parses the TAL XML and returns the TAL {@code JavaBean} object.
     *
     * @param pInputSource the input source containing the TAL XML
     * @return the TAL {@code JavaBean} object
     */
    TAL parseFromXml(InputSource pInputSource);

    /**
     * The version of the TAL schema file at the given class path location; an invalid version if
     * it cannot be read.
     */
    Version parseTalSchemaVersion(String pPathToTalSchemaFileOnClassPath);

}
