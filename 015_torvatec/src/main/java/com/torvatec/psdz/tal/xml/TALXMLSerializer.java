/*
 * Turns an API TAL into an XML string. TalConverter builds the JAXB Tal outside the try, so
 * conversion errors propagate, and XmlSerializer then writes it.
 */
package com.torvatec.psdz.tal.xml;

import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALSerializer;
import com.torvatec.psdz.api.exceptions.ExceptionHandler;
import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.common.base.xml.XmlSerializer;
import com.torvatec.psdz.tal.xml.elements.jaxbhandlers.TalConverter;
import com.torvatec.psdz.talstatus.xml.jaxb.Tal;

public class TALXMLSerializer implements TALSerializer
{
	public String getAsXml(TAL pTAL)
	{
		Tal talJaxb = TalConverter.convertTalToJaxbObject(pTAL);
		try
		{
			XmlSerializer<Tal> composer = XmlSerializer.newInstance(Tal.class);
			return composer.toXmlString(talJaxb);
		}
		catch (XmlException xmlE)
		{
		    // If the handler returns normally after an XmlException, null is returned instead of a
		    // string.
		    ExceptionHandler.handleXMLException( xmlE );
		}

		return null;
	}
}
