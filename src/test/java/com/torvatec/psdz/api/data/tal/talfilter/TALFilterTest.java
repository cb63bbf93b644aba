package com.torvatec.psdz.api.data.tal.talfilter;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.domain.base.tal.TalFilterModelUtils;
import com.torvatec.esys.domain.jaxb.talfilter.TValues;
import com.torvatec.esys.domain.jaxb.talfilter.Talfilter;
import com.torvatec.esys.domain.jaxb.talfilter.TSwDeployTA;
import com.torvatec.esys.domain.tal.TalFilterLogic;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.SWDeployTA;
import com.torvatec.psdz.api.data.tal.TACategories;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

class TALFilterTest {

    private static final DiagAddress ECU_18 = new DiagAddress(0x12);
    private static final DiagAddress ECU_40 = new DiagAddress(0x40);

    /** The desktop program's filter model, marshalled and read by parseXML, decides as it says. */
    @Test
    void documentFromTalFilterLogicDecides() throws Exception {
        final TalFilterLogic logic = new TalFilterLogic();
        logic.generateTalfilter(Arrays.asList((short) 0x12));
        final Talfilter model = (Talfilter) logic.getModel();
        TalFilterModelUtils.setActionInTCategoriesOrTAs(TACategories.ID_BACKUP, model.getAllEcu(), TValues.MUST_NOT_BE_TREATED);
        TalFilterModelUtils.setActionInTCategoriesOrTAs(TACategories.CD_DEPLOY, model.getEcuFilter().get(0).getSetting(),
            TValues.MUST_BE_TREATED);
        final TalFilterModelUtils.SwDeployEntry sw = new TalFilterModelUtils.SwDeployEntry(TValues.ALLOWED_TO_BE_TREATED, TSwDeployTA.ALL);
        sw.setActionSwDeployTA1(TValues.MUST_NOT_BE_TREATED);
        sw.setProcessSwDeployTA1(TSwDeployTA.SWFK);
        model.getEcuFilter().get(0).getSetting().setSwDeploy(TalFilterModelUtils.SwDeployEntry.convertFrom(sw));

        final TALFilter filter = logic.getModelAsPsdz();

        assertTrue(filter.mustBeGenerated(ECU_18, TACategories.CD_DEPLOY, null, null));
        assertFalse(filter.mustBeGenerated(ECU_40, TACategories.CD_DEPLOY, null, null));
        assertTrue(filter.isAllowed(ECU_40, TACategories.CD_DEPLOY, null, null));
        // ECU 18 has no idBackup setting of its own, so the one for all ECUs decides.
        assertFalse(filter.isAllowed(ECU_18, TACategories.ID_BACKUP, null, null));
        assertFalse(filter.isAllowed(null, TACategories.ID_BACKUP, null, null));
        // The swDeployTA setting wins over the category for SWFK only.
        assertFalse(filter.isAllowed(ECU_18, TACategories.SW_DEPLOY, new SWDeployTA(), Collections.singleton(ProcessClass.PC_SWFK)));
        assertTrue(filter.isAllowed(ECU_18, TACategories.SW_DEPLOY, new SWDeployTA(), Collections.singleton(ProcessClass.PC_SWFL)));

        // getAsXML writes the same document form back.
        final TALFilter reread = new TALFilter();
        reread.parseXML(new InputSource(new StringReader(filter.getAsXML())));
        assertTrue(reread.mustBeGenerated(ECU_18, TACategories.CD_DEPLOY, null, null));
        assertFalse(reread.isAllowed(ECU_40, TACategories.ID_BACKUP, null, null));
        assertFalse(reread.isAllowed(ECU_18, TACategories.SW_DEPLOY, new SWDeployTA(), Collections.singleton(ProcessClass.PC_SWFK)));
    }

    @Test
    void mustNotAndOnlyForSelectedEcus() {
        final TALFilter filter = new TALFilter();
        filter.defineFilterForSelectedECUs(new DiagAddress[] { ECU_18 }, options(TACategories.SW_DEPLOY,
            ActionValues.ONLY_TO_BE_TREATED_AND_BLOCK_CATEGORY_IN_ALL_ECU));
        filter.defineFilterForSelectedECUs(new DiagAddress[] { ECU_40 }, options(TACategories.HW_INSTALL,
            ActionValues.MUST_NOT_BE_TREATED));

        // ONLY: allowed for the listed ECU, blocked for every other one and for all ECUs.
        assertTrue(filter.isAllowed(ECU_18, TACategories.SW_DEPLOY, null, null));
        assertFalse(filter.mustBeGenerated(ECU_18, TACategories.SW_DEPLOY, null, null));
        assertFalse(filter.isAllowed(ECU_40, TACategories.SW_DEPLOY, null, null));
        assertFalse(filter.isAllowed(null, TACategories.SW_DEPLOY, null, null));
        // MUST_NOT: only the listed ECU in only that category.
        assertFalse(filter.isAllowed(ECU_40, TACategories.HW_INSTALL, null, null));
        assertTrue(filter.isAllowed(ECU_18, TACategories.HW_INSTALL, null, null));
        assertTrue(filter.isAllowed(ECU_40, TACategories.CD_DEPLOY, null, null));
    }

    private static List<FilterOptionsForTACategories> options(final TACategories pCategory, final ActionValues pAction) {
        return Arrays.asList(new FilterOptionsForTACategories(pCategory, null, pAction, null));
    }
}
