package com.torvatec.prodias;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import asam.d.MCDDataPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDProject;
import asam.d.MCDResponse;
import asam.d.MCDResult;
import asam.d.MCDSystem;

import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.execution.DefaultDServerConfigurator;
import com.torvatec.prodias.execution.mcd.Project;

import vehicle.Vehicle;

/**
 * Diagnostics through prodias against the stand-in vehicle on loopback: a logical link to the
 * ENGINE (0x12) opens, services run and their responses are decoded, a Java ECU job runs.
 */
class VehicleDiagnosticsTest {

    private static Vehicle sVehicle;
    private static MCDSystem sSystem;
    private static MCDProject sProject;
    private static MCDLogicalLink sLink;

    @BeforeAll
    static void connect() throws Exception {
        Properties settings = new Properties();
        settings.setProperty("vehicle.address", "127.0.0.1");
        settings.setProperty("vehicle.hsfz.port", "6801"); // the port prodias uses without TCPIP_Port
        settings.setProperty("vehicle.doip.port", "-1");
        settings.setProperty("vehicle.discovery.port", "-1");
        sVehicle = new Vehicle(settings);

        DefaultDServerConfigurator configurator = new DefaultDServerConfigurator();
        configurator.addProjectRoot("STANDIN", new File(ProjectBuildTest.odxRoot(), "dist").getPath());
        sSystem = configurator.createMCDSystemInstance();
        sProject = sSystem.selectProjectByName("STANDIN");
        sSystem.prepareInterface();
        sProject.selectDbVehicleInformationByName("STANDIN");
        sLink = sProject.createLogicalLinkByName("ENGINE_12");
        sLink.open();
    }

    @AfterAll
    static void disconnect() throws Exception {
        if (sLink != null) {
            sLink.close();
            sProject.removeLogicalLink(sLink);
            sSystem.unprepareInterface();
        }
        if (sVehicle != null) {
            sVehicle.close();
        }
    }

    @Test
    void serviceResponseIsDecoded() throws Exception {
        MCDResult result = sLink.createDiagComPrimitiveByName("RDBI_VIN").executeSync();

        assertFalse(result.hasError());
        assertEquals("TESTVIN0000000001", result.getResponses().getItemByIndex(0).getResponseParameters()
                .getItemByName("VIN").getValue().getUnicode2string());
    }

    @Test
    void serviceRunsOverDoip() throws Exception {
        MCDLogicalLink doipLink = sProject.createLogicalLinkByName("ENGINE_12_DOIP");
        doipLink.open();
        try {
            MCDResult result = doipLink.createDiagComPrimitiveByName("RDBI_VIN").executeSync();

            assertEquals("TESTVIN0000000001", result.getResponses().getItemByIndex(0).getResponseParameters()
                    .getItemByName("VIN").getValue().getUnicode2string());
        } finally {
            doipLink.close();
            sProject.removeLogicalLink(doipLink);
        }
    }

    @Test
    void javaJobRuns() throws Exception {
        MCDResult result = sLink.createDiagComPrimitiveByName("Job_ReadECUDiagAddress").executeSync();

        assertEquals("12", result.getResponses().getItemByIndex(0).getResponseParameters()
                .getItemByName("DIAGADDR").getValue().getUnicode2string());
    }

    @Test
    void negativeResponseIsDecoded() throws Exception {
        // writing the VIN needs security access, which the ECU refuses with NRC 0x33
        MCDResponse response = sLink.createDiagComPrimitiveByName("WDBI_VIN").executeSync()
                .getResponses().getItemByIndex(0);

        assertEquals("NR_GENERIC", response.getDbObject().getShortName());
        assertEquals(0x33, response.getResponseParameters().getItemByName("NRC").getValue().getUint32());
    }

    @Test
    void accessKeyWithFunctionalGroupFindsTheLink() throws Exception {
        // a base variant key may name a functional group; the link is looked up without it
        MCDLogicalLink link = ((Project) sProject).createLogicalLinkByAccessKey(
                "[Protocol]HSFZ.[FunctionalGroup]POWERTRAIN.[EcuBaseVariant]ENGINE", null);

        assertSame(sLink, link);
    }

    @Test
    void resultBufferSizeReadsBackAsSet() throws Exception {
        MCDDataPrimitive primitive = (MCDDataPrimitive) sLink.createDiagComPrimitiveByName("RDBI_VIN");
        primitive.setResultBufferSize(3);

        assertEquals(3, primitive.getResultBufferSize());
    }

    @Test
    void requestWithoutItsTextIsNotEncoded() throws Exception {
        // the VIN and I-Stufen texts of the write are not set
        MCDException e = assertThrows(MCDException.class,
                () -> sLink.createDiagComPrimitiveByName("WRITE_ISTUFE_TO_CONFIG_ECU").getRequest().getPDU());

        assertEquals(SystemException.class, e.getClass());
    }

    @Test
    void unknownServiceIsRefused() {
        MCDException e = assertThrows(MCDException.class, () -> sLink.createDiagComPrimitiveByName("NO_SUCH_SERVICE"));

        assertEquals(ParameterizationException.class, e.getClass());
    }
}
