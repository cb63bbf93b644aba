/*
 * Writes the target SVT, converted to an MVT, to the vehicle's VCM. The outcome depends on two
 * inputs. With a VCM and an SVT, the supported SVT version is queried and the write happens only
 * if that version is high enough. With a VCM but no SVT, the result is NOT_REQUIRED with a cause
 * description. With an SVT but no VCM, a PSdZSystemException is thrown. With neither, the
 * extension succeeds without doing anything.
 */
package com.torvatec.psdz.tasks.extensions.impl;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.bn2000.mapping.bci.MischverbauConverterBCI;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.tasks.base.TaskExtension;
import com.torvatec.psdz.tasks.base.VehicleConfigJobs;
import com.torvatec.psdz.tasks.base.systemfunction.SVTUpdater;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MVT;

import org.apache.log4j.Logger;

class UpdateSvtSoll extends TaskExtension {
	private static final Logger S_LOGGER = LoggerFactory.create();
	/**
	 * Fetched from the registry without session data when each instance is created.
	 */
	private final MischverbauConverterBCI mischverbauConverterBCI = Registry.getInstance()
			.get(MischverbauConverterBCI.class);
	/**
	 * Holds -1 until the VCM is queried; writeSVTtoVCM passes the stored value on to the write.
	 */
	private int mSupportedSVTVersion = -1;
	private final VehicleConfigJobs mVehicleConfig;
	private final SVTUpdater mSVTUpdater;
	private final SVT mSVTSoll;

	UpdateSvtSoll(VehicleConfigJobs pVehicleConfig, SVTUpdater pSVTUpdater, SVT pSVTSoll) {
		super();
		mVehicleConfig = pVehicleConfig;
		mSVTUpdater = pSVTUpdater;
		mSVTSoll = pSVTSoll;
	}

	@Override
	protected TAResult executeExtension() {
		// Stays SUCCESS when the version is too low. For example, a query that fails with a
		// communication error returns -1, which is only logged and still reports SUCCESS.
		TAResult result = new TAResult(TAReturnCode.SUCCESS);

		try {
			S_LOGGER.debug(UpdateSvtSoll.class.getSimpleName() + " started");

			if (mVehicleConfig.hasVCM()) {
				if (mSVTSoll != null) {
					mSupportedSVTVersion = requestSupportedSVTVersionFromVCM();
					// the SVT is only written if the VCM supports SVT version 6 or higher
					if (mSupportedSVTVersion >= 6) {
						writeSVTtoVCM();
					} else {
						S_LOGGER.info("SVT soll is given but will not be written to VCM as it only supports SVT-Version "
								+ mSupportedSVTVersion);
					}
				} else {
					S_LOGGER.info("No SVTSoll to write.");
					result = new TAResult(TAReturnCode.NOT_REQUIRED);
					getTALElement().setCauseDescr("SVTSoll_not_available");
				}
			} else {
				if (mSVTSoll != null) {
					throw new PSdZSystemException(PSdZErrorCodes.WRITING_SVT_NOT_SUPPORTED_WITHOUT_ONBOARD_VCM);
				}
			}
		} finally {
			S_LOGGER.debug(UpdateSvtSoll.class.getSimpleName() + " finished");
		}

		return result;
	}

	private void writeSVTtoVCM() {
		// apply the topology information to the SVT before writing it
		mSVTUpdater.applyTopologyInformationToSvt(mSVTSoll);
		// The full SVT content is logged only at DEEP_TRACE level; otherwise only a short message
		// is written.
		if (S_LOGGER.isEnabledFor(LogLevel.DEEP_TRACE)) {
			S_LOGGER.log(LogLevel.DEEP_TRACE, "writing SVT to VCM: " + mSVTSoll);
		} else {
			S_LOGGER.debug("writing SVT to VCM");
		}

		MVT mvt = mischverbauConverterBCI.mapSVTtoMVT(mSVTSoll);

		// A mapping that yields no MVT aborts with PSdZArgumentException before anything is
		// written.
		if (mvt == null) {
			throw new PSdZArgumentException(PSdZErrorCodes.MVT_MUST_NOT_BE_NULL);
		}

		// Passes the queried version along with the MVT, so this call depends on
		// requestSupportedSVTVersionFromVCM having run first.
		mVehicleConfig.systemFunction_writeMVTtoVCM(mvt, mSupportedSVTVersion, false);
	}

	/**
	 * @return the SVT version supported by the VCM. If the SVT protocol is not supported by the VCM, -1 will be
	 *         returned
	 */
	private int requestSupportedSVTVersionFromVCM() {
		try {
			return mVehicleConfig.systemFunction_requestSupportedSVTVersionFromVCM();
		} catch (PSdZCommunicationException ex) {
			// if we got an exception here, we interpret this as "no VCM available"
			S_LOGGER.debug(
					"Programmer.requestSupportedSVTVersionFromVCM finished with Exception -> we interpret this as \"no VCM available\"",
					ex);
			return -1;
		}
	}

	@Override
	public String getName() {
		return this.getClass().getSimpleName();
	}
}
