/*
 * Reads the MAX_BLOCKSIZE_BUS com-parameter of the logical link opened for a bus, and returns 0
 * instead of failing. The class is registered as its own session-scoped implementor. The public
 * method opens the link from the pool, the private overload reads the value, and the link goes
 * back to the pool in a finally block. An MCDException during the read is logged and also fired as
 * a PSdZ warn event; any other failure, or a null link, is only logged.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;

import org.apache.log4j.Logger;

/**
 * Access to bus com-parameters.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ReadComParametersForBusBA.class)
public class ReadComParametersForBusBA {
	
	private final LinkPoolInternalBCI mLinkPool;
	
	private static final String MAX_BLOCKSIZE_BUS = "MAX_BLOCKSIZE_BUS";
	
	private static final Logger sLogger = LoggerFactory.create();
	
	private final EventManagerInternal mEventManagerInternal;
	
	public ReadComParametersForBusBA(LinkPoolInternalBCI pLinkPool, EventManagerInternal pEventManagerInternal) {
		super();
		this.mLinkPool = pLinkPool;
		this.mEventManagerInternal = pEventManagerInternal;
	}
	
	/**
	 * Reads the com-parameter 'MAX_BLOCKSIZE_BUS' of the logical link of the given bus.
	 * 
	 * @param pBusName bus to flashing or coding
	 * @return 0 if the value could not be determined
	 */
	public int getMaxBlockSizeForBus(BusName pBusName) {
		Link link = null;
		int result = 0;
		try {
			link = mLinkPool.openLink(pBusName);
			// A null link is handled like a failed open: a warning is logged and 0 is returned.
			if (link == null) {
				sLogger.warn("Logical link for bus '" + pBusName.toString() + "' could not be determined from DbLogicalLinks. "
						+ "Will return default value '0' as MaxBlockSizeForBus");
				return 0;
			} else {
				result = getMaxBlockSizeForBus(link);
			}
		} catch (Exception e) {
			sLogger.warn("Logical link for bus '" + pBusName.toString() + "' could not be determined from DbLogicalLinks. "
					+ "Will return default value '0' as MaxBlockSizeForBus");
			return 0;
		} finally {
			// This runs on every path, including both early returns. link is still null here when
			// openLink threw or returned null.
			mLinkPool.close(link);
		}
		return result;
	}
	
	private int getMaxBlockSizeForBus(Link link) {
		int blockSizeForBus;
		try {
			blockSizeForBus = (int) link.getComParamValue(MAX_BLOCKSIZE_BUS);
		} catch (MCDException e) {
			sLogger.warn(
					"Max BlockSize for bus '" + link.getShortName()
							+ "' could not be extracted from ODX data. Returning '0' as default value.");
			// The warn event carries the caught exception and the parameter name as its argument,
			// so listeners can tell which com-parameter could not be read.
			mEventManagerInternal.firePSdZEvent(
					new PSdZWarnEvent(this, e,
							PSdZEventCodes.COULD_NOT_READ_COM_PARAM__MAYBE_THE_TEMPLATE_IS_TOO_OLD,
							mEventManagerInternal.getCurrentEventID(), new ExecutionContext(),
							new Object[] { MAX_BLOCKSIZE_BUS }));
			// Falling back to 0 matches the public method's contract, where 0 means the value
			// could not be determined.
			blockSizeForBus = 0;
		}
		return blockSizeForBus;
	}
}
