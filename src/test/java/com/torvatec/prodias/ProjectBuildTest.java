package com.torvatec.prodias;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import asam.d.MCDSystem;

import com.torvatec.prodias.config.DefaultConfigurationProvider;
import com.torvatec.prodias.data.DefaultDataProcessor;
import com.torvatec.prodias.data.mcd.db.Project;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.execution.DefaultDServerConfigurator;
import com.torvatec.prodias.flash.FlashDataProcessor;

/**
 * prodias builds its database from the shipped ODX 2.2 data and saves and reloads its cache.
 */
class ProjectBuildTest {

    static File odxRoot() throws Exception {
        return new File(ProjectBuildTest.class.getResource("/com/torvatec/prodias/odx/standin/src").toURI()).getParentFile();
    }

    @Test
    void buildsSavesAndReloadsTheProject(@TempDir Path pTemp) throws Exception {
        DefaultDataProcessor dataProcessor = new DefaultDataProcessor(new DefaultConfigurationProvider(),
                new FlashDataProcessor());

        Project built = dataProcessor.createDbProject("STANDIN", new File(odxRoot(), "src"));
        File cache = pTemp.resolve("standin.prj").toFile();
        dataProcessor.saveDbProject(built, cache);
        Project reloaded = dataProcessor.loadDbProject(cache);

        // the services come to both ECUs from the shared data they inherit
        assertEquals("TESTER_PRESENT", reloaded.getDbEcuBaseVariants().getItemByName("BODY").getDbLocations()
                .getItemByIndex(0).getDbDiagComPrimitives().getItemByName("TESTER_PRESENT").getShortName());
        assertEquals("ENGINE_12", reloaded.getDbVehicleInformations().getItemByName("STANDIN")
                .getDbLogicalLinks().getItemByName("ENGINE_12").getShortName());
    }

    @Test
    void aFailedReloadLeavesNoDbProjectSelected(@TempDir Path pTemp) throws Exception {
        DefaultDServerConfigurator configurator = new DefaultDServerConfigurator();
        configurator.addProjectRoot("STANDIN", new File(odxRoot(), "dist").getPath());
        // a project root without its src folder
        configurator.addProjectRoot("EMPTY", pTemp.resolve("dist").toString());
        MCDSystem system = configurator.createMCDSystemInstance();
        system.getDbProjectConfiguration().load("STANDIN");

        assertThrows(SystemException.class, () -> system.getDbProjectConfiguration().load("EMPTY"));
        assertEquals(2305, system.getState()); // no project selected
    }
}
