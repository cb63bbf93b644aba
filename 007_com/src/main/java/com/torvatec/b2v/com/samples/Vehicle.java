/*
 * Sample vehicle that announces itself and then serves one echo connection. With -rmi it calls
 * registerVehicle right away and every 20 seconds from the shared timer. Otherwise it broadcasts
 * MESSAGE over UDP to port 6663 three times, then answers every datagram on port 6811 with MESSAGE
 * from a daemon thread. In both modes it then accepts a single TCP connection on port 6801 and
 * echoes bytes until the peer closes. After that, main cancels the timer so the process can end.
 */
package com.torvatec.b2v.com.samples;

import com.torvatec.b2v.com.datastructures.NetworkType;
import com.torvatec.b2v.com.logging.LoggingContext;
import com.torvatec.b2v.com.util.config.Configuration;
import com.torvatec.b2v.com.util.config.InetConfig;
import com.torvatec.b2v.com.vehicle.services.VehicleServices;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Timer;
import java.util.TimerTask;

public class Vehicle
{
	/**
	 * The same bytes are sent by the broadcast and by every listener reply, so changing them
	 * changes both.
	 */
	private static byte[] MESSAGE = {0,0,0,50 //udp-packet-length
			,0,17
			,'D','I','A','G','A','D','R','1','0' //vehicle-interface-id
			,'B','M','W','M','A','C','S','A','M','P','L','E','_','M','A','C'
			,0,0
			,'B','M','W','V','I','N','S','A','M','P','L','E','_','V','E','H','I','C','L','E'
			,0,0,0
	};

	/**
	 * A Timer created this way runs on a non-daemon thread, so it must be cancelled for the JVM to
	 * exit.
	 */
	private static Timer timer = new Timer();

	public static void main(String[] args) throws Exception
	{
		String b2vHost = null;
		boolean useRmi = false;
		// The constructor sets the component name to B2V COM LS; the object itself is not kept.
		new LoggingContext();

		for (int i=0 ; args.length > i ; i++)
		{
			if (args[i].startsWith("-b2v="))
			{
				b2vHost = args[i].substring("-b2v=".length());
			}
			else if (args[i].startsWith("-rmi"))
			{
				useRmi = true;
			}
		}

		if (true == useRmi)
		{
			startRmiRegistration(b2vHost);
		}
		else
		{
			startUdpRegistration();
		}

		// This blocks until the echo peer closes, and the periodic RMI registration keeps running
		// in the meantime.
		startCommunicationHandler();

		timer.cancel();
	}

	static void startCommunicationHandler() throws Exception
	{
		int listenPort = 6801;
		int readLen;
		ServerSocket listener = new ServerSocket(listenPort);
		Socket connection = listener.accept();
		// Closing the listener right after the first accept means only one connection is ever
		// served.
		listener.close();
		InputStream in = connection.getInputStream();
		OutputStream out = connection.getOutputStream();
		byte[] buffer = new byte[8192];

		readLen = in.read(buffer);
		// read returns -1 at end of stream, and that ends the echo loop.
		while(0 < readLen)
		{
			out.write(buffer, 0, readLen);
			readLen = in.read(buffer);
		}

		in.close();
		out.close();
		connection.close();
	}

	static void startRmiRegistration(String b2vHost) throws Exception
	{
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

		final InetAddress localHost = InetConfig.getInstance().getLocalHost();
		final VehicleServices service = (VehicleServices) registry.lookup("com.torvatec.b2v.com.VehicleServices");
		// A delay of 0 and a period of 20000 ms register at once and then every 20 s. Catching the
		// exception inside run keeps one failed call from cancelling the timer.
		timer.schedule(new TimerTask()
		{
			public void run()
			{
				try
				{
					service.registerVehicle("SAMPLE_MAC", "SAMPLE_VEHICLE", "DIAGADR10", NetworkType.ETHERNET, localHost);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}, 0, 20000);
	}

	static void startUdpRegistration() throws Exception
	{
		int udpPort = 6663;

		InetAddress broadcastAddr = InetAddress.getByName(Configuration.getInstance().getParameter("B2V_com", "Broadcast.Address", true));

		// Port 0 binds an ephemeral port on the configured local address.
		DatagramSocket sender = new DatagramSocket(new InetSocketAddress(InetConfig.getInstance().getLocalHost(), 0));
		sender.setBroadcast(true);

		DatagramPacket packet = new DatagramPacket(MESSAGE, MESSAGE.length, new InetSocketAddress(broadcastAddr, udpPort));

		sender.send(packet);

		// repeat after short breaks
		for (int i=0 ; 2 > i ; i++)
		{
			Thread.sleep(500);
			sender.send(packet);
		}
		sender.close();

		startUDPListener();
	}

	static void startUDPListener()
	{
		int listenPort = 6811;
		Thread listenerThread = new Thread()
		{
			public void run()
			{
				try
				{
					// Replies leave through a separate socket, so their source port is not 6811.
					// Only the sender's address of each received datagram is used, never its
					// content.
					DatagramSocket receiver = new DatagramSocket(new InetSocketAddress(6811));

					DatagramSocket sender = new DatagramSocket(new InetSocketAddress(InetConfig.getInstance().getLocalHost(), 0));

					byte[] data = new byte[128];
					DatagramPacket rcvPacket = new DatagramPacket(data, data.length);
					DatagramPacket sndPacket;
					while (true)
					{
						receiver.receive(rcvPacket);

						sndPacket = new DatagramPacket(MESSAGE, MESSAGE.length, rcvPacket.getSocketAddress());

						sender.send(sndPacket);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		};
		// As a daemon, this thread does not keep the JVM running after the echo session ends.
		listenerThread.setDaemon(true);
		listenerThread.start();
	}
}
