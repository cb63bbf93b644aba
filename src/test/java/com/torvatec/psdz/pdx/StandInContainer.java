package com.torvatec.psdz.pdx;

import com.torvatec.esys.domain.pdx.indexfile.ODXIndexFileHelper;
import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Connections;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.pam.DServerConfigurator;
import com.torvatec.psdz.system.pdximport.bci.PdxImportBCI;
import com.torvatec.prodias.execution.DefaultDServerConfigurator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes the I-Stufen container of the stand-in vehicle as a PDX file: the index and files of the
 * test data set, the ODX of the stand-in data set of prodias and the zipped knowledge base.
 */
public final class StandInContainer {

    private static final String STANDIN = "/com/torvatec/psdz/pdx/standin/";
    private static final String ODX = "/com/torvatec/prodias/odx/standin/src/odx-d/";

    private StandInContainer() {
    }

    static byte[] resourceOdx(String pName) throws IOException {
        try (InputStream in = StandInContainer.class.getResourceAsStream(ODX + pName)) {
            return in.readAllBytes();
        }
    }

    static byte[] resource(String pPath) throws IOException {
        try (InputStream in = StandInContainer.class.getResourceAsStream(STANDIN + pPath)) {
            return in.readAllBytes();
        }
    }

    static void put(ZipOutputStream pZip, String pName, byte[] pContent) throws IOException {
        pZip.putNextEntry(new ZipEntry(pName));
        pZip.write(pContent);
        pZip.closeEntry();
    }

    /** The index with the company data's short name that the ODX charger looks for (its constant, read at run time). */
    static byte[] index() throws IOException {
        try {
            Field name = ODXIndexFileHelper.class.getDeclaredField("COMPANY_DATA_SHORT_NAME");
            name.setAccessible(true);
            return new String(resource("index.xml"), StandardCharsets.UTF_8)
                    .replace("@COMPANY_DATA_SHORT_NAME@", (String) name.get(null)).getBytes(StandardCharsets.UTF_8);
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }

    public static File write(Path pDir) throws IOException {
        File pdx = pDir.resolve("S15A_24_03_500.pdx").toFile();
        try (OutputStream out = Files.newOutputStream(pdx.toPath()); ZipOutputStream zip = new ZipOutputStream(out)) {
            put(zip, "index.xml", index());
            for (String mapping : new String[] {"S15A_cseq.xml", "S15A_fseq.xml", "S15A_sweseq_00000b12.xml",
                    "map2basename.xml", "cvnpos.xml", "brref.xml", "blmap.xml",
                    "fcfnlist.xml", "taskextensions.xml"}) {
                put(zip, "mapping/" + mapping + ".001_000_000", resource("mapping/" + mapping + ".001_000_000"));
            }
            put(zip, "swe/cafd_00000d12.caf.002_000_000", resource("swe/cafd_00000d12.caf.002_000_000"));
            put(zip, "swe/cafd_00000d40.caf.001_000_000", resource("swe/cafd_00000d40.caf.001_000_000"));
            put(zip, "swe/fafp_00000f01.fap.001_000_000", resource("swe/fafp_00000f01.fap.001_000_000"));
            for (String odx : new String[] {"STANDIN_D.odx-d", "STANDIN_C.odx-c", "STANDIN_CS.odx-cs", "STANDIN_M.odx-m"}) {
                put(zip, "odx/" + odx + ".001_000_000", resourceOdx(odx));
            }
            // the importer takes the main series from the first 4 letters of the ODX-V file name
            put(zip, "odx/S15A_V.odx-v.001_000_000", resourceOdx("STANDIN_V.odx-v"));
            ByteArrayOutputStream kiswb = new ByteArrayOutputStream();
            try (ZipOutputStream wb = new ZipOutputStream(kiswb)) {
                put(wb, "wissensbasis.properties", resource("kiswb/wissensbasis.properties"));
            }
            put(zip, "kiswb/S15A_kiswb.zip.001_000_000", kiswb.toByteArray());
        }
        return pdx;
    }


    /** Imports the container written into the directory into its data directory "data", which it returns. */
    public static File importPdx(Path pDir) throws IOException {
        File data = Files.createDirectories(pDir.resolve("data")).toFile();
        Registry.getInstance().get(PdxImportBCI.class).importPDX(data, new File[] {write(pDir)}, false, false, null);
        return data;
    }

    /**
     * Imports the container, makes its data directory the engine's root directory, gives the D-server the
     * project of the stand-in ODX and connects to the stand-in vehicle on loopback port 6801.
     */
    public static Connection importAndConnect(Path pDir) throws Exception {
        ServiceLocator.locate(Configuration.class).setRootDirectory(importPdx(pDir));
        File odxRoot = new File(StandInContainer.class.getResource("/com/torvatec/prodias/odx/standin/src").toURI())
                .getParentFile();
        ((DefaultDServerConfigurator) Registry.getInstance().get(DServerConfigurator.class))
                .addProjectRoot("S15A_24_03_500", new File(odxRoot, "dist").getPath());
        return Connections.buildEthernet(URI.create("tcp://127.0.0.1:6801"))
                .additionalTransmissionTimeout(0).project("S15A_24_03_500").vehicleInfoSpec("STANDIN").open();
    }
}
