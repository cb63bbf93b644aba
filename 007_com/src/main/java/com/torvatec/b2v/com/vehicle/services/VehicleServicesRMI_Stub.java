/*
 * Client-side proxy for VehicleServices: each method sends its arguments through the inherited
 * RemoteRef and returns or rethrows what comes back. The static initializer decides once, at class
 * load, between the reflective RemoteRef.invoke, which takes a Method and a per-method hash, and
 * the older call-based protocol, which writes the arguments to a RemoteCall addressed by operation
 * index and interface hash. The order of operations, the method hashes and the argument order must
 * agree with VehicleServicesRMI_Skel for either protocol to reach the right server method.
 */
package com.torvatec.b2v.com.vehicle.services;

import com.torvatec.b2v.com.datastructures.NetworkType;
import com.torvatec.b2v.com.security.AuthenticationFailedException;
import com.torvatec.b2v.com.vehicle.sessions.NoSuchVehicleException;
import com.torvatec.b2v.com.vehicle.sessions.VehicleSessionId;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class VehicleServicesRMI_Stub extends RemoteStub implements VehicleServices, Remote {
    private static final Operation[] operations = {
	new Operation("void deregisterVehicle(com.torvatec.b2v.com.vehicle.sessions.VehicleSessionId)"),
	new Operation("com.torvatec.b2v.com.vehicle.sessions.VehicleSessionId registerVehicle(java.lang.String, java.lang.String, java.lang.String, com.torvatec.b2v.com.datastructures.NetworkType, java.net.InetAddress)")
    };
    
    // Use the reflective invoke of RemoteRef if it is available, the old call-based protocol otherwise
    static {
	try {
	    // Only probes for the reflective invoke; if it is missing, the Method lookups below are
	    // skipped as well and both Method fields stay null, as they are read only when
	    // useNewInvoke is true.
	    RemoteRef.class.getMethod("invoke", new java.lang.Class[] { Remote.class, Method.class, java.lang.Object[].class, long.class });
	    // Set before the Method lookups, so a NoSuchMethodException from those lookups resets it
	    // to false.
	    useNewInvoke = true;
	    methodDeregisterVehicle = VehicleServices.class.getMethod("deregisterVehicle", new java.lang.Class[] { VehicleSessionId.class });
	    methodRegisterVehicle = VehicleServices.class.getMethod("registerVehicle", new java.lang.Class[] { java.lang.String.class, java.lang.String.class, java.lang.String.class, NetworkType.class, InetAddress.class });
	} catch (NoSuchMethodException e) {
	    useNewInvoke = false;
	}
    }
    
    /**
     * Sent with the operation index in the older protocol and must equal the value the skeleton
     * checks.
     */
    private static final long interfaceHash = 6463157292757265619L;
    
    private static final long serialVersionUID = 2;
    
    /**
     * Has no initializer, so the value set by the static block above is kept; static initializers
     * run in textual order, and an initializer here would overwrite that result.
     */
    private static boolean useNewInvoke;
    
    private static Method methodDeregisterVehicle;
    
    private static Method methodRegisterVehicle;
    
    public VehicleServicesRMI_Stub() {
    }
    
    public VehicleServicesRMI_Stub(RemoteRef ref) {
	super(ref);
    }
    
    public void deregisterVehicle(VehicleSessionId id) throws NoSuchVehicleException, RemoteException {
	try {
	    if (useNewInvoke) {
		// The method hash lets the skeleton choose operation 0 without an index.
		ref.invoke(this, methodDeregisterVehicle, new java.lang.Object[] { id }, 3597211538936650334L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    out.writeObject(id);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		// done completes the call after invoke returns; nothing is read back because the method is
		// void.
		ref.done(call);
	    }
	} catch (RuntimeException ex) {
	    // Runtime exceptions, RemoteException and the declared NoSuchVehicleException pass through
	    // unchanged.
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (NoSuchVehicleException e) {
	    throw e;
	} catch (Exception ex) {
	    // Any other checked exception is not declared by the interface, so it is wrapped in
	    // UnexpectedException.
	    throw new UnexpectedException("undeclared checked exception", ex);
	}
    }
    
    public VehicleSessionId registerVehicle(java.lang.String vehicleMAC, java.lang.String vehicleVIN, java.lang.String diagadr, NetworkType networkType, InetAddress networkAddress) throws AuthenticationFailedException, java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
		java.lang.Object $result = ref.invoke(this, methodRegisterVehicle, new java.lang.Object[] { vehicleMAC, vehicleVIN, diagadr, networkType, networkAddress }, -813262876091437043L);
		// The result is cast to VehicleSessionId; a null result stays null.
		return ((VehicleSessionId) $result);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
		try {
		    ObjectOutput out = call.getOutputStream();
		    // The write order must match the read order in the skeleton's dispatch.
		    out.writeObject(vehicleMAC);
		    out.writeObject(vehicleVIN);
		    out.writeObject(diagadr);
		    out.writeObject(networkType);
		    out.writeObject(networkAddress);
		} catch (IOException ex) {
		    throw new MarshalException("error marshalling arguments", ex);
		}
		ref.invoke(call);
		java.lang.Object $result;
		try {
		    ObjectInput in = call.getInputStream();
		    $result = in.readObject();
		} catch (IOException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} catch (ClassNotFoundException ex) {
		    throw new UnmarshalException("error unmarshalling return", ex);
		} finally {
		    // Runs in finally, so the call is completed even when reading the result fails.
		    ref.done(call);
		}
		return ((VehicleSessionId) $result);
	    }
	} catch (RuntimeException ex) {
	    throw ex;
	} catch (RemoteException ex) {
	    throw ex;
	} catch (AuthenticationFailedException e) {
	    throw e;
	} catch (Exception ex) {
	    // Wraps checked exceptions other than RemoteException and AuthenticationFailedException,
	    // since the interface declares no others.
	    throw new UnexpectedException("undeclared checked exception", ex);
	}
    }
}
