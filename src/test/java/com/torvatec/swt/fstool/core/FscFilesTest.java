package com.torvatec.swt.fstool.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FscFilesTest {

    @TempDir
    Path dir;

    /** A short FSC: 8 bytes cryptogram, application number 0x0102, upgrade index 0x0003. */
    static byte[] shortFsc() {
        return new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 0x01, 0x02, 0x00, 0x03};
    }

    @Test
    void fscParserMainParsesTheGivenFiles() throws Exception {
        Path f = Files.write(dir.resolve("a.fsc"), shortFsc());
        FscParser.main(new String[] {f.toString()});
        Fsc fsc = FscParser.parseFSC(shortFsc());
        assertEquals(0x0102, fsc.getApplNr());
        assertEquals(3, fsc.getUpgrIdx());
    }

    @Test
    void classicFscWithTheShortVehicleNumberTypeButNoNumberFailsItsCheck() {
        Fsc fsc = new Fsc();
        fsc.setRequesterId("1");
        IllegalStateException e = assertThrows(IllegalStateException.class, fsc::verifyDataClassic);
        assertEquals(ResourceBundle.getBundle("messages").getString("Individualisierungs-Merkmal_unzulässig"), e.getMessage());
    }

    @Test
    void malformedFscFileEndsInTheToolsMessage() throws Exception {
        // version, SW-ID type, application, upgrade index, then a supplier ID cut after 3 of 8 bytes
        Path f = Files.write(dir.resolve("bad.fsc"), new byte[] {1, 1, 0, 1, 0, 0, 'A', 'B', 'C'});
        IOException e = assertThrows(IOException.class, () -> Fsc.readFrom(f.toString()));
        assertEquals(ResourceBundle.getBundle("messages").getString("Ungültige_Lieferanten-Nummer"), e.getMessage());
    }

    @Test
    void fqkFileIsSplitIntoFscFiles() throws Exception {
        String xml = "<?xml version=\"1.0\"?><teilepruefung><teil><fahrgestellNr>AB12345</fahrgestellNr>"
                + "<freischaltCodeDaten>"
                + "<freischaltcode><fgnr7>AB12345</fgnr7><appNo>0001</appNo><upgIdx>0000</upgIdx>"
                + "<aktFreischaltCode><fscData>010203040506070800010000</fscData></aktFreischaltCode></freischaltcode>"
                + "<freischaltcode><fgnr7>CD67890</fgnr7><appNo>0002</appNo><upgIdx>0001</upgIdx>"
                + "<aktFreischaltCode><fscData>0807060504030201" + "00020001</fscData></aktFreischaltCode></freischaltcode>"
                + "</freischaltCodeDaten></teil></teilepruefung>";
        Path fqk = Files.write(dir.resolve("list.xml"), xml.getBytes(StandardCharsets.UTF_8));
        Path out = Files.createDirectory(dir.resolve("out"));

        assertEquals(2, Fsc.readFSCfromFQK(fqk.toString(), out.toString()));
        Path first = out.resolve("AB12345_0001_0000.fsc");
        assertTrue(Files.exists(first));
        assertEquals(1, Fsc.readFrom(first.toString()).getApplNr());
        assertEquals(2, Fsc.readFrom(out.resolve("CD67890_0002_0001.fsc").toString()).getApplNr());
    }

    @Test
    void fqkCodeWithoutItsOwnVehicleNumberIsWrittenUnderThePartsNumber() throws Exception {
        String xml = "<?xml version=\"1.0\"?><teilepruefung><teil><fahrgestellNr>AB12345</fahrgestellNr>"
                + "<freischaltCodeDaten><freischaltcode><appNo>0001</appNo><upgIdx>0000</upgIdx>"
                + "<aktFreischaltCode><fscData>010203040506070800010000</fscData></aktFreischaltCode></freischaltcode>"
                + "</freischaltCodeDaten></teil></teilepruefung>";
        Path fqk = Files.write(dir.resolve("list.xml"), xml.getBytes(StandardCharsets.UTF_8));
        Path out = Files.createDirectory(dir.resolve("out"));

        assertEquals(1, Fsc.readFSCfromFQK(fqk.toString(), out.toString()));
        assertEquals(1, Fsc.readFrom(out.resolve("AB12345_0001_0000.fsc").toString()).getApplNr());
    }

    @Test
    void fqkDtdIsReadFromTheDtdFolderOnly() throws Exception {
        Path dtd = Files.writeString(dir.resolve("elsewhere.dtd"), "<!ELEMENT teilepruefung ANY>");
        String xml = "<?xml version=\"1.0\"?><!DOCTYPE teilepruefung SYSTEM \"" + dtd.toUri() + "\"><teilepruefung/>";
        Path fqk = Files.write(dir.resolve("list.xml"), xml.getBytes(StandardCharsets.UTF_8));

        assertThrows(FileNotFoundException.class, () -> Fsc.readFSCfromFQK(fqk.toString(), dir.toString()));
    }
}
