package com.torvatec.esys.domain.jaxb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.esys.domain.jaxb.fal.THeader;
import com.torvatec.esys.domain.jaxb.svt.TDiagnosticAddress;
import com.torvatec.esys.domain.jaxb.svt.TECU;
import com.torvatec.esys.domain.jaxb.svt.TSVK;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.esys.domain.svt.SvtLogic;

import org.junit.jupiter.api.Test;

class SvtLogicTest extends LogicRoundTrip {

	@Test
	void svtLogicKeepsTheEcuList() throws Exception {
		final TSVT svt = new TSVT();
		svt.setVersion("02.00");
		svt.setHeader(new com.torvatec.esys.domain.jaxb.svt.THeader());
		svt.setStandardSVT(new TStandardSVT());
		final TStandardSVT.Ecu ecu = new TStandardSVT.Ecu();
		ecu.setBaseVariant("BDC");
		ecu.setDiagnosticAddresses(new TECU.DiagnosticAddresses());
		final TDiagnosticAddress address = new TDiagnosticAddress();
		address.setPhysicalOffset((short) 0x40);
		ecu.getDiagnosticAddresses().getDiagnosticAddress().add(address);
		ecu.setStandardSVK(new TSVK());
		svt.getStandardSVT().getEcu().add(ecu);

		final TSVT loaded = (TSVT) roundTrip(new SvtLogic(), new SvtLogic(), svt);
		assertEquals("BDC", loaded.getStandardSVT().getEcu().get(0).getBaseVariant());

		assertRefused(new SvtLogic(), "<svt/>");
	}
}
