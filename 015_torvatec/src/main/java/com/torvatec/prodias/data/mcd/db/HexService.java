/*
 * Builds one shared hex diagnostic service when the class is loaded and exposes it as HEX_SERVICE.
 * The static block fills a response list with a single response that has no parameters, adds a
 * request, and uses empty functional classes and SDGs. It passes these through the private
 * constructor to the diagnostic-service base class. Since the constructor is private, HEX_SERVICE
 * is the only instance this code creates.
 */
package com.torvatec.prodias.data.mcd.db;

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

/**
 * Implementierung von Dienst 'GenericHexService'.
 * 
 */
public class HexService extends AbstractDiagService implements
		MCDDbHexService {
	
	private static final long serialVersionUID = 1L;
	
	private static final Log sLog = LoggerFactory.create();

	/**
	 * Ersatzinstanz für den Hexdienst
	 */
	public static final MCDDbHexService HEX_SERVICE;
	
	static {
		try {
			//response ohne parameter
			Responses responses = new Responses();
			Response resp0 = new Response(new DbObject("#RtGen_HEXSERVICE"), ResponseParameters.NO_RESPONSE_PARAMS, 0x6F01);
			responses.addItem(resp0);
			
			// In argument order, the semantic is null, API-executable is true and
			// context-dependent is false.
			HEX_SERVICE = new HexService(
					new DbObject("#RtGen_HEXSERVICE"), 
					FunctionalClasses.NO_FUNCTIONAL_CLASSES, 
					new Request(new DbObject("#RtGen_HEXSERVICE")),
					responses, 
					null, 
					true, 
					SpecialDataGroups.NO_SDGS, 
					false, 
					0x6901, 
					RequestParameters.NO_REQUEST_PARAMS);
		} catch (MCDException e) {
			sLog.warn("could not generate shared hex service response", e);
			// Rethrowing unchecked makes class initialization fail, so no caller ever sees a null
			// HEX_SERVICE; later uses of the class then fail with NoClassDefFoundError.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Only the static block above calls this constructor.
	 */
	private HexService(final DbObject pDbObject, 
							  final MCDDbFunctionalClasses pMCDDbFunctionalClasses,
							  final MCDDbRequest pMCDDbRequest,
							  final MCDDbResponses pMCDDbResponses,
							  final String pSemantic,
							  final boolean pApiExecutable,
							  final MCDDbSpecialDataGroups pMCDDbSDGs,
							  final boolean pContextDepended,
							  final int pRuntimeMode,
							  final RequestParameters pMCDDbPrimitiveComParams) {
		super(pDbObject, pMCDDbFunctionalClasses, pMCDDbRequest, pMCDDbResponses, pSemantic, pApiExecutable,
			  pMCDDbSDGs, pContextDepended, pRuntimeMode, pMCDDbPrimitiveComParams, null);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getObjectType() throws MCDException {
		return 1167;
	}
}
