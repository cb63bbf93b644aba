/*
 * Serves calls on the server side of an RMI connection for an `ApplicationServicesRMI` object.
 * Each call arrives with an operation number or a method hash, which `dispatch` turns into one of
 * twelve operation indices. For that index it reads the arguments from the call's input stream in
 * a fixed order, releases the stream, and invokes the matching service method. It then opens the
 * result stream and writes the return value, if there is one. The static `operations` array lists
 * the same twelve signatures in index order, and `interfaceHash` guards calls that arrive with an
 * explicit operation number.
 */
package com.torvatec.b2v.com.application.services;

import com.torvatec.b2v.com.application.sessions.ApplicationSessionId;
import com.torvatec.b2v.com.communication.CommunicationChannel;
import com.torvatec.b2v.com.communication.CommunicationPort;
import com.torvatec.b2v.com.communication.sessions.CommunicationSessionId;
import com.torvatec.b2v.com.datastructures.QualityOfServiceDescription;
import com.torvatec.b2v.com.vehicle.VehicleInfo;
import com.torvatec.b2v.com.vehicle.VehicleInterfaceId;

import java.io.IOException;
import java.io.ObjectInput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 * Implements the `java.rmi.server.Skeleton` contract. It keeps no per-call state, only the two
 * static constants, so one instance can serve calls for any `ApplicationServicesRMI` target passed
 * to `dispatch`.
 */
public final class ApplicationServicesRMI_Skel
    implements Skeleton
{

    /**
     * Routes one incoming call to the service. A call can name its method in two ways: by a
     * non-negative `opnum`, which is then trusted only if `hash` equals `interfaceHash`, or by a
     * negative `opnum`, where `hash` alone picks the method. Exceptions thrown by the invoked
     * service method are not caught here and leave `dispatch` before any result stream is
     * requested. Failures to read arguments become `UnmarshalException`, and failures to open or
     * write the result become `MarshalException`.
     */
    @Override
	public void dispatch(Remote remote, RemoteCall remotecall, int opnum, long hash)
        throws Exception
    {
        // A negative operation number means the method is identified by its hash
        if(opnum < 0)
        {
            // Maps each known method hash to the index of its signature in `operations`. For
            // example, -660084700820582993L gives index 2, which is `getB2VVersion()`. A hash not
            // in this chain is rejected at once, before any argument is read.
            if(hash == -5165012219316182275L)
                opnum = 0;
            else
            if(hash == 7682695825197646805L)
                opnum = 1;
            else
            if(hash == -660084700820582993L)
                opnum = 2;
            else
            if(hash == 3259949513317187525L)
                opnum = 3;
            else
            if(hash == -4877898817486440830L)
                opnum = 4;
            else
            if(hash == 4947911305052915180L)
                opnum = 5;
            else
            if(hash == -221033629487762685L)
                opnum = 6;
            else
            if(hash == -4853063926600613140L)
                opnum = 7;
            else
            if(hash == 1888879849587124431L)
                opnum = 8;
            else
            if(hash == 8564152992396108495L)
                opnum = 9;
            else
            if(hash == -5041575163150526642L)
                opnum = 10;
            else
            if(hash == 4357114736426820654L)
                opnum = 11;
            else
                throw new UnmarshalException("invalid method hash");
        } else
        if(hash != interfaceHash)
            throw new SkeletonMismatchException("interface hash mismatch");
        // The cast assumes the runtime passes an `ApplicationServicesRMI` implementation. Any
        // other `Remote` fails here with a `ClassCastException` before the stream is touched.
        ApplicationServicesRMI applicationServices = (ApplicationServicesRMI)remote;
        // The case numbers must stay aligned with the order of `operations` and with the hash
        // chain above. Reordering one without the others would invoke the wrong method with
        // wrongly typed arguments.
        switch(opnum)
        {
        case 0:
            ApplicationSessionId closeSessionId;
            CommunicationSessionId communicationSessionId;
            try
            {
                // Arguments are read in the same order the caller wrote them. Here that is the
                // application session first, then the communication session.
                ObjectInput input = remotecall.getInputStream();
                closeSessionId = (ApplicationSessionId)input.readObject();
                communicationSessionId = (CommunicationSessionId)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                // The input stream is released in `finally`, so it is let go whether reading
                // succeeded or threw. It is also released before the service method runs. Every
                // case below keeps this order: read, release, invoke, reply.
                remotecall.releaseInputStream();
            }
            // `closeCommunicationSession` returns nothing, yet the result stream is still opened
            // next. Opening it is what signals a normal completion to the caller.
            applicationServices.closeCommunicationSession(closeSessionId, communicationSessionId);
            try
            {
                // Passing `true` marks the reply as a normal return rather than an exception. No
                // object follows for a void method.
                remotecall.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        case 1:
            ApplicationSessionId deregisterSessionId;
            try
            {
                ObjectInput input = remotecall.getInputStream();
                // The application session id is the single argument that `deregisterApplication`
                // takes.
                deregisterSessionId = (ApplicationSessionId)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                remotecall.releaseInputStream();
            }
            applicationServices.deregisterApplication(deregisterSessionId);
            try
            {
                remotecall.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        case 2:
            // `getB2VVersion` takes no arguments, so the input stream is released without being
            // read.
            remotecall.releaseInputStream();
            String version = applicationServices.getB2VVersion();
            try
            {
                java.io.ObjectOutput output = remotecall.getResultStream(true);
                // The version string is the only object written to the reply.
                output.writeObject(version);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        case 3:
            ApplicationSessionId qosSessionId;
            VehicleInterfaceId qosInterfaceId;
            try
            {
                ObjectInput input = remotecall.getInputStream();
                // The session id is read first and the vehicle interface id second, matching the
                // parameter order of `getQualityOfService`.
                qosSessionId = (ApplicationSessionId)input.readObject();
                qosInterfaceId = (VehicleInterfaceId)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                remotecall.releaseInputStream();
            }
            // The description returned by the service is written unchanged. It is whatever object
            // or null the service method returned.
            QualityOfServiceDescription qualityOfService = applicationServices.getQualityOfService(qosSessionId, qosInterfaceId);
            try
            {
                java.io.ObjectOutput output = remotecall.getResultStream(true);
                output.writeObject(qualityOfService);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        case 4:
            ApplicationSessionId vehiclesSessionId;
            try
            {
                ObjectInput input = remotecall.getInputStream();
                vehiclesSessionId = (ApplicationSessionId)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                remotecall.releaseInputStream();
            }
            // This overload takes only the session id. Case 5 below is the overload that adds a
            // query string.
            VehicleInfo vehicles[] = applicationServices.getRegisteredVehicles(vehiclesSessionId);
            try
            {
                java.io.ObjectOutput output = remotecall.getResultStream(true);
                // The whole `VehicleInfo` array is written as a single object, so the caller
                // receives it in one read.
                output.writeObject(vehicles);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        case 5:
            ApplicationSessionId filteredSessionId;
            String vehicleQuery;
            try
            {
                ObjectInput input = remotecall.getInputStream();
                filteredSessionId = (ApplicationSessionId)input.readObject();
                // The second argument is read as a plain `String`. A null string written by the
                // caller is read back as null and passed on as is.
                vehicleQuery = (String)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                remotecall.releaseInputStream();
            }
            VehicleInfo filteredVehicles[] = applicationServices.getRegisteredVehicles(filteredSessionId, vehicleQuery);
            try
            {
                java.io.ObjectOutput output = remotecall.getResultStream(true);
                output.writeObject(filteredVehicles);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        case 6:
            ApplicationSessionId openSessionId;
            VehicleInterfaceId openInterfaceId;
            // The channel type is a nested type of `CommunicationChannel`, referenced by its full
            // name here. It is read as a serialized object.
            com.torvatec.b2v.com.communication.CommunicationChannel.Type channelType;
            CommunicationPort port;
            boolean option;
            try
            {
                ObjectInput input = remotecall.getInputStream();
                openSessionId = (ApplicationSessionId)input.readObject();
                openInterfaceId = (VehicleInterfaceId)input.readObject();
                channelType = (com.torvatec.b2v.com.communication.CommunicationChannel.Type)input.readObject();
                // The port is read only in this overload. Case 7 has the same argument sequence
                // without it.
                port = (CommunicationPort)input.readObject();
                // The trailing flag is a primitive, so it is read with `readBoolean` rather than
                // `readObject`. This matches the `boolean` in the signature at index 6.
                option = input.readBoolean();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                remotecall.releaseInputStream();
            }
            // The channel built by the service is written back to the caller as the reply object.
            CommunicationChannel channel = applicationServices.openCommunicationSession(openSessionId, openInterfaceId, channelType, port, option);
            try
            {
                java.io.ObjectOutput output = remotecall.getResultStream(true);
                output.writeObject(channel);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        case 7:
            ApplicationSessionId sessionIdNoPort;
            VehicleInterfaceId interfaceIdNoPort;
            com.torvatec.b2v.com.communication.CommunicationChannel.Type channelTypeNoPort;
            boolean optionNoPort;
            try
            {
                ObjectInput input = remotecall.getInputStream();
                sessionIdNoPort = (ApplicationSessionId)input.readObject();
                interfaceIdNoPort = (VehicleInterfaceId)input.readObject();
                channelTypeNoPort = (com.torvatec.b2v.com.communication.CommunicationChannel.Type)input.readObject();
                // With no port argument, the boolean comes straight after the channel type.
                // Reading in any other order would misalign every value that follows.
                optionNoPort = input.readBoolean();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                remotecall.releaseInputStream();
            }
            // Calls the four-argument `openCommunicationSession` overload, which matches signature
            // index 7 in `operations`.
            CommunicationChannel channelNoPort = applicationServices.openCommunicationSession(sessionIdNoPort, interfaceIdNoPort, channelTypeNoPort, optionNoPort);
            try
            {
                java.io.ObjectOutput output = remotecall.getResultStream(true);
                output.writeObject(channelNoPort);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        case 8:
            ApplicationSessionId refreshSessionId;
            try
            {
                ObjectInput input = remotecall.getInputStream();
                refreshSessionId = (ApplicationSessionId)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                remotecall.releaseInputStream();
            }
            // Only a normal return opens the result stream below. If
            // `refreshListOfRegisteredVehicles` throws, the exception leaves `dispatch` first.
            applicationServices.refreshListOfRegisteredVehicles(refreshSessionId);
            try
            {
                remotecall.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        case 9:
            String applicationName;
            try
            {
                ObjectInput input = remotecall.getInputStream();
                // The application name is the only argument here and, unlike the other cases, no
                // session id is read. This operation is the one that returns a new
                // `ApplicationSessionId`.
                applicationName = (String)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                remotecall.releaseInputStream();
            }
            // The returned session id is the value the caller passes as the first argument to the
            // other session-based operations.
            ApplicationSessionId registeredSessionId = applicationServices.registerApplication(applicationName);
            try
            {
                java.io.ObjectOutput output = remotecall.getResultStream(true);
                output.writeObject(registeredSessionId);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        case 10:
            ApplicationSessionId requestSessionId;
            String vehicleName;
            try
            {
                ObjectInput input = remotecall.getInputStream();
                requestSessionId = (ApplicationSessionId)input.readObject();
                // The vehicle name is read as the second argument, after the session id.
                vehicleName = (String)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                remotecall.releaseInputStream();
            }
            // Calls the two-argument `requestVehicle`. The three-argument overload is served by
            // case 11.
            applicationServices.requestVehicle(requestSessionId, vehicleName);
            try
            {
                remotecall.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        case 11:
            ApplicationSessionId requestSessionIdExtended;
            String vehicleNameExtended;
            String vehicleDetail;
            try
            {
                ObjectInput input = remotecall.getInputStream();
                requestSessionIdExtended = (ApplicationSessionId)input.readObject();
                vehicleNameExtended = (String)input.readObject();
                // The third `String` is read only for this overload. Its presence is what
                // distinguishes index 11 from index 10.
                vehicleDetail = (String)input.readObject();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            catch(ClassNotFoundException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                remotecall.releaseInputStream();
            }
            // Calls the three-argument `requestVehicle`, and like case 10 it returns nothing to
            // the caller.
            applicationServices.requestVehicle(requestSessionIdExtended, vehicleNameExtended, vehicleDetail);
            try
            {
                remotecall.getResultStream(true);
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
            break;

        default:
            // Reached when a non-negative `opnum` passed the interface hash check but is above 11.
            // Negative numbers never get here, because the hash chain either sets 0 to 11 or
            // throws.
            throw new UnmarshalException("invalid method number");
        }
    }

    /**
     * Returns a copy of the array, so callers that replace entries do not change the shared static
     * list. The `Operation` objects themselves are shared between the copy and the original.
     */
    public Operation[] getOperations()
    {
        return operations.clone();
    }

    /**
     * Entry `i` describes the method that case `i` of `dispatch` invokes. The two overloads each
     * of `getRegisteredVehicles`, `openCommunicationSession` and `requestVehicle` sit at adjacent
     * indices.
     */
    private static final Operation operations[] = {
        new Operation("void closeCommunicationSession(com.torvatec.b2v.com.application.sessions.ApplicationSessionId, com.torvatec.b2v.com.communication.sessions.CommunicationSessionId)"), new Operation("void deregisterApplication(com.torvatec.b2v.com.application.sessions.ApplicationSessionId)"), new Operation("java.lang.String getB2VVersion()"), new Operation("com.torvatec.b2v.com.datastructures.QualityOfServiceDescription getQualityOfService(com.torvatec.b2v.com.application.sessions.ApplicationSessionId, com.torvatec.b2v.com.vehicle.VehicleInterfaceId)"), new Operation("com.torvatec.b2v.com.vehicle.VehicleInfo getRegisteredVehicles(com.torvatec.b2v.com.application.sessions.ApplicationSessionId)[]"), new Operation("com.torvatec.b2v.com.vehicle.VehicleInfo getRegisteredVehicles(com.torvatec.b2v.com.application.sessions.ApplicationSessionId, java.lang.String)[]"), new Operation("com.torvatec.b2v.com.communication.CommunicationChannel openCommunicationSession(com.torvatec.b2v.com.application.sessions.ApplicationSessionId, com.torvatec.b2v.com.vehicle.VehicleInterfaceId, com.torvatec.b2v.com.communication.CommunicationChannel.Type, com.torvatec.b2v.com.communication.CommunicationPort, boolean)"), new Operation("com.torvatec.b2v.com.communication.CommunicationChannel openCommunicationSession(com.torvatec.b2v.com.application.sessions.ApplicationSessionId, com.torvatec.b2v.com.vehicle.VehicleInterfaceId, com.torvatec.b2v.com.communication.CommunicationChannel.Type, boolean)"), new Operation("void refreshListOfRegisteredVehicles(com.torvatec.b2v.com.application.sessions.ApplicationSessionId)"), new Operation("com.torvatec.b2v.com.application.sessions.ApplicationSessionId registerApplication(java.lang.String)"), new Operation("void requestVehicle(com.torvatec.b2v.com.application.sessions.ApplicationSessionId, java.lang.String)"), new Operation("void requestVehicle(com.torvatec.b2v.com.application.sessions.ApplicationSessionId, java.lang.String, java.lang.String)")
    };
    /**
     * Checked only when a call supplies a non-negative operation number. A different value raises
     * `SkeletonMismatchException` before any argument is read.
     */
    private static final long interfaceHash = -2596745170196913271L;

}
