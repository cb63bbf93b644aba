/*
 * Turns the diagnostic communications of one ECU layer into MCD database services and single ECU
 * jobs, then links them by their declared relations. createServicesAndJobs walks the layer's
 * short-name map from the shared ParsingContext and builds each entry through createMCDDbService
 * or createMCDDbSingleEcuJob. The results go into the LocationContext maps, and a second pass
 * resolves the related references against those maps. Built services and jobs stay cached on this
 * instance across calls, so a later hit returns a proxy or an adjusted copy instead of a rebuild.
 * Request and response building goes to RequestResponseParser, parameters to ParameterParser, and
 * special data groups to an SDGParser made here.
 */
package com.torvatec.prodias.data.parser.odx201;

import asam.d.MCDDbDataPrimitive;
import asam.d.MCDDbDataPrimitives;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbRequestParameter;
import asam.d.MCDDbResponses;
import asam.d.MCDDbService;
import asam.d.MCDDbSingleEcuJob;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.DataPrimitives;
import com.torvatec.prodias.data.mcd.db.RelatedHandling;
import com.torvatec.prodias.data.mcd.db.Request;
import com.torvatec.prodias.data.mcd.db.RequestParameters;
import com.torvatec.prodias.data.mcd.db.Response;
import com.torvatec.prodias.data.mcd.db.Service;
import com.torvatec.prodias.data.mcd.db.ServiceProxy;
import com.torvatec.prodias.data.mcd.db.SingleEcuJob;
import com.torvatec.prodias.data.mcd.db.SingleEcuJobProxy;
import com.torvatec.prodias.data.mcd.util.ProgInformation;
import com.torvatec.prodias.data.parser.LocationContext;
import com.torvatec.prodias.db.odx201.COMPARAM;
import com.torvatec.prodias.db.odx201.COMPARAMREF;
import com.torvatec.prodias.db.odx201.DIAGCOMM;
import com.torvatec.prodias.db.odx201.DIAGSERVICE;
import com.torvatec.prodias.db.odx201.PROGCODE;
import com.torvatec.prodias.db.odx201.RELATEDDIAGCOMMREF;
import com.torvatec.prodias.db.odx201.SINGLEECUJOB;
import com.torvatec.prodias.db.odx201.SNREF;
import com.torvatec.prodias.mcd.Version;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * This class is intended to parse a diagnostic (related) data primitive.
 */
public class DataPrimitiveParser {

    /**
     * Shared by every instance; missing per-layer maps are logged at info, and skipped or ignored
     * service features at warn.
     */
    private static final Log sLog = LoggerFactory.create();

    /** ParsingContext. */
    private final ParsingContext mParsingContext;
    /** DbObjectParser. */
    private final DbObjectParser mDbObjectParser;
    /** RequestResponseParser. */
    private final RequestResponseParser mRequestResponseParser;
    /** ParameterParser. */
    private final ParameterParser mParameterParser;
    /** Single ecu jobs. */
    private final Map<String, SingleEcuJob> mMCDDbSingleEcuJobs;
    /** Services. */
    private final Map<String, Service> mMCDDbServices;
    /** SDGParser. */
    private final SDGParser mSDGParser;

    /**
     * Create a new instance.
     *
     * @param pParsingContext ParsingContext.
     * @param pDbObjectParser DbObjectParser.
     * @param pRequestResponseParser RequestResponseParser.
     * @param pParameterParser ParameterParser.
     */
    public DataPrimitiveParser(final ParsingContext pParsingContext,
            final DbObjectParser pDbObjectParser,
            final RequestResponseParser pRequestResponseParser,
            final ParameterParser pParameterParser) {

        mParsingContext = pParsingContext;
        mDbObjectParser = pDbObjectParser;
        mRequestResponseParser = pRequestResponseParser;
        mParameterParser = pParameterParser;
        // Cache of built jobs keyed by the ODX id from singleEcuJobDb.getId() only. It lives as
        // long as this parser, so a job met again under another layer is reused.
        mMCDDbSingleEcuJobs = new HashMap<String, SingleEcuJob>();
        // Cache of built services keyed by protocol plus ODX id, for example "P1/DS_7". The same
        // ODX service under two protocols therefore yields two entries.
        mMCDDbServices = new HashMap<String, Service>();
        // The SDG parser shares the same DbObjectParser as the rest of this class.
        mSDGParser = new SDGParser(mDbObjectParser);
    }

    /**
     * Parse the services and jobs.
     *
     * @param pProtocol Protocol short name.
     * @param pEcuDb DbObject if the resulting ecu.
     * @param pLocationContext LocationContext.
     *
     * @throws MCDException if data is incomplete or inconsistent.
     */
    public void createServicesAndJobs(final String pProtocol,
            final DbObject pEcuDb,
            final LocationContext pLocationContext) throws MCDException {

        Precondition.notNull(pProtocol, "Protocol");
        Precondition.notNull(pEcuDb, "EcuDb");
        Precondition.notNull(pLocationContext, "LocationContext");

        // The layer id is the key into every per-layer map of the ParsingContext below; the short
        // name is used only in messages.
        String ecuShortName = pEcuDb.getShortName();
        String ecuId = pEcuDb.getId();
        ShortnameDiagComMap sn2DiagCom =
            mParsingContext.getDiagLayerId2SNDiagComs().get(ecuId);
        // Without a diag-comm map there is nothing to build, so the method returns before touching
        // the LocationContext maps.
        if (sn2DiagCom == null) {
            DataPrimitiveParser.sLog.info("strange: no ShortnameDiagComMap found for ECU SN= " + ecuShortName);
            return;
        }
        ShortnameDopBaseMap sn2dop = mParsingContext.getDiagLayerId2SNDOPs().get(ecuId);
        // A missing DOP or global negative map is replaced by an empty one, because the create
        // methods reject null maps through their preconditions.
        if (sn2dop == null) {
            DataPrimitiveParser.sLog.info("strange: no ShortnameDopBaseMap found for ECU SN= " + ecuShortName);
            sn2dop = new ShortnameDopBaseMap();
        }

        ShortnameGlobNegMap sn2glob = mParsingContext.getDiagLayerId2SNGlobNegs().get(ecuId);
        if (sn2glob == null) {
            DataPrimitiveParser.sLog.info("strange: no ShortnameGlobNegMap found for ECU SN= " + ecuShortName);
            sn2glob = new ShortnameGlobNegMap();
        }

        // Outer key is the ODX short name of a built primitive, inner key is a relation type, and
        // the value lists the resolved targets. Each primitive that reaches the end of the first
        // loop gets an entry, even with an empty inner map.
        Map<String, Map<String, List<DIAGCOMM>>> relations =
            new HashMap<String, Map<String, List<DIAGCOMM>>>();

        Set<String> shortNames = sn2DiagCom.getShortNames();

        // These maps belong to the LocationContext and are filled in place; the caller reads the
        // results from there.
        Map<String, MCDDbService> dbServices = pLocationContext.getDbServices();
        Map<String, MCDDbSingleEcuJob> dbSingleEcuJobs = pLocationContext.getDbSingleEcuJobs();

        for (String shortName : shortNames) {
            DIAGCOMM diagComm = sn2DiagCom.getDIAGCOMM(shortName);
            if (diagComm instanceof DIAGSERVICE) {
                // Null means the service was skipped: its protocol refs do not match, it has no
                // request, or its code is unsupported.
                MCDDbService dbService = createMCDDbService(
                pProtocol, (DIAGSERVICE) diagComm, pLocationContext, sn2dop, sn2glob);
                if (dbService == null) {
                    // Skipping here also skips relation collection, so a skipped primitive never
                    // appears in relations.
                    continue;
                }
                // Duplicates are detected by MCD short name against everything already in the map,
                // including entries put earlier in this loop.
                if (dbServices.containsKey(dbService.getShortName())) {
                    throw new IllegalStateException("duplicate service " +
                        dbService.getShortName() + " in ECU " + ecuShortName + " detected");
                }
                dbServices.put(dbService.getShortName(), dbService);
            } else if (diagComm instanceof SINGLEECUJOB) {
                MCDDbSingleEcuJob dbSingleEcuJob = createMCDDbSingleEcuJob(pProtocol,
                (SINGLEECUJOB) diagComm, pLocationContext, sn2dop);
                if (dbSingleEcuJob == null) {
                    continue;
                }
                if (dbSingleEcuJobs.containsKey(dbSingleEcuJob.getShortName())) {
                    throw new IllegalStateException("duplicate single ecu job " +
                        dbSingleEcuJob.getShortName() + " in ECU " + ecuShortName + " detected");
                }
                dbSingleEcuJobs.put(dbSingleEcuJob.getShortName(), dbSingleEcuJob);
            } else {
                // Any DIAGCOMM other than these two subtypes aborts the whole layer with an
                // exception.
                throw new IllegalStateException("strange diagComm detected: " + diagComm.getID());
            }

            Map<String, List<DIAGCOMM>> relatedPrimitives = new HashMap<String, List<DIAGCOMM>>();
            // Without RELATEDDIAGCOMMREFS the list stays empty, and the inner map stays empty too.
            List<RELATEDDIAGCOMMREF> relatedDiagCommRefs =
                Collections.emptyList();
            if (diagComm.getRELATEDDIAGCOMMREFS() != null) {
                relatedDiagCommRefs = diagComm.getRELATEDDIAGCOMMREFS().getRELATEDDIAGCOMMREF();
            }

            for (RELATEDDIAGCOMMREF relatedDiagCommRef : relatedDiagCommRefs) {
                DIAGCOMM relatedDiagComm = mParsingContext.getOdxLinkResolver().resolveRelatedDiagComm(relatedDiagCommRef);
                String relationType = relatedDiagCommRef.getRELATIONTYPE();
                // Groups the targets by relation type. For example, refs a and b with type X and
                // ref c with type Y give {X:[a,b], Y:[c]}.
                List<DIAGCOMM> related =
                    relatedPrimitives.computeIfAbsent(relationType, k -> new ArrayList<DIAGCOMM>());
                related.add(relatedDiagComm);
            }

            relations.put(shortName, relatedPrimitives);
        }

        // Runs only after every primitive of the layer is built, so a target is found whatever
        // order the short-name set yields.
        for (Map.Entry<String, Map<String, List<DIAGCOMM>>> relationEntry : relations.entrySet()) {
            String shortName = relationEntry.getKey();
            Map<String, List<DIAGCOMM>> relatedPrimitives = relationEntry.getValue();
            if (!relatedPrimitives.isEmpty()) {
                // Looks up the primitive by its ODX short name in the maps keyed by MCD short
                // name. A primitive that cannot be found there is reported as lost.
                MCDDbDataPrimitive dataComPrimitive = getPrimitive(dbServices, dbSingleEcuJobs, shortName);
                if (dataComPrimitive == null) {
                    throw new IllegalStateException("lost primitive " +
                        shortName + " in ECU " + ecuShortName);
                }
                // Only primitives implementing RelatedHandling can take relations; any other type
                // ends parsing with an exception.
                if (!(dataComPrimitive instanceof RelatedHandling)) {
                    throw new IllegalStateException("primitive " + shortName + " in ECU " +
                        ecuShortName + " does no relation handling?!");
                }

                RelatedHandling relatedDataComPrimitive = (RelatedHandling) dataComPrimitive;
                Map<String, MCDDbDataPrimitives> dbRelatedPrimitives =
                    new HashMap<String, MCDDbDataPrimitives>();

                for (Map.Entry<String, List<DIAGCOMM>> relatedPrimitiveEntry :
                    relatedPrimitives.entrySet()) {

                    List<DIAGCOMM> diagComms = relatedPrimitiveEntry.getValue();
                    DataPrimitives dbDataPrimitives = new DataPrimitives();

                    for (DIAGCOMM diagComm : diagComms) {
                        // A target that was skipped, for example by the protocol filter, is not in
                        // the maps and aborts parsing with an exception.
                        MCDDbDataPrimitive dbDataPrimitive =
                            getPrimitive(dbServices, dbSingleEcuJobs, diagComm.getSHORTNAME());
                        if (dbDataPrimitive == null) {
                            throw new IllegalStateException("not related primitive " +
                                diagComm.getSHORTNAME() + " with relation " +
                                relatedPrimitiveEntry.getKey() + " found for " + shortName +
                                " in ECU " + ecuShortName);
                        }

                        dbDataPrimitives.addItem(dbDataPrimitive);
                    }

                    dbRelatedPrimitives.put(relatedPrimitiveEntry.getKey(), dbDataPrimitives);
                }

                // Hands over the whole relation-type map at once, built fresh for this primitive.
                relatedDataComPrimitive.setRelated(dbRelatedPrimitives);
            }
        }
    }

    /**
     * Get the data primitive.
     * @param pDbServices Services.
     * @param pDbSingleEcuJobs Single ecu jobs.
     * @param pShortName Short name.
     * @return MCDDbDataPrimitive.
     */
    private MCDDbDataPrimitive getPrimitive(final Map<String,
            MCDDbService> pDbServices, final Map<String, MCDDbSingleEcuJob> pDbSingleEcuJobs,
            final String pShortName) {

        // Services are searched first, so when a service and a job share a short name the service
        // is returned.
        MCDDbDataPrimitive dataComPrimitive =
            pDbServices.get(pShortName);
        if (dataComPrimitive == null) {
            dataComPrimitive = pDbSingleEcuJobs.get(pShortName);
        }
        return dataComPrimitive;
    }

    /**
     * Create a single ecu job.
     *
     * @param pProtocol Protocol short name.
     * @param pSingleEcuJob SINGLEECUJOB.
     * @param pLocationContext LocationContext.
     * @param pSN2DOP Short name data object property map.
     * @return MCDDbSingleEcuJob.
     *
     * @throws MCDException if data is incomplete or inconsistent.
     */
    private MCDDbSingleEcuJob createMCDDbSingleEcuJob(final String pProtocol,
            final SINGLEECUJOB pSingleEcuJob, final LocationContext pLocationContext,
            final ShortnameDopBaseMap pSN2DOP) throws MCDException {

        Precondition.notNull(pProtocol, "Protocol");
        Precondition.notNull(pSingleEcuJob, "SingleEcuJob");
        Precondition.notNull(pLocationContext, "LocationContext");
        Precondition.notNull(pSN2DOP, "SN2DOP");

        // The DbObject is created before the protocol filter, so it is made even when the method
        // then returns null.
        DbObject singleEcuJobDb = mDbObjectParser.createDbObject(pSingleEcuJob);

        List<SNREF> protocolRefs = Collections.emptyList();
        if (pSingleEcuJob.getPROTOCOLSNREFS() != null) {
            protocolRefs = pSingleEcuJob.getPROTOCOLSNREFS().getPROTOCOLSNREF();
        }
        // A job with no protocol refs is built for every protocol; otherwise it is built only when
        // one ref names pProtocol.
        boolean createIt = protocolRefs.isEmpty();
        for (SNREF protocolRef : protocolRefs) {
            String protocol = protocolRef.getSHORTNAME();
            if (pProtocol.equals(protocol)) {
                createIt = true;
                break;
            }
        }
        if (!createIt) {
            return null;
        }

        // Functional classes are resolved against the current LocationContext before the cache
        // check, so cached and new jobs alike get this location's classes.
        MCDDbFunctionalClasses dbFunctionalClasses =
            ParserUtil.createAndExtractMCDDbFunctionalClasses(mParsingContext,
            mDbObjectParser, pSingleEcuJob.getFUNCTCLASSREFS(), pLocationContext);

        // Cache hit: the job was built before, possibly with a different DOP map.
        if (mMCDDbSingleEcuJobs.containsKey(singleEcuJobDb.getId())) {
        // the context-dependency is "mixed"; so we have to split some things
            SingleEcuJob dbSingleEcuJob = mMCDDbSingleEcuJobs.get(singleEcuJobDb.getId());

            MCDDbRequest dbRequest = null;
            MCDDbResponses dbResponses = null;

            MCDDbRequest origDbRequest = dbSingleEcuJob.getDbRequest();
            MCDDbResponses origDbResponses = dbSingleEcuJob.getDbResponses();

            // Only context-dependent jobs are adjusted. fitsContext decides whether the cached
            // request or responses still suit pSN2DOP, and only those that do not are rebuilt.
            if (dbSingleEcuJob.isContextDepended()) {
                if (!mRequestResponseParser.fitsContext(origDbRequest, pSN2DOP)) {
                    dbRequest = mRequestResponseParser.adjustDbRequest(origDbRequest, pSN2DOP);
                }
                if (!mRequestResponseParser.fitsContext(origDbResponses, pSN2DOP)) {
                    dbResponses = mRequestResponseParser.adjustDbResponses(origDbResponses, pSN2DOP);
                }
            }

            // Nothing needed adjusting, so a proxy wraps the cached job.
            if (dbRequest == null && dbResponses == null) {
                return new SingleEcuJobProxy(dbSingleEcuJob);
            }

            // The copy mixes adjusted parts with the cached ones and is not put in the cache, so
            // the cache keeps the first-built job.
            return new SingleEcuJob(dbSingleEcuJob, dbFunctionalClasses,
                dbRequest == null ? origDbRequest : dbRequest,
                dbResponses == null ? origDbResponses : dbResponses);
        }

        if (DataPrimitiveParser.sLog.isTraceEnabled()) {
            DataPrimitiveParser.sLog.trace(" create single ecu job SN = " +
                singleEcuJobDb.getShortName());
        }

        // First encounter: build request and responses from the job's input, output and negative
        // output params.
        Request dbRequest = mRequestResponseParser.createMCDDbRequest(pSingleEcuJob.getINPUTPARAMS(), pSN2DOP);
        MCDDbResponses dbResponses = mRequestResponseParser.createMCDDbResponses(
                pSingleEcuJob.getOUTPUTPARAMS(),
                pSingleEcuJob.getNEGOUTPUTPARAMS(), pSN2DOP);
        String semantic = pSingleEcuJob.getSEMANTIC();
        boolean apiExecutable = pSingleEcuJob.isISEXECUTABLE();
        MCDDbSpecialDataGroups dbSDGs = mSDGParser.createMCDDbSpecialDataGroups(pSingleEcuJob.getSDGS());

        // take the code file with highest version
        Version version = null;
        // Picks the code file with the highest revision.
        List<PROGCODE> progCodes = pSingleEcuJob.getPROGCODES().getPROGCODE();
        int index = -1;
        int n = progCodes.size();
        for (int i = 0; i < n; i++) {
            PROGCODE progCode = progCodes.get(i);
            // The first entry seeds the running maximum.
            if (version == null) {
                version = new Version(progCode.getREVISION());
                index = i;
            } else {
                Version nextVersion = new Version(progCode.getREVISION());
                // Only a strictly greater revision replaces the current one, so ties keep the
                // earlier entry. For example, revisions 1.0, 2.1, 2.1 select index 1.
                if (nextVersion.compareTo(version) > 0) {
                    version = nextVersion;
                    index = i;
                }
            }
        }
        // An empty code list leaves index at -1, and the check fails.
        Precondition.check(index >= 0, "no prog code found");
        PROGCODE progCode = progCodes.get(index);
        // Unsupported syntax returns null before caching, so the job is parsed again when met
        // later.
        if (!ParserUtil.isSyntaxSupported(progCode)) {
            return null;
        }

        // Combines the job id, a fixed source path, and the chosen code file and entry point.
        ProgInformation progInformation = new ProgInformation(pSingleEcuJob.getID(), "src/odx-d",
            progCode.getCODEFILE(), progCode.getENTRYPOINT());

        // The job is context dependent if its request or any response is. For example, a request
        // false with responses [false, true] gives true.
        boolean contextDepended = dbRequest.isContextDepended();
        long n1 = dbResponses.getCount();
        for (long i = 0; i < n1; i++) {
            // Assumes every item built by createMCDDbResponses is a Response.
            Response response = (Response) dbResponses.getItemByIndex(i);
            contextDepended = contextDepended || response.isContextDepended();
        }

        SingleEcuJob dbSingleEcuJob = new SingleEcuJob(singleEcuJobDb,
            dbFunctionalClasses, dbRequest, dbResponses, semantic, apiExecutable, dbSDGs, contextDepended,
            version, progInformation);
        // Cached only once fully built, so a failure above leaves no partial entry.
        mMCDDbSingleEcuJobs.put(singleEcuJobDb.getId(), dbSingleEcuJob);
        return dbSingleEcuJob;
    }

    /**
     * Create an MCDDbService.
     *
     * @param pProtocol Protocol short name.
     * @param pDiagService DIAGSERVICE.
     * @param pLocationContext LocationContext.
     * @param pSN2DOP Short name data object property map.
     * @param pSN2GLOB Short name global negative response map.
     * @return MCDDbService.
     *
     * @throws MCDException if data is incomplete or inconsistent.
     */
    private MCDDbService createMCDDbService(final String pProtocol, final DIAGSERVICE pDiagService,
            final LocationContext pLocationContext, final ShortnameDopBaseMap pSN2DOP,
            final ShortnameGlobNegMap pSN2GLOB) throws MCDException {

        Precondition.notNull(pProtocol, "Protocol");
        Precondition.notNull(pDiagService, "DiagService");
        Precondition.notNull(pLocationContext, "LocationContext");
        Precondition.notNull(pSN2DOP, "SN2DOP");
        Precondition.notNull(pSN2GLOB, "SN2GLOB");

        // As with jobs, the DbObject is created before any filter can return null.
        DbObject diagServiceDb = mDbObjectParser.createDbObject(pDiagService);

        List<SNREF> protocolRefs = Collections.emptyList();
        if (pDiagService.getPROTOCOLSNREFS() != null) {
            protocolRefs = pDiagService.getPROTOCOLSNREFS().getPROTOCOLSNREF();
        }
        // Same protocol rule as for jobs: no refs means every protocol; otherwise one ref must
        // match.
        boolean createIt = protocolRefs.isEmpty();
        for (SNREF protocolRef : protocolRefs) {
            String protocol = protocolRef.getSHORTNAME();
            if (pProtocol.equals(protocol)) {
                createIt = true;
                break;
            }
        }
        if (!createIt) {
            return null;
        }

        // A service without a request is skipped with a warning, before any functional classes are
        // resolved.
        if (pDiagService.getREQUESTREF() == null) {
            DataPrimitiveParser.sLog.warn("cannot create receive only service with SN " +
                    pDiagService.getSHORTNAME());
            return null;
        }

        MCDDbFunctionalClasses dbFunctionalClasses =
            ParserUtil.createAndExtractMCDDbFunctionalClasses(mParsingContext, mDbObjectParser,
            pDiagService.getFUNCTCLASSREFS(), pLocationContext);

        String serviceKey = pProtocol + "/" + diagServiceDb.getId();
        if (mMCDDbServices.containsKey(serviceKey)) {
        // the context-dependency is "mixed"; so we have to split some things
            Service dbService = mMCDDbServices.get(serviceKey);

            MCDDbRequest dbRequest = null;
            MCDDbRequest origDbRequest = dbService.getDbRequest();

            MCDDbResponses dbResponses = null;
            MCDDbResponses origDbResponses = dbService.getDbResponses();

            // Same split as for jobs: only a context-dependent service has its request or
            // responses rebuilt when they do not fit pSN2DOP.
            if (dbService.isContextDepended()) {
                if (!mRequestResponseParser.fitsContext(origDbRequest, pSN2DOP)) {
                    dbRequest = mRequestResponseParser.adjustDbRequest(origDbRequest, pSN2DOP);
                }
                if (!mRequestResponseParser.fitsContext(origDbResponses, pSN2DOP)) {
                    dbResponses = mRequestResponseParser.adjustDbResponses(origDbResponses, pSN2DOP);
                }
            }

            // Nothing adjusted, so a proxy to the cached service is returned.
            if (dbRequest == null && dbResponses == null) {
                return new ServiceProxy(dbService);
            }

            // This mixed copy is not cached; later hits still compare against the first-built
            // service.
            return new Service(dbService, dbFunctionalClasses,
                dbRequest == null ? origDbRequest : dbRequest,
                dbResponses == null ? origDbResponses : dbResponses);
        }

        if (DataPrimitiveParser.sLog.isTraceEnabled()) {
            DataPrimitiveParser.sLog.trace(" create diag service SN = " +
                diagServiceDb.getShortName());
        }

        Request dbRequest = mRequestResponseParser.createMCDDbRequest(pDiagService.getREQUESTREF(), pSN2DOP);
        // Negative responses draw on the layer's global negative response map as well as the DOP
        // map.
        MCDDbResponses dbResponses = mRequestResponseParser.createMCDDbResponses(
                pDiagService.getPOSRESPONSEREFS(), pDiagService.getNEGRESPONSEREFS(), pSN2DOP, pSN2GLOB);
        String semantic = pDiagService.getSEMANTIC();
        boolean apiExecutable = pDiagService.isISEXECUTABLE();
        MCDDbSpecialDataGroups dbSDGs = mSDGParser.createMCDDbSpecialDataGroups(pDiagService.getSDGS());

        // runtime mode: cyclic or default
        int runtimeMode = pDiagService.isISCYCLIC()
            ? 26882 : 26881;
        // addressing mode codes: physical, functional, functional or physical, unknown
        int addressingMode;
        // Maps the addressing enum to its integer code; any value not listed falls to the default
        // code.
        switch (pDiagService.getADDRESSING()) {
        case PHYSICAL:
            addressingMode = 24578;
            break;
        case FUNCTIONAL:
            addressingMode = 24579;
            break;
        case FUNCTIONAL_OR_PHYSICAL:
            addressingMode = 24580;
            break;
        default:
            addressingMode = 24577;
            break;
        }
        // Only logged; the flag is not passed to the Service.
        if (pDiagService.isISMULTIPLE()) {
            DataPrimitiveParser.sLog.warn("isMultiple is set to true but will be ignored by this D-server.");
        }

        List<COMPARAMREF> primitiveComParamRefs = Collections.emptyList();
        if (pDiagService.getCOMPARAMREFS() != null) {
            primitiveComParamRefs = pDiagService.getCOMPARAMREFS().getCOMPARAMREF();
        }
        RequestParameters dbPrimitiveComParams = new RequestParameters(primitiveComParamRefs.size());
        for (COMPARAMREF primitiveComParamRef : primitiveComParamRefs) {
            // A comparam ref tied to another protocol is skipped, while a ref with no protocol ref
            // applies to every protocol.
            if (primitiveComParamRef.getPROTOCOLSNREF() != null &&
                    !pProtocol.equals(primitiveComParamRef.getPROTOCOLSNREF().getSHORTNAME())) {
                continue;
            }
            COMPARAM comParam =
                mParsingContext.getOdxLinkResolver().resolveComParam(primitiveComParamRef);
            // The value comes from the reference, not from the resolved COMPARAM.
            String comParamValue = primitiveComParamRef.getVALUE();
            MCDDbRequestParameter dbComParam =
                mParameterParser.createMCDDbRequestParameter(comParam, comParamValue);
            dbPrimitiveComParams.addItem(dbComParam);
        }

        // Same rule as for jobs: one context-dependent response is enough to make the whole
        // service context dependent.
        boolean contextDepended = dbRequest.isContextDepended();
        long n = dbResponses.getCount();
        for (long i = 0; i < n; i++) {
            Response response = (Response) dbResponses.getItemByIndex(i);
            contextDepended = contextDepended || response.isContextDepended();
        }

        // Unlike a job, a service also carries its runtime mode, comparams and addressing code.
        Service dbService = new Service(diagServiceDb, dbFunctionalClasses,
                dbRequest, dbResponses, semantic, apiExecutable, dbSDGs, contextDepended,
                runtimeMode, dbPrimitiveComParams, addressingMode);
        // The service is cached by protocol and ODX id only after it is fully built.
        mMCDDbServices.put(serviceKey, dbService);
        return dbService;
    }

}
