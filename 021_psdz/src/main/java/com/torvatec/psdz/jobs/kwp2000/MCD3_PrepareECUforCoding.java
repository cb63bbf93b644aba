/*
 * Finishes without contacting the ECU: executeLogic returns NO_ERROR at once. Its results are
 * fixed byte arrays, an 8-byte "Seed" holding 0 to 7 and a 4-byte "extendedAuthValue" holding 0 to
 * 3. Both are delivered into the output map and into the MCD response parameters of the same
 * names.
 */
package com.torvatec.psdz.jobs.kwp2000;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.JobErrorCode;

import java.util.Map;

public class MCD3_PrepareECUforCoding extends AbstractKWP2000SingleECUJob
{
	protected JobErrorCode executeLogic()
	{
		return JobErrorCode.NO_ERROR;
	}

	@SuppressWarnings("rawtypes")
	protected void readInputParameters(Map pInputParameters)
	{
		// no input parameters for this job
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected void addOutputParameters(Map pOutputParameters)
	{
		byte[] dummySeed = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7 };
		pOutputParameters.put("Seed", dummySeed);
		byte[] dummyAuthValue = new byte[] { 0, 1, 2, 3 };
		pOutputParameters.put("extendedAuthValue", dummyAuthValue);
	}

	protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException
	{
	    super.readRequestParameters(pRequestParameters);
	}

	protected void addResponseParameters(MCDResponse pResponse) throws MCDException
	{
		// add dummy seed and auth values to response
		MCDResponseParameters respParams = pResponse.getResponseParameters();

		// Built anew here rather than shared with addOutputParameters, so each path hands out its
		// own array with the same contents.
		byte[] dummySeed = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7 };

		// add seed value
		MCDResponseParameter seedParam = respParams.getItemByName("Seed");
		// Each response parameter gets its own value object from mJobApi, filled with its bytes
		// before it is attached.
		MCDValue seedValue = mJobApi.createValue(3);
		seedValue.setBytefield(dummySeed);
		seedParam.setValue(seedValue);

		byte[] dummyAuthValue = new byte[] { 0, 1, 2, 3 };

		// add extended auth value
		MCDResponseParameter extendedAuthValueParam = respParams.getItemByName("extendedAuthValue");
		MCDValue extendedAuthValue = mJobApi.createValue(3);
		extendedAuthValue.setBytefield(dummyAuthValue);
		extendedAuthValueParam.setValue(extendedAuthValue);
	}
}
