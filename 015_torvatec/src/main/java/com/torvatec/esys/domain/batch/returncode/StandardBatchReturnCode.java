package com.torvatec.esys.domain.batch.returncode;

/**
 * Return codes of the batch actions. The code is the process exit code.
 */
public enum StandardBatchReturnCode implements IBatchReturnCode
{
    RETURNCODE_OK("0"),
    RETURNCODE_EXCEPTION("1"),
    RETURNCODE_ERROR("2"),
    RETURNCODE_NO_CONNECTION_TO_SERVER("3"),
    RETURNCODE_WARNING("4");

    private final String code;

    private StandardBatchReturnCode(String returnCode)
    {
        this.code = returnCode;
    }

    /**
     * Severity order: exception, error, warning, no connection to server, ok.
     */
    @Override
    public IBatchReturnCode getWorstReturnCode(IBatchReturnCode codeToCompare)
    {
        int compare = codeToCompare.getRuntimeExitCode();
        for (StandardBatchReturnCode rc : new StandardBatchReturnCode[] {RETURNCODE_EXCEPTION, RETURNCODE_ERROR, RETURNCODE_WARNING,
                RETURNCODE_NO_CONNECTION_TO_SERVER})
        {
            if ((this == rc) || (compare == rc.getRuntimeExitCode()))
            {
                return rc;
            }
        }
        return RETURNCODE_OK;
    }

    /**
     * Returns null for a null value or one that matches no code.
     */
    public static StandardBatchReturnCode fromString(String value)
    {
        for (StandardBatchReturnCode returnCode : values())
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
        return Integer.parseInt(this.code);
    }

    @Override
    public String toString()
    {
        return this.code + " (" + this.name() + ")";
    }
}
