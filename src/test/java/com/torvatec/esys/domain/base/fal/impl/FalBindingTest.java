package com.torvatec.esys.domain.base.fal.impl;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.domain.base.fal.ObjectFactory;
import com.torvatec.esys.domain.base.fal.TObdCvnFaList;

import org.junit.jupiter.api.Test;

/**
 * The JAXB 1 FA list binding.
 */
class FalBindingTest {

	@Test
	void contextCreatesTheObdCvnVehicleOrderList() throws Exception {
		assertTrue(new ObjectFactory().newInstance(TObdCvnFaList.class) instanceof TObdCvnFaListImpl);
	}
}
