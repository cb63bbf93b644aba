/*
 * Represents a request parameter as a tree: each instance builds child RequestParameter objects
 * from its database parameter's children, taken from DOP information when available, and keeps
 * them in its own collection. Type 22 parameters get no items at construction; addParameters
 * appends generated items up to the database maximum and clearChildParameters removes them. When a
 * table key selects another database structure, resetDbParameter rebinds the parameter and
 * rebuilds its children, and the key is re-evaluated before getParameters or getNextLevelParams
 * returns. After setValue, a DOP internal constraint, if present, decides the range info.
 */
package com.torvatec.prodias.codec.mcd;

import asam.d.MCDDbParameter;
import asam.d.MCDDbParameters;
import asam.d.MCDDbRequestParameter;
import asam.d.MCDDbRequestParameters;
import asam.d.MCDException;
import asam.d.MCDNamedCollection;
import asam.d.MCDParameterizationException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDValue;

import com.torvatec.prodias.codec.DefaultCodecProcessor;
import com.torvatec.prodias.codec.ParameterCodecHelper;
import com.torvatec.prodias.codec.ValueInserter;
import com.torvatec.prodias.data.mcd.db.AbstractDbParameter;
import com.torvatec.prodias.data.mcd.util.CodecInformation;
import com.torvatec.prodias.data.mcd.util.DopInformationProvider;
import com.torvatec.prodias.data.mcd.util.InternalConstraint;
import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.mcd.Value;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import org.apache.commons.logging.Log;

public class RequestParameter extends AbstractParameter implements MCDRequestParameter
{
	private static final Log sLog = LoggerFactory.create ();
	
	/**
	 * Request-typed view of the backing database parameter; setDbParameter keeps it in step with
	 * the base field, including after resetDbParameter.
	 */
	private MCDDbRequestParameter mMCDDbRequestParameter;
	/**
	 * Final collection emptied and refilled in place on rebind, so the object returned by
	 * getParameters stays the same.
	 */
	private final RequestParameters mNextLevelParams = new RequestParameters ();
	private RequestParameter mLengthKey;
	
	/**
	 * pAddEOPs true builds children even for type 22; addParameters uses it for the items it
	 * generates.
	 */
	private RequestParameter (MCDDbRequestParameter pMCDDbRequestParameter, String pParamName, boolean pAddEOPs) throws MCDException
	{
		super (pMCDDbRequestParameter, pParamName);
		setDbParameter (pMCDDbRequestParameter, pAddEOPs);
	}
	
	/**
	 * Builds children from the database parameter's children, preferring the DOP provider's child
	 * list; each child goes through the public constructor, so nested type 22 children get no
	 * items. Existing children are not removed here, so a rebind must empty the collection first,
	 * as resetDbParameter does.
	 */
	private void setDbParameter (MCDDbRequestParameter pMCDDbRequestParameter, boolean pAddEOPs) throws MCDParameterizationException, MCDException
	{
		MCDPrecondition.notNull (pMCDDbRequestParameter);
		this.mMCDDbRequestParameter = pMCDDbRequestParameter;
		
		MCDDbParameters nextLevelDbParams = this.mMCDDbRequestParameter.getDbParameters ();
		if (pMCDDbRequestParameter instanceof DopInformationProvider)
		{
			// use the children provided by the DOP information
			nextLevelDbParams = ((DopInformationProvider)pMCDDbRequestParameter).getChildren();
		}
		
		if (nextLevelDbParams.getCount () > 0L)
		{
			// Wraps the children so they can be read by index as MCDDbRequestParameter items.
			MCDDbRequestParameters nldp = new com.torvatec.prodias.data.mcd.db.RequestParameters (nextLevelDbParams);
			
			// no item parameters for dynamic fields, but always for end-of-pdu-field
			if (this.mMCDDbRequestParameter.getParameterType () != 22 || pAddEOPs)
			{
				long count = nldp.getCount ();
				for (long i = 0L; i < count; ++i)
				{
					MCDDbRequestParameter child = nldp.getItemByIndex (i);
					RequestParameter c = new RequestParameter (child);
					this.mNextLevelParams.addItem (c);
				}
			}
		}		
	}
	
	public RequestParameter (MCDDbRequestParameter pMCDDbRequestParameter) throws MCDException
	{
		this (pMCDDbRequestParameter, pMCDDbRequestParameter.getShortName (), false);
	}
	
	/**
	 * Appends pCount generated items to a type 22 parameter; zero returns after the mutability,
	 * sign and type checks. The table key is evaluated first so the item template comes from the
	 * structure it currently selects, then the total is checked against the maximum; for example 3
	 * items, max 5 and pCount 3 fail with VALUE_TOO_LARGE and add nothing.
	 */
	public synchronized void addParameters (long pCount) throws MCDException
	{
		checkMCDMutable ();
		MCDPrecondition.notNegative (pCount);
		
		if (this.mMCDDbRequestParameter.getParameterType () != 22)
			throw new ParameterizationException (Error.NO_DYNAMIC_FIELD);
		
		if (pCount == 0L)
			return;

		synchronized (this.mNextLevelParams)
		{
		    // make sure, table parameters are set correctly!
		    super.evaluateTableKeyIfNecessary();
		    
			long currentSize = this.mNextLevelParams.getCount ();
			long maxSize = this.mMCDDbRequestParameter.getMaxNumberOfItems ();
			if ((currentSize + pCount) > maxSize)
			{
				String msg = "addParameters will fail, current size=" + currentSize + ", max size= " + maxSize + ", add count= " + pCount; 
				sLog.debug(msg);
				throw new ParameterizationException (Error.VALUE_TOO_LARGE, msg);
			}
	
			// a dynamic field must have exactly one child describing its items
			MCDDbParameters dynamicSequenceParams = this.mMCDDbRequestParameter.getDbParameters ();
			if (dynamicSequenceParams.getCount () != 1L)
				throw SystemException.createOtherException ("not exactly one request parameter child " + this.mMCDDbRequestParameter);
			MCDDbParameter mcdDbParameter = dynamicSequenceParams.getItemByIndex (0L);
			if (!(mcdDbParameter instanceof MCDDbRequestParameter))
				throw SystemException.createOtherException ("request parameter is no request parameter " + this.mMCDDbRequestParameter);
			MCDDbRequestParameter dynamicSequenceDbParam = (MCDDbRequestParameter) mcdDbParameter;
			
			for (long i = 0L; i < pCount; ++i)
			{
				// Numbering continues from the current count, so with 2 existing items the new
				// names end in _Item_#2 and _Item_#3; after clearChildParameters it restarts at 0.
				String name = "#RtGen_" + dynamicSequenceDbParam.getShortName () + "_Item_#" + (currentSize + i);
				RequestParameter param = new RequestParameter (dynamicSequenceDbParam, name, true);
				this.mNextLevelParams.addItem (param);
			}
		}
	}
	
	@Override
	public synchronized MCDRequestParameter getLengthKey () throws MCDException
	{
		return this.mLengthKey;
	}
	
	public synchronized void setLengthKey (RequestParameter pLengthKey)
	{
		Precondition.notNull (pLengthKey, "pLengthKey");
		this.mLengthKey = pLengthKey;
	}
	
	@Override
	public MCDRequestParameters getParameters () throws MCDException
	{
		super.evaluateTableKeyIfNecessary();
		return this.mNextLevelParams;
	}
	
	@Override
	protected MCDNamedCollection getNextLevelParams ()
	{
		// make sure, table parameters are set correctly!
        super.evaluateTableKeyIfNecessary();
		return this.mNextLevelParams;
	}
	
	public boolean isVariableLength () throws MCDException
	{
		return this.mMCDDbRequestParameter.isVariableLength ();
	}

	/**
	 * Unlike getValue, this requires writability and rebuilds the value on every call, then sets
	 * range info to 1538 when the default was used and 1542 otherwise.
	 */
	public synchronized MCDValue createValue () throws MCDException
	{
		checkMCDMutable ();
		checkWritable ();
		boolean hasDefault = createValueIntern ();
		if (hasDefault)
			this.mRangeInfo = 1538;
		else
			this.mRangeInfo = 1542;
		return this.mMCDValue;
	}

	public int getObjectType () throws MCDException
	{
		return 1194;
	}

	/**
	 * Passes the flag on to the children collection and to the length key when one is set.
	 */
	@Override
	public synchronized void setImmutable (boolean pImmutable)
	{
		super.setImmutable (pImmutable);
		this.mNextLevelParams.setImmutable (pImmutable);
		if (this.mLengthKey != null)
			this.mLengthKey.setImmutable (pImmutable);
	}
	
	/**
	 * Removes children one at a time from index 0 while holding the collection's lock; unlike
	 * addParameters it does not check the parameter type.
	 */
	public synchronized void clearChildParameters () throws MCDException
	{
		checkMCDMutable ();
		
		synchronized (this.mNextLevelParams)
		{
			while (this.mNextLevelParams.getCount () > 0L)
				this.mNextLevelParams.removeItem (0L);
		}
	}
	
	/**
	 * Without DOP information or an internal constraint nothing changes; otherwise the current
	 * value is coded through ValueInserter and the constraint check result replaces the range
	 * info.
	 */
	private void checkInternalConstraint () throws MCDException
	{
		CodecInformation ret = DefaultCodecProcessor.getDopInformation (this.mMCDDbParameter);
		
		if (ret == null)
			return;
		
		InternalConstraint ic = ret.getInternalConstraint ();
		
		if (ic != null)
		{
			Value value = ValueInserter.getCodedValue (this, this.mMCDDbRequestParameter, ret);
			
			int rangeinfo = ParameterCodecHelper.checkInternalConstraint (ret, value);
			setRangeInfo (rangeinfo);
		}
	}

	@Override
	protected void checkValue () throws MCDException
	{
		checkInternalConstraint ();
	}

	/**
	 * Rebinding to the same database parameter does nothing. Otherwise the base state is
	 * recomputed, children are cleared, and the old database parameter's table, table key and
	 * key-to-structure map are copied onto the new one so it can resolve later key values.
	 * Children are rebuilt with pAddEOPs false, so items added by addParameters are dropped.
	 */
	@Override
	protected void resetDbParameter (MCDValue pTableKeyValue, AbstractDbParameter pDbParam) throws MCDException
	{
		AbstractDbParameter currentDbParam = (AbstractDbParameter) this.mMCDDbParameter;
		if (((Object)pDbParam).equals (currentDbParam))
			return;
		this.mTableKeyValue = pTableKeyValue;
		super.setMCDDBParameter (pDbParam);
		// clear old and create new nextLevelParams
		mNextLevelParams.removeAllItems();
		pDbParam.setDbTable(currentDbParam.getDbTable());
		pDbParam.setMCDDbTableKey(currentDbParam.getDbTableKeyParam());
		pDbParam.setKey2StructureMap(currentDbParam.getKey2StructureMap());
		this.setDbParameter((MCDDbRequestParameter) pDbParam, false);
	}
}
