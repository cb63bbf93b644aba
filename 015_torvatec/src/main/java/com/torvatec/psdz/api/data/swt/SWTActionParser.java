package com.torvatec.psdz.api.data.swt;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import org.w3c.dom.Element;

/**
 * Reads SWT actions from XML.
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.parser.SWTActionParserXml")
public interface SWTActionParser {

    String serialize(SWTAction pSWTAction);

    SWTAction parse(Element pElement);
}
