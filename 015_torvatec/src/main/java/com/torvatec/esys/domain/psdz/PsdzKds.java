package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Kds;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.kds.KdsActionIdEto;
import com.torvatec.psdz.api.data.kds.KdsActionStatusResultCto;
import com.torvatec.psdz.api.data.kds.KdsClientsForRefurbishResultCto;
import com.torvatec.psdz.api.data.kds.KdsIdCto;
import com.torvatec.psdz.api.data.kds.PerformQuickKdsCheckResultCto;
import com.torvatec.psdz.api.data.kds.ReadPublicKeyResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;

/**
 * Wrapper für die Psdz API KDS
 *
 */

public class PsdzKds extends AbstractPsdz {
	/**
	 * Singleton wrapper. Each operation passes null for the service's last two arguments, wraps
	 * any exception in a PsdzException, and runs cleanup and the end log in finally.
	 */
	private static PsdzKds instance;
	private static Kds kds = null;
	
	private PsdzKds() throws EsysException {
		super();
	}

	/**
	 * @return instance for PsdzKds
	 */
	public static synchronized PsdzKds getInstance() throws EsysException {
		if (instance == null) {
			instance = new PsdzKds();
		}
		updateLogLevel();
		return instance;
	}

	/*
	 * Service locators
	 */
	private static synchronized Kds getKds() {
		if (kds == null) {
			kds = ServiceLocator.locate(Kds.class);
		}
		return kds;
	}

	/*
	 * Pairing Operations
	 */
	/**
	 * <p>
	 * Reads the full set of public keys stored in the ECU with the provided {@code pKdsId}.
	 * </p>
	 * <p>
	 * However, the returned result can be filtered using the optional
	 * {@code pKeyTypeMask}.
	 * </p>
	 * 
	 * @param pConnection	The connection to the PSdZ service.
	 * @param pKdsId	The KdsId identifying the ECU to be used.
	 * @param pKeyTypeMask	The optional long bitmask used to get filtered set of public keys.
	 * @return	An ReadPublicKeyResultCto wrapping the read public keys of the specified ECU and including some further data and meta-information.
	 *          Shall not be {@code null}.
	 * @throws PsdzException
	 */
	public ReadPublicKeyResultCto readPublicKey(Connection pConnection, KdsIdCto pKdsId, Long pKeyTypeMask) throws PsdzException {
		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: readPublicKey Start");
			// finally runs before the value is returned and also when the call throws.
			return getKds().readPublicKey(pConnection, pKdsId, pKeyTypeMask, null, null);
		} catch (Exception ex) {
			// The KDS id in hex is the message argument. It is read only on this failure path.
			throw new PsdzException("C732", new Object[] { pKdsId.getAsHexString() }, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: readPublicKey Ende");
		}
	}
	
	/**
	 * Returns a list of available PairingClients for correct AuthorizationRequest
	 * signing through downstream FSC server.
	 * <p/>
	 * <p/>
	 * In productive scenarios, a FSC-Proxy needs to be installed and configured.
	 * 
	 * @param pConnection The @Connection
	 * @return The @KdsClientsForRefurbishResultCto. Shall not be {@code null}.
	 * @throws PsdzException
	 */
	public KdsClientsForRefurbishResultCto getKdsClientsForRefurbish(Connection pConnection) throws PsdzException {

		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: getKdsClientsForRefurbish Start");
			return getKds().getKdsClientsForRefurbish(pConnection, null, null);
		} catch (Exception ex) {
			// This call has no KDS id, so the error carries no arguments.
			throw new PsdzException("C731", null, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: getKdsClientsForRefurbish Ende");
		}
	}
	/**
	 * Requests an AuthorizationRequest to be signed with FSC server(s).
	 * In productive scenarios, a FSC-Proxy needs to be installed and configured.
	 * @param pConnection	The connection to the PSdZ service.
	 * @param pKdsId	The KdsId identifying the ECU to be used.
	 * @param pSecureToken	An token as a secure proof of a former authorization
	 * @param pKdsActionId	The action to be preformed by the KdsId
	 * @return {@code KdsActionStatusResultCto}. Shall not be {@code null}.
	 */
	public KdsActionStatusResultCto performRefurbishProcess(Connection pConnection, KdsIdCto pKdsId, SecureTokenEto pSecureToken, KdsActionIdEto pKdsActionId) throws PsdzException {

        try {
        	Psdz.LOGGER.log(Log.INFO, "PSdZ: performRefurbishProcess Start");
			return getKds().performRefurbishProcess(pConnection, pKdsId, pSecureToken, pKdsActionId, null, null);
		} catch (Exception ex) {
			// The action name plus its number in upper-case hex, for example numerical value 10
			// gives "NAME(0xA)".
			String action = pKdsActionId.toString() + "(" + String.format("0x%X", pKdsActionId.getNumericalValue()) + ")";
			throw new PsdzException("C730", new Object[] { action, pKdsId.getAsHexString() }, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: performRefurbishProcess Ende");
		}
    }
	/**
	 * <p>
	 * Requests a quick check of the communication integrity with an ECU this includes 
	 * the set of connected pairing clients as well as the existence of relevant certificates.
	 * </p>
	 *
	 * @param pConnection
	 * @param pKdsId
	 * @return
	 */
	public PerformQuickKdsCheckResultCto performQuickKdsCheck(Connection pConnection, KdsIdCto pKdsId) throws EsysException {

		// Declared as EsysException, but failures arrive as PsdzException like the other methods.
		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: performQuickKdsCheck Start");
			return getKds().performQuickKdsCheck(pConnection, pKdsId, null, null);
		} catch (Exception ex) {
			throw new PsdzException("C715", new Object[] { pKdsId.getAsHexString() }, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: performQuickKdsCheck Ende");
		}
	}
	/**
	 * Executes the sequence of KDS actions in order to enable component theft protection.
	 * operation cannot be reverted locally!
	 * @param pConnection	The connection to the PSdZ service.
	 * @param pKdsId	The KdsId identifying the ECU to be used.
	 * @return {@code KdsActionStatusResultCto}. Shall not be {@code null}.
	 */
	public KdsActionStatusResultCto switchOnComponentTheftProtection(Connection pConnection, KdsIdCto pKdsId) throws PsdzException {

		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: switchOnComponentTheftProtection Start");
			// The doc states this cannot be reverted locally. Failures are wrapped but not rolled
			// back here.
			return getKds().switchOnComponentTheftProtection(pConnection, pKdsId, null, null);
		} catch (Exception ex) {
			throw new PsdzException("C717", new Object[] { pKdsId.getAsHexString() }, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: switchOnComponentTheftProtection Ende");
		}
	}
	/**
	 * Executes the sequence of KDS actions in order to change the operation mode.
	 * operation cannot be reverted locally!
	 * @param pConnection	The connection to the PSdZ service.
	 * @param pKdsId	The KdsId identifying the ECU to be used.
	 * @param pSecureToken	An token as a secure proof of a former authorization
	 * @return {@code KdsActionStatusResultCto}. Shall not be {@code null}.
	 */
	public KdsActionStatusResultCto performChangeOfOperationMode(Connection pConnection, KdsIdCto pKdsId, SecureTokenEto pSecureToken) throws PsdzException {

		try {
			Psdz.LOGGER.log(Log.INFO, "PSdZ: performChangeOfOperationMode Start");
			return getKds().performChangeOfOperationMode(pConnection, pKdsId, pSecureToken, null, null);
		} catch (Exception ex) {
			throw new PsdzException("C716", new Object[] { pKdsId.getAsHexString() }, ex);
		} finally {
			Psdz.psdzOperationFinally();
			Psdz.LOGGER.log(Log.INFO, "PSdZ: performChangeOfOperationMode Ende");
		}
	}
	
}
