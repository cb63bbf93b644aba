/*
 * Builds a project of vehicle informations from a directory tree of ODX files. createMCDDbProject
 * looks only one level down, in the subdirectories of the root, and unmarshals each file ending in
 * "odx-v" or "odx" with the JAXB context held in ParsingContext, through a SAX reader built by
 * createSecureXmlReader. Every VEHICLE-INFORMATION entry becomes a ProxyVehicleInformation that is
 * added to the collection handed to the returned project. A file that fails is logged and skipped,
 * while failure to create the unmarshaller aborts the whole call.
 */
package com.torvatec.prodias.data.parser;

import com.torvatec.prodias.collections.mcd.db.VehicleInformations;
import com.torvatec.prodias.data.DataProcessor;
import com.torvatec.prodias.data.mcd.db.ProxyProject;
import com.torvatec.prodias.data.mcd.db.ProxyVehicleInformation;
import com.torvatec.prodias.db.odx201.ODX;
import com.torvatec.prodias.db.odx201.VEHICLEINFORMATION;
import com.torvatec.prodias.db.odx201.VEHICLEINFOSPEC;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.LoggerFactory;

import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.apache.commons.logging.Log;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ProxyParser {
    private static final Log sLog = LoggerFactory.create();
    private static final String ODXV = "odx-v";
    
    /**
     * Throws IllegalArgumentException when the root cannot be listed, as File.listFiles returns
     * null for a non-directory or on an I/O error. If no file matches, the project is still
     * returned, with an empty collection.
     */
    public ProxyProject createMCDDbProject(String pProjectShortName, File pODXSrcRoot, DataProcessor pDataProcessor)  throws IllegalArgumentException {
        final File[] odxRootChildren = pODXSrcRoot.listFiles();
        
        if (odxRootChildren == null) {
            throw new IllegalArgumentException("no files found in " + pODXSrcRoot);
        }
        
        // The collection is given to the project here and filled afterwards, and each item created
        // below also receives this project.
        final VehicleInformations dbVehicleInformations = new VehicleInformations();
        final ProxyProject dbProject = new ProxyProject(new DbObject(pProjectShortName), pDataProcessor, pODXSrcRoot, dbVehicleInformations);

        final DbObjectParser dbObjectParser = new DbObjectParser();
        Unmarshaller unmarshaller;
        try {
            // One unmarshaller is created up front and reused for every file. A JAXBException from
            // this step is the only one that reaches the outer catch.
            unmarshaller = ParsingContext.ODX201_JAXB_CONTEXT.createUnmarshaller();
            
            for (File odxRootChild : odxRootChildren) {
                // Plain files lying directly in the root are passed over without any log entry.
                if (odxRootChild.isDirectory()) {
                    File[] odxFiles = odxRootChild.listFiles();
                    if (odxFiles == null) {
                        sLog.warn("could not find childs in directory " + odxRootChild + ", will skip it");
                    } else {
                        for (File odxFile : odxFiles) {
                            String odxFileName = odxFile.getName();
                            // The extension is taken after the last dot. For "a.odx-v" the index
                            // is 1 and the suffix is "odx-v", and for "b.tar.odx" the suffix is
                            // "odx".
                            int index = odxFileName.lastIndexOf('.');
                            // The name needs a dot followed by at least one character. Names
                            // without an extension, or ending in a dot, are skipped. Only the
                            // exact extensions "odx-v" and the generic "odx" are read.
                            if (odxFile.isFile() && (index >= 0) && (index < (odxFileName.length() - 1))
                                    && (ProxyParser.ODXV.equals(odxFileName.substring(index + 1))
                                            || "odx".equals(odxFileName.substring(index + 1)))) {
                                try {
                                    sLog.debug("will parse file " + odxFile);
                                    // A fresh reader is built for each file, and the file's URI
                                    // string is the system id from which the reader opens it.
                                    SAXSource odxSource = new SAXSource(createSecureXmlReader(), new InputSource(odxFile.toURI().toString()));
                                    @SuppressWarnings("unchecked")
                                    JAXBElement<ODX> xmlRootElement = (JAXBElement<ODX>) unmarshaller.unmarshal(odxSource);
                                    ODX odx = xmlRootElement.getValue();
                                    VEHICLEINFOSPEC vehicleInfoSpec = odx.getVEHICLEINFOSPEC();
                                    if (vehicleInfoSpec != null) {
                                        // Starts as an empty list so that a spec without a
                                        // VEHICLE-INFORMATIONS container adds nothing.
                                        List<VEHICLEINFORMATION> vehicleInformations = Collections.emptyList();
                                        if (vehicleInfoSpec.getVEHICLEINFORMATIONS() != null) {
                                            vehicleInformations = vehicleInfoSpec.getVEHICLEINFORMATIONS().getVEHICLEINFORMATION();
                                        }
                                        for (VEHICLEINFORMATION vehicleInformation : vehicleInformations) {
                                            DbObject dbVIO = dbObjectParser.createDbObject(vehicleInformation);
                                            ProxyVehicleInformation dbVI = new ProxyVehicleInformation(dbVIO, dbProject);
                                            dbVehicleInformations.addItem(dbVI);
                                        }
                                    } else {
                                        sLog.debug("strange: " + ProxyParser.ODXV + " file " + odxFile + " without " + ProxyParser.ODXV + " content, will skip it");
                                    }
                                } catch (Exception e) {
                                    // Catches every Exception from this file, including reader
                                    // setup errors. Entries already added from the file before a
                                    // failure stay in the collection.
                                    sLog.warn("could not parse file " + odxFile + ", will skip it", e);
                                }
                            } else {
                                sLog.trace("skip file " + odxFile);
                            }

                        }
                    }
                }
            }
    
        } catch (JAXBException e) {
            sLog.fatal("could not init db context", e);
            // Wraps the checked exception in the unchecked type that the method declares.
            throw new IllegalArgumentException("Could not parse files", e);
        }
        
        return dbProject;
    }

    // XML reader that does not resolve external entities or load external DTDs
    private static XMLReader createSecureXmlReader() throws ParserConfigurationException, SAXException {
        SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
        // Namespace awareness lets the unmarshaller match elements by namespace as well as local
        // name.
        saxParserFactory.setNamespaceAware(true);
        saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // setFeature throws if the parser does not support a feature. That exception propagates to
        // the per-file catch, so each file would then be skipped.
        saxParserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return saxParserFactory.newSAXParser().getXMLReader();
    }
}
