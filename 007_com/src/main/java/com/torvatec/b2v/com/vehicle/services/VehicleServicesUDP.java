/*
 * Listens on a UDP broadcast channel for vehicle announcements and sends registration request
 * broadcasts, both on a timer and on demand. startUp loads two classpath format resources: a
 * matcher for incoming announcements and a set of outgoing broadcast formats. It then builds the
 * single instance, which opens the channel, sends a first broadcast, schedules repeat broadcasts
 * with TimeoutManager and starts a daemon worker thread. Each incoming datagram is parsed on the
 * channel's callback, then either revived through VehicleManager or queued; the worker takes
 * queued entries, authenticates them and registers the vehicle. The static theInstance is shared
 * by all of these paths, and shutDown clears it so the timer and the message handler stop acting.
 */
package com.torvatec.b2v.com.vehicle.services;

import com.torvatec.b2v.com.datastructures.NetworkType;
import com.torvatec.b2v.com.logging.Errors;
import com.torvatec.b2v.com.logging.LoggingContext;
import com.torvatec.b2v.com.security.AuthenticationFailedException;
import com.torvatec.b2v.com.security.VehicleSecurity;
import com.torvatec.b2v.com.util.config.Configuration;
import com.torvatec.b2v.com.util.config.ConfigurationException;
import com.torvatec.b2v.com.util.config.ConfigurationLS;
import com.torvatec.b2v.com.util.messages.MatchedMessage;
import com.torvatec.b2v.com.util.messages.MessageFormat;
import com.torvatec.b2v.com.util.messages.MessageFormatParser;
import com.torvatec.b2v.com.util.messages.MessageGenerator;
import com.torvatec.b2v.com.util.messages.MessageMatcher;
import com.torvatec.b2v.com.util.socketLayer.BroadcastChannel;
import com.torvatec.b2v.com.util.timeouts.TimeoutHandler;
import com.torvatec.b2v.com.util.timeouts.TimeoutManager;
import com.torvatec.b2v.com.vehicle.VehicleIfIdFactory;
import com.torvatec.b2v.com.vehicle.VehicleInterfaceId;
import com.torvatec.b2v.com.vehicle.sessions.VehicleManager;
import com.torvatec.b2v.logging.Category;
import com.torvatec.b2v.logging.Level;
import com.torvatec.b2v.logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Map;

/**
 * UDP services for vehicle management.
 * 
 * UDP messages from vehicles are parsed and sorted out.
 * <ul><li>existing vehicles are revived</li><li>new vehicles are registered</li></ul>
 * 
 */
public class VehicleServicesUDP {
	private static final Logger LOGGER = Logger.getLogger(VehicleServicesUDP.class);

	/**
	 * The handle to this class.
	 */
	private static VehicleServicesUDP theInstance = null;

	/**
	 * The socket used to send and receive broadcast UDP messages for vehicle management.
	 */
	private BroadcastChannel bcChannel = null;
	
	/**
	 * Raw queue of Registration objects, guarded by its own monitor. handleMessage adds to it on
	 * the channel's callback, and the single worker thread removes from it, which is why entries
	 * are cast on removal.
	 */
	private LinkedList queuedRegistrations = new LinkedList();

	/**
	 * Bytes of the generic registration request, generated once in startUp with no parameters and
	 * resent unchanged on every refresh.
	 */
	private byte[] registrationBroadcastMessageGeneric;
	/**
	 * All parsed outgoing formats, kept so a format can be looked up by name at call time in
	 * requestVehicleRegistration(vehicleId, messageFormat).
	 */
	private MessageFormat[] broadcastFormats;
	/**
	 * Kept as a format rather than bytes because each call puts its VIN in as the
	 * "VehicleIdentifier" parameter.
	 */
	private MessageFormat registrationBroadcastMessageVinSpecific;
	/**
	 * Stays null between the constructor opening the channel and startUp assigning it;
	 * handleMessage drops any datagram that arrives in that window.
	 */
	private MessageMatcher registrationMatcher;


	/**
 	 * Start the service.
	 * The service will start a new UDP listener to check periodically for existing and new vehicles.
 	 * @throws IOException
	 */
	public static void startUp() throws IOException {
		LOGGER.log("Reading message formats for UDP registrations.", Level.TRACE, Category.APPLICATION);
		// The configured value is a resource path resolved against this class; a null stream means
		// it was not found and startUp fails with ConfigurationException.
		final String registerMessageFormatsUrl = Configuration.getInstance().getParameter("B2V_com", "VehicleServicesUDP.registrationMessageFormats", true);
		InputStream formats = VehicleServicesUDP.class.getResourceAsStream(registerMessageFormatsUrl);
		if (null == formats) {
			ConfigurationException configurationException = new ConfigurationException("Can not find vehicle message format file");
			LOGGER.log(Errors.CONFIGURATION_ERROR, "Failed to read register vehicle message formats, UDP registration would not work -- aborting.", Level.FATAL, Category.CONFIGURATION, configurationException);
			throw configurationException;
		}
		MessageMatcher registrationMatcher;
		try {			
			registrationMatcher = new MessageMatcher(new InputStreamReader(formats));
		} catch (ConfigurationException e) {
			LOGGER.log(Errors.CONFIGURATION_ERROR, "Failed to parse register vehicle message formats, UDP registration would not work -- aborting.", Level.FATAL, Category.CONFIGURATION, e);
			throw e;
		} catch (IOException e) {
			LOGGER.log(Errors.CONFIGURATION_ERROR, "Failed to read register vehicle message formats, UDP registration would not work -- aborting.", Level.FATAL, Category.CONFIGURATION, e);
			throw e;			
		} finally {
			// Closes the stream whether parsing succeeded or not; any parse or read error is
			// rethrown after logging, so startUp fails before an instance or socket exists.
			formats.close();
		}

		LOGGER.log("Reading message formats for UDP broadcasts.", Level.TRACE, Category.APPLICATION);
		final String broadcastMessageFormatsUrl = Configuration.getInstance().getParameter("B2V_com", "VehicleServicesUDP.broadcastMessageFormats", true);
		formats = VehicleServicesUDP.class.getResourceAsStream(broadcastMessageFormatsUrl);
		if (null == formats) {
			ConfigurationException configurationException = new ConfigurationException("Can not find vehicle message format file");
			LOGGER.log(Errors.CONFIGURATION_ERROR, "Failed to read broadcast vehicle message formats, UDP broadcasts would not work -- aborting.", Level.FATAL, Category.CONFIGURATION, configurationException);
			throw configurationException;
		}
		MessageFormat[] broadcastFormats;
		try {			
			broadcastFormats = MessageFormatParser.parseMessageFormatDefinitions(new InputStreamReader(formats));
		} catch (ConfigurationException e) {
			LOGGER.log(Errors.CONFIGURATION_ERROR, "Failed to parse register vehicle message formats, UDP registration would not work -- aborting.", Level.FATAL, Category.CONFIGURATION, e);
			throw e;
		} catch (IOException e) {
			LOGGER.log(Errors.CONFIGURATION_ERROR, "Failed to read register vehicle message formats, UDP registration would not work -- aborting.", Level.FATAL, Category.CONFIGURATION, e);
			throw e;			
		} finally {
			formats.close();
		}
		
		// Both configured format names must exist among the parsed formats, otherwise
		// ConfigurationException is thrown, still before the channel is opened.
		final MessageFormat requestVinBroadcastFormat = getBroadcastFormat(broadcastFormats, "VehicleServicesUDP.requestRegistrationGeneric");
		final MessageFormat requestByVinBroadcastFormat = getBroadcastFormat(broadcastFormats, "VehicleServicesUDP.requestRegistrationByVin");


		LOGGER.log("Starting UDP services for vehicle management.", Level.TRACE, Category.APPLICATION);

		// The constructor opens the broadcast channel, so datagrams can reach handleMessage from
		// this point on.
		theInstance = new VehicleServicesUDP();

		theInstance.registrationMatcher = registrationMatcher;
		theInstance.broadcastFormats = broadcastFormats;
		
		theInstance.registrationBroadcastMessageGeneric = MessageGenerator.generateMessage(requestVinBroadcastFormat, null);
		theInstance.registrationBroadcastMessageVinSpecific = requestByVinBroadcastFormat;
		// The first broadcast goes out at once, so vehicles already present answer without waiting
		// a full refresh interval.
		theInstance.sendRegistrationBroadcast();
		// The handler's return value is the next due time; once shutDown has cleared theInstance
		// it returns -1 instead. The interval is read again on each run, so a configured 30000
		// schedules the next broadcast 30 seconds after currentTime.
		TimeoutManager.register(new TimeoutHandler() {
			public long handleTimeout(final long currentTime) {
				if (null == theInstance) {
					return -1;
				}
				theInstance.sendRegistrationBroadcast();
				return currentTime + getRefreshInterval();
			}
		}, java.lang.System.currentTimeMillis() + getRefreshInterval());

		// The worker is a daemon, so it does not keep the JVM alive. It creates a LoggingContext
		// before entering the loop, whose LoggingContext.get() calls tag log entries with the VIN.
		Thread registerThread = new Thread() {
			public void run() {
				new LoggingContext();
				VehicleServicesUDP.registerThreadRunDelegee();
			}
		};
		registerThread.setDaemon(true);
		registerThread.setName("VehicleServicesUDP Worker");
		registerThread.start();
				
		LOGGER.log("UDP services for vehicle management have been started.", Level.TRACE, Category.APPLICATION);
	}

	/**
	 * Two steps: the configuration parameter gives the format name, then that name is looked up
	 * among the parsed formats.
	 */
	private static MessageFormat getBroadcastFormat(MessageFormat[] broadcastFormats, final String configurationParameterName) throws ConfigurationException {
		final String broadcastMessageName = Configuration.getInstance().getParameter("B2V_com", configurationParameterName, true);
		return getBroadcastFormatByName(broadcastFormats, broadcastMessageName);
	}

	/**
	 * Linear scan with no early exit, so if several formats share a name, the last one wins; no
	 * match throws ConfigurationException.
	 */
	private static MessageFormat getBroadcastFormatByName(MessageFormat[] broadcastFormats, final String formatName) throws ConfigurationException {
		MessageFormat requestVinBroadcastFormat = null;
		for (int i = 0; i < broadcastFormats.length; i++) {
			final MessageFormat format = broadcastFormats[i];
			if (format.getName().equals(formatName)) {
				requestVinBroadcastFormat = format;				
			}
		}
		if (null == requestVinBroadcastFormat) {
			throw new ConfigurationException("Format for broadcast message with name '" + formatName + "' can not be found.");
		}
		return requestVinBroadcastFormat;
	}
	
	/**
	 * Shut down the service.
	 */
	public static void shutDown() {
		LOGGER.log("Shutting down UDP services for vehicle management.", Level.TRACE, Category.APPLICATION);
		// After the channel is closed, clearing theInstance makes handleMessage ignore late
		// datagrams (this != theInstance) and ends the refresh timer.
		if (null != theInstance) {
			theInstance.bcChannel.close();
		}
		theInstance = null;
		LOGGER.log("UDP services for vehicle management have been shut down.", Level.TRACE, Category.APPLICATION);
	}

	/**
	 * Send a broadcast message to ask for connected vehicles, so the existing vehicles can be revived.
	 * @throws IllegalStateException when the service is not running / the socket is not initialized
	 */
	public static void refreshListOfRegisteredVehicles() throws IllegalStateException {
		// Fails before startUp or after shutDown, because no channel exists to send on.
		if (null == theInstance) {
			throw new IllegalStateException("VehicleServicesUDP is not initialized.");
		}
		theInstance.sendRegistrationBroadcast();
	}

	/**
	 * Uses the configured VIN-specific format, with the VIN as the identifier.
	 */
	public static void requestVehicleRegistration(final String vin) throws IllegalStateException {
		if (null == theInstance) {
			throw new IllegalStateException("VehicleServicesUDP is not initialized.");
		}
		theInstance.sendRegistrationBroadcast(vin);
	}
	
	/**
	 * The format is chosen by name at call time; an unknown name surfaces as
	 * IllegalArgumentException.
	 */
	public static void requestVehicleRegistration(final String vehicleId, final String messageFormat) throws IllegalStateException {
		if (null == theInstance) {
			throw new IllegalStateException("VehicleServicesUDP is not initialized.");
		}
		theInstance.sendRegistrationBroadcast(vehicleId, messageFormat);
	}
	
	/**
	 * Worker loop: it waits on the queue monitor while the queue is empty, and the while loop
	 * re-checks after every wakeup. It removes the oldest entry and leaves the lock before the
	 * slow authentication and registration, so handleMessage can keep enqueuing. An interrupt
	 * while waiting ends the thread.
	 */
	static void registerThreadRunDelegee() {
		while (true) {
			Registration registration;
			synchronized(theInstance.queuedRegistrations) {
				while (theInstance.queuedRegistrations.isEmpty()) {
					try {
						theInstance.queuedRegistrations.wait();
					} catch (InterruptedException e) {
						return;
					}
				}
				registration = (Registration) theInstance.queuedRegistrations.removeFirst();
			}

		
			try {
				VehicleMessage message = registration.getMessage();
				LoggingContext.get().setVin(message.getVehicleVIN());
				// On AuthenticationFailedException a warning is logged, the entry is skipped and
				// the loop goes on; IllegalStateException ends the worker.
				VehicleSecurity auth = VehicleSecurity.authenticate(message.getVehicleIfId());		
				VehicleManager.getInstance().registerVehicle(
						  auth
						, registration.getAddress()
						, message.getVehicleDiagPort()
						, message.getVehicleMAC()
						, message.getVehicleVIN()
						, message.getDiagAdr()
						, message.getNetworkType()
						);
			} catch (AuthenticationFailedException e) {
				LOGGER.log(Errors.PROTOCOL_ERROR, "Authentication failed for vehicle interface: " + registration.getMessage().getVehicleIfId(), Level.WARN, Category.APPLICATION);
			} catch (IllegalStateException e) {
				return;
			}
			
			// Clears the VIN after each processed entry, including entries that failed
			// authentication.
			LoggingContext.get().setVin(null);
		}
	}
	
	/**
	 * Initialize the socket for receiving UDP messages.
	 * @throws IOException
	 */
	private VehicleServicesUDP() throws IOException {		
		// The configured port is read as a long and narrowed to int; the anonymous handler
		// forwards every datagram to this instance's handleMessage.
		bcChannel = BroadcastChannel.open(
			Configuration.getInstance().getLongParameter("B2V_com", "VehicleManager.Broadcast.Port", true).intValue(),
			new BroadcastChannel.MessageHandler() {
				public void handleMessage(InetSocketAddress from, byte[] data) {
					VehicleServicesUDP.this.handleMessage(from, data);
			}
		});
	}

	/**
	 * Send a broadcast message to ask for connected vehicles, so the existing vehicles can be revived.
	 */
	private void sendRegistrationBroadcast() {
		try {
			LOGGER.log("Sending registration broadcast", Level.DEBUG, Category.APPLICATION);
			// Sent to the configured vehicle control port. An IOException is only logged, so a
			// failed periodic send still lets the timeout handler return its next due time.
			bcChannel.sendMessage(registrationBroadcastMessageGeneric, ConfigurationLS.getVehicleControlPort());
		} catch (IOException e) {
			LOGGER.log(Errors.SOCKET_ERROR, "Could not send broadcast message", Level.ERROR, Category.COMMUNICATION, e);
		}
	}

	private void sendRegistrationBroadcast(String vin) throws IllegalArgumentException {
		LOGGER.log("Sending registration broadcast for VIN: \"{0}\"", Level.DEBUG, Category.APPLICATION, new Object[]{vin} );
		MessageFormat messageFormat = registrationBroadcastMessageVinSpecific;
		sendRegistrationBroadcastForVehicleId(vin, messageFormat);
	}

	private void sendRegistrationBroadcast(final String vehicleId, final String messageFormatName) throws IllegalArgumentException {
		if (LOGGER.isEnabled(Level.DEBUG)) {
			LOGGER.log("Sending registration broadcast for vehicle id: \"{0}\" using message format: \"{1}\".", Level.DEBUG, Category.APPLICATION,
				new Object[]{vehicleId, messageFormatName} );
		}
		
		MessageFormat messageFormat;
		
		try {
			// The ConfigurationException is rethrown as IllegalArgumentException with the same
			// message, so callers see an unknown format name as a bad argument.
			messageFormat = getBroadcastFormatByName(broadcastFormats, messageFormatName);
		} catch (ConfigurationException e) {
			throw new IllegalArgumentException(e.getMessage());
		}

		sendRegistrationBroadcastForVehicleId(vehicleId, messageFormat);	
	}
	
	private void sendRegistrationBroadcastForVehicleId(final String id, MessageFormat messageFormat) throws IllegalArgumentException {
		try {
			// Hashtable rejects null values, so a null id throws NullPointerException here before
			// anything is sent.
			Map parameters = new Hashtable();
			parameters.put("VehicleIdentifier", id);
			final byte[] message = MessageGenerator.generateMessage(messageFormat, parameters);
			bcChannel.sendMessage(message, ConfigurationLS.getVehicleControlPort());
		} catch (IOException e) {
			LOGGER.log(Errors.SOCKET_ERROR, "Could not send broadcast message for vehicle identified by: \"{0}\".", Level.ERROR, Category.COMMUNICATION, e, new Object[]{id});
		}		
	}

	/**
	 * Handler for incoming messages via UDP.
	 * @param from - the sender of the message
	 * @param data - the content of the message
	 */
	private void handleMessage(final InetSocketAddress from, final byte[] data) {
		VehicleMessage message;
		// Ignores datagrams delivered to an instance that is no longer current, or that arrive
		// before startUp has set the matcher.
		if (this != theInstance || null == registrationMatcher) {
			return;
		}
		LOGGER.log("Received UDP message from: \"{0}\".", Level.TRACE, Category.APPLICATION, new Object[]{from});
		try {
			// parseMessage matches with theInstance's matcher; data that does not match is logged
			// and dropped here.
			message = VehicleMessage.parseMessage(data);
		} catch (IllegalArgumentException e) {
			LOGGER.log("UDP message from: \"{0}\" is invalid. Ignored.", Level.TRACE, Category.APPLICATION, new Object[]{from});
			return;
		}
		// The VIN is set only around the revive call so that its log entries carry the VIN, and it
		// is cleared on both outcomes.
		LoggingContext.get().setVin(message.getVehicleVIN());
		//Revive if possible.
		if (null != VehicleManager.getInstance().reviveVehicle(message.getVehicleIfId(), message.getVehicleVIN(), from.getAddress(), message.getVehicleDiagPort())) {
			LoggingContext.get().setVin(null);
			return;
		}
		LoggingContext.get().setVin(null);
		
		//Message is valid and we want to register a new vehicle. 
		synchronized(queuedRegistrations) {
			// Queues the sender's IP address (its port is dropped) with the parsed message; notify
			// wakes the single worker waiting on this monitor.
			queuedRegistrations.add(new Registration(from.getAddress(), message));
			queuedRegistrations.notify();			
		}
	}

	/**
	 * Get interval between two refresh broadcast messages (in milliseconds).
	 * @return The interval between two refresh broadcast messages (in milliseconds).
	 */
	private static long getRefreshInterval() {
		// Read from configuration on every call, so a changed value takes effect at the next
		// scheduling.
		return Configuration.getInstance().getLongParameter("B2V_com", "VehicleManager.Refresh.Interval", true);
	}

	/**
	 * Creates a human readable string from a byte array.
	 * If a byte is a letter, a digit or any of ".-_", its character value will be used, otherwise it will be converted into hex format.
	 * @param data
	 * @return the human readable string
	 */
	private static String byteArrayToString(final byte[] data) {
		// Letters, digits and ".-_" are copied as they are; every other byte becomes two lowercase
		// hex digits. For example, the bytes 'A', 0x20, 0x0A yield "A" + "20" + "0a" = "A200a".
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; data.length > i; i++) {
			if (Character.isLetterOrDigit((char)data[i]) || ('.' == (char)data[i]) || ('_' == (char)data[i]) || ('-' == (char)data[i]) ) {
				buffer.append((char)data[i]);
			} else {
				// Values below 0x10 get a leading zero, so each hex byte is always two characters
				// wide.
				if (0x10 > (data[i] & 0xff)) {
					buffer.append('0');
				}
				buffer.append(Integer.toHexString(data[i] & 0xff));
			}
		}
		return buffer.toString();
	}
	
	/**
	 * UDP message received from a vehicle for vehicle registration.
	 */
	static class VehicleMessage {	
		private static final Logger LOGGER = Logger.getLogger(VehicleMessage.class);
		
		/**
		 * Part names looked up in the matched registration message.
		 */
		private static final String MESSAGE_PART_DIAGADR = "DiagAdr";
		private static final String MESSAGE_PART_VEHICLE_VIN = "VehicleVIN";
		private static final String MESSAGE_PART_VEHICLE_MAC = "VehicleMAC";
		private static final String MESSAGE_PART_PORT = "Port";
		private VehicleInterfaceId vehicleIfId;
		private String vehicleMAC;
		private String vehicleVIN;
		private String diagadr;
		/**
		 * Stays 0 when the message has no Port part.
		 */
		private int diagPortNumber = 0;
	
		private VehicleMessage(String vehicleMAC, String vehicleVIN, String diagadr, final int diagPortNumber) {
			// The interface id is derived from the MAC and the diagnostic address together.
			this.vehicleIfId = VehicleIfIdFactory.getId(vehicleMAC, diagadr);
			this.vehicleMAC = vehicleMAC;
			this.vehicleVIN = vehicleVIN;
			this.diagadr = diagadr;
			this.diagPortNumber = diagPortNumber;
		}

		/**
		 * Parses a UDP message for vehicle registration using the registration message formats.
		 * @param data - the UDP message
		 * @return A VehicleMessage instance
		 * @throws IllegalArgumentException on illegal/invalid/not-parseable input data
		 */
		static VehicleMessage parseMessage(final byte[] data) throws IllegalArgumentException {
			// Reads theInstance's matcher, so parsing works only while the service runs. A failed
			// match logs the data in readable form and throws IllegalArgumentException.
			MatchedMessage matchResult = theInstance.registrationMatcher.match(data);
			if (null == matchResult) {
				LOGGER.log(Errors.PROTOCOL_ERROR, "Illegal message received from vehicle (\"{0}\").", Level.ERROR, Category.COMMUNICATION, new Object[]{VehicleServicesUDP.byteArrayToString(data)});
				throw new IllegalArgumentException("Illegal message from vehicle.");
			}
			try {
				final String vehicleMAC = matchResult.getPartAsString(MESSAGE_PART_VEHICLE_MAC, "ISO-8859-1");
				String vehicleVIN = null;
				// VIN and Port are optional and checked with hasPart first: VIN stays null and
				// port stays 0 when absent. The long port value is narrowed to int by the cast.
				if (matchResult.hasPart(MESSAGE_PART_VEHICLE_VIN)) {
					vehicleVIN = matchResult.getPartAsString(MESSAGE_PART_VEHICLE_VIN, "ISO-8859-1");
				}
				int port = 0;
				if(matchResult.hasPart(MESSAGE_PART_PORT)) {
					port = (int)matchResult.getPartAsLong(MESSAGE_PART_PORT);
				}
			
				final String diagadr = matchResult.getPartAsString(MESSAGE_PART_DIAGADR, "ISO-8859-1");		
				return new VehicleMessage(vehicleMAC, vehicleVIN, diagadr, port);
			} catch (UnsupportedEncodingException e) {
				LOGGER.log(Errors.PROGRAMMING_ERROR, "ISO-8859-1 is a invalid encoding!?", Level.FATAL, Category.SYSTEM, e);
				throw new IllegalStateException("ISO-8859-1 is a invalid encoding!?");
			}
		}
		VehicleInterfaceId getVehicleIfId() { return this.vehicleIfId; }
		String getVehicleMAC() { return this.vehicleMAC; }
		String getVehicleVIN() { return this.vehicleVIN; } 
		String getDiagAdr() { return this.diagadr; }
		/**
		 * Every message reports ETHERNET, whatever its content.
		 */
		NetworkType getNetworkType() { return NetworkType.ETHERNET; }
		int getVehicleDiagPort() { return this.diagPortNumber; }
	}
	
	/**
	 * Pairs the sender's IP address with its parsed message, for handover from handleMessage to
	 * the worker thread through the queue.
	 */
	static class Registration {
		private InetAddress address;
		private VehicleMessage message;
		Registration(InetAddress address, VehicleMessage message) {
			this.address = address;
			this.message = message;
		}
		InetAddress getAddress() { return address; } 
		VehicleMessage getMessage() { return message; }
	}
}
