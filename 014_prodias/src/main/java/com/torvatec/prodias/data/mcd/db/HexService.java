/*
 * Builds the single shared hex diagnostic service in the static initializer. It has one response
 * with no response parameters, one request, no functional classes, no special data groups, the
 * default access level and no request parameters, all under the same DbObject name. Because the
 * constructor is private, HEX_SERVICE is the only instance.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbAccessLevel;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbHexService;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.FunctionalClasses;
import com.torvatec.prodias.collections.mcd.db.Responses;
import com.torvatec.prodias.collections.mcd.db.SpecialDataGroups;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.LoggerFactory;

import org.apache.commons.logging.Log;

public class HexService extends AbstractDiagService implements MCDDbHexService {

	private static final Log sLog = LoggerFactory.create();

	public static final MCDDbHexService HEX_SERVICE;

	static {

		Responses responses;
		// A failure while building the response is logged as a warning and rethrown unchecked.
		// That makes class initialisation fail, so every later use of HexService in the same class
		// loader fails as well.
		try {
			responses = new Responses();
			responses.addItem(new Response(new DbObject("#RtGen_HEXSERVICE"), ResponseParameters.NO_RESPONSE_PARAMS, 0x6F01));
		} catch (MCDException e) {

			final String msg = "could not generate shared hex service response";
			sLog.warn(msg, e);

			throw new RuntimeException(e);
		}

		// Arguments in order: no semantic, API-executable, not context dependent, the runtime mode
		// constant, and no request parameters.
		HEX_SERVICE = new HexService(new DbObject("#RtGen_HEXSERVICE"), FunctionalClasses.NO_FUNCTIONAL_CLASSES, new Request(new DbObject(
		                                     "#RtGen_HEXSERVICE")), responses, null, true, AccessLevel.DEFAULT_ACCESS_LEVEL,
		                                     SpecialDataGroups.NO_SDGS, false, 0x6901, RequestParameters.NO_REQUEST_PARAMS);

	}

	private HexService(DbObject pDbObject,
	                   MCDDbFunctionalClasses pMCDDbFunctionalClasses,
	                   MCDDbRequest pMCDDbRequest,
	                   MCDDbResponses pMCDDbResponses,
	                   String pSemantic,
	                   boolean pApiExecutable,
	                   MCDDbAccessLevel pMCDDbAccessLevel,
	                   MCDDbSpecialDataGroups pMCDDbSDGs,
	                   boolean pContextDepended,
	                   int pRuntimeMode,
	                   RequestParameters pMCDDbPrimitiveComParams) {

		// Hands every argument through unchanged and passes null as the base constructor's final
		// argument.
		super(pDbObject, pMCDDbFunctionalClasses, pMCDDbRequest, pMCDDbResponses, pSemantic, pApiExecutable, pMCDDbAccessLevel, pMCDDbSDGs, pContextDepended,
		      pRuntimeMode, pMCDDbPrimitiveComParams, null);

	}

	@Override
	public int getObjectType() throws MCDException {
		return 1167;
	}

}
