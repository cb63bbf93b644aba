package com.torvatec.prodias.codec.mcd;

import asam.d.MCDDbDiagTroubleCode;
import asam.d.MCDDbDiagTroubleCodes;
import asam.d.MCDDbParameters;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDDbResponseParameters;
import asam.d.MCDException;
import asam.d.MCDNamedCollection;
import asam.d.MCDObject;
import asam.d.MCDParameterizationException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDValue;

import com.torvatec.prodias.data.mcd.db.AbstractDbParameter;
import com.torvatec.prodias.data.mcd.util.CodecInformation;
import com.torvatec.prodias.data.mcd.util.DopInformationProvider;
import com.torvatec.prodias.exceptions.mcd.DatabaseException;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.mcd.Value;
import com.torvatec.prodias.mcd.util.MCDPrecondition;

/**
 * A response parameter that owns a collection of next-level parameters. Setting it immutable
 * recurses through that whole subtree.
 */
public class ResponseParameter extends AbstractParameter 
	implements MCDResponseParameter {

	private final MCDResponseParameters mParent;

	private ResponseParameters mNextLevelParams;

	private MCDDbDiagTroubleCodes mDbDiagTroubleCodes;

	/**
	 * Creates a new response parameter and its next level parameters
	 * from the given db parameter.
	 * 
	 * @param pMCDDbResponseParameter the db parameter
	 * @param pParent parent structure
	 * @param pParamName param name for the wrapper
	 * @param pAddEOPs add all EOPs or not
	 * @throws MCDException if an error occurs
	 */
	public ResponseParameter(
			final MCDDbResponseParameter pMCDDbResponseParameter, final MCDResponseParameters pParent,
			final String pParamName, final boolean pAddEOPs) throws MCDException {
		super(pMCDDbResponseParameter, pParamName);
		
		MCDPrecondition.notNull(pParent);
		
		mParent = pParent;
		setNextLevelParams(pMCDDbResponseParameter, pAddEOPs);
	}

	/**
	 * Initializes the next level parameters of this parameter.
	 * 
	 * @param pMCDDbResponseParameter the response parameter
	 * @param pAddEOPs add all EOPs or not
	 * @throws MCDException if an error occurs
	 */
	private void setNextLevelParams(final MCDDbResponseParameter pMCDDbResponseParameter, 
			final boolean pAddEOPs) throws MCDException {
		MCDDbParameters children = pMCDDbResponseParameter.getDbParameters();
		// For a DopInformationProvider, the children come from the provider instead of
		// getDbParameters. The trouble codes come from its DOP information and stay null when
		// there is none.
		if (pMCDDbResponseParameter instanceof DopInformationProvider) {
			// children and trouble codes come from the DOP information
			final DopInformationProvider dopInfoProvider =
					(DopInformationProvider)pMCDDbResponseParameter;
			final CodecInformation codecInfo = dopInfoProvider.getDopInformation();
			children = dopInfoProvider.getChildren();
			mDbDiagTroubleCodes = codecInfo == null ? null : codecInfo.getDiagTroubleCodes();
		}
		
		// A parameter without children still gets an empty collection, so getParameters returns a
		// collection and not null. EOPs are never added in that case.
		if (children.getCount() > 0L) {
			MCDDbResponseParameters nextLevelDbParams =
				new com.torvatec.prodias.data.mcd.db.ResponseParameters(children);
			mNextLevelParams = new ResponseParameters(this, nextLevelDbParams, 
					pMCDDbResponseParameter, pAddEOPs);
		}
		else {
			// create empty params
			mNextLevelParams = new ResponseParameters(this, 
					com.torvatec.prodias.data.mcd.db.ResponseParameters.NO_RESPONSE_PARAMS, 
					pMCDDbResponseParameter, false);
		}
	}

	/**
	 * Creates a new response parameter with the given, already decoded
	 * children as next level parameters.
	 * 
	 * @param pMCDDbResponseParameter the response parameter
	 * @param pParent parent structure, the response parameter
	 * @param pChildren the already decoded children
	 * @param pParamName param name for the wrapper
	 */
	public ResponseParameter(final MCDDbResponseParameter pMCDDbResponseParameter, 
			final MCDResponseParameters pParent, final ResponseParameters pChildren,
			final String pParamName) throws MCDException {
		super(pMCDDbResponseParameter, pParamName);
		
		MCDPrecondition.notNull(pParent);
		mParent = pParent;
		mNextLevelParams = pChildren;
	}

	/**
	 * Uses the values of the given MCDResponseParameter for a new 
	 * ResponseParameter.
	 *  
	 * @param pMCDResponseParameter the source
	 * @param pParent the parent of the new parameter
	 * @throws MCDException if the source parameters are not {@link ResponseParameters}
	 */
	public ResponseParameter(final ResponseParameter pMCDResponseParameter, 
		final MCDResponseParameters pParent)
		throws MCDException {

		// The DB-based children built here are replaced at once by the source's own collection
		// object. It is shared, not copied.
		this((MCDDbResponseParameter) pMCDResponseParameter.getDbObject(), pParent);

		if (pMCDResponseParameter.getParameters() instanceof ResponseParameters) {
			setError(pMCDResponseParameter.getError());
			setValue(pMCDResponseParameter.getValue());
			setParameters((ResponseParameters) pMCDResponseParameter.getParameters());
		}
		else {
			throw SystemException.createCastException("DefaultMCDResponseParameters", 
				pMCDResponseParameter.getParameters());
		}
	}
	
	/**
	 * Creates a new response parameter named after the short name
	 * of the given db parameter, without adding EOPs.
	 * 
	 * @param pMCDDbResponseParameter the response parameter
	 * @param pParent parent structure, the response parameter
	 */
	public ResponseParameter(final MCDDbResponseParameter pMCDDbResponseParameter,
			final MCDResponseParameters pParent) throws MCDException {
		this(pMCDDbResponseParameter, pParent, pMCDDbResponseParameter.getShortName(), false);
	}

	//
	// MCDResponseParameter
	//

	@Override
	public MCDResponseParameters getParameters() throws MCDException {
		return mNextLevelParams;
	}

	@Override
	protected MCDNamedCollection getNextLevelParams() {
		return mNextLevelParams;
	}

	@Override
	public MCDObject getParent() throws MCDException {
		return mParent;
	}

	@Override
	public MCDDbDiagTroubleCode getDbDTC() throws MCDException {
		// Only parameters whose DOP information carried trouble codes pass this check.
		MCDPrecondition.isAvailable(mDbDiagTroubleCodes);
		// Linear search where the first match wins. A value of 4660 returns the first entry whose
		// getTroubleCode() is 4660. If no entry matches, a DatabaseException is thrown.
		final long dtc = Value.getLongValue(getValue());
		final long n = mDbDiagTroubleCodes.getCount();
		MCDDbDiagTroubleCode dbDiagTroubleCode = null;
		for (long i = 0; i < n; i++) {
			dbDiagTroubleCode = mDbDiagTroubleCodes.getItemByIndex(i);
			if (dbDiagTroubleCode.getTroubleCode() == dtc) {
				return dbDiagTroubleCode;
			}
		}
		throw new DatabaseException(com.torvatec.prodias.exceptions.mcd.Error.NOT_AVAILABLE,
			"no MCDDbDiagTroubleCode available for dtc value= " + dtc);
	}

	//
	// Overrides of parent
	//

	/**
	 * The MCD-3 type of this object is response parameter.
	 */
	@Override
	public int getObjectType() throws MCDException {
		return 1194;
	}

	public synchronized void setImmutable(final boolean pImmutable) {
		super.setImmutable(pImmutable);

		// make complete tree of aggregated objects immutable
		mNextLevelParams.setImmutable(pImmutable);
	}

	//
	// public methods
	//

	/**
	 * Set the internal parameters to the given values.
	 * pParameters will be used as next level parameters;
	 * 
	 * @param pParameters new parameters
	 * @throws MCDParameterizationException if <code>pParameters==null</code> 
	 */
	public void setParameters(final ResponseParameters pParameters)
			throws MCDParameterizationException {
		MCDPrecondition.notNull(pParameters);

		mNextLevelParams = pParameters;
	}

	//
	// protected methods
	//

	@Override
	protected void checkValue() throws MCDException {
		// no value
	}

	/**
	 * Resets the internal DB parameters to the given parameter.
	 * Moreover resets the children (via recursive creation of children) as well.
	 * 
	 * @param pKeyValue new table key 
	 * @param dbParameter a local parameter, which has been dynamically created
	 */
	@Override
	protected synchronized void resetDbParameter(final MCDValue pKeyValue,
		final AbstractDbParameter dbParameter) throws MCDException {
		// The same table key value means the current structure already fits, so nothing is
		// rebuilt.
		if (mTableKeyValue != null && ((Object) mTableKeyValue).equals(pKeyValue)) {
			return;
		}
		// The key is stored before the rebuild. If the rebuild throws, a retry with the same key
		// returns early.
		mTableKeyValue = pKeyValue;
		// copy the table link from the template parameter
		final AbstractDbParameter oldDbParameter = (AbstractDbParameter) mMCDDbParameter;
		dbParameter.setDbTable(oldDbParameter.getDbTable());
		dbParameter.setMCDDbTableKey(oldDbParameter.getDbTableKeyParam());
		dbParameter.setKey2StructureMap(oldDbParameter.getKey2StructureMap());
		super.setMCDDBParameter(dbParameter);
		
		// delete old response parameters
		// create new next level response parameters
		mNextLevelParams.removeAllItems();
		setNextLevelParams((MCDDbResponseParameter) dbParameter, false);
	}
}
