/*
 * Reads the maximum block size communication parameter of a bus. It opens a logical link on that
 * bus from the link pool, queries the parameter and closes the link again. Every failure yields 0
 * rather than an exception. A missing link or an exception while opening only logs a warning. An
 * MCD error during the read also fires a warning event for listeners.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;

import org.apache.log4j.Logger;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ReadComParametersForBusBA.class)
public class ReadComParametersForBusBA {

    private static final String MAX_BLOCKSIZE_BUS = "MAX_BLOCKSIZE_BUS";
    private static final Logger sLogger = LoggerFactory.create();
    private final EventManagerInternal mEventManagerInternal;

    private final LinkPoolInternalBCI mLinkPool;

    public ReadComParametersForBusBA(LinkPoolInternalBCI pLinkPool, EventManagerInternal pEventManagerInternal) {
        mLinkPool = pLinkPool;
        mEventManagerInternal = pEventManagerInternal;
    }

    /**
     * Returns the max block size for a given bus.
     *
     * @param pBusName bus
     * @return max block size for a given bus.
     */
    public int getMaxBlockSizeForBus(BusName pBusName) {
        // Stays 0 until the read succeeds, so both warning paths report and return 0 as the
        // default value.
        int result = 0;
        Link link = null;
        try {
            link = mLinkPool.openLink(pBusName);
            if (link == null) {
                sLogger.warn("Logical link for bus '" + pBusName.toString()
                    + "' could not be determined from DbLogicalLinks. Will return default value '"
                    + result + "' as MaxBlockSizeForBus");
                return result;
            }
            result = getMaxBlockSizeForBus(link);
        }
        catch (Exception e) {
            sLogger.warn("Logical link for bus '" + pBusName.toString()
                + "' could not be determined from DbLogicalLinks. Will return default value '"
                + result + "' as MaxBlockSizeForBus");
            return result;
        }
        finally {
            // Runs on every path, including the early return for a null link, so whatever link was
            // opened goes back to the pool; link is still null here when openLink threw or found
            // nothing.
            mLinkPool.close(link);
        }
        return result;
    }

    private int getMaxBlockSizeForBus(Link link) {
        try {
            return (int)link.getComParamValue(MAX_BLOCKSIZE_BUS);
        }
        catch (MCDException e) {
            sLogger.warn("Max BlockSize for bus '" + link.getShortName()
                + "' could not be extracted from ODX data. Returning '0' as default value.");
            // The event carries the parameter name as its argument, so a listener can tell which
            // value could not be read.
            mEventManagerInternal.firePSdZEvent(new PSdZWarnEvent(this, e,
                PSdZEventCodes.COULD_NOT_READ_COM_PARAM__MAYBE_THE_TEMPLATE_IS_TO_OLD,
                new Object[] {MAX_BLOCKSIZE_BUS}));
        }
        return 0;
    }

}
