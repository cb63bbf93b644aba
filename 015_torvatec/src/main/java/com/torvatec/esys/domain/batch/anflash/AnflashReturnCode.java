package com.torvatec.esys.domain.batch.anflash;

import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

/**
 * Anflash Return Codes
 * Returcodes for all possible errors during the Anflash process
 * 
 *
 */
public enum AnflashReturnCode implements IBatchReturnCode {
    /**
     * Codes are digit strings 0..6 and are declared out of numeric order. The severity ranking
     * lives in getWorstReturnCode, not in this order.
     */
    RETURNCODE_ABORTED_BY_USER("6"), 
    RETURNCODE_NOT_PROCESSED("5"), 
    RETURNCODE_OK("0"), 
    RETURNCODE_EXCEPTION("1"), 
    RETURNCODE_ERROR("2"), 
    RETURNCODE_NO_CONNECTION_TO_SERVER("3"), 
    RETURNCODE_WARNING("4"); 
    // Do not forget to sort enum in declaration order during add a new enum

    private final String code;

    /**
     * Constructor for a new Anflash return code
     * 
     * @param returnCode
     *            unique return code - 0..6
     */
    private AnflashReturnCode(String returnCode)
    {
        this.code = returnCode;
    }

    /**
     * The worst return code will be choosen
     */
    @Override
    public IBatchReturnCode getWorstReturnCode(IBatchReturnCode codeToCompare)
    {
        // Ranks by the other code's runtime exit code, so any IBatchReturnCode with the same
        // number counts as the matching constant. The ranking is ABORTED_BY_USER, EXCEPTION,
        // ERROR, WARNING, NO_CONNECTION_TO_SERVER, OK, NOT_PROCESSED. For example, WARNING (4)
        // compared with exit code 2 gives ERROR.
        int compare = codeToCompare.getRuntimeExitCode();
        // Do not forget to sort enum in declaration order during add a new enum
        if((this == RETURNCODE_ABORTED_BY_USER) || (compare == RETURNCODE_ABORTED_BY_USER.getRuntimeExitCode()))
        {
            return RETURNCODE_ABORTED_BY_USER;
        }
        else
            if((this == RETURNCODE_EXCEPTION) || (compare == RETURNCODE_EXCEPTION.getRuntimeExitCode()))
            {
                return RETURNCODE_EXCEPTION;
            }
            else 
                if((this == RETURNCODE_ERROR) || (compare == RETURNCODE_ERROR.getRuntimeExitCode()))
                {
                    return RETURNCODE_ERROR;
                }
                else
                    if((this == RETURNCODE_WARNING) || (compare == RETURNCODE_WARNING.getRuntimeExitCode()))
                    {
                        return RETURNCODE_WARNING;
                    }
                    else 
                        if((this == RETURNCODE_NO_CONNECTION_TO_SERVER) || (compare == RETURNCODE_NO_CONNECTION_TO_SERVER.getRuntimeExitCode()))   
                        {
                            return RETURNCODE_NO_CONNECTION_TO_SERVER;
                        }
                        else 
                            if((this == RETURNCODE_OK) || (compare == RETURNCODE_OK.getRuntimeExitCode()))
                            {
                                return RETURNCODE_OK;
                            }
                            else 
                            {
                                // Reached only when this is NOT_PROCESSED and the other exit code
                                // is 5 or outside 0..6.
                                return RETURNCODE_NOT_PROCESSED;
                            }
    }
    
    /**
     * Returns null for a null value or one that matches no code.
     */
    public static AnflashReturnCode fromString(String value) 
    {
    	for (AnflashReturnCode returnCode : values()) 
    	{
		    if (returnCode.code.equalsIgnoreCase(value)) 
		    {
		        return returnCode;
		    }
		}
		return null;
    }
    
    @Override
    public int getRuntimeExitCode()
    {
        // Cannot fail, because every code is a digit string.
        return Integer.parseInt(this.code);
    }
    
    /**
     * Overridden <code>toString</code> method.
     * 
     * @return String representation of a <code>AnflashReturnCode</code> object
     */
    @Override
    public String toString() 
    {
        // For example "2 (RETURNCODE_ERROR)".
        return this.code + " (" + this.name() + ")";
    }
}
