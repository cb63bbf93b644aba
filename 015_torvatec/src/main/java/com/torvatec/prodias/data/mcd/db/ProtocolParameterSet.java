package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbProtocolParameterSet;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.FunctionalClasses;
import com.torvatec.prodias.collections.mcd.db.Responses;
import com.torvatec.prodias.util.DbObject;

/**
 * MCDDbProtocolParameterSet implementation class.
 */
public class ProtocolParameterSet
	extends AbstractControlPrimitive
	implements MCDDbProtocolParameterSet
{

	/**
	 * serialVersionUID.
	 */
	private static final long serialVersionUID = 1L;

	/** Empty protocol parameter set. */
	public static final MCDDbProtocolParameterSet EMPTY_COMPARAMS =
		new ProtocolParameterSet(new DbObject("#RtGen_ProtocolParameterSet"),
			FunctionalClasses.NO_FUNCTIONAL_CLASSES,
			new Request(new DbObject("#RtGen_Request")),
			Responses.NO_RESPONSES,
			null,
			true, RequestParameters.NO_REQUEST_PARAMS);

	/**
	 * C'tor.
	 * 
	 * @param pDbObject
	 *          DbObject
	 * @param pMCDDbFunctionalClasses
	 *          DbFunctionalClasses
	 * @param pMCDDbRequest
	 *          Request
	 * @param pMCDDbResponses
	 *          Responses
	 * @param pSemantic
	 *          Semantic
	 * @param pApiExecutable
	 *          Whether the primitive is executable via the API
	 * @param pMCDDbPrimitiveComParams
	 *          MCDDbPrimitiveComParams
	 */
	public ProtocolParameterSet(final DbObject pDbObject,
		final MCDDbFunctionalClasses pMCDDbFunctionalClasses,
		final MCDDbRequest pMCDDbRequest,
		final MCDDbResponses pMCDDbResponses,
		final String pSemantic,
		final boolean pApiExecutable,
		final RequestParameters pMCDDbPrimitiveComParams)
	{
		// All state lives in the superclass. Semantic may be null, as EMPTY_COMPARAMS passes it.
		// Transmission mode and the no-operation flag are constants regardless of these arguments.
		super(pDbObject, pMCDDbFunctionalClasses, pMCDDbRequest,
			pMCDDbResponses, pSemantic, pApiExecutable, pMCDDbPrimitiveComParams);
	}
	
	/*
	 * @see asam.d.MCDDbProtocolParameterSet#getTransmissionMode() 
	 */
	public int getTransmissionMode() throws MCDException
	{
		// no real usage
		return 27137;
	}
	
	/*
	 * @see asam.d.MCDDbProtocolParameterSet#isNoOperation() 
	 */
	public boolean isNoOperation() throws MCDException
	{
		// no real usage
		return true;
	}

	/*
	 * @see asam.d.MCDDbObject#getObjectType() 
	 */
	public int getObjectType() throws MCDException
	{
		// Fixed object type code, the same for EMPTY_COMPARAMS and every other instance.
		return 1171;
	}

}
