package com.torvatec.esys.domain.jaxb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.esys.domain.caf.Caf2Logic;
import com.torvatec.esys.domain.jaxb.caf2.Caf;

import org.junit.jupiter.api.Test;

class Caf2LogicTest extends LogicRoundTrip {

	@Test
	void caf2LogicKeepsAPlainCaf() throws Exception {
		final Caf caf = new Caf();
		caf.setVersion("2.0");

		final Caf loaded = (Caf) roundTrip(new Caf2Logic(), new Caf2Logic(), caf);
		assertEquals("2.0", loaded.getVersion());

		assertRefused(new Caf2Logic(), "<caf/>");
	}
}
