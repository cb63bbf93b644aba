package com.torvatec.psdz.facade;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.psdz.api.data.fa2fp.ElementMap;
import com.torvatec.psdz.api.data.fa2fp.FAElement;
import com.torvatec.psdz.api.data.fa2fp.FPElement;
import com.torvatec.psdz.api.data.fa2fp.Fa2FpUtility;
import com.torvatec.psdz.common.registry.Registry;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The FP elements of an FA element are looked up in the FA-to-FP mapping through the engine's
 * API, without vehicle or data folder.
 */
class Fa2FpUtilityJobTest {

    @AfterEach
    void shutdown() {
        Registry.shutdown();
    }

    @Test
    void findsTheFpElementsOfAnFaElement() {
        FPElement heating = new FPElement(12, "Sitzheizung", 1, "vorhanden");
        FPElement navigation = new FPElement(40, "Navigation", 2, "Professional");
        List<ElementMap> mapping = Arrays.asList(
                new ElementMap(new FAElement("SA", "494"), Arrays.asList(heating)),
                new ElementMap(new FAElement("SA", "609"), Arrays.asList(navigation)));

        Fa2FpUtility fa2fp = Registry.getInstance().get(Fa2FpUtility.class);

        assertEquals(Arrays.asList(navigation), fa2fp.getFPElements(mapping, "SA", "609", 0));
        assertEquals(heating, fa2fp.getFPElement(mapping, 12, 1));
    }
}
