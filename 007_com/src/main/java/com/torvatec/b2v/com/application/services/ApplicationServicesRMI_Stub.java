/*
 * Client-side RMI proxy for ApplicationServices: each public method forwards its arguments to a
 * remote implementation through the inherited RemoteRef `ref` and returns whatever the remote side
 * sends back. A static initializer probes once whether RemoteRef offers the reflective
 * invoke(Remote, Method, Object[], long), and caches a reflective Method for each interface
 * method. Every call then takes one of two paths, chosen by the shared `useNewInvoke` flag. One
 * hands the cached Method and boxed arguments to ref.invoke. The other opens a RemoteCall by
 * operation index, writes the arguments, reads any result and releases the call with ref.done.
 * Both paths share one exception policy that lets runtime, remote and declared exceptions through
 * and wraps any other checked exception.
 */
package com.torvatec.b2v.com.application.services;

import com.torvatec.b2v.com.B2VBusyException;
import com.torvatec.b2v.com.application.sessions.ApplicationSessionId;
import com.torvatec.b2v.com.communication.CommunicationChannel;
import com.torvatec.b2v.com.communication.CommunicationPort;
import com.torvatec.b2v.com.communication.sessions.CommunicationSessionId;
import com.torvatec.b2v.com.communication.sessions.NoSuchCommunicationException;
import com.torvatec.b2v.com.datastructures.QualityOfServiceDescription;
import com.torvatec.b2v.com.security.AuthenticationFailedException;
import com.torvatec.b2v.com.security.AuthorisationFailedException;
import com.torvatec.b2v.com.vehicle.VehicleInfo;
import com.torvatec.b2v.com.vehicle.VehicleInterfaceId;
import com.torvatec.b2v.com.vehicle.sessions.NoSuchVehicleException;

/**
 * RMI stub for {@link ApplicationServices}.
 */
public final class ApplicationServicesRMI_Stub extends
		java.rmi.server.RemoteStub implements ApplicationServices,
		java.rmi.Remote {
	/**
	 * Operation table for the index-based call path: the index passed to ref.newCall selects an
	 * entry here, so entries sit in a fixed order (by method name, then by parameter list) that
	 * the remote side must share; reordering or inserting entries would route calls to the wrong
	 * remote method.
	 */
	private static final java.rmi.server.Operation[] operations = {
			new java.rmi.server.Operation(
					"void closeCommunicationSession(com.torvatec.b2v.com.application.sessions.ApplicationSessionId, com.torvatec.b2v.com.communication.sessions.CommunicationSessionId)"),
			new java.rmi.server.Operation(
					"void deregisterApplication(com.torvatec.b2v.com.application.sessions.ApplicationSessionId)"),
			new java.rmi.server.Operation("java.lang.String getB2VVersion()"),
			new java.rmi.server.Operation(
					"com.torvatec.b2v.com.datastructures.QualityOfServiceDescription getQualityOfService(com.torvatec.b2v.com.application.sessions.ApplicationSessionId, com.torvatec.b2v.com.vehicle.VehicleInterfaceId)"),
			new java.rmi.server.Operation(
					"com.torvatec.b2v.com.vehicle.VehicleInfo getRegisteredVehicles(com.torvatec.b2v.com.application.sessions.ApplicationSessionId)[]"),
			new java.rmi.server.Operation(
					"com.torvatec.b2v.com.vehicle.VehicleInfo getRegisteredVehicles(com.torvatec.b2v.com.application.sessions.ApplicationSessionId, java.lang.String)[]"),
			new java.rmi.server.Operation(
					"com.torvatec.b2v.com.communication.CommunicationChannel openCommunicationSession(com.torvatec.b2v.com.application.sessions.ApplicationSessionId, com.torvatec.b2v.com.vehicle.VehicleInterfaceId, com.torvatec.b2v.com.communication.CommunicationChannel.Type, com.torvatec.b2v.com.communication.CommunicationPort, boolean)"),
			new java.rmi.server.Operation(
					"com.torvatec.b2v.com.communication.CommunicationChannel openCommunicationSession(com.torvatec.b2v.com.application.sessions.ApplicationSessionId, com.torvatec.b2v.com.vehicle.VehicleInterfaceId, com.torvatec.b2v.com.communication.CommunicationChannel.Type, boolean)"),
			new java.rmi.server.Operation(
					"void refreshListOfRegisteredVehicles(com.torvatec.b2v.com.application.sessions.ApplicationSessionId)"),
			new java.rmi.server.Operation(
					"com.torvatec.b2v.com.application.sessions.ApplicationSessionId registerApplication(java.lang.String)"),
			new java.rmi.server.Operation(
					"void requestVehicle(com.torvatec.b2v.com.application.sessions.ApplicationSessionId, java.lang.String)"),
			new java.rmi.server.Operation(
					"void requestVehicle(com.torvatec.b2v.com.application.sessions.ApplicationSessionId, java.lang.String, java.lang.String)") };

	/**
	 * Identifies the whole remote interface to ref.newCall on the index-based path; it is passed
	 * unchanged on every such call.
	 */
	private static final long interfaceHash = -2596745170196913271L;
	/**
	 * RemoteStub is serializable, so this fixes the stream version of the stub class itself.
	 */
	private static final long serialVersionUID = 2;

	/**
	 * Written only by the static initializer and read by every remote method to choose between the
	 * reflective and the index-based call path.
	 */
	private static boolean useNewInvoke;
	/**
	 * Twelve cached Method handles, one per interface method, with the suffix matching the
	 * operation index; they are set only when the reflective path is usable and are read only on
	 * that path.
	 */
	private static java.lang.reflect.Method $method_closeCommunicationSession_0;
	private static java.lang.reflect.Method $method_deregisterApplication_1;
	private static java.lang.reflect.Method $method_getB2VVersion_2;
	private static java.lang.reflect.Method $method_getQualityOfService_3;
	private static java.lang.reflect.Method $method_getRegisteredVehicles_4;
	private static java.lang.reflect.Method $method_getRegisteredVehicles_5;
	private static java.lang.reflect.Method $method_openCommunicationSession_6;
	private static java.lang.reflect.Method $method_openCommunicationSession_7;
	private static java.lang.reflect.Method $method_refreshListOfRegisteredVehicles_8;
	private static java.lang.reflect.Method $method_registerApplication_9;
	private static java.lang.reflect.Method $method_requestVehicle_10;
	private static java.lang.reflect.Method $method_requestVehicle_11;
	static {
		// A NoSuchMethodException from any getMethod call in this block, including the probe just
		// below, lands in the single catch and switches every method to the index-based path.
		try {
			// Probe for the newer RemoteRef.invoke(Remote, Method, Object[], long)
			java.rmi.server.RemoteRef.class.getMethod("invoke", new Class[] {
					java.rmi.Remote.class, java.lang.reflect.Method.class,
					java.lang.Object[].class, long.class });

			Class cl;

			// Set before the interface lookups: if a later lookup fails, the catch resets it to
			// false, so true survives only when the probe and all twelve lookups succeed.
			useNewInvoke = true;
			// Methods are looked up on the interface, not on this class, so the handles describe
			// the remote contract the server implements.
			cl = ApplicationServices.class;
			$method_closeCommunicationSession_0 = (cl.getMethod(
					"closeCommunicationSession", new Class[] {
							com.torvatec.b2v.com.application.sessions.ApplicationSessionId.class,
							com.torvatec.b2v.com.communication.sessions.CommunicationSessionId.class }));
			$method_deregisterApplication_1 = (cl.getMethod(
					"deregisterApplication",
					new Class[] { com.torvatec.b2v.com.application.sessions.ApplicationSessionId.class }));
			// Takes no parameters, so the one-argument getMethod form is enough to find it.
			$method_getB2VVersion_2 = (cl.getMethod("getB2VVersion"));
			$method_getQualityOfService_3 = (cl.getMethod(
					"getQualityOfService",
					new Class[] {
							com.torvatec.b2v.com.application.sessions.ApplicationSessionId.class,
							com.torvatec.b2v.com.vehicle.VehicleInterfaceId.class }));
			$method_getRegisteredVehicles_4 = (cl.getMethod(
					"getRegisteredVehicles",
					new Class[] { com.torvatec.b2v.com.application.sessions.ApplicationSessionId.class }));
			$method_getRegisteredVehicles_5 = (cl.getMethod(
					"getRegisteredVehicles", new Class[] {
							com.torvatec.b2v.com.application.sessions.ApplicationSessionId.class,
							java.lang.String.class }));
			// The two openCommunicationSession overloads differ only by the CommunicationPort
			// parameter; the exact Class arrays here are what tell them apart.
			$method_openCommunicationSession_6 = (cl.getMethod(
					"openCommunicationSession", new Class[] {
							com.torvatec.b2v.com.application.sessions.ApplicationSessionId.class,
							com.torvatec.b2v.com.vehicle.VehicleInterfaceId.class,
							com.torvatec.b2v.com.communication.CommunicationChannel.Type.class,
							com.torvatec.b2v.com.communication.CommunicationPort.class,
							boolean.class }));
			$method_openCommunicationSession_7 = (cl.getMethod(
					"openCommunicationSession", new Class[] {
							com.torvatec.b2v.com.application.sessions.ApplicationSessionId.class,
							com.torvatec.b2v.com.vehicle.VehicleInterfaceId.class,
							com.torvatec.b2v.com.communication.CommunicationChannel.Type.class,
							boolean.class }));
			$method_refreshListOfRegisteredVehicles_8 = (cl
					.getMethod(
							"refreshListOfRegisteredVehicles",
							new Class[] { com.torvatec.b2v.com.application.sessions.ApplicationSessionId.class }));
			$method_registerApplication_9 = (cl.getMethod("registerApplication",
					new Class[] { java.lang.String.class }));
			$method_requestVehicle_10 = (cl.getMethod("requestVehicle",
					new Class[] {
							com.torvatec.b2v.com.application.sessions.ApplicationSessionId.class,
							java.lang.String.class }));
			$method_requestVehicle_11 = (cl.getMethod("requestVehicle",
					new Class[] {
							com.torvatec.b2v.com.application.sessions.ApplicationSessionId.class,
							java.lang.String.class, java.lang.String.class }));

		} catch (java.lang.NoSuchMethodException e) {
			// The Method fields may be partly set at this point, but the index-based path never
			// reads them.
			useNewInvoke = false;
		}
	}

	/** Creates a new instance of ApplicationServicesRMI_Stub. */
	public ApplicationServicesRMI_Stub() {
	}

	/** Creates a new instance of ApplicationServicesRMI_Stub. */
	public ApplicationServicesRMI_Stub(final java.rmi.server.RemoteRef ref) {
		// Stores the remote reference that every method dispatches through; the no-argument
		// constructor leaves it unset and relies on it being restored when the stub is
		// deserialized.
		super(ref);
	}

	/**
	 * Operation 0; returns nothing, so on the index-based path no result is read from the call
	 * after the remote invocation.
	 */
	public void closeCommunicationSession(
			final ApplicationSessionId applicationsessionid,
			final CommunicationSessionId communicationsessionid)
			throws NoSuchCommunicationException, AuthorisationFailedException,
			java.rmi.RemoteException {
		try {
			// The flag is fixed for the life of the class, so every call of this method takes the
			// same path.
			if (useNewInvoke) {
				// The trailing long is this method's own hash, sent with the reflective call so
				// the remote side can identify which method is meant.
				ref.invoke(this, $method_closeCommunicationSession_0,
						new java.lang.Object[] { applicationsessionid,
								communicationsessionid },
						-5165012219316182275L);
			} else {
				// Index 0 picks the closeCommunicationSession entry of the operation table.
				final java.rmi.server.RemoteCall call = ref.newCall(this,
						operations, 0, interfaceHash);
				try {
					// Arguments are written in declaration order, application session first, and
					// must be read back in the same order for the remote side to decode them.
					final java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(applicationsessionid);
					out.writeObject(communicationsessionid);
				} catch (final java.io.IOException e) {
					// MarshalException is a RemoteException, so the outer catch passes it on
					// unchanged rather than wrapping it.
					throw new java.rmi.MarshalException(
							"error marshalling arguments", e);
				}
				// Sends the call and waits for the reply, then done releases the call's
				// connection.
				ref.invoke(call);
				ref.done(call);
			}
		} catch (final java.lang.RuntimeException e) {
			// Runtime exceptions are caught first so that they reach the caller as they are and
			// are not treated as undeclared checked exceptions by the final catch.
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final NoSuchCommunicationException e) {
			// Declared application exceptions raised by the remote method are rethrown with their
			// own type.
			throw e;
		} catch (final AuthorisationFailedException e) {
			throw e;
		} catch (final java.lang.Exception e) {
			// Any other checked exception cannot be declared by this method, so it is wrapped in
			// UnexpectedException, which is itself a RemoteException.
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * Operation 1; takes only the application session and declares AuthorisationFailedException as
	 * its one application exception.
	 */
	public void deregisterApplication(
			final ApplicationSessionId applicationsessionid)
			throws AuthorisationFailedException, java.rmi.RemoteException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_deregisterApplication_1,
						new java.lang.Object[] { applicationsessionid },
						7682695825197646805L);
			} else {
				final java.rmi.server.RemoteCall call = ref.newCall(this,
						operations, 1, interfaceHash);
				try {
					final java.io.ObjectOutput out = call.getOutputStream();
					// The session id is the only value written for this operation.
					out.writeObject(applicationsessionid);
				} catch (final java.io.IOException e) {
					throw new java.rmi.MarshalException(
							"error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final AuthorisationFailedException e) {
			throw e;
		} catch (final java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * Operation 2; the only method with no arguments and no application exception, so only runtime
	 * and remote exceptions pass through unwrapped.
	 */
	public java.lang.String getB2VVersion() throws java.rmi.RemoteException {
		try {
			if (useNewInvoke) {
				// No arguments, so null is passed instead of a parameter array; the result is cast
				// to String, and a mismatch raises ClassCastException, which the runtime catch
				// rethrows.
				return (java.lang.String) ref.invoke(this,
						$method_getB2VVersion_2, null, -660084700820582993L);
			} else {
				final java.rmi.server.RemoteCall call = ref.newCall(this,
						operations, 2, interfaceHash);
				// No arguments to write, so the call goes out straight after newCall.
				ref.invoke(call);
				final java.lang.String $result;
				try {
					final java.io.ObjectInput in = call.getInputStream();
					// The result is read only after ref.invoke has returned, because the reply
					// stream holds it.
					$result = (java.lang.String) in.readObject();
				} catch (final java.io.IOException e) {
					// Both IOException and ClassNotFoundException become UnmarshalException, which
					// the RemoteException catch then passes through.
					throw new java.rmi.UnmarshalException(
							"error unmarshalling return", e);
				} catch (final java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException(
							"error unmarshalling return", e);
				} finally {
					// In finally so the call is released whether reading the result succeeds or
					// throws.
					ref.done(call);
				}
				return $result;
			}
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * Operation 3; sends the application session and a vehicle interface id and returns the
	 * QualityOfServiceDescription the remote side produces.
	 */
	public QualityOfServiceDescription getQualityOfService(
			final ApplicationSessionId applicationsessionid,
			final VehicleInterfaceId vehicleinterfaceid)
			throws AuthorisationFailedException, NoSuchVehicleException,
			java.rmi.RemoteException {
		try {
			if (useNewInvoke) {
				// Both arguments go into the parameter array in the same order as the interface
				// declares them.
				return (QualityOfServiceDescription) ref.invoke(this,
						$method_getQualityOfService_3, new java.lang.Object[] {
								applicationsessionid, vehicleinterfaceid },
						3259949513317187525L);
			} else {
				final java.rmi.server.RemoteCall call = ref.newCall(this,
						operations, 3, interfaceHash);
				try {
					final java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(applicationsessionid);
					out.writeObject(vehicleinterfaceid);
				} catch (final java.io.IOException e) {
					throw new java.rmi.MarshalException(
							"error marshalling arguments", e);
				}
				ref.invoke(call);
				final QualityOfServiceDescription $result;
				try {
					final java.io.ObjectInput in = call.getInputStream();
					// The cast yields a QualityOfServiceDescription; a null reply passes the cast
					// unchanged.
					$result = (QualityOfServiceDescription) in.readObject();
				} catch (final java.io.IOException e) {
					throw new java.rmi.UnmarshalException(
							"error unmarshalling return", e);
				} catch (final java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException(
							"error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return $result;
			}
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final AuthorisationFailedException e) {
			throw e;
		} catch (final NoSuchVehicleException e) {
			// NoSuchVehicleException is declared here as well, so it reaches the caller with its
			// own type.
			throw e;
		} catch (final java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * Operation 4; the one-argument overload, sending only the session id.
	 */
	public VehicleInfo[] getRegisteredVehicles(
			final ApplicationSessionId applicationsessionid)
			throws AuthorisationFailedException, java.rmi.RemoteException {
		try {
			if (useNewInvoke) {
				// The reply is cast to an array; an empty array and null both pass the cast and
				// reach the caller as sent.
				return (VehicleInfo[]) ref.invoke(this,
						$method_getRegisteredVehicles_4,
						new java.lang.Object[] { applicationsessionid },
						-4877898817486440830L);
			} else {
				final java.rmi.server.RemoteCall call = ref.newCall(this,
						operations, 4, interfaceHash);
				try {
					final java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(applicationsessionid);
				} catch (final java.io.IOException e) {
					throw new java.rmi.MarshalException(
							"error marshalling arguments", e);
				}
				ref.invoke(call);
				final VehicleInfo[] $result;
				try {
					final java.io.ObjectInput in = call.getInputStream();
					// Read as a single object because an array is serialized as one object in the
					// stream.
					$result = (VehicleInfo[]) in.readObject();
				} catch (final java.io.IOException e) {
					throw new java.rmi.UnmarshalException(
							"error unmarshalling return", e);
				} catch (final java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException(
							"error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return $result;
			}
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final AuthorisationFailedException e) {
			throw e;
		} catch (final java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * Operation 5; the same request as operation 4 plus a String, and it declares the same
	 * exceptions.
	 */
	public VehicleInfo[] getRegisteredVehicles(
			final ApplicationSessionId applicationsessionid,
			final java.lang.String s) throws AuthorisationFailedException,
			java.rmi.RemoteException {
		try {
			if (useNewInvoke) {
				return (VehicleInfo[]) ref.invoke(this,
						$method_getRegisteredVehicles_5, new java.lang.Object[] {
								applicationsessionid, s }, 4947911305052915180L);
			} else {
				final java.rmi.server.RemoteCall call = ref.newCall(this,
						operations, 5, interfaceHash);
				try {
					final java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(applicationsessionid);
					// The String is written as an object, so a null value is sent as null.
					out.writeObject(s);
				} catch (final java.io.IOException e) {
					throw new java.rmi.MarshalException(
							"error marshalling arguments", e);
				}
				ref.invoke(call);
				final VehicleInfo[] $result;
				try {
					final java.io.ObjectInput in = call.getInputStream();
					$result = (VehicleInfo[]) in.readObject();
				} catch (final java.io.IOException e) {
					throw new java.rmi.UnmarshalException(
							"error unmarshalling return", e);
				} catch (final java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException(
							"error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return $result;
			}
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final AuthorisationFailedException e) {
			throw e;
		} catch (final java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * Operation 6, the five-argument overload that also carries a CommunicationPort; it declares
	 * five application exceptions, all let through unwrapped.
	 */
	public CommunicationChannel openCommunicationSession(
			final ApplicationSessionId applicationsessionid,
			final VehicleInterfaceId vehicleinterfaceid,
			final CommunicationChannel.Type type,
			final CommunicationPort communicationport, final boolean flag)
			throws B2VBusyException, NoMoreConnectionsException,
			VehicleBusyException, AuthorisationFailedException,
			NoSuchVehicleException, java.rmi.RemoteException {
		try {
			if (useNewInvoke) {
				// The primitive flag is boxed because the reflective invoke takes its arguments as
				// an Object array.
				return (CommunicationChannel) ref
						.invoke(this, $method_openCommunicationSession_6,
								new java.lang.Object[] { applicationsessionid,
										vehicleinterfaceid, type,
										communicationport,
										new java.lang.Boolean(flag) },
								-221033629487762685L);
			} else {
				final java.rmi.server.RemoteCall call = ref.newCall(this,
						operations, 6, interfaceHash);
				try {
					final java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(applicationsessionid);
					out.writeObject(vehicleinterfaceid);
					// The channel type and port are written as objects, so both must be
					// serializable for the call to get past marshalling.
					out.writeObject(type);
					out.writeObject(communicationport);
					// On this path the flag goes out as a primitive boolean after the four
					// objects, not as a Boolean object.
					out.writeBoolean(flag);
				} catch (final java.io.IOException e) {
					throw new java.rmi.MarshalException(
							"error marshalling arguments", e);
				}
				ref.invoke(call);
				final CommunicationChannel $result;
				try {
					final java.io.ObjectInput in = call.getInputStream();
					// The remote side's CommunicationChannel reaches the caller as the
					// deserialized object.
					$result = (CommunicationChannel) in.readObject();
				} catch (final java.io.IOException e) {
					throw new java.rmi.UnmarshalException(
							"error unmarshalling return", e);
				} catch (final java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException(
							"error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return $result;
			}
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final B2VBusyException e) {
			// Catches for the five declared exceptions follow; their order has no effect because
			// none of these types is caught by an earlier clause.
			throw e;
		} catch (final NoMoreConnectionsException e) {
			throw e;
		} catch (final VehicleBusyException e) {
			throw e;
		} catch (final AuthorisationFailedException e) {
			throw e;
		} catch (final NoSuchVehicleException e) {
			throw e;
		} catch (final java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * Operation 7; identical to operation 6 except that no CommunicationPort is sent, so the
	 * boolean directly follows the channel type.
	 */
	public CommunicationChannel openCommunicationSession(
			final ApplicationSessionId applicationsessionid,
			final VehicleInterfaceId vehicleinterfaceid,
			final CommunicationChannel.Type type, final boolean flag)
			throws B2VBusyException, NoMoreConnectionsException,
			VehicleBusyException, AuthorisationFailedException,
			NoSuchVehicleException, java.rmi.RemoteException {
		try {
			if (useNewInvoke) {
				return (CommunicationChannel) ref
						.invoke(this, $method_openCommunicationSession_7,
								new java.lang.Object[] { applicationsessionid,
										vehicleinterfaceid, type,
										new java.lang.Boolean(flag) },
								-4853063926600613140L);
			} else {
				// Index 7, not 6: the operation table lists the port-taking overload first.
				final java.rmi.server.RemoteCall call = ref.newCall(this,
						operations, 7, interfaceHash);
				try {
					final java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(applicationsessionid);
					out.writeObject(vehicleinterfaceid);
					out.writeObject(type);
					// Four values are written here against five in operation 6; the count and
					// order must match the operation-7 entry.
					out.writeBoolean(flag);
				} catch (final java.io.IOException e) {
					throw new java.rmi.MarshalException(
							"error marshalling arguments", e);
				}
				ref.invoke(call);
				final CommunicationChannel $result;
				try {
					final java.io.ObjectInput in = call.getInputStream();
					$result = (CommunicationChannel) in.readObject();
				} catch (final java.io.IOException e) {
					throw new java.rmi.UnmarshalException(
							"error unmarshalling return", e);
				} catch (final java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException(
							"error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return $result;
			}
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final B2VBusyException e) {
			throw e;
		} catch (final NoMoreConnectionsException e) {
			throw e;
		} catch (final VehicleBusyException e) {
			throw e;
		} catch (final AuthorisationFailedException e) {
			throw e;
		} catch (final NoSuchVehicleException e) {
			throw e;
		} catch (final java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * Operation 8; sends only the session id and expects no result.
	 */
	public void refreshListOfRegisteredVehicles(
			final ApplicationSessionId applicationsessionid)
			throws AuthorisationFailedException, java.rmi.RemoteException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_refreshListOfRegisteredVehicles_8,
						new java.lang.Object[] { applicationsessionid },
						1888879849587124431L);
			} else {
				final java.rmi.server.RemoteCall call = ref.newCall(this,
						operations, 8, interfaceHash);
				try {
					final java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(applicationsessionid);
				} catch (final java.io.IOException e) {
					throw new java.rmi.MarshalException(
							"error marshalling arguments", e);
				}
				// As in the other void methods, ref.done follows the invoke directly because there
				// is no result to read.
				ref.invoke(call);
				ref.done(call);
			}
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final AuthorisationFailedException e) {
			throw e;
		} catch (final java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * Operation 9; the only method that takes no session id, and it returns a new
	 * ApplicationSessionId for the given String.
	 */
	public ApplicationSessionId registerApplication(
			final java.lang.String s) throws AuthenticationFailedException,
			java.rmi.RemoteException {
		try {
			if (useNewInvoke) {
				// The String is the sole argument, whether it goes in the parameter array or is
				// written to the call stream.
				return (ApplicationSessionId) ref.invoke(this,
						$method_registerApplication_9,
						new java.lang.Object[] { s }, 8564152992396108495L);
			} else {
				final java.rmi.server.RemoteCall call = ref.newCall(this,
						operations, 9, interfaceHash);
				try {
					final java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(s);
				} catch (final java.io.IOException e) {
					throw new java.rmi.MarshalException(
							"error marshalling arguments", e);
				}
				ref.invoke(call);
				final ApplicationSessionId $result;
				try {
					final java.io.ObjectInput in = call.getInputStream();
					$result = (ApplicationSessionId) in.readObject();
				} catch (final java.io.IOException e) {
					throw new java.rmi.UnmarshalException(
							"error unmarshalling return", e);
				} catch (final java.lang.ClassNotFoundException e) {
					throw new java.rmi.UnmarshalException(
							"error unmarshalling return", e);
				} finally {
					ref.done(call);
				}
				return $result;
			}
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final AuthenticationFailedException e) {
			// This method declares AuthenticationFailedException, not the
			// AuthorisationFailedException declared by the other session methods.
			throw e;
		} catch (final java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * Operation 10; sends the session id and one String.
	 */
	public void requestVehicle(final ApplicationSessionId applicationsessionid,
			final java.lang.String s) throws AuthorisationFailedException,
			IllegalArgumentException, java.rmi.RemoteException {
		try {
			if (useNewInvoke) {
				ref.invoke(this, $method_requestVehicle_10,
						new java.lang.Object[] { applicationsessionid, s },
						-5041575163150526642L);
			} else {
				final java.rmi.server.RemoteCall call = ref.newCall(this,
						operations, 10, interfaceHash);
				try {
					final java.io.ObjectOutput out = call.getOutputStream();
					out.writeObject(applicationsessionid);
					out.writeObject(s);
				} catch (final java.io.IOException e) {
					throw new java.rmi.MarshalException(
							"error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		} catch (final java.lang.RuntimeException e) {
			// IllegalArgumentException is a RuntimeException, so this catch rethrows it despite
			// its place in the throws clause.
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final AuthorisationFailedException e) {
			throw e;
		} catch (final java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * This three-argument overload is operation 11. Its two strings are written in order vehicleId
	 * then messageFormat, and the server relies on that order.
	 */
	public void requestVehicle(final ApplicationSessionId applicationsessionid,
			final java.lang.String vehicleId, final java.lang.String messageFormat)
			throws AuthorisationFailedException, IllegalArgumentException,
			java.rmi.RemoteException {
		try {
			if (useNewInvoke) {
				// The parameter array holds three values in the order session, vehicleId,
				// messageFormat, matching the cached overload with three parameters.
				ref.invoke(this, $method_requestVehicle_11,
						new java.lang.Object[] { applicationsessionid, vehicleId, messageFormat },
						4357114736426820654L);
			} else {
				// Index 11 is the last entry of the operation table and the three-parameter
				// requestVehicle overload.
				final java.rmi.server.RemoteCall call = ref.newCall(this,
						operations, 11, interfaceHash);
				try {
					final java.io.ObjectOutput out = call.getOutputStream();
					// The same three values are written in the same order as on the reflective
					// path.
					out.writeObject(applicationsessionid);
					out.writeObject(vehicleId);
					out.writeObject(messageFormat);
				} catch (final java.io.IOException e) {
					throw new java.rmi.MarshalException(
							"error marshalling arguments", e);
				}
				ref.invoke(call);
				ref.done(call);
			}
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final AuthorisationFailedException e) {
			throw e;
		} catch (final java.lang.Exception e) {
			// As in every method, any checked exception that is neither remote nor declared
			// reaches the caller wrapped in UnexpectedException.
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}
}
