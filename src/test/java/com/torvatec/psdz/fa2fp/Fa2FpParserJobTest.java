package com.torvatec.psdz.fa2fp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.fa2fp.FA2FP;
import com.torvatec.psdz.api.data.fa2fp.FPElement;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.registry.Registry;

import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * An FA-to-FP mapping read through the engine's API: which categories and criteria of the vehicle
 * profile an order code stands for.
 */
class Fa2FpParserJobTest {

    private static final String MAPPING = "<fa2fp sgbmid=\"FAFP-00000F01-001.000.000\" mainSeries=\"S15A\""
            + " createdBy=\"psdz\" date=\"2024-01-15\">"
            + "<map kind=\"W\" value=\"5AC\"><fp cat=\"5\" catName=\"KLIMA\" crit=\"2\" critName=\"AUTOMATIK\"/></map>"
            + "<map kind=\"T\" value=\"ST01\"><fp cat=\"1\" catName=\"TYP\" crit=\"1\" critName=\"ST01\"/>"
            + "<fp cat=\"2\" catName=\"LENKUNG\" crit=\"1\" critName=\"LINKS\"/></map></fa2fp>";

    @AfterEach
    void shutdown() {
        Registry.shutdown();
    }

    @Test
    void readsTheMappingOfTheOrderCodes() {
        FA2FP.noSignatureVerify();
        FA2FP fa2fp = new FA2FP();
        fa2fp.parseXML(MAPPING);

        assertEquals(new SGBMID("FAFP-00000F01-001.000.000"), fa2fp.getSGBMID());
        assertEquals("S15A", fa2fp.getBaureihenverbund());
        assertEquals(Arrays.asList(new FPElement(1, "TYP", 1, "ST01"), new FPElement(2, "LENKUNG", 1, "LINKS")),
                fa2fp.getFPElements("T", "ST01", 0));
        assertEquals(new FPElement(5, "KLIMA", 2, "AUTOMATIK"), fa2fp.getFPElement(5, 2));
        assertEquals(0, fa2fp.getFPElements("W", "1CB", 0).size());
    }

    @Test
    void refusesAMappingThatIsNoXml() {
        FA2FP.noSignatureVerify();
        assertThrows(PSdZRuntimeException.class, () -> new FA2FP().parseXML("fa2fp"));
    }
}
