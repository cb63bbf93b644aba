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

/**
 * implements MCDParemeter interface.
 * 
 */
public abstract class AbstractParameter extends AbstractNamedObject implements MCDParameter,
    Immutable {
    private static final long serialVersionUID = 1L;
    
    /** The logger. */
    private static final Log sLog = LoggerFactory.create();
    
    /** The MCD db parameter. */
    protected MCDDbParameter mMCDDbParameter;

    /** The range info. */
    protected int mRangeInfo;

    /** The MCD value. */
    protected MCDValue mMCDValue;

    /** The immutable. */
    private Immutable mImmutable;

    /** The is writable. */
    private boolean mIsWritable;

    /** The has default. */
    private boolean mHasDefault;

    /** The MCD error. */
    private MCDError mMCDError;
    
    /** The table structs. */
    private List<AbstractParameter> mTableStructs;
    
    /** The table key. */
    private MCDParameter mTableKey;
    
    /** The table key value. */
    protected MCDValue mTableKeyValue;

    /**
     * Instantiates a new abstract parameter.
     * 
     * @param pMCDDbParameter
     *            the MCD db parameter
     * @throws MCDException
     *             the MCD exception
     */
    protected AbstractParameter(MCDDbParameter pMCDDbParameter) throws MCDException {
        this(pMCDDbParameter, pMCDDbParameter.getShortName());
    }
    
    /**
     * Instantiates a new abstract parameter.
     * 
     * @param pMCDDbParameter
     *            the MCD db parameter
     * @param pParamName
     *            the parameter name
     * @throws MCDException
     *             the MCD exception
     */
    protected AbstractParameter(MCDDbParameter pMCDDbParameter, String pParamName) throws MCDException {
        // The name may differ from the db parameter's short name; the one-argument constructor
        // passes the short name.
        super(new NamedObject(pParamName));
        MCDPrecondition.notNull(pMCDDbParameter);
        
        setMCDDBParameter(pMCDDbParameter);
    }
    
    /**
     * Sets the mCD db parameter.
     * 
     * @param pMCDDbParameter the new mCD db parameter
     * @throws MCDException the mCD exception
     */
    protected synchronized void setMCDDBParameter(MCDDbParameter pMCDDbParameter) throws MCDException {

        // Replacing the db parameter also replaces the immutability holder, so any state set
        // earlier through setImmutable is dropped. Writability and the default flag are recomputed
        // here, but mMCDValue is kept.
        mMCDDbParameter = pMCDDbParameter;
        mImmutable = new DefaultImmutable();
        // Constant parameters start with range info 1538, all others with 1542.
        mRangeInfo =
        		mMCDDbParameter.isConstant() ? 1538
                    : 1542;
        mIsWritable = true;
        // Constants and parameters of type 16 are writable only when the db parameter provides DOP
        // information whose computation category is MATCHREQUEST. Missing information, or a db
        // parameter that is no DopInformationProvider, makes them read-only. Every other parameter
        // stays writable.
        if(mMCDDbParameter.isConstant()
        		|| mMCDDbParameter.getParameterType() == 16){
            if(mMCDDbParameter instanceof DopInformationProvider) {
			    CodecInformation codecInformation =  ((DopInformationProvider)mMCDDbParameter).getDopInformation();
			    if(codecInformation == null) {
			    	mIsWritable = false;
			    }
			    else {
				    ComputationCategory computationCategory = codecInformation.getComputationCategory();
				    mIsWritable = ComputationCategory.MATCHREQUEST == computationCategory;
			    }
		    }
        	else {
        		mIsWritable = false;
        	}
        }
        // AbstractDbParameter reports the default flag directly. For other implementations the
        // default is probed with getDefaultValue, and any exception there counts as having no
        // default.
        if(mMCDDbParameter instanceof  AbstractDbParameter) {
        	mHasDefault = ((AbstractDbParameter)mMCDDbParameter).hasDefaultValue();
        }
        else {
	        MCDValue defaultValue = null;
	        try {
	        	defaultValue = mMCDDbParameter.getDefaultValue();
	        }
	        catch (Exception E) {}
	        mHasDefault = defaultValue != null;
        }
    }

    /**
     * Gets the db object.
     * 
     * @return the db object
     * @throws MCDException
     *             the MCD exception
     */
    @Override
    public MCDDbParameter getDbObject() throws MCDException {
        return mMCDDbParameter;
    }
    
    /**
     * Evaluate table key if necessary.
     */
    protected void evaluateTableKeyIfNecessary() {
    	// Switches this table struct to the row structure selected by the key's current value.
    	// Without a key, or when the key value is null, nothing changes. An unknown key value only
    	// logs a warning and keeps the current structure. Requires the db parameter to be an
    	// AbstractDbParameter.
    	if(getTableKey() != null) {
    		MCDValue keyValue;
    		try {
    			keyValue = getTableKey().getValue();
    			if(keyValue == null) return;
    			AbstractDbParameter dbParameter = ((AbstractDbParameter)mMCDDbParameter).getStructureForTableKey(keyValue);
    			if(dbParameter != null) {
    				resetDbParameter(keyValue, dbParameter);
    			}
    			else {
                    sLog.warn("unknown value for table key, value was:'" + keyValue 
                        + "', parameter short name:'" + getDbObject().getShortName() + "'");
    			}
    		}
    		catch (MCDException ignored) {
    			// MCDException is logged at debug level and swallowed, so callers never see key
    			// evaluation fail.
    			sLog.debug("accessing db parameter object of table struct, but table key is not set or invalid!", ignored);
    		}
    	}
    }

    /**
     * Gets the value.
     * 
     * @return the value
     * @throws MCDException
     *             the MCD exception
     */
    @Override
    public synchronized MCDValue getValue() throws MCDException {
        // Constants return the db default on every call and never cache it in mMCDValue, so no
        // mutability check applies to them. Other values are created once, lazily, and that
        // creation throws if the parameter is already immutable.
        if (mMCDValue == null) {
            if (mMCDDbParameter.isConstant()) { 
                return mMCDDbParameter.getDefaultValue();
            }
            createValueIntern();
        }
        return mMCDValue;
    } 

    /**
     * overwrite in sub-class, if default value or nul value doesn't match.
     *
     * @return true, if default value is used
     * @throws MCDException the MCD exception
     */
    protected synchronized boolean createValueIntern() throws MCDException {
        checkMCDMutable();
	    if(mHasDefault) {
	        mMCDValue = new Value(mMCDDbParameter.getDefaultValue());
	    }
	    else {
	        int parameterType = mMCDDbParameter.getParameterType();
			
			// Types 22, 15 and 17 get a value built from the next-level parameters. All others get
			// a plain value of the mapped type.
			if(parameterType == 22 || parameterType == 15 || parameterType == 17) {
	            mMCDValue = new Value(parameterType, getNextLevelParams());
	        } else {
	        	// Db types are mapped to value types: 18 to 14, 20 to 11, 25 and 16 to 11. For 18,
	        	// 20 and 25 these are the same pairs internalSetValue accepts.
	        	if(parameterType == 18) {
	        		parameterType = 14;
				}
                if(parameterType == 20) {
                    parameterType = 11;
                }
                if(parameterType == 25
                        || parameterType == 16) {
                    parameterType = 11;
                }
	        	mMCDValue = new Value(parameterType);
	        }
	    }
	    // Tells subclasses whether the default was used.
	    return mHasDefault;
    }
    
    /**
     * simple and complex types have nested parameters.
     *
     * @return parameters of next level
     */
    protected abstract MCDNamedCollection getNextLevelParams();

	/**
	 * specific handling for MUX.
	 *
	 * @param pValue the value
	 * @throws MCDException the MCD exception
	 */
	public synchronized void setMuxIndex(int pValue) throws MCDException {
		// Always creates a fresh value, so any earlier value or default is replaced by the index.
		// It skips the writability and type checks of internalSetValue, and sets range info 1538
		// like a normal assignment.
		createValueIntern();
		mMCDValue.setUint32(pValue);
		mRangeInfo = 1538;
	}

    /**
     * check max and min and is value assignment allowed, e.g. not writable does not match request.
     *
     * @param pMCDValue the MCD value
     * @throws MCDException the MCD exception
     */
    public synchronized void setValue(MCDValue pMCDValue) throws MCDException {
        // The value is stored, and table structs are switched, before checkValue runs. A failing
        // check therefore leaves the new value in place.
        internalSetValue(pMCDValue);
        checkValue();
    }
    
    /**
     * Check value.
     * 
     * @throws MCDException
     *             the MCD exception
     */
    protected abstract void checkValue() throws MCDException;
    
    /**
     * simple assignment without range and type checking.
     *
     * @param pMCDValue the MCD value
     * @throws MCDException the MCD exception
     */
    public synchronized void setValueUnchecked(MCDValue pMCDValue) throws MCDException {
        internalSetValue(pMCDValue);
    }

    /**
     * Internal set value.
     * 
     * @param pMCDValue
     *            the MCD value
     * @throws MCDException
     *             the MCD exception
     */
    private void internalSetValue(MCDValue pMCDValue) throws MCDException {
        // Mutability is checked first, so an immutable parameter reports a wrong state even when
        // it is also read-only.
        checkMCDMutable();
        checkWritable();
        MCDPrecondition.notNull(pMCDValue);
        
        // The value type must equal the db parameter type. The only exceptions are value type 14
        // for db type 18, and value type 11 for db types 20 or 25.
        if ( (pMCDValue.getDataType() != mMCDDbParameter.getParameterType() ) 
        		&& !( pMCDValue.getDataType() == 14 && ( mMCDDbParameter.getParameterType() == 18))  
        		&& !( pMCDValue.getDataType() == 11 && ( mMCDDbParameter.getParameterType() == 20 )) 
        		&& !( pMCDValue.getDataType() == 11 && ( mMCDDbParameter.getParameterType() == 25 )) 
        	) {
            String errorText = "parameter data type " + pMCDValue.getDataType() 
                + " doesn't match value data type " + mMCDDbParameter.getParameterType();
            sLog.warn(errorText);
            throw new ProgramViolationException(Error.VALUE_TYPE_MISMATCH, errorText);
        }

        // Range info becomes 1538 even when the value is equal and nothing else changes.
        mRangeInfo = 1538;
        // An equal value is neither copied again nor does it re-evaluate table structs.
        if(null == mMCDValue || !mMCDValue.equals(pMCDValue))
        {
            mMCDValue = new Value(pMCDValue);

            // As a table key, each new value selects the row structure of every dependent struct.
            // A value matching no row throws PARAM_OUT_OF_RANGE after mMCDValue has already been
            // replaced, and after the structs before it have been switched.
            if(mTableStructs != null && !mTableStructs.isEmpty()) {
            	for (AbstractParameter tableStruct : mTableStructs) {
                    //check out of range at table switch
            		final MCDDbParameter dbParam = tableStruct.getDbObject();
                    AbstractDbParameter dbParameter = ((AbstractDbParameter)dbParam).getStructureForTableKey(mMCDValue);
                    if(dbParameter == null) {
                    	final String tableShortName = getDbObject().getDbTable().getShortName();
                    	throw new ParameterizationException(
							Error.PARAM_OUT_OF_RANGE
							, "value for table row did not match any row, value was:' " 
							      + mMCDValue + "', table short name:'" + tableShortName + "'");
                    }
                    tableStruct.resetDbParameter(mMCDValue, dbParameter);
            	}
            }
        }
    }

    /**
     * Gets the decimal places.
     * 
     * @return the decimal places
     * @throws MCDException
     *             the MCD exception
     */
    public int getDecimalPlaces() throws MCDException {
        return mMCDDbParameter.getDecimalPlaces();
    }

    /**
     * Gets the radix.
     * 
     * @return the radix
     * @throws MCDException
     *             the MCD exception
     */
    public int getRadix() throws MCDException {
        return mMCDDbParameter.getRadix();
    }

    /**
     * Gets the type.
     * 
     * @return the type
     * @throws MCDException
     *             the MCD exception
     */
    public int getType() throws MCDException {
        return mMCDDbParameter.getParameterType();
    }

    /**
     * Gets the unit.
     * 
     * @return the unit
     * @throws MCDException
     *             the MCD exception
     */
    public String getUnit() throws MCDException {
        return mMCDDbParameter.getUnit();
    }

    /**
     * Gets the value range info.
     * 
     * @return the value range info
     * @throws MCDException
     *             the MCD exception
     */
    public synchronized int getValueRangeInfo() throws MCDException {
        return mRangeInfo;
    }

    /* (non-Javadoc)
     * @see com.torvatec.prodias.util.Immutable#isImmutable()
     */
    @Override
    public boolean isImmutable() {
        return mImmutable.isImmutable();
    }
    
    /*
     * (non-Javadoc)
     * @see com.torvatec.prodias.util.Immutable#setImmutable(boolean)
     */
    @Override
    public synchronized void setImmutable(boolean pImmutable) {
        mImmutable.setImmutable(pImmutable);
        // The current value is locked or unlocked too, where it supports Immutable.
        if(mMCDValue instanceof Immutable) {
        	((Immutable)mMCDValue).setImmutable(pImmutable);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.torvatec.prodias.util.Immutable#checkMutable()
     */
    @Override
    public void checkMutable() {
        mImmutable.checkMutable();
    }
    
    /**
     * Check for auto wrapper. Called, if modify accessors are called.
     * 
     * @throws MCDException
     *             the MCD exception
     */
    protected void checkMCDMutable() throws MCDException {
        if (isImmutable()) {
            throw new ProgramViolationException(Error.PARAMETER_WRONG_STATE);
        }
    }
    
    /**
     * Checks if is writable.
     * 
     * @throws MCDException
     *             the MCD exception
     */
    protected void checkWritable() throws MCDException {
        if (!mIsWritable) {
            throw new ParameterizationException(Error.PARAMETER_CONSTANT
                ,"parameter " + getShortName() + " is not writable");
        }
    }
    
    /**
     * Checks if is writable.
     * 
     * @return true, if is writable
     */
    public boolean isWritable() {
    	return  mIsWritable;    		
    }

    /**
     * Checks for error.
     * 
     * @return true, if successful
     */
    public synchronized boolean hasError() {
        return Error.hasError(mMCDError);
    }

    /**
     * Gets the error.
     * 
     * @return the error
     */
    public synchronized MCDError getError() {
        return Error.getError(mMCDError);
    }
    
    /**
     * Sets the error.
     * 
     * @param pMCDError
     *            the new error
     * @throws MCDException
     *             the MCD exception
     */
    public synchronized void setError(MCDError pMCDError) throws MCDException {
        checkMCDMutable();
        MCDPrecondition.notNull(pMCDError);
        // Stores a copy with this parameter as its source, not the passed object. Range info
        // becomes 1541 only when the copy counts as an error. Clearing the error does not restore
        // the earlier range info.
        mMCDError = Error.createMCDError(pMCDError.getCode(), pMCDError.getCodeDescription(),
        	pMCDError.getVendorCode(), pMCDError.getVendorCodeDescription(), pMCDError.getSeverity(),
        	this);
        if (hasError()) {
        	final int rangeInfoCheckFailed = 1541;
			mRangeInfo = rangeInfoCheckFailed;
        }
    }

    /**
     * Sets the range info.
     * 
     * @param pRangeInfo
     *            the new range info
     */
    public synchronized void setRangeInfo(int pRangeInfo) {
        mRangeInfo = pRangeInfo;
    }

    /**
     * returns partner table key item.
     * 
     * @return partner table key item
     */
    public MCDParameter getTableKey() {
    	return mTableKey;
    }
    
    /**
     * set partner table key item.
     * 
     * @param pTableKey partner table key item
     * @throws MCDException the MCD exception
     */
    public synchronized void setTableKey(MCDParameter pTableKey) throws MCDException {
    	// The key is stored before any check. The argument must not be null. A constant key fixes
    	// the row structure at once from its default value. A default matching no row throws with
    	// the key already stored.
    	this.mTableKey = pTableKey;

    	MCDDbParameter dbObject = pTableKey.getDbObject();
        if(dbObject.isConstant()) {

        	MCDValue value = dbObject.getDefaultValue();

        	AbstractDbParameter paramDB = ((AbstractDbParameter)getDbObject()).getStructureForTableKey(value);
        	

            if(paramDB == null) {
                String msg = "value for table row did not match any row, value was:' "
                        + pTableKey + "', table short name:'" 
                        + getDbObject().getDbTable().getShortName() + "'";

                throw new ParameterizationException(Error.PARAM_OUT_OF_RANGE, msg);
            }

        	resetDbParameter(value, paramDB);
        }
    }
    
    /**
     * get table structures.
     *
     * @return the list of table structs
     */
    public List<AbstractParameter> getTableStructs() {
    	return mTableStructs;
    }
    
    /**
     * Adds the table struct.
     * 
     * @param pTableStruct the table struct
     */
    public synchronized void addTableStruct(AbstractParameter pTableStruct) {
    	// The list is created lazily, so getTableStructs returns null until the first struct is
    	// added. Duplicates are not filtered.
    	if(mTableStructs == null) {
    		mTableStructs = new ArrayList<AbstractParameter>();
    	}
    	mTableStructs.add(pTableStruct);
    }
    
    /**
     * reset the MCD DB parameter, required to evaluate table keys.
     *
     * @param pMCDValue the MCD value
     * @param pMCDDbParameter the MCD db parameter
     * @throws MCDException the MCD exception
     */
    protected abstract void resetDbParameter(MCDValue pMCDValue, AbstractDbParameter pMCDDbParameter) throws MCDException;
}
