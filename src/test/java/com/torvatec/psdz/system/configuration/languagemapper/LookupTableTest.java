package com.torvatec.psdz.system.configuration.languagemapper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * The language mapping table merges the texts of a later mapping file into those of an earlier one.
 */
class LookupTableTest {

    private static InputStream mapping(String pTexts) {
        return new ByteArrayInputStream(("<languagemapping><language id=\"deu\">" + pTexts
                + "</language></languagemapping>").getBytes(StandardCharsets.UTF_8));
    }

    /** A later file with one id inside an existing range changes the text of that id only. */
    @Test
    void aLaterFileChangesOnlyItsIdInsideAnExistingRange() {
        LookupTable table = new LookupTable();
        table.parse(mapping("<text id=\"10-20\">range</text>"));
        table.parse(mapping("<text id=\"15\">single</text>"));

        assertEquals("range", table.lookup("deu", 12));
        assertEquals("single", table.lookup("deu", 15));
        assertEquals("range", table.lookup("deu", 18));
    }
}
