package com.torvatec.psdz.jobs;

import asam.d.MCDAccessKey;
import asam.d.MCDDbLogicalLinks;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.util.progutil.DataConversionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class introduces basic support for jobs using functional addressing, but is not exclusively for jobs running on BN2000 based ECUs. 
 * It should be the base class for all
 * functionally addressed jobs. Functional response checking routines are also available. 
 * There also are common constants for all functional addressing jobs.
 *
 */

public abstract class AbstractFunctionalAddressingJob extends AbstractMultipleECUJob	{

	/**
	 * Maximum number of repetitions for a single ECU
	 */
	protected final static int REPEATCOUNTER_MAX = 3;

	/**
	 * Maximum number of repetitions for the complete functional job
	 */
	protected final static int JOBREPEATCOUNTER_MAX = 2;

	/**
	 * List of ECUs to be addressed by this job.
	 */
	protected DataConversionHelper.EcuIdList		mEcuIdList;		
    
    /**
     * Determines whether it is a BN2000 ECU or not. This is done by checking the access key protocol of the logical link, if the sub string "ISO_14230"
     * is contained within it. This sub string occurs within all BN2000 ECU protocols:
     *  - ISO_14230_DP22
     *  - ISO_14230_PALLAS
     *  - ISO_14230_SPS
	 * 
     * @param pLogicalLink - The logical link
     * @return true if it is a BN2000 ECU
     * @throws MCDException 
     */
    protected boolean isBN2000ECU (MCDLogicalLink pLogicalLink) throws MCDException {
        	
		// check for BN2000 ECU
		MCDAccessKey accessKey = 
			pLogicalLink.getDbObject().getDbLocation().getAccessKey();
		String protocol = accessKey.getProtocol();
		
		// This is a substring match, so the text can appear anywhere in the protocol name.
		if (protocol.indexOf("ISO_14230") != -1)
	    {
			return true;
	   	    	    	    
	    }		
		return false;    	
    }

	/**
	 * Iterates over all MCDResponse entries at the index 
	 * received from an functional service, which has taken 
	 * place inside the SGBD. If the DiagAddress of a response at hand 
	 * is not included in the InstalledEcuList, the response is 
	 * ignored. Additionally, if a response without diagnosis address
	 * is received, a corresponding event is fired to inform 
	 * the upper layer.
	 * 
	 * @param pResponses - A list of received(!) MCDResponse entries from an functional service at the sgbd.
	 * 
	 * @return The list of all valid MCDResponse entries 
	 * @throws MCDException 
	 */

	protected List filterUnexpectedResponses (
							MCDResponses pResponses)
		throws MCDException 
	{
		List 	expectedResponses = new ArrayList(); 	
		
		for (long i = 0, n = pResponses.getCount(); i < n; i++) 
		{	 	   	
			MCDResponse response 	= pResponses.getItemByIndex(i);	
			long		diagnAddress = extractDiagAddressFromResponse(response);
			
			boolean		bFoundAddress = false;
			
			// Linear search through the installed list. The first matching entry is enough.
			for (int j = 0, m = mEcuIdList.size(); j < m;j++)
			{
				if (mEcuIdList.getDiagAddress(j) == diagnAddress)
				{
					bFoundAddress = true;
					break;
				}		
			}
			// A response whose address is not in the list is dropped without notice. An installed
			// entry whose DiagAddress could not be parsed holds -1, so a response without an
			// address matches it and is kept.
			if (bFoundAddress) expectedResponses.add(response );
			
			// The event fires for every response without an address, whether or not that response
			// was kept above.
			if (diagnAddress == -1) {
				// A response without diagnosis address is reported as invalid functional response
				MCDResult results = (MCDResult)((MCDResponses)response.getParent()).getParent();
				fireInvalidResponseOnFunctionalServiceEvent(results);
			}
		}		
		return expectedResponses;		
	}

	/**
	 * Compares the list of expected ECUs and the list of already received
	 * ones and returns the list of ECUs which did not respond.
	 * 
	 * @param pResponses - List of response received already.
	 * 
	 * @return List of non responding ECUs
	 * 
	 * @throws MCDException 
	 */

	protected List getNonRespondingECUShortNames (MCDResponses pResponses) throws MCDException {
	
		// Starts with every expected address. Each response then removes its own address, and what
		// remains never answered.
		ArrayList allDA = new ArrayList();
	
		for (int i = 0, n = mEcuIdList.size(); i < n; i++) {
			allDA.add(new Long(mEcuIdList.getDiagAddress(i)));	
		}
	
		for (long i = 0; i < pResponses.getCount(); i++) {
			// This must stay a Long object so that remove(Object) runs and not remove(int index).
			// Only the first equal entry is removed, so a duplicated address needs one response
			// per copy.
			Long l = new Long(extractDiagAddressFromResponse(pResponses.getItemByIndex(i)));
			allDA.remove(l);
		}
	
		ArrayList res = new ArrayList();
	
		for (int i = 0, n = allDA.size(); i < n; i++) {
			long da = ((Long)allDA.get(i)).longValue(); 
			res.add(createLogicalLinkName(getDAsBaseVariant(da), da));
		}
    	return res;
	}

	/**
	 * Creates the short-name of a corresponding logical link
	 * 
	 * @param pBaseVariant
	 * @param pDiagAddress
	 * 
	 * @return short-name of logical link
	 */

	protected String createLogicalLinkName (String pBaseVariant, long pDiagAddress) {
	
		StringBuffer sb = new StringBuffer();
		// Uppercase hex, padded to at least two digits. With base variant "ABC", address 18 and
		// bus "CAN", the name is "ABC_12_CAN". An address of -1 gives sixteen F digits.
		String da = Long.toHexString(pDiagAddress).toUpperCase();
		if (da.length() < 2)
			da = "0" + da;
	
		sb.append(pBaseVariant);
		sb.append("_");
		sb.append(da);
		sb.append("_");
		sb.append(mBusName);
	
		String comp = sb.toString();
	
		mLog.log(Appender.INFO, "create logical link name " + comp);
    	return comp;
	}

	/**
	 * Returns the logical links short name corresponding 
	 * to the diagnosis address received from an ECU. The 
	 * DiagAddress is read from the response.
	 * 
	 * @param pResponse
	 * 
	 * @return The short-name of the logical link which corresponds to the diagnosis address within
	 * pResponse
	 * 
	 * @throws MCDException
	 */

	protected String getShortNameFromResponse(MCDResponse pResponse) throws MCDException {
	
		Long  da = new Long(extractDiagAddressFromResponse(pResponse));
		String baseVariant	= getDAsBaseVariant(da.longValue());
	
		String shortName;
		// Null when the address is not in the installed list, including when there was no address
		// (-1).
		if (baseVariant == null)
			shortName = null;
		else
			shortName = createLogicalLinkName(baseVariant,da.longValue());
    	return shortName;
	}

	/**
	 * Returns the logical links short name corresponding 
	 * to the diagnosis address received from an ECU. The 
	 * DiagAddress is read from the response. In contrast to 
	 * the method <code>GetShortNameFromResponse</code>, the 
	 * search is not done through a lookup of the InstalledEcuList,
	 * but by searching through the MCDDbLogicalLinks list.
	 * 
	 * @param pResponse
	 * 
	 * @return The short-name of the logical link which corresponds to the diagnosis address within
	 * pResponse
	 * 
	 * @throws MCDException
	 */

	protected String getShortNameFromResponseViaODX (MCDResponse pResponse) throws MCDException {
	
		Long  da = new Long(extractDiagAddressFromResponse(pResponse));
		String baseVariant	= getDAsBaseVariantFromODX(da.longValue());
	
		String shortName;
		if (baseVariant == null)
			shortName = null;
		else
			shortName = createLogicalLinkName(baseVariant,da.longValue());
    	return shortName;
	}

	/**
	 * Returns the base variant of the ECUs identified via the 
	 * diagnosis address pDA. The search is done via the 
	 * InstalledEcuList.
	 * 
	 * @param pDA Long The diagnosis address of an ecu.
	 * 
	 * @return The base variant
	 */

	protected String getDAsBaseVariant (long pDA)
	{
		for (int i = 0, n = mEcuIdList.size(); i < n ; i++)
		{
			if (mEcuIdList.getDiagAddress(i) == pDA) 
			{
				return mEcuIdList.getBaseVariant(i);	
			}
			
		}
		return null;		
	}

	/**
	 * Returns the base variant of the ECUs identified via the 
	 * diagnosis address pDA. The search is done via the 
	 * MCDDbLogicalLinks list. 
	 * 
	 * @param pDA Long The diagnosis address in hex of an ecu. 
	 * 
	 * @return The base variant, otherwise <code>null</code>
	 */
	
	protected String getDAsBaseVariantFromODX (long pDA) {

		String baseVariant = null;
		// The underscores on both sides keep "_12_" from matching inside "_123_". The base variant
		// is everything before the first match, so "ABC_12_CAN" gives "ABC".
		String da= "_" + getDiagAddressHexValue(pDA) + "_";
	
		try {
			MCDDbLogicalLinks logicalLinks = mProject.getActiveDbVehicleInformation().getDbLogicalLinks();
		
			for (long i = 0; i < logicalLinks.getCount(); i++) {
			
				String linkName = logicalLinks.getItemByIndex(i).getShortName();
			
				if (linkName.indexOf(da) > -1) {
					baseVariant = linkName.substring(0,linkName.indexOf(da));
					break;
				}
			}
   	      
		} catch (MCDException e) {
			// nop
		}
		return baseVariant;
	}

	/**
	 * Method for extracting the diagnosis address from a response.  
	 * This is expected in response parameter with name <code>#RtGen_ECU_ADDRESS</code>
	 * 
	 * @param pResponse Response from which the diagnosis address
	 * has to be extracted.
	 * 
	 * @return the diagnosis address as long value, otherwise -1
	 * 
	 * @throws MCDException 
	 */

	protected long extractDiagAddressFromResponse (MCDResponse pResponse) throws MCDException 
	{
		// getUint32 is unsigned and held in a long, so a real address can never equal the -1
		// marker.
		long  diagAddress = -1;
		
		MCDResponseParameter diagAddressParameter = null;
		
		try {
			diagAddressParameter = pResponse.getResponseParameters().getItemByName("#RtGen_ECU_ADDRESS");
			MCDValue diagAddressValue = diagAddressParameter.getValue();
			diagAddress = diagAddressValue.getUint32();
		} catch (MCDException e) {
			mLog.log(Appender.WARN, "functional response contains no diagnostic address");
		}
		return diagAddress;
	}

	/**
	 * Gets the diagnostic address as a hex-value of at least two digits.
	 * 
	 * @param pDiagAddress - diagnostic address
	 * 
	 * @return the hex-value of the diagnostic address
	 */

	protected String getDiagAddressHexValue (long pDiagAddress)
	{
		String diagAddress = Long.toHexString(pDiagAddress).toUpperCase();
		if (diagAddress.length()==1) diagAddress="0" + diagAddress;			
		return diagAddress;
	}

	/**
	 * Checks the response code.
	 * @param pResponse To check
	 * @return boolean true if conditionsNotCorrect
	 * @throws MCDException when parameter not found
	 */
	
	protected boolean conditionsNotCorrect (MCDResponse pResponse) throws MCDException {		
		boolean return_val;
		// If the response has no responseCode parameter, the MCDException propagates to the
		// caller.
		MCDResponseParameter responseCode 	  = pResponse.getResponseParameters().getItemByName("responseCode");
		String               responseCodeString =	responseCode.getValue().getUnicode2string();
		return_val= responseCodeString.equals("conditionsNotCorrect");
		return return_val;
	}
	
	/**
	 * Checks the response code.
	 * @param pResponse To check
	 * @return boolean true if subFunctionNotSupported
	 * @throws MCDException when parameter not found
	 */	
	
	protected boolean subFunctionNotSupported (MCDResponse pResponse) throws MCDException {
		boolean ret;
		MCDResponseParameter responseCode 	  = pResponse.getResponseParameters().getItemByName("responseCode");
		String               responseCodeString =	responseCode.getValue().getUnicode2string();
		ret = responseCodeString.equals("subFunctionNotSupported");
		return ret;
	}

	/**
	 * Extracts all request parameters to internal use.
	 * 
	 * @param pRequestParameters List to extract
	 * @throws MCDException when IO is not possible
	 */

	protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {

		// The list is rebuilt on every call and replaces any earlier one.
		super.readRequestParameters(pRequestParameters);

		mEcuIdList = new DataConversionHelper.EcuIdList();  				
		
		// the installed ecu list is a dynamic parameter. The number of array entries has to be checked
		MCDRequestParameters installedEcus = pRequestParameters.getItemByName("InstalledEcuList").getParameters();
		int listLength = (int)installedEcus.getCount();

		for (int i=0; i < listLength; i++)	{

			installedEcus.getItemByIndex(i);

			MCDRequestParameters members 		   = installedEcus.getItemByIndex(i).getParameters();
			int 				 diagAddress = -1;
			String               diagAddressString = members.getItemByName("DiagAddress").getValue().getUnicode2string();
			try	{
				// Only the text after the first "=" is parsed, as decimal: "DA=18" gives 18, which
				// shows as hex "12" in link names. Without "=", the whole string is parsed. If
				// parsing fails, -1 is kept and the entry is still added.
				diagAddress = Integer.parseInt(diagAddressString.substring(diagAddressString.indexOf("=")+1));
			}
			catch (Exception e) {
				// nop
			}
			String              baseVariant		   = members.getItemByName("BaseVariant").getValue().getUnicode2string();
			mEcuIdList.add(diagAddress, baseVariant);
		}
	}

	/**
	 * Adds parameters from response to output list if necessary.
	 * @param pResponse To extract
	 * @throws MCDException when IO is not possible
	 */
	protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
		super.addResponseParameters(pResponse);
	}

	/**
	 * Adds output parameters to output list.
	 * @param pOutputParameters To extract
	 */
	protected void addOutputParameters(Map pOutputParameters)	{
		super.addOutputParameters(pOutputParameters);
	}

	/**
     * Extracts all parameters to internal use.
	 * @param pParameters List to extract
	 */

	protected void readInputParameters(Map pParameters)	{
		super.readInputParameters(pParameters);    	
    	// This replaces the list built from request parameters with the map entry under
    	// "InstalledEcuList".
    	mEcuIdList 	= (DataConversionHelper.EcuIdList) pParameters.get("InstalledEcuList");
	}
}
