/*
 * Declares conversions for NCD data: parsing an NCD XML file into an NCD, writing an NCD out as an
 * XML string, and turning an XML string into a DOM Document. Ncd2BAImpl is the singleton
 * implementor.
 */
package com.torvatec.psdz.coding.coding2.ba;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding2.ba.impl.Ncd2BAImpl;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.io.File;

import org.w3c.dom.Document;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = Ncd2BAImpl.class)
public interface Ncd2BA {

	NCD parseNcdXmlFile(File pNcdXml);

	String convertToXmlString(NCD pNcd);

	Document getDocumentFromFdlXmlString(String pXmlNcd);
}
