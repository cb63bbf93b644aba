/*
 * Serializes an API TAL into a schema-49 XML string: TalConverter maps it to the JAXB Tal, and
 * XmlSerializer writes that out. An XmlException goes to ExceptionHandler, and null is returned if
 * the handler returns normally.
 */
package com.torvatec.psdz.tal.xml;

import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALSerializer;
import com.torvatec.psdz.api.exceptions.ExceptionHandler;
import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.common.base.xml.XmlSerializer;
import com.torvatec.psdz.tal.xml.elements.jaxbhandlers.TalConverter;
import com.torvatec.psdz.talstatus.xml.jaxb.Tal;

public class TALXMLSerializer implements TALSerializer {

    private static String getTalAsXmlWithSchema49(TAL pTAL) {
        Tal talJaxb = TalConverter.convertTalToJaxbObject(pTAL);
        try {
            XmlSerializer<Tal> composer = XmlSerializer.newInstance(Tal.class);
            return composer.toXmlString(talJaxb);
        } catch (XmlException xmlEx) {
            ExceptionHandler.handleXMLException(xmlEx);

        }
        return null;
    }

    @Override
    public String getAsXml(TAL pTAL) {
        return getTalAsXmlWithSchema49(pTAL);
    }

}
