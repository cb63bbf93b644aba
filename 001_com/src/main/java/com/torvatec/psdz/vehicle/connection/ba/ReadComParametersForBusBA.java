/*
 * Reads the MAX_BLOCKSIZE_BUS communication parameter from the logical link opened for a bus, and
 * falls back to 0 whenever the link can't be opened or the value can't be read. The public method
 * owns the link: it opens it from the pool, passes the read to the private overload and returns
 * the link to the pool in a finally block. Only a failed parameter read also fires a warning
 * event; a failed link lookup is only logged.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;

import org.apache.log4j.Logger;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ReadComParametersForBusBA.class)
public class ReadComParametersForBusBA {
  private static final String MAX_BLOCKSIZE_BUS = "MAX_BLOCKSIZE_BUS";

  private static final Logger sLogger = LoggerFactory.create();

  private final LinkPoolInternalBCI mLinkPool;
  private final EventManagerInternal mEventManagerInternal;

  public ReadComParametersForBusBA(LinkPoolInternalBCI pLinkPool,
      EventManagerInternal pEventManagerInternal) {
    mLinkPool = pLinkPool;
    mEventManagerInternal = pEventManagerInternal;
  }

  public int getMaxBlockSizeForBus(BusName pBusName) {
    int result = 0;
    Link link = null;
    try {
      link = mLinkPool.openLink(pBusName);
      // A null link means the pool found no logical link for this bus, so 0 is returned and the
      // finally block still runs.
      if (link == null) {
        sLogger.warn("Logical link for bus '" + pBusName.toString()
            + "' could not be determined from DbLogicalLinks. Will return default value '0' as MaxBlockSizeForBus");
        return 0;
      }
      result = getMaxBlockSizeForBus(link);
    } catch (Exception e) {
      sLogger.warn("Logical link for bus '" + pBusName.toString()
          + "' could not be determined from DbLogicalLinks. Will return default value '0' as MaxBlockSizeForBus");
      return 0;
    } finally {
      mLinkPool.close(link);
    }
    return result;
  }

  private int getMaxBlockSizeForBus(Link link) {
    try {
      // The parameter value is narrowed to int by the cast.
      return (int) link.getComParamValue(MAX_BLOCKSIZE_BUS);
    } catch (MCDException e) {
      sLogger.warn("Max BlockSize for bus '" + link.getShortName()
          + "' could not be extracted from ODX data. Returning '0' as default value.");
      // The warning event carries the MCD exception, the current event id and the parameter name,
      // and then the method falls through to return 0.
      mEventManagerInternal.firePSdZEvent(new PSdZWarnEvent(this, e, PSdZEventCodes.COULD_NOT_READ_COM_PARAM__MAYBE_THE_TEMPLATE_IS_TOO_OLD, mEventManagerInternal.getCurrentEventID(), MAX_BLOCKSIZE_BUS));
    }
    return 0;
  }

}
