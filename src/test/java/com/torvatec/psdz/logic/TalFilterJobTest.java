package com.torvatec.psdz.logic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.talfilter.ActionValues;
import com.torvatec.psdz.api.data.tal.talfilter.FilterOptionsForTACategories;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.common.registry.Registry;

import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * A TAL filtered through the engine's Logic facade, as the desktop program does before it runs a
 * TAL: the software deploy of the ECU that the filter must not treat leaves the TAL, the other
 * ECU's deploy stays.
 */
class TalFilterJobTest {

    @AfterEach
    void shutdown() {
        Registry.shutdown();
    }

    @Test
    void dropsTheDeployThatMustNotBeTreated() {
        ECUIdentifier gateway = new ECUIdentifier(new DiagAddress(0x10), "GATEWAY");
        ECUIdentifier engine = new ECUIdentifier(new DiagAddress(0x12), "ENGINE");
        TAL tal = new TAL();
        tal.createSWDeployTA(gateway, new SGBMID("SWFL-00000C10-002.000.000"));
        tal.createSWDeployTA(engine, new SGBMID("SWFL-00000C12-006.000.000"));
        TALFilter filter = new TALFilter();
        filter.defineFilterForSelectedECUs(new DiagAddress[] {new DiagAddress(0x12)}, Arrays.asList(
                new FilterOptionsForTACategories(TACategories.SW_DEPLOY, null, ActionValues.MUST_NOT_BE_TREATED, null)));

        TAL filtered = Registry.getInstance().get(Logic.class).filterTAL(tal, filter);

        assertNotNull(filtered.getTALLineNoCreate(gateway, TACategories.SW_DEPLOY));
        assertNull(filtered.getTALLineNoCreate(engine, TACategories.SW_DEPLOY));
        assertEquals(1, filtered.getTALLines().size());
    }
}
