package com.torvatec.psdz.macros.facade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

import org.junit.jupiter.api.Test;

class MacrosImplTest {

    private final MacrosImpl mMacros = new MacrosImpl();

    @Test
    void targetSelectorOfCompleteIStufeUsesItOrItsIdentProject() {
        TargetSelector ts = mMacros.buildTargetSelector("F020-17-07-500", false);
        assertEquals("F020-17-07-500", ts.getProject());
        assertEquals("F020_IDENT", mMacros.buildTargetSelector("F020-17-07-500", true).getProject());
    }

    @Test
    void bareSeriesNeedsIdentProject() {
        assertEquals("F020_IDENT", mMacros.buildTargetSelector("F020", true).getProject());
        assertThrows(PSdZArgumentException.class, () -> mMacros.buildTargetSelector("F020", false));
        assertThrows(PSdZArgumentException.class, () -> mMacros.buildTargetSelector("no-i-stufe", true));
    }
}
