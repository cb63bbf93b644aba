/*
 * Wraps the PSdZ ECU service for reading data from the vehicle's control units over the shared
 * PsdzConnection. It covers the GWSZ value, a bus check against an SVT, CPS, serial number, SVT,
 * development info, NCD, connected busses and filled ECU details. The ECU service is located once
 * and cached, and the class itself is a lazily created singleton. Methods treat a missing
 * connection differently: some return null or return quietly, others throw through
 * checkConnection. Most wrap failures in a PsdzException carrying a code and the request
 * arguments, then run Psdz.psdzOperationFinally.
 */
package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.psdz.api.ECU;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.GWSZ;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.Arrays;
import java.util.List;

public class PsdzEcu extends AbstractPsdz {

	protected static PsdzEcu instance;
	/**
	 * Cached ECU service. It stays null until the first getEcu call, and a null result from locate
	 * is retried on the next call.
	 */
	private static ECU ecu = null;

	protected PsdzEcu() throws EsysException {
	}

	public static synchronized PsdzEcu getInstance() throws EsysException {
		if (PsdzEcu.instance == null) {
			PsdzEcu.instance = new PsdzEcu();
		}

		PsdzEcu.updateLogLevel();

		return PsdzEcu.instance;
	}

	/**
	 * Liefert die Serviceklasse PSdZ "ECU"
	 *
	 * @return Serviceklasse ECU
	 */
	private static synchronized ECU getEcu() {

		if (null == PsdzEcu.ecu) {
			PsdzEcu.ecu = ServiceLocator.locate(ECU.class);
		}
		return PsdzEcu.ecu;
	}

	/**
	 * Auslösen des GWSZ-Auftrags
	 */
	public int getGWSZ() throws PsdzException {
		// There is no connection check and no psdzOperationFinally here. The shared connection is
		// passed on as is, even when null. Any failure becomes a PsdzException, including a null
		// GWSZ result, which throws at the next call.
		Psdz.LOGGER.log(Log.INFO, "PSdZ: read km-Stand");

		try {

			final GWSZ gwsz = PsdzEcu.getEcu().requestGWSZ(PsdzConnection.getConnection());

			// Only the display value of the GWSZ result is returned. Other fields of the result
			// are dropped.
			final int kmStand = gwsz.getGWSZKombiDisplay();

			Psdz.LOGGER.log(Log.INFO, "PSdZ: km-Stand: " + kmStand);
			Psdz.LOGGER.log(Log.INFO, "PSdZ: read km-Stand Ende");

			return kmStand;

		} catch (final Exception ex) {

			throw new PsdzException("C458", null, ex);
		}
	}

	/**
	 * Pruefen, ob alle eingebauten Steuergeraete an der HW-Topologie des realen Fahrzeugs angebunden sind
	 *
	 * @param svt SVT-Daten
	 * @throws EsysException Exception
	 */
	public void checkECUConnectedBussesInSVT(final SVT svt) throws EsysException {

		// Without a connection, the check is skipped and the SVT is treated as passing.
		if (!PsdzConnection.isConnected()) {
			// no PSdZ connection
			return;
		}

		Psdz.LOGGER.log(Log.INFO, "PSdZ: checkECUConnectedBussesInSVT Start");

		try {
			final List<ECUIdentifier> err = PsdzEcu.getEcu().checkECUConnectedBussesInSVT(PsdzConnection.getConnection(),
					svt);

			// A null or empty list means every ECU is attached. Otherwise each reported identifier
			// goes on its own line of the message argument.
			if ((null != err) && !err.isEmpty()) {
				final StringBuilder buff = new StringBuilder();
				for (final ECUIdentifier ecuIdentifier : err) {

					buff.append("\n").append(Psdz.ecuIdentifierToString(ecuIdentifier));
				}
				throw new EsysAppException("C235", new Object[]{buff.toString()}, null, 10);
			}
		} catch (final EsysAppException ex) {
			// Rethrown unchanged so the generic catch below does not wrap the bus error in a
			// PsdzException.
			throw ex;
		} catch (final Exception e) {
			throw new PsdzException("C059", null, e);
		} finally {

			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: checkECUConnectedBussesInSVT Ende");

		}
	}

	public byte[] requestCPS(final ECUIdentifier ecuident) throws PsdzException {

		// Returns null when disconnected, so callers cannot tell that case apart from a null
		// result of the service.
		if (!PsdzConnection.isConnected()) {
			// no PSdZ connection
			return null;
		}

		Psdz.LOGGER.log(Log.INFO, "PSdZ: requestCPS Start");

		try {
			final byte[] cps = PsdzEcu.getEcu().requestCPS(PsdzConnection.getConnection(), ecuident);
			// Arrays.toString logs the bytes as signed decimals, for example [1, -2]. A null array
			// logs as "null".
			Psdz.LOGGER.log(Log.TRACE, "Result CPS: " + Arrays.toString(cps));
			return cps;
		} catch (final Exception e) {
			throw new PsdzException("C070", new Object[]{ecuident}, e);
		} finally {

			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestCPS Ende");

		}
	}

	public byte[] requestSerialNumber(final ECUIdentifier ecuident) throws EsysException {

		// Throws when disconnected, unlike requestCPS, which returns null.
		PsdzConnection.checkConnection();
		Psdz.LOGGER.log(Log.INFO, "PSdZ: requestECUSerialNumber Start");

		try {
			final byte[] serialNumber = PsdzEcu.getEcu().requestECUSerialNumber(PsdzConnection.getConnection(), ecuident);
			// Decoded with the platform default charset only for the trace log. A null result
			// throws here and the catch wraps it as a PsdzException.
			Psdz.LOGGER.log(Log.TRACE, "Result SerialNumber: " + new String(serialNumber));
			return serialNumber;
		} catch (final Exception e) {
			throw new PsdzException("C230", new Object[]{ecuident}, e);
		} finally {

			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestECUSerialNumber Ende");

		}

	}

	/**
	 * Auslesen des Steuergeraete-SVTs vom realen Fahrzeug
	 */
	public StandardSVT requestECUSVT() throws PsdzException {

		// Returns null when disconnected.
		if (!PsdzConnection.isConnected()) {
			// no PSdZ connection
			return null;
		}

		Psdz.LOGGER.log(Log.INFO, "PSdZ: requestSVT (ECU) Start");

		try {
			final StandardSVT svt = PsdzEcu.getEcu().requestSVT(PsdzConnection.getConnection());
			// A null SVT makes getAsString throw, and the catch then reports it as a
			// PsdzException.
			Psdz.LOGGER.log(Log.TRACE, "Result StandardSVT: " + svt.getAsString());

			return svt;
		} catch (final Exception e) {
			throw new PsdzException("C068", null, e);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestSVT (ECU) Ende");

		}
	}

	/**
	 * Liest die Steuergeraete-Development-Info vom realen Fahrzeug aus.
	 *
	 * @param ecuident Ecu identifier
	 * @param sgbmid Steuergeraete-Daten
	 * @return Development-Info
	 * @throws EsysException Exception
	 */
	public byte[] requestDevelopmentInfo(final ECUIdentifier ecuident, final SGBMID sgbmid) throws EsysException {

		PsdzConnection.checkConnection();
		Psdz.LOGGER.log(Log.INFO, "PSdZ: requestDevelopmentInfo Start");

		try {
			final byte[] developmentInfo = PsdzEcu.getEcu().requestDevelopmentInfo(PsdzConnection.getConnection(), ecuident,
					sgbmid);
			// Same pattern as the serial number: a default-charset string used only for logging,
			// and a null array ends in a PsdzException.
			Psdz.LOGGER.log(Log.TRACE, "Result DevelopmentInfo: " + new String(developmentInfo));
			return developmentInfo;
		} catch (final Exception e) {
			throw new PsdzException("C145", new Object[]{ecuident, sgbmid}, e);
		} finally {

			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestDevelopmentInfo Ende");

		}

	}

	/**
	 * Liest das Steuergeraete-NCD-Objekt vom realen Fahrzeug aus.
	 *
	 * @param ecuident Ecu identifier
	 * @param sgbmid Steuergeraete-Daten
	 * @return NCD NCD
	 * @throws PsdzException Exception
	 */
	public NCD requestNCD(final ECUIdentifier ecuident, final SGBMID sgbmid) throws PsdzException {

		// Returns null when disconnected. Otherwise the NCD is returned without being logged.
		if (!PsdzConnection.isConnected()) {
			// no PSdZ connection
			return null;
		}

		Psdz.LOGGER.log(Log.INFO, "PSdZ: requestNCD Start");

		try {
			return PsdzEcu.getEcu().requestNCD(PsdzConnection.getConnection(), ecuident, sgbmid);
		} catch (final Exception e) {
			throw new PsdzException("C069", new Object[]{ecuident, sgbmid}, e);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestNCD Ende");

		}
	}

	/**
	 * Converts esysEcu to the PSdZ ECU type, lets fillPsdzECU fill it from the vehicle, and
	 * converts it back. It then copies only the bus connection, detail, status and PDX info into
	 * the caller's object, so all other fields of esysEcu keep their values. A missing connection
	 * throws before anything is copied.
	 */
	public void fillEsysECU(final TStandardSVT.Ecu esysEcu) throws EsysException {
		final com.torvatec.psdz.api.data.ecu.ECU psdzEcu = SvtLogic.convertEsysToPsdzEcu(esysEcu);
		this.fillPsdzECU(psdzEcu);
		final TStandardSVT.Ecu ecu = SvtLogic.convertPsdzToEsysEcu(psdzEcu);
		esysEcu.setEcuBusConnectionInfos(ecu.getEcuBusConnectionInfos());
		esysEcu.setEcuDetailInfo(ecu.getEcuDetailInfo());
		esysEcu.setEcuStatusInfo(ecu.getEcuStatusInfo());
		esysEcu.setPdxInfos(ecu.getPdxInfos());
	}

	/**
	 * Steuergeraetedaten auslesen.
	 *
	 * @param psdz ECU
	 * @throws EsysException Exception
	 */
	public void fillPsdzECU(final com.torvatec.psdz.api.data.ecu.ECU psdz) throws EsysException {

		// Requires a connection. The service fills the passed ECU object in place and returns
		// nothing.
		PsdzConnection.checkConnection();

		try {
			PsdzEcu.getEcu().fillECU(PsdzConnection.getConnection(), psdz);
		}

		catch (final Exception e) {
			throw new PsdzException("C229", new Object[]{psdz}, e);
		} finally {

			Psdz.psdzOperationFinally();
		}
	}

	public List<BusName> requestECUConnectedBusses(final ECUIdentifier ecuId) throws EsysException {
		PsdzConnection.checkConnection();
		Psdz.LOGGER.log(Log.INFO, "PSdZ: requestECUConnectedBusses Start");
		try {
			return PsdzEcu.getEcu().requestECUConnectedBusses(PsdzConnection.getConnection(), ecuId);
		} catch (final Exception ex) {
			// A null ecuId is reported as the text "null" in the exception arguments.
			throw new PsdzException("C232", new Object[]{ecuId != null ? ecuId.toString() : "null"}, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: requestECUConnectedBusses Ende");

		}
	}

}
