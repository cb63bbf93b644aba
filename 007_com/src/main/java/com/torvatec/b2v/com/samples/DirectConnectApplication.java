/*
 * Runs the same HELLO echo test as the RMI sample but without any service session. It connects
 * straight to port 59999 on the -b2v host, or builds the address from the port alone when no host
 * is given. It sends five bytes and compares what comes back.
 */
package com.torvatec.b2v.com.samples;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class DirectConnectApplication
{
	public static void main(String[] args) throws Exception
	{
		String b2vHost = null;

		for (int i=0 ; args.length > i ; i++)
		{
			if (args[i].startsWith("-b2v="))
			{
				b2vHost = args[i].substring("-b2v=".length());
			}
		}

		int dcwPort = 59999;

		Socket socket = new Socket();
		socket.connect((null == b2vHost ? new InetSocketAddress(dcwPort) : new InetSocketAddress(b2vHost, dcwPort)));

		OutputStream out = socket.getOutputStream();
		out.write("HELLO".getBytes());

		InputStream in = socket.getInputStream();
		int read;
		StringBuffer received = new StringBuffer();
		// The loop ends after five bytes, at end of stream, or at a zero byte, so a short reply
		// gives a shorter string and the mismatch message.
		for (int cnt=0 ; "HELLO".length() > cnt ; cnt++)
		{
			read = in.read();
			if (0 >= read)
			{
				break;
			}
			received.append((char) read);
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
	}
}
