package com.torvatec.prodias.data.mcd.util;

import asam.d.MCDDbParameter;
import asam.d.MCDDbParameters;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDException;
import asam.d.MCDSystemException;

import com.torvatec.prodias.collections.mcd.db.Parameters;
import com.torvatec.prodias.data.mcd.db.AbstractDbParameter;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;

/**
 * Derives the byte-length range a set of database parameters can cover. A maxLength of -1 means no
 * upper bound can be given.
 */
public class ParamUtil {
    
    /**
     * Wraps the single parameter in a one-element collection so the same rules apply as for a full
     * parameter list.
     */
    public static ParameterMinMaxLength getMinMaxLength(MCDDbParameter pMCDDbParameter) throws MCDException {
        Parameters dbParameters = new Parameters(1);
        dbParameters.addItem(pMCDDbParameter);
        return getMinMaxLength(dbParameters);
    }
    
    /**
     * minLength is the largest end position (bytePos + length) of any parameter. maxLength follows
     * the same rule but becomes -1 once any parameter has no fixed length. For example, parameters
     * at pos 0 with length 2 and at pos 2 with length 4 give min 6 and max 6. Parameter types not
     * listed in the switch throw.
     */
    public static ParameterMinMaxLength getMinMaxLength(MCDDbParameters pMCDDbParameters) throws MCDException {
        MCDPrecondition.notNull(pMCDDbParameters);

        long minLength = 0;
        long maxLength = 0;
        // With no parameters both values stay 0, and the check at the end turns this into (0, -1),
        // which matches any array.
        long n = pMCDDbParameters.getCount();
        for (long i = 0; i < n; i++) {
            MCDDbParameter parameter = pMCDDbParameters.getItemByIndex(i);
            int parameterType = parameter.getParameterType();
            
            // The listed types are measured from their own byte position and length.
            switch (parameterType) {
                case 3:
                case 4:
                case 5:
                case 7:
                case 10:
                case 11:
                case 14:
                case 18:
                case 20:
                case 25:
                    try {
                        long pos = parameter.getBytePos();
                        long paramMinLength = 0;
                        long paramMaxLength = 0;
                        try {
                        	// A negative length is treated as 0, so the check below treats it as
                        	// unset.
                        	paramMinLength = parameter.getByteLength();
                        	if(paramMinLength < 0) {
                        		paramMinLength = 0;
                        	}
                    		paramMaxLength = paramMinLength;
                        } catch (MCDException ignored) {
                        	// length will be determined indirectly to calculate the min /max value for the given parameter
                        	// -> but for this -> remember that we don't have the length of the current parameter until now
                        	paramMaxLength = -1;
                        }
                        
                        // check if parameter doesn't have a static lenght in words (DB_IB_BL) -> therefore length is 0 
                        boolean lengthNotSet = pos >= 0 && paramMinLength == 0;
                        // A length of 0 at a non-negative position is resolved first from the
                        // codec bit length, then from the declared min and max lengths.
                        if(lengthNotSet && parameter instanceof AbstractDbParameter) {
                        	AbstractDbParameter abstractParameter = (AbstractDbParameter)parameter;
                        	paramMinLength = abstractParameter.getByteLengthFromCodecBitLength();
                        	if(paramMinLength < 0) {
	                        	// (indirect) length of the parameter couldn't be determined, therefore use min and max length explicitly
	                        	try {
	                        		paramMinLength = parameter.getMinLength();
	                        		if(paramMinLength < 0) {
	                        			paramMinLength = 0;
	                        		}
	                        	} catch (MCDException ignored) {
	                        		paramMinLength = 0;
	                        	}
	                        	try {
	                        		paramMaxLength = parameter.getMaxLength();
	                        		if(paramMaxLength < 0) {
	                        			paramMaxLength = -1;
	                        		}
	                        	} catch (MCDException ignored) {
	                        		paramMaxLength = -1; // -1 -> no max value given
	                        	}
                        	} else {
                        		paramMaxLength = paramMinLength;
                        	}
                        } else if(lengthNotSet){
                        	// -> dynamic length
                        	maxLength = -1; // -1 -> no max value given
                        }
                        
                        // DB_IB_BL --> (negative bytePos): For length keys and for parameters used for Default Cases of Mux.
                        // These parameter types do not use BL.
                        if (pos >= 0) {
                            // Only non-negative positions count. A parameter with a negative
                            // position leaves both totals unchanged.
                            minLength = Math.max(pos + paramMinLength, minLength);
                            if(paramMaxLength == -1) {
                            	maxLength = -1; // -1 -> no max value given
                            } else if (maxLength != -1) {
                            	maxLength = Math.max(pos + paramMaxLength, maxLength); 
                            }
                        }
                        break;
                    } catch (MCDException ignored) {
                        // if we are unable to determine the length of a parameter, we cannot guess which parameter
                        // will equal the matching string in a later step. Therefore we return a range which will be
                        // matched by nothing;
                        maxLength = -1; // -1 -> no max value given
                    }
                    // Reached only after the catch ran, because the successful path already left
                    // the switch.
                    break;
                // This type always makes the maximum unbounded. The minimum is raised by the
                // parameter's own pos + length only when it has a "#RtGen_DetermineItems" child.
                case 15:
                	maxLength = -1; // -1 -> no max value given
                	 
                	if (parameter instanceof MCDDbResponseParameter) {
                		//get subparameters of the current combi-parameter
	                    MCDDbParameter dnoi = getDetermineNumberOfItems(parameter);
	                    // max length for the detect-items subparameter -> determineNumOfItems + pos(combi-param) + byte-length
	                    if (dnoi != null) {
	                    	long pos = parameter.getBytePos();
	                    	long length = parameter.getByteLength();
                            minLength = Math.max(pos + length, minLength);
	                        
	                    }
	                }
                    break;
                // For this type the minimum is the smallest case and the maximum is the largest,
                // both offset by the parameter's byte position. The scan stops at the child named
                // "#RtGen_DefaultCase". For example, cases of 2 and 5 bytes at position 3 give 5
                // and 8.
                case 16:
                    MCDDbParameters children = getChildren(parameter);
                    long muxMinLength = 0;
                    long muxMaxLength = 0;
                    long m = children.getCount() - 1;
                    for (long j = 0; j < m; j++) {
                        MCDDbParameter caseDbParam = null;
                        caseDbParam = children.getItemByIndex(j);
                        if ("#RtGen_DefaultCase".equals(caseDbParam.getShortName())) {
                            break;
                        }

                        // Each case is measured recursively from its own children.
                        ParameterMinMaxLength muxMinMaxLength = getMinMaxLength(getChildren(caseDbParam));
                        long tempMuxMinLength = muxMinMaxLength.getMinLength();
                        long tempMuxMaxLength = muxMinMaxLength.getMaxLength();
                        if (tempMuxMaxLength == -1){
                            muxMaxLength = -1;          // -1 -> no max value given
                            maxLength = -1;             /* This case handles the following scenario: A dynamic sized parameter
                                                           is contained at least once in a MUX or COMBI.
                                                        */
                        } else {
                            muxMaxLength = Math.max(tempMuxMaxLength, muxMaxLength);
                        }

                        // we need to take each mux case respectively into account -> jump to next case if a mux-case size is < the minimum known mux-size at this point for example
                        if (j == 0) {
                            // The first case seeds the minimum, so the initial value of 0 never
                            // wins the Math.min.
                            muxMinLength = tempMuxMinLength;
                        } else {
                        	// minimum of mux cases
                            muxMinLength = Math.min(tempMuxMinLength, muxMinLength);
                        }
                    }
                        
                    // The offset is added once after the loop, because case ranges are relative to
                    // the parameter.
                    muxMinLength += parameter.getBytePos();
                    muxMaxLength += parameter.getBytePos();
                    minLength = Math.max(muxMinLength, minLength);
                    // An unbounded result set by an earlier parameter or case is kept.
                    if (maxLength != -1){
                        maxLength = Math.max(muxMaxLength, maxLength); 
                    }
                    break;
                // For this type the children are measured recursively and shifted by the
                // parameter's byte position.
                case 17:
                    MCDDbParameters structChildren = getChildren(parameter);
                    // If the position cannot be read, the current minLength is used as the start
                    // and the result becomes unbounded.
                    long pos = minLength; 
                    try{
                        pos = parameter.getBytePos();
                    }
                    catch (MCDException ignored){
                        maxLength = -1;
                    }

                    ParameterMinMaxLength structMinMaxLength = getMinMaxLength(structChildren);
                    long structMinLength = pos + structMinMaxLength.getMinLength();
                    minLength = Math.max(structMinLength, minLength);
                    if (structMinMaxLength.getMaxLength() == -1){
                        maxLength = -1;         // -1 -> no max value given
                    }
                    else if (maxLength != -1){
                        long structMaxLength = pos + structMinMaxLength.getMaxLength();
                        maxLength = Math.max(structMaxLength , maxLength);
                    }
                    break;
                // This type adds no minimum and only makes the maximum unbounded.
                case 22:
                	maxLength = -1; // -1 -> no max value given
                    break;
                // Unlisted types throw instead of guessing a length.
                default:
                    // this does not mean, that the parameter conforms to th min max values constraints,
                    // so we just want to know about it
                	throw SystemException.createNotImplementedException("implement support for parameter type " + parameterType);
            }
        }

        // A maximum of 0 means nothing bounded was found. Turning it into -1 keeps the range from
        // rejecting every non-empty array.
        if (maxLength == 0){
            maxLength = -1;
        }

        return new ParameterMinMaxLength(minLength, maxLength);
    }
    
	/**
	 * Throws a cast exception for any parameter that is not a DopInformationProvider.
	 */
	public static MCDDbParameters getChildren(MCDDbParameter pDbParameter) throws MCDSystemException {
        MCDDbParameters children = null;
        if(pDbParameter instanceof DopInformationProvider) {
        	children = ((DopInformationProvider)pDbParameter).getChildren();
        } else {
            throw SystemException.createCastException("DopInformationProvider", pDbParameter);
        }
        return children;
    }
	
	/**
	 * Returns null when no child is named "#RtGen_DetermineItems".
	 */
	public static MCDDbParameter getDetermineNumberOfItems(MCDDbParameter pDbParameter) throws MCDException {
        MCDDbParameter determinNumberOfItems = null;
        MCDDbParameters children = getChildren(pDbParameter);
        String[] childNames = children.getNames();
        for(String childName : childNames) {
        	if("#RtGen_DetermineItems".equals(childName)) {
        		determinNumberOfItems = getChildren(pDbParameter).getItemByName("#RtGen_DetermineItems");
        	}
        }
        return determinNumberOfItems;
    }
}
