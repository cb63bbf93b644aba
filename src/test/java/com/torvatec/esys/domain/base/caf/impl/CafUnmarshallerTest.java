package com.torvatec.esys.domain.base.caf.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.esys.domain.base.caf.ObjectFactory;
import com.torvatec.esys.domain.base.caf.impl.runtime.SAXUnmarshallerHandlerImpl;
import com.torvatec.esys.domain.base.caf.impl.runtime.UnmarshallerImpl;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * The JAXB 1 caf handlers fed element by element from the handler of the enclosing element (a whole caf cannot
 * reach them from a file: its header needs attributes whose names are blank here).
 */
class CafUnmarshallerTest {

	private SAXUnmarshallerHandlerImpl context;

	@BeforeEach
	void startDocument() throws Exception {
		context = new SAXUnmarshallerHandlerImpl((UnmarshallerImpl) new ObjectFactory().createUnmarshaller(),
			ObjectFactory.grammarInfo);
		context.startDocument();
	}

	@Test
	void codingDefKeepsItsConfiguration() throws Exception {
		final TMetaDataImpl metaData = new TMetaDataImpl();
		context.pushContentHandler(metaData.createUnmarshaller(context), 0);
		enter("codingDef");
		configuration();
		leave("codingDef");
		assertEquals("x", metaData.getCodingDef().getConfiguration().getValue());
	}

	@Test
	void metaDataKeepsItsCodingDef() throws Exception {
		final TCAFImpl caf = new TCAFImpl();
		context.pushContentHandler(caf.new Unmarshaller(context, 18), 0);
		enter("metaData");
		enter("codingDef");
		configuration();
		leave("codingDef");
		leave("metaData");
		assertEquals("x", caf.getMetaData().getCodingDef().getConfiguration().getValue());
	}

	private void configuration() throws SAXException {
		final AttributesImpl atts = new AttributesImpl();
		atts.addAttribute("", "version", "version", "CDATA", "2");
		context.getCurrentHandler().enterElement("", "configuration", "configuration", atts);
		context.getCurrentHandler().text("x");
		leave("configuration");
	}

	private void enter(String name) throws SAXException {
		context.getCurrentHandler().enterElement("", name, name, new AttributesImpl());
	}

	private void leave(String name) throws SAXException {
		context.getCurrentHandler().leaveElement("", name, name);
	}
}
