/*
 * Routes vehicle configuration reads and writes to the PAM service taken from the Registry,
 * choosing on each call between an onboard-VCM path and a fallback path when hasVCM reports no
 * VCM. On the fallback path, FA and IStufe go to the config ECU, which holds IStufe values as
 * references, so Mappings converts between reference and IStufe string using the connection's
 * target selector. FP writes and reads, SVT writes and generateSVTIst have no fallback and throw
 * PSdZRuntimeException instead. SVT reads build an MVT, either from the VCM or generated from the
 * vehicle with each ECU then filled in, and map it to SVT. Backup, VIN and IStufen-triple methods
 * forward straight to PAM without the VCM check.
 */
package com.torvatec.psdz.uc;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.ECU;
import com.torvatec.psdz.api.VCM;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.MVT;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.StandardFP;
import com.torvatec.psdz.api.data.StandardMVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VINSyncStatus;
import com.torvatec.psdz.api.data.mvb.IStufeReferences;
import com.torvatec.psdz.api.data.mvb.Mappings;
import com.torvatec.psdz.api.data.versions.IStufeVersion;
import com.torvatec.psdz.api.data.versions.SVTVersion;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.pam.PAM;
import com.torvatec.psdz.util.Appender;
import com.torvatec.psdz.util.Registry;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class VCMImpl implements VCM {

	/**
	 * Most public operations log a started and a finished line at INFO; when an operation throws,
	 * only the started line appears.
	 */
	private final static Logger sLogger = Logger.getLogger(VCMImpl.class);

	/**
	 * Looked up once in the constructor, so PAM must already be registered when this class is
	 * built; every operation delegates to it.
	 */
	private PAM mPAM;

	/**
	 * Per-instance converter used both for IStufe/reference translation and for MVT/SVT
	 * conversion.
	 */
	private Mappings mMappings;

	public VCMImpl() {
		mMappings = new Mappings();
		mPAM = (PAM) (Registry.getInstance()
				.get(com.torvatec.psdz.pam.PAM.class));
	}

	/**
	 * Returns true; the only instance state is the two fields fixed in the constructor.
	 */
	public boolean isSingleton() {
		return true;
	}

	public StandardFA requestFA(Connection pConnection) {
		sLogger.log(Appender.INFO, "requestFA started");

		StandardFA fa;

		// The VCM check is repeated on every call rather than cached, so the same instance can
		// serve connections with and without a VCM.
		if (mPAM.hasVCM(pConnection)) {
			fa = mPAM.requestFAfromVCM(pConnection);
		} else {
			fa = mPAM.requestFAfromConfigECU(pConnection);
		}

		sLogger.log(Appender.INFO, "requestFA finished");

		return fa;
	}

	public void writeFA(Connection pConnection, StandardFA pStandardFA) {
		sLogger.log(Appender.INFO, "writeFA started");

		if (mPAM.hasVCM(pConnection)) {
			mPAM.writeFAtoVCM(pConnection, pStandardFA);
		} else {
			mPAM.writeFAtoConfigECU(pConnection, pStandardFA, "dummy");
		}

		sLogger.log(Appender.INFO, "writeFA finished");
	}

	/**
	 * Only the VCM path exists; without a VCM this throws error 800 instead of returning null.
	 */
	public StandardFP requestFP(Connection pConnection) {
		sLogger.log(Appender.INFO, "requestFP started");

		if (mPAM.hasVCM(pConnection)) {
			StandardFP fp = mPAM.requestFPfromVCM(pConnection);
			sLogger.log(Appender.INFO, "requestFP finished");
			return fp;
		}
		throw new PSdZRuntimeException(
				"1_1",
				800,
				"reading FP not supported for BN2000 without onboard VCM",
				-1);
	}

	/**
	 * Mirrors requestFP: without a VCM this throws error 801 and nothing is written.
	 */
	public void writeFP(Connection pConnection, StandardFP pStandardFP) {
		sLogger.log(Appender.INFO, "writeFP started");

		if (mPAM.hasVCM(pConnection)) {
			mPAM.writeFPtoVCM(pConnection, pStandardFP);
		} else {
			throw new PSdZRuntimeException(
					"1_1",
					801,
					"writing FP not supported for BN2000 without onboard VCM",
					-1);
		}

		sLogger.log(Appender.INFO, "writeFP finished");
	}

	/**
	 * With a VCM the version is passed through unchanged; without one, all three references are
	 * read from the config ECU, one is picked by version and mapped to an IStufe string, e.g.
	 * ISTUFE_LAST takes getIStufeLast.
	 */
	public String requestIStufe(Connection pConnection,
			IStufeVersion pIStufeVersion) {

		sLogger.log(Appender.INFO, "requestIStufe started");

		String istufe;
		if (mPAM.hasVCM(pConnection)) {
			istufe = mPAM.requestIStufefromVCM(pConnection, pIStufeVersion);
		} else {
			IStufeReferences istufeRefs = mPAM
					.requestIStufefromConfigECU(pConnection);

			if (pIStufeVersion == IStufeVersion.ISTUFE_CURRENT) {
				istufe = mMappings.mapReferenceToIStufe(pConnection
						.getTargetSelector(), istufeRefs.getIStufeCurrent());
			} else if (pIStufeVersion == IStufeVersion.ISTUFE_LAST) {
				istufe = mMappings.mapReferenceToIStufe(pConnection
						.getTargetSelector(), istufeRefs.getIStufeLast());
			} else if (pIStufeVersion == IStufeVersion.ISTUFE_SHIPMENT) {
				istufe = mMappings.mapReferenceToIStufe(pConnection
						.getTargetSelector(), istufeRefs.getIStufeShip());
			} else {
				// Reached on the config-ECU path for any other version, including null, since the
				// == checks all fail.
				throw new PSdZRuntimeException(
						"2_2",
						802,
						"invalid IStufe version", -1);
			}
		}

		sLogger.log(Appender.INFO, "requestIStufe finished");

		return istufe;
	}

	/**
	 * On the config-ECU path this is a read-modify-write: all three references are read, one is
	 * replaced, and all three are written back so the other two keep their stored values.
	 */
	public void writeIStufe(Connection pConnection,
			IStufeVersion pIStufeVersion, String pIStufe) {

		sLogger.log(Appender.INFO, "writeIStufe started");

		if (mPAM.hasVCM(pConnection)) {
			mPAM.writeIStufetoVCM(pConnection, pIStufeVersion, pIStufe);
		} else {
			IStufeReferences istufeRefs = mPAM
					.requestIStufefromConfigECU(pConnection);

			// The mapping runs before the version check, so an invalid version still maps the
			// string but throws before anything is written.
			String istufeRef = mMappings.mapIStufeToReference(pConnection
					.getTargetSelector(), pIStufe);

			if (pIStufeVersion == IStufeVersion.ISTUFE_CURRENT) {
				istufeRefs.setIStufeCurrent(istufeRef);
			} else if (pIStufeVersion == IStufeVersion.ISTUFE_LAST) {
				istufeRefs.setIStufeLast(istufeRef);
			} else if (pIStufeVersion == IStufeVersion.ISTUFE_SHIPMENT) {
				istufeRefs.setIStufeShip(istufeRef);
			} else {
				throw new PSdZRuntimeException(
						"2_2",
						802,
						"invalid IStufe version", -1);
			}

			// The config ECU write takes all three references at once, which is why the earlier
			// read is required.
			mPAM.writeIStufeToConfigECU(pConnection, istufeRefs
					.getIStufeCurrent(), istufeRefs.getIStufeLast(), istufeRefs
					.getIStufeShip(), "dummy");
		}

		sLogger.log(Appender.INFO, "writeIStufe finished");
	}

	public StandardSVT requestSVT(Connection pConnection,
			SVTVersion pSVTVersion) {

		sLogger.log(Appender.INFO, "requestSVT started");

		// The SVT is only a mapped view of the MVT, so its source depends on the same VCM check
		// that requestMVT makes.
		MVT mvt = requestMVT(pConnection, pSVTVersion);
		StandardSVT svt = mMappings.mapMVTtoSVT(mvt);

		sLogger.log(Appender.INFO, "requestSVT finished");

		return svt;
	}

	/**
	 * Unlike the version overload, this always generates from the vehicle with the given ECU list,
	 * even when a VCM is present.
	 */
	public StandardSVT requestSVT(Connection pConnection,
			List pInstalledECUList) {

		sLogger.log(Appender.INFO, "requestSVT started");

		MVT mvt = requestMVT(pConnection, pInstalledECUList);
		StandardSVT svt = mMappings.mapMVTtoSVT(mvt);

		sLogger.log(Appender.INFO, "requestSVT finished");

		return svt;
	}

	public void writeSVT(Connection pConnection, StandardSVT pStandardSVT,
			boolean pGenerateListOfSerialNo) {
		sLogger.log(Appender.INFO, "writeSVT started");

		// The SVT is converted back to an MVT before writing; without a VCM this throws error 810.
		if (mPAM.hasVCM(pConnection)) {
			MVT mvt = mMappings.mapSVTtoMVT(pStandardSVT);
			mPAM.writeMVTtoVCM(pConnection, mvt, pGenerateListOfSerialNo);
		} else {
			throw new PSdZRuntimeException(
					"1_1",
					810,
					"writing SVT not supported for BN2000 without onboard VCM",
					-1);
		}

		sLogger.log(Appender.INFO, "writeSVT finished");
	}

	public MVT requestMVT(Connection pConnection, SVTVersion pSVTVersion) {

		sLogger.log(Appender.INFO, "requestMVT started");

		MVT mvt;
		if (mPAM.hasVCM(pConnection)) {
			mvt = mPAM.requestMVTfromVCM(pConnection, pSVTVersion);
		} else {
			// The fallback generates the configuration with an empty installed-ECU list, then
			// fills each ECU before wrapping the result in an MVT.
			StandardMVT standardMVT = mPAM.generateConfigFromVehicle(
					pConnection, new ArrayList());
			fillECUs(pConnection, standardMVT);
			mvt = new MVT(standardMVT);
		}

		sLogger.log(Appender.INFO, "requestMVT finished");

		return mvt;
	}

	/**
	 * Skips the VCM check entirely and always uses the supplied installed-ECU list for generation.
	 */
	public MVT requestMVT(Connection pConnection, List pInstalledECUList) {
		sLogger.log(Appender.INFO, "requestMVT started");

		StandardMVT standardMVT = mPAM.generateConfigFromVehicle(pConnection,
				pInstalledECUList);
		fillECUs(pConnection, standardMVT);
		MVT mvt = new MVT(standardMVT);

		sLogger.log(Appender.INFO, "requestMVT finished");

		return mvt;
	}

	public void generateSVTIst(Connection pConnection) {
		sLogger.log(Appender.INFO, "generateSVTIst started");

		if (mPAM.hasVCM(pConnection)) {
			mPAM.generateSVTIst(pConnection);
		} else {
			// Shares error code 810 with writeSVT.
			throw new PSdZRuntimeException(
					"1_1",
					810,
					"not supported for BN2000 without onboard VCM", -1);
		}

		sLogger.log(Appender.INFO, "generateSVTIst finished");
	}

	/**
	 * These forwarding methods do no VCM check and add no logging; behaviour without a VCM is
	 * whatever PAM does.
	 */
	public List getAddedECUList(Connection pConnection) {
		return mPAM.getAddedECUList(pConnection);
	}

	public List getExchangedECUList(Connection pConnection) {
		return mPAM.getExchangedECUList(pConnection);
	}

	public StandardFA requestFAFromBackup(Connection pConnection) {
		return mPAM.requestFAFromVCMBackup(pConnection);
	}

	public void writeFAToBackup(Connection pConnection, StandardFA pStandardFA) {
		mPAM.writeFAToVCMBackup(pConnection, pStandardFA);
	}

	public String requestIStufeFromBackup(Connection pConnection,
			IStufeVersion pIStufeVersion) {
		return mPAM.requestIStufeFromBackup(pConnection, pIStufeVersion);
	}

	public void writeIStufeToBackup(Connection pConnection,
			IStufeVersion pIStufeVersion, String pIStufe) {
		mPAM.writeIStufetoVCMBackup(pConnection, pIStufeVersion, pIStufe);
	}

	public String requestVINFromMaster(Connection pConnection) {
		return mPAM.requestVINfromMaster(pConnection);
	}

	public String requestVINFromBackup(Connection pConnection) {
		return mPAM.requestVINFromBackup(pConnection);
	}

	public IStufenTriple requestIStufen(Connection pConnection) {
		return mPAM.requestIStufenFromVCM(pConnection);
	}

	public IStufenTriple requestIStufenFromBackup(Connection pConnection) {
		return mPAM.requestIStufenFromVCMBackup(pConnection);
	}

	public void writeIStufen(Connection pConnection, String pIStufeShipment,
			String pIStufeLast, String pIStufeCurrent) {
		mPAM.writeIStufenToVCM(pConnection, pIStufeShipment, pIStufeLast,
				pIStufeCurrent);
	}

	public void writeIStufenToBackup(Connection pConnection,
			String pIStufeShipment, String pIStufeLast, String pIStufeCurrent) {
		mPAM.writeIStufenToVCMBackup(pConnection, pIStufeShipment, pIStufeLast,
				pIStufeCurrent);
	}

	public void generateListOfSerialNoInVCM(Connection pConnection) {
		mPAM.generateListOfSerialNoInVCM(pConnection);
	}

	public VINSyncStatus updateVINFromMaster(Connection pConnection) {
		return mPAM.updateVINFromMaster(pConnection);
	}

	/**
	 * Fills each ECU of the generated MVT in place through the ECU service from the Registry;
	 * every list element is cast to the data ECU type, so any other element type throws
	 * ClassCastException, and an empty list leaves the MVT unchanged.
	 */
	private void fillECUs(Connection pConnection, StandardMVT pMVT) {
		ECU iECU = (ECU) (Registry.getInstance().get(
				com.torvatec.psdz.api.ECU.class));
		List ecus = pMVT.getECUs();
		for (int i = 0; i < ecus.size(); i++) {
			iECU.fillECU(pConnection, (com.torvatec.psdz.api.data.ecu.ECU) ecus
					.get(i));
		}
	}

}
