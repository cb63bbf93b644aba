package com.torvatec.psdz.jobs;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDbProtocolParameterSet;
import asam.d.MCDDbRequestParameter;
import asam.d.MCDDbRequestParameters;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDJob;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDParameter;
import asam.d.MCDRequest;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.api.events.PSdZMCDDiagServiceEvent;

import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Base class for jobs. Subclasses supply the abstract hooks, and this class provides response
 * analysis, event firing, trace logging and ComParam lookup on mLogicalLink and mJobApi.
 */
public abstract class AbstractJob
{
    /**
     * The logging facility, configured in the static initializer.
     */
    protected Logger mLog = Logger.getLogger(getClass());

	/**
	 * Maximum number of bytes per request or response line added to log buffer (200 bytes are
	 * approximately 600 characters)
	 * 
	 */
	protected static final int mMaxNoOfBytesPerLine = 200;

	/**
	 * Shared by all job instances and reset when the class is initialized.
	 */
	protected static boolean isVersionLogged = false;

	/**
	 * Holds a response together with a positive flag. It reports positive only when both content
	 * and flag are set.
	 */
	protected class ResponseWrapper
	{
		private boolean mIsPositiveResponse = false;

		public MCDResponse content;

		public ResponseWrapper()
		{
			content = null;
		}

		public void setIsPositiveResponse(boolean pIsPositiveResponse)
		{
			mIsPositiveResponse = pIsPositiveResponse;
		}

		public boolean isPositiveResponse()
		{
			// A wrapper with no content never counts as positive, whatever the flag says.
			return (content != null) && mIsPositiveResponse;
		}
	}

	/**
	 * Container for a byte array, empty by default.
	 * 
	 */
	protected class ByteArrayWrapper
	{
		/**
		 * Starts as an empty array, so getData is non-null unless null is set explicitly.
		 */
		private byte[] mData = new byte[0];

		public ByteArrayWrapper()
		{
		}

		public ByteArrayWrapper(byte[] pData)
		{
			mData = pData;
		}

		public void setData(byte[] pData)
		{
			mData = pData;
		}

		public byte[] getData()
		{
			return mData;
		}
	}

	/**
	 * Name of job.
	 */
	protected String mJobName = "UnnamedJob";
	
	/**
         * Reference (proxy) to the current communication adapter.
         */
	protected MCDLogicalLink mLogicalLink;
	
	/**
         * Reference (proxy) to the current job execution API.
         */
	protected MCDJobApi mJobApi;

    /**
     * Reference (proxy) to the current job.
     */
	protected MCDJob mJob;

	/**
	 * Contains a meaningful error description, set in the catch-blocks.
	 * 
	 */
	protected String mErrorDescription = "no detailed description available";

	/**
	 * Contains an optional error severity, set in the catch-blocks.
	 * 
	 */
	protected String mErrorSeverity = "ERROR";

	/**
	 * Identifies the context in which the error occurred, to be set before communication with the
	 * ECU (request/response exchange).
	 * 
	 */
	protected String mContext = "unknown";

	/**
	 * This parameter is added to the response message. Its value is "job succeeded" by default.
	 */
	protected String mPosRespMessage = "job succeeded";

    static {
        // initialize basic logging configuration
        // and turn on log4j
        Properties props = new Properties();
        // The root logger at debug writes to console, rolling file and the custom memory appender
        // all at the same time.
        props.setProperty("log4j.rootLogger", "debug,STDOUT,FILE,MEMORY");

        // Set up the default console appender
        props.setProperty("log4j.appender.STDOUT",
                "org.apache.log4j.ConsoleAppender");

        // Configure root for file appending with default size and number of
        // backups
        props.setProperty("log4j.appender.FILE",
                "org.apache.log4j.RollingFileAppender");
        // The file is relative to the working directory. It rolls at 5000KB and keeps 10 backups,
        // so about 11 × 5000KB = 55000KB on disk at most.
        props.setProperty("log4j.appender.FILE.File", "psdz.log");
        props.setProperty("log4j.appender.FILE.MaxFileSize", "5000KB");
        props.setProperty("log4j.appender.FILE.MaxBackupIndex", "10");

        // User-Defined appender
        props.setProperty("log4j.appender.MEMORY",
                "com.torvatec.psdz.util.Appender");

        // Set up the console appender's output layout
        props.setProperty("log4j.appender.STDOUT.layout",
                "org.apache.log4j.PatternLayout");
        props.setProperty("log4j.appender.STDOUT.layout.ConversionPattern",
                // the number indicates the minimum number of characters
                // that are output
                "%-7d{yy-MM-dd HH:mm:ss,SSS} [%t] [%p] [%x] %c: %m%n");

        // Set up the file appender's output layout
        props.setProperty("log4j.appender.FILE.layout",
                "org.apache.log4j.PatternLayout");
        props.setProperty("log4j.appender.FILE.layout.ConversionPattern",
                "%d{yy-MM-dd HH:mm:ss,SSS} [%t] [%p] [%x] %c: %m%n");

        // Memory Appender
        props.setProperty("log4j.appender.MEMORY.layout",
                "com.torvatec.psdz.jobs.XMLLayout");

        // initialize facility with given properties
        PropertyConfigurator.configure(props);
        // Logging is configured once per class load, before any job instance exists.
        isVersionLogged = false;
    }

	public AbstractJob() {
        // abstract superclass of all jobs
        String className = this.getClass().getName();
        // The job name is the simple class name. For example, "a.b.FooJob" gives "FooJob", and a
        // name without a dot is kept whole because lastIndexOf returns -1.
        mJobName = className.substring(className.lastIndexOf('.') + 1);
        // The root level is copied once, at construction. Later changes to the root logger do not
        // reach this job's logger.
        mLog.setLevel(Logger.getRootLogger().getLevel());
    }

    /**
     * Read the job input parameters.
     * 
     * @param pInputParameters
     *            Name-Value-pairs in java.util.Map(String, MCDValue)
     */
    abstract protected void readInputParameters(Map pInputParameters);

    /**
     * Add the job output parameters.
     * 
     * @param pOutputParameters
     *            Name-Value-pairs in java.util.Map(String, MCDValue)
     */
    abstract protected void addOutputParameters(Map pOutputParameters);

    /**
     * Callback function for job execution. The actual job code should go into here...
     */
    abstract protected JobErrorCode executeLogic();

    /**
     * Reads the request parameters of the job.
     * 
     * @param pRequestParameters
     *            Request parameter list in RequestParameters interface of ASAM-MCD3.
     * @throws MCDException
     */
    abstract protected void readRequestParameters(
            MCDRequestParameters pRequestParameters) throws MCDException;

    /**
     * Adds optional response parameter to the job's result parameter list.
     * 
     * @param pResponse
     *            Response from ECU, in ResponseAccess interface of ASAM-MCD3.
     * @throws MCDException
     */
    abstract protected void addResponseParameters(MCDResponse pResponse)
            throws MCDException;

    /**
     * Checks whether the response state is the negative response state.
     * 
     * @param pResponse
     *            The response from ECU.
     * @return true if response is negative.
     * @throws MCDException
     */
    protected boolean isNegativeResponse(MCDResponse pResponse)
            throws MCDException {
        return (pResponse.getState() == 26626);
    }

    /**
     * Checks if the result has the timeout error code.
     * 
     * @param pResult
     *            The result from the communication adapter.
     * @return True if result -> has error -> has MCDError -> error code is
     *         the timeout error code.
     * @throws MCDException
     */
    protected boolean hasTimeout(MCDResult pResult) throws MCDException {
        return (pResult.hasError()
                && (pResult.getError().getCode() == 58644));
    }

    /**
     * Builds the error descripion and severity in case of a MCDException.
     * 
     * If no MCDError is available (i.e. MCDError reference is null), the error description and
     * severity are not changed.
     * 
     * @param pMCDException
     *            The catched exception containing the MCDError.
     */
    protected void setErrorDescriptionAndSeverity(
            MCDException pMCDException) {
        MCDError mcdError = pMCDException.getError();
        // If there is no MCDError, the previous description and severity are left unchanged.
        if (mcdError != null) {
            // set error description
            mErrorDescription = new StringBuffer().append(
                    "MCDException in Job ").append(mJobName).append(
                    ", Context: ").append(mContext).append(", Type: ").append(
                    pMCDException.getClass().getName()).append(", Message: ")
                    .append(pMCDException.getMessage()).append(", ").append(
                            buildErrorMessage(mcdError)).toString();
            // set error severity
            switch (mcdError.getSeverity()) {
            // Known severity codes map to fixed labels. Any other value falls back to "ERROR".
            case 2049:
                mErrorSeverity = "MESSAGE";
                break;
            case 2050:
                mErrorSeverity = "WARNING";
                break;
            case 2051:
                mErrorSeverity = "ERROR";
                break;
            case 2052:
                mErrorSeverity = "FATAL ERROR";
                break;
            case 2053:
                mErrorSeverity = "TERMINATE";
                break;
            default:
                mErrorSeverity = "ERROR";
            }
        }
    }

    /**
     * Builds an error message from available error information.
     * 
     * @param pMCDError
     *            The error interface from MCDException.getMCDError();
     * 
     * @return An error message.
     */
    protected String buildErrorMessage(MCDError pMCDError) {
        String errorMessage = new StringBuffer().append(
                "MCDError Severity: ").append(pMCDError.getSeverity()).append(
                ", Error Code: ").append(pMCDError.getCode()).append(
                ", Description: ").append(pMCDError.getCodeDescription())
                .append(", Vendor Code: ").append(pMCDError.getVendorCode())
                .append(", Vendor Description: ").append(
                        pMCDError.getVendorCodeDescription()).toString();

        return errorMessage;
    }
    
    /**
     * Extract the positive response from the result of an executed request.
     * <p>
     * Only the first response of the result is taken; it is checked whether
     * the result has an error and whether this response is negative.
     * 
     * @param pResult
     *            The result containing the relevant response.
     * @param pResponse
     *            Container for the response object. Its content and positive flag are set
     *            in this function.
     * @param pErrorCode
     *            The JobErrorCode to be returned by the calling job. Used to keep the previous value if
     *            analysis succeeds.
     * @return New JobErrorCode. Returns corresponding error JobErrorCode in case of MCDError contained in
     *         result (e.g. timeout) or negative response. Returns unchanged pErrorCode if result has no
     *         error and response is positive.
     * @throws MCDException
     */
    protected JobErrorCode extractPositiveResponse(MCDResult pResult,
            ResponseWrapper pResponse, JobErrorCode pErrorCode)
            throws MCDException {

        // Reset the wrapper before any analysis, so a response from an earlier call never survives
        // a failed or negative one.
        pResponse.content = null;
        pResponse.setIsPositiveResponse(false);

        // evaluate basic result properties:
        // look for bus errors, timeouts and negative responses
        // and create the appropriate events
        analyseResult(pResult, mLogicalLink);

        // When the result has an error, the error code always becomes RESULT_HAS_ERROR. A first
        // response that is present and not negative is still handed back as positive, so callers
        // must check both the code and the wrapper.
        if (pResult.hasError())
        {
            pErrorCode = JobErrorCode.RESULT_HAS_ERROR;
            mErrorDescription = new StringBuffer().append("Service ").append(
                    pResult.getServiceShortName()).append(
                    " has error in result: ").append(
                    buildErrorMessage(pResult.getError())).toString();
            mErrorSeverity = "ERROR";
            if (pResult.getResponses().getCount() > 0L
                    && !isNegativeResponse(pResult.getResponses()
                            .getItemByIndex(0L)))
            {
                pResponse.content = pResult.getResponses().getItemByIndex(0L);
                pResponse.setIsPositiveResponse(true);
            }
        }
        else {
            pResponse.content = pResult.getResponses().getItemByIndex(0L);
             
            if (isNegativeResponse(pResponse.content))
            {
                pErrorCode = JobErrorCode.GLOBAL_NEGRESP;
                mErrorDescription = new StringBuffer().append("Service ").append(
                        pResult.getServiceShortName()).append(
                        " returned a negative response").toString();
                mErrorSeverity = "ERROR";
            }
            else
            {
                pResponse.setIsPositiveResponse(true);
            }
        }
        
        // The code comes back unchanged only when the result has no error and the first response
        // is not negative.
        return pErrorCode;
    }
	
	/**
	 * Sets the PosRespMessage parameter of the response to the value of mPosRespMessage.
	 * 
	 * @param pResponse
	 *            Contains response message with addressing bytes from ECU.
	 * 
	 * @throws MCDException
	 */
    protected void addPosResponseMessageParameter(MCDResponse pResponse)
            throws MCDException {

        // The response must define a parameter named "PosRespMessage". Its value object is
        // overwritten in place with mPosRespMessage.
        MCDResponseParameter respParam = pResponse.getResponseParameters()
                .getItemByName("PosRespMessage");
        MCDValue value = (MCDValue) respParam.getValue();
        value.setUnicode2string(mPosRespMessage);
    }

    private int computeErrorId(String pServiceShortName,
            MCDResponse pResponse, int pErrorKindId) throws MCDException {
        byte[] pduBytes = pResponse.getResponseMessage().getBytefield();
        // The last byte of the response PDU becomes the low part of the error id. Java bytes are
        // signed, so 0x31 adds 49 but 0xF0 adds -16. The PDU must not be empty, because an empty
        // one gives index -1 and throws ArrayIndexOutOfBoundsException.
        int errorId = pduBytes[pduBytes.length - 1];
        return computeErrorId(pServiceShortName, pErrorKindId) + errorId;
    }

    private int computeErrorId(String pServiceShortName, int pErrorKindId) {
        // Each error kind moves the id in steps of 300 inside the service's block. For example,
        // service id 5 with kind id 2 gives 5000 + 600 = 5600.
        return computeErrorId(pServiceShortName) + (pErrorKindId * 300);
    }

    private int computeErrorId(String pServiceShortName) {
        int diagServiceId = ServiceNames.getId(pServiceShortName);
        // Each service gets its own block of 1000 ids. For example, service id 7 yields 7000, and
        // kind and response offsets are added on top.
        return diagServiceId * 1000;
    }

    // --------------------------------------------------------------------
    // evaluate basic result properties: look for bus errors, timeouts and
    // negative responses (special case: multi-responses for physical services.
    // create the appropriate events for this svc
    // --------------------------------------------------------------------
    protected void analyseResult(MCDResult pResult, MCDLogicalLink pLogicalLink)
            throws MCDException {

        String serviceName = pResult.getServiceShortName();
        // no result analysis for TD service
        if (serviceName.equals("TD"))
            return;

        String jobName = this.getClass().getName();
        // Here the link is named by its short name. The other fire methods use the long name or a
        // built string, so the same link can appear under different names in events.
        String linkName = pLogicalLink.getDbObject().getShortName();
        String baseVariantName = pLogicalLink.getDbObject().getDbLocation()
                .getAccessKey().getEcuBaseVariant();

        // first case: result has error
        if (pResult.hasError()) {
            // if it's a timeout, this is recognized here!
            if (hasTimeout(pResult)) {
                String errorName = PSdZMCDDiagServiceEvent.ResponseType.TIMEOUT.getName();
                int errorKindId = PSdZMCDDiagServiceEvent.ResponseType.TIMEOUT.getId();
                int id = computeErrorId(serviceName, errorKindId);
                fireEvent(id, jobName, serviceName, errorName, linkName,
                        baseVariantName);
            }
            else {
                // A non-timeout result error uses the bare service id, with no error-kind offset.
                int id = computeErrorId(serviceName);
                fireEvent(id, jobName, serviceName, "result has error",
                        linkName, baseVariantName);
            }
        }
        // second case: no error in result, responses may still be negative
        else {
            int numberOfNegativeResponses = 0; // nothing found yet
            MCDResponses responses = pResult.getResponses();
            // loop over all responses
            for (long i = 0; i < responses.getCount(); i++) {
                MCDResponse response = responses.getItemByIndex(i);
                // does this response have negative content?
                if (isNegativeResponse(response)) {
                    // yes, fire corresponding event
                    String errorName = PSdZMCDDiagServiceEvent.ResponseType.NEGATIVE.getName();
                    int errorKindId = PSdZMCDDiagServiceEvent.ResponseType.NEGATIVE.getId();
                    int id = computeErrorId(serviceName, response, errorKindId);
                    fireEvent(id, jobName, serviceName, errorName, linkName,
                            baseVariantName);
                    numberOfNegativeResponses++;
                }
            }

            // in case no negative responses were found, fire positive event
            if (numberOfNegativeResponses == 0) {
                String errorName = PSdZMCDDiagServiceEvent.ResponseType.POSITIVE.getName();
                int errorKindId = PSdZMCDDiagServiceEvent.ResponseType.POSITIVE.getId();
                int id = computeErrorId(serviceName, errorKindId);
                fireEvent(id, jobName, serviceName, errorName, linkName,
                        baseVariantName);
            }
        }
    }

    protected void fireEvent(int pErrorId, String pJobName,
            String pServiceName, String pErrorName, String pLinkName,
            String pBaseVariantName) {
        try {
            String event = PSdZMCDDiagServiceEvent.serialize(pErrorId,
                    pJobName, pServiceName, pErrorName, pLinkName,
                    pBaseVariantName);
            // Event delivery is best effort. MCDException is swallowed so that a failed
            // notification never aborts the job.
            mJobApi.setJobInfo(mLogicalLink, null, event);
        }
        catch (MCDException e) {
            // just ignore it
        }
    }

    protected void firePosResponseWithNegativeContentEvent(MCDResult pResult)
            throws MCDException {
        // Uses the link's long name, unlike analyseResult, which uses the short name.
        String linkName = mLogicalLink.getDbObject().getLongName();
        String serviceName = pResult.getServiceShortName();
        String jobName = this.getClass().getName();
        String errorName = PSdZMCDDiagServiceEvent.ResponseType.POS_RESPONSE_WITH_NEG_CONTENT
                .getName();
        int errorKindId = PSdZMCDDiagServiceEvent.ResponseType.POS_RESPONSE_WITH_NEG_CONTENT.getId();
        int id = computeErrorId(serviceName, errorKindId);
        String baseVariantName = mLogicalLink.getDbObject().getDbLocation()
                .getAccessKey().getEcuBaseVariant();
        fireEvent(id, jobName, serviceName, errorName, linkName,
                baseVariantName);
    }

    protected void fireNegativeResponseOnFunctionalServiceEvent(
            MCDResult pResult, long pDiagAddress) throws MCDException {
        // include diagnostic address into DF service link name
        StringBuffer physAddrString = new StringBuffer();
        // The diagnostic address is written in decimal. For example, address 18 gives "PROG_UDS_DF
        // to ECU 18".
        physAddrString.append("PROG_UDS_DF to ECU ").append(
                String.valueOf(pDiagAddress));
        String linkName = physAddrString.toString();
        String serviceName = pResult.getServiceShortName();

        String jobName = this.getClass().getName();
        String errorName = PSdZMCDDiagServiceEvent.ResponseType.NEGATIVE.getName();
        int errorKindId = PSdZMCDDiagServiceEvent.ResponseType.NEGATIVE.getId();
        int id = computeErrorId(serviceName, errorKindId);
        // fixed value, the base variant is not available here
        String baseVariantName = "blub";
        fireEvent(id, jobName, serviceName, errorName, linkName,
                baseVariantName);
    }

    protected void fireInvalidResponseOnFunctionalServiceEvent(MCDResult pResult)
            throws MCDException {
        String linkName = mLogicalLink.getDbObject().getLongName();
        String serviceName = pResult.getServiceShortName();
        String jobName = this.getClass().getName();
        String errorName = PSdZMCDDiagServiceEvent.ResponseType.NEGATIVE.getName();
        int errorKindId = PSdZMCDDiagServiceEvent.ResponseType.NEGATIVE.getId();
        int id = computeErrorId(serviceName, errorKindId);
        // This event carries a fixed base variant name, because none is read from the link here.
        String baseVariantName = "UNKNOWN";
        fireEvent(id, jobName, serviceName, errorName, linkName,
                baseVariantName);
    }

    /**
     *
     * <b>for internal debugging use</b><br>
     * offers the possibility to log information about ignored error responses </br> 
     * to the trace buffer </br>
     * 
     */
    public void logIgnoredErrorResponse(MCDResponse pResponse) {

        // Build the trace text only when the effective level is at or below DEEP_TRACE, by log4j's
        // isGreaterOrEqual. This avoids walking responses when nothing would be logged.
        if (Appender.DEEP_TRACE.isGreaterOrEqual(this.mLog.getEffectiveLevel())) {
            try {
                StringBuffer logBuffer = new StringBuffer();
                logBuffer.append("Ignored response:\n");
                logResponse(pResponse, logBuffer, new StringBuffer());
                mLog.log(Appender.WARN, logBuffer);
            }
            catch (MCDException e) {
                mLog.log(Appender.WARN, "logService failed: "
                        + (e.getError() != null ? buildErrorMessage(e.getError())
                                : e.getMessage()));
            }
        }
    }

    /**
     * <b>for internal debugging use</b><br>
     * logs the request and result of the given service
     * </br> to the <b>trace buffer</b>
     *
     */
    public void logService(MCDResult pResult, MCDDiagComPrimitive pService) {

        // Logging only if logging level is set to "DeepTrace" or higher.
        if (Appender.DEEP_TRACE.isGreaterOrEqual(this.mLog.getEffectiveLevel())) {
            try {
                StringBuffer logBuffer = new StringBuffer();
                // The service's parent is cast to the logical link, so the service must come from
                // a link.
                MCDLogicalLink logicalLink = (MCDLogicalLink) pService
                        .getParent();
                String linkName = logicalLink.getDbObject().getShortName();
                MCDDbDiagComPrimitive dbService = (MCDDbDiagComPrimitive) pService
                        .getDbObject();

                logBuffer.append("\n***** Link: ");
                logBuffer.append(linkName);
                logBuffer.append(", Service: ");
                logBuffer.append(dbService.getShortName());
                logBuffer.append(" - ");
                logBuffer.append(dbService.getLongName());

                logRequestParameters(pService, logBuffer);
                logResult(pResult, logBuffer);

                mLog.log(Appender.DEEP_TRACE, logBuffer);
            }
            catch (MCDException e) {
                mLog.log(Appender.WARN, "logService failed: "
                        + (e.getError() != null ? buildErrorMessage(e.getError())
                                : e.getMessage()));
            }
        }
    }

    private void logRequestParameters(
            MCDRequestParameters pRequestParameters,
            StringBuffer pLogBuffer) throws MCDException {
        long reqParamsCount = pRequestParameters.getCount();
        // Writes the count line first, then one line per parameter in index order.
        pLogBuffer.append("\nRequest Parameter count: ");
        pLogBuffer.append(reqParamsCount);
        pLogBuffer.append("\n");

        for (long i = 0; i < reqParamsCount; i++) {
            MCDRequestParameter param = pRequestParameters.getItemByIndex(i);
            pLogBuffer.append(" - ");
            pLogBuffer.append(param.getShortName());
            pLogBuffer.append(": ");
            logParameter(param, null, pLogBuffer);
        }
    }

    private void logRequestParameters(MCDDiagComPrimitive pService,
            StringBuffer pLogBuffer) throws MCDException {

        MCDRequest request = pService.getRequest();
        MCDRequestParameters reqParams = request.getRequestParameters();
        long reqParamsCount = reqParams.getCount();
        pLogBuffer.append("\nRequest Parameter count: " + reqParamsCount + "\n");

        // The count is read again below. For every parameter, its short name is followed by its
        // value as formatted by logParameter.
        if (reqParamsCount > 0) {
            long count = reqParams.getCount();
            for (long i = 0; i < count; i++) {
                MCDRequestParameter param = reqParams.getItemByIndex(i);
                pLogBuffer.append(" - " + param.getShortName() + ": ");
                logParameter(param, null, pLogBuffer);
            }
        }

        pLogBuffer.append("Request PDU: ");
        try {
            MCDValue value_pdu = request.getPDU();
            byte[] bytePDU = value_pdu.getBytefield();
            int length = bytePDU.length;
            pLogBuffer.append("(" + length + ") ");
            // At most mMaxNoOfBytesPerLine bytes are dumped. Longer PDUs are cut and end with
            // "...".
            for (int i = 0; i < length && i < mMaxNoOfBytesPerLine; i++) {
                // Bytes 0 to 15 get a leading zero, and masking with 0xff turns negative bytes
                // into their unsigned hex. So 10 prints "0a" and -1 prints "ff", and every byte
                // takes two hex digits.
                if ((0 <= bytePDU[i]) && (bytePDU[i] <= 0xf)) {
                    pLogBuffer.append("0");
                }
                pLogBuffer.append(Integer.toHexString(bytePDU[i] & 0xff) + " ");
            }
            if (length > mMaxNoOfBytesPerLine) {
                pLogBuffer.append("...");
            }
        }
        catch (MCDException e) {
            pLogBuffer.append("(empty)");
        }
    }

    private static void logParameter(MCDRequestParameter pReqParam,
            MCDResponseParameter pRespParam, StringBuffer pLogBuffer)
            throws MCDException {
        Object parameter = null;
        // Exactly one of the two parameters is expected to be non-null. The chosen one is then
        // read through the common MCDParameter interface.
        if ((pReqParam != null) && (pRespParam == null)) {
            parameter = pReqParam;
        }
        if ((pReqParam == null) && (pRespParam != null)) {
            parameter = pRespParam;
        }
        // data type 3: bytefield
        if (((MCDParameter) parameter).getValue().getDataType() == 3) {
            byte[] data = ((MCDParameter) parameter).getValue().getBytefield();
            int length = data.length;
            pLogBuffer.append("(" + length + ") ");
            if (length > 0) {
                for (int j = 0; j < length && j < mMaxNoOfBytesPerLine; j++) {
                    if ((0 <= data[j]) && (data[j] <= 0xf)) {
                        pLogBuffer.append("0");
                    }
                    pLogBuffer
                            .append(Integer.toHexString(data[j] & 0xff) + " ");
                }
                if (length > mMaxNoOfBytesPerLine) {
                    pLogBuffer.append("...");
                }
            }
            else {
                pLogBuffer.append("empty bytefield");
            }
            pLogBuffer.append('\n');
        }
        // data type 11: uint32
        else if (((MCDParameter) parameter).getValue().getDataType() == 11) {
            long value = ((MCDParameter) parameter).getValue().getUint32();
            pLogBuffer.append("0x");
            // Values 0 to 15 get a leading zero, so 10 prints "0x0a".
            if ((0L <= value) && (value <= 0xf)) {
                pLogBuffer.append("0");
            }
            if (((MCDParameter) parameter).getValue().getUint32() < 0) {
                pLogBuffer.append(Long.toHexString(value & 0xffL) + '\n');
            }
            else {
                pLogBuffer.append(Long.toHexString(value) + '\n');
            }
        }
        else {
            // Other data types fall back to the value's string form.
            pLogBuffer.append(((MCDParameter) parameter).getValue()
                    .getValueAsString()
                    + '\n');
        }
    }

    private void logResult(MCDResult pResult,
            StringBuffer pLogBuffer) throws MCDException {
        if (pResult.hasError()) {
            pLogBuffer.append("\nResult error: "
                    + buildErrorMessage(pResult.getError()) + "\n");
        }

        // Response(s):
        MCDResponses responses = pResult.getResponses();
        // The response count is narrowed to int for the loop and the header line.
        int end = (int) responses.getCount();
        pLogBuffer.append("\nResponse count: " + Integer.toString(end) + '\n');

        // local variable for offset, to shift output for parameters of
        // parameters (Struct)
        StringBuffer offset = new StringBuffer("");
        for (int i = 0; i < end; i++) {
            pLogBuffer.append("Response " + i + ":\n");
            logResponse(responses.getItemByIndex(i), pLogBuffer, offset);
            pLogBuffer.append("\n");
        }
    }

    private void logResponse(MCDResponse response, StringBuffer pLogBuffer,
            StringBuffer pOffset) throws MCDException {
        // A response error is logged, but its parameters and PDU are still dumped after it.
        if (response.hasError()) {
            pLogBuffer.append("\nResponse error: "
                    + buildErrorMessage(response.getError()) + "\n");
        }

        logResponseParameters(response.getResponseParameters(), pLogBuffer,
                pOffset);

        // PDU dump (responses):
        pLogBuffer.append("Response PDU: ");
        try {
            MCDValue value_pdu = response.getResponseMessage();
            byte[] bytePDU = value_pdu.getBytefield();
            int length = bytePDU.length;
            pLogBuffer.append("(" + length + ") ");
            for (int j = 0; j < length && j < mMaxNoOfBytesPerLine; j++) {
                if ((0 <= bytePDU[j]) && (bytePDU[j] <= 0xf)) {
                    pLogBuffer.append("0");
                }
                pLogBuffer.append(Integer.toHexString(bytePDU[j] & 0xff) + " ");
            }
            if (length > mMaxNoOfBytesPerLine) {
                pLogBuffer.append("...");
            }
        }
        catch (MCDException e) {
            pLogBuffer.append("(empty)");
        }
    }

    private static void logResponseParameters(
            MCDResponseParameters pResponseParameters,
            StringBuffer pLogBuffer, StringBuffer pOffset)
            throws MCDException {
        pLogBuffer.append(pOffset + "Response Parameter count: "
                + Integer.toString((int) pResponseParameters.getCount())
                + '\n');
        // The count is read on every iteration, and nested parameters are logged right after their
        // parent.
        for (int j = 0; j < pResponseParameters.getCount(); j++) {
            MCDResponseParameter param;
            param = pResponseParameters.getItemByIndex(j);
            pLogBuffer.append(pOffset + " - " + param.getShortName() + ": ");
            logParameter(null, param, pLogBuffer);

            MCDResponseParameters parameters = param.getParameters();
            // in case of nested parameters
            if (parameters.getCount() > 0) {
                // The offset buffer is shared across recursion levels. Each nesting level adds
                // three spaces, and after the nested call exactly three are removed again, so
                // siblings keep their own indentation.
                pOffset.append("   ");
                logResponseParameters(parameters, pLogBuffer, pOffset);
                pOffset.delete(0, 3);
            }
        }
    }

    /**
     * Log the version-information as INFO. Is done only once.
     * 
     */
    protected void logVersionInfo() {
        // The flag is static, so the version line is written once for all jobs in the class
        // loader, not once per job.
        if (!isVersionLogged) {
            mLog.log(Appender.INFO,
                 "PSdZ job library version: 001.000.003 date: 2007-02-14 15:57:58");
            isVersionLogged = true;
        }
    }

    /**
     * <b>[internal function]</b><br>
     * (<b>D</b>iagnostic layer) returns the default value a ComParam w/type Long.
     * 
     * @param pLogicalLink
     * @param pComParamName
     *            The short name of the ComParam.
     * @return The Long value of the ComParam, or -1 if there is no such ComParam or its type is
     *         not an unsigned integer type.
     * 
     * @throws MCDException
     */
    protected long getDbComParamLongValue(MCDLogicalLink pLogicalLink,
            String pComParamName) throws MCDException {

        // -1 is returned when no ComParam has this name, or when its default value is not one of
        // the three unsigned types handled below.
        long result = -1L;

        // returns reference to the ProtocolParameterSet of the logical link's
        // current protocol (control primitive type 1171)
        MCDDbProtocolParameterSet dbProtocolParameterSet = (MCDDbProtocolParameterSet) pLogicalLink
                .getDbObject().getDbLocation().getDbControlPrimitives()
                .getItemByType(1171);

        // returns the configured ComParams as MCDDbRequestParameters
        MCDDbRequestParameters dbComParams = dbProtocolParameterSet
                .getDbRequest().getDbRequestParameters();

        // get the Value of the requested ComParam specified by param name
        MCDDbRequestParameter dbComParam = dbComParams
                .getItemByName(pComParamName);

        // is there a ComParam with this name in the service
        if (dbComParam != null) {
            MCDValue dbComParamValue = dbComParam.getDefaultValue();

            // the value could be of different type
            switch (dbComParamValue.getDataType()) {
            case 13:
                // 1 BYTE
                result = (long) dbComParamValue.getUint8();
                break;

            case 10:
                // 2 BYTE
                result = (long) dbComParamValue.getUint16();
                break;

            case 11:
                // 4 BYTE
                result = dbComParamValue.getUint32();
                break;

            default:
                // nothing
                break;
            }
        }

        return result;
    }

    /**
     * <b>[internal function]</b><br>
     * returns the default value of a ComParam of type String.
     * 
     * @param pLogicalLink
     * @param pComParamName
     *            The short name of the ComParam.
     * @return The string value or an empty string if there is no such ComParam or if its type is
     *         neither AsciiString nor Unicode2String.
     * 
     * @throws MCDException
     */
    protected String getDbComParamStringValue(MCDLogicalLink pLogicalLink,
            String pComParamName) throws MCDException {
        // An empty string is returned both for a missing ComParam and for one of another type.
        // Callers cannot tell these apart from an empty default value.
        String result = "";

        // returns reference to the ProtocolParameterSet of the logical link's
        // current protocol (control primitive type 1171)
        MCDDbProtocolParameterSet dbProtocolParameterSet = (MCDDbProtocolParameterSet) pLogicalLink
                .getDbObject().getDbLocation().getDbControlPrimitives()
                .getItemByType(1171);

        // returns the configured ComParams as MCDDbRequestParameters
        MCDDbRequestParameters dbComParams = dbProtocolParameterSet
                .getDbRequest().getDbRequestParameters();

        // get the Value of the requested ComParam specified by param name
        MCDDbRequestParameter dbComParam = dbComParams
                .getItemByName(pComParamName);

        // is there a ComParam with this name in the service
        if (dbComParam != null) {
            MCDValue dbComParamValue = dbComParam.getDefaultValue();

            // the value could be of different type
            switch (dbComParamValue.getDataType()) {
            case 1:
                // AsciiString
                result = dbComParamValue.getAsciistring();
                break;

            case 14:
                // Unicode2String
                result = dbComParamValue.getUnicode2string();
                break;

            default:
                // nothing
                break;
            }
        }

        return result;
    }

    /**
     * <b>[internal function]</b><br>
     * Set the progress of the job.
     * 
     * @param pProgress The job progress as % value.
     */
    protected void setProgress(short pProgress) {
        // Progress reporting is best effort, and a failing adapter call does not stop the job.
        try {
            mJobApi.setProgress(mLogicalLink, mJob, pProgress);
        }
        catch (MCDException e) {
            // ignore
        }
    }
}
