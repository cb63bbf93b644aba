package com.torvatec.psdz.jobs;

import asam.d.MCDAccessKey;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDMultipleEcuJob;
import asam.d.MCDProject;
import asam.d.MCDProtocolParameterSet;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDValue;
import asam.job.MultipleEcuJobTemplate;

import com.torvatec.psdz.jobs.kwp2000.KWP2000Services;
import com.torvatec.psdz.jobs.uds.UDSServices;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Base for jobs that talk to several ECUs. execute serves the MCD job API and startJob serves
 * plain Java maps. Both run executeLogic and turn any Throwable into JobErrorCode.EXCEPTION with
 * severity "FATAL ERROR". A failure is reported through the ErrorCode, ErrorDescription and
 * ErrorSeverity outputs.
 */
public abstract class AbstractMultipleECUJob extends AbstractJob implements MultipleEcuJobTemplate
{
	/**
	 * Both service helpers are created together with the job and keep a reference to it.
	 */
	protected UDSServices mUDSServices = new UDSServices(this);
	protected KWP2000Services mKWP2000Services = new KWP2000Services(this);
	
	/**
	  * The project used for connecting logical links.
	  */
	protected MCDProject mProject;
	
	/**
	  * The segment variant name of bus on which the communication is performed.
	  */
	protected String mBusName;
	
	/**
	  * The parameters from the communication parameter set that shall be used to establish the connection to the
	  * ECU.
	  */
	private HashMap mComParams;

	/**
	  * Executes the multiple ECU job within the MCDJobApi.  <br>
	  * 
	  * @param pRequestParameters the MCD request parameters
	  * @param pJobHandler the API job object to execute the MCD logic
	  * @param pLogicalLink the logical link to the ECU
	  * @param pApiJobObject the job to be executed
	  * @param pProject the project service to use for connecting logical links
	  */
	 public void execute(MCDRequestParameters pRequestParameters, MCDJobApi pJobHandler, MCDLogicalLink pLogicalLink, MCDMultipleEcuJob pApiJobObject, MCDProject pProject) throws MCDException
	{
		mJobApi = pJobHandler;
		mJob = pApiJobObject;
		mLogicalLink = pLogicalLink;
		mProject = pProject;
	
		JobErrorCode errCode = JobErrorCode.NO_ERROR;
		MCDResult result = null;
		// This runs outside the try below, so an MCDException from reading parameters leaves
		// execute without sending any result.
		readRequestParameters(pRequestParameters);
		mLog.log(Appender.DEBUG, (new StringBuffer()).append(getClass().toString()).append(" started").toString());
		try
		{
			// No Throwable escapes executeLogic. Errors are recorded as "<job name> threw
			// <throwable>".
			errCode = executeLogic();
		}
		catch(Throwable t)
		{
			errCode = JobErrorCode.EXCEPTION;
			mErrorDescription = (new StringBuffer()).append(mJobName).append(" threw ").append(t).toString();
			mErrorSeverity = "FATAL ERROR";
		}
		if(errCode == JobErrorCode.NO_ERROR)
		{
			try
			{
				result = pApiJobObject.createResult(1794, 0, "", 0, "", 2049);
				MCDResponses responses = result.getResponses();
				responses.add(mLogicalLink.getDbObject().getDbLocation(), true);
				// The result was just created with this one response, so index 0 is the response
				// added above.
				MCDResponse positiveResponse = responses.getItemByIndex(0L);
				// The positive message parameter is set first; the subclass hook can then add to
				// the same response.
				addPosResponseMessageParameter(positiveResponse);
				addResponseParameters(positiveResponse);
			}
			catch(MCDException e)
			{
				MCDError mcdError = e.getError();
				// The rethrown exception keeps the original object type, code, vendor code and
				// severity. Only the vendor code description is replaced by the job name and the
				// failed step.
				MCDException throwException = mJobApi.createException(e.getObjectType(), mcdError.getCode(), mcdError.getCodeDescription(), mcdError.getVendorCode(), (new StringBuffer()).append(mJobName).append(" failed in creating job result or positive response: ").append(e.getError().getVendorCodeDescription()).toString(), mcdError.getSeverity());
				mLog.log(Appender.WARN, (new StringBuffer()).append(getClass().toString()).append(" failed with ").append(buildErrorMessage(throwException.getError())).toString());
				throw throwException;
			}
		} else
		{
			try
			{
				mLog.log(Appender.INFO, (new StringBuffer()).append("create negative response with ErrorCode=").append(errCode.getDescription()).append(" ErrorDescription=").append(mErrorDescription).append(" ErrorSeverity=").append(mErrorSeverity).toString());
				result = pApiJobObject.createResult(1794, 0, "", 0, "", 2049);
				MCDResponses responses = result.getResponses();
				// These three parameter names are the same keys that startJob puts into the output
				// map.
				MCDResponse negativeResponse = responses.add(mLogicalLink.getDbObject().getDbLocation(), false);
				MCDResponseParameter respParam = negativeResponse.getResponseParameters().getItemByName("ERROR_CODE");
				MCDValue newVal = mJobApi.createValue(14);
				newVal.setUnicode2string(errCode.getDescription());
				respParam.setValue(newVal);
				respParam = negativeResponse.getResponseParameters().getItemByName("ERROR_DESC");
				newVal = mJobApi.createValue(14);
				newVal.setUnicode2string(mErrorDescription);
				respParam.setValue(newVal);
				respParam = negativeResponse.getResponseParameters().getItemByName("ERROR_SEVERITY");
				newVal = mJobApi.createValue(14);
				newVal.setUnicode2string(mErrorSeverity);
				respParam.setValue(newVal);
			}
			catch(MCDException e)
			{
				MCDError mcdError = e.getError();
				MCDException throwException = mJobApi.createException(e.getObjectType(), mcdError.getCode(), mcdError.getCodeDescription(), mcdError.getVendorCode(), (new StringBuffer()).append(mJobName).append(" failed in creating job result or negative response: ").append(e.getError().getVendorCodeDescription()).toString(), mcdError.getSeverity());
				mLog.log(Appender.WARN, (new StringBuffer()).append(getClass().toString()).append(" failed with ").append(buildErrorMessage(throwException.getError())).toString());
				throw throwException;
			}
		}
		// Reached only when the result was built; otherwise the MCDException above is thrown and
		// no final result is sent.
		pJobHandler.sendFinalResult(result);
		mLog.log(Appender.DEBUG, (new StringBuffer()).append(getClass().toString()).append(" finished").toString());
	}

	/**
	  * Runs the job with basic Java type input and output maps.  <br>
	  * 
	  * @param pLogicalLink the logical link to be connected to the ECU
	  * @param pProject the project service to use for connecting logical links
	  * @param pInputParameters the input parameters as a basic Java type map with keys of type java 
	  *            String and values of type java Byte, Short, Integer, Long, Float, Double, String or nested 
	  *            java Map, where the nested map fulfills the above condition too
	  * @param pOutputParameters the output parameters are passed as a basic Java type map with keys of type java 
	  *            String and values of type java Byte, Short, Integer, Long, Float, Double, String or nested 
	  *            java Map, where the nested map fulfills the above condition too
	  */
	  public void startJob(MCDLogicalLink pLogicalLink, MCDProject pProject, Map pInputParameters, Map pOutputParameters)
	{
		mLogicalLink = pLogicalLink;
		mProject = pProject;
		readInputParameters(pInputParameters);
		JobErrorCode errCode = JobErrorCode.NO_ERROR;
		try
		{
			errCode = executeLogic();
		}
		catch(Throwable t)
		{
			errCode = JobErrorCode.EXCEPTION;
			mErrorDescription = (new StringBuffer()).append(mJobName).append(" threw ").append(t).toString();
			mErrorSeverity = "FATAL ERROR";
		}
		if(errCode == JobErrorCode.NO_ERROR)
		{
			addOutputParameters(pOutputParameters);
		} else
		{
			pOutputParameters.put("ErrorCode", errCode.getDescription());
			pOutputParameters.put("ErrorDescription", mErrorDescription);
			pOutputParameters.put("ErrorSeverity", mErrorSeverity);
		}
	}

	/**
	  * Add parameters to the positive response. This method is called after a successful execution of  <br>
	  * {@link #executeLogic()}. The default implementation adds nothing.  <br>
	  * 
	  * @param pResponse the positive response of the job
	  */
	protected void addResponseParameters(MCDResponse pResponse) throws MCDException
	{
	}

	/**
	  * Read the request parameters and set the member variables.  <br>
	  */
	protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException
	{
		MCDRequestParameter busNameParam = pRequestParameters.getItemByName("BusName");
		mBusName = busNameParam.getValue().getUnicode2string();
		MCDRequestParameter logLevelParam = pRequestParameters.getItemByName("LogLevel");
		// The log level is set before logVersionInfo so that the version output follows the
		// requested level.
		mLog.setLevel(Appender.getLevel(logLevelParam.getValue().getInt32()));
		logVersionInfo();
		MCDRequestParameters comParams = pRequestParameters.getItemByName("CommunicationParams").getParameters();
		int listLength = (int)comParams.getCount();
		// Keys and values are kept as strings; if a key repeats, the later entry wins.
		mComParams = new HashMap(listLength);
		for(int i = 0; i < listLength; i++)
		{
			MCDRequestParameter comParam = comParams.getItemByIndex(i);
			MCDRequestParameters members = comParam.getParameters();
			String key = members.getItemByName("ComParamKey").getValue().getUnicode2string();
			String value = members.getItemByName("ComParamValue").getValue().getUnicode2string();
			mComParams.put(key, value);
		}

	}

	/**
	  * Add parameters to an output map for e.g. the {@link #startJob(MCDLogicalLink, MCDProject, Map, Map)}  <br>
	  * method. The default implementation adds nothing.  <br>
	  */
	protected void addOutputParameters(Map pOutputParameters)
	{
	}

	/**
	  * Read input parameters and set the member variables.  <br>
	  */
	protected void readInputParameters(Map pInputParameters)
	{
		mBusName = (String)pInputParameters.get("BusName");
		// CommunicationParams must be present and be a HashMap. Otherwise this throws before
		// executeLogic runs, and startJob fills no output.
		HashMap comParams = (HashMap)pInputParameters.get("CommunicationParams");
		mComParams = new HashMap(comParams.size());
		for(Iterator it = comParams.keySet().iterator(); it.hasNext();)
		{
			String key = String.valueOf(it.next());
			// Values become their String.valueOf text, e.g. Integer 500 becomes "500".
			// setComParamValueByString parses them back according to the target type.
			String value = String.valueOf(comParams.get(key));
			mComParams.put(key, value);
		}

	}

	/**
	  * Returns {@code (<code>pE</code>.getCode()) <code>pE</code>.getCodeDescription() - (<code>pE</code>.getVendorCode()) <code>pE</code>.getVendorCodeDescription()}
	  * 
	  */
	protected String getMCDErrorMessage(MCDError pE)
	{
		return (new StringBuffer()).append("(").append(pE.getCode()).append(") ").append(pE.getCodeDescription()).append(" - ").append("(").append(pE.getVendorCode()).append(") ").append(pE.getVendorCodeDescription()).toString();
	}

	/**
	 * Copies mComParams into a protocol parameter set primitive and executes it. With no com
	 * params the set is neither filled nor executed.
	 */
	private void setTCPCommunicationParameters(MCDLogicalLink pLogicalLink) throws MCDException
	{
		MCDProtocolParameterSet protParamSet = (MCDProtocolParameterSet)pLogicalLink.createDiagComPrimitiveByType(1193);
		MCDRequestParameters reqParams = protParamSet.getRequest().getRequestParameters();
		if(mComParams != null && mComParams.size() > 0)
			try
			{
				for(Iterator it = mComParams.keySet().iterator(); it.hasNext();)
				{
					String key = String.valueOf(it.next());
					String stringValue = String.valueOf(mComParams.get(key));
					MCDRequestParameter parm = reqParams.getItemByName(key);
					// parameters unknown to the parameter set are skipped
					if(parm != null)
					{
						MCDValue val = parm.createValue();
						setComParamValueByString(val, stringValue);
						parm.setValue(val);
					}
				}

				MCDResult result = protParamSet.executeSync();
				if(result.hasError())
				{
					final MCDError error = result.getError();
					throw new MCDException() {

					public int getObjectType() throws MCDException {
						return 0;
					}

					public MCDError getError() {
						return error;
					}	
					};
				}
			}
			finally
			{
				// The primitive is removed even if filling or execution failed. Errors from the
				// removal are ignored so they cannot replace an exception that is already
				// propagating.
				try
				{
					pLogicalLink.removeDiagComPrimitive(protParamSet);
				}
				catch(Throwable ignore) { }
			}
		else
			pLogicalLink.removeDiagComPrimitive(protParamSet);
	}

	/**
	 * Chooses the setter from the value's data type code. Unsigned types are parsed into the next
	 * wider Java type, e.g. "255" for the Uint8 setter is parsed as a short.
	 */
	private void setComParamValueByString(MCDValue pValue, String pValueAsString) throws MCDException
	{
		int mcdDataType = pValue.getDataType();
		try
		{
			switch(mcdDataType)
			{
			case 1:
				pValue.setAsciistring(pValueAsString);
				break;

			case 4:
				pValue.setFloat32(Float.parseFloat(pValueAsString));
				break;

			case 5:
				pValue.setFloat64(Double.parseDouble(pValueAsString));
				break;

			case 6:
				pValue.setInt16(Short.parseShort(pValueAsString));
				break;

			case 7:
				pValue.setInt32(Integer.parseInt(pValueAsString));
				break;

			case 9:
				pValue.setInt8(Byte.parseByte(pValueAsString));
				break;

			case 12:
			// Any data type code not listed here, like this one, is written as a Unicode string.
			default:
				pValue.setUnicode2string(pValueAsString);
				break;

			case 13:
				pValue.setUint8(Short.parseShort(pValueAsString));
				break;

			case 10:
				pValue.setUint16(Integer.parseInt(pValueAsString));
				break;

			case 11:
				pValue.setUint32(Long.parseLong(pValueAsString));
				break;

			case 14:
				pValue.setUnicode2string(pValueAsString);
				break;
			}
		}
		catch(NumberFormatException e)
		{
			pValue.setUnicode2string(pValueAsString);
		}
	}

	/**
	 * Each check re-reads the state after the previous step, so a single call can take a link
	 * through open, online, start communication and variant selection in that order. A link
	 * already past a step begins at the next one. Keep these as separate ifs, not else-if, or the
	 * link stops after one step.
	 */
	protected void openLogicalLink(MCDLogicalLink pLogicalLink) throws MCDException
	{
		if(pLogicalLink.getState() == 769)
		{
			pLogicalLink.open();
		}
		if(pLogicalLink.getState() == 770)
                {
			pLogicalLink.gotoOnline();
                }
                if(pLogicalLink.getState() == 771)
                {
                        startCommunication(pLogicalLink);
                }
                if(pLogicalLink.getState() == 772)
                {
                        identifyAndSelectECUVariant(pLogicalLink);
                }
	}

	/**
	  * This method can be used to stop communication and disconnect a logical link.  <br>
	  * 
	  * @param pLogicalLink the logical link to disconnect
	  */
	protected void closeLogicalLink(MCDLogicalLink pLogicalLink) throws MCDException
	{
		// Communication is stopped only in the state where it is running. The link is then closed
		// and removed from mProject, so mProject must already be set by execute or startJob.
		if(pLogicalLink.getState() == 772)
			stopCommunication(pLogicalLink);
		pLogicalLink.close();
		mProject.removeLogicalLink(pLogicalLink);
	}

	/**
	  * This method sets the communication parameters and starts the communication on a logical link.  <br>
	  * 
	  * @param pLogicalLink the logical link to start communication
	  */
	protected void startCommunication(MCDLogicalLink pLogicalLink) throws MCDException
	{
		// Com params have to be applied before the start communication primitive runs, because the
		// connection is established with them.
		setTCPCommunicationParameters(pLogicalLink);
	        MCDDiagComPrimitive startCom = pLogicalLink.createDiagComPrimitiveByType(1201);
		try
		{
			MCDResult result = startCom.executeSync();
			if(result.hasError())
			{
				final MCDError error = result.getError();
				throw new MCDException() {

					public int getObjectType() throws MCDException {
						return 0;
					}

					public MCDError getError() {
						return error;
					}
				};
			}
		}
		finally
		{
			pLogicalLink.removeDiagComPrimitive(startCom);
		}

	}

	/**
	  * This method will stop the communication on a logical link.  <br>
	  * 
	  * @param pLogicalLink the logical link to stop communication
	  */
	protected void stopCommunication(MCDLogicalLink pLogicalLink) throws MCDException
	{
		MCDDiagComPrimitive stopCom = pLogicalLink.createDiagComPrimitiveByType(1202);
		MCDResult result = stopCom.executeSync();
		pLogicalLink.removeDiagComPrimitive(stopCom);
		if(result.hasError())
		{
			String errMsg = (new StringBuffer()).append("stopCommunication for link ").append(pLogicalLink.getDbObject().getShortName()).append(" failed with ").append(getMCDErrorMessage(result.getError())).toString();
			mLog.log(Appender.WARN, errMsg);
			final MCDError error = result.getError();
			throw new MCDException() {

				public int getObjectType() throws MCDException {
					return 0;
				}

				public MCDError getError() {
					return error;
				}
			};

		}
	}

	/**
	 * Variant identification runs only for one access key location type. An MCDException here is
	 * not passed on: the link is closed and removed from the project instead, so callers must
	 * check the link state afterwards.
	 */
	void identifyAndSelectECUVariant(MCDLogicalLink pMCDLogicalLink) throws MCDException
	{
		try
		{
			MCDAccessKey accessKey = pMCDLogicalLink.getDbObject().getDbLocation().getAccessKey();
			if(accessKey.getLocationType() == 257)
			{
				MCDDiagComPrimitive variantIdentificationAndSelection = pMCDLogicalLink.createDiagComPrimitiveByType(1206);
				MCDResult mcdResult = variantIdentificationAndSelection.executeSync();
                                pMCDLogicalLink.removeDiagComPrimitive(variantIdentificationAndSelection);
			}
		}
		catch(MCDException mcde)
		{
			closeLogicalLink(pMCDLogicalLink);
		}
	}

	/**
	  * Compare the session and subsession extracted from the response  <br>
	  * with the given session and subsession in the parameter list.  <br>
	  * 
	  * @param pResponse the response from an executed diag comm
	  * @param pSession the session
	  * @param pMode the subsession
	  */
	protected boolean sessionAndSubSessionTest(MCDResponse pResponse, String pSession, String pMode) throws MCDException
	{
		// The subsession is read only if the session matches.
		return sessionTest(pResponse, pSession) && subSessionTest(pResponse, pMode);
	}

	/**
	  * Compare the session extracted from the response  <br>
	  * with the given session.  <br>
	  * 
	  * @param pResponse the response from an executed diag comm
	  * @param pSession the session
	  */
	protected boolean sessionTest(MCDResponse pResponse, String pSession) throws MCDException
	{
		// pSession must not be null. A null extracted value compares as false.
		return pSession.equals(extractSessionFromResponse(pResponse));
	}

	/**
	  * Compare the subsession extracted from the response  <br>
	  * with the given subsession.  <br>
	  * 
	  * @param pResponse the response from an executed diag comm
	  * @param pMode the subsession
	  */
	protected boolean subSessionTest(MCDResponse pResponse, String pMode) throws MCDException
	{
		return pMode.equals(extractSubSessionFromResponse(pResponse));
	}

	/**
	  * Extract the session from a response.  <br>
	  * The implementation of this method must fit to the job specification and the protocol used for ECU  <br>
	  * communication.  <br>
	  * 
	  * @param pResponse the response from an executed diag comm
	  * @return the session currently set
	  */
	protected String extractSessionFromResponse(MCDResponse pResponse) throws MCDException
	{
		// The parameter name must match the response definition of the diag comm. Override this
		// for a protocol that names it differently.
		MCDResponseParameter param = pResponse.getResponseParameters().getItemByName("RDBI_DID_ADS_ADS_MSB");
		MCDValue value = param.getValue();
		return value.getUnicode2string();
	}

	/**
	  * Extract the subsession from a response.  <br>
	  * The implementation of this method must fit to the job specification and the protocol used for ECU  <br>
	  * communication.  <br>
	  * 
	  * @param pResponse the response from an executed diag comm
	  * @return the subsession currently set
	  */
	protected String extractSubSessionFromResponse(MCDResponse pResponse) throws MCDException
	{
		MCDResponseParameter param = pResponse.getResponseParameters().getItemByName("RDBI_ADS_SI");
		MCDValue value = param.getValue();
		return value.getUnicode2string();
	}

}
