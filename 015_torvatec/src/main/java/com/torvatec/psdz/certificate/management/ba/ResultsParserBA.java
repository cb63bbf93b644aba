/*
 * Declares the singleton service, bound to ResultsParserBAImpl, that turns a result of type T into
 * an XML string through a given XmlSerializer<T>, and back through an XmlParser<T>. Both
 * directions can throw XmlException. createParserForString returns an XmlParser<?> for an XML
 * string, so its result type is not known statically.
 */
package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.certificate.management.ba.impl.ResultsParserBAImpl;
import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.common.base.xml.XmlParser;
import com.torvatec.psdz.common.base.xml.XmlSerializer;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = ResultsParserBAImpl.class)
public interface ResultsParserBA {
    <T> String serializeResult(XmlSerializer<T> xmlSerializer, T result) throws XmlException;

    <T> T deserializeResult(XmlParser<T> xmlParser, String xml) throws XmlException;

    XmlParser<?> createParserForString(String xml);
}
