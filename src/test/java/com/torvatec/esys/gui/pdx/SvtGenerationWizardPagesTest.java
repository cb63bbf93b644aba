package com.torvatec.esys.gui.pdx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class SvtGenerationWizardPagesTest {

    @Test
    void chosenVersionIsFoundAndUnchosenSwfkIsCleared() {
        List<List> versions = Arrays.asList(Arrays.asList("swfk_1_1", "swfk_1_2"), Arrays.asList("swfl_2_1", "swfl_2_2"));
        SvtGenerationWizardPages.PageAssignVersionOfSwe page =
                new SvtGenerationWizardPages.PageAssignVersionOfSwe(Arrays.asList("ECU_A", "ECU_A"), versions);
        Vector<Vector> data = page.getModel().getDataVector();
        data.get(0).set(1, "swfk_1_2");
        data.get(1).set(1, "swfl_2_1");

        assertEquals("swfk_1_2", SvtGenerationWizardPages.PageAssignVersionOfSwe.buildDefault(data, "ECU_A", versions.get(0)));
        assertEquals("swfl_2_1", SvtGenerationWizardPages.PageAssignVersionOfSwe.buildDefault(data, "ECU_A", versions.get(1)));
        assertNull(SvtGenerationWizardPages.PageAssignVersionOfSwe.buildDefault(data, "ECU_B", versions.get(0)));

        // ECU_A keeps no SWFK on the SWFK page: its SWFK version must be chosen again, others stay
        Map<String, SweSelectionEcuVariant> selection = Collections.singletonMap("ECU_A", new SweSelectionEcuVariant("ECU_A"));
        page.merge(selection, data);
        assertNull(data.get(0).get(1));
        assertEquals("swfl_2_1", data.get(1).get(1));
    }
}
