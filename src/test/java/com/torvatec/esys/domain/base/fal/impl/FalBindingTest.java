package com.torvatec.esys.domain.base.fal.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.domain.base.fal.ObjectFactory;
import com.torvatec.esys.domain.base.fal.TObdCvnFaList;
import com.torvatec.esys.domain.base.fal.TObdCvnList;
import com.torvatec.esys.domain.base.fal.impl.runtime.SAXUnmarshallerHandlerImpl;
import com.torvatec.esys.domain.base.fal.impl.runtime.UnmarshallerImpl;

import java.io.StringReader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * The JAXB 1 FA list binding. Its handlers are fed element by element from the handler of the enclosing element:
 * the elements around them have blank names here, so no file reaches them (a whole FA root does read from a file).
 */
class FalBindingTest {

	private SAXUnmarshallerHandlerImpl context;

	@BeforeEach
	void startDocument() throws Exception {
		context = new SAXUnmarshallerHandlerImpl((UnmarshallerImpl) new ObjectFactory().createUnmarshaller(),
			ObjectFactory.grammarInfo);
		context.startDocument();
	}

	@Test
	void contextCreatesTheObdCvnVehicleOrderList() throws Exception {
		assertTrue(new ObjectFactory().newInstance(TObdCvnFaList.class) instanceof TObdCvnFaListImpl);
	}

	@Test
	void contextReadsAnFaRoot() throws Exception {
		final FaImpl fa = (FaImpl) new ObjectFactory().createUnmarshaller().unmarshal(new StringReader(
			"<fa version=\"3\"><header createdBy=\"x\"/><standardFA colourCode=\"A1\" faVersion=\"3\" fabricCode=\"B2\""
				+ " series=\"F30\" timeCriteria=\"0313\" typeKey=\"AB12\"><eCodes/><saCodes/><hoCodes/></standardFA></fa>"));
		assertEquals("3", fa.getVersion());
		assertEquals("F30", fa.getStandardFA().getSeries());
	}

	@Test
	void standardFaKeepsItsAttributes() throws Exception {
		final TFzgAuftragImpl fa = new TFzgAuftragImpl();
		context.pushContentHandler(fa.new Unmarshaller(context, 6), 0);
		enter("standardFA", "colourCode", "A1", "faVersion", "3", "fabricCode", "B2", "series", "F30", "timeCriteria",
			"0313", "typeKey", "AB12");
		for (String codes : new String[] {"eCodes", "saCodes", "hoCodes"}) {
			enter(codes);
			leave(codes);
		}
		leave("standardFA");
		assertEquals("A1", fa.getStandardFA().getColourCode());
		assertEquals("F30", fa.getStandardFA().getSeries());
	}

	@Test
	void obdCvnIdKeepsItsComment() throws Exception {
		final TObdCvnFaListImpl list = new TObdCvnFaListImpl();
		context.pushContentHandler(list.createUnmarshaller(context), 0);
		enter("");
		enter("comment");
		context.getCurrentHandler().text("c");
		leave("comment");
		assertEquals("c", ((TObdCvnFaList.Id) list.getId().get(0)).getComment());
	}

	@Test
	void faListIdKeepsItsComment() throws Exception {
		final TFaListImpl.IdImpl id = new TFaListImpl.IdImpl();
		context.pushContentHandler(id.createUnmarshaller(context), 0);
		enter("");
		enter("comment");
		context.getCurrentHandler().text("c");
		leave("comment");
		assertEquals("c", id.getComment());
	}

	@Test
	void cvnKeepsItsChildElements() throws Exception {
		final TObdCvnListImpl list = new TObdCvnListImpl();
		context.pushContentHandler(list.createUnmarshaller(context), 0);
		enter("");
		final String[][] children = {{"", "C1"}, {"cvnValue", "0AFF"}, {"timestamp", "2020-01-02T03:04:05"}, {"user", "u"}};
		for (String[] child : children) {
			enter(child[0]);
			context.getCurrentHandler().text(child[1]);
			leave(child[0]);
		}
		leave("");
		final TObdCvnList.Cvn cvn = (TObdCvnList.Cvn) list.getCvn().get(0);
		assertEquals("C1", cvn.getCafId());
		assertEquals("u", cvn.getUser());
	}

	private void enter(String name, String... atts) throws SAXException {
		final AttributesImpl a = new AttributesImpl();
		for (int i = 0; i < atts.length; i += 2) {
			a.addAttribute("", atts[i], atts[i], "CDATA", atts[i + 1]);
		}
		context.getCurrentHandler().enterElement("", name, name, a);
	}

	private void leave(String name) throws SAXException {
		context.getCurrentHandler().leaveElement("", name, name);
	}
}
