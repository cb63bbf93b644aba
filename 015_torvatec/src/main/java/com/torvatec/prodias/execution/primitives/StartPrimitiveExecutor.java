/*
 * Starts the logical link given to it and reports success as a result carrying no error, without
 * queuing any request or decoding a response.
 */
package com.torvatec.prodias.execution.primitives;

import asam.d.MCDException;
import asam.d.MCDResult;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.codec.mcd.Result;
import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.execution.PrimitiveExecutor;
import com.torvatec.prodias.execution.mcd.LogicalLink;
import com.torvatec.prodias.execution.primitives.mcd.AbstractDiagComPrimitive;
import com.torvatec.prodias.io.CommunicationProcessor;

public class StartPrimitiveExecutor implements PrimitiveExecutor {

	/**
	 * Holds no state, so this one shared instance can serve every caller.
	 */
	public static final PrimitiveExecutor START = new StartPrimitiveExecutor();

	/**
	 * If starting the link throws an MCDException, it propagates to the caller and no result is
	 * built.
	 */
	@Override
	public MCDResult executeSync(JobProcessor pJobProcessor, CommunicationProcessor pCommunicationProcessor,
			CodecProcessor pCodecProcessor, LogicalLink pLogicalLink, AbstractDiagComPrimitive pDiagComPrimitive)
			throws MCDException {

		// just make sure we are useable
		pLogicalLink.start();

		// The error code is always NO_ERROR, because reaching this line means the link start did
		// not throw.
		Result result = new Result(1794, pLogicalLink, pDiagComPrimitive, Error.NO_ERROR, pCodecProcessor);
		result.setImmutable(true);
		return result;
	}
}
