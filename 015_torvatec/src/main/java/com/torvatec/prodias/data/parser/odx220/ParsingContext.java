package com.torvatec.prodias.data.parser.odx220;

import com.torvatec.prodias.db.odx220.BASEVARIANT;
import com.torvatec.prodias.db.odx220.COMPARAM;
import com.torvatec.prodias.db.odx220.COMPARAMREF;
import com.torvatec.prodias.db.odx220.COMPARAMREFS;
import com.torvatec.prodias.db.odx220.COMPARAMSPEC;
import com.torvatec.prodias.db.odx220.COMPARAMSUBSET;
import com.torvatec.prodias.db.odx220.COMPARAMSUBSETREFS;
import com.torvatec.prodias.db.odx220.DATAOBJECTPROP;
import com.torvatec.prodias.db.odx220.DIAGCOMM;
import com.torvatec.prodias.db.odx220.DIAGCOMMS;
import com.torvatec.prodias.db.odx220.DIAGDATADICTIONARYSPEC;
import com.torvatec.prodias.db.odx220.DIAGLAYER;
import com.torvatec.prodias.db.odx220.DIAGLAYERCONTAINER;
import com.torvatec.prodias.db.odx220.DIAGSERVICE;
import com.torvatec.prodias.db.odx220.DTCDOP;
import com.torvatec.prodias.db.odx220.DYNAMICENDMARKERFIELD;
import com.torvatec.prodias.db.odx220.DYNAMICLENGTHFIELD;
import com.torvatec.prodias.db.odx220.ECUCONFIG;
import com.torvatec.prodias.db.odx220.ECUMEM;
import com.torvatec.prodias.db.odx220.ECUMEMCONNECTOR;
import com.torvatec.prodias.db.odx220.ECUSHAREDDATA;
import com.torvatec.prodias.db.odx220.ECUVARIANT;
import com.torvatec.prodias.db.odx220.ENDOFPDUFIELD;
import com.torvatec.prodias.db.odx220.ENVDATA;
import com.torvatec.prodias.db.odx220.ENVDATADESC;
import com.torvatec.prodias.db.odx220.FLASH;
import com.torvatec.prodias.db.odx220.FUNCTIONALGROUP;
import com.torvatec.prodias.db.odx220.FUNCTIONDICTIONARY;
import com.torvatec.prodias.db.odx220.GLOBALNEGRESPONSE;
import com.torvatec.prodias.db.odx220.GLOBALNEGRESPONSES;
import com.torvatec.prodias.db.odx220.MULTIPLEECUJOB;
import com.torvatec.prodias.db.odx220.MULTIPLEECUJOBSPEC;
import com.torvatec.prodias.db.odx220.MUX;
import com.torvatec.prodias.db.odx220.NOTINHERITEDDIAGCOMM;
import com.torvatec.prodias.db.odx220.ODX;
import com.torvatec.prodias.db.odx220.ODXLINK;
import com.torvatec.prodias.db.odx220.PARENTREF;
import com.torvatec.prodias.db.odx220.PARENTREFS;
import com.torvatec.prodias.db.odx220.PROTOCOL;
import com.torvatec.prodias.db.odx220.PROTSTACK;
import com.torvatec.prodias.db.odx220.PROTSTACKS;
import com.torvatec.prodias.db.odx220.SIMPLEVALUE;
import com.torvatec.prodias.db.odx220.SINGLEECUJOB;
import com.torvatec.prodias.db.odx220.SNREF;
import com.torvatec.prodias.db.odx220.STATICFIELD;
import com.torvatec.prodias.db.odx220.STRUCTURE;
import com.torvatec.prodias.db.odx220.TABLE;
import com.torvatec.prodias.db.odx220.TABLEROW;
import com.torvatec.prodias.db.odx220.VEHICLEINFOSPEC;
import com.torvatec.prodias.util.DefaultImmutable;
import com.torvatec.prodias.util.Immutable;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.Unmarshaller;

import org.apache.commons.logging.Log;

/**
 * Common project data.
 */
public class ParsingContext implements Immutable {

    private static final Log sLog = LoggerFactory.create();

    private Immutable mImmutable = new DefaultImmutable();

    /** Resolves Odx links to corresponding ID-elements. */
    private OdxLinkResolver mOdxLinkResolver = new OdxLinkResolver(this);

    /** This holds the root path of the ODX files that are currently available. */
    private final File mOdxSrcPath;

    /** Contains all ID-elements of all ODX files. */
    private Map<String, Object> mID2Element;

    /** Maps a TABLEROW-ID to the corresponding TABLE. */
    private Map<String, TABLE> mTableRowId2Table;

    /** Maps an DIAGLAYER-ID to the corresponding DOP's
     * (data object properties). */
    private Map<String, ShortnameDopBaseMap> mDiagLayerId2SNDOPs;

    /** Maps an DIAGLAYER-ID to the corresponding diagnostic communication items. */
    private Map<String, ShortnameDiagComMap> mDiagLayerId2SNDiagComs;

    /** Maps an DIAGLAYER-ID to the corresponding communication parameters. */
    private Map<String, ShortnameComParamMap> mDiagLayerId2SNComParams;

    /** Maps an DIAGLAYER-ID to the corresponding global negative responses. */
    private Map<String, ShortnameGlobNegMap> mDiagLayerId2SNGlobNegs;

    /** Contains all COMPARAMSPEC items of all ODX files. */
    private Map<String, COMPARAMSPEC> mShortName2Odxc;

    /** Contains all COMPARAMSUBSET items of all ODX files. */
    private Map<String, COMPARAMSUBSET> mShortName2Odxcs;

    /** Contains all FLASH items of all ODX files. */
    private Map<String, FLASH> mShortName2Odxf;

    /** Contains all MULTIPLEECUJOBSPEC items of all ODX files. */
    private Map<String, MULTIPLEECUJOBSPEC> mShortName2Odxm;

    /** Contains all VEHICLEINFOSPEC items of all ODX files. */
    private Map<String, VEHICLEINFOSPEC> mShortName2Odxv;

    /** Contains all DIAGNOSTIC LAYER PROTOCOL items of all ODX files. */
    private Map<String, PROTOCOL> mShortName2Protocol;

    /** Contains all DIAGNOSTIC LAYER FUNCTIONALGROUP items of all ODX files. */
    private Map<String, FUNCTIONALGROUP> mShortName2FunctionalGroup;

    /** Contains all DIAGNOSTIC LAYER BASEVARIANT items of all ODX files. */
    private Map<String, BASEVARIANT> mShortName2BaseVariant;

    /** Contains all DIAGNOSTIC LAYER ECUVARIANT items of all ODX files. */
    private Map<String, ECUVARIANT> mShortName2ECUVariant;

    /** Contains all MULTIPLEECUJOB items of all ODX files. */
    private Map<String, MULTIPLEECUJOB> mShortName2MultipleECUJob;

    /** Contains all ECUSHAREDDATA items of all ODX files. */
    private Map<String, ECUSHAREDDATA> mShortName2ECUSharedData;

    /** Contains all ECUMEM items of all ODX files keyed by their short name. */
    private Map<String, ECUMEM> mShortName2ECUMem;

    /** Contains all ECUMEM-shortname to ECUMEMCONNECTOR mapping. */
    private Map<String, ECUMEMCONNECTOR> mECUMemShortName2ECUMemConnector;

    /**
     * Constructor.
     *
     * @param pOdxSrcPath the root path of the ODX files that are currently available, can be null
     */
    public ParsingContext(File pOdxSrcPath) {
        // The capacities are only sizing hints. The maps grow beyond them as needed.
        mID2Element = new HashMap<String, Object>(10000);
        mTableRowId2Table = new HashMap<String, TABLE>();
        mDiagLayerId2SNDOPs = new HashMap<String, ShortnameDopBaseMap>(200);
        mDiagLayerId2SNDiagComs = new HashMap<String, ShortnameDiagComMap>(200);
        mDiagLayerId2SNComParams = new HashMap<String, ShortnameComParamMap>(200);
        mDiagLayerId2SNGlobNegs = new HashMap<String, ShortnameGlobNegMap>(200);
        mShortName2Odxc = new HashMap<String, COMPARAMSPEC>(200);
        mShortName2Odxcs = new HashMap<String, COMPARAMSUBSET>(200);
        mShortName2Odxf = new HashMap<String, FLASH>(200);
        mShortName2Odxm = new HashMap<String, MULTIPLEECUJOBSPEC>(100);
        mShortName2Odxv = new HashMap<String, VEHICLEINFOSPEC>();
        mShortName2Protocol = new HashMap<String, PROTOCOL>();
        mShortName2FunctionalGroup = new HashMap<String, FUNCTIONALGROUP>();
        mShortName2BaseVariant = new HashMap<String, BASEVARIANT>(100);
        mShortName2ECUVariant = new HashMap<String, ECUVARIANT>(100);
        mShortName2MultipleECUJob = new HashMap<String, MULTIPLEECUJOB>(100);
        mShortName2ECUSharedData = new HashMap<String, ECUSHAREDDATA>(100);
        mShortName2ECUMem = new HashMap<String, ECUMEM>(100);
        mECUMemShortName2ECUMemConnector = new HashMap<String, ECUMEMCONNECTOR>(100);
        // This may be null. The context never reads the path itself and only hands it out through
        // getOdxSrcPath.
        mOdxSrcPath = pOdxSrcPath;
    }


    /**
     * Add the given odx root to the parsing context.
     *
     * @param pODXFile the odx file that is added to the parsing context
     * @param pODX the new data (can not be null ...)
     *
     * @return true if add successfully, false otherwise.
     */
    public boolean add(File pODXFile, ODX pODX) {
        // Files can only be added while the context is mutable. Once setImmutable(true) has
        // resolved inheritance, new layers would not get layer maps.
        checkMutable();
        // If a later section of this file returns false, entries already put into the shared maps
        // for earlier sections, such as COMPARAMSUBSET and COMPARAMSPEC, stay in place.
        COMPARAMSUBSET comparamsubset = pODX.getCOMPARAMSUBSET();
        COMPARAMSPEC comparamspec = pODX.getCOMPARAMSPEC();
        DIAGLAYERCONTAINER dlc = pODX.getDIAGLAYERCONTAINER();
        FLASH flash = pODX.getFLASH();
        MULTIPLEECUJOBSPEC multipleecujobspec = pODX.getMULTIPLEECUJOBSPEC();
        VEHICLEINFOSPEC vehicleinfospec = pODX.getVEHICLEINFOSPEC();
        ECUCONFIG ecuconfig = pODX.getECUCONFIG();
        // ECUCONFIG content is only reported. It does not make the file fail, and nothing of it is
        // stored.
        if (ecuconfig != null) {
            sLog.warn("ignoring ECUCONFIG information from file " + pODXFile);
        }
        FUNCTIONDICTIONARY functiondictionary = pODX.getFUNCTIONDICTIONARY();
        // FUNCTIONDICTIONARY content is only reported in the same way. It does not make the file
        // fail.
        if (functiondictionary != null) {
            sLog.warn("ignoring FUNCTIONDICTIONARY information from file " + pODXFile);
        }
        if (comparamsubset != null) {
            String sn = comparamsubset.getSHORTNAME();
            // A missing or empty short name rejects the file with false. Sections handled later in
            // this method are then not looked at.
            if (sn == null || sn.length() == 0) {
                sLog.warn("empty COMPARAMSUBSET short name, skipping content from " + pODXFile);
                return false;
            }
            // The first file that registers a short name keeps it, and any later file with the
            // same name is rejected.
            if (mShortName2Odxcs.containsKey(sn)) {
                sLog.warn("duplicated COMPARAMSUBSET shortname " + sn + ", will skip file " + pODXFile);
                return false;
            }
            sLog.debug("will add COMPARAMSUBSET short name " + sn + " from file " + pODXFile);
            mShortName2Odxcs.put(sn, comparamsubset);
        }
        if (comparamspec != null) {
            String sn = comparamspec.getSHORTNAME();
            if (sn == null || sn.length() == 0) {
                sLog.warn("empty COMPARAMSPEC short name, skipping content from " + pODXFile);
                return false;
            }
            if (mShortName2Odxc.containsKey(sn)) {
                sLog.warn("duplicated COMPARAMSPEC shortname " + sn + ", will skip file " + pODXFile);
                return false;
            }
            sLog.debug("will add COMPARAMSPEC short name " + sn + " from file " + pODXFile);
            mShortName2Odxc.put(sn, comparamspec);
        }
        if (dlc != null) {
            // The container's own short name is only checked for presence. It is not stored or
            // checked for duplicates.
            String sn = dlc.getSHORTNAME();
            if (sn == null || sn.length() == 0) {
                sLog.warn("empty DIAGLAYERCONTAINER short name, skipping content from " + pODXFile);
                return false;
            }
            // Every layer of the container is collected in the local maps first. The shared maps
            // are only extended at the end, so a rejected file adds none of its layers. Duplicates
            // are detected only against earlier files. Two layers of the same kind with the same
            // short name inside one file leave the later one in the local map.
            List<PROTOCOL> protocols = Collections.emptyList();
            if (dlc.getPROTOCOLS() != null) {
                protocols = dlc.getPROTOCOLS().getPROTOCOL();
            }

            Map<String, PROTOCOL> shortName2Protocol = new HashMap<String, PROTOCOL>();
            List<FUNCTIONALGROUP> functionalGroups = Collections.emptyList();
            if (dlc.getFUNCTIONALGROUPS() != null) {
                functionalGroups = dlc.getFUNCTIONALGROUPS().getFUNCTIONALGROUP();
            }
            Map<String, FUNCTIONALGROUP> shortName2FunctionalGroup = new HashMap<String, FUNCTIONALGROUP>();
            List<BASEVARIANT> baseVariants = Collections.emptyList();
            if (dlc.getBASEVARIANTS() != null) {
                baseVariants = dlc.getBASEVARIANTS().getBASEVARIANT();
            }
            Map<String, BASEVARIANT> shortName2BaseVariant = new HashMap<String, BASEVARIANT>();
            List<ECUVARIANT> ecuVariants = Collections.emptyList();
            if (dlc.getECUVARIANTS() != null) {
                ecuVariants = dlc.getECUVARIANTS().getECUVARIANT();
            }
            Map<String, ECUVARIANT> shortName2ECUVariant = new HashMap<String, ECUVARIANT>();
            List<ECUSHAREDDATA> ecuSharedDatas = Collections.emptyList();
            if (dlc.getECUSHAREDDATAS() != null) {
                ecuSharedDatas = dlc.getECUSHAREDDATAS().getECUSHAREDDATA();
            }
            Map<String, ECUSHAREDDATA> shortName2ECUSharedData = new HashMap<String, ECUSHAREDDATA>();

            for (PROTOCOL protocol : protocols) {
                String shortName = protocol.getSHORTNAME();
                if (shortName == null || shortName.length() == 0) {
                    sLog.warn("empty PROTOCOL short name, skipping content from " + pODXFile);
                    return false;
                }
                if (mShortName2Protocol.containsKey(shortName)) {
                    sLog.warn("duplicated PROTOCOL shortname " + shortName + ", will skip file " + pODXFile);
                    return false;
                }

                shortName2Protocol.put(shortName, protocol);
            }
            for (FUNCTIONALGROUP functionalGroup : functionalGroups) {
                String shortName = functionalGroup.getSHORTNAME();
                if (shortName == null || shortName.length() == 0) {
                    sLog.warn("empty FUNCTIONALGROUP short name, skipping content from " + pODXFile);
                    return false;
                }
                if (mShortName2FunctionalGroup.containsKey(shortName)) {
                    sLog.warn("duplicated FUNCTIONALGROUP shortname " + shortName + ", will skip file " + pODXFile);
                    return false;
                }

                shortName2FunctionalGroup.put(shortName, functionalGroup);
            }
            for (BASEVARIANT baseVariant : baseVariants) {
                String shortName = baseVariant.getSHORTNAME();
                if (shortName == null || shortName.length() == 0) {
                    sLog.warn("empty BASEVARIANT short name, skipping content from " + pODXFile);
                    return false;
                }
                if (mShortName2BaseVariant.containsKey(shortName)) {
                    sLog.warn("duplicated BASEVARIANT shortname " + shortName + ", will skip file " + pODXFile);
                    return false;
                }

                shortName2BaseVariant.put(shortName, baseVariant);
            }
            for (ECUVARIANT ecuVariant : ecuVariants) {
                String shortName = ecuVariant.getSHORTNAME();
                if (shortName == null || shortName.length() == 0) {
                    sLog.warn("empty ECUVARIANT short name, skipping content from " + pODXFile);
                    return false;
                }
                if (mShortName2ECUVariant.containsKey(shortName)) {
                    sLog.warn("duplicated ECUVARIANT shortname " + shortName + ", will skip file " + pODXFile);
                    return false;
                }

                shortName2ECUVariant.put(shortName, ecuVariant);
            }
            for (ECUSHAREDDATA ecuSharedData : ecuSharedDatas) {
                String shortName = ecuSharedData.getSHORTNAME();
                if (shortName == null || shortName.length() == 0) {
                    sLog.warn("empty ECUSHAREDDATA short name, skipping content from " + pODXFile);
                    return false;
                }
                if (mShortName2ECUSharedData.containsKey(shortName)) {
                    sLog.warn("duplicated ECUSHAREDDATA shortname " + shortName + ", will skip file " + pODXFile);
                    return false;
                }

                shortName2ECUSharedData.put(shortName, ecuSharedData);
            }

            // This point is reached only when every layer of every kind in the container passed
            // its short name checks.
            mShortName2Protocol.putAll(shortName2Protocol);
            mShortName2FunctionalGroup.putAll(shortName2FunctionalGroup);
            mShortName2BaseVariant.putAll(shortName2BaseVariant);
            mShortName2ECUVariant.putAll(shortName2ECUVariant);
            mShortName2ECUSharedData.putAll(shortName2ECUSharedData);
        }
        if (flash != null) {
            String sn = flash.getSHORTNAME();
            if (sn == null || sn.length() == 0) {
                sLog.warn("empty FLASH short name, skipping content from " + pODXFile);
                return false;
            }
            if (mShortName2Odxf.containsKey(sn)) {
                sLog.warn("duplicated FLASH shortname " + sn + ", will skip file " + pODXFile);
                return false;
            }

            // All ECUMEMs and connectors are checked and staged before anything of this FLASH
            // reaches the shared maps.
            List<ECUMEM> ecuMems = Collections.emptyList();
            if (flash.getECUMEMS() != null) {
                ecuMems = flash.getECUMEMS().getECUMEM();
            }
            Map<String, ECUMEM> shortName2ECUMem = new HashMap<String, ECUMEM>();
            List<ECUMEMCONNECTOR> ecuMemConnectors = Collections.emptyList();
            if (flash.getECUMEMCONNECTORS() != null) {
                ecuMemConnectors = flash.getECUMEMCONNECTORS().getECUMEMCONNECTOR();
            }
            Map<String, ECUMEMCONNECTOR> shortName2ECUMemConnector = new HashMap<String, ECUMEMCONNECTOR>();
            Map<String, ECUMEMCONNECTOR> ecuMemShortName2ECUMemConnector = new HashMap<String, ECUMEMCONNECTOR>();

            for (ECUMEM ecuMem : ecuMems) {
                String shortName = ecuMem.getSHORTNAME();
                if (shortName == null || shortName.length() == 0) {
                    sLog.warn("empty ECUMEM short name, skipping content from " + pODXFile);
                    return false;
                }
                if (mShortName2ECUMem.containsKey(shortName)) {
                    sLog.warn("duplicated ECUMEM shortname " + shortName + ", will skip file " + pODXFile);
                    return false;
                }

                shortName2ECUMem.put(shortName, ecuMem);
            }
            for (ECUMEMCONNECTOR ecuMemConnector : ecuMemConnectors) {
                String shortName = ecuMemConnector.getSHORTNAME();
                if (shortName == null || shortName.length() == 0) {
                    sLog.warn("empty ECUMEM short name, skipping content from " + pODXFile);
                    return false;
                }
                // Connector short names are checked only against the other connectors of this
                // FLASH. They are not checked against connectors from files added earlier.
                if (shortName2ECUMemConnector.containsKey(shortName)) {
                    sLog.warn("duplicated ECUMEM shortname " + shortName + " for " +
                            "ECUMEMCONNECTOR " + ecuMemConnector.getSHORTNAME() +
                            ", will skip file " + pODXFile);
                    return false;
                }

                shortName2ECUMemConnector.put(shortName, ecuMemConnector);
                // The connector is filed under the short name of the ECUMEM it references, not
                // under its own short name. For example, connector C1 with an ECUMEMREF to ECUMEM
                // M1 is stored under key M1. A second connector referencing M1 replaces the first
                // one.
                String ecuMemShortName = mOdxLinkResolver.resolveEcuMem(ecuMemConnector.getECUMEMREF()).getSHORTNAME();
                ecuMemShortName2ECUMemConnector.put(ecuMemShortName, ecuMemConnector);
            }

            mShortName2ECUMem.putAll(shortName2ECUMem);
            mECUMemShortName2ECUMemConnector.putAll(ecuMemShortName2ECUMemConnector);

            sLog.trace("will add FLASH short name " + sn + " from file " + pODXFile);
            // The FLASH itself is stored only after its ECUMEMs and connectors were accepted.
            mShortName2Odxf.put(sn, flash);
        }
        if (multipleecujobspec != null) {
            String sn = multipleecujobspec.getSHORTNAME();
            if (sn == null || sn.length() == 0) {
                sLog.warn("empty MULTIPLEECUJOBSPEC short name, skipping content from " + pODXFile);
                return false;
            }
            if (mShortName2Odxm.containsKey(sn)) {
                sLog.warn("duplicated MULTIPLEECUJOBSPEC shortname " + sn + ", will skip file " + pODXFile);
                return false;
            }

            List<MULTIPLEECUJOB> multipleEcuJobs = Collections.emptyList();
            if (multipleecujobspec.getMULTIPLEECUJOBS() != null) {
                multipleEcuJobs = multipleecujobspec.getMULTIPLEECUJOBS().getMULTIPLEECUJOB();
            }
            Map<String, MULTIPLEECUJOB> shortName2MultipleECUJob = new HashMap<String, MULTIPLEECUJOB>();
            // Jobs are staged like the layers. A bad or duplicate job rejects the whole
            // MULTIPLEECUJOBSPEC, and none of its jobs is kept.
            for (MULTIPLEECUJOB multipleEcuJob : multipleEcuJobs) {
                String shortName = multipleEcuJob.getSHORTNAME();
                if (shortName == null || shortName.length() == 0) {
                    sLog.warn("empty MULTIPLEECUJOB short name, skipping content from " + pODXFile);
                    return false;
                }
                if (mShortName2MultipleECUJob.containsKey(shortName)) {
                    sLog.warn("duplicated MULTIPLEECUJOB shortname " + shortName + ", will skip file "
                            + pODXFile);
                    return false;
                }

                shortName2MultipleECUJob.put(shortName, multipleEcuJob);
            }

            mShortName2MultipleECUJob.putAll(shortName2MultipleECUJob);
            sLog.debug("will add MULTIPLEECUJOBSPEC short name " + sn + " from file " + pODXFile);
            mShortName2Odxm.put(sn, multipleecujobspec);
        }
        if (vehicleinfospec != null) {
            String sn = vehicleinfospec.getSHORTNAME();
            if (sn == null || sn.length() == 0) {
                sLog.warn("empty VEHICLEINFOSPEC short name, skipping content from " + pODXFile);
                return false;
            }
            if (mShortName2Odxv.containsKey(sn)) {
                sLog.warn("duplicated VEHICLEINFOSPEC shortname " + sn + ", will skip file " + pODXFile);
                return false;
            }
            sLog.debug("will add VEHICLEINFOSPEC short name " + sn + " from file " + pODXFile);
            mShortName2Odxv.put(sn, vehicleinfospec);
        }

        // True is also returned for a file with none of the handled sections, or with only ignored
        // ones.
        return true;
    }

    /**
     * Resolves the inheritance between all diagnostic data objects.
     *
     * If the context is already immutable, nothing happens.
     */
    private void resolveInheritance() {
        // setImmutable calls this while the flag is still false, so this guard does not stop that
        // call.
        if (isImmutable()) {
            return;
        }
        sLog.debug("will resolve inheritance in the parsing context");

        // Build the DOP, DiagComm and global negative response maps of the ECU shared data,
        // so that the layers referencing them can inherit their content
        for (ECUSHAREDDATA ecushareddata : mShortName2ECUSharedData.values()) {
            String ecushareddataId = ecushareddata.getID();
            Precondition.notEmpty(ecushareddataId, "ecushareddataId");
            ShortnameDopBaseMap snDopBase = new ShortnameDopBaseMap();
            ShortnameDiagComMap snDiagCom = new ShortnameDiagComMap();
            ShortnameGlobNegMap snGlobNeg = new ShortnameGlobNegMap();
            mDiagLayerId2SNDOPs.put(ecushareddataId, snDopBase);
            mDiagLayerId2SNDiagComs.put(ecushareddataId, snDiagCom);
            mDiagLayerId2SNGlobNegs.put(ecushareddataId, snGlobNeg);
            addDOPs(ecushareddata.getDIAGDATADICTIONARYSPEC(), snDopBase, ecushareddata);
            addDiagComs(ecushareddata.getDIAGCOMMS(), snDiagCom, ecushareddata);
            addNEGs(ecushareddata.getGLOBALNEGRESPONSES(), snGlobNeg, ecushareddata);
        }
        // Layers are built by kind in this order: ECUSHAREDDATA, PROTOCOL, FUNCTIONALGROUP,
        // BASEVARIANT, ECUVARIANT. Each addParent* call reads a parent's maps from
        // mDiagLayerId2SN*, so a parent of an earlier kind has to be finished first. A parent
        // whose maps are not there yet makes addParentDOPs, addParentDiagComs and addParentNEGs
        // throw IllegalStateException.
        for (PROTOCOL protocol : mShortName2Protocol.values()) {
            String protocolId = protocol.getID();
            String protocolSN = protocol.getSHORTNAME();
            Precondition.notEmpty(protocolId, "protocolId");
            Precondition.notEmpty(protocolSN, "protocolSN");

            ShortnameDopBaseMap snDopBase = new ShortnameDopBaseMap();
            ShortnameDiagComMap snDiagCom = new ShortnameDiagComMap();
            ShortnameComParamMap snComParam = new ShortnameComParamMap();
            ShortnameGlobNegMap snGlobNeg = new ShortnameGlobNegMap();
            mDiagLayerId2SNDOPs.put(protocolId, snDopBase);
            mDiagLayerId2SNDiagComs.put(protocolId, snDiagCom);
            mDiagLayerId2SNComParams.put(protocolId, snComParam);
            mDiagLayerId2SNGlobNegs.put(protocolId, snGlobNeg);
            addParentDOPs(snDopBase, protocol.getPARENTREFS());
            addDOPs(protocol.getDIAGDATADICTIONARYSPEC(), snDopBase, protocol);
            // Parent DIAGCOMMs must be copied in before the layer's own ones. The ISFINAL check in
            // addDiagComs can only see a parent entry that is already in the map.
            addParentDiagComs(snDiagCom, protocol.getPARENTREFS());
            addDiagComs(protocol.getDIAGCOMMS(), snDiagCom, protocol);
            // Only protocols build their com params from a COMPARAMSPEC. The other layer kinds
            // start from their parents' com params instead.
            createComParams(snComParam, protocol, protocol.getCOMPARAMREFS());
            addParentNEGs(snGlobNeg, protocol.getPARENTREFS());
            addNEGs(protocol.getGLOBALNEGRESPONSES(), snGlobNeg, protocol);
        }
        for (FUNCTIONALGROUP functionalGroup : mShortName2FunctionalGroup.values()) {
            String functionalGroupId = functionalGroup.getID();
            Precondition.notEmpty(functionalGroupId, "functionalGroupId");
            ShortnameDopBaseMap snDopBase = new ShortnameDopBaseMap();
            ShortnameDiagComMap snDiagCom = new ShortnameDiagComMap();
            ShortnameComParamMap snComParam = new ShortnameComParamMap();
            ShortnameGlobNegMap snGlobNeg = new ShortnameGlobNegMap();
            mDiagLayerId2SNDOPs.put(functionalGroupId, snDopBase);
            mDiagLayerId2SNDiagComs.put(functionalGroupId, snDiagCom);
            mDiagLayerId2SNComParams.put(functionalGroupId, snComParam);
            mDiagLayerId2SNGlobNegs.put(functionalGroupId, snGlobNeg);
            addParentDOPs(snDopBase, functionalGroup.getPARENTREFS());
            addDOPs(functionalGroup.getDIAGDATADICTIONARYSPEC(), snDopBase, functionalGroup);
            addParentDiagComs(snDiagCom, functionalGroup.getPARENTREFS());
            addDiagComs(functionalGroup.getDIAGCOMMS(), snDiagCom, functionalGroup);
            overwriteComParams(
                    snComParam, functionalGroup.getPARENTREFS(), functionalGroup.getCOMPARAMREFS());
            addParentNEGs(snGlobNeg, functionalGroup.getPARENTREFS());
            addNEGs(functionalGroup.getGLOBALNEGRESPONSES(), snGlobNeg, functionalGroup);
        }
        for (BASEVARIANT baseVariant : mShortName2BaseVariant.values()) {
            String baseVariantId = baseVariant.getID();
            Precondition.notEmpty(baseVariantId, "baseVariantId");
            ShortnameDopBaseMap snDopBase = new ShortnameDopBaseMap();
            ShortnameDiagComMap snDiagCom = new ShortnameDiagComMap();
            ShortnameComParamMap snComParam = new ShortnameComParamMap();
            ShortnameGlobNegMap snGlobNeg = new ShortnameGlobNegMap();
            mDiagLayerId2SNDOPs.put(baseVariantId, snDopBase);
            mDiagLayerId2SNDiagComs.put(baseVariantId, snDiagCom);
            mDiagLayerId2SNComParams.put(baseVariantId, snComParam);
            mDiagLayerId2SNGlobNegs.put(baseVariantId, snGlobNeg);
            addParentDOPs(snDopBase, baseVariant.getPARENTREFS());
            addDOPs(baseVariant.getDIAGDATADICTIONARYSPEC(), snDopBase, baseVariant);
            addParentDiagComs(snDiagCom, baseVariant.getPARENTREFS());
            addDiagComs(baseVariant.getDIAGCOMMS(), snDiagCom, baseVariant);
            overwriteComParams(snComParam, baseVariant.getPARENTREFS(), baseVariant.getCOMPARAMREFS());
            addParentNEGs(snGlobNeg, baseVariant.getPARENTREFS());
            addNEGs(baseVariant.getGLOBALNEGRESPONSES(), snGlobNeg, baseVariant);
        }
        for (ECUVARIANT ecuVariant : mShortName2ECUVariant.values()) {
            String ecuVariantId = ecuVariant.getID();
            Precondition.notEmpty(ecuVariantId, "ecuVariantId");
            ShortnameDopBaseMap snDopBase = new ShortnameDopBaseMap();
            ShortnameDiagComMap snDiagCom = new ShortnameDiagComMap();
            ShortnameComParamMap snComParam = new ShortnameComParamMap();
            ShortnameGlobNegMap snGlobNeg = new ShortnameGlobNegMap();
            mDiagLayerId2SNDOPs.put(ecuVariantId, snDopBase);
            mDiagLayerId2SNDiagComs.put(ecuVariantId, snDiagCom);
            mDiagLayerId2SNComParams.put(ecuVariantId, snComParam);
            mDiagLayerId2SNGlobNegs.put(ecuVariantId, snGlobNeg);
            addParentDOPs(snDopBase, ecuVariant.getPARENTREFS());
            addDOPs(ecuVariant.getDIAGDATADICTIONARYSPEC(), snDopBase, ecuVariant);
            addParentDiagComs(snDiagCom, ecuVariant.getPARENTREFS());
            addDiagComs(ecuVariant.getDIAGCOMMS(), snDiagCom, ecuVariant);
            overwriteComParams(snComParam, ecuVariant.getPARENTREFS(), ecuVariant.getCOMPARAMREFS());
            addParentNEGs(snGlobNeg, ecuVariant.getPARENTREFS());
            addNEGs(ecuVariant.getGLOBALNEGRESPONSES(), snGlobNeg, ecuVariant);
        }
    }

    /**
     * Converts a set of DIAGCOMMS into a simple map and adds it to
     * the given extendable base DiagCom map.
     *
     * @param pDIAGCOMMS the XML-DIAGCOMMS, can be null
     * @param pSnDiagCom the collected DiagComs of all parents
     * @param pDiagLayer this is the DIAGLAYER that is responsible for the DiagComs
     */
    private void addDiagComs(DIAGCOMMS pDIAGCOMMS, ShortnameDiagComMap pSnDiagCom,
                DIAGLAYER pDiagLayer) {
        Precondition.notNull(pSnDiagCom, "SnDiagCom");
        Precondition.notNull(pDiagLayer, "DiagLayer");
        if (pDIAGCOMMS == null) {
            return;
        }
        List<Object> diagCommProxies = pDIAGCOMMS.getDIAGCOMMPROXY();
        // A DIAGCOMMS list holds inline DIAGSERVICE and SINGLEECUJOB elements or ODXLINK
        // references to DIAGCOMMs. Links are resolved through the link resolver. Any other element
        // type aborts resolution.
        for (Object diagCommProxy : diagCommProxies) {
            DIAGCOMM diagComm = null;
            if (diagCommProxy instanceof DIAGSERVICE) {
                diagComm = (DIAGCOMM)diagCommProxy;
            } else if (diagCommProxy instanceof SINGLEECUJOB) {
                diagComm = (DIAGCOMM)diagCommProxy;
            } else if (diagCommProxy instanceof ODXLINK) {
                diagComm = mOdxLinkResolver.resolveDiagComm((ODXLINK)diagCommProxy);
            } else {
                throw new IllegalStateException("strage diag comm proxy " + diagCommProxy);
            }
            String shortName = diagComm.getSHORTNAME();
            DIAGCOMM parentDiagComm = pSnDiagCom.getDIAGCOMM(shortName);
            if (parentDiagComm != null) {
                // A layer may redefine an inherited DIAGCOMM short name only when the inherited
                // one is not final. For example, if protocol P has a final DIAGCOMM X and a base
                // variant with P as parent defines its own X, resolution stops with
                // IllegalStateException. Without ISFINAL, the variant's X replaces P's X for that
                // variant.
                if (parentDiagComm.isISFINAL()) {
                    throw new IllegalStateException( "could not override DIAGCOMM "
                            + shortName + " with ID " + diagComm.getID()
                            + " because the parent is final, parent ID is "
                            + parentDiagComm.getID());
                }
            }
            // The layer passed in is recorded as the one that defines this DIAGCOMM, including
            // when it comes in through an ODXLINK.
            pSnDiagCom.put(diagComm.getSHORTNAME(), diagComm, pDiagLayer);
        }
    }

    /**
     * Converts all PARENTREFS to diagnostic communications and adds them
     * to the given extendable base DiagCom map.
     *
     * @param pSnDiagCom the collected DiagComs of all parents
     * @param pParentRefs this is the PARENTREFS-list that is holding the parents
     */
    private void addParentDiagComs(ShortnameDiagComMap pSnDiagCom, PARENTREFS pParentRefs) {
        Precondition.notNull(pSnDiagCom, "SnDopBase");
        if (pParentRefs == null) {
            return;
        }
        List<PARENTREF> parentRefs = pParentRefs.getPARENTREF();
        for (PARENTREF parentRef : parentRefs) {
            // The parent is looked up by IDREF in mID2Element, which the IdExtractionListener
            // filled during unmarshalling. Only PROTOCOL, ECUSHAREDDATA, FUNCTIONALGROUP and
            // BASEVARIANT are accepted as parents. An ECUVARIANT parent or an unknown IDREF leaves
            // the map null and throws below.
            Object parent = mID2Element.get(parentRef.getIDREF());
            ShortnameDiagComMap parentSnDiagComMap = null;
            if (parent instanceof PROTOCOL) {
                PROTOCOL protocol = (PROTOCOL)parent;
                parentSnDiagComMap = mDiagLayerId2SNDiagComs.get(protocol.getID());
            } else if (parent instanceof ECUSHAREDDATA) {
                ECUSHAREDDATA ecuSharedData = (ECUSHAREDDATA)parent;
                parentSnDiagComMap = mDiagLayerId2SNDiagComs.get(ecuSharedData.getID());
            } else if (parent instanceof FUNCTIONALGROUP) {
                FUNCTIONALGROUP functionalGroup = (FUNCTIONALGROUP)parent;
                parentSnDiagComMap = mDiagLayerId2SNDiagComs.get(functionalGroup.getID());
            } else if (parent instanceof BASEVARIANT) {
                     BASEVARIANT baseVariant = (BASEVARIANT)parent;
                     parentSnDiagComMap = mDiagLayerId2SNDiagComs.get(baseVariant.getID());
            }
            if (parentSnDiagComMap == null) {
                throw new IllegalStateException("could not get DiagComm map for parent " + parent);
            }

            // not inherited 
            List<String> notInhereitedSNs = new ArrayList<String>();
            List<NOTINHERITEDDIAGCOMM> notInheritedDiagComms = Collections.emptyList();
            if (parentRef.getNOTINHERITEDDIAGCOMMS() != null) {
                notInheritedDiagComms = parentRef.getNOTINHERITEDDIAGCOMMS().getNOTINHERITEDDIAGCOMM();
            }
            for (NOTINHERITEDDIAGCOMM notInheritedDiagComm : notInheritedDiagComms) {
                notInhereitedSNs.add(notInheritedDiagComm.getDIAGCOMMSNREF().getSHORTNAME());
            }
            // Parents are merged in PARENTREFS order, so entries of a later parent are put after
            // those of an earlier one. The short names collected above are handed over so that
            // this layer does not take those DIAGCOMMs from this parent. DOPs and global negative
            // responses have no such exclusion.
            pSnDiagCom.putAll(parentSnDiagComMap, notInhereitedSNs);
        }
    }

    /**
     * Converts a set of DOPs into a simple map and adds it to the given
     * extendable base DOP map.
     *
     * @param pDiagDataDictonarySpec the XML-DIAGDATADICTIONARYSPEC, can be null
     * @param pSnDopBase the collected DOPs of all parents
     * @param pDiagLayer this is the DIAGLAYER that is responsible for the DOPs
     */
    private void addDOPs(DIAGDATADICTIONARYSPEC pDiagDataDictonarySpec, ShortnameDopBaseMap pSnDopBase,
                DIAGLAYER pDiagLayer) {
        Precondition.notNull(pSnDopBase, "SnDopBase");
        Precondition.notNull(pDiagLayer, "DiagLayer");
        if (pDiagDataDictonarySpec == null) {
            return;
        }
        List<DATAOBJECTPROP> dops = Collections.emptyList();
        if (pDiagDataDictonarySpec.getDATAOBJECTPROPS() != null) {
            dops = pDiagDataDictonarySpec.getDATAOBJECTPROPS().getDATAOBJECTPROP();
        }
        // All DOP kinds of one dictionary share one short name key space. A kind put later, in the
        // order of this method, replaces an earlier kind that has the same short name. Own DOPs
        // are put after the inherited ones from addParentDOPs.
        for (DATAOBJECTPROP dop : dops) {
            pSnDopBase.put(dop.getSHORTNAME(), dop, pDiagLayer);
        }
        List<DTCDOP> dtcDops = Collections.emptyList();
        if (pDiagDataDictonarySpec.getDTCDOPS() != null) {
            dtcDops = pDiagDataDictonarySpec.getDTCDOPS().getDTCDOP();
        }
        for (DTCDOP dtcDop : dtcDops) {
            pSnDopBase.put(dtcDop.getSHORTNAME(), dtcDop, pDiagLayer);
        }
        List<DYNAMICENDMARKERFIELD> dynamicEndMarkerFields = Collections.emptyList();
        if (pDiagDataDictonarySpec.getDYNAMICENDMARKERFIELDS() != null) {
            dynamicEndMarkerFields = pDiagDataDictonarySpec.getDYNAMICENDMARKERFIELDS().getDYNAMICENDMARKERFIELD();
        }
        for (DYNAMICENDMARKERFIELD dynamicEndMarkerField : dynamicEndMarkerFields) {
            pSnDopBase.put(
                    dynamicEndMarkerField.getSHORTNAME(), dynamicEndMarkerField, pDiagLayer);
        }
        List<DYNAMICLENGTHFIELD> dynamicLengthFields = Collections.emptyList();
        if (pDiagDataDictonarySpec.getDYNAMICLENGTHFIELDS() != null) {
            dynamicLengthFields = pDiagDataDictonarySpec.getDYNAMICLENGTHFIELDS().getDYNAMICLENGTHFIELD();
        }
        for (DYNAMICLENGTHFIELD dynamicLengthField : dynamicLengthFields) {
            pSnDopBase.put(dynamicLengthField.getSHORTNAME(), dynamicLengthField, pDiagLayer);
        }
        List<ENDOFPDUFIELD> endOfPduFields = Collections.emptyList();
        if (pDiagDataDictonarySpec.getENDOFPDUFIELDS() != null) {
            endOfPduFields = pDiagDataDictonarySpec.getENDOFPDUFIELDS().getENDOFPDUFIELD();
        }
        for (ENDOFPDUFIELD endOfPduField : endOfPduFields) {
            pSnDopBase.put(endOfPduField.getSHORTNAME(), endOfPduField, pDiagLayer);
        }
        List<ENVDATA> envDatas = Collections.emptyList();
        if (pDiagDataDictonarySpec.getENVDATAS() != null) {
            envDatas = pDiagDataDictonarySpec.getENVDATAS().getENVDATA();
        }
        for (ENVDATA envData : envDatas) {
            pSnDopBase.put(envData.getSHORTNAME(), envData, pDiagLayer);
        }
        List<ENVDATADESC> envDataDescs = Collections.emptyList();
        if (pDiagDataDictonarySpec.getENVDATADESCS() != null) {
            envDataDescs = pDiagDataDictonarySpec.getENVDATADESCS().getENVDATADESC();
        }
        for (ENVDATADESC envDataDesc : envDataDescs) {
            pSnDopBase.put(envDataDesc.getSHORTNAME(), envDataDesc, pDiagLayer);
        }
        List<MUX> muxs = Collections.emptyList();
        if (pDiagDataDictonarySpec.getMUXS() != null) {
            muxs = pDiagDataDictonarySpec.getMUXS().getMUX();
        }
        for (MUX mux : muxs) {
            pSnDopBase.put(mux.getSHORTNAME(), mux, pDiagLayer);
        }
        List<STRUCTURE> structures = Collections.emptyList();
        if (pDiagDataDictonarySpec.getSTRUCTURES() != null) {
            structures = pDiagDataDictonarySpec.getSTRUCTURES().getSTRUCTURE();
        }
        for (STRUCTURE structure : structures) {
            pSnDopBase.put(structure.getSHORTNAME(), structure, pDiagLayer);
        }
        List<STATICFIELD> staticFields = Collections.emptyList();
        if (pDiagDataDictonarySpec.getSTATICFIELDS() != null) {
            staticFields = pDiagDataDictonarySpec.getSTATICFIELDS().getSTATICFIELD();
        }
        for (STATICFIELD staticField : staticFields) {
            pSnDopBase.put(staticField.getSHORTNAME(), staticField, pDiagLayer);
        }
    }

    /**
     * Converts all PARENTREFS to DOPs and adds them to the given extendable base DOP map.
     *
     * @param pSnDopBase the collected DOPs of all parents
     * @param pParentRefs this is the PARENTREFS-list that is holding the parents
     */
    private void addParentDOPs(ShortnameDopBaseMap pSnDopBase, PARENTREFS pParentRefs) {
        Precondition.notNull(pSnDopBase, "SnDopBase");
        if (pParentRefs == null) {
            return;
        }
        List<PARENTREF> parentRefs = pParentRefs.getPARENTREF();
        for (PARENTREF parentRef : parentRefs) {
            // A parent of a kind not listed here, or an IDREF not found in mID2Element, leaves
            // parentSnDopBase null and throws below.
            Object parent = mID2Element.get(parentRef.getIDREF());
            ShortnameDopBaseMap parentSnDopBase = null;
            if (parent instanceof PROTOCOL) {
                PROTOCOL protocol = (PROTOCOL)parent;
                parentSnDopBase = mDiagLayerId2SNDOPs.get(protocol.getID());
            } else if (parent instanceof ECUSHAREDDATA) {
                ECUSHAREDDATA ecuSharedData = (ECUSHAREDDATA)parent;
                parentSnDopBase = mDiagLayerId2SNDOPs.get(ecuSharedData.getID());
            } else if (parent instanceof FUNCTIONALGROUP) {
                FUNCTIONALGROUP functionalGroup = (FUNCTIONALGROUP)parent;
                parentSnDopBase = mDiagLayerId2SNDOPs.get(functionalGroup.getID());
            } else if (parent instanceof BASEVARIANT) {
                BASEVARIANT baseVariant = (BASEVARIANT)parent;
                parentSnDopBase = mDiagLayerId2SNDOPs.get(baseVariant.getID());
            }
            if (parentSnDopBase == null) {
                throw new IllegalStateException("could not get DOP for parent " + parent);
            }
            pSnDopBase.putAll(parentSnDopBase);
        }
    }

    /**
     * Creates a ShortnameComParamMap from the given COMPARAMREFS.
     *
     * @param pSnComParam the extendable ShortnameComParamMap where the comparamrefs are added to
     * @param pProtocol the protocol of the comparam
     * @param pComParamRefs the root of the comparamrefs
     */
    private void createComParams(ShortnameComParamMap pSnComParam, PROTOCOL pProtocol,
                COMPARAMREFS pComParamRefs) {
        Precondition.notNull(pSnComParam, "SnComParam");
        Precondition.notNull(pProtocol, "Protocol");
        String protocolSN = pProtocol.getSHORTNAME();

        // Read ComParams from communication parameter subset.
        ODXLINK comParamSpecRef = pProtocol.getCOMPARAMSPECREF();
        // The protocol's COMPARAMSPECREF is followed to its COMPARAMSPEC. Every COMPARAM of every
        // COMPARAMSUBSET listed in every PROTSTACK of that spec is then added under the protocol's
        // short name.
        COMPARAMSPEC comParamSpec = mOdxLinkResolver.resolveComParamSpec(comParamSpecRef);
        List<PROTSTACK> protStacks = Collections.emptyList();
        PROTSTACKS protstacks = comParamSpec.getPROTSTACKS();
        if (protstacks != null) {
            protStacks = protstacks.getPROTSTACK();
        }
        for (PROTSTACK protstack : protStacks) {
            COMPARAMSUBSETREFS comparamsubsetrefs = protstack.getCOMPARAMSUBSETREFS();
            if (comparamsubsetrefs != null) {
                List<ODXLINK> comparamsubsetref = comparamsubsetrefs.getCOMPARAMSUBSETREF();
                for (ODXLINK odxlink : comparamsubsetref) {
                    COMPARAMSUBSET comparamsubset = getOdxLinkResolver().resolveComParamSubset(
                            odxlink);
                    List<COMPARAM> comParams = Collections.emptyList();
                    if (comparamsubset.getCOMPARAMS() != null) {
                        comParams = comparamsubset.getCOMPARAMS().getCOMPARAM();
                    }
                    for (COMPARAM comParam : comParams) {
                        pSnComParam.add(protocolSN, comParam);
                    }
                }
            }
        }

        // Read ComParams from protocol level
        if (pComParamRefs == null) {
            return;
        }
        List<COMPARAMREF> comParamRefs = pComParamRefs.getCOMPARAMREF();
        for (COMPARAMREF comParamRef : comParamRefs) {

            // Complex com params are left out entirely. Only references with a SIMPLEVALUE are
            // turned into values.
            if(getOdxLinkResolver().isComplexComParam(comParamRef)) {
                if(sLog.isDebugEnabled()) {
                    sLog.debug("will skip and ignore complex com param " + comParamRef.getIDREF()
                            + " for protocol " + protocolSN);
                }
                continue;
            }
            COMPARAM comParam = mOdxLinkResolver.resolveComParam(comParamRef);

            // only simple values are supported
            SIMPLEVALUE simplevalue = comParamRef.getSIMPLEVALUE();
            // A missing SIMPLEVALUE is logged first and then rejected by the precondition. The
            // value is never read in that case.
            if (simplevalue == null) {
                sLog.warn("can't handle non-simple value for " + comParamRef.getIDREF());
                Precondition.notNull(simplevalue, comParamRef.getIDREF());
            }
            String value = simplevalue.getValue();
            pSnComParam.update(null, comParam.getSHORTNAME(), value);
        }
    }

    /**
     * Overwrites the ComParams that are available at the parents with final com params
     * that are defined at varioants and functional groups.
     *
     * @param pSnComParam the extendable ComParamMap that has to be modified
     * @param pParentRefs the ids of the parent ecuvariants
     * @param pComParamRefs the ComParams that overwrite the parents
     */
    private void overwriteComParams(ShortnameComParamMap pSnComParam, PARENTREFS pParentRefs,
                COMPARAMREFS pComParamRefs) {
        Precondition.notNull(pSnComParam, "SnComParam");
        // A layer without PARENTREFS returns here. Its own COMPARAMREFS are then never read, and
        // its com param map stays empty.
        if (pParentRefs == null) {
            return;
        }
        List<PARENTREF> parentRefs = pParentRefs.getPARENTREF();
        for (PARENTREF parentRef : parentRefs) {
            Object parent = mID2Element.get(parentRef.getIDREF());
            ShortnameComParamMap parentSnComParam = null;
            if (parent instanceof PROTOCOL) {
                PROTOCOL protocol = (PROTOCOL)parent;
                parentSnComParam = mDiagLayerId2SNComParams.get(protocol.getID());
            } else if (parent instanceof FUNCTIONALGROUP) {
                FUNCTIONALGROUP functionalGroup = (FUNCTIONALGROUP)parent;
                parentSnComParam = mDiagLayerId2SNComParams.get(functionalGroup.getID());
            } else if (parent instanceof BASEVARIANT) {
                BASEVARIANT baseVariant = (BASEVARIANT)parent;
                parentSnComParam = mDiagLayerId2SNComParams.get(baseVariant.getID());
            }
            // Parents without a com param map are skipped, not rejected. This covers
            // ECUSHAREDDATA, which never gets one, and unknown IDREFs. The DOP, DiagComm and NEG
            // variants of this loop throw in the same situation.
            if (parentSnComParam == null) {
                continue;
            }
            // Inherited com params are added first, so the layer's own COMPARAMREFS below are
            // applied on top of them.
            pSnComParam.addComparams(parentSnComParam);
        }
        if (pComParamRefs == null) {
            return;
        }
        List<COMPARAMREF> comParamRefs = pComParamRefs.getCOMPARAMREF();
        for (COMPARAMREF comParamRef : comParamRefs) {

            if(mOdxLinkResolver.isComplexComParam(comParamRef)) {
                if(sLog.isDebugEnabled()) {
                    sLog.debug("will skip and ignore complex com param " + comParamRef.getIDREF());
                }
                continue;
            }
            COMPARAM comParam = mOdxLinkResolver.resolveComParam(comParamRef);
            // Without a PROTOCOL-SNREF the protocol short name stays null. In that case the value
            // is passed to the map without protocol scope, the same way createComParams passes it
            // for protocol-level references.
            SNREF protocolSnRef = comParamRef.getPROTOCOLSNREF();
            String protocolSN = null;
            if (protocolSnRef != null) {
                protocolSN = protocolSnRef.getSHORTNAME();
            }

            // only simple values are supported
            SIMPLEVALUE simplevalue = comParamRef.getSIMPLEVALUE();
            if (simplevalue == null) {
                sLog.warn("can't handle non-simple value for " + comParamRef.getIDREF());
            }
            // A reference without SIMPLEVALUE is logged and then rejected by the precondition.
            // Resolution of the whole context stops there.
            Precondition.notNull(simplevalue, "simplevalue");
            String value = simplevalue.getValue();
            pSnComParam.update(protocolSN, comParam.getSHORTNAME(), value);
        }
    }

    /**
     * Converts a set of global negative responses into a simple map and adds them
     * to the given extendable NEG map.
     *
     * @param pGlobalNegResponses the XML-entry for the global negative responses, can be null
     * @param pSnGlobNegMap the result will be added to this map
     * @param pDiagLayer this is the DIAGLAYER that is responsible for the global negative responses
     */
    private void addNEGs(GLOBALNEGRESPONSES pGlobalNegResponses,
            ShortnameGlobNegMap pSnGlobNegMap, DIAGLAYER pDiagLayer) {
        Precondition.notNull(pSnGlobNegMap, "SnGlobNegMap");
        Precondition.notNull(pDiagLayer, "DiagLayer");
        if (pGlobalNegResponses == null) {
            return;
        }
        List<GLOBALNEGRESPONSE> negResponses = Collections.emptyList();
        // Both levels are checked. A GLOBALNEGRESPONSES element with a null list adds nothing.
        if (pGlobalNegResponses.getGLOBALNEGRESPONSE() != null) {
            negResponses = pGlobalNegResponses.getGLOBALNEGRESPONSE();
        }
        for (GLOBALNEGRESPONSE negResponse : negResponses) {
            pSnGlobNegMap.put(negResponse.getSHORTNAME(), negResponse, pDiagLayer);
        }
    }

    /**
     * Adds the global negative responses of all parents to the given
     * extendable response map.
     *
     * @param pSnGlobNegMap the response map that has to be modified
     * @param pParentRefs the ids of the parent layers
     */
    private void addParentNEGs(ShortnameGlobNegMap pSnGlobNegMap, PARENTREFS pParentRefs) {
        Precondition.notNull(pSnGlobNegMap, "SnGlobNegMap");
        if (pParentRefs == null) {
            return;
        }
        List<PARENTREF> parentRefs = pParentRefs.getPARENTREF();
        for (PARENTREF parentRef : parentRefs) {
            // The same parent rules apply here as for DOPs and DiagComms. Parents are merged in
            // PARENTREFS order, and an unsupported or unknown parent throws.
            Object parent = mID2Element.get(parentRef.getIDREF());
            ShortnameGlobNegMap parentSnGlobNegMap = null;
            if (parent instanceof PROTOCOL) {
                PROTOCOL protocol = (PROTOCOL)parent;
                parentSnGlobNegMap = mDiagLayerId2SNGlobNegs.get(protocol.getID());
            } else if (parent instanceof ECUSHAREDDATA) {
                ECUSHAREDDATA ecuSharedData = (ECUSHAREDDATA)parent;
                parentSnGlobNegMap = mDiagLayerId2SNGlobNegs.get(ecuSharedData.getID());
            } else if (parent instanceof FUNCTIONALGROUP) {
                FUNCTIONALGROUP functionalGroup = (FUNCTIONALGROUP)parent;
                parentSnGlobNegMap = mDiagLayerId2SNGlobNegs.get(functionalGroup.getID());
            } else if (parent instanceof BASEVARIANT) {
                BASEVARIANT baseVariant = (BASEVARIANT)parent;
                parentSnGlobNegMap = mDiagLayerId2SNGlobNegs.get(baseVariant.getID());
            }
            if (parentSnGlobNegMap == null) {
                throw new IllegalStateException("could not get GlobNeg map for parent " + parent);
            }
            pSnGlobNegMap.putAll(parentSnGlobNegMap);
        }
    }

    /**
     * Returns a map on all ODX-elements with IDs that maps the ID to the
     * corresponding Java-element.
     *
     * @return the modifiable map
     */
    public Map<String, Object> getID2Element() {
        return mID2Element;
    }

    /**
     * Returns a map on all communication param specifications of all loaded
     * ODX-files that maps the shortname of the specification to the root object.
     *
     * @return the modifiable map
     */
    public Map<String, COMPARAMSPEC> getShortName2Odxc() {
        return mShortName2Odxc;
    }

    /**
     * Returns a map on all communication param subsets of all loaded
     * ODX-files that maps the shortname of the subsets to the root object.
     *
     * @return the modifiable map
     */
    public Map<String, COMPARAMSUBSET> getShortName2Odxcs() {
        return mShortName2Odxcs;
    }

    /**
     * Returns a map on all flash parameter specifications of all loaded
     * ODX-files that maps the shortname of the FLASHs to the root object.
     *
     * @return the modifiable map
     */
    public Map<String, FLASH> getShortName2Odxf() {
        return mShortName2Odxf;
    }

    /**
     * Returns a map on all MULTIPLEECUJOB-specifications of all loaded
     * ODX-files that maps the shortname of the MULTIPLEECUJOB to the root object.
     *
     * @return the modifiable map
     */
    public Map<String, MULTIPLEECUJOBSPEC> getShortName2Odxm() {
        return mShortName2Odxm;
    }

    /**
     * Returns a map on all vehicle specifications of all loaded
     * ODX-files that maps the shortname of the specification to the root object.
     *
     * @return the modifiable map
     */
    public Map<String, VEHICLEINFOSPEC> getShortName2Odxv() {
        return mShortName2Odxv;
    }

    /**
     * Returns a map on all protocols of all loaded ODX-files
     * that maps the shortname of the protocol to the root object.
     *
     * @return the modifiable protocol map
     */
    public Map<String, PROTOCOL> getShortName2Protocol() {
        return mShortName2Protocol;
    }

    /**
     * Returns a map on all functional groups of all loaded ODX-files
     * that maps the shortname of the functional groups to the root object.
     *
     * @return the modifiable functional group map
     */
    public Map<String, FUNCTIONALGROUP> getShortName2FunctionalGroup() {
        return mShortName2FunctionalGroup;
    }

    /**
     * Returns a map on all base variants of all loaded ODX-files
     * that maps the shortname of the base variants to the root object.
     *
     * @return the modifiable base variant map
     */
    public Map<String, BASEVARIANT> getShortName2BaseVariant() {
        return mShortName2BaseVariant;
    }

    /**
     * Returns a map on all ecu variants of all loaded ODX-files
     * that maps the shortname of the ecu variants to the root object.
     *
     * @return the modifiable ecu variant map
     */
    public Map<String, ECUVARIANT> getShortName2ECUVariant() {
        return mShortName2ECUVariant;
    }

    /**
     * Returns a map on all MULTIPLEECUJOBs of all loaded ODX-files
     * that maps the shortname of the jobs to the root object.
     *
     * @return the modifiable job map
     */
    public Map<String, MULTIPLEECUJOB> getShortName2MultipleECUJob() {
        return mShortName2MultipleECUJob;
    }

    /**
     * Returns a map on all ECUSHAREDDATAs of all loaded ODX-files
     * that maps the shortname of the ECUSHAREDDATA to the root object.
     *
     * @return the modifiable ECUSHAREDDATA map
     */
    public Map<String, ECUSHAREDDATA> getShortName2ECUSharedData() {
        return mShortName2ECUSharedData;
    }

    /**
     * Returns a map on all ECUMEMs of all loaded ODX-files
     * that maps the shortname of the ECUMEM to the root object.
     *
     * @return the modifiable ECUMEM map
     */
    public Map<String, ECUMEM> getShortName2ECUMem() {
        return mShortName2ECUMem;
    }

    /**
     * Returns a map on all ECUMEMCONNECTORs of all loaded ODX-files
     * that maps the shortname of the ECUMEM to the ECUMEMCONNECTOR.
     *
     * @return a map where key is the shortname of the ECUMEM that is
     * connected with the ECUMEMCONNECTOR.
     */
    public Map<String, ECUMEMCONNECTOR> getECUMemShortName2ECUMemConnector() {
        return mECUMemShortName2ECUMemConnector;
    }

    /**
     * Returns a map on DOP maps that referes a diaglayer id to a ShortnameDopBaseMap instance.
     *
     * @return map
     */
    public Map<String, ShortnameDopBaseMap> getDiagLayerId2SNDOPs() {
        return mDiagLayerId2SNDOPs;
    }

    /**
     * Returns a map on  diagnostic communication items that referes a diaglayer id
     * to a ShortnameDiagComMap instance.
     *
     * @return map
     */
    public Map<String, ShortnameDiagComMap> getDiagLayerId2SNDiagComs() {
        return mDiagLayerId2SNDiagComs;
    }

    /**
     * Returns a map on communication parameters that referes a diaglayer id
     * to a ShortnameComParamMap instance.
     *
     * @return map
     */
    public Map<String, ShortnameComParamMap> getDiagLayerId2SNComParams() {
        return mDiagLayerId2SNComParams;
    }

    /**
     * Returns a map on NEG definitions that referes a diaglayer id
     * to a ShortnameGlobNegMap instance.
     *
     * @return map
     */
    public Map<String, ShortnameGlobNegMap> getDiagLayerId2SNGlobNegs() {
        return mDiagLayerId2SNGlobNegs;
    }

    /**
     * Provides resolving functionality for access on ODX-links.
     *
     * @return the resolver for inter-file odx-links
     */
    public OdxLinkResolver getOdxLinkResolver() {
        return mOdxLinkResolver;
    }

    /**
     * Getter for the odx source path.
     *
     * @return the root path of the ODX files that are currently available
     */
    public File getOdxSrcPath() {
        return mOdxSrcPath;
    }


    /**
     * The flag is kept by mImmutable. This class only adds inheritance resolution around its
     * changes.
     */
    @Override
    public boolean isImmutable() {
        return mImmutable.isImmutable();
    }

    /**
     * Returns a map on ROWs that maps the ID of the table row to the
     * corresponding table.
     *
     * @return {@link #mTableRowId2Table}
     */
    public Map<String, TABLE> getTableRowID2TableMap() {
        return mTableRowId2Table;
    }

    @Override
    public void setImmutable(boolean pImmutable) {
        // Setting the state the context is already in does nothing. This way inheritance is
        // resolved only once per switch to immutable.
        if (mImmutable.isImmutable() == pImmutable) {
            return;
        }
        if (pImmutable) {
            // Inheritance is resolved before the flag below is set, because resolveInheritance
            // returns at once when the context already reports itself immutable. If the two steps
            // were swapped, the per-layer maps would never be built. If resolution throws, for
            // example on an override of a final DIAGCOMM, the flag stays unset and the layer maps
            // stay partly filled.
            resolveInheritance();
        } else {
            // After switching back to mutable, getDiagLayerId2SNDiagComs and getDiagLayerId2SNDOPs
            // return empty maps. The com param and global negative response maps keep their content.
            mDiagLayerId2SNDiagComs.clear();
            mDiagLayerId2SNDOPs.clear();
        }
        mImmutable.setImmutable(pImmutable);
    }

    @Override
    public void checkMutable() {
        mImmutable.checkMutable();
    }

    /**
     * Extracts the values of all java element "id" attributes when processing
     * classes that have such an attribute. Extracted IDs are added to the
     * map of known elements.
     */
    public static class IdExtractionListener extends Unmarshaller.Listener {

        /** The all elements including Ids are newed to  this ParsingContext.*/
        private final ParsingContext mParsingContext;

        /** Holds the access method to the ID for a class. */
        @SuppressWarnings("rawtypes")
        private Map<Class, Method> mClass2Id;

        /**
         * Constructor.
         *
         * @param pParsingContext the ParsingContext is used to
         *        build the ODX data structure
         */
        @SuppressWarnings("rawtypes")
        public IdExtractionListener(ParsingContext pParsingContext) {
            mParsingContext = pParsingContext;
            mClass2Id = new HashMap<Class, Method>();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void afterUnmarshal(Object pTarget, Object pParent) {
            try {
                // This is called for every unmarshalled object, not only for ODX elements that
                // carry IDs.
                Class targetClass = pTarget.getClass();
                // The getID method is looked up once per class and cached. Classes without a
                // public getID are cached with null, so reflection is not retried for every
                // element of that class.
                if (!mClass2Id.containsKey(targetClass)) {
                    Method m = null;
                    try {
                        m = targetClass.getMethod("getID");
                    } catch (Exception e) {}
                    mClass2Id.put(targetClass, m);
                }
                Method m = mClass2Id.get(targetClass);
                if (m != null) {
                    // The cast expects getID to return a String. Any other return type ends in the
                    // catch below.
                    String id = (String)m.invoke(pTarget);
                    // The entry is keyed by the value of getID. When two elements carry the same
                    // ID, the one unmarshalled later replaces the earlier one, and only a warning
                    // is logged. Parent lookups through PARENTREF IDREFs therefore see the later
                    // element.
                    Object oldTarget = mParsingContext.mID2Element.put(id, pTarget);

                    if (oldTarget != null) {
                        sLog.warn("duplicated id detected, id= " + id +
                                ", old element= " + oldTarget +
                                ", new element= " + pTarget);
                    }

                    // if we encounter a TABLE, make sure we allow
                    // to associate the corresponding TABLEROW with it
                    if (pTarget instanceof TABLE) {
                        TABLE table = (TABLE) pTarget;
                        // Inline rows are keyed by their own ID and linked rows by their IDREF,
                        // both mapping to this table. A row referenced from several tables ends up
                        // mapped to the table unmarshalled last.
                        for (Object object : table.getROWWRAPPER()) {
                            if (object instanceof TABLEROW) {
                                TABLEROW tableRow = (TABLEROW) object;
                                // The nested listener writes directly into the outer context's
                                // private maps, without going through checkMutable.
                                mParsingContext.mTableRowId2Table.put(
                                        tableRow.getID(), table);
                            } else if (object instanceof ODXLINK) {
                                ODXLINK odxLink = (ODXLINK) object;
                                mParsingContext.mTableRowId2Table.put(
                                        odxLink.getIDREF(), table);
                            } else {
                                sLog.error(
                                        "table with unkown row type encountered, id= " + id);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                sLog.warn("could not extract ID", e);
            }

            super.afterUnmarshal(pTarget, pParent);
        }

    }
}
