package com.torvatec.prodias.data.parser.odx220;

import com.torvatec.prodias.db.odx220.BASEVARIANT;
import com.torvatec.prodias.db.odx220.BASICSTRUCTURE;
import com.torvatec.prodias.db.odx220.CASE;
import com.torvatec.prodias.db.odx220.CHECKSUM;
import com.torvatec.prodias.db.odx220.COMPARAM;
import com.torvatec.prodias.db.odx220.DATABLOCK;
import com.torvatec.prodias.db.odx220.DIAGSERVICE;
import com.torvatec.prodias.db.odx220.DTC;
import com.torvatec.prodias.db.odx220.ECUMEM;
import com.torvatec.prodias.db.odx220.ECUVARIANT;
import com.torvatec.prodias.db.odx220.FILTER;
import com.torvatec.prodias.db.odx220.FLASHCLASS;
import com.torvatec.prodias.db.odx220.FLASHDATA;
import com.torvatec.prodias.db.odx220.FUNCTCLASS;
import com.torvatec.prodias.db.odx220.FUNCTIONALGROUP;
import com.torvatec.prodias.db.odx220.GLOBALNEGRESPONSE;
import com.torvatec.prodias.db.odx220.INPUTPARAM;
import com.torvatec.prodias.db.odx220.LENGTHKEY;
import com.torvatec.prodias.db.odx220.LOGICALLINK;
import com.torvatec.prodias.db.odx220.MULTIPLEECUJOB;
import com.torvatec.prodias.db.odx220.NEGOUTPUTPARAM;
import com.torvatec.prodias.db.odx220.NEGRESPONSE;
import com.torvatec.prodias.db.odx220.OUTPUTPARAM;
import com.torvatec.prodias.db.odx220.OWNIDENT;
import com.torvatec.prodias.db.odx220.PARAM;
import com.torvatec.prodias.db.odx220.PHYSICALVEHICLELINK;
import com.torvatec.prodias.db.odx220.POSRESPONSE;
import com.torvatec.prodias.db.odx220.REQUEST;
import com.torvatec.prodias.db.odx220.SDGCAPTION;
import com.torvatec.prodias.db.odx220.SECURITY;
import com.torvatec.prodias.db.odx220.SEGMENT;
import com.torvatec.prodias.db.odx220.SESSION;
import com.torvatec.prodias.db.odx220.SINGLEECUJOB;
import com.torvatec.prodias.db.odx220.TABLE;
import com.torvatec.prodias.db.odx220.TABLEKEY;
import com.torvatec.prodias.db.odx220.TABLEROW;
import com.torvatec.prodias.db.odx220.TEXT;
import com.torvatec.prodias.db.odx220.VALUE;
import com.torvatec.prodias.db.odx220.VEHICLECONNECTOR;
import com.torvatec.prodias.db.odx220.VEHICLECONNECTORPIN;
import com.torvatec.prodias.db.odx220.VEHICLEINFORMATION;
import com.torvatec.prodias.db.odx220.VEHICLEINFOSPEC;
import com.torvatec.prodias.flash.bh210.DESCRIPTION;
import com.torvatec.prodias.flash.bh210.FLASHSEGMENT;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

import java.util.HashMap;
import java.util.Map;

/**
 * This class provides methods to convert ODX Object from
 * the database to cached DbObjects.
 *
 */
public class DbObjectParser {

    /**
     * Stored as the description text whenever a DESC element is present. Only the text ID is taken
     * from the element; its text is never read.
     */
    public static final String NO_DESCRIPTION = "description parsing not active due to performance considerations";

    /**
     * Maps each cached object to itself so that an equal, freshly built object can be swapped for
     * the stored one. It gains an entry for every distinct object and nothing in this class
     * removes entries.
     */
    public final Map<DbObject, DbObject> mDbObjectCache = new HashMap<DbObject, DbObject>();

    /**
     * A null OID leaves the object's OID as it was; the object itself must not be null.
     */
    private static void setOid(DbObject pDbObject, String pOID) {
        Precondition.notNull(pDbObject, "DbObject");
        if (pOID != null) {
            pDbObject.setOId(pOID);
        }
    }

    /**
     * Copies both the text and its text ID. A null LONGNAME leaves both fields untouched.
     */
    private static void setLongName(DbObject pDbObject, TEXT pTEXT) {
        Precondition.notNull(pDbObject, "DbObject");
        if (pTEXT != null) {
            pDbObject.setLongName(pTEXT.getValue());
            pDbObject.setLongNameID(pTEXT.getTI());
        }
    }

    /**
     * Same rules as the ODX overload above, for TEXT elements of the flash schema.
     */
    private static void setLongName(DbObject pDbObject, com.torvatec.prodias.flash.bh210.TEXT pTEXT) {
        Precondition.notNull(pDbObject, "DbObject");
        if (pTEXT != null) {
            pDbObject.setLongName(pTEXT.getValue());
            pDbObject.setLongNameID(pTEXT.getTI());
        }
    }

    /**
     * Stores only the text ID and the NO_DESCRIPTION placeholder. With a null DESC both fields
     * stay untouched, so an object with a description can be told apart from one without.
     */
    private static void setDescription(DbObject pDbObject, DESCRIPTION pDESCRIPTION) {
        Precondition.notNull(pDbObject, "DbObject");
        if (pDESCRIPTION != null) {
            pDbObject.setDescriptionID(pDESCRIPTION.getTI());
            pDbObject.setDescription(NO_DESCRIPTION);
        }
    }

    /**
     * Same rules as the flash-schema overload above, for ODX DESCRIPTION elements.
     */
    private static void setDescription(DbObject pDbObject, com.torvatec.prodias.db.odx220.DESCRIPTION pDESCRIPTION) {
        Precondition.notNull(pDbObject, "DbObject");
        if (pDESCRIPTION != null) {
            pDbObject.setDescriptionID(pDESCRIPTION.getTI());
            pDbObject.setDescription(NO_DESCRIPTION);
        }
    }

    /**
     * Interns the object. The first instance seen for a given key is marked immutable, stored and
     * returned. Any later instance that equals it is dropped and the stored one is returned
     * instead. Callers must therefore set every field before calling this, and must not assume the
     * returned reference is the one they passed in.
     */
    private DbObject getOrCacheDbObject(DbObject pDbObject) {
        Precondition.notNull(pDbObject, "DbObject");
        // A miss means no equal object has been cached yet, so the parameter becomes the canonical
        // instance.
        DbObject cachedObject = mDbObjectCache.get(pDbObject);
        if (cachedObject == null) {
            // Freezing before the put keeps a stored key from being changed while it sits in the
            // map, which a HashMap key must not be.
            pDbObject.setImmutable(true);
            mDbObjectCache.put(pDbObject, pDbObject);
            cachedObject = pDbObject;
        }
        // The returned object is immutable whether it came from the cache or was just stored.
        return cachedObject;
    }

    /**
     * Every factory below keeps the same order: identifying fields first, then names and
     * description, and interning last, because the object may be frozen and replaced once it
     * reaches the cache. No ID is copied for vehicle information.
     */
    public DbObject createDbObject(VEHICLEINFORMATION pVehicleInformation) {
        Precondition.notNull(pVehicleInformation, "VehicleInformation");
        DbObject dbObject = new DbObject();

        setOid(dbObject, pVehicleInformation.getOID());
        dbObject.setShortName(pVehicleInformation.getSHORTNAME());
        setLongName(dbObject, pVehicleInformation.getLONGNAME());

        setDescription(dbObject, pVehicleInformation.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(LOGICALLINK pLogicalLink) {
        Precondition.notNull(pLogicalLink, "LogicalLink");
        DbObject dbObject = new DbObject();

        dbObject.setId(pLogicalLink.getID());
        setOid(dbObject, pLogicalLink.getOID());
        dbObject.setShortName(pLogicalLink.getSHORTNAME());
        setLongName(dbObject, pLogicalLink.getLONGNAME());

        setDescription(dbObject, pLogicalLink.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(PHYSICALVEHICLELINK pPhysicalVehicleLink) {
        Precondition.notNull(pPhysicalVehicleLink, "PhysicalVehicleLink");
        DbObject dbObject = new DbObject();

        dbObject.setId(pPhysicalVehicleLink.getID());
        setOid(dbObject, pPhysicalVehicleLink.getOID());
        dbObject.setShortName(pPhysicalVehicleLink.getSHORTNAME());
        setLongName(dbObject, pPhysicalVehicleLink.getLONGNAME());

        setDescription(dbObject, pPhysicalVehicleLink.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    /**
     * No ID is copied for vehicle connectors, only OID, names and description.
     */
    public DbObject createDbObject(VEHICLECONNECTOR pVehicleConnector) {
        Precondition.notNull(pVehicleConnector, "VehicleConnector");
        DbObject dbObject = new DbObject();

        setOid(dbObject, pVehicleConnector.getOID());

        dbObject.setShortName(pVehicleConnector.getSHORTNAME());
        setLongName(dbObject, pVehicleConnector.getLONGNAME());

        setDescription(dbObject, pVehicleConnector.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(FUNCTIONALGROUP pFunctionalGroup) {
        Precondition.notNull(pFunctionalGroup, "FunctionalGroup");
        DbObject dbObject = new DbObject();

        dbObject.setId(pFunctionalGroup.getID());
        setOid(dbObject, pFunctionalGroup.getOID());
        dbObject.setShortName(pFunctionalGroup.getSHORTNAME());
        setLongName(dbObject, pFunctionalGroup.getLONGNAME());

        setDescription(dbObject, pFunctionalGroup.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(BASEVARIANT pBaseVariant) {
        Precondition.notNull(pBaseVariant, "BaseVariant");
        DbObject dbObject = new DbObject();

        dbObject.setId(pBaseVariant.getID());
        setOid(dbObject, pBaseVariant.getOID());
        dbObject.setShortName(pBaseVariant.getSHORTNAME());
        setLongName(dbObject, pBaseVariant.getLONGNAME());

        setDescription(dbObject, pBaseVariant.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(ECUVARIANT pEcuVariant) {
        Precondition.notNull(pEcuVariant, "EcuVariant");
        DbObject dbObject = new DbObject();

        dbObject.setId(pEcuVariant.getID());
        setOid(dbObject, pEcuVariant.getOID());
        dbObject.setShortName(pEcuVariant.getSHORTNAME());
        setLongName(dbObject, pEcuVariant.getLONGNAME());

        setDescription(dbObject, pEcuVariant.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(ECUMEM pEcuMem) {
        Precondition.notNull(pEcuMem, "EcuMem");
        DbObject dbObject = new DbObject();

        dbObject.setId(pEcuMem.getID());
        setOid(dbObject, pEcuMem.getOID());
        dbObject.setShortName(pEcuMem.getSHORTNAME());
        setLongName(dbObject, pEcuMem.getLONGNAME());

        setDescription(dbObject, pEcuMem.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(MULTIPLEECUJOB pMultipleECUJob) {
        Precondition.notNull(pMultipleECUJob, "MultipleECUJob");
        DbObject dbObject = new DbObject();

        dbObject.setId(pMultipleECUJob.getID());
        setOid(dbObject, pMultipleECUJob.getOID());
        dbObject.setShortName(pMultipleECUJob.getSHORTNAME());
        setLongName(dbObject, pMultipleECUJob.getLONGNAME());

        setDescription(dbObject, pMultipleECUJob.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    /**
     * No ID is copied for params, only OID, names and description; input params and values below
     * follow the same rule.
     */
    public DbObject createDbObject(PARAM pParam) {
        Precondition.notNull(pParam, "Param");
        DbObject dbObject = new DbObject();

        setOid(dbObject, pParam.getOID());
        dbObject.setShortName(pParam.getSHORTNAME());
        setLongName(dbObject, pParam.getLONGNAME());

        setDescription(dbObject, pParam.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(LENGTHKEY pLengthKey) {
        Precondition.notNull(pLengthKey, "LengthKey");
        DbObject dbObject = new DbObject();

        dbObject.setId(pLengthKey.getID());
        setOid(dbObject, pLengthKey.getOID());
        dbObject.setShortName(pLengthKey.getSHORTNAME());
        setLongName(dbObject, pLengthKey.getLONGNAME());

        setDescription(dbObject, pLengthKey.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(TABLEKEY pTableKey) {
        Precondition.notNull(pTableKey, "TableKey");
        DbObject dbObject = new DbObject();

        dbObject.setId(pTableKey.getID());
        setOid(dbObject, pTableKey.getOID());
        dbObject.setShortName(pTableKey.getSHORTNAME());
        setLongName(dbObject, pTableKey.getLONGNAME());

        setDescription(dbObject, pTableKey.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    /**
     * Like PARAM: OID, names and description, no ID.
     */
    public DbObject createDbObject(INPUTPARAM pInputParam) {
        Precondition.notNull(pInputParam, "InputParam");
        DbObject dbObject = new DbObject();

        setOid(dbObject, pInputParam.getOID());
        dbObject.setShortName(pInputParam.getSHORTNAME());
        setLongName(dbObject, pInputParam.getLONGNAME());

        setDescription(dbObject, pInputParam.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(OUTPUTPARAM pOutputParam) {
        Precondition.notNull(pOutputParam, "OutputParam");
        DbObject dbObject = new DbObject();

        dbObject.setId(pOutputParam.getID());
        setOid(dbObject, pOutputParam.getOID());
        dbObject.setShortName(pOutputParam.getSHORTNAME());
        setLongName(dbObject, pOutputParam.getLONGNAME());

        setDescription(dbObject, pOutputParam.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    /**
     * Neither ID nor OID is copied for negative output params; only names and description reach
     * the cached object.
     */
    public DbObject createDbObject(NEGOUTPUTPARAM pNegOutputParam) {
        Precondition.notNull(pNegOutputParam, "NegOutputParam");
        DbObject dbObject = new DbObject();

        dbObject.setShortName(pNegOutputParam.getSHORTNAME());
        setLongName(dbObject, pNegOutputParam.getLONGNAME());

        setDescription(dbObject, pNegOutputParam.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    /**
     * Like PARAM: OID, names and description, no ID.
     */
    public DbObject createDbObject(VALUE pValue) {
        Precondition.notNull(pValue, "Value");
        DbObject dbObject = new DbObject();

        setOid(dbObject, pValue.getOID());
        dbObject.setShortName(pValue.getSHORTNAME());
        setLongName(dbObject, pValue.getLONGNAME());

        setDescription(dbObject, pValue.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(REQUEST pREQUEST) {
        Precondition.notNull(pREQUEST, "REQUEST");
        DbObject dbObject = new DbObject();

        dbObject.setId(pREQUEST.getID());
        setOid(dbObject, pREQUEST.getOID());
        dbObject.setShortName(pREQUEST.getSHORTNAME());
        setLongName(dbObject, pREQUEST.getLONGNAME());

        setDescription(dbObject, pREQUEST.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(POSRESPONSE pPOSRESPONSE) {
        Precondition.notNull(pPOSRESPONSE, "POSRESPONSE");
        DbObject dbObject = new DbObject();

        dbObject.setId(pPOSRESPONSE.getID());
        setOid(dbObject, pPOSRESPONSE.getOID());
        dbObject.setShortName(pPOSRESPONSE.getSHORTNAME());
        setLongName(dbObject, pPOSRESPONSE.getLONGNAME());

        setDescription(dbObject, pPOSRESPONSE.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(NEGRESPONSE pNEGRESPONSE) {
        Precondition.notNull(pNEGRESPONSE, "NEGRESPONSE");
        DbObject dbObject = new DbObject();

        dbObject.setId(pNEGRESPONSE.getID());
        setOid(dbObject, pNEGRESPONSE.getOID());
        dbObject.setShortName(pNEGRESPONSE.getSHORTNAME());
        setLongName(dbObject, pNEGRESPONSE.getLONGNAME());

        setDescription(dbObject, pNEGRESPONSE.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(GLOBALNEGRESPONSE pGLOBALNEGRESPONSE) {
        Precondition.notNull(pGLOBALNEGRESPONSE, "GLOBALNEGRESPONSE");
        DbObject dbObject = new DbObject();

        dbObject.setId(pGLOBALNEGRESPONSE.getID());
        setOid(dbObject, pGLOBALNEGRESPONSE.getOID());
        dbObject.setShortName(pGLOBALNEGRESPONSE.getSHORTNAME());
        setLongName(dbObject, pGLOBALNEGRESPONSE.getLONGNAME());

        setDescription(dbObject, pGLOBALNEGRESPONSE.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(DIAGSERVICE pDiagService) {
        Precondition.notNull(pDiagService, "DiagService");
        DbObject dbObject = new DbObject();

        dbObject.setId(pDiagService.getID());
        setOid(dbObject, pDiagService.getOID());
        dbObject.setShortName(pDiagService.getSHORTNAME());
        setLongName(dbObject, pDiagService.getLONGNAME());

        setDescription(dbObject, pDiagService.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(SINGLEECUJOB pSingleEcuJob) {
        Precondition.notNull(pSingleEcuJob, "SingleEcuJob");
        DbObject dbObject = new DbObject();

        dbObject.setId(pSingleEcuJob.getID());
        setOid(dbObject, pSingleEcuJob.getOID());
        dbObject.setShortName(pSingleEcuJob.getSHORTNAME());
        setLongName(dbObject, pSingleEcuJob.getLONGNAME());

        setDescription(dbObject, pSingleEcuJob.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(FUNCTCLASS pFunctClass) {
        Precondition.notNull(pFunctClass, "FunctClass");
        DbObject dbObject = new DbObject();

        dbObject.setId(pFunctClass.getID());
        setOid(dbObject, pFunctClass.getOID());
        dbObject.setShortName(pFunctClass.getSHORTNAME());
        setLongName(dbObject, pFunctClass.getLONGNAME());

        setDescription(dbObject, pFunctClass.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(FLASHCLASS pFlashClass) {
        Precondition.notNull(pFlashClass, "FlashClass");
        DbObject dbObject = new DbObject();

        dbObject.setId(pFlashClass.getID());
        setOid(dbObject, pFlashClass.getOID());
        dbObject.setShortName(pFlashClass.getSHORTNAME());
        setLongName(dbObject, pFlashClass.getLONGNAME());

        setDescription(dbObject, pFlashClass.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(SESSION pSession) {
        Precondition.notNull(pSession, "Session");
        DbObject dbObject = new DbObject();

        dbObject.setId(pSession.getID());
        setOid(dbObject, pSession.getOID());
        dbObject.setShortName(pSession.getSHORTNAME());
        setLongName(dbObject, pSession.getLONGNAME());

        setDescription(dbObject, pSession.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(CHECKSUM pChecksum) {
        Precondition.notNull(pChecksum, "Checksum");
        DbObject dbObject = new DbObject();

        dbObject.setId(pChecksum.getID());
        setOid(dbObject, pChecksum.getOID());
        dbObject.setShortName(pChecksum.getSHORTNAME());
        setLongName(dbObject, pChecksum.getLONGNAME());

        setDescription(dbObject, pChecksum.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(DATABLOCK pDataBlock) {
        Precondition.notNull(pDataBlock, "DataBlock");
        DbObject dbObject = new DbObject();

        dbObject.setId(pDataBlock.getID());
        setOid(dbObject, pDataBlock.getOID());
        dbObject.setShortName(pDataBlock.getSHORTNAME());
        setLongName(dbObject, pDataBlock.getLONGNAME());

        setDescription(dbObject, pDataBlock.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(FLASHDATA pFlashData) {
        Precondition.notNull(pFlashData, "FlashData");
        DbObject dbObject = new DbObject();

        dbObject.setId(pFlashData.getID());
        setOid(dbObject, pFlashData.getOID());
        dbObject.setShortName(pFlashData.getSHORTNAME());
        setLongName(dbObject, pFlashData.getLONGNAME());

        setDescription(dbObject, pFlashData.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    /**
     * The FILTER element is neither read nor null-checked, so null is accepted. The object is
     * built only from the counter, e.g. counter 3 gives "#RtGen_Filter3". Each filter needs its
     * own counter, otherwise two filters build the same object and the cache may return the first
     * one for both.
     */
    public DbObject createDbObject(FILTER pFilter, int pFilterCounter) {
        // Filter don't have an id and shortname attribute
        DbObject dbObject = new DbObject("#RtGen_Filter" + pFilterCounter);

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(SEGMENT pSegment) {
        Precondition.notNull(pSegment, "Segment");
        DbObject dbObject = new DbObject();

        dbObject.setId(pSegment.getID());
        setOid(dbObject, pSegment.getOID());
        dbObject.setShortName(pSegment.getSHORTNAME());
        setLongName(dbObject, pSegment.getLONGNAME());

        setDescription(dbObject, pSegment.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(OWNIDENT pOwnIdent) {
        Precondition.notNull(pOwnIdent, "OwnIdent");
        DbObject dbObject = new DbObject();

        dbObject.setId(pOwnIdent.getID());
        setOid(dbObject, pOwnIdent.getOID());
        dbObject.setShortName(pOwnIdent.getSHORTNAME());
        setLongName(dbObject, pOwnIdent.getLONGNAME());

        setDescription(dbObject, pOwnIdent.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    /**
     * Same scheme as filters: the SECURITY element is not read, and counter 0 gives
     * "#RtGen_Security0". Distinct counters keep the security entries apart.
     */
    public DbObject createDbObject(SECURITY pSecurity, int pSecurityCounter) {
        // Security don't have an id and shortname attribute
        DbObject dbObject = new DbObject("#RtGen_Security" + pSecurityCounter);

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(COMPARAM pComParam) {
        Precondition.notNull(pComParam, "ComParam");
        DbObject dbObject = new DbObject();

        dbObject.setId(pComParam.getID());
        setOid(dbObject, pComParam.getOID());
        dbObject.setShortName(pComParam.getSHORTNAME());
        setLongName(dbObject, pComParam.getLONGNAME());

        setDescription(dbObject, pComParam.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(SDGCAPTION pSDGCaption) {
        Precondition.notNull(pSDGCaption, "SDGCaption");
        DbObject dbObject = new DbObject();

        dbObject.setId(pSDGCaption.getID());
        setOid(dbObject, pSDGCaption.getOID());
        dbObject.setShortName(pSDGCaption.getSHORTNAME());
        setLongName(dbObject, pSDGCaption.getLONGNAME());

        setDescription(dbObject, pSDGCaption.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    /**
     * The flash-schema SDGCAPTION gets names and description only, unlike the ODX overload above,
     * which also copies ID and OID.
     */
    public DbObject createDbObject(com.torvatec.prodias.flash.bh210.SDGCAPTION pSDGCaption) {
        Precondition.notNull(pSDGCaption, "SDGCaption");
        DbObject dbObject = new DbObject();

        dbObject.setShortName(pSDGCaption.getSHORTNAME());
        setLongName(dbObject, pSDGCaption.getLONGNAME());

        setDescription(dbObject, pSDGCaption.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    /**
     * Flash segments get names and description only; no ID or OID is copied.
     */
    public DbObject createDbObject(FLASHSEGMENT pFlashSegment) {
        Precondition.notNull(pFlashSegment, "FlashSegment");
        DbObject dbObject = new DbObject();

        dbObject.setShortName(pFlashSegment.getSHORTNAME());
        setLongName(dbObject, pFlashSegment.getLONGNAME());

        setDescription(dbObject, pFlashSegment.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(BASICSTRUCTURE pStructure) {
        Precondition.notNull(pStructure, "Structure");
        DbObject dbObject = new DbObject();

        dbObject.setId(pStructure.getID());
        setOid(dbObject, pStructure.getOID());
        dbObject.setShortName(pStructure.getSHORTNAME());
        setLongName(dbObject, pStructure.getLONGNAME());

        setDescription(dbObject, pStructure.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    /**
     * Cases get names and description only; no ID or OID is copied.
     */
    public DbObject createDbObject(CASE pCase) {
        Precondition.notNull(pCase, "Case");
        DbObject dbObject = new DbObject();

        dbObject.setShortName(pCase.getSHORTNAME());
        setLongName(dbObject, pCase.getLONGNAME());

        setDescription(dbObject, pCase.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(VEHICLEINFOSPEC pVehicleInfoSpec) {
        Precondition.notNull(pVehicleInfoSpec, "VehicleInfoSpec");
        DbObject dbObject = new DbObject();

        dbObject.setId(pVehicleInfoSpec.getID());
        setOid(dbObject, pVehicleInfoSpec.getOID());
        dbObject.setShortName(pVehicleInfoSpec.getSHORTNAME());
        setLongName(dbObject, pVehicleInfoSpec.getLONGNAME());

        setDescription(dbObject, pVehicleInfoSpec.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    /**
     * Only ID, OID and short name are copied; no long name or description is set for DTCs.
     */
    public DbObject createDbObject(DTC pDtc) {
        Precondition.notNull(pDtc, "Dtc");
        DbObject dbObject = new DbObject();

        dbObject.setId(pDtc.getID());
        setOid(dbObject, pDtc.getOID());
        dbObject.setShortName(pDtc.getSHORTNAME());
        // TODO set LongName if attribute exists in diagnostic part of ODX DB

        // TODO set Description if attribute exists in diagnostic part of ODX DB

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(TABLE pTable) {
        Precondition.notNull(pTable, "pTable");
        DbObject dbObject = new DbObject();

        dbObject.setId(pTable.getID());
        setOid(dbObject, pTable.getOID());
        dbObject.setShortName(pTable.getSHORTNAME());
        setLongName(dbObject, pTable.getLONGNAME());

        setDescription(dbObject, pTable.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(TABLEROW pTableRow) {
        Precondition.notNull(pTableRow, "TableRow");
        DbObject dbObject = new DbObject();

        dbObject.setId(pTableRow.getID());
        setOid(dbObject, pTableRow.getOID());
        dbObject.setShortName(pTableRow.getSHORTNAME());
        setLongName(dbObject, pTableRow.getLONGNAME());

        setDescription(dbObject, pTableRow.getDESC());

        return getOrCacheDbObject(dbObject);
    }

    public DbObject createDbObject(VEHICLECONNECTORPIN pVehicleConnectorPin) {
        Precondition.notNull(pVehicleConnectorPin, "VehicleConnectorPin");
        DbObject dbObject = new DbObject();

        dbObject.setId(pVehicleConnectorPin.getID());
        setOid(dbObject, pVehicleConnectorPin.getOID());
        dbObject.setShortName(pVehicleConnectorPin.getSHORTNAME());
        setLongName(dbObject, pVehicleConnectorPin.getLONGNAME());

        setDescription(dbObject, pVehicleConnectorPin.getDESC());

        return getOrCacheDbObject(dbObject);
    }
}
