package com.torvatec.psdz.tal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.FSCBackupTA;
import com.torvatec.psdz.api.data.tal.SWDeployTA;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.tal.xml.TALXMLParser;
import com.torvatec.psdz.tal.xml.TALXMLSerializer;

import java.io.BufferedReader;
import java.io.StringReader;

import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

/**
 * A TAL with its execution status is written to XML by the engine's TAL serializer (the status file)
 * and read back by its parser without losing the statuses of the TAL, its line and its TA.
 */
class TalXmlRoundTripTest {

    @Test
    void executedTalSurvivesXmlRoundTrip() {
        TAL tal = new TAL();
        TALLine line = new TALLine(1, new ECUIdentifier(new DiagAddress(0x12), "TEST_ECU"));
        SWDeployTA ta = new SWDeployTA();
        ta.setIDReference("TA_1");
        ta.setSGBMID(new SGBMID(ProcessClass.PC_SWFL, 0x1234L, 1, 2, 3));
        ta.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
        line.getSWDeploy().add(ta);
        line.getSWDeploy().setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
        line.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
        line.addCauseReferenceID("TA_1");
        tal.add(line);
        tal.setExecutionStatus(TALExecutionStatus.FINISHED_WITH_ERROR);

        String xml = new TALXMLSerializer().getAsXml(tal);
        assertNotNull(xml);
        assertTrue(xml.contains("FinishedWithError"), xml);

        TAL read = new TALXMLParser().parseFromXml(new InputSource(new StringReader(xml)));
        assertEquals(TALExecutionStatus.FINISHED_WITH_ERROR, read.getExecutionStatus());
        assertEquals(1, read.getTALLines().size());
        TALLine readLine = read.getTALLines().get(0);
        assertEquals(line.getECUIdentifier(), readLine.getECUIdentifier());
        assertEquals(ExecutionStatus.FINISHED_WITH_ERROR, readLine.getStatus());
        assertTrue(readLine.getFailureCauseTalElements().contains("TA_1"));
        assertEquals(1, readLine.getSWDeploy().getTAs().size());
        SWDeployTA readTa = (SWDeployTA) readLine.getSWDeploy().getTAs().get(0);
        assertEquals(ta.getSGBMID(), readTa.getSGBMID());
        assertEquals(ExecutionStatus.FINISHED_WITH_ERROR, readTa.getStatus());
    }

    /** An FSC backup TA without an application ID is written and read back without one. */
    @Test
    void fscBackupWithoutApplicationIdSurvivesXmlRoundTrip() {
        TAL tal = new TAL();
        TALLine line = new TALLine(1, new ECUIdentifier(new DiagAddress(0x12), "TEST_ECU"));
        FSCBackupTA ta = new FSCBackupTA();
        ta.setIDReference("TA_1");
        ta.setSGBMID(new SGBMID(ProcessClass.PC_SWFL, 0x1234L, 1, 2, 3));
        ta.setFSC(new byte[] {0x01, 0x02});
        ta.setStatus(ExecutionStatus.FINISHED);
        line.getFSCBackup().add(ta);
        tal.add(line);

        String xml = new TALXMLSerializer().getAsXml(tal);
        assertNotNull(xml);

        TAL read = new TALXMLParser().parseFromXml(new InputSource(new StringReader(xml)));
        TALLine readLine = read.getTALLines().get(0);
        assertEquals(1, readLine.getFSCBackup().getTAs().size());
        assertNull(((FSCBackupTA) readLine.getFSCBackup().getTAs().get(0)).getApplicationID());
    }

    /** The signature of a coding TA's NCD is read back as the same bytes. */
    @Test
    void ncdSignatureSurvivesXmlRoundTrip() {
        TAL tal = new TAL();
        TALLine line = new TALLine(1, new ECUIdentifier(new DiagAddress(0x12), "TEST_ECU"));
        CDDeployTA ta = new CDDeployTA();
        ta.setIDReference("TA_1");
        ta.setSGBMID(new SGBMID(ProcessClass.PC_CAFD, 0xd12L, 2, 0, 0));
        NCD ncd = new NCD(new byte[] {0x01, 0x02}, 0, "02.00.00", "", 2, new byte[] {},
                ta.getSGBMID().getAsBytes(), true);
        ncd.setSignature(new byte[] {0x11, (byte) 0xF2});
        ta.setNCD(ncd);
        line.getCDDeploy().add(ta);
        tal.add(line);

        String xml = new TALXMLSerializer().getAsXml(tal);
        TAL read = new TALXMLParser().parseFromXml(new InputSource(new StringReader(xml)));
        CDDeployTA readTa = (CDDeployTA) read.getTALLines().get(0).getCDDeploy().getTAs().get(0);
        assertArrayEquals(new byte[] {0x11, (byte) 0xF2}, readTa.getNCD().getSignature());
    }

    @Test
    void talIsReadThroughABufferedReader() {
        TAL tal = new TAL();
        tal.add(new TALLine(1, new ECUIdentifier(new DiagAddress(0x12), "TEST_ECU")));
        String xml = new TALXMLSerializer().getAsXml(tal);

        TAL read = new TALXMLParser().parseFromXml(new InputSource(new BufferedReader(new StringReader(xml))));
        assertEquals(1, read.getTALLines().size());
    }
}
