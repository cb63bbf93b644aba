/*
 * Writes a target SVT to the onboard VCM as a task extension step. When a VCM is present and an
 * SVT is given, executeExtension first asks the VCM which SVT version it supports, then calls
 * writeSVTtoVCM only for version 6 or higher. writeSVTtoVCM applies topology information, maps the
 * SVT to an MVT with the registry's converter, and writes that MVT. An SVT given without a VCM
 * raises an error; all other skipped cases still report success.
 */
package com.torvatec.psdz.tasks.extensions.impl;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.tasks.base.TaskExtension;
import com.torvatec.psdz.tasks.base.VehicleConfigJobs;
import com.torvatec.psdz.tasks.base.systemfunction.SVTUpdater;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.torvatec.psdz.vehicle.softwarelogistik.bci.MischverbauConverterBCI;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MVT;

import org.apache.log4j.Logger;

class UpdateSvtSoll extends TaskExtension {

    private static final Logger sLogger = LoggerFactory.create();

    private MischverbauConverterBCI mischverbauConverterBCI = Registry.getInstance()
            .get(MischverbauConverterBCI.class);
    /**
     * Holds -1 until executeExtension stores the VCM's answer here. writeSVTtoVCM reads it later,
     * so the request must run before the write.
     */
    private int mSupportedSVTVersion = -1;

    private final VehicleConfigJobs mVehicleConfig;
    private final SVTUpdater mSVTUpdater;
    private final SVT mSVTSoll;

    UpdateSvtSoll(VehicleConfigJobs pVehicleConfig, SVTUpdater pSVTUpdater, SVT pSVTSoll) {
        this.mVehicleConfig = pVehicleConfig;
        this.mSVTUpdater = pSVTUpdater;
        this.mSVTSoll = pSVTSoll;
    }

    @Override
    protected TAResult executeExtension() {
        try {
            sLogger.debug(UpdateSvtSoll.class.getSimpleName() + " started");
            if (mVehicleConfig.hasVCM()) {
                if (mSVTSoll != null) {
                    mSupportedSVTVersion = requestSupportedSVTVersionFromVCM();
                    // For example, a VCM reporting 5, or the -1 returned after a communication
                    // failure, only logs and skips the write.
                    if (mSupportedSVTVersion >= 6) {
                        writeSVTtoVCM();
                    } else {
                        sLogger.info("SVT soll is given but will not be written to VCM as it only supports SVT-Version "
                                + mSupportedSVTVersion);
                    }
                } else {
                    sLogger.info("No SVTSoll to write.");
                }
            } else {
                // Without a VCM, the step still succeeds silently when no SVT is given.
                if (mSVTSoll != null) {
                    throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.WRITING_SVT_NOT_SUPPORTED_WITHOUT_ONBOARD_VCM);
                }
            }
        } finally {
            sLogger.debug(UpdateSvtSoll.class.getSimpleName() + " finished");
        }
        // Any run that does not throw returns SUCCESS, including runs that skip the write.
        return new TAResult(TAReturnCode.SUCCESS);
    }
    
    private void writeSVTtoVCM() {
        // Runs before the mapping, so whatever it applies to the SVT is part of the MVT that is
        // written.
        mSVTUpdater.applyTopologyInformationToSvt(mSVTSoll);
        if (sLogger.isEnabledFor(LogLevel.DEEP_TRACE)) {
            sLogger.log(LogLevel.DEEP_TRACE, "writing SVT to VCM: " + mSVTSoll);
        } else {
            sLogger.debug("writing SVT to VCM");
        }
        MVT mvt = mischverbauConverterBCI.mapSVTtoMVT(mSVTSoll);
        // If there is no MVT, the step stops here with an exception and nothing is written to the
        // VCM.
        if (mvt == null) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.MVT_MUST_NOT_BE_NULL);
        }
        mVehicleConfig.systemFunction_writeMVTtoVCM(
            mvt,
            false,
            mSupportedSVTVersion,
            false);
    }
    
    private int requestSupportedSVTVersionFromVCM() {
        try {
            return mVehicleConfig.systemFunction_requestSupportedSVTVersionFromVCM();
        } catch (PSdZCommunicationException e) {
            sLogger.debug("Programmer.requestSupportedSVTVersionFromVCM finished with Exception -> we interpret "
                    + "this as \"no VCM available\"", e);
            return -1;
        }
    }
}
