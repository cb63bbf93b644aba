/*
 * Sends SWE metadata bytes to one ECU by running the SEND_SWE_METADATA job while holding a logical
 * link from the pool. A missing job is logged and treated as a no-op instead of an error. The job
 * wrapper and the link are both released in the finally block.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.bci.SweMetadataBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;

import org.apache.log4j.Logger;

public class SweMetadataBF implements SweMetadataBCI {
    private final LinkPoolBCI mLinkPool;
    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;
    private final Logger sLogger = LoggerFactory.create();

    public SweMetadataBF(LinkPoolBCI pLinkPool, JobWrapperFactoryInternalBCI pJobWrapperFactory) {
        this.mLinkPool = pLinkPool;
        this.mJobWrapperFactory = pJobWrapperFactory;
    }

    @Override
    public void sendMetadata(ECUIdentifier pEcuId, byte[] pBytes) {
        // Created before the try so the finally can close it unconditionally; if this throws, no
        // link has been opened yet.
        JobWrapperFactory.JobWrapper jobWrapper = this.mJobWrapperFactory.createJobWrapper(pEcuId, "SEND_SWE_METADATA");
        Link logicalLink = null;
        try {
            // The link stays open while the job runs and is returned to the pool only if opening
            // it succeeded.
            logicalLink = this.mLinkPool.openLink(pEcuId, false);
            jobWrapper.setRequestParameter("SWE_METADATA_BYTES", pBytes);
            jobWrapper.execute();
            jobWrapper.terminateOnError();
        } catch (PSdZMCDErrorException mcdException) {
            // Only this exact code description, saying the job name matches no item, is swallowed;
            // every other MCD error is rethrown after cleanup.
            if ("provided name SEND_SWE_METADATA doesn't map to an item".equals(mcdException.getCodeDescription())) {
                this.sLogger.error("Job does not exist.");
                return;
            }
            throw mcdException;
        } finally {
            jobWrapper.close();
            if (logicalLink != null)
                this.mLinkPool.close(logicalLink);
        }
    }
}
