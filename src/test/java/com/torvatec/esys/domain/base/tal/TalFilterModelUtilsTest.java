package com.torvatec.esys.domain.base.tal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.domain.jaxb.talfilter.TAcuterFilteringForSwDeploy;
import com.torvatec.esys.domain.jaxb.talfilter.TCategoriesOrTAs;
import com.torvatec.esys.domain.jaxb.talfilter.TSwDeleteTA;
import com.torvatec.esys.domain.jaxb.talfilter.TSwDeployTA;
import com.torvatec.esys.domain.jaxb.talfilter.TValues;
import com.torvatec.psdz.api.data.tal.TACategories;

import org.junit.jupiter.api.Test;

/**
 * The rules that map the swDeploy settings of an ECU to the filter model and back.
 */
class TalFilterModelUtilsTest {

	@Test
	void swDeploySettingsSurviveTheFilterModelInOrder() {
		final TalFilterModelUtils.SwDeployEntry entry = new TalFilterModelUtils.SwDeployEntry(TValues.ALLOWED_TO_BE_TREATED,
			TSwDeployTA.ALL);
		entry.setSwDeleteTA(TValues.MUST_NOT_BE_TREATED, TSwDeleteTA.SWFK);
		entry.setActionSwDeployTA1(TValues.MUST_BE_TREATED);
		entry.setProcessSwDeployTA1(TSwDeployTA.SWFL);
		entry.setActionSwDeployTA2(TValues.EMPTY);
		entry.setProcessSwDeployTA2(TSwDeployTA.SWFK);

		final TAcuterFilteringForSwDeploy model = TalFilterModelUtils.SwDeployEntry.convertFrom(entry);
		assertEquals(3, model.getContent().size());
		assertEquals("swDeleteTA", model.getContent().get(0).getName().getLocalPart());

		final TalFilterModelUtils.SwDeployEntry back = TalFilterModelUtils.SwDeployEntry.convertTo(model);
		assertEquals(TSwDeleteTA.SWFK, back.getProcessClassSwDeleteTA());
		assertEquals(TValues.MUST_BE_TREATED, back.getActionSwDeployTA1());
		assertEquals(TSwDeployTA.SWFL, back.getProcessClassSwDeployTA1());
		assertEquals(TSwDeployTA.SWFK, back.getProcessClassSwDeployTA2());
		assertTrue(TalFilterModelUtils.isSwDeployEntryComplex(back));
	}

	@Test
	void aPlainSwDeployForAllIsNotComplexAndAnUndefinedOneHasNoModel() {
		assertFalse(TalFilterModelUtils.isSwDeployEntryComplex(
			new TalFilterModelUtils.SwDeployEntry(TValues.MUST_BE_TREATED, TSwDeployTA.ALL)));
		assertTrue(TalFilterModelUtils.isSwDeployEntryComplex(
			new TalFilterModelUtils.SwDeployEntry(TValues.MUST_BE_TREATED, TSwDeployTA.SWFK)));
		assertNull(TalFilterModelUtils.SwDeployEntry.convertFrom(new TalFilterModelUtils.SwDeployEntry()));
		assertFalse(TalFilterModelUtils.SwDeployEntry.convertTo(null).isSWDeployDefined());
	}

	@Test
	void categoryActionsAreSetPerCategoryAndEmptyWhenUnset() {
		final TCategoriesOrTAs settings = new TCategoriesOrTAs();
		TalFilterModelUtils.setActionInTCategoriesOrTAs(TACategories.ID_BACKUP, settings, TValues.MUST_NOT_BE_TREATED);
		TalFilterModelUtils.setActionInTCategoriesOrTAs(TACategories.SW_DEPLOY, settings, TValues.MUST_BE_TREATED);

		assertEquals(TValues.MUST_NOT_BE_TREATED, TalFilterModelUtils.getActionFromTCategoriesOrTAs(TACategories.ID_BACKUP, settings));
		assertEquals(TValues.MUST_BE_TREATED, TalFilterModelUtils.getActionFromTCategoriesOrTAs(TACategories.SW_DEPLOY, settings));
		assertEquals(TValues.EMPTY, TalFilterModelUtils.getActionFromTCategoriesOrTAs(TACategories.ID_RESTORE, settings));
	}
}
