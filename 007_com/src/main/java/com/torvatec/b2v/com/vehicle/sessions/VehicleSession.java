package com.torvatec.b2v.com.vehicle.sessions;

import com.torvatec.b2v.com.application.services.VehicleBusyException;
import com.torvatec.b2v.com.communication.sessions.CommunicationSession;
import com.torvatec.b2v.com.communication.sessions.CommunicationSessionId;
import com.torvatec.b2v.com.datastructures.AbstractSession;
import com.torvatec.b2v.com.datastructures.NetworkType;
import com.torvatec.b2v.com.datastructures.QualityOfServiceDescription;
import com.torvatec.b2v.com.datastructures.SessionInvalidException;
import com.torvatec.b2v.com.util.config.Configuration;
import com.torvatec.b2v.com.vehicle.VehicleInfo2;

import java.net.SocketAddress;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Abstract base class for vehicle sessions. Each object represents a vehicle
 * with a unique {@link VehicleSessionId} and keeps the communication sessions
 * attached to that vehicle.
 * <p>
 * A vehicle session may be invalid, whereas its vehicle interface id may be
 * used by another session already.
 *
 * @see VehicleSession#getIdentifier()
 */
public abstract class VehicleSession extends AbstractSession {
	private VehicleInfo2 vehicleInfo;

	private QualityOfServiceDescription qosType;

	private SocketAddress vehicleNetworkAddress;

	/**
	 * The set also serves as the lock guarding exclusiveCommSession.
	 */
	private Set attachedCommSessions = new HashSet();

	/**
	 * Non-null only while that exclusive session is attached; detachCommSession clears it.
	 */
	private CommunicationSession exclusiveCommSession = null;

	/**
	 * Returns the vehicle info structure of the associated vehicle.
	 */
	public VehicleInfo2 getVehicleInfo() {
		return vehicleInfo;
	}

	/**
	 * Returns the quality of service.
	 */
	public QualityOfServiceDescription getQosType() {
		return qosType;
	}

	/**
	 * Revives the vehicle session. All attached communication sessions are
	 * notified of the revive.
	 */
	public void revive() throws SessionInvalidException {
		super.revive();

		// Attached communication sessions are notified while holding the set lock, so none can
		// attach or detach meanwhile.
		synchronized (this.attachedCommSessions) {
			for (Iterator it = this.attachedCommSessions.iterator(); true == it
					.hasNext();) {
				CommunicationSession session = (CommunicationSession) it.next();
				session.vehicleRevived();
			}
		}
	}

	/**
	 * Attaches a new communication session. The session is attached
	 * exclusively if <code>exclusive</code> is set to <code>true</code>.
	 * <p>
	 * No session can be attached while an exclusive communication session
	 * exists, and an exclusive session can only be attached if no other
	 * session is attached. If the configured parallel communications count is
	 * positive, it limits the number of attached sessions.
	 * <p>
	 * Note that the vehicle session is <em>not</em> automatically
	 * re-vitalized.
	 */
	public void attachCommSession(CommunicationSession commSession,
			boolean exclusive) throws VehicleBusyException {
		synchronized (this.attachedCommSessions) {
			// The exclusivity rules are checked before the count limit.
			if (null != this.exclusiveCommSession) {
				throw new VehicleBusyException(
						"Another exclusive communication session exists.");
			} else if ((true == exclusive)
					&& (false == this.attachedCommSessions.isEmpty())) {
				throw new VehicleBusyException(
						"Another communication session exists.");
			}

			// The limit is read from configuration on every attach, and zero or less means no
			// limit. With a limit of 2 and two sessions attached, a third attach throws.
			int limit = getParallelCommunicationsCount();
			if (0 < limit) {
				if (this.attachedCommSessions.size() >= limit) {
					throw new VehicleBusyException(
							"Maximum of communication sessions per vehicle reached.");
				}
			}
			this.attachedCommSessions.add(commSession);
			if (true == exclusive) {
				this.exclusiveCommSession = commSession;
			}
		}
	}

	/**
	 * Detaches a communication session.
	 */
	public void detachCommSession(CommunicationSession commSession) {
		synchronized (this.attachedCommSessions) {
			this.attachedCommSessions.remove(commSession);
			// commSession must not be null, because equals is called on it.
			if (commSession.equals(this.exclusiveCommSession)) {
				this.exclusiveCommSession = null;
			}
		}
	}

	/**
	 * Returns the communication session associated to the
	 * <code>communicationSessionId</code> or <code>null</code> if the given
	 * session id is unknown.
	 */
	public CommunicationSession getCommSession(
			CommunicationSessionId communicationSessionId) {
		CommunicationSession session = null;

		synchronized (this.attachedCommSessions) {
			for (Iterator it = this.attachedCommSessions.iterator(); true == it
					.hasNext();) {
				session = (CommunicationSession) it.next();
				if (true == session.getIdentifier().equals(
						communicationSessionId)) {
					return session;
				}
			}
		}

		return null;
	}

	/**
	 * Returns the array of communication sessions attached to this vehicle
	 * session
	 */
	public CommunicationSession[] getCommSessions() {
		// Returns a new array, so changing it does not affect the attached set.
		synchronized (this.attachedCommSessions) {
			return (CommunicationSession[]) this.attachedCommSessions
					.toArray(new CommunicationSession[this.attachedCommSessions.size()]);
		}
	}

	/**
	 * returns the network address of the vehicle.
	 */
	public SocketAddress getNetworkAddress() {
		return this.vehicleNetworkAddress;
	}

	/**
	 * Returns a human-readable identification of this vehicle session.
	 */
	public String toString() {
		if (null == this.vehicleInfo) {
			return super.toString();
		} else {
			return super.toString() + "("
					+ this.vehicleInfo.getVehicleId() + ")";
		}
	}

	/**
	 * This method may be called to indicate that this session was
	 * re-registered. The vehicle info and the socket address of the vehicle
	 * are updated if they differ from the given parameters.
	 */
	void update(String vehicleVIN, SocketAddress vehicleNetworkAddress) {
		// The info is rebuilt only when the VIN or address differs. Identifier, MAC, diagnostic
		// address, category and status are carried over, and a null address becomes "".
		if ((false == safeEquals(this.vehicleInfo.getVehicleVIN(), vehicleVIN))
				|| (false == safeEquals(this.vehicleNetworkAddress,
						vehicleNetworkAddress))) {
			this.vehicleNetworkAddress = vehicleNetworkAddress;
			this.vehicleInfo = new VehicleInfo2(this.vehicleInfo
					.getVehicleIdentifier(), (null == vehicleNetworkAddress ? ""
					: vehicleNetworkAddress.toString()), this.vehicleInfo
					.getVehicleMAC(), vehicleVIN, this.vehicleInfo.getDiagAdr(),
					this.vehicleInfo.getCategory(), this.vehicleInfo.getStatus());
		}
	}

	/**
	 * Marks this session for a timeout, if it has not yet been revived after
	 * the given timestamp.
	 */
	void timeoutIfNotRevivedAfter(long revivedAfter) {
		manageValidity(false, false, revivedAfter, true);
	}

	protected void doInvalidate(boolean triggeredByTimeout) {
		synchronized (this.attachedCommSessions) {
			for (Iterator it = this.attachedCommSessions.iterator(); true == it
					.hasNext();) {
				CommunicationSession session = (CommunicationSession) it.next();
				// Each session is removed before it is invalidated, so the set is empty
				// afterwards.
				it.remove();
				session.invalidate();
			}
		}
	}

	protected long canInvalidateByTimeout(long revivedAfter) {
		// Holds the latest revive time among attached communication sessions. 0 means no session
		// has one.
		long getVehicleRequested = 0L;

		synchronized (this.attachedCommSessions) {
			for (Iterator it = this.attachedCommSessions.iterator(); true == it
					.hasNext();) {
				CommunicationSession session = (CommunicationSession) it.next();
				if (session.getReviveTime() > getVehicleRequested) {
					getVehicleRequested = session.getReviveTime();
				}
			}
		}

		// A communication session revived at or after revivedAfter defers the timeout to its
		// revive time plus the interval. With a revive at 10000, revivedAfter 9000 and a timeout
		// of 30000, the result is 40000. Otherwise it returns -1.
		if ((0L != getVehicleRequested)
				&& (getVehicleRequested >= revivedAfter)) {
			return getVehicleRequested + this.getTimeoutInterval();
		} else {
			return -1L;
		}
	}

	protected long getTimeoutInterval() {
		return Configuration
				.getInstance()
				.getLongParameter("B2V_com", "Vehicle.Session.Timeout", true)
				.longValue();
	}

	/**
	 * Constructor.
	 */
	protected VehicleSession(VehicleInfo2 vehicleInfo,
			NetworkType networkType, SocketAddress vehicleNetworkAddress) {
		// Every session gets a fresh VehicleSessionId, which VehicleManager's casts rely on.
		super(new VehicleSessionId());

		this.vehicleInfo = vehicleInfo;
		this.qosType = new QualityOfServiceDescription(networkType);
		this.vehicleNetworkAddress = vehicleNetworkAddress;
	}

	private static int getParallelCommunicationsCount() {
		return Configuration
				.getInstance()
				.getLongParameter("B2V_com",
						"Vehicle.ParallelCommunicationsCount", true)
				.intValue();
	}

	/**
	 * Two nulls count as equal. For a null and a non-null value, the non-null one's equals
	 * decides.
	 */
	private static boolean safeEquals(Object a, Object b) {
		if (null != a) {
			return a.equals(b);
		} else if (null != b) {
			return b.equals(a);
		} else {
			return true;
		}
	}
}
