/*
 * Holds the runtime state of one parameter built on a database parameter: its current value, a
 * range-info code, an error, an immutability holder and writability, all derived again whenever
 * setMCDDBParameter swaps the database parameter. Values are created lazily by getValue through
 * createValueIntern, or set through setValue and setValueUnchecked, which share internalSetValue
 * for type and writability checks. Parameters can be linked as a table key and the table structs
 * that depend on it. Setting the key's value makes each linked struct switch, through
 * resetDbParameter, to the database structure selected for that value, and a struct can also pull
 * that choice itself with evaluateTableKeyIfNecessary.
 */
package com.torvatec.prodias.codec.mcd;

import asam.d.MCDDbParameter;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDNamedCollection;
import asam.d.MCDParameter;
import asam.d.MCDValue;

import com.torvatec.prodias.data.mcd.db.AbstractDbParameter;
import com.torvatec.prodias.data.mcd.util.CodecInformation;
import com.torvatec.prodias.data.mcd.util.ComputationCategory;
import com.torvatec.prodias.data.mcd.util.DopInformationProvider;
import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.mcd.AbstractNamedObject;
import com.torvatec.prodias.mcd.Value;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DefaultImmutable;
import com.torvatec.prodias.util.Immutable;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.NamedObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;

public abstract class AbstractParameter extends AbstractNamedObject implements MCDParameter, Immutable
{
	private static final Log sLog = LoggerFactory.create ();

	/**
	 * Database parameter currently backing this object; replaced when a table key selects another
	 * structure, so type, default and writability checks follow the current one.
	 */
	protected MCDDbParameter mMCDDbParameter;
	/**
	 * Range-info code reported by getValueRangeInfo; set from constancy in setMCDDBParameter, to
	 * 1538 on each accepted value or mux index, to 1541 when an error is set, or directly by
	 * setRangeInfo.
	 */
	protected int mRangeInfo;
	/**
	 * Null until createValueIntern or a setter fills it; getValue on a constant database parameter
	 * returns the database default without storing it here.
	 */
	protected MCDValue mMCDValue;
	private Immutable mImmutable;
	private boolean mIsWritable;
	private boolean mHasDefault;
	private MCDError mMCDError;
	/**
	 * Parameters whose database structure depends on this parameter's value as a table key; null
	 * until addTableStruct adds the first one.
	 */
	private List<AbstractParameter> mTableStructs;
	/**
	 * Parameter whose value selects this parameter's table structure; null when this parameter is
	 * not a table struct.
	 */
	private MCDParameter mTableKey;
	
	// table key value the current db parameter was selected for
	protected MCDValue mTableKeyValue;
	
	protected AbstractParameter (MCDDbParameter pMCDDbParameter) throws MCDException
	{
		this (pMCDDbParameter, pMCDDbParameter.getShortName ());
	}
	
	/**
	 * The null check runs before setMCDDBParameter because that method dereferences the database
	 * parameter at once.
	 */
	protected AbstractParameter (MCDDbParameter pMCDDbParameter, String pParamName) throws MCDException
	{
		super (new NamedObject (pParamName));
		
		MCDPrecondition.notNull (pMCDDbParameter);
		setMCDDBParameter (pMCDDbParameter);
	}

	/**
	 * Rebinds to a database parameter and recomputes all derived state; the immutability holder is
	 * replaced by a fresh DefaultImmutable rather than kept from the previous binding.
	 */
	protected synchronized void setMCDDBParameter (MCDDbParameter pMCDDbParameter) throws MCDException
	{
		mMCDDbParameter = pMCDDbParameter;
		mImmutable = new DefaultImmutable ();
		
		// Constant database parameters start with range info 1538, all others with 1542.
		mRangeInfo = mMCDDbParameter.isConstant () ? 1538 : 1542;
		
		// writability is only true, if key is configured and uses the match-request
		mIsWritable = true;
		// Non-constant parameters of any type other than 16 stay writable; constant or type 16
		// parameters are writable only when their DOP information exists and has the MATCHREQUEST
		// computation category, and are not writable when the database parameter is not a
		// DopInformationProvider.
		if (mMCDDbParameter.isConstant () || mMCDDbParameter.getParameterType () == 16)
		{
			if (mMCDDbParameter instanceof DopInformationProvider)
			{
				CodecInformation codecInformation = ((DopInformationProvider) (mMCDDbParameter)).getDopInformation ();
				if (codecInformation == null)
				{
					mIsWritable = false;
				}
				else
				{
					ComputationCategory computationCategory = codecInformation.getComputationCategory ();
					mIsWritable = ComputationCategory.MATCHREQUEST == computationCategory;
				}
			}
			else mIsWritable = false;   	
		}
		
		// AbstractDbParameter reports whether it has a default directly; for other implementations
		// the default is probed with getDefaultValue, and an exception from that call counts as no
		// default.
		if (mMCDDbParameter instanceof AbstractDbParameter)
			this.mHasDefault = ((AbstractDbParameter)mMCDDbParameter).hasDefaultValue();
		else
		{
			MCDValue defVal = null;
			try { defVal = mMCDDbParameter.getDefaultValue(); }
			catch (Exception e)
			{
				// some parameters can not have a default value, this is not an error
			}
			this.mHasDefault = (defVal != null);
		}
	}

	@Override
	public MCDDbParameter getDbObject () throws MCDException
	{
		return this.mMCDDbParameter;
	}
	
	/**
	 * Lets a table struct pick its structure from the key's current value on demand. A null key
	 * value leaves the structure unchanged, an unmatched value only logs a warning, and an
	 * MCDException from reading the key is logged at debug level and swallowed, so callers see no
	 * MCDException from this step.
	 */
	protected void evaluateTableKeyIfNecessary()
	{
	    if (getTableKey() != null)
	    {
	        try
	        {
	            MCDValue val = getTableKey().getValue();
	            if (val == null)
	                return;
	            // The cast is needed because getStructureForTableKey is an AbstractDbParameter
	            // method.
	            AbstractDbParameter dbParamToUse = ((AbstractDbParameter) this.mMCDDbParameter).getStructureForTableKey(val);
	            if (dbParamToUse != null)
	            	this.resetDbParameter(val, dbParamToUse);
	            else
	                sLog.warn("unknown value for table key, value was:'" + val + "', parameter short name:'"
	                        + this.getDbObject().getShortName() + "'");
	        }
	        catch (MCDException ignored)
	        {
	            // tableKey param is not yet set as edit parameter or the parameter can not be accessed
				sLog.debug( "accessing db parameter object of table struct, but table key is not set or invalid!", ignored );
	        }
	    }
	}

	/**
	 * Returns the stored value and creates it on first access. For a constant database parameter
	 * the database default is returned on each call and nothing is stored.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public synchronized MCDValue getValue () throws MCDException
	{
		if (this.mMCDValue == null)
		{
			if (this.mMCDDbParameter.isConstant ())
				return this.mMCDDbParameter.getDefaultValue();
			
			// createValueIntern throws when this parameter is immutable, so reading a never-set
			// non-constant value fails once the parameter is immutable.
			createValueIntern ();
		}
		
		return this.mMCDValue;
	}

	/**
	 * Builds a fresh value, replacing any existing one, and returns whether it came from the
	 * database default. Without a default, types 22, 15 and 17 get a value over the child
	 * parameters from getNextLevelParams, and other types get an empty value of that type after
	 * remapping; for example type 25 yields new Value(11).
	 */
	protected synchronized boolean createValueIntern () throws MCDException
	{
		checkMCDMutable ();
		
		if (this.mHasDefault)
		{
			this.mMCDValue = new Value (this.mMCDDbParameter.getDefaultValue ());
		}
		else
		{
			int type = this.mMCDDbParameter.getParameterType ();
			if (type == 22 || type == 15 || type == 17)
			{
				this.mMCDValue = new Value (type, this.getNextLevelParams ());
			}
			else
			{
				// The remaps 18 to 14, 20 to 11 and 25 to 11 match the value types
				// internalSetValue accepts for those parameter types; 16 to 11 is applied only
				// here.
				if (type == 18)
					type = 14;
				if (type == 20)
					type = 11;
				if (type == 25)
					type = 11;
				if (type == 16)
					type = 11;
					
				this.mMCDValue = new Value (type);
			}
		}
		
		return this.mHasDefault;
	}
	
	/**
	 * Child parameters used when a composite value is built; RequestParameter's implementation
	 * first re-evaluates its table key.
	 */
	protected abstract MCDNamedCollection getNextLevelParams ();

	/**
	 * createValueIntern discards the current value, then the index is stored as an unsigned 32-bit
	 * value and range info becomes 1538; mutability is checked but writability is not.
	 */
	public synchronized void setMuxIndex (int pIndex) throws MCDException
	{
		createValueIntern ();
		this.mMCDValue.setUint32 (pIndex);
		this.mRangeInfo = 1538;
	}

	/**
	 * checkValue runs after the value is stored, so a failing check leaves the new value in place.
	 */
	public synchronized void setValue (MCDValue pValue) throws MCDException
	{
		internalSetValue(pValue);
		checkValue();
	}

	protected abstract void checkValue() throws MCDException;

	/**
	 * Same storage path as setValue without the subclass check, so range info stays at the 1538
	 * set by internalSetValue.
	 */
	public synchronized void setValueUnchecked (MCDValue pValue) throws MCDException
	{
		internalSetValue(pValue);
	}
	
	/**
	 * set a given value to the parameter, after a valuetype and writability test
	 * 
	 * @param pValue MCDValue
	 * @throws MCDException
	 */
	private void internalSetValue(MCDValue pValue) throws MCDException
	{
		// Mutability is checked before writability, so an immutable read-only parameter reports
		// PARAMETER_WRONG_STATE.
		checkMCDMutable ();
		checkWritable ();
		
		MCDPrecondition.notNull (pValue);
		
		// The value's data type must equal the parameter type, except that value type 14 is
		// accepted for parameter type 18 and value type 11 for parameter types 20 and 25; for
		// example value 11 on parameter 20 passes, while value 11 on parameter 16 is rejected.
		if (pValue.getDataType () != this.mMCDDbParameter.getParameterType ()
			&& (pValue.getDataType() != 14 || this.mMCDDbParameter.getParameterType() != 18)
			&& (pValue.getDataType() != 11 || this.mMCDDbParameter.getParameterType() != 20)
			&& (pValue.getDataType() != 11 || this.mMCDDbParameter.getParameterType() != 25))
		{
			String emsg = "parameter data type " + pValue.getDataType () + " doesn't match value data type "+ this.mMCDDbParameter.getParameterType ();
			sLog.warn ( emsg );
			throw new ProgramViolationException ( Error.VALUE_TYPE_MISMATCH, emsg );
		}
		
		// Range info is set before the equality check, so re-setting an equal value still updates
		// it but skips the store and the table-struct propagation below.
		this.mRangeInfo = 1538;

		if (this.mMCDValue != null && this.mMCDValue.equals (pValue))
			return;		

		this.mMCDValue = new Value (pValue);
		
		// When this parameter is a table key, each linked struct switches to the structure
		// selected by the new value; a struct with no matching row raises PARAM_OUT_OF_RANGE after
		// this value is already stored and earlier structs have already switched.
		if (this.mTableStructs != null && !this.mTableStructs.isEmpty())
		{
			for (AbstractParameter param: this.mTableStructs)
			{
				AbstractDbParameter dbParamToUse = ((AbstractDbParameter)param.getDbObject()).getStructureForTableKey(this.mMCDValue);
				if(null == dbParamToUse) {
					String shortName = getDbObject().getDbTable().getShortName();
					throw new ParameterizationException( Error.PARAM_OUT_OF_RANGE,
							"value for table row did not match any row, value was:' " +
							this.mMCDValue + "', table short name:'" +  shortName +"'");
				}
				param.resetDbParameter(this.mMCDValue, dbParamToUse);
			}
		}
	}	
	
	public int getDecimalPlaces () throws MCDException
	{
		return this.mMCDDbParameter.getDecimalPlaces ();
	}

	public int getRadix () throws MCDException
	{
		return this.mMCDDbParameter.getRadix ();
	}

	public int getType () throws MCDException
	{
		return this.mMCDDbParameter.getParameterType ();
	}

	public String getUnit () throws MCDException
	{
		return this.mMCDDbParameter.getUnit ();
	}

	public synchronized int getValueRangeInfo () throws MCDException
	{
		return this.mRangeInfo;
	}

	@Override
	public boolean isImmutable ()
	{
		return this.mImmutable.isImmutable ();
	}

	/**
	 * The flag reaches the stored value only if it implements Immutable; a value created later is
	 * not updated by this call.
	 */
	@Override
	public synchronized void setImmutable (boolean pImmutable)
	{
		this.mImmutable.setImmutable (pImmutable);
		if (this.mMCDValue instanceof Immutable)
			((Immutable)this.mMCDValue).setImmutable (pImmutable);
	}

	@Override
	public void checkMutable ()
	{
		this.mImmutable.checkMutable ();
	}

	protected void checkMCDMutable () throws MCDException
	{
		if (isImmutable ()) throw new ProgramViolationException (Error.PARAMETER_WRONG_STATE);
	}
	
	protected void checkWritable () throws MCDException
	{
		if (!this.mIsWritable) throw new ParameterizationException (Error.PARAMETER_CONSTANT, "parameter " + getShortName () + " is not writable");
	}
	
	public boolean isWritable ()
	{
		return this.mIsWritable;
	}

	public synchronized boolean hasError ()
	{
		return Error.hasError (this.mMCDError);
	}
	
	public synchronized MCDError getError ()
	{
		return Error.getError (this.mMCDError);
	}
	
	/**
	 * Stores a new error built from the given one, with this parameter as its source; range info
	 * becomes 1541 only when Error.hasError judges the stored error to be one, and otherwise is
	 * left unchanged.
	 */
	public synchronized void setError (MCDError pError) throws MCDException
	{
		checkMCDMutable ();
		MCDPrecondition.notNull (pError);
		
		this.mMCDError = Error.createMCDError (pError.getCode (), pError.getCodeDescription (), pError.getVendorCode (), pError.getVendorCodeDescription (), pError.getSeverity (), this);
		
		if (hasError ())
			this.mRangeInfo = 1541;
	}

	public synchronized void setRangeInfo (int pRangeInfo)
	{
		this.mRangeInfo = pRangeInfo;
	}
	
	public MCDParameter getTableKey()
	{
		return this.mTableKey;
	}
	
	/**
	 * When the key's database parameter is constant, its default value selects this struct's
	 * structure at once, and a default matching no row raises PARAM_OUT_OF_RANGE after the key is
	 * already stored. This parameter is not added to the key's struct list here; callers pair this
	 * with addTableStruct on the key.
	 */
	public synchronized void setTableKey (MCDParameter pTableKey) throws MCDException
	{
		this.mTableKey = pTableKey;
		
		if (pTableKey.getDbObject ().isConstant ())
		{
			MCDValue val = pTableKey.getDbObject ().getDefaultValue ();
			AbstractDbParameter dbParameterToUse = ((AbstractDbParameter)getDbObject ()).getStructureForTableKey(val);
			
			if (null == dbParameterToUse)
				throw new ParameterizationException( Error.PARAM_OUT_OF_RANGE,
						"value for table row did not match any row, value was:' " +
						val + "', table short name:'" +  getDbObject().getDbTable().getShortName() +"'");
			this.resetDbParameter(val, dbParameterToUse);
		}
	}
	
	public List<AbstractParameter> getTableStructs()
	{
		return this.mTableStructs;
	}
	/**
	 * Duplicates are not filtered, so a struct added twice is switched twice for each new key
	 * value.
	 */
	public synchronized void addTableStruct (AbstractParameter pParam)
	{
		if (this.mTableStructs == null)
			this.mTableStructs = new ArrayList<AbstractParameter> ();
		this.mTableStructs.add (pParam);
	}
	
	/**
	 * set the parameter to use the given db parameter (structure of table values)
	 * @param pTableKeyValue
	 * @param pDbParam
	 * @throws MCDException
	 */
	protected abstract void resetDbParameter (MCDValue pTableKeyValue, AbstractDbParameter pDbParam) throws MCDException;
}
