/*
 * Defines one synchronous call that takes job, communication and codec processors, a logical link
 * and a primitive, and returns an MCD result or throws MCDException.
 */
package com.torvatec.prodias.execution;

import asam.d.MCDException;
import asam.d.MCDResult;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.execution.mcd.LogicalLink;
import com.torvatec.prodias.execution.primitives.mcd.AbstractDiagComPrimitive;
import com.torvatec.prodias.io.CommunicationProcessor;

public interface PrimitiveExecutor {

	/**
	 * Every collaborator arrives as an argument, so the interface holds no state of its own.
	 */
	MCDResult executeSync( JobProcessor _aJobProcessor, CommunicationProcessor _aCommProcessor, CodecProcessor _aCodecProcessor, LogicalLink _aMCDLogicalLink, AbstractDiagComPrimitive _primitive ) throws MCDException;
	
}
