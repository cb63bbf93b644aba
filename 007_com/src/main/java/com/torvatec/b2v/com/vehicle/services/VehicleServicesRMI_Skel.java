/*
 * Dispatches incoming RMI calls for VehicleServicesRMI on the server side. The RMI runtime hands
 * dispatch a call together with an operation number and a hash; dispatch reads the arguments from
 * the call's input stream, invokes the matching method on the server object and writes any result
 * to the result stream. Operation number 0 is deregisterVehicle and 1 is registerVehicle, the same
 * order as the operations array and as the stub.
 */
package com.torvatec.b2v.com.vehicle.services;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class VehicleServicesRMI_Skel implements Skeleton {
    private static final Operation[] operations = {
	new Operation("void deregisterVehicle(com.torvatec.b2v.com.vehicle.sessions.VehicleSessionId)"),
	new Operation("com.torvatec.b2v.com.vehicle.sessions.VehicleSessionId registerVehicle(java.lang.String, java.lang.String, java.lang.String, com.torvatec.b2v.com.datastructures.NetworkType, java.net.InetAddress)")
    };
    
    private static final long interfaceHash = 6463157292757265619L;
    
    public Operation[] getOperations() {
	// A copy is returned so callers cannot reorder the shared array that gives operation numbers
	// their meaning.
	return operations.clone();
    }
    
    @SuppressWarnings("unused")
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash) throws Exception {
	// A negative opnum means the caller named the method by its own hash; these are the values the
	// stub passes to ref.invoke, mapped here to 0 and 1, and any other hash is rejected before
	// arguments are read.
	if (opnum < 0) {
	    if (hash == 3597211538936650334L)
		opnum = 0;
	    else if (hash == -813262876091437043L)
		opnum = 1;
	    else
		throw new UnmarshalException("invalid method hash");
	} else {
	    // When an index is sent, the interface hash must match, because the index is only
	    // meaningful if both sides use the same operation list.
	    if (hash != 6463157292757265619L)
		throw new SkeletonMismatchException("interface hash mismatch");
	}
	// Throws ClassCastException if the remote object is not a VehicleServicesRMI.
	VehicleServicesRMI server = (VehicleServicesRMI) obj;
	switch (opnum) {
	case 0:
	    {
		com.torvatec.b2v.com.vehicle.sessions.VehicleSessionId id;
		try {
		    ObjectInput _in = call.getInputStream();
		    id = (com.torvatec.b2v.com.vehicle.sessions.VehicleSessionId) _in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    // The input stream is released before the server method runs, whether or not reading
		    // succeeded.
		    call.releaseInputStream();
		}
		// An exception thrown by the server method leaves dispatch before any result stream is
		// opened.
		server.deregisterVehicle(id);
		try {
		    // Passing true marks a normal return; nothing is written because the method is void.
		    call.getResultStream(true);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
	    }
	    break;

	case 1:
	    {
		java.lang.String vehicleMAC;
		java.lang.String vehicleVIN;
		java.lang.String diagadr;
		com.torvatec.b2v.com.datastructures.NetworkType networkType;
		java.net.InetAddress address;
		try {
		    ObjectInput _in = call.getInputStream();
		    // Arguments are read in exactly the order the stub writes them; MAC, VIN and diagadr
		    // are all Strings, so swapping two of them would pass every cast.
		    vehicleMAC = (java.lang.String) _in.readObject();
		    vehicleVIN = (java.lang.String) _in.readObject();
		    diagadr = (java.lang.String) _in.readObject();
		    networkType = (com.torvatec.b2v.com.datastructures.NetworkType) _in.readObject();
		    address = (java.net.InetAddress) _in.readObject();
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		com.torvatec.b2v.com.vehicle.sessions.VehicleSessionId $result = server.registerVehicle(vehicleMAC, vehicleVIN, diagadr, networkType, address);
		try {
		    ObjectOutput _out = call.getResultStream(true);
		    _out.writeObject($result);
		} catch (IOException e) {
		    throw new MarshalException("error marshalling return", e);
		}
	    }
	    break;

	default:
	    // Reached for any index other than 0 or 1.
	    throw new UnmarshalException("invalid method number");
	}
    }
}
