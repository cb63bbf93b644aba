package com.torvatec.esys.domain.pdx.indexfile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.esys.domain.pdx.VirtualFile;

import org.junit.jupiter.api.Test;

class ODXIndexFileManagerTest {

    /** A container file of no known type (a FAFP under swe/fafp) is indexed again with its mime type from this index. */
    @Test
    void addIndexFileEntryTakesTheMimeTypeOfAFileOfOtherTypeFromThisIndex() throws Exception {
        ODXIndexFileManager ifm = new ODXIndexFileManager();
        ifm.open("<CATALOG F-DTD-VERSION=\"ODX-2.0.1\"><SHORT-NAME>S15A</SHORT-NAME><ABLOCKS><ABLOCK><SHORT-NAME>fafp</SHORT-NAME>"
                + "<FILES><FILE MIME-TYPE=\"fafp/xml\">S15A/swe/fafp/fafp_00000f01.fap</FILE></FILES></ABLOCK></ABLOCKS></CATALOG>");
        ifm.addIndexFileEntry(new VirtualFile("/tmp/fafp_00000f01.fap", "S15A/swe/fafp/fafp_00000f01.fap", VirtualFile.OTHER));
        assertEquals(2, ifm.marshal().split("MIME-TYPE=\"fafp/xml\"").length - 1);
    }
}
