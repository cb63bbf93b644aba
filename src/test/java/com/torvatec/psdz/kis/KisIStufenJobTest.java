package com.torvatec.psdz.kis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.kis.v4.export.ErgebnisAbfrageIStufen;
import com.torvatec.kis.v4.export.IStufe;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.kis.adapter.spec.KisBCI;
import com.torvatec.psdz.kis.adapter.spec.KisManagerBCI;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The engine starts the rule library over the knowledge base of its data folder and asks it for
 * the integration levels of a Baureihenverbund and the Baureihenverbund of a vehicle type.
 */
class KisIStufenJobTest {

    @AfterEach
    void shutdown() {
        Registry.getInstance().get(KisManagerBCI.class).shutdown();
        Registry.shutdown();
    }

    @Test
    void readsTheIntegrationLevelsOfTheKnowledgeBase(@TempDir Path pDir) throws Exception {
        Path kiswb = Files.createDirectories(pDir.resolve("kiswb"));
        try (InputStream in = getClass().getResourceAsStream("/com/torvatec/psdz/pdx/standin/kiswb/wissensbasis.properties")) {
            Files.copy(in, kiswb.resolve("wissensbasis.properties"));
        }
        KisManagerBCI kisManager = Registry.getInstance().get(KisManagerBCI.class);
        assertTrue(kisManager.isAvailable());
        kisManager.start(kiswb.toFile(), true);

        KisBCI kis = Registry.getInstance().get(KisBCI.class);
        ErgebnisAbfrageIStufen iStufen = kis.getErkennbareIStufen("S15A");
        assertEquals(Arrays.asList("S15A-24-03-500", "S15A-24-07-510"),
                Arrays.stream(iStufen.getIStufen()).map(IStufe::getBezeichner).toList());
        assertEquals("S15A", kis.getBRVZuFahrzeugtyp("ST02"));
        assertFalse(kis.getErkennbareIStufen("F99X").isOK());
        assertEquals(1, kisManager.getVersion().getWBVersions().size());
    }
}
