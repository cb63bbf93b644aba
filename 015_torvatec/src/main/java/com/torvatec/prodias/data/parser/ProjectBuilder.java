package com.torvatec.prodias.data.parser;

import asam.d.MCDException;

import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.logging.Log;

/**
 * Create MCD projects from an ODX source root.
 *
 */
public class ProjectBuilder {

    private static final Log sLog = LoggerFactory.create();

    // will detect .odx and .odx-* files
    static final String ODX_V_FILE_ENDING = "odx-v";
    /**
     * Compared with the text after the last dot, so the extension must match one of these exactly,
     * case included.
     */
    private static final Set<String> POSSIBLE_ODX_FILE_ENDINGS = new HashSet<String>(Arrays.asList(
            "odx-c", "odx-cs", "odx-d", "odx-f",
            "odx-m", ODX_V_FILE_ENDING, "odx"));

    private static final JAXBContext ODX220_JAXB_CONTEXT;
    private static final JAXBContext ODX201_JAXB_CONTEXT;

    //how man lines to read to detect file content
    private static final int MAX_LINES_TO_READ = 5;

    static {
        // Both contexts are built when the class loads. A failure here surfaces as an initializer
        // error on first use of the class.
        try {
            ODX220_JAXB_CONTEXT = JAXBContext.newInstance("com.torvatec.prodias.db.odx220");
            ODX201_JAXB_CONTEXT = JAXBContext.newInstance("com.torvatec.prodias.db.odx201");
        }catch (JAXBException e) {
            throw new RuntimeException("could not create JAXB context", e);
        }
    }

    /**
     * Calling this only forces the class to load, which runs the static block and builds both JAXB
     * contexts ahead of time.
     */
    public static void initJaxbContext() {
        // will call static block :D
    }

    /**
     * Create a new project from the given ODX root source directory.
     *
     * @param pOdxSrcPath the ODX root source directory (not null)
     * @return a new project, not null
     * @throws MCDException
     */
    public static <T> T build(File pOdxSrcPath, ProjectFactory<T> pProjectFactory) throws MCDException {
        // Only direct subdirectories of the root are scanned, one level deep. Files lying in the
        // root itself are skipped. The first file whose version is detected fixes the type and the
        // unmarshaller for the whole run.
        Precondition.notNull(pOdxSrcPath, "OdxSrcPath");
        Precondition.notNull(pProjectFactory, "ProjectFactory");
        sLog.debug("will create project from ODX src root "+pOdxSrcPath);
        long start = System.currentTimeMillis();

        // Odx src root
        File[] odxRootChildren = pOdxSrcPath.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read.
        if(odxRootChildren == null) {
            throw new IllegalArgumentException("no files found in "+pOdxSrcPath);
        }

        Unmarshaller unmarshaller = null;

        // loop over odx root directories
        for(File odxRootChild : odxRootChildren) {

            if(!odxRootChild.isDirectory()) {
                continue;
            }

            //loop over odx files in one odx directory
            File[] odxFiles = odxRootChild.listFiles();
            if(odxFiles == null) {
                sLog.warn("could not find children in directory "+odxRootChild+", will skip it");
                continue;
            }

            for(File odxFile : odxFiles) {

                String odxFileName = odxFile.getName();
                int index = odxFileName.lastIndexOf('.');
                // Rejects names with no dot or ending in a dot. For example, in "a." the index 1
                // equals length-1.
                if(!odxFile.isFile() || index < 0 || index >= odxFileName.length()-1 || !POSSIBLE_ODX_FILE_ENDINGS.contains(odxFileName.substring(index+1))) {
                    //not an ODX file
                    sLog.debug("skip file "+odxFile);
                    continue;
                }

                try {

                    // Files before the first detected version are skipped. If no version is ever
                    // detected, startParsing never runs and the factory is still unstarted at
                    // stopParsing.
                    if(unmarshaller == null) {
                        //init unmarshaller
                        OdxType odxType = detectOdxType(odxFile);

                        if(odxType == OdxType.UNKNOWN) {
                            sLog.info("skip file with unknown ODX version "+odxFile);
                            continue;
                        }

                        Unmarshaller jaxbUnmarshaller = odxType == OdxType.ODX_220 ? ODX220_JAXB_CONTEXT.createUnmarshaller() : ODX201_JAXB_CONTEXT.createUnmarshaller();
                        unmarshaller = jaxbUnmarshaller;
                        pProjectFactory.startParsing(pOdxSrcPath, unmarshaller, odxType);
                    }
                    pProjectFactory.addFile(odxFile);
                }catch(Exception e) {
                    // Any failure, including version detection and startParsing, only skips this
                    // file, so build still returns a project from the rest.
                    sLog.warn("could not parse file "+odxFile+", will skip it", e);
                }
            }

        }//end odx root loop

        T back = pProjectFactory.stopParsing();
        long stop = System.currentTimeMillis();
        sLog.info("creating project took "+(stop-start)+" msec");
        return back;
    }

    /**
     * Looks for MODEL-VERSION in the first MAX_LINES_TO_READ lines, checking 2.2.0 before 2.0.1 on
     * each line. Reads with the platform default charset.
     */
    private static OdxType detectOdxType(File pOdxFile) throws IOException {
        Precondition.notNull(pOdxFile, "OdxFile");
        //detect ODX version

        //read raw bytes is faster, but can't handle charsets ...
        BufferedReader br = new BufferedReader(new FileReader(pOdxFile));
        try {
            String line;
            int i = 0;
            while ((line = br.readLine()) != null) {
                //only the first lines are checked
                if(i++ >= MAX_LINES_TO_READ){
                    // Lines past the limit are still read to the end but not checked.
                    continue;
                }

                if(line.contains("MODEL-VERSION=\"2.2.0\"")) {
                    return OdxType.ODX_220;
                }

                if(line.contains("MODEL-VERSION=\"2.0.1\"")) {
                    return OdxType.ODX_201;
                }
            }
        } finally {
           br.close();
        }

        return OdxType.UNKNOWN;
    }
}
