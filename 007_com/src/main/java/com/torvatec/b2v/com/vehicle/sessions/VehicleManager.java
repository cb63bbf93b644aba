package com.torvatec.b2v.com.vehicle.sessions;

import com.torvatec.b2v.com.datastructures.NetworkType;
import com.torvatec.b2v.com.datastructures.QualityOfServiceDescription;
import com.torvatec.b2v.com.datastructures.SessionInvalidException;
import com.torvatec.b2v.com.logging.Errors;
import com.torvatec.b2v.com.logging.LoggingContext;
import com.torvatec.b2v.com.security.VehicleSecurity;
import com.torvatec.b2v.com.util.config.Configuration;
import com.torvatec.b2v.com.vehicle.VehicleInfo;
import com.torvatec.b2v.com.vehicle.VehicleInfo2;
import com.torvatec.b2v.com.vehicle.VehicleInterfaceId;
import com.torvatec.b2v.com.vehicle.services.VehicleServicesUDP;
import com.torvatec.b2v.logging.Category;
import com.torvatec.b2v.logging.Level;
import com.torvatec.b2v.logging.Logger;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton providing access to the active vehicle sessions. Sessions are
 * kept both by vehicle interface identifier and by internal session
 * identifier ({@link VehicleSession#getIdentifier()}).
 */
public class VehicleManager implements Serializable {
	/**
	 * serialVersionUID is declared, but the static instance is never part of serialized state.
	 */
	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = Logger
			.getLogger(VehicleManager.class);

	/**
	 * Set only by startUp and cleared by shutDown. getInstance throws IllegalStateException while
	 * it is null.
	 */
	private static VehicleManager theInstance = null;

	/**
	 * Both maps hold the same session objects. registerVehicle adds to both, and
	 * deregisterVehicle(VehicleSession) removes from both.
	 */
	private Map sessionsByVehicleIfId = new HashMap();
	private Map sessionsBySessionId = new HashMap();

	public static final VehicleManager getInstance()
			throws IllegalStateException {
		if (null == theInstance) {
			throw new IllegalStateException(
					"VehicleManager is not initialized.");
		}
		return theInstance;
	}

	public static void startUp() {
		LOGGER.log("Starting vehicle manager.", Level.TRACE,
				Category.APPLICATION);
		// Replaces any earlier instance with an empty one. Its sessions are dropped from the maps
		// without being invalidated.
		theInstance = new VehicleManager();
		LOGGER.log("Vehicle manager has been started", Level.TRACE,
				Category.APPLICATION);
	}

	public static void shutDown() {
		LOGGER.log("Shutting down vehicle manager.", Level.TRACE,
				Category.APPLICATION);
		// After this, VehicleSessionLS.doInvalidate fails because getInstance throws.
		theInstance = null;
		LOGGER.log("Vehicle manager has been shut down", Level.TRACE,
				Category.APPLICATION);
	}

	/**
	 * Revives a previously registered vehicle. Its network address and VIN
	 * are updated. Returns <code>null</code> if no valid session exists for
	 * the given interface id.
	 */
	public synchronized VehicleSessionId reviveVehicle(
			VehicleInterfaceId auth, String vehicleVIN, InetAddress addr,
			int port) {
		LOGGER.log("Vehicle revive request: \"{0}\".", Level.DEBUG,
				Category.APPLICATION, new Object[]{auth});

		VehicleSession vehicleSession = (VehicleSession) sessionsByVehicleIfId
				.get(auth);
		if (null != vehicleSession) {
			try {
				SocketAddress vehicleAddress;
				if (0 == port) {
					vehicleAddress = new InetSocketAddress(addr, 0);
				} else {
					vehicleAddress = new InetSocketAddress(addr, port);
				}
				// The VIN and address are updated before revive. If revive throws, the invalid
				// session still keeps the new values.
				vehicleSession.update(vehicleVIN, vehicleAddress);
				vehicleSession.revive();

				LOGGER.log("Vehicle revived: \"{0}\".", Level.TRACE,
						Category.APPLICATION, new Object[]{auth});
				// The cast holds because every VehicleSession is constructed with a
				// VehicleSessionId.
				return (VehicleSessionId) vehicleSession.getIdentifier();
			} catch (SessionInvalidException e) {
				// invalid session is reported as not found below
			}
		}
		LOGGER.log("Vehicle not found or invalid: \"{0}\".",
				Level.INFO, Category.APPLICATION, new Object[]{auth});
		return null;
	}

	/**
	 * Registers a vehicle. If the vehicle is already registered, its network
	 * address and VIN are updated.
	 */
	public synchronized VehicleSessionId registerVehicle(
			VehicleSecurity auth, InetAddress addr, int port,
			String vehicleMAC, String vehicleVIN, String diagadr,
			NetworkType networkType) {
		LOGGER.log("Vehicle registration request: \"{0}\".", Level.DEBUG,
				Category.APPLICATION, new Object[]{auth.getIdentifier()});

		SocketAddress vehicleAddress;
		if (0 == port) {
			vehicleAddress = new InetSocketAddress(addr, 0);
		} else {
			vehicleAddress = new InetSocketAddress(addr, port);
		}

		VehicleSession session = (VehicleSession) sessionsByVehicleIfId
				.get(auth.getIdentifier());
		if (null != session) {
			try {
				// If the existing session is invalid, a new session is created below under the
				// same interface id.
				session.update(vehicleVIN, vehicleAddress);
				session.revive();
				LOGGER.log("Vehicle revived: \"{0}\".", Level.TRACE,
						Category.APPLICATION, new Object[]{auth.getIdentifier()});
				return (VehicleSessionId) session.getIdentifier();
			} catch (SessionInvalidException e) {
				// invalid session is replaced by a new one below
			}
		}

		session = VehicleSessionLS.createSession(new VehicleInfo2(
				(VehicleInterfaceId) auth.getIdentifier(), vehicleAddress
						.toString(), vehicleMAC, vehicleVIN, diagadr,
				auth.getVehicleCategory(), auth.getVehicleStatus()),
				networkType, vehicleAddress);
		session.getProperties().put("Security", auth);

		// Putting under an existing interface id replaces the entry for an older session. That
		// session stays reachable by its session id until it is deregistered.
		sessionsByVehicleIfId.put(auth.getIdentifier(), session);
		sessionsBySessionId.put(session.getIdentifier(), session);

		LOGGER.log("Vehicle registered: \"{0}\".", Level.INFO,
				Category.APPLICATION, new Object[]{auth.getIdentifier()});
		return (VehicleSessionId) session.getIdentifier();
	}

	/**
	 * Removes the given vehicle from the manager.
	 */
	public void deregisterVehicle(VehicleSessionId sessionId)
			throws NoSuchVehicleException {
		LOGGER.log(
				"Deregistering vehicle with session ID: \"{0}\".",
				Level.INFO, Category.APPLICATION, new Object[]{sessionId});

		VehicleSession session = getSession(sessionId);
		if (null != session) {
			LoggingContext.get().setVin(session.getVehicleInfo().getVehicleVIN());
			// For a VehicleSessionLS, doInvalidate removes the session from both maps.
			session.invalidate();
		}
	}

	/**
	 * Returns the list of the currently registered vehicles.
	 */
	public VehicleInfo[] getRegisteredVehicles(String diagadr) {
		VehicleSession[] sessions;
		// The snapshot is taken under the lock, so the filtering below runs without holding it.
		// Invalid sessions still in the map are skipped.
		synchronized (this) {
			sessions = (VehicleSession[]) sessionsByVehicleIfId.values()
					.toArray(
							new VehicleSession[sessionsByVehicleIfId.size()]);
		}

		List infos = new ArrayList();
		for (int i = 0; sessions.length > i; i++) {
			VehicleSession session = sessions[i];
			if (true == session.isValid()) {
				VehicleInfo info = session.getVehicleInfo();
				// A null diagadr lists all valid vehicles. Otherwise only exact matches are
				// listed.
				if ((null == diagadr) || (false != diagadr.equals(info.getDiagAdr()))) {
					infos.add(info);
				}
			}
		}
		return (VehicleInfo[]) infos.toArray(new VehicleInfo[infos.size()]);
	}

	/**
	 * Asks all registered vehicles to identify themselves again, waits for the
	 * configured refresh timeout and then times out every session that has not
	 * been revived since the refresh started.
	 */
	public void refreshListOfRegisteredVehicles() {
		// Taken before the broadcast, so a vehicle that answers at once counts as revived after
		// the start.
		long startTime = System.currentTimeMillis();
		VehicleServicesUDP.refreshListOfRegisteredVehicles();

		try {
			// The sleep holds no lock, so registrations arriving meanwhile can revive their
			// sessions.
			Thread
					.sleep(Configuration
							.getInstance()
							.getLongParameter("B2V_com", "Vehicle.RefreshList.Timeout", true)
							.longValue());
		} catch (InterruptedException e) {
			LOGGER.log(
					Errors.GENERAL_ERROR,
					"Thread was interrupted while waiting inside refreshListOfRegisteredVehicles().",
					Level.ERROR, Category.SYSTEM, e);
			// On interrupt, no session is timed out.
			return;
		}

		VehicleSession[] sessions;
		synchronized (this) {
			sessions = (VehicleSession[]) sessionsByVehicleIfId.values()
					.toArray(
							new VehicleSession[sessionsByVehicleIfId.size()]);
		}

		for (int i = 0; sessions.length > i; i++) {
			// Sessions revived at or after startTime are kept. The others are marked for timeout.
			sessions[i].timeoutIfNotRevivedAfter(startTime);
		}
	}

	/**
	 * Requests the registration of the vehicle with the given VIN.
	 */
	public void requestVehicle(String vin) {
		LoggingContext.get().setVin(vin);
		VehicleServicesUDP.requestVehicleRegistration(vin);
	}

	/**
	 * Requests the registration of the vehicle with the given identifier,
	 * using the given message format.
	 */
	public void requestVehicle(String vehicleId, String messageFormat) {
		// The vehicle identifier is stored as the VIN in the logging context.
		LoggingContext.get().setVin(vehicleId);
		VehicleServicesUDP.requestVehicleRegistration(vehicleId, messageFormat);
	}

	/**
	 * Gets the quality of service description for the given vehicle.
	 */
	public QualityOfServiceDescription getQualityOfService(
			VehicleInterfaceId auth) throws NoSuchVehicleException {
		// A SessionInvalidException from an invalid session reaches the caller.
		VehicleSession session = getSession(auth, false);
		return session.getQosType();
	}

	/**
	 * Gets the session for the given vehicle identifier. If no session exists
	 * for the given identifier, a {@link NoSuchVehicleException} is thrown. If
	 * <code>autoRevive</code> is set to true, the returned session is already
	 * revived; otherwise its validity is checked.
	 */
	public synchronized VehicleSession getSession(VehicleInterfaceId auth,
			boolean autoRevive) throws NoSuchVehicleException,
			SessionInvalidException {
		VehicleSession session = (VehicleSession) sessionsByVehicleIfId
				.get(auth);

		if (null == session) {
			throw new NoSuchVehicleException(
					"No session for the given vehicle interface identifier found.");
		}
		// The VIN is set before the validity check, so a failure below is logged with this
		// vehicle.
		LoggingContext.get().setVin(session.getVehicleInfo().getVehicleVIN());

		// revive throws on an invalid session, and checkValidity only checks, so either way an
		// invalid session never returns.
		if (true == autoRevive) {
			session.revive();
		} else {
			session.checkValidity();
		}

		return session;
	}

	/**
	 * Gets the session for the given session identifier.
	 */
	public synchronized VehicleSession getSession(VehicleSessionId sessionId)
			throws NoSuchVehicleException {
		VehicleSession session = (VehicleSession) sessionsBySessionId
				.get(sessionId);

		if (null == session) {
			throw new NoSuchVehicleException(
					"No session with given identifier found.");
		}
		LoggingContext.get().setVin(session.getVehicleInfo().getVehicleVIN());

		// Invalid sessions that are still mapped are reported as not found.
		if (false == session.isValid()) {
			throw new NoSuchVehicleException("Session is not valid anymore.");
		}
		return session;
	}

	/**
	 * Deregisters a vehicle.
	 */
	synchronized void deregisterVehicle(VehicleSession toBeDeregistered) {
		LOGGER.log("Deregistering vehicle session with ID: \"{0}\".",
				Level.INFO, Category.APPLICATION, new Object[]{toBeDeregistered.getIdentifier()});

		// A null result means the session was already removed, so repeated calls do nothing.
		VehicleSession session = (VehicleSession) sessionsBySessionId
				.remove(toBeDeregistered.getIdentifier());
		if (null == session) {
			return;
		}
		LoggingContext.get().setVin(session.getVehicleInfo().getVehicleVIN());

		session = (VehicleSession) sessionsByVehicleIfId
				.get(toBeDeregistered.getVehicleInfo().getVehicleIdentifier());
		// The interface id entry is removed only if it still maps to this session. A newer session
		// registered under the same id is kept.
		if ((null != session) && session.equals(toBeDeregistered)) {
			sessionsByVehicleIfId.remove(toBeDeregistered.getVehicleInfo()
					.getVehicleIdentifier());
		}
	}

	/**
	 * Private; the only instance comes from startUp.
	 */
	private VehicleManager() {
		super();
	}

}
