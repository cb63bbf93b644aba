package com.torvatec.prodias.codec.mcd;

import asam.d.MCDDbRequest;
import asam.d.MCDDbRequestParameter;
import asam.d.MCDDbRequestParameters;
import asam.d.MCDException;
import asam.d.MCDRequest;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDValue;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.mcd.Value;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DefaultImmutable;
import com.torvatec.prodias.util.Immutable;
import com.torvatec.prodias.util.LoggerFactory;

import org.apache.commons.logging.Log;

/**
 * implements MCDRequest.
 * 
 */
public class Request implements MCDRequest, Immutable {
    /** The logger. */
    private static final Log sLog = LoggerFactory.create();
    
    /** The MCD db request. */
    private MCDDbRequest mMCDDbRequest;

    /** The MCD request parameters. */
    private RequestParameters mMCDRequestParameters;

    /** The codec processor. */
    private CodecProcessor mCodecProcessor;

    /** The raw request. */
    private byte[] mRawRequest;
    
    /** The immutable. */
    private Immutable mImmutable;

    /**
     * Instantiates a new request.
     * 
     * @param pMCDDbRequest the MCD db request
     * @param pCodecProcessor the codec processor
     * @throws MCDException the MCD exception
     */
    public Request(MCDDbRequest pMCDDbRequest, CodecProcessor pCodecProcessor) throws MCDException {
        
        MCDPrecondition.notNull(pMCDDbRequest);
        MCDPrecondition.notNull(pCodecProcessor);

        mMCDDbRequest = pMCDDbRequest;
        mMCDRequestParameters = new RequestParameters();
        mCodecProcessor = pCodecProcessor;
        mImmutable = new DefaultImmutable();

        // One RequestParameter is created per db request parameter, in db index order.
        MCDDbRequestParameters mcdDbRequestParameters = mMCDDbRequest.getDbRequestParameters();
        long count = mcdDbRequestParameters.getCount();
        for (long i = 0; i < count; i++) {
            MCDDbRequestParameter mcdDbRequestParameter = mcdDbRequestParameters.getItemByIndex(i);
            RequestParameter requestParameter = new RequestParameter(mcdDbRequestParameter);
            mMCDRequestParameters.addItem(requestParameter);
        }
    }

    /**
     * tells, if the request contains a parameter with given name.
     *
     * @param pName the name of a request parameter
     * @return true, if this request contains a parameter with given name
     */
    public boolean containsRequestParameter(String pName) throws MCDException {
    	// The lookup is by short name.
    	return mMCDRequestParameters.containsShortName(pName);
    }

    /**
     * Insert a request parameter to the request.
     * 
     * @param pMCDRequestParameter the request parameter
     * @throws MCDException
     *             the MCD exception if request has already a parameter with given name
     */
    public void addRequestParameter(RequestParameter pMCDRequestParameter) throws MCDException {
        checkMCDMutable();
        MCDPrecondition.notNull(pMCDRequestParameter);
        mMCDRequestParameters.addItem(pMCDRequestParameter);
    }

    /**
     * Put request parameters. Replace existing request parameter by new one.
     * 
     * @param pRequestParameters
     *            the new request parameters
     * @throws MCDException
     *             the MCD exception
     */
    public void putRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {
        checkMCDMutable();
        for (int i = 0; i < pRequestParameters.getCount(); i++) {
        	// Every item must be a RequestParameter, otherwise a ClassCastException is thrown.
        	// Same-named parameters are replaced and all others stay.
        	RequestParameter requestParameter = (RequestParameter) pRequestParameters.getItemByIndex(i);
            putRequestParameter(requestParameter);
        }
    }

    /**
     * Insert or update request parameter to the request. Other request parameter are not effected.
     *
     * @param pMCDRequestParameter the new request parameters
     * @throws MCDException the MCD exception
     */
    public void putRequestParameter(RequestParameter pMCDRequestParameter)
        throws MCDException {
        checkMCDMutable();
        String shortName = pMCDRequestParameter.getShortName();
        // Removal by short name keeps addItem from rejecting the duplicate name.
        if (containsRequestParameter(shortName)) {
            mMCDRequestParameters.removeItem(shortName);
        }
        addRequestParameter(pMCDRequestParameter);
    }

    /* (non-Javadoc)
     * @see asam.d.MCDRequest#getDbObject()
     */
    public MCDDbRequest getDbObject() throws MCDException {
        return mMCDDbRequest;
    }

    /* (non-Javadoc)
     * @see asam.d.MCDRequest#getRequestParameters()
     */
    @Override
    public MCDRequestParameters getRequestParameters() throws MCDException {
        return mMCDRequestParameters;
    }

    /**
     * Creates the value.
     *
     * @return the MCD value
     */
    public MCDValue createValue() throws MCDException {
        return getPDU();
    }

    /**
     * Gets the pdu.
     * 
     * @return the pdu
     * @throws MCDException
     *             the MCD exception
     */
    @Override
    public synchronized MCDValue getPDU() throws MCDException {
    	// While mutable, the PDU is recomputed from the current parameters on every call. Once
    	// immutable, the last computed or entered bytes are returned unchanged; these are still
    	// null if neither calculatePDU nor enterPDU ran before.
    	if(!isImmutable()) {
    		calculatePDU();
    	}
    	return new Value(mRawRequest, true);
    }
    
    /**
     * Calculate pdu.
     * 
     * @throws MCDException
     *             the MCD exception
     */
    private void calculatePDU() throws MCDException {
    	// A request whose db short name is "#RtGen_HEXSERVICE" is never encoded. Its bytes come
    	// only from enterPDU, and this return happens before the mutability check.
    	if(mMCDDbRequest.getShortName().equals("#RtGen_HEXSERVICE")) {
        	return;
        }
    	checkMCDMutable();
        mRawRequest = mCodecProcessor.calculatePDU(this);
    }

    /**
     * writes request parameter from PDU.
     *
     * @param pPDU the HEX raw code of the request
     * @throws MCDException the MCD exception
     */
    public synchronized void enterPDU(MCDValue pPDU) throws MCDException {
    	checkMCDMutable();
    	MCDPrecondition.notNull(pPDU);
    	byte[] pdu = pPDU.getBytefield();

    	MCDPrecondition.notNull(pdu);
    	
    	// Parameters are decoded from the bytes before the bytes are stored. If decoding throws,
    	// the previous raw request is kept.
    	mCodecProcessor.updateRequestParameters(this, pdu);
    	mRawRequest = pdu;
    }

    /* (non-Javadoc)
     * @see com.torvatec.prodias.mcd.MCDObject#getObjectType()
     */
    public int getObjectType() throws MCDException {
        return 3210;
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
        // Immutability also spreads to the parameter collection.
        mMCDRequestParameters.setImmutable(pImmutable);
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
            throw new ProgramViolationException(Error.REQUEST_WRONG_STATE);
        }
    }

	/* (non-Javadoc)
	 * @see asam.d.MCDRequest#getRequestParameterByShortName(java.lang.String)
	 */
	public MCDRequestParameter getRequestParameterByShortName(String pParamSN)
			throws MCDException {
		
		return mMCDRequestParameters.getItemByName(pParamSN);
	}

	/**
	 * used by mcd dummy codec only.
	 * 
	 * @param pRequestParameters the new request parameters
	 * @throws MCDException the MCD exception
	 */
	public void setRequestParameters(RequestParameters pRequestParameters) throws MCDException {
		checkMCDMutable();
		
        MCDPrecondition.notNull(pRequestParameters);
		// The whole collection is replaced. The new collection keeps its own immutability state
		// until setImmutable is called on this request.
		mMCDRequestParameters = pRequestParameters;
	}
}
