package com.torvatec.b2v.com.util.socketLayer;

import com.torvatec.b2v.com.logging.Errors;
import com.torvatec.b2v.com.util.config.Configuration;
import com.torvatec.b2v.com.util.config.InetConfig;
import com.torvatec.b2v.logging.Category;
import com.torvatec.b2v.logging.Level;
import com.torvatec.b2v.logging.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BroadcastChannel extends SelectionHandler {

	public interface MessageHandler {

		void handleMessage(InetSocketAddress fromSocket, byte[] data);

	}

	/** Class logger. */
	private static final Logger LOGGER = Logger.getLogger(BroadcastChannel.class);

	/** IPv4 broadcast address to use. */
	private static InetAddress BROADCAST_ADDR;

	static {
		try {
			BROADCAST_ADDR = InetAddress.getByName(Configuration.getInstance().getParameter("B2V_com", "Broadcast.Address", true));
		}
		catch (UnknownHostException e) {
			// ignore - should never happen anyway as address is resolved from IP directly
		}
	}

	/** Datagram channel receiving broadcast messages. */
	private DatagramChannel receiver = null;

	/** Selection key of {@link #receiver}. */
	private SelectionKey receiverKey = null;

	/** Datagram channels sending broadcast messages. */
	private List senders = new ArrayList();

	/** Selection keys of {@link #senders}. */
	private Map senderKeys = new HashMap();

	/** Handler for received messages. */
	private MessageHandler handler = null;

	/** Whether this channel has been closed. */
	private boolean closed = false;

	/** Object to sync {@link #reconfigure()} access. */
	private Object reconfigureLock = new Object();

	/**
	 * Creates a broadcast channel on port <code>port</code>.
	 * 
	 * @param port
	 *            Port number to bind this channel to
	 * @param handler
	 *            Handler for received messages
	 * 
	 * @return A B2V broadcast channel
	 * 
	 * @throws IOException
	 */
	public static BroadcastChannel open(final int port, final MessageHandler handler) throws IOException {
		return new BroadcastChannel(port, handler);
	}

	/**
	 * Closes this B2V broadcast channel.
	 */
	public synchronized void close() {
		// Repeated calls do nothing.
		if (true == closed) {
			return;
		}

		if (null != receiverKey) {
			// Cancelling before closing the channels and waking the selector makes the next
			// select() drop the key.
			receiverKey.cancel();
			receiverKey.selector().wakeup();
		}

		for (Iterator it = senderKeys.keySet().iterator(); true == it.hasNext();) {
			SelectionKey senderKey = (SelectionKey)it.next();
			senderKey.cancel();
			senderKey.selector().wakeup();
		}
		senderKeys.clear();

		if (null != receiver) {
			try {
				receiver.close();
			}
			catch (IOException e) {
				// ignore IOExceptions here
			}
		}

		for (Iterator itSender = senders.iterator(); true == itSender.hasNext();) {
			DatagramChannel sender = (DatagramChannel)itSender.next();
			try {
				sender.close();
			}
			catch (IOException e) {
				// ignore IOExceptions here
			}
		}
		senders.clear();

		closed = true;
	}

	/**
	 * Sends message <code>data</code> onto the bounded broadcast channel via messages addressed to port number
	 * <code>toPort</code>.
	 * 
	 * @param data
	 *            Message to send
	 * @param toPort
	 *            Port number to send to
	 * 
	 * @throws IOException
	 */
	public void sendMessage(final byte[] data, final int toPort) throws IOException {
		// Sending after close() silently does nothing.
		if (true == closed) {
			return;
		}

		// prepare all senders
		reconfigure();

		SocketAddress toAddr = new InetSocketAddress(BROADCAST_ADDR, toPort);

		synchronized (this) {
			// send message on all socket channels
			for (Iterator itSnd = senders.iterator(); true == itSnd.hasNext();) {
				DatagramChannel sender = (DatagramChannel)itSnd.next();
				try {
					// A fresh wrap per sender is needed because send() advances the buffer
					// position; a shared buffer would leave later senders with nothing to send.
					sender.send(ByteBuffer.wrap(data), toAddr);
				}
				catch (SocketException e) {
					LOGGER.log("Removing broadcast sender for unreachable IP \"{0}\".", Level.INFO, Category.COMMUNICATION,
							new Object[] { sender.socket().getLocalAddress() });

					// interface must be unreachable for some reason
					// remove interface from internal collections
					itSnd.remove();
					// senderKeys maps key to channel, so the failed sender is found by value; each
					// channel has one key, hence the break.
					for (Iterator itKey = senderKeys.entrySet().iterator(); true == itKey.hasNext();) {
						Map.Entry entry = (Map.Entry)itKey.next();
						if (true == sender.equals(entry.getValue())) {
							itKey.remove();

							SelectionKey senderKey = (SelectionKey)entry.getKey();
							senderKey.cancel();
							senderKey.selector().wakeup();
							break;
						}
					}

					// gracefully close unreachable interface
					try {
						sender.close();
					}
					catch (IOException ioe) {
						// ignore IOExceptions here
					}
				}
			}
		}
	}

	/**
	 * Handler method called by {@link ChannelManager} thread.
	 * 
	 * @param key
	 *            Selection key which is readable
	 * @param buffer
	 *            Buffer to store read data in
	 * 
	 * @return Buffer storing the read data
	 * 
	 * @throws IOException
	 */
	synchronized ByteBuffer handleReadable(final SelectionKey key, final ByteBuffer buffer) throws IOException {
		if (true == closed) {
			// The buffer is always returned so the ChannelManager can put it back into its pool.
			return buffer;
		}

		// receive() fills only the remaining space; the excess part of a larger datagram is
		// dropped.
		buffer.clear();

		// find channel the message was received on
		InetSocketAddress from = null;
		// Senders are registered for reads too, so datagrams addressed to a sender's port are
		// handled here. A key matching neither leaves from null.
		if (!key.equals(receiverKey)) {
			find_from: {
				for (Iterator it = senderKeys.entrySet().iterator(); true == it.hasNext();) {
					Map.Entry element = (Map.Entry)it.next();
					if (true == key.equals(element.getKey())) {
						from = (InetSocketAddress)((DatagramChannel)element.getValue()).receive(buffer);
						break find_from;
					}
				} // for
			} // find_from
		} // a sender channel
		else {
			from = (InetSocketAddress)receiver.receive(buffer);
		} // the receiver channel

		// A non-blocking receive() returns null when no datagram is waiting.
		if (null == from) {
			return buffer;
		}

		// After flip, remaining() equals the bytes received, for example 40 for a 40-byte
		// datagram.
		buffer.flip();
		byte[] data = new byte[buffer.remaining()];
		buffer.get(data);

		handler.handleMessage(from, data);

		return buffer;
	}

	/**
	 * Creates a B2V broadcast channel on port <code>port</code>.
	 * 
	 * @param port
	 *            Port to bind to
	 * @param handler
	 *            Handler for incoming messages
	 * 
	 * @throws IOException
	 */
	private BroadcastChannel(final int port, final MessageHandler handler) throws IOException {

		// create receiver
		receiver = DatagramChannel.open();

		// configure non-blocking mode (for select())
		receiver.configureBlocking(false);

		// bind to port
		InetSocketAddress socketAddress = new InetSocketAddress(port);
		receiver.socket().bind(socketAddress);

		this.handler = handler;

		// register with ChannelManager thread
		ChannelManager.addRunnable(new ChannelManager.ChannelManagerRunnable() {
			/** @see ChannelManager.ChannelManagerRunnable#run(Selector) */
			public void run(final Selector selector) throws IOException {
				// receiverKey stays null until this task has run on the selector thread; close()
				// checks for that.
				receiverKey = receiver.register(selector, SelectionKey.OP_READ);
				receiverKey.attach(BroadcastChannel.this);
			}
		});

		LOGGER.log("Broadcast receiver opened on Socket: \"{0}\"", Level.TRACE, Category.COMMUNICATION, new Object[] { socketAddress });

		// create senders
		try {
			reconfigure();
		}
		catch (IOException e) {
			close();
			throw e;
		}

		LOGGER.log("Broadcast sender(s) initialized", Level.TRACE, Category.COMMUNICATION);
	}

	/**
	 * Closes all datagram channels in <code>channels</code>, ignoring IOExceptions.
	 * 
	 * @param channels
	 *            Channels to close
	 */
	private static void closeQuietly(final List channels) {
		for (Iterator it = channels.iterator(); true == it.hasNext();) {
			try {
				((DatagramChannel)it.next()).close();
			}
			catch (IOException e) {
				// ignore IOExceptions here
			}
		}
	}

	/**
	 * (Re-) Configures this channel.
	 * 
	 * @throws IOException
	 */
	private void reconfigure() throws IOException {
		// Reconfigurations are serialized because new senders reach senders only later on the
		// ChannelManager thread; two concurrent calls could otherwise both open a sender for the
		// same address.
		synchronized (reconfigureLock) {
			// current list of (sound) network addresses
			Set networkAddresses = new HashSet();
			// senders for newly discovered network addresses
			List newSenders = new ArrayList();

			// add available (sound) IP address(es) to collection
			boolean ignoreLoopbacks = (0 < InetConfig.getInstance().getLocalAddresses(networkAddresses, false, true, true));

			// add new network addresses to internal data structures
			synchronized (this) {
				for (Iterator itAddr = networkAddresses.iterator(); true == itAddr.hasNext();) {
					InetAddress addr = (InetAddress)itAddr.next();

					// skip loopbacks if there are 'real' network interfaces
					if ((true == ignoreLoopbacks) && (true == addr.isLoopbackAddress())) {
						continue;
					}

					// check whether a sender for this addr already exists
					boolean senderPresent = false;
					for (Iterator itSnd = senders.iterator(); true == itSnd.hasNext();) {
						DatagramChannel sender = (DatagramChannel)itSnd.next();
						// An existing sender is matched by the local address it was bound to
						// below, so each address gets at most one sender.
						if (true == addr.equals(sender.socket().getLocalAddress())) {
							senderPresent = true;
							break;
						}
					} // for senders

					if (false == senderPresent) {
						LOGGER.log("(Re-) Initializing broadcast sender for IP \"{0}\".", Level.INFO, Category.COMMUNICATION,
								new Object[] { addr });

						// create and configure datagram channel
						DatagramChannel sender = DatagramChannel.open();
						try {
							sender.configureBlocking(false);
							sender.socket().setBroadcast(true);
							// Port 0 lets the system pick a free port; binding to addr ties the sender
							// to that local address.
							sender.socket().bind(new InetSocketAddress(addr, 0));
						}
						catch (IOException e) {
							newSenders.add(sender);
							closeQuietly(newSenders);
							throw e;
						}

						// keep for later
						newSenders.add(sender);
					} // new network address 
				} // for network addresses

				// Returning here skips the wait, because no task is queued to notify it.
				if (true == newSenders.isEmpty()) {
					return;
				}

				// register all new datagram channels with ChannelManager thread
				ChannelManager.addRunnable(new ChannelManager.ChannelManagerRunnable() {
					/** @see ChannelManager.ChannelManagerRunnable#run(Selector) */
					public void run(final Selector selector) throws IOException {
						// Registration must run on the selector thread, and senders and senderKeys
						// are changed only under this monitor, matching sendMessage, close and
						// handleReadable.
						synchronized (BroadcastChannel.this) {
							for (Iterator it = newSenders.iterator(); true == it.hasNext();) {
								DatagramChannel sender = (DatagramChannel)it.next();

								// register for reads
								SelectionKey senderKey = sender.register(selector, SelectionKey.OP_READ);
								senderKey.attach(BroadcastChannel.this);

								senderKeys.put(senderKey, sender);
								senders.add(sender);
							}
							BroadcastChannel.this.notifyAll();
						}
					}
				});

				try {
					// wait() releases the lock on this so the queued task can enter its
					// synchronized block and add the new senders; its notifyAll() ends this wait,
					// so sendMessage sees the new senders when this returns.
					wait();
				}
				catch (InterruptedException e) {
					LOGGER.log(Errors.GENERAL_ERROR,
							"Object.wait() interrupted while waiting for ChannelManager in BroadcastChannel.reconfigure()",
							Level.ERROR, Category.COMMUNICATION, e);
				}
			} // synchronized this
		} // synchronized reconfigureLock
	}

}
