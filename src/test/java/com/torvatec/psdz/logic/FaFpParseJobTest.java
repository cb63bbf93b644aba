package com.torvatec.psdz.logic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.fa2fp.FA2FP;
import com.torvatec.psdz.common.registry.Registry;

import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * An order (FA) and a vehicle profile (FP) read from their XML forms through the engine's data
 * types; the FP then gets the names of its categories and criteria from the FA-to-FP mapping of the
 * series (read here without its signature check, which needs the security library's keys).
 */
class FaFpParseJobTest {

    private static final String FA_XML = "<fa xmlns=\"http://torvatec.com/2005/psdz.data.fa\">"
            + "<header vinLong=\"WTV00000200A12345\" date=\"2024-03-01\" time=\"10:00:00\" createdBy=\"test\"/>"
            + "<standardFA series=\"S150\" typeKey=\"ST01\" timeCriteria=\"0324\" colourCode=\"0300\""
            + " fabricCode=\"LCSW\" faVersion=\"3\"><eCodes/><hoCodes/><saCodes><saCode>5AC</saCode></saCodes>"
            + "</standardFA></fa>";

    private static final String FP_XML = "<fp xmlns=\"http://torvatec.com/2005/psdz.data.fp\">"
            + "<header vinLong=\"WTV00000200A12345\" series=\"S150\"/><standardFP fpVersion=\"01\">"
            + "<cat val=\"1\"><crit val=\"1\"/></cat><cat val=\"5\"><crit val=\"2\"/></cat><cat val=\"9\"><crit val=\"4\"/></cat>"
            + "</standardFP></fp>";

    private static final String MAPPING = "<fa2fp sgbmid=\"FAFP-00000F01-001.000.000\" mainSeries=\"S15A\""
            + " createdBy=\"psdz\" date=\"2024-01-15\">"
            + "<map kind=\"W\" value=\"5AC\"><fp cat=\"5\" catName=\"KLIMA\" crit=\"2\" critName=\"AUTOMATIK\"/></map>"
            + "<map kind=\"T\" value=\"ST01\"><fp cat=\"1\" catName=\"TYP\" crit=\"1\" critName=\"ST01\"/></map></fa2fp>";

    @AfterEach
    void shutdown() {
        Registry.shutdown();
    }

    @Test
    void givesTheModulo36CheckCharacterOfTheVin() {
        FA fa = new FA();
        fa.parseXML(FA_XML);
        // WTV00000200A12345: (3 * 74 + 45) % 36 = 15
        assertEquals("F", fa.getVINModulo36());
    }

    @Test
    void readsAnOrderAndInterpretsAProfile() {
        FA fa = new FA();
        fa.parseXML(FA_XML);
        assertEquals("S150", fa.getEntwicklungsbaureihe());
        assertEquals("ST01", fa.getType());
        assertEquals(Arrays.asList("5AC"), fa.getSALAPAs());

        FP fp = new FP();
        fp.parseXML(FP_XML);
        FA2FP.noSignatureVerify();
        FA2FP fa2fp = new FA2FP();
        fa2fp.parseXML(MAPPING);
        fp.generateInterpretation(fa2fp);

        assertEquals("KLIMA", fp.getCategoryId2CategoryName().get(5));
        String xml = fp.getAsXML();
        assertTrue(xml.contains("name=\"AUTOMATIK\""), xml);
        // a criterion the mapping does not know keeps no name
        assertEquals("", fp.getCategoryId2CategoryName().get(9));
    }

    @Test
    void readsBackTheMainSeriesOfAProfileItWrote() {
        FP fp = new FP();
        fp.parseXML(FP_XML);
        fp.setBaureihenverbund("S15A");
        FP back = new FP();
        back.parseXML(fp.getAsXML());
        assertEquals("S15A", back.getBaureihenverbund());
    }

    @Test
    void readsBackTheStringOfAnOrderWithoutCodes() {
        FA fa = new FA();
        fa.parseXML(FA_XML);
        fa.getSALAPAs().clear();
        FA back = new FA();
        back.parse(fa.getAsString());
        assertEquals("ST01", back.getType());
        assertEquals("LCSW", back.getPolstercode());
    }
}
