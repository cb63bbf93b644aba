/*
 * Sample client that runs an echo test against a vehicle through the B2V services. It finds the
 * RMI registry on port 5555, either local or on the -b2v host, and looks up ApplicationServices.
 * It registers a session, picks SAMPLE_VEHICLE from the vehicles at DIAGADR10, opens an IP
 * communication session and connects a socket to the returned address. It then sends HELLO and
 * checks that the same five characters come back. The session id from registration is passed to
 * every later service call.
 */
package com.torvatec.b2v.com.samples;

import com.torvatec.b2v.com.application.services.ApplicationServices;
import com.torvatec.b2v.com.application.sessions.ApplicationSessionId;
import com.torvatec.b2v.com.communication.CommunicationChannel;
import com.torvatec.b2v.com.communication.routing.IPChannel;
import com.torvatec.b2v.com.vehicle.VehicleInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

public class Application
{
	public static void main(String[] args) throws Exception
	{
		String b2vHost = null;

		// If -b2v appears more than once, the last one wins.
		for (int i=0 ; args.length > i ; i++)
		{
			if (args[i].startsWith("-b2v="))
			{
				b2vHost = args[i].substring("-b2v=".length());
			}
		}

		int rmiPort = 5555;
		Registry registry;

		if (null == b2vHost)
		{
			registry = LocateRegistry.getRegistry(rmiPort);
		}
		else
		{
			registry = LocateRegistry.getRegistry(b2vHost, rmiPort);
		}

		ApplicationServices service = (ApplicationServices) registry.lookup("com.torvatec.b2v.com.ApplicationServices");

		// Each return path after this point deregisters the session again.
		ApplicationSessionId sessionId = service.registerApplication("SAMPLE_APPLICATION");

		VehicleInfo[] vehicles = service.getRegisteredVehicles(sessionId, "DIAGADR10");
		VehicleInfo vehicle = null;
		for (int i=0 ; vehicles.length > i ; i++)
		{
			if (vehicles[i].getVehicleId().equals("SAMPLE_VEHICLE"))
			{
				vehicle = vehicles[i];
				break;
			}
		}

		// Deregistering before the early return keeps the session from staying open when the
		// vehicle is missing.
		if (null == vehicle)
		{
			System.err.println("SAMPLE_VEHICLE is not registered");

			service.deregisterApplication(sessionId);

			return;
		}

		// The cast to IPChannel depends on requesting CommunicationChannel.TYPE_IP.
		IPChannel channel = (IPChannel) service.openCommunicationSession(sessionId, vehicle.getVehicleIdentifier(), CommunicationChannel.TYPE_IP, true);

		Socket socket = new Socket();
		socket.connect(channel.getAddress());

		OutputStream out = socket.getOutputStream();
		out.write("HELLO".getBytes());

		InputStream in = socket.getInputStream();
		int read;
		StringBuffer received = new StringBuffer();
		// Reads at most five bytes and stops early at end of stream (-1) or at a zero byte. If the
		// peer closes after "HEL", received is "HEL" and the mismatch is printed.
		for (int cnt=0 ; "HELLO".length() > cnt ; cnt++)
		{
			read = in.read();
			if (0 >= read)
			{
				break;
			}
			received.append( (char) read);
		}

		if ("HELLO".equals(received.toString()))
		{
			System.out.println("OK");
		}
		else
		{
			System.err.println("Received: " + received.toString() + " Expected: HELLO");
		}

		in.close();
		out.close();
		socket.close();

		service.deregisterApplication(sessionId);
	}
}
