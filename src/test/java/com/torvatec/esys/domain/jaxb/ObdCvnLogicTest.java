package com.torvatec.esys.domain.jaxb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.esys.domain.jaxb.fal.TObdCvnFaList;
import com.torvatec.esys.domain.jaxb.fal.TObdCvnList;
import com.torvatec.esys.domain.obdcvn.ObdCvnLogic;

import org.junit.jupiter.api.Test;

class ObdCvnLogicTest extends LogicRoundTrip {

	@Test
	void obdCvnLogicKeepsCvnValues() throws Exception {
		final TObdCvnFaList list = new TObdCvnFaList();
		final TObdCvnFaList.Id id = new TObdCvnFaList.Id();
		id.setName("cvn");
		id.setFa(fa("G11"));
		id.setObdCvnList(new TObdCvnList());
		final TObdCvnList.Cvn cvn = new TObdCvnList.Cvn();
		cvn.setId("0x12");
		cvn.setCvnValue(new byte[] {0x0A, (byte) 0xFF});
		id.getObdCvnList().getCvn().add(cvn);
		list.getId().add(id);

		final TObdCvnFaList loaded = (TObdCvnFaList) roundTrip(new ObdCvnLogic(), new ObdCvnLogic(), list);
		assertEquals("0x12", loaded.getId().get(0).getObdCvnList().getCvn().get(0).getId());

		assertRefused(new ObdCvnLogic(), "<obdCvnList/>");
	}
}
