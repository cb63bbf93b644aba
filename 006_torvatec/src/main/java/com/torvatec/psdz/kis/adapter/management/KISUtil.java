/*
 * Wraps every call into the KIS evaluation logic for version queries, BNTN name lookups, and
 * starting and stopping KIS. Each call fetches the KisAuswertelogikESI from the Registry again and
 * writes KIS_TIMING log lines around the KIS call. When KIS is unavailable, getVersion,
 * isAvailable, start and stop degrade quietly, while getBntnNamen throws through getALChecked.
 * getBntnNamen first asks KIS for its installation information to check the version, then makes
 * the real call.
 */
package com.torvatec.psdz.kis.adapter.management;

import com.torvatec.kis.v4.export.ErgebnisAbfrageInstallationsinformation;
import com.torvatec.kis.v4.export.ErgebnisStart;
import com.torvatec.kis.v4.export.ErgebnisStop;
import com.torvatec.kis.v4.export.ErgebnisVorschauVerbauung;
import com.torvatec.kis.v4.export.InformationWissensbasis;
import com.torvatec.psdz.api.data.KISVersion;
import com.torvatec.psdz.api.data.KISWBVersion;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZKisException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.kis.adapter.esi.KisAuswertelogikESI;
import com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Utility methods for accessing KIS
 */
public final class KISUtil {
	
	private KISUtil() {
	}
	
	/**
	 * Returns silently on an OK result; otherwise throws KIS_ERROR__ with the result's error text
	 * as its only message argument.
	 */
	private static void checkResult(final ErgebnisVorschauVerbauung pResult) {
		if (pResult.isOK()) {
			return;
		}
		throw new PSdZKisException(PSdZErrorCodes.KIS_ERROR__, new Object[] { pResult.getFehlerText() });
	}
	
	/**
	 * Not cached: every caller looks the logic up again, so each call sees whatever instance the
	 * Registry holds at that moment.
	 */
	private static KisAuswertelogikESI getAuswertelogik() {
		return Registry.getInstance().get(KisAuswertelogikESI.class);
	}
	
	/**
	 * Used where KIS is required; the caller gets NO_KIS_AVAILABLE instead of an unavailable
	 * instance it would have to check itself.
	 */
	private static KisAuswertelogikESI getALChecked() {
		final KisAuswertelogikESI al = getAuswertelogik();
		if (!al.isAvailable()) {
			throw new PSdZKisException(PSdZErrorCodes.NO_KIS_AVAILABLE);
		}
		return al;
	}
	
	private final static Logger sLogger = LoggerFactory.create();
	
	/**
	 * Needs KIS 4.6.0 or newer: an older KIS gives null and a warning. An unavailable KIS throws
	 * NO_KIS_AVAILABLE from the version check, before that test runs. A failed result throws in
	 * checkResult, before the returned table is converted into an SVT.
	 */
	public static final SVT getBntnNamen(final String pBR, final SVT pSVT) {
		final boolean methodAccessible = isNewerOrEqual( 4, 6, 0 );
		if (!methodAccessible) {
			sLogger.warn("KIS method getBntnNamen() is not accessible in KIS versions older than KIS 4.6.0.");
			return null;
		}
		sLogger.log(LogLevel.KIS_TIMING, "getBntnNamen started");
		final ErgebnisVorschauVerbauung kisResult = getALChecked().getBntnNamen(pBR, new KisSystemverbautabelleAdapter(pSVT));
		sLogger.log(LogLevel.KIS_TIMING, "getBntnNamen finished");
		checkResult(kisResult);
		return KisSystemverbautabelleAdapter.createPSdZSVTPlain(kisResult.getSystemverbautabelle());
	}
	
	public static final KISVersion getVersion() {
		final KisAuswertelogikESI al = getAuswertelogik();
		if (!al.isAvailable()) {
			// An unavailable KIS is reported as version 0.0.0 with the current time and no
			// knowledge-base entries, instead of throwing.
			return new KISVersion(0, 0, 0, new Date(), new ArrayList<KISWBVersion>());
		}
		sLogger.log(LogLevel.KIS_TIMING, "getInstallationsinformation started");
		final ErgebnisAbfrageInstallationsinformation kisInstallInfo = al.getInstallationsinformation();
		sLogger.log(LogLevel.KIS_TIMING, "getInstallationsinformation finished");
		final InformationWissensbasis[] iwb = kisInstallInfo.getInfosWissensbasen();
		// One KISWBVersion per knowledge-base entry, in the order KIS returns them; the list is
		// presized to that count.
		final ArrayList<KISWBVersion> kisWBVersions = new ArrayList<KISWBVersion>(iwb.length);
		for (final InformationWissensbasis iw : iwb) {
			kisWBVersions.add(new KISWBVersion(iw.getBaureihenverbund(), iw.getHauptVersion(), iw.getUnterVersion(), iw.getPatchVersion(), iw.getVerwendungskennzeichen(), iw.getAusleitdatum(), iw.getNameInitiator(), iw.getStatusWert(), iw.getStatusKommentar(), iw.getIStufenAnzahl(), iw.getIStufenAnzahlProgrammierbar()));
		}
		Date kisDate;
		try {
			// The AL date must be in yyyy-MM-dd form. A parse failure only logs a warning and
			// falls back to the current time, so the version is still returned.
			kisDate = new SimpleDateFormat("yyyy-MM-dd").parse(kisInstallInfo.getALDatum());
		} catch (final ParseException e) {
			sLogger.warn("could not parse kis date " + kisInstallInfo.getALDatum());
			kisDate = new Date();
		}
		final KISVersion version = new KISVersion(kisInstallInfo.getALHauptVersion(), kisInstallInfo.getALUnterVersion(), kisInstallInfo.getALPatchVersion(), kisDate, kisWBVersions);
		sLogger.debug("KIS version: " + version);
		return version;
	}
	
	/**
	 * This method simply checks if KIS is available.
	 * 
	 * @return whether KIS is available
	 */
	public static final boolean isAvailable() {
		final KisAuswertelogikESI al = getAuswertelogik();
		return al.isAvailable();
	}
	
	/**
	 * Compares major, then minor, then patch, and stops at the first difference. Against 4.6.0, an
	 * installed 4.5.9 gives false because the minor is smaller; 4.6.0 gives true through patch 0
	 * >= 0; 5.0.0 gives true at once on the major.
	 */
	private static boolean isNewerOrEqual(int major, int minor, int patch) {
		ErgebnisAbfrageInstallationsinformation ii = getALChecked().getInstallationsinformation();
		int almajor = ii.getALHauptVersion();
		int alminor = ii.getALUnterVersion();
		int alpatch = ii.getALPatchVersion();
		boolean back;
		if (almajor > major) {
			back = true;
		} else if (almajor < major) {
			back = false;
		} else {
			// same major
			if (alminor > minor) {
				back = true;
			} else if (alminor < minor) {
				back = false;
			} else {
				// same minor
				back = (alpatch >= patch);
			}
		}
		return back;
	}
	
	/**
	 * start kis
	 * 
	 * @param pKISInfo root directory passed to the KIS start
	 * @param pThrowException whether a failed start throws an exception
	 */
	public static void start(final File pKISInfo, final boolean pThrowException) {
		final KisAuswertelogikESI al = getAuswertelogik();
		// An unavailable KIS makes start a no-op, even when pThrowException is true.
		if (!al.isAvailable()) {
			sLogger.debug("ignoring call to KIS start since KIS is not available");
			return;
		}
		sLogger.log(LogLevel.KIS_TIMING, "start started");
		final ErgebnisStart ergebnis = al.start(pKISInfo);
		sLogger.log(LogLevel.KIS_TIMING, "start finished");
		// With pThrowException false, the start result is never inspected, so a failed start goes
		// unnoticed here.
		if (!pThrowException) {
			return;
		}
		if ((ergebnis != null) && ergebnis.isOK()) {
			return;
		}
		String fehlerTxt;
		// A null result counts as a failure and is reported with the fixed text "KIS not
		// available".
		if (ergebnis == null) {
			fehlerTxt = "KIS not available";
		} else {
			fehlerTxt = ergebnis.getFehlerText();
		}
		throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.KIS_START_FAILED__, new ExecutionContext(ContextCategory.SETUP), new Object[] { fehlerTxt });
	}
	
	public static void stop() {
		final KisAuswertelogikESI al = getAuswertelogik();
		if (al.isAvailable()) {
			sLogger.log(LogLevel.KIS_TIMING, "stop started");
			final ErgebnisStop ergebnis = al.stop();
			sLogger.log(LogLevel.KIS_TIMING, "stop finished");
			// A failed stop is only logged at info level and never thrown.
			if ((ergebnis != null) && ergebnis.isNOK()) {
				sLogger.info("KIS stop failed: " + ergebnis.getFehlerText());
			}
		}
		// Runs whether or not KIS was available, so the KIS registry is torn down on every stop
		// call.
		com.torvatec.kis.v4.export.Registry.destroy(); // make the KIS destroy its internal data
	}
}
