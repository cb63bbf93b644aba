package com.torvatec.prodias.drv.vectorflexray.util;

import com.torvatec.prodias.util.Hex;
import com.torvatec.prodias.util.LoggerFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.function.Consumer;

import org.apache.commons.logging.Log;

/**
 * Handler for sending and receiving blocks of data via sockets.
 *
 * <p>
 * This handler allows either to bind at a specified IP address and accept
 * incoming connections or to open a connection to a remote server.
 * <p>
 * Block of data received via the socket are parsed (4B metadata, N Bytes data)
 * and handed over to the given Consumer.
 * <p>
 * Block of data can be sent via the connected sockets.
 */
public class SocketCommunicationHandler implements Runnable
{
	// time in ms for a message reception to be completed (timeout between two TCP messages.)
	private static final long MESSAGE_RECEPTION_TIMEOUT_MS = 200;
	// Logging (set OFF messages for classes "com.torvatec.prodias.drv.vectorflexray.util.SocketCommunicationHandler",
	//	to disable the high verbosity of the byte-level socket handling.
	private static final Log log = LoggerFactory.create();

	private final String host;
	private final int port;
	private final boolean listen;
	private final Consumer<byte[]> incomingDataReceiver;

	private ServerSocketChannel serverSocketChannel = null;
	/**
	 * Not volatile. sendBytes and run copy it into a local, so the channel that passed the null
	 * check is the one used.
	 */
	private SocketChannel socketChannel;

	private Thread thread = null;
	/**
	 * Volatile so that stop() on another thread ends the run loop.
	 */
	private volatile boolean active = true;

	// TCP received data are stored in this buffer.
	private final ByteBuffer inputBuffer = ByteBuffer.allocateDirect(16384);
	/**
	 * 0 means nothing has been received on the current connection, and preBufferHandling then
	 * never discards data.
	 */
	private long lastReception = 0;

	/**
	 * Creates a new Socket Communication Handler. Workflow is as follows:
	 *
	 * <ol>
	 * <li>Create an instance of SocketCommunicationHandler </li>
	 * <li>start() method: create a socket (Server or Client w/ reconnection) </li>
	 * <li>sendBytes() method: send a set of bytes via socket </li>
	 * <li>stop() method: stops the handler </li>
	 * </ol>
	 * <p>
	 * The address is either a local address for binding and accepting connections
	 * or it is a remote address for opening a connection.
	 *
	 * @param host
	 *            an IP address to bind to or to connect to; can be an IP address
	 *            or a hostname that can be resolved to an IP address.
	 * @param port
	 *            a local port to bind to or to connect to (to which the remote
	 *            server is listening).
	 * @param listen
	 *            true if the Socket is to be bound to the given address and port
	 *            and accept incoming connections or false if a connection to the
	 *            specified remote address and port is to be opened.
	 * @param incomingDataReceiver
	 *            a Consumer that is called with bytes from incoming TCP messages.
	 */
	public SocketCommunicationHandler(final String host, final int port, final boolean listen,
								final Consumer<byte[]> incomingDataReceiver)
	{
		this.host                  = host;
		this.port                  = port;
		this.listen                = listen;
		this.incomingDataReceiver  = incomingDataReceiver;
	}

	/**
	 * Starts this SocketCommunicationHandler instance which will bind to the
	 * given address and port to accept incoming connections or will try to connect
	 * to the given remote address. In both cases, in case an existing connection
	 * is lost, a new incoming connection is accepted or a new
	 * connection to the given remote address is established.
	 *
	 * @throws IOException
	 *            if binding to the local address and port fails.
	 */
	public void start() throws IOException
	{
		// The host is resolved here, so an unknown host makes start() throw IOException in both
		// modes. Client mode connects only later, in the reader thread.
		final InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(host), this.port);

		if (this.listen)
		{
			//  open blocking server socket channel for accepting connections.
			this.serverSocketChannel = ServerSocketChannel.open();
			this.serverSocketChannel.configureBlocking(true);

			try
			{
				// Backlog 1: run() serves one connection at a time and accepts the next only after
				// the current one is closed.
				this.serverSocketChannel.bind(address, 1);
				log.info("Server started on " + address);
			}
			catch (Exception e)
			{
				throw new IOException("Unable to bind server socket.", e);
			}
		}

		this.thread = new Thread(this);
		this.thread.setName("SocketCommunicationHandler");
		// Daemon, so a handler that was never stopped does not keep the JVM alive.
		this.thread.setDaemon(true);
		this.thread.start();
	}

	/**
	 * Stops this SocketCommunicationHandler instance. All threads are
	 * terminated, socket is closed.
	 */
	public void stop()
	{
		this.active = false;
		this.thread = null;

		// close the server, if necessary
		closeServerSocketChannel(this.serverSocketChannel);
		this.serverSocketChannel = null;

		// close the client, if necessary
		closeSocketChannel(this.socketChannel);
		this.socketChannel = null;
	}

	/**
	 * Sends the given byte array (TCP message) via the socket connections.
	 *
	 * @param bytesToSend a byte array to be sent.
	 * @throws IOException if something is wrong with the communication.
	 */
	public void sendBytes(byte[] bytesToSend) throws IOException
	{
		final SocketChannel tmpSocketChannel = this.socketChannel;
		if (tmpSocketChannel != null)
		{
			// A frame is a 4-byte big-endian length followed by the payload. A 3-byte payload
			// becomes 00 00 00 03 plus those 3 bytes, 7 in total. The receiving side rejects
			// lengths above 16380.
			final ByteBuffer sendBuffer = ByteBuffer.allocate(4 + bytesToSend.length);
			sendBuffer.putInt(bytesToSend.length).put(bytesToSend).flip();

			// write everything:
			while (sendBuffer.hasRemaining())
			{
				// send all (partial) buffer content
				tmpSocketChannel.write(sendBuffer);
			}

			// After the loop, position equals the whole frame size, including the 4 length bytes.
			log.debug(String.format("Sent %d bytes.", sendBuffer.position()));
		}
		else
		{
			log.warn("Message not sent, as there is no socket available.");
		}
	}

	/**
	 * Main routine for reading TCP messages.
	 */
	@Override
	public void run()
	{
		// loop while this handler has not been stopped
		while (this.active)
		{
			final ServerSocketChannel tmpServerSocketChannel = this.serverSocketChannel;
			SocketChannel tmpSocketChannel = this.socketChannel;

			// if the connection has been lost, try to re-open it:

			// case 1: server mode without a connection:
			//  wait for any incoming connection
			if (this.listen && tmpServerSocketChannel != null && tmpSocketChannel == null)
			{
				// A new connection starts with an empty buffer, so no partial frame from the
				// previous peer is carried over.
				this.lastReception = 0;
				this.inputBuffer.clear();

				// blocking-call: this call will wait for new incoming connections to the local server socket (if open).
				try
				{
					tmpSocketChannel = this.socketChannel = tmpServerSocketChannel.accept();
					log.info("Accepted incoming connection from " + this.socketChannel.getRemoteAddress());
				}
				catch (IOException ioe)
				{
					log.warn("Unable to ACCEPT a new incoming connection.", ioe);
				}
			}

			// case 2: no local server socket (client mode): connect to the remote server
			if (!this.listen && (tmpSocketChannel) == null)
			{
				this.lastReception = 0;
				this.inputBuffer.clear();

				// try to connect to remote address.
				try
				{
					InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(this.host), this.port);
					// On failure the field stays null and the next loop pass tries to connect
					// again.
					tmpSocketChannel = this.socketChannel = SocketChannel.open(address);
					if (!this.active)
					{
						// stop() was called during the connect: release the new channel and end the loop.
						closeSocketChannel(tmpSocketChannel);
						this.socketChannel = null;
						break;
					}
					log.info("Client connected to " + address);
				}
				catch (IOException e)
				{
					log.warn("Reconnect failed.", e);
				}
			}

			// we have a valid socket connection:
			if (tmpSocketChannel != null)
			{
				int read = 0;

				try
				{
					log.trace("Trying to read data from socket...");
					// Blocking read that appends after any partial frame already buffered.
					read = tmpSocketChannel.read(this.inputBuffer);
					log.debug(String.format("Read %d bytes.", read));
				}
				catch (IllegalStateException | IOException e)
				{
					log.warn("Exception while reading from the socket channel. Socket will be closed.", e);
					closeSocketChannel(tmpSocketChannel);
					this.socketChannel = null;
				}

				// A read of 0 bytes leaves the buffer and timestamps unchanged.
				if (read > 0)
				{
					// reset input buffer, if previous data are too old to belong to TCP message
					preBufferHandling();
					// handle the data that have been read
					handleInputBufferContent();
					// set last received data timestamp and buffer position marker
					postBufferHandling();
				}
				else if (read == -1)
				{
					// End of Stream reached->close channel
					log.warn("End-Of-Stream while reading from the socket channel. Socket will be closed.");
					closeSocketChannel(tmpSocketChannel);
					this.socketChannel = null;
					// the remote end has probably shutdown. We will wait for a reconnection (on server side)
				}
			}
		}
	}

	/**
	 * Prepares the input buffer before newly read data are handled.
	 */
	private void preBufferHandling()
	{
		// drop previous data if they are too old
		if (this.inputBuffer.position() > 0 && this.lastReception > 0 && (this.lastReception + MESSAGE_RECEPTION_TIMEOUT_MS) < System.currentTimeMillis())
		{
			// Stale bytes lie before the mark set after the previous read, and this read's bytes
			// lie between the mark and prevPos. Compacting keeps only the new bytes: mark 10 and
			// position 16 leave the 6 new bytes at the start. Data count as stale when the last
			// reception was at 1000 ms and now is 1250 ms, past the 200 ms timeout.
			int prevPos = this.inputBuffer.position();
			this.inputBuffer.reset();
			this.inputBuffer.limit(prevPos);
			this.inputBuffer.compact();
		}
	}

	/**
	 * Records the reception time and marks the buffer position after newly read data have been handled.
	 */
	private void postBufferHandling()
	{
		this.lastReception = System.currentTimeMillis();
		// The mark records where the next read's bytes will begin, for preBufferHandling.
		this.inputBuffer.mark();
	}

	/**
	 * Parse the data in the input buffer to check whether there is a complete message.
	 * If a complete message has been read, then call receiver and handle any
	 * remaining data (-> recursive call).
	 *
	 */
	private void handleInputBufferContent()
	{
		// there should be data, at least the length-field
		if (this.inputBuffer.position() < 4)
		{
			log.debug("Not enough data (<4) in the buffer.");
			return;
		}

		// Absolute get, so the position, which counts the buffered bytes, stays unchanged.
		final int length = this.inputBuffer.getInt(0);

		// the announced length must fit into the input buffer
		if (length < 0 || length > this.inputBuffer.capacity() - 4)
		{
			// With capacity 16384, at most 16380 payload bytes fit after the length field. A
			// negative or larger length could never complete, so the connection and buffer are
			// dropped.
			log.warn(String.format("Invalid message length %d received. Socket will be closed.", length));
			closeSocketChannel(this.socketChannel);
			this.socketChannel = null;
			this.inputBuffer.clear();
			return;
		}

		// there should be enough data (received bytes >= complete message size)
		if (this.inputBuffer.position() >= (4 + length))
		{
			// all data are available: remove 4 byte-mark and read data
			this.inputBuffer.flip();
			// Skips the length field that was already read above.
			this.inputBuffer.getInt();
			byte[] message = new byte[length];
			this.inputBuffer.get(message);
			// Moves the bytes of any following frame to the start and leaves position at their
			// count.
			this.inputBuffer.compact();

			log.debug("Received a full message: " + Hex.getFormattedString(message));
			// A throwing receiver must not end the reader loop or lose the frames that follow.
			try
			{
				this.incomingDataReceiver.accept(message);
			}
			catch (Exception e)
			{
				log.warn("Exception while incoming data is handled.", e);
			}

			// Recurses once for each further frame already in the buffer.
			if (this.inputBuffer.position() > 0)
			{
				// handle remaining data (recursive call)
				handleInputBufferContent();
			}
		}
		else
		{
			// only the first chunk of data is available. leave the mark set and wait for further data-chunks
			log.trace("First chunk of data read, waiting for more...");
		}
	}

	/**
	 * Closes the given server socket channel.
	 *
	 * @param serverSocketChannel the server socket channel to be closed.
	 */
	private static void closeServerSocketChannel(ServerSocketChannel serverSocketChannel)
	{
		if (serverSocketChannel != null)
		{
			try
			{
				serverSocketChannel.close();
			}
			catch (IOException e)
			{
				// ignore spurious exception on close
			}

			log.trace("Server socket channel closed.");
		}
	}

	/**
	 * Closes the given socket channel.
	 *
	 * @param socketChannel the socket channel to be closed.
	 */
	private static void closeSocketChannel(SocketChannel socketChannel)
	{
		if (socketChannel != null)
		{
			try
			{
				socketChannel.close();
			}
			catch (IOException e)
			{
				// ignore spurious exception on close
			}

			log.trace("Socket channel closed.");
		}
	}
}
