/*
 * Turns one ECU layer's diagnostic communications (services and single-ECU jobs) into MCD database
 * objects for a given protocol, then links them through their related-communication references.
 * createServicesAndJobs reads the layer's short-name maps from the shared ParsingContext. It
 * builds each primitive through createMCDDbService or createMCDDbSingleEcuJob and puts the results
 * into the LocationContext maps. A second pass then resolves the related references against those
 * filled maps. The two create methods cache what they build on this parser instance under protocol
 * + "/" + ODX id, so a later layer hitting the same key gets a proxy or a copy with
 * context-adjusted request and responses instead of a fresh parse.
 */
package com.torvatec.prodias.data.parser;

import asam.d.MCDDbAccessLevel;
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

public class DataPrimitiveParser {

	private static final Log sLog = LoggerFactory.create();
	
	private ParsingContext mParsingContext;
	private DbObjectParser mDbObjectParser;
	private RequestResponseParser mRequestResponseParser;
	private ParameterParser mParameterParser;

	/**
	 * Cache of fully built jobs keyed by protocol + "/" + ODX id; it outlives a single
	 * createServicesAndJobs call, so later layers parsed by this instance reuse its entries.
	 */
	private Map<String, SingleEcuJob> mMCDDbSingleEcuJobs;
	/**
	 * Same cache for services, with the same key format; only freshly parsed services are put
	 * here, never proxies or adjusted copies.
	 */
	private Map<String, Service> mMCDDbServices;
	private final SDGParser mSDGParser;
	
	/**
	 * Both caches start empty, and the SDG parser shares the same DbObjectParser as this parser.
	 */
	public DataPrimitiveParser(ParsingContext pParsingContext,
							   DbObjectParser pDbObjectParser,
							   RequestResponseParser pRequestResponseParser,
							   ParameterParser pParameterParser) {
		mParsingContext = pParsingContext;
		mDbObjectParser = pDbObjectParser;
		mRequestResponseParser = pRequestResponseParser;
		mParameterParser = pParameterParser;		
		mMCDDbSingleEcuJobs = new HashMap<String, SingleEcuJob>();
		mMCDDbServices = new HashMap<String, Service>();
		mSDGParser = new SDGParser(mDbObjectParser);
	}
	
	/**
	 * Builds every primitive of one layer for pProtocol and registers it by short name in the
	 * LocationContext maps, then wires relations. With no short-name DIAGCOMM map for the layer it
	 * logs and returns without adding anything; missing DOP or global-negative-response maps are
	 * replaced by empty ones so parsing continues. A duplicate short name or a DIAGCOMM that is
	 * neither service nor job aborts with IllegalStateException.
	 */
	public void createServicesAndJobs(String pProtocol,
				                      DbObject pEcuDb,
		                              LocationContext pLocationContext) throws MCDException {
		Precondition.notNull(pProtocol, "Protocol");
		Precondition.notNull(pEcuDb, "EcuDb");
		Precondition.notNull(pLocationContext, "LocationContext");
		
		String ecuShortName = pEcuDb.getShortName();
		String ecuId = pEcuDb.getId();
		
		// The per-layer maps are looked up by the layer's ODX id, not by its short name.
		ShortnameDiagComMap sn2DiagCom = (ShortnameDiagComMap)
				mParsingContext.getDiagLayerId2SNDiagComs().get(ecuId);
		if (sn2DiagCom == null) {
			sLog.info("strange: no ShortnameDiagComMap found for ECU SN= " + ecuShortName);
			return;
		}
		ShortnameDopBaseMap sn2dop = (ShortnameDopBaseMap)
				mParsingContext.getDiagLayerId2SNDOPs().get(ecuId);
		if (sn2dop == null) {
			sLog.info("strange: no ShortnameDopBaseMap found for ECU SN= " + ecuShortName);
			sn2dop = new ShortnameDopBaseMap();
		}
		ShortnameGlobNegMap sn2glob = (ShortnameGlobNegMap)
				mParsingContext.getDiagLayerId2SNGlobNegs().get(ecuId);
		if (sn2glob == null) {
			sLog.info("strange: no ShortnameGlobNegMap found for ECU SN= " + ecuShortName);
			sn2glob = new ShortnameGlobNegMap();
		}
		
		// phase 1: create services and jobs:
		Map<String, Map<String, List<DIAGCOMM>>> relations =
				new HashMap<String, Map<String, List<DIAGCOMM>>>();
		Set<String> shortNames = sn2DiagCom.getShortNames();
		Map<String, MCDDbService> dbServices = pLocationContext.getDbServices();
		Map<String, MCDDbSingleEcuJob> dbSingleEcuJobs = pLocationContext.getDbSingleEcuJobs();
		for (String shortName : shortNames) {
			DIAGCOMM diagComm = sn2DiagCom.getDIAGCOMM(shortName);
			// create db service or single ecu job:
			if (diagComm instanceof DIAGSERVICE) {
				MCDDbService dbService = createMCDDbService(pProtocol, (DIAGSERVICE) diagComm,
						                                    pLocationContext, sn2dop, sn2glob);
				// Null means the service was filtered out by protocol or is receive-only; the
				// continue also skips collecting its relations, so it gets no entry in relations.
				if (dbService == null)
					continue;
				// The check runs against the LocationContext map itself, so any short name already
				// present there causes the abort, not only one repeated within this loop.
				if (dbServices.containsKey(dbService.getShortName()))
					throw new IllegalStateException("duplicate service " + dbService.getShortName() +
							" in ECU " + ecuShortName + " detected");
				dbServices.put(dbService.getShortName(), dbService);
				
			} else if (diagComm instanceof SINGLEECUJOB) {
				MCDDbSingleEcuJob dbSingleEcuJob = createMCDDbSingleEcuJob(pProtocol, (SINGLEECUJOB) diagComm,
						pLocationContext, sn2dop);
				// Null here means the protocol filter rejected the job or its chosen prog code
				// syntax is unsupported.
				if (dbSingleEcuJob == null)
					continue;
				if (dbSingleEcuJobs.containsKey(dbSingleEcuJob.getShortName()))
					throw new IllegalStateException("duplicate single ecu job " + dbSingleEcuJob.getShortName() +
							" in ECU " + ecuShortName + " detected");
				dbSingleEcuJobs.put(dbSingleEcuJob.getShortName(), dbSingleEcuJob);
			
			} else
				throw new IllegalStateException("strange diagComm detected: " + diagComm.getOID());

			// resolve and store related primitives:
			Map<String, List<DIAGCOMM>> relatedPrimitives = new HashMap<String, List<DIAGCOMM>>();
			List<RELATEDDIAGCOMMREF> relatedDiagCommRefs = Collections.emptyList();
			if (diagComm.getRELATEDDIAGCOMMREFS() != null)
				relatedDiagCommRefs =
					diagComm.getRELATEDDIAGCOMMREFS().getRELATEDDIAGCOMMREF();
			// Groups resolved targets by relation type, e.g. refs (A,"x"), (B,"x"), (C,"y") give
			// {x=[A,B], y=[C]}.
			for (RELATEDDIAGCOMMREF relatedDiagCommRef : relatedDiagCommRefs) {
				DIAGCOMM relatedDiagComm =
						mParsingContext.getOdxLinkResolver().resolveRelatedDiagComm(relatedDiagCommRef);
				String relationType = relatedDiagCommRef.getRELATIONTYPE();
				List<DIAGCOMM> related = relatedPrimitives.get(relationType);
				if (related == null) {
					related = new ArrayList<DIAGCOMM>();
					relatedPrimitives.put(relationType, related);
				}
				related.add(relatedDiagComm);
			}
			// An empty map is stored for primitives without references; phase 2 skips those.
			relations.put(shortName, relatedPrimitives);
		}
		
		// phase 2: setup relationships:
		for (Map.Entry<String, Map<String, List<DIAGCOMM>>> relationEntry : relations.entrySet()) {
			String shortName = relationEntry.getKey();
			Map<String, List<DIAGCOMM>> relatedPrimitives = relationEntry.getValue();
			if (relatedPrimitives.isEmpty())
				continue;
			// The primitive was registered in phase 1 under this same short name, so a miss here
			// means the maps changed in between.
			MCDDbDataPrimitive dataComPrimitive = getPrimitive(dbServices, dbSingleEcuJobs, shortName);
			if (dataComPrimitive == null)
				throw new IllegalStateException("lost primitive " + shortName +
						" in ECU " + ecuShortName);
			// Only primitives implementing RelatedHandling can accept the relation map built
			// below.
			if (! (dataComPrimitive instanceof RelatedHandling))
				throw new IllegalStateException("primitive " + shortName +
						" in ECU " + ecuShortName + " does no relation handling?!");
			RelatedHandling relatedDataComPrimitive = (RelatedHandling) dataComPrimitive;
			Map<String, MCDDbDataPrimitives> dbRelatedPrimitives =
				new HashMap<String, MCDDbDataPrimitives>();
			for (Map.Entry<String, List<DIAGCOMM>> relatedPrimitveEntry : relatedPrimitives.entrySet()) {
				List<DIAGCOMM> diagComms = relatedPrimitveEntry.getValue();
				DataPrimitives dbDataPrimitives = new DataPrimitives();
				for (DIAGCOMM diagComm : diagComms) {
					// A related target must be present in the location maps; one dropped by the
					// protocol filter or as receive-only makes this throw.
					MCDDbDataPrimitive dbDataPrimitive = getPrimitive(dbServices,
							dbSingleEcuJobs, diagComm.getSHORTNAME());
					if (dbDataPrimitive == null)
						throw new IllegalStateException("not related primitive " + diagComm.getSHORTNAME() +
								" with relation " + relatedPrimitveEntry.getKey() + " found for " + shortName +
								" in ECU " + ecuShortName);
					dbDataPrimitives.addItem(dbDataPrimitive);
				}
				dbRelatedPrimitives.
					put(relatedPrimitveEntry.getKey(), dbDataPrimitives);
			}
			relatedDataComPrimitive.setRelated(dbRelatedPrimitives);
		}
	}

	/**
	 * Looks the short name up in services first and then in jobs, so a name present in both yields
	 * the service; returns null when neither map has it.
	 */
	private MCDDbDataPrimitive getPrimitive(Map<String, MCDDbService> pDbServices,
			                                Map<String, MCDDbSingleEcuJob> pDbSingleEcuJobs,
			                                String pShortName) {
		MCDDbDataPrimitive dataComPrimitive =
				pDbServices.get(pShortName);
		if (dataComPrimitive == null)
			dataComPrimitive = pDbSingleEcuJobs.get(pShortName);
		return dataComPrimitive;
	}

	/**
	 * Builds a single-ECU job for pProtocol, or returns null when the job's protocol refs exclude
	 * pProtocol or its chosen prog code syntax is unsupported. A cache hit returns a proxy or an
	 * adjusted copy instead of parsing again.
	 */
	private MCDDbSingleEcuJob createMCDDbSingleEcuJob(String pProtocol,
			                                          SINGLEECUJOB pSingleEcuJob,
			                                          LocationContext pLocationContext,
			                                          ShortnameDopBaseMap pSN2DOP) throws MCDException {
		// attention: similar to Service creation, so correct here will likely mean the same corect on the other place
		Precondition.notNull(pProtocol, "Protocol");
		Precondition.notNull(pSingleEcuJob, "SingleEcuJob");
		Precondition.notNull(pLocationContext, "LocationContext");
		Precondition.notNull(pSN2DOP, "SN2DOP");
		
		DbObject singleEcuJobDb = mDbObjectParser.createDbObject(pSingleEcuJob);
		List<SNREF> protocolRefs = Collections.emptyList();
		if (pSingleEcuJob.getPROTOCOLSNREFS() != null)
			protocolRefs = pSingleEcuJob.getPROTOCOLSNREFS().getPROTOCOLSNREF();
		// No protocol refs means the job applies to every protocol; otherwise it is created only
		// if pProtocol is listed, e.g. refs [P1, P2] accept P1 but reject P3.
		boolean createIt = protocolRefs.isEmpty();
		for (SNREF protocolRef : protocolRefs) {
			String protocol = protocolRef.getSHORTNAME();
			if (pProtocol.equals(protocol)) {
				createIt = true;
				break;
			}
		}
		if (! createIt)
			return null;
		
		// Functional classes are resolved before the cache check because an adjusted copy takes
		// this layer's classes rather than the cached ones.
		MCDDbFunctionalClasses dbFunctionalClasses =
				ParserUtil.createAndExtractMCDDbFunctionalClasses(mParsingContext, mDbObjectParser,
                                pSingleEcuJob.getFUNCTCLASSREFS(), pLocationContext);
		String jobKey = pProtocol + "/" + singleEcuJobDb.getId();
		// Only jobs flagged context-dependent are tested against this layer's DOP map; request and
		// responses are adjusted independently, and whichever was not adjusted is taken from the
		// cached job.
		if (mMCDDbSingleEcuJobs.containsKey(jobKey)) {
			
			
			/**
			 * There is a special case found that the same Request/Response
			 * content can be used in different contexts which lead to intersecting
			 * of ID's in different DB's. If the cached request/responses do not fit
			 * this context, adjusted ones are created.
			 */
			
			
			SingleEcuJob dbSingleEcuJob = mMCDDbSingleEcuJobs.get(jobKey);
			MCDDbRequest dbRequest = null;
			MCDDbResponses dbResponses = null;
			MCDDbRequest origDbRequest = dbSingleEcuJob.getDbRequest();
			MCDDbResponses origDbResponses = dbSingleEcuJob.getDbResponses();
			if (dbSingleEcuJob.isContextDepended()) {
				if (! mRequestResponseParser.fitsContext(origDbRequest, pSN2DOP)) {
					dbRequest = mRequestResponseParser.adjustDbRequest(origDbRequest, pSN2DOP);
				}
				if (! mRequestResponseParser.fitsContext(origDbResponses, pSN2DOP)) {
					dbResponses = mRequestResponseParser.adjustDbResponses(origDbResponses, pSN2DOP);
				}
			}
			// Nothing needed adjusting, so a proxy over the cached job is returned and the cache
			// stays unchanged.
			if ((dbRequest == null) && (dbResponses == null)) {
				return new SingleEcuJobProxy(dbSingleEcuJob);
			} else {
				return new SingleEcuJob(dbSingleEcuJob, dbFunctionalClasses,
						dbRequest == null ? origDbRequest : dbRequest,
						dbResponses == null ? origDbResponses : dbResponses);
			}
		}
		if (sLog.isTraceEnabled())
			sLog.trace(" create single ecu job SN = " + singleEcuJobDb.getShortName());
		Request dbRequest =
			mRequestResponseParser.createMCDDbRequest(pSingleEcuJob.getINPUTPARAMS(), pSN2DOP);
		MCDDbResponses dbResponses =
			mRequestResponseParser.createMCDDbResponses(pSingleEcuJob.getOUTPUTPARAMS(),
					pSingleEcuJob.getNEGOUTPUTPARAMS(), pSN2DOP);
		String semantic = pSingleEcuJob.getSEMANTIC();
		boolean apiExecutable = pSingleEcuJob.isISEXECUTABLE();
		MCDDbAccessLevel dbAccessLevel =
			ParserUtil.createMCDDbAccessLevel(pSingleEcuJob.getSECURITYACCESSLEVEL());
		MCDDbSpecialDataGroups dbSDGs = mSDGParser.createMCDDbSpecialDataGroups(pSingleEcuJob.getSDGS());
		Version version = null;
		boolean reducedResultEnabled = pSingleEcuJob.isISREDUCEDRESULTENABLED();
		// Collects only the job's direct value and reuses the cached model only when jobKey was
		// already stored by an earlier call.
		List<PROGCODE> progCodes = pSingleEcuJob.getPROGCODES().getPROGCODE(); // <PROGCODES> is mandatory
		// pick the prog code with the highest revision:
		int index = -1;
		int n = progCodes.size();
		for (int i = 0; i < n; i++) {
			PROGCODE progCode = progCodes.get(i);
			if (version == null) {
				version = new Version(progCode.getREVISION());
				index = i;
			} else {
				Version nextVersion = new Version(progCode.getREVISION());
				if (nextVersion.compareTo(version) > 0) {
					version = nextVersion;
					index = i;
				}
			}
		}
		Precondition.check(index >= 0, "no prog code found");
		PROGCODE progCode = progCodes.get(index);
		// Returning here means the job is neither created nor cached, so the same key parses again
		// on the next layer.
		if (! ParserUtil.isSyntaxSupported(progCode))
			return null;
		ProgInformation progInformation = new ProgInformation(pSingleEcuJob.getID(), "src/odx-d",
				progCode.getCODEFILE(), progCode.getENTRYPOINT());
		// A ref whose PROTOCOLSNREF names another protocol is skipped; a ref without PROTOCOLSNREF
		// is kept for every protocol. With pProtocol P1, refs (v1, P1), (v2, P2), (v3, none) yield
		// v1 and v3.
		List<COMPARAMREF> primitiveComParamRefs = Collections.emptyList();
		if (pSingleEcuJob.getCOMPARAMREFS() != null)
			primitiveComParamRefs = pSingleEcuJob.getCOMPARAMREFS().getCOMPARAMREF();
		RequestParameters dbPrimitiveComParams =
				new RequestParameters(primitiveComParamRefs.size());
		for (COMPARAMREF primitiveComParamRef : primitiveComParamRefs) {
			COMPARAM comParam =
				mParsingContext.getOdxLinkResolver().resolveComParam(primitiveComParamRef);
			String comParamValue = primitiveComParamRef.getVALUE();
			if ((primitiveComParamRef.getPROTOCOLSNREF() != null) &&
					(! pProtocol.equals(primitiveComParamRef.getPROTOCOLSNREF().getSHORTNAME())))
				continue;
			MCDDbRequestParameter dbComParam =
				mParameterParser.createMCDDbRequestParameter(comParam, comParamValue);
			dbPrimitiveComParams.addItem(dbComParam);
		}
		
		// ORs the request flag with every response flag, so a single context-dependent response
		// marks the whole job; this flag decides whether later cache hits run fitsContext.
		boolean contextDepended = dbRequest.isContextDepended();
		long responseCount = dbResponses.getCount();
		for (long i = 0; i < responseCount; i++) {
			Response response = (Response) dbResponses.getItemByIndex(i);
			contextDepended = contextDepended || response.isContextDepended();
		}
		SingleEcuJob dbSingleEcuJob = new SingleEcuJob(singleEcuJobDb, dbFunctionalClasses,
				dbRequest, dbResponses, semantic, apiExecutable, dbAccessLevel, dbSDGs,
				contextDepended, dbPrimitiveComParams, version, reducedResultEnabled, progInformation);
		// Cached only after the job is fully built, so a failure above leaves no partial entry
		// under jobKey.
		mMCDDbSingleEcuJobs.put(jobKey, dbSingleEcuJob);
		return dbSingleEcuJob;
	}

	/**
	 * Builds a diagnostic service for pProtocol, or returns null when protocol refs exclude
	 * pProtocol or the service has no request. It follows the same cache-hit, adjustment and
	 * context-dependence rules as the job variant, and additionally fills runtime and addressing
	 * modes and global negative responses.
	 */
	private MCDDbService createMCDDbService(String pProtocol,
									        DIAGSERVICE pDiagService,
                                            LocationContext pLocationContext,
                                            ShortnameDopBaseMap pSN2DOP,
                                            ShortnameGlobNegMap pSN2GLOB) throws MCDException {
		// attention: similar to SingleEcuJob, so correct here will likely mean the same corect on the other place
		Precondition.notNull(pProtocol, "Protocol");
		Precondition.notNull(pDiagService, "DiagService");
		Precondition.notNull(pLocationContext, "LocationContext");
		Precondition.notNull(pSN2DOP, "SN2DOP");
		Precondition.notNull(pSN2GLOB, "SN2GLOB");
		
		DbObject diagServiceDb = mDbObjectParser.createDbObject(pDiagService);
		List<SNREF> protocolRefs = Collections.emptyList();
		if (pDiagService.getPROTOCOLSNREFS() != null)
			protocolRefs = pDiagService.getPROTOCOLSNREFS().getPROTOCOLSNREF();
		// Same protocol filter as for jobs: an empty ref list accepts every protocol.
		boolean createIt = protocolRefs.isEmpty();
		for (SNREF protocolRef : protocolRefs) {
			String protocol = protocolRef.getSHORTNAME();
			if (pProtocol.equals(protocol)) {
				createIt = true;
				break;
			}
		}
		if (! createIt)
			return null;

		// Tested after the protocol filter, so only services that would otherwise be created for
		// this protocol produce the warning.
		if (pDiagService.getREQUESTREF() == null) {
			sLog.warn("cannot create receive only service with SN " + pDiagService.getSHORTNAME());
			return null;
		}
		
		MCDDbFunctionalClasses dbFunctionalClasses =
			ParserUtil.createAndExtractMCDDbFunctionalClasses(mParsingContext, mDbObjectParser,
                            pDiagService.getFUNCTCLASSREFS(), pLocationContext);
		String serviceKey = pProtocol + "/" + diagServiceDb.getId();
		// A cache hit returns a ServiceProxy when nothing needed adjusting, else a new Service
		// with this layer's functional classes and the adjusted request or responses.
		if (mMCDDbServices.containsKey(serviceKey)) {
			Service dbService = mMCDDbServices.get(serviceKey);
			
			
			/**
			 * There is a special case found that the same Request
			 * content can be used in different contexts which lead to intersecting
			 * of ID's in different DB's. If the cached request/responses do not fit
			 * this context, adjusted ones are created.
			 */
			
			
			MCDDbRequest dbRequest = null;
			MCDDbRequest origDbRequest = dbService.getDbRequest();
			MCDDbResponses dbResponses = null;
			MCDDbResponses origDbResponses = dbService.getDbResponses();
			if (dbService.isContextDepended()) {
				if (! mRequestResponseParser.fitsContext(origDbRequest, pSN2DOP)) {
					dbRequest = mRequestResponseParser.adjustDbRequest(origDbRequest, pSN2DOP);
				}
				if (! mRequestResponseParser.fitsContext(origDbResponses, pSN2DOP)) {
					dbResponses = mRequestResponseParser.adjustDbResponses(origDbResponses, pSN2DOP);
				}
			}
			if ((dbRequest == null) && (dbResponses == null)) {
				return new ServiceProxy(dbService);
			} else {
				return new Service(dbService, dbFunctionalClasses,
					dbRequest == null ? origDbRequest : dbRequest,
					dbResponses == null ? origDbResponses : dbResponses);
			}
		}
		if (sLog.isTraceEnabled())
			sLog.trace(" create diag service SN = " + diagServiceDb.getShortName());
		Request dbRequest =
			mRequestResponseParser.createMCDDbRequest(pDiagService.getREQUESTREF(), pSN2DOP);
		MCDDbResponses dbResponses =
			mRequestResponseParser.createMCDDbResponses(pDiagService.getPOSRESPONSEREFS(),
					pDiagService.getNEGRESPONSEREFS(), pSN2DOP, pSN2GLOB);
		String semantic = pDiagService.getSEMANTIC();
		boolean apiExecutable = pDiagService.isISEXECUTABLE();
		MCDDbAccessLevel dbAccessLevel =
			ParserUtil.createMCDDbAccessLevel(pDiagService.getSECURITYACCESSLEVEL());
		MCDDbSpecialDataGroups dbSDGs = mSDGParser.createMCDDbSpecialDataGroups(pDiagService.getSDGS());
		// runtime and addressing mode codes of the MCD API:
		int runtimeMode = pDiagService.isISCYCLIC() ?
				26882 : 26881;
		// The initial value is kept when ADDRESSING matches none of the three listed cases.
		int addressingMode = 24577;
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
		}
		// ISMULTIPLE only produces a warning; it does not change the built Service.
		if (pDiagService.isISMULTIPLE())
			sLog.warn("isMultiple is set to true but will be ignored by this D-server.");
		List<COMPARAMREF> primitiveComParamRefs = Collections.emptyList();
		if (pDiagService.getCOMPARAMREFS() != null)
			primitiveComParamRefs = 
				pDiagService.getCOMPARAMREFS().getCOMPARAMREF();
		RequestParameters dbPrimitiveComParams =
				new RequestParameters(primitiveComParamRefs.size());
		for (COMPARAMREF primitiveComParamRef : primitiveComParamRefs) {
			COMPARAM comParam =
				mParsingContext.getOdxLinkResolver().resolveComParam(primitiveComParamRef);
			String comParamValue = primitiveComParamRef.getVALUE();
			// Same protocol rule as for job comparams: refs bound to another protocol are dropped,
			// unbound ones kept.
			if ((primitiveComParamRef.getPROTOCOLSNREF() != null) &&
					(! pProtocol.equals(primitiveComParamRef.getPROTOCOLSNREF().getSHORTNAME())))
				continue;
			MCDDbRequestParameter dbComParam =
				mParameterParser.createMCDDbRequestParameter(comParam, comParamValue);
			dbPrimitiveComParams.addItem(dbComParam);
		}
		
		// A single context-dependent part marks the service, which makes later cache hits run
		// fitsContext.
		boolean contextDepended = dbRequest.isContextDepended();
		long n = dbResponses.getCount();
		for (long i = 0; i < n; i++) {
			Response response = (Response) dbResponses.getItemByIndex(i);
			contextDepended = contextDepended || response.isContextDepended();
		}
		
		Service dbService = new Service(diagServiceDb, dbFunctionalClasses,
				dbRequest, dbResponses, semantic, apiExecutable, dbAccessLevel, dbSDGs,
				contextDepended, runtimeMode, dbPrimitiveComParams, addressingMode);
		// Cached by protocol and ODX id, so a later layer with the same protocol and id takes the
		// cache-hit branch above.
		mMCDDbServices.put(serviceKey, dbService);
		return dbService;
	}

}
