package com.torvatec.esys.domain.jaxb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.domain.base.tal.TalFilterModelUtils;
import com.torvatec.esys.domain.jaxb.tal.TExecutionStatus;
import com.torvatec.esys.domain.jaxb.tal.TTalLine;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.domain.jaxb.talfilter.TSwDeployTA;
import com.torvatec.esys.domain.jaxb.talfilter.TValues;
import com.torvatec.esys.domain.jaxb.talfilter.Talfilter;
import com.torvatec.esys.domain.tal.TalFilterLogic;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.psdz.api.data.tal.TACategories;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class TalLogicTest extends LogicRoundTrip {

	@Test
	void talLogicKeepsTalLines() throws Exception {
		final Tal tal = new Tal();
		tal.setSchemaVersion("1.0");
		final TTalLine line = new TTalLine();
		line.setId("tl_1");
		line.setStatus(TExecutionStatus.EXECUTABLE);
		line.setBaseVariant("DME");
		line.setDiagAddress("0x12");
		tal.getTalLine().add(line);

		final Tal loaded = (Tal) roundTrip(new TalLogic(), new TalLogic(), tal);
		assertEquals("DME", loaded.getTalLine().get(0).getBaseVariant());

		assertRefused(new TalLogic(), "<tals/>");
	}

	@Test
	void talFilterLogicKeepsDetailedSwDeploySettings() throws Exception {
		final TalFilterLogic logic = new TalFilterLogic();
		logic.generateTalfilter(Arrays.asList((short) 0x12));
		final Talfilter filter = (Talfilter) logic.getModel();
		final TalFilterModelUtils.SwDeployEntry entry = new TalFilterModelUtils.SwDeployEntry(TValues.MUST_BE_TREATED,
			TSwDeployTA.ALL);
		entry.setActionSwDeployTA1(TValues.MUST_NOT_BE_TREATED);
		entry.setProcessSwDeployTA1(TSwDeployTA.SWFL);
		filter.getEcuFilter().get(0).getSetting().setSwDeploy(TalFilterModelUtils.SwDeployEntry.convertFrom(entry));
		TalFilterModelUtils.setActionInTCategoriesOrTAs(TACategories.HW_INSTALL, filter.getAllEcu(), TValues.ALLOWED_TO_BE_TREATED);

		final Talfilter loaded = (Talfilter) roundTrip(logic, new TalFilterLogic(), filter);
		final TalFilterModelUtils.SwDeployEntry back = TalFilterModelUtils.SwDeployEntry
			.convertTo(loaded.getEcuFilter().get(0).getSetting().getSwDeploy());
		assertEquals(TValues.MUST_NOT_BE_TREATED, back.getActionSwDeployTA1());
		assertEquals(TSwDeployTA.SWFL, back.getProcessClassSwDeployTA1());
		assertTrue(TalFilterModelUtils.isSwDeployEntryComplex(back));
		assertEquals(TValues.ALLOWED_TO_BE_TREATED,
			TalFilterModelUtils.getActionFromTCategoriesOrTAs(TACategories.HW_INSTALL, loaded.getAllEcu()));
		assertEquals(TValues.EMPTY, TalFilterModelUtils.getActionFromTCategoriesOrTAs(TACategories.BL_FLASH, loaded.getAllEcu()));

		assertRefused(new TalFilterLogic(), "<talfilterx/>");
	}
}
