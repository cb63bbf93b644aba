/*
 * Builds a lightweight proxy project that holds only vehicle information entries. startParsing
 * creates the empty ProxyProject and the DbObjectParser for the detected ODX version. addFile
 * unmarshals only files passing the odx-v ending test and turns each VEHICLE-INFORMATION into a
 * ProxyVehicleInformation added to the project. stopParsing returns that same project. The project
 * and parser fields are shared across these calls, so startParsing must come first.
 */
package com.torvatec.prodias.data.parser;

import asam.d.MCDException;

import com.torvatec.prodias.data.DataProcessor;
import com.torvatec.prodias.data.mcd.db.ProxyProject;
import com.torvatec.prodias.data.mcd.db.ProxyVehicleInformation;
import com.torvatec.prodias.data.parser.odx201.DbObjectParser;
import com.torvatec.prodias.db.odx201.ODX;
import com.torvatec.prodias.db.odx201.VEHICLEINFORMATION;
import com.torvatec.prodias.db.odx201.VEHICLEINFOSPEC;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.logging.Log;

/**
 * Implementation that only creates proxies from the vehicle information.
 *
 * Use this to reduce heap space.
 */
public class ProxyProjectFactory implements ProjectFactory<ProxyProject> {

    private static final Log sLog = LoggerFactory.create();


    private final String mProjectShortName;
    private final DataProcessor mDataProcessor;

    private Unmarshaller mUnmarshaller;
    private OdxType mOdxType;
    private DbObjectParser mOdx201DbObjectParser;
    private com.torvatec.prodias.data.parser.odx220.DbObjectParser mOdx220DbObjectParser;
    /**
     * Created once in startParsing and filled by addFile; stopParsing returns it unchanged, so it
     * is null if startParsing never ran.
     */
    private ProxyProject mProxyProject;

    public ProxyProjectFactory(String pProjectShortName, DataProcessor pDataProcessor) {
        Precondition.notNull(pProjectShortName, "ProjectShortName");
        Precondition.notNull(pDataProcessor, "DataProcessor");
        mProjectShortName = pProjectShortName;
        mDataProcessor = pDataProcessor;
    }

    @Override
    public void startParsing(File pOdxSrcPath, Unmarshaller pUnmarshaller, OdxType pOdxType) {
        mUnmarshaller = pUnmarshaller;
        mOdxType = pOdxType;

        switch(pOdxType) {
            case ODX_201:
                mOdx201DbObjectParser = new DbObjectParser();
                break;

            case ODX_220:
                mOdx220DbObjectParser = new com.torvatec.prodias.data.parser.odx220.DbObjectParser();
                break;

                default: throw new IllegalStateException("don't know how to handle ODX type "+pOdxType);
        }

        // The project wraps a DbObject made from the constructor's short name and keeps the source
        // path; a second startParsing call replaces it, so the new project starts empty.
        mProxyProject = new ProxyProject(new DbObject(mProjectShortName), mDataProcessor, pOdxSrcPath);
    }

    @Override
    public void addFile(File pOdxFile) throws JAXBException, MCDException {
        String odxFileName = pOdxFile.getName();
        int index = odxFileName.lastIndexOf('.');
        // The extension after the last dot is tested with String.contains against the odx-v
        // ending; names with no dot, a trailing dot or a failing extension return before any
        // unmarshalling, so other files cost only a name check.
        if(index < 0 || index >= odxFileName.length()-1 || !ProjectBuilder.ODX_V_FILE_ENDING.contains(odxFileName.substring(index+1))) {
            //only extract VI infos
            return;
        }

        sLog.debug("will parse file "+pOdxFile);
        // The unmarshaller and type come from startParsing; calling addFile before it fails here
        // with NullPointerException.
        JAXBElement<?> xmlRootElement = (JAXBElement)mUnmarshaller.unmarshal(pOdxFile);
        boolean foundVehicleInfoSpec;
        switch(mOdxType) {
            case ODX_201:
                foundVehicleInfoSpec = this.handleOdx201VehicleSpec(xmlRootElement);
                break;

            case ODX_220:
                foundVehicleInfoSpec = this.handleOdx220VehicleSpec(xmlRootElement);
                break;

            default: throw new IllegalStateException("don't know how to handle ODX type "+mOdxType);
        }

        // The handlers return false only when the root has no VEHICLE-INFO-SPEC; the file is then
        // logged and skipped rather than treated as an error.
        if(!foundVehicleInfoSpec) {
            sLog.info("strange: odx-v file "+pOdxFile+" without odx-v content, will ignore it");
        }
    }

    private boolean handleOdx201VehicleSpec(JAXBElement<?> pXmlRootElement) throws MCDException {
        ODX odx = (ODX)pXmlRootElement.getValue();
        VEHICLEINFOSPEC vehicleInfoSpec = odx.getVEHICLEINFOSPEC();
        if(vehicleInfoSpec == null) {
            return false;
        }

        // Defaults to an empty list, so a spec without VEHICLE-INFORMATIONS adds nothing yet still
        // returns true; a spec with three VEHICLE-INFORMATION entries adds three proxies to
        // mProxyProject.
        List<VEHICLEINFORMATION> vehicleInformations = Collections.emptyList();
        if(vehicleInfoSpec.getVEHICLEINFORMATIONS() != null) {
            vehicleInformations = vehicleInfoSpec.getVEHICLEINFORMATIONS().getVEHICLEINFORMATION();
        }

        //parse VI --------------------------------
        for(VEHICLEINFORMATION vehicleInformation : vehicleInformations) {
            // Each entry becomes a DbObject through the version's parser, wrapped in a proxy that
            // refers back to the project it is added to.
            ProxyVehicleInformation dbVI = new ProxyVehicleInformation(mOdx201DbObjectParser.createDbObject(vehicleInformation), mProxyProject);

            mProxyProject.addItem(dbVI);
        }

        return true;
    }

    /**
     * Mirrors the 2.0.1 handler using the 2.2.0 generated types and mOdx220DbObjectParser.
     */
    private boolean handleOdx220VehicleSpec(JAXBElement<?> pXmlRootElement) throws MCDException {
        com.torvatec.prodias.db.odx220.ODX odx = (com.torvatec.prodias.db.odx220.ODX)pXmlRootElement.getValue();
        com.torvatec.prodias.db.odx220.VEHICLEINFOSPEC vehicleInfoSpec = odx.getVEHICLEINFOSPEC();
        if(vehicleInfoSpec == null) {
            return false;
        }

        List<com.torvatec.prodias.db.odx220.VEHICLEINFORMATION> vehicleInformations = Collections.emptyList();
        if(vehicleInfoSpec.getVEHICLEINFORMATIONS() != null) {
            vehicleInformations = vehicleInfoSpec.getVEHICLEINFORMATIONS().getVEHICLEINFORMATION();
        }

        //parse VI --------------------------------
        for(com.torvatec.prodias.db.odx220.VEHICLEINFORMATION vehicleInformation : vehicleInformations) {
            ProxyVehicleInformation dbVI = new ProxyVehicleInformation(mOdx220DbObjectParser.createDbObject(vehicleInformation), mProxyProject);

            mProxyProject.addItem(dbVI);
        }

        return true;
    }

    @Override
    public ProxyProject stopParsing() {
        return mProxyProject;
    }
}
