package com.torvatec.prodias.data.parser.odx220;

import asam.d.MCDDbParameter;
import asam.d.MCDDbProtocolParameterSet;
import asam.d.MCDDbRequest;
import asam.d.MCDDbRequestParameter;
import asam.d.MCDDbRequestParameters;
import asam.d.MCDDbResponse;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDDbResponseParameters;
import asam.d.MCDDbResponses;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.Responses;
import com.torvatec.prodias.data.mcd.db.Request;
import com.torvatec.prodias.data.mcd.db.RequestParameters;
import com.torvatec.prodias.data.mcd.db.Response;
import com.torvatec.prodias.data.mcd.db.ResponseParameters;
import com.torvatec.prodias.db.odx220.COMPARAM;
import com.torvatec.prodias.db.odx220.GLOBALNEGRESPONSE;
import com.torvatec.prodias.db.odx220.INPUTPARAM;
import com.torvatec.prodias.db.odx220.INPUTPARAMS;
import com.torvatec.prodias.db.odx220.NEGOUTPUTPARAM;
import com.torvatec.prodias.db.odx220.NEGOUTPUTPARAMS;
import com.torvatec.prodias.db.odx220.NEGRESPONSE;
import com.torvatec.prodias.db.odx220.NEGRESPONSEREFS;
import com.torvatec.prodias.db.odx220.ODXLINK;
import com.torvatec.prodias.db.odx220.OUTPUTPARAM;
import com.torvatec.prodias.db.odx220.OUTPUTPARAMS;
import com.torvatec.prodias.db.odx220.PARAM;
import com.torvatec.prodias.db.odx220.POSRESPONSE;
import com.torvatec.prodias.db.odx220.POSRESPONSEREFS;
import com.torvatec.prodias.db.odx220.REQUEST;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Turns ODX requests, responses and comparams into MCD db objects. Requests, responses and
 * comparam parameters are cached by ODX ID for the life of the instance, in unsynchronized
 * HashMaps.
 */
class RequestResponseParser {
	
	private OdxLinkResolver mLinkResolver;
	private DbObjectParser mDbObjectParser;
	private ParameterParser mParameterParser;
	private Map<String, Request> mMCDDbRequests;
	private Map<String, Response> mMCDDbResponses;
	private Map<String, MCDDbRequestParameter> mComParams;
	
	// Generic Shared Request
	private static final DbObject SHARED_GEN_REQUEST = new DbObject("#RtGen_Request");
	
	static {
		// This one DbObject is shared by every request built from comparams, so it is frozen to
		// keep a change made through one request from reaching the others.
		SHARED_GEN_REQUEST.setImmutable(true);
	}

	RequestResponseParser(OdxLinkResolver pLinkResolver,
			DbObjectParser pDbObjectParser, ParameterParser pParameterParser) {
		Precondition.notNull(pLinkResolver, "LinkResolver");
		Precondition.notNull(pDbObjectParser, "DbObjectParser");
		Precondition.notNull(pParameterParser, "ParameterParser");
		
		mLinkResolver = pLinkResolver;
		mDbObjectParser = pDbObjectParser;
		mParameterParser = pParameterParser;
		
		mMCDDbRequests = new HashMap<String, Request>();
		mMCDDbResponses = new HashMap<String, Response>();
		mComParams = new HashMap<String, MCDDbRequestParameter>();
	}
	
	public MCDDbRequest createMCDDbRequest(String pProtocolSN, ShortnameComParamMap pProtocolComParam, List<ShortnameComParamMap> pFgComParams, ShortnameComParamMap pEcuComParam) throws MCDException {
		Precondition.notNull(pProtocolSN, "ProtocolSN");
		Precondition.notNull(pProtocolComParam, "ProtocolComParam");
		Precondition.notNull(pFgComParams, "FgComParams");
		Precondition.notNull(pEcuComParam, "EcuComParam");
		
		// Parameters are added in this short-name order, so the request's parameter order follows
		// it.
		List<String> shortNames = pProtocolComParam.getShortNames(pProtocolSN);

		// Build request parameters
		RequestParameters dbRequestParameters = new RequestParameters(shortNames.size());
		
		for (String shortName : shortNames) {
			COMPARAM comParam = pProtocolComParam.getCOMPARAM(pProtocolSN, shortName);
			
			// Get value in an descending order of priority
			String value = pEcuComParam.getValue(pProtocolSN, shortName);
			if (value == null) {
				for (ShortnameComParamMap fgComParam : pFgComParams) {
					value = fgComParam.getValue(pProtocolSN, shortName);
					if (value != null) {
						break;
					}
				}
			}
			if (value == null) {
				value = pProtocolComParam.getValue(pProtocolSN, shortName);
			}
			
			// The cache is keyed by COMPARAM ID and outlives this call. The first value seen
			// builds the parameter. Later calls pass the cached parameter and their own value to
			// lazyCreateRequestParameter.
			MCDDbRequestParameter dbRequestParam = mComParams.get(comParam.getID());
			if (dbRequestParam == null) {
				dbRequestParam = mParameterParser.createMCDDbRequestParameter(comParam, value);
				mComParams.put(comParam.getID(), dbRequestParam);				
			} else {
				dbRequestParam = mParameterParser.lazyCreateRequestParameter(dbRequestParam, value);
			}
			
			dbRequestParameters.addItem(dbRequestParam);
		}
		
		Request dbRequest = new Request(SHARED_GEN_REQUEST, dbRequestParameters);
		
		return dbRequest;		
	}
	
	/**
	 * Keeps the parent set's parameter order. The value is null for any short name the ECU variant
	 * does not set, and the parent parameter is still passed with it.
	 */
	public MCDDbRequest createMCDDbRequest(String pProtocolSN, MCDDbProtocolParameterSet pParentComParams, ShortnameComParamMap pEcuVariantComParams) throws MCDException {
		
		MCDDbRequestParameters parentDbRequestParameters = pParentComParams.getDbRequest().getDbRequestParameters();
		// The long count is narrowed to int here, but only to size the list.
		RequestParameters dbRequestParameters = new RequestParameters((int) parentDbRequestParameters.getCount());
		
		for (long i = 0, n = parentDbRequestParameters.getCount(); i < n; i++) {
			MCDDbRequestParameter parentDbRequestParam = parentDbRequestParameters.getItemByIndex(i);
			String shortName = parentDbRequestParam.getShortName();
			String value = pEcuVariantComParams.getValue(pProtocolSN, shortName);
			
			MCDDbRequestParameter dbRequestParam = mParameterParser.lazyCreateRequestParameter(parentDbRequestParam, value);
			dbRequestParameters.addItem(dbRequestParam);
		}
		
		Request dbRequest = new Request(SHARED_GEN_REQUEST, dbRequestParameters);
		
		return dbRequest;		
	}
		
	
	Request createMCDDbRequest(ODXLINK pRequestRef, ShortnameDopBaseMap pSN2DOP) throws MCDException {
		Precondition.notNull(pRequestRef, "RequestRef");
		Precondition.notNull(pSN2DOP, "SN2DOP");
		
		REQUEST request = mLinkResolver.resolveRequest(pRequestRef);
		
		// A cache hit returns the request built on the first call for this ID, whatever pSN2DOP is
		// passed now.
		Request dbRequest = mMCDDbRequests.get(request.getID());
		if (dbRequest != null) {
			return dbRequest;
		}
		
		DbObject requestDb = mDbObjectParser.createDbObject(request);
		
		// A REQUEST without PARAMS gives a request with zero parameters, and that request is still
		// cached.
		List<PARAM> params = Collections.emptyList();
		if (request.getPARAMS() != null) {
			params = request.getPARAMS().getPARAM();
		}
		RequestParameters dbRequestParameters = new RequestParameters(params.size());
		
		for (PARAM param : params) {
			// The cast assumes the parser returns a request parameter when the flag is true. Any
			// other type throws ClassCastException.
			MCDDbRequestParameter dbRequestParam = (MCDDbRequestParameter) mParameterParser.createMCDDbParamParameter(param, true, pSN2DOP);
			dbRequestParameters.addItem(dbRequestParam);
		}
		
		dbRequest = new Request(requestDb, dbRequestParameters);
		
		// Requests with an empty ID are never cached, so they are rebuilt on every call.
		if (request.getID().length() > 0) {
			mMCDDbRequests.put(request.getID(), dbRequest);
		}
		
		return dbRequest;
	}
	
	
	Request createMCDDbRequest(INPUTPARAMS pINPUTPARAMS, ShortnameDopBaseMap pSN2DOP) throws MCDException {

		List<INPUTPARAM> inputParams = Collections.emptyList();
		if (pINPUTPARAMS != null && pINPUTPARAMS.getINPUTPARAM() != null) {
			inputParams = pINPUTPARAMS.getINPUTPARAM();
		}
		RequestParameters dbRequestParameters = new RequestParameters(inputParams.size());
		
		for (INPUTPARAM inputParam : inputParams) {
			MCDDbRequestParameter dbRequestParam = mParameterParser.createMCDDbRequestParameter(inputParam, pSN2DOP);
			dbRequestParameters.addItem(dbRequestParam);
		}
		
		// Each call gets a fresh DbObject. It is neither the shared frozen one nor cached.
		Request back = new Request(new DbObject("#RtGen_Request"), dbRequestParameters);

		return back;
	}
	
	
	/**
	 * Returns false at the first parameter that does not fit. A request with no parameters fits.
	 */
	public boolean fitsContext(MCDDbRequest pMCDDbRequest, ShortnameDopBaseMap pSN2DOP) throws MCDException, IllegalStateException {
		Precondition.notNull(pMCDDbRequest, "MCDDbRequest");
		Precondition.notNull(pSN2DOP, "SN2DOP");
		Precondition.instanceOf(pMCDDbRequest, Request.class, "MCDDbRequest");
		
		Request dbRequest = (Request) pMCDDbRequest;
		
		MCDDbRequestParameters dbRequestParameters = dbRequest.getAllRequestParameters();
		for (long i = 0, n = dbRequestParameters.getCount(); i < n; i++) {
			MCDDbParameter dbParameter = dbRequestParameters.getItemByIndex(i);
			boolean fitsContext = mParameterParser.fitsContext(dbParameter, pSN2DOP);
			if (! fitsContext) {
				return false;
			}
		}
		
		return true;
	}
	
	
	/**
	 * Leaves the given request untouched and returns a new one that keeps its DbObject and
	 * parameter order. Fitting parameters are reused as the same instances; only the others are
	 * rebuilt for pSN2DOP.
	 */
	public MCDDbRequest adjustDbRequest(MCDDbRequest pMCDDbRequest, ShortnameDopBaseMap pSN2DOP) throws MCDException, IllegalStateException {
		Precondition.notNull(pMCDDbRequest, "MCDDbRequest");
		Precondition.notNull(pSN2DOP, "SN2DOP");
		Precondition.instanceOf(pMCDDbRequest, Request.class, "MCDDbRequest");
		
		Request dbRequest = (Request) pMCDDbRequest;
		
		MCDDbRequestParameters origAllRequestParameters = dbRequest.getAllRequestParameters();
		RequestParameters allRequestParameters = new RequestParameters((int) origAllRequestParameters.getCount());
		for (long i = 0, n = origAllRequestParameters.getCount(); i < n; i++) {
			MCDDbRequestParameter dbRequestParameter = origAllRequestParameters.getItemByIndex(i);
			
			boolean fitsContext = mParameterParser.fitsContext(dbRequestParameter, pSN2DOP);
			if (! fitsContext) {
				dbRequestParameter = mParameterParser.createMCDDbRequestParameter(dbRequestParameter, pSN2DOP);
			}
			
			allRequestParameters.addItem(dbRequestParameter);
		}
		
		Request back = new Request(dbRequest.getDbObject(), allRequestParameters);
		return back;
	}

	
	/**
	 * The result holds the positive responses, then the negative ones, then the global negative
	 * ones, each group in source order. Null or empty refs give an empty group.
	 */
	MCDDbResponses createMCDDbResponses(POSRESPONSEREFS pPOSRESPONSEREFS, NEGRESPONSEREFS pNEGRESPONSEREFS, ShortnameDopBaseMap pSN2DOP, ShortnameGlobNegMap pSN2GLOB) throws MCDException {
		Responses dbResponses = new Responses(); 
	    
		List<ODXLINK> positiveRefs = Collections.emptyList();
		if (pPOSRESPONSEREFS != null && pPOSRESPONSEREFS.getPOSRESPONSEREF() != null) {
			positiveRefs = pPOSRESPONSEREFS.getPOSRESPONSEREF();
		}
		// All refs are resolved before any conversion. A resolve failure therefore throws before
		// any response from this call is cached.
		List<POSRESPONSE> positiveResponses = new ArrayList<POSRESPONSE>(positiveRefs.size());
			
		// 1. Resolve all positive responses
		for (ODXLINK positiveRef : positiveRefs) {
			POSRESPONSE positiveResponse = mLinkResolver.resolvePosResponse(positiveRef);
			positiveResponses.add(positiveResponse);
		}
		
	    for (POSRESPONSE positiveResponse : positiveResponses) {
	        DbObject positiveResponseDb = mDbObjectParser.createDbObject(positiveResponse);
	        Response dbPositiveResponse;
	        
	        // Check if already converted the required jODX response
	        if (mMCDDbResponses.containsKey(positiveResponseDb.getId())) {
	        dbPositiveResponse = mMCDDbResponses.get(positiveResponseDb.getId());
	        } else if (positiveResponse.getPARAMS() != null && ! positiveResponse.getPARAMS().getPARAM().isEmpty()) {
	        	List<PARAM> params = positiveResponse.getPARAMS().getPARAM();
			    ResponseParameters dbPositiveResponseParameters = new ResponseParameters(params.size());
			    for (PARAM param : params) {
			        // With the flag false, the cast expects a response parameter.
			        MCDDbResponseParameter dbResponseParameter = (MCDDbResponseParameter) mParameterParser.createMCDDbParamParameter(param, false, pSN2DOP);
			        dbPositiveResponseParameters.addItem(dbResponseParameter);
			    }
			    // Response type: positive
			    dbPositiveResponse = new Response(positiveResponseDb, dbPositiveResponseParameters, 28417);
			    if (positiveResponseDb.getId().length() > 0) {
			    	mMCDDbResponses.put(positiveResponseDb.getId(), dbPositiveResponse);
			    }
	        } else {
	        	// Responses without parameters are skipped
	        	dbPositiveResponse = null;
	        }
	        
	        if (dbPositiveResponse != null) {
	        	dbResponses.addItem(dbPositiveResponse);
	        }
	    }
	    
		List<ODXLINK> negativeRefs = Collections.emptyList();
		if (pNEGRESPONSEREFS != null && pNEGRESPONSEREFS.getNEGRESPONSEREF() != null) {
			negativeRefs = pNEGRESPONSEREFS.getNEGRESPONSEREF();
		}
		List<NEGRESPONSE> negativeResponses = new ArrayList<NEGRESPONSE>(negativeRefs.size());
		
		// 2. Resolve all negative responses
		for (ODXLINK negativeRef : negativeRefs) {
			NEGRESPONSE negativeResponse = mLinkResolver.resolveNegResponse(negativeRef);
			negativeResponses.add(negativeResponse);
		}
		
	    for (NEGRESPONSE negativeResponse : negativeResponses) {
	        DbObject negativeResponseDb = mDbObjectParser.createDbObject(negativeResponse);
	        Response dbNegativeResponse;
	        
	        // Check if already converted the required jODX response
	        if (mMCDDbResponses.containsKey(negativeResponseDb.getId())) {
	        dbNegativeResponse = mMCDDbResponses.get(negativeResponseDb.getId());
	        } else if (negativeResponse.getPARAMS() != null && ! negativeResponse.getPARAMS().getPARAM().isEmpty()) {
	        	List<PARAM> params = negativeResponse.getPARAMS().getPARAM();
			    ResponseParameters dbNegativResponseParameters = new ResponseParameters(params.size());
			    for (PARAM param : params) {
			        MCDDbResponseParameter dbResponseParameter = (MCDDbResponseParameter) mParameterParser.createMCDDbParamParameter(param, false, pSN2DOP);
			        dbNegativResponseParameters.addItem(dbResponseParameter);
			    }
			    // Response type: negative
			    dbNegativeResponse = new Response(negativeResponseDb, dbNegativResponseParameters, 28418);
			    if (negativeResponseDb.getId().length() > 0) {
			    	mMCDDbResponses.put(negativeResponseDb.getId(), dbNegativeResponse);
			    }
	        } else {
	        	// Responses without parameters are skipped
	        	dbNegativeResponse = null;
	        }
	        
	        if (dbNegativeResponse != null) {
		        dbResponses.addItem(dbNegativeResponse);
	        }
	    }
	    
	    // 3. Resolve global negative responses
	    Set<String> globalNegativeSNs = pSN2GLOB.getShortNames();
	    // Every global negative response in the map is appended, whatever refs were given.
	    for (String globalNegativeSN : globalNegativeSNs) {
	    	GLOBALNEGRESPONSE globalNegativeResponse = pSN2GLOB.getGLOBNEG(globalNegativeSN);
	    	
	    	DbObject globalNegativeResponseDb = mDbObjectParser.createDbObject(globalNegativeResponse);
	    	Response dbGlobalNegativeResponse;
	    	
	        // Check if already converted the required jODX response
	        if (mMCDDbResponses.containsKey(globalNegativeResponseDb.getId())) {
	        dbGlobalNegativeResponse = mMCDDbResponses.get(globalNegativeResponseDb.getId());
	        } else if (globalNegativeResponse.getPARAMS() != null && ! globalNegativeResponse.getPARAMS().getPARAM().isEmpty()) {
	    		List<PARAM> params = globalNegativeResponse.getPARAMS().getPARAM();
			    ResponseParameters dbGlobalNegativResponseParameters = new ResponseParameters(params.size());
			    for (PARAM param : params) {
			        MCDDbResponseParameter dbResponseParameter = (MCDDbResponseParameter) mParameterParser.createMCDDbParamParameter(param, false, pSN2DOP);
			        dbGlobalNegativResponseParameters.addItem(dbResponseParameter);
			    }
			    // Response type: global negative
			    dbGlobalNegativeResponse = new Response(globalNegativeResponseDb, dbGlobalNegativResponseParameters, 28419);
			    if (globalNegativeResponseDb.getId().length() > 0) {
			    	mMCDDbResponses.put(globalNegativeResponseDb.getId(), dbGlobalNegativeResponse);
			    }
	        } else {
	        	// Responses without parameters are skipped
	        	dbGlobalNegativeResponse = null;
	        }
	        
	        if (dbGlobalNegativeResponse != null) {
	    		dbResponses.addItem(dbGlobalNegativeResponse);
	        }
	    }
	    
	    return dbResponses;
	}
	
	
	/**
	 * Each side yields at most one response, and only when its parameter list is non-empty. With
	 * both sides empty, the result is an empty collection.
	 */
	MCDDbResponses createMCDDbResponses(OUTPUTPARAMS pOUTPUTPARAMS, NEGOUTPUTPARAMS pNEGOUTPUTPARAMS, ShortnameDopBaseMap pSN2DOP) throws MCDException {
		Precondition.notNull(pSN2DOP, "SN2DOP");
		
		Responses dbResponses = new Responses(); 
	    
		if (pOUTPUTPARAMS != null && pOUTPUTPARAMS.getOUTPUTPARAM() != null && ! pOUTPUTPARAMS.getOUTPUTPARAM().isEmpty()) {   
	    
			// Create positive response
	    	List<OUTPUTPARAM> outputParams = pOUTPUTPARAMS.getOUTPUTPARAM();
	    	ResponseParameters dbPositiveResponseParameters = new ResponseParameters(outputParams.size());
	    	
	    	for (OUTPUTPARAM outputParam : outputParams) {
	    		MCDDbResponseParameter dbResponseParameter = mParameterParser.createMCDDbResponseParameter(outputParam, pSN2DOP);
	    		dbPositiveResponseParameters.addItem(dbResponseParameter);
	    	}
	    	    	
	    	Response positiveResponse = Response.createPositiveMCDDbResponse(dbPositiveResponseParameters);
	    	dbResponses.addItem(positiveResponse);
		}
		
		if (pNEGOUTPUTPARAMS != null && pNEGOUTPUTPARAMS.getNEGOUTPUTPARAM() != null && ! pNEGOUTPUTPARAMS.getNEGOUTPUTPARAM().isEmpty()) {
			
			// Create negative response
			List<NEGOUTPUTPARAM> negativeOutputParams = pNEGOUTPUTPARAMS.getNEGOUTPUTPARAM();
			ResponseParameters dbNegativeResponseParameters = new ResponseParameters(negativeOutputParams.size());
			
	    	for (NEGOUTPUTPARAM negativeOutputParam : negativeOutputParams) {
	    		MCDDbResponseParameter dbResponseParameter = mParameterParser.createMCDDbResponseParameter(negativeOutputParam, pSN2DOP);
	    		dbNegativeResponseParameters.addItem(dbResponseParameter);
	    	}
	    	
	    	Response negativeResponse = Response.createNegativeMCDDbResponse(dbNegativeResponseParameters);
	    	dbResponses.addItem(negativeResponse);
		}	
	    
	    return dbResponses;
	}

		
	/**
	 * Returns false at the first parameter that does not fit, in any response. Precondition
	 * rejects an element that is not a Response. An empty collection fits.
	 */
	boolean fitsContext(MCDDbResponses pDbResponses, ShortnameDopBaseMap pSN2DOP) throws MCDException, IllegalStateException {
		Precondition.notNull(pDbResponses, "DbResponses");
		Precondition.notNull(pSN2DOP, "SN2DOP");
		
		for (long i = 0, n = pDbResponses.getCount(); i < n; i++) {
			MCDDbResponse dbResponse = pDbResponses.getItemByIndex(i);
			
			Precondition.instanceOf(dbResponse, Response.class, "dbResponse");
			
			MCDDbResponseParameters dbResponseParameters = ((Response) dbResponse).getAllResponseParameters();
			
			for (long j = 0, m = dbResponseParameters.getCount(); j < m; j++) {
				MCDDbParameter dbParameter = dbResponseParameters.getItemByIndex(j);
				boolean fitsContext = mParameterParser.fitsContext(dbParameter, pSN2DOP);
				
				if (! fitsContext) {
					return false;
				}
			}			
		}
		
		return true;
	}
	
	/**
	 * Builds new Response copies and leaves the input unchanged. Each copy keeps the DbObject, the
	 * response type and the parameter order. Only parameters that do not fit pSN2DOP are rebuilt.
	 */
	MCDDbResponses adjustDbResponses(MCDDbResponses pDbResponses, ShortnameDopBaseMap pSN2DOP) throws MCDException, IllegalStateException {
		Precondition.notNull(pDbResponses, "DbResponses");
		Precondition.notNull(pSN2DOP, "SN2DOP");
		
		Responses back = new Responses();
		
		for (long i = 0, n = pDbResponses.getCount(); i < n; i++) {
			MCDDbResponse dbResponse = pDbResponses.getItemByIndex(i);
			
			Precondition.instanceOf(dbResponse, Response.class, "dbResponse");

			Response origDbResponse = (Response) dbResponse;
			MCDDbResponseParameters origAllResponseParameters = origDbResponse.getAllResponseParameters();
			ResponseParameters allResponseParameters = new ResponseParameters((int) origAllResponseParameters.getCount());
			for (long j = 0, m = origAllResponseParameters.getCount(); j < m; j++) {
				MCDDbResponseParameter dbResponseParameter = origAllResponseParameters.getItemByIndex(j);
				
				boolean fitsContext = mParameterParser.fitsContext(dbResponseParameter, pSN2DOP);
				if (! fitsContext) {
					dbResponseParameter = mParameterParser.createMCDDbResponseParameter(dbResponseParameter, pSN2DOP);
				}
				
				allResponseParameters.addItem(dbResponseParameter);
			}
			
			Response copyDbResponse = new Response(origDbResponse.getDbObject(), allResponseParameters, origDbResponse.getResponseType());
			back.addItem(copyDbResponse);
		}
		
		return back;
	}
}
