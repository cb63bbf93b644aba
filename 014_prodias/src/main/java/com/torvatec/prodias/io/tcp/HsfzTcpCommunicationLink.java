package com.torvatec.prodias.io.tcp;

import com.torvatec.prodias.config.ConfigurationProvider;
import com.torvatec.prodias.io.CommunicationAddress;
import com.torvatec.prodias.io.CommunicationChannel;
import com.torvatec.prodias.io.CommunicationLink;
import com.torvatec.prodias.io.CommunicationLinkError;
import com.torvatec.prodias.io.CommunicationProcessor;
import com.torvatec.prodias.io.CommunicationReply;
import com.torvatec.prodias.io.CommunicationUnit;
import com.torvatec.prodias.io.HsfzCommunicationReply;
import com.torvatec.prodias.io.LinkDeadException;
import com.torvatec.prodias.util.BaseLog;
import com.torvatec.prodias.util.ByteUtil;
import com.torvatec.prodias.util.Hex;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.BufferUnderflowException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.log4j.MDC;
import org.xsocket.connection.IDataHandler;
import org.xsocket.connection.IDisconnectHandler;
import org.xsocket.connection.IIdleTimeoutHandler;
import org.xsocket.connection.INonBlockingConnection;
import org.xsocket.connection.NonBlockingConnection;

public class HsfzTcpCommunicationLink implements CommunicationLink, IDisconnectHandler, IDataHandler, IIdleTimeoutHandler
{
	private static final Log sLog = LoggerFactory.create();

	private static final int DEFAULT_MAX_PDU_PRINT_SIZE = -1;

	/** maximum time to try to do reconnects, 10 sec */
	private static final int DEFAULT_MAX_RECONNECT_TIME = 10_000;

	/** delay time between reconnects, 1 sec */
	private static final int DEFAULT_RECONNECT_WAIT_PERIOD = 1_000;

	/** set to true to disable the Nagle algorithm for sending */
	private static final boolean DEFAULT_TCP_NODELAY = false;

	/** default socket send buffer size, 64 KB */
	private static final int DEFAULT_SEND_BUFFER_SIZE = 65_536;

	/** default socket receive buffer size, 64KB */
	private static final int DEFAULT_RECV_BUFFER_SIZE = 65_536;

	/* re-try count: 0= first failure disables link completely (-1= infinite) */
	private static final int DEFAULT_RETRY_COUNT = 0;

	/**
	 * creates the request informations from given CommunicationUnit.
	 *
	 * @param pCommunicationUnit CommunicationUnit to read
	 * @return byte array of link layer request data
	 */
	public static byte[] createLinkRequestData(CommunicationUnit pCommunicationUnit)
	{
		Precondition.notNull(pCommunicationUnit, "CommunicationUnit");

		byte[] requestData = pCommunicationUnit.getRequestData();

		// build up the full request constructing the header and the data part
		// the header consists of the following bytes
		// 4 bytes communication unit length
		// 2 bytes control word (MSB-LSB order)
		// 1 byte of SA
		// 1 byte of TA
		byte[] link = new byte[8 + requestData.length];
		int controlWord = pCommunicationUnit.getControlWord();
		byte sa = pCommunicationUnit.getSA().getAddressAsByte();
		byte ta = pCommunicationUnit.getTA().getAddressAsByte();

		// The length field counts everything after the 6 bytes of length and control word, that is
		// SA, TA and request data. Example: 3 request bytes give an 11-byte frame with length 5,
		// written big-endian as 00 00 00 05.
		int dataLength = link.length - 6;
		link[0] = (byte) ((dataLength >> 24) & (0xff));
		link[1] = (byte) ((dataLength >> 16) & (0xff));
		link[2] = (byte) ((dataLength >> 8) & (0xff));
		link[3] = (byte) (dataLength & (0xff));
		link[4] = ByteUtil.extractByte(1, controlWord);
		link[5] = ByteUtil.extractByte(0, controlWord);
		link[6] = sa;
		link[7] = ta;

		// append the request data
		System.arraycopy(requestData, 0, link, 8, requestData.length);

		return link;
	}

	private INonBlockingConnection mTCPConnection;
	private CommunicationProcessor mCommunicationProcessor;
	private String mHost;
	private int mPort;
	private long mAutoClose;
	private Map<String, Object> mMDC = new HashMap<>();


	/** -1 prints whole frame (no limit) */
	private int mMaxPduPrintSize;

	private int mReconnectWaitPeriod;

	private int mMaxReconnectTime;

	/** deactivate Nagle algorithm for sending */
	private boolean mNoDelay;

	/** socket buffer size: send */
	private int mSendBufferSize;

	/** socket buffer size: receive */
	private int mRecvBufferSize;

	/** used to trigger the re-connect after a failure */
	private boolean mDoReconnect;

	/** monitor for mDoReconnect */
	private final Object mDoReconnectLock = new Object();

	/** counter for mDoReconnect: 0= give up now */
	private int mRetryCount;

	/** set non-null when receiving data: the header of a frame whose data was not yet read */
	private byte[] mReceivedHeader = null;

	/** decides whether to use logInfo level for debugging HSFZ messages */
	private boolean mISLogHsfzMessagesInInfoLevelEnabled;


	/**
	 * initializes the link with given CommunicationProcessor.
	 *
	 * @param pCommunicationProcessor CommunicationProcessor to attach
	 * @param pConfigurationProvider provider of the link settings
	 * @throws IOException if the link cannot be initialized
	 */
	@Override
	public void init(CommunicationProcessor pCommunicationProcessor, ConfigurationProvider pConfigurationProvider)
		throws IOException
	{
		Precondition.notNull(pCommunicationProcessor, "CommunicationProcessor");
		Precondition.notNull(pConfigurationProvider, "ConfigurationProvider");

		CommunicationChannel communicationChannel = pCommunicationProcessor.getCommunicationChannel();

		Precondition.notNull(communicationChannel, "CommunicationChannel");

		Precondition.check(communicationChannel.getParams().get("host") instanceof String, "no valid host param key set");

		Precondition.check(communicationChannel.getParams().get("port") instanceof Integer, "no valid port param key set");

		Precondition.check(communicationChannel.getParams().get("autoClose") instanceof Long, "no valid autoclose param key set");


		String host = (String) communicationChannel.getParams().get("host");
		int port = ((Integer) communicationChannel.getParams().get("port")).intValue();
		long autoClose = ((Long) communicationChannel.getParams().get("autoClose")).longValue();

		mISLogHsfzMessagesInInfoLevelEnabled =
			pConfigurationProvider.getBooleanProperty("log.hsfz.messages.in.info.level.enabled", true);

		// Zero is allowed and is passed unchanged to setIdleTimeoutMillis as milliseconds.
		Precondition.check(autoClose >= 0, "auto close is negative: " + autoClose);

		/* copy what is needed */
		Map<String, Object> mdc = new HashMap<>();

		// Copies the caller's log4j MDC, String keys only, so setMDC can reproduce it on the
		// connection's callback threads.
		Hashtable tabOfGDC = MDC.getContext();

		if (tabOfGDC != null)
		{
			Enumeration keys = tabOfGDC.keys();

			while (keys.hasMoreElements())
			{
				Object key = keys.nextElement();

				Object value = tabOfGDC.get(key);

				if (key instanceof String)
				{
					mdc.put((String) key, value);
				}
			}
		}

		synchronized(this)
		{
			if (mTCPConnection != null)
			{
				sLog.warn("init called with out that the old connection is null");
			}

			mTCPConnection = null;

			mCommunicationProcessor = pCommunicationProcessor;
			mHost = host;
			mPort = port;
			mAutoClose = autoClose;
			mMDC = mdc;

			mMaxPduPrintSize = pConfigurationProvider.getIntProperty("pdu.maxPduDebugPrintSize",
				DEFAULT_MAX_PDU_PRINT_SIZE);
			mReconnectWaitPeriod = pConfigurationProvider.getIntProperty("driver.reconnectWaitPeriod",
				DEFAULT_RECONNECT_WAIT_PERIOD);
			mMaxReconnectTime = pConfigurationProvider.getIntProperty("driver.maxReconnectTime",
				DEFAULT_MAX_RECONNECT_TIME);

			mNoDelay = pConfigurationProvider.getBooleanProperty("driver.noDelay",
				DEFAULT_TCP_NODELAY);
			mSendBufferSize = pConfigurationProvider.getIntProperty("driver.sendBufferSize",
				DEFAULT_SEND_BUFFER_SIZE);
			mRecvBufferSize = pConfigurationProvider.getIntProperty("driver.recvBufferSize",
				DEFAULT_RECV_BUFFER_SIZE);

			synchronized (mDoReconnectLock)
			{
				mDoReconnect = true;
				mRetryCount = pConfigurationProvider.getIntProperty("driver.retryCount", DEFAULT_RETRY_COUNT);
			}
		}

		sLog.debug("init succeeded for host " + host + " on port " + port + ", will auto close after " + autoClose + " msec");
	}

	@Override
	public synchronized boolean isActive()
	{
		return mTCPConnection != null;
	}

	/**
	 * sends the given CommunicationUnit
	 *
	 * @param pCommunicationUnit a given CommunicationUnit
	 * @throws IOException if something went wrong within writing.
	 */
	@Override
	public void send(CommunicationUnit pCommunicationUnit)
		throws IOException
	{
		Precondition.notNull(pCommunicationUnit, "CommunicationUnit");

		byte[] linkRequestData;
		boolean didReconnect = false;

		INonBlockingConnection nbc;
		String host;
		int port;
		CommunicationProcessor communicationProcessor;

		synchronized(this)
		{
			if (mTCPConnection == null)
			{
				// The reconnect window is at least as long as the unit's send timeout plus its
				// added receive timeout.
				long maxReconnectTime = Math.max(mMaxReconnectTime,
					pCommunicationUnit.getSendTimeout() + pCommunicationUnit.getAddRecvTimeout());

				int reconnectAttemps = 0;
				int reconnectCounter = 0;

				long firstStart = System.currentTimeMillis();

				if (mReconnectWaitPeriod > 0)
				{
					// Attempts are the window divided by the wait period. Example: max(10000,
					// send+recv timeout 4000) / 1000 = 10. With a wait period of 0 or less the
					// counter stays 0, so the first failure ends the loop.
					reconnectAttemps = (int) (maxReconnectTime / mReconnectWaitPeriod);
					reconnectCounter = reconnectAttemps;
				}

				// The loop ends only when a connection is open or handleExceptionInConnect throws.
				// It runs while holding this object's monitor, so callbacks, isActive and
				// cleanup's close wait until it ends. cleanup's notifyAll can still cut a pending
				// wait short.
				do
				{
					/** new sync block just to read the boolean out of the sync block doReconnectLock */
					synchronized (mDoReconnectLock)
					{
						if (!mDoReconnect)
						{
							throw new LinkDeadException("link is no longer active");
						}
					}

					sLog.info("will open connection to host " + mHost + " on port " + mPort + ", will auto close after " +
						mAutoClose + " msec");
					try
					{
						// Passes the number of failed tries so far, used only in the debug
						// message.
						doConnect(reconnectAttemps - reconnectCounter);
					}
					catch (IOException pE)
					{
						reconnectCounter = handleExceptionInConnect(firstStart, maxReconnectTime, reconnectCounter, pE);
					}
				}
				while (mTCPConnection == null);

				didReconnect = true;
			}

			nbc = mTCPConnection;
			host = mHost;
			port = mPort;
			communicationProcessor = mCommunicationProcessor;
		}

		linkRequestData = createLinkRequestData(pCommunicationUnit);

		if (sLog.isTraceEnabled())
		{
			sLog.trace("will send data for host " + host + " on port " + port +
				", SA= " + pCommunicationUnit.getSA().getAddressAsString() +
				", TA= " + pCommunicationUnit.getTA().getAddressAsString() +
				", link data= " + Hex.getHexFormattedString(linkRequestData, mMaxPduPrintSize));
		}

		if (mISLogHsfzMessagesInInfoLevelEnabled)
		{
			String dataToPrint = BaseLog.buildOutgoingMessageLog(linkRequestData);
			sLog.info("will send data for host " + host + " on port " + port +
				", SA= " + pCommunicationUnit.getSA().getAddressAsString() +
				", TA= " + pCommunicationUnit.getTA().getAddressAsString() +
				", link data= " + dataToPrint);
		}

		// Also true for the first connect after init. The processor is told before the frame is
		// written.
		if (didReconnect && communicationProcessor != null)
		{
			/** the first data after a reconnect: notify communication processor */
			communicationProcessor.dispatchReconnect();
		}

		// Serialized on the connection so frames from concurrent senders are written one after
		// another.
		synchronized(nbc)
		{
			nbc.write(linkRequestData);
		}

		sLog.trace("data sent");
	}

	/**
	 * create a new connection for a already known mHost and mPort, set some values on the connection.
	 * @param pConnectTries number of tries to connect needed for log message
	 * @throws IOException if the connection cannot be opened
	 */
	private void doConnect(int pConnectTries) throws IOException
	{
		long start = System.currentTimeMillis();

		// Called only from send while it holds this object's monitor. The last argument is the
		// connect timeout.
		mTCPConnection = new NonBlockingConnection(InetAddress.getByName(mHost), mPort, this, mReconnectWaitPeriod);

		long stop = System.currentTimeMillis();

		// Drops a header left from the previous connection so it is not paired with data from the
		// new stream.
		mReceivedHeader = null;

		mTCPConnection.setIdleTimeoutMillis(mAutoClose);

		mTCPConnection.setOption("IPPROTO_TCP.TCP_NODELAY", mNoDelay);
		if (mSendBufferSize > 0)
		{
			mTCPConnection.setOption("SOL_SOCKET.SO_SNDBUF", mSendBufferSize);
		}
		if (mRecvBufferSize > 0)
		{
			mTCPConnection.setOption("SOL_SOCKET.SO_RCVBUF", mRecvBufferSize);
		}

		if (sLog.isDebugEnabled())
		{
			sLog.debug("connection to host " + mHost + " on port " + mPort
				+ " with " + (mNoDelay ? "no " : "") + "TCP delay, "
				+ "send buffer size= " + mTCPConnection.getOption("SOL_SOCKET.SO_SNDBUF")
				+ ", recv buffer size= " + mTCPConnection.getOption("SOL_SOCKET.SO_RCVBUF")
				+ " was opened in " + (stop - start) + " msec"
				+ (pConnectTries > 0 ? " after " + pConnectTries + " tries" : " on the first try"));
		}
	}

	/**
	 * A connection exception happened, it might be possible that a new try for creating a connection the connection is needed,
	 * check if we should wait and decrement.
	 * @param pFirstStart start time of the first try in millis
	 * @param pMaxReconnectTime time we wait in complete
	 * @param pReconnectCounter remaining reconnect attempts
	 * @param pException the exception thrown by the connect try
	 * @return the decremented reconnect counter
	 * @throws IOException connect failed
	 */
	private int handleExceptionInConnect(long pFirstStart, long pMaxReconnectTime, int pReconnectCounter, IOException pException)
		throws IOException
	{
		// Post-decrement: the test uses the counter as passed, and the caller gets it back reduced
		// by one. The loop also gives up early when the next wait would run past the deadline.
		if (pReconnectCounter-- <= 0 ||
				System.currentTimeMillis() + mReconnectWaitPeriod >= pFirstStart + pMaxReconnectTime)
		{
			//cannot wait

			boolean tryAgain;
			synchronized (mDoReconnectLock)
			{
				// Each give-up consumes one of mRetryCount. While it is positive, the caller gets
				// ConnectException and the next send starts a new window. At 0 the link is marked
				// dead, and every later send throws LinkDeadException until resetReconnectFlag.
				// Example: a retry count of 2 gives two ConnectExceptions, and the third give-up
				// kills the link. -1 is never decremented.
				if (mRetryCount == -1)
				{
					/** infinite re-trys */
					tryAgain = true;
				}
				else
				{
					/** terminate if 0 reached */
					tryAgain = mRetryCount-- > 0;
				}

				mDoReconnect = tryAgain;
			}

			DateFormat dateFormatter = new SimpleDateFormat("yy-MM-dd HH:mm:ss,SSS");

			String message = "connect failed, reconnectCounter= " + pReconnectCounter +
				", firstStart= " + dateFormatter.format(new Date(pFirstStart)) +
				", reconnectWaitPeriod= " + mReconnectWaitPeriod +
				", maxReconnectTime= " + pMaxReconnectTime +
				(tryAgain ? "" : ", will not retry any longer");

			sLog.info(message);

			IOException ioe;
			if (tryAgain)
			{
				ioe = new ConnectException(message);
			}
			else
			{
				ioe = new LinkDeadException(message);
			}
			ioe.initCause(pException);

			throw ioe;
		}

		if (sLog.isDebugEnabled())
		{
			String message = "connect try failed, reconnectCount= " + pReconnectCounter;
			if (sLog.isTraceEnabled())
			{
				sLog.trace(message, pException);
			}
			else
			{
				sLog.debug(message);
			}
		}

		// After a socket timeout the connect itself already waited up to mReconnectWaitPeriod,
		// passed as its connect timeout, so no extra pause is added.
		if ((pException instanceof SocketTimeoutException) == false)
		{
			synchronized(mDoReconnectLock)
			{
				/** enter this block only if doReconnect == true */
				if (mDoReconnect)
				{
					try
					{
						// cleanup's notifyAll can end this wait early. The next loop turn then
						// sees mDoReconnect false and throws LinkDeadException.
						mDoReconnectLock.wait(mReconnectWaitPeriod);
					}
					catch (InterruptedException pE)
					{
						Thread.currentThread().interrupt();
						InterruptedIOException iioe = new InterruptedIOException("interrupted while waiting to reconnect");
						iioe.initCause(pE);
						throw iioe;
					}
				}
			}
		}

		return pReconnectCounter;
	}

	/**
	 * Sends a list of provided CommunicationUnits.
	 *
	 * @param pCommunicationUnits List of CommunicationUnits with request data.
	 * @throws IOException if something went wrong within writing.
	 */
	@Override
	public void send(List<CommunicationUnit> pCommunicationUnits) throws IOException
	{
		Precondition.notNull(pCommunicationUnits, "CommunicationUnits");

		// Stops at the first unit that fails; earlier units have already been written.
		for (CommunicationUnit communicationUnit : pCommunicationUnits)
		{
			send(communicationUnit);
		}
	}

	@Override
	public void finished(CommunicationAddress pTA)
	{
		// dummy
	}

	/**
	 * idle timeout handling
	 *
	 * @see IIdleTimeoutHandler#onIdleTimeout(INonBlockingConnection)
	 * @param pConnection connection to monitor
	 * @throws IOException we never throw exception here
	 */
	@Override
	public boolean onIdleTimeout(INonBlockingConnection pConnection)
		throws IOException
	{
		setMDC();

		boolean mismatch;

		String host;
		int port;

		synchronized(this)
		{
			if (mTCPConnection == pConnection)
			{
				mTCPConnection = null;
				mismatch = false;
			}
			else
			{
				mismatch = true;
			}

			host = mHost;
			port = mPort;
		}

		if (mismatch)
		{
			sLog.warn("got and ignored onIdleTimeout for host " + host + " on port " + port);
		}
		else
		{
			sLog.info("connection timed out for host " + host + " on port " + port);
		}

		// Returning false leaves the timed-out connection to be closed by xSocket. No EOF is
		// dispatched here; the next send opens a new connection.
		return false;
	}

	/**
	 * disconnect handling
	 *
	 * @see IDisconnectHandler#onDisconnect(INonBlockingConnection)
	 * @param pConnection connection to monitor
	 * @throws IOException we never throw exception here
	 */
	@Override
	public boolean onDisconnect(INonBlockingConnection pConnection)
		throws IOException
	{
		setMDC();

		boolean mismatch;
		CommunicationProcessor cp;
		String host;
		int port;

		synchronized(this)
		{
			if (mTCPConnection == pConnection)
			{
				mTCPConnection = null;
				mismatch = false;
			}
			else
			{
				// Only a different live connection counts as a mismatch. If the field is already
				// null, for example after an idle timeout, the event is treated as current and
				// DISCONNECTED is dispatched.
				mismatch = (mTCPConnection != null);
				/* mismatch if mTCPConnection and pConnection not the same */
			}

			cp = mCommunicationProcessor;
			host = mHost;
			port = mPort;
		}
		if (mismatch)
		{
			sLog.warn("got and ignored onDisconnect for host " + host + " on port " + port);
		}
		else
		{
			sLog.info("connection disconnected for host " + host + " on port " + port);
			// This is null after cleanup, which already dispatched LINK_DEAD.
			if (cp != null)
			{
				cp.dispatchEOF(CommunicationLinkError.DISCONNECTED);
			}
		}
		return true;
	}

	/**
	 * data handling
	 *
	 * @see IDataHandler#onData(INonBlockingConnection)
	 * @param pConnection connection to monitor
	 * @return always true
	 * @throws IOException if the frame is incomplete or has an invalid size
	 */
	@Override
	public boolean onData(INonBlockingConnection pConnection)
		throws IOException,
				BufferUnderflowException
	{
		setMDC();

		byte[] header;
		boolean mismatch;
		String host;
		int port;

		synchronized(this)
		{
			/* need synchronization to gain some consistency */

			header = mReceivedHeader;
			// A callback is ignored only when another connection is current. With no current
			// connection, for example after an idle timeout, the data is still processed.
			mismatch = (mTCPConnection != pConnection) && (mTCPConnection != null);

			host = mHost;
			port = mPort;
		}

		/* callbacks from a connection other than the current one are ignored */
		if (mismatch)
		{
			sLog.warn("got and ignored onData for host " + host + " on port " + port);
			return true;
		}

		// The header is stored in mReceivedHeader before the payload is read. If readBytesByLength
		// below throws BufferUnderflowException because the payload has not fully arrived, the
		// header stays stored. The next onData call then goes straight to reading the data instead
		// of taking payload bytes as a new header.
		if (header == null)
		{
			/* reads the 6 header bytes; the first 4 hold the size of the following data, which then is read as a whole block */
			header = pConnection.readBytesByLength(6);

			if (header == null || header.length != 6)
			{
				sLog.warn("wanted 6 header bytes, but got " + (header == null ? "<null>" : header.length) + ". closing connection.");
				setReceivedHeader(null);
				throw new IOException("incomplete header read");
			}

			setReceivedHeader(header);
		}

		// Same layout as createLinkRequestData: the size covers SA, TA and payload. Sizes outside
		// 0..12328960 are rejected below, which also keeps the int cast of the read in range.
		long dataSize = ByteUtil.getLong(header[0], header[1], header[2], header[3]);

		/* reject negative or suspiciously large frame sizes */
		if (dataSize < 0 || dataSize > 12328960L)
		{
			String message;
			if (dataSize < 0)
			{
				message = "got negative data frame with size " + dataSize;
			}
			else
			{
				message = "got suspiciously large data frame with size " + dataSize;
			}
			message += ", will close connection. raw header=" + Hex.getHexFormattedString(header);
			sLog.warn(message);
			setReceivedHeader(null);
			throw new IOException(message);
		}

		byte[] data = pConnection.readBytesByLength((int)dataSize);

		CommunicationProcessor cp;
		synchronized(this)
		{
			cp = mCommunicationProcessor;
			host = mHost;
			port = mPort;
		}

		if (data == null || data.length != dataSize)
		{
			sLog.warn("wanted " + dataSize + " data bytes, but got " + (data == null ? "<null>" : data.length) + ". closing connection.");
			setReceivedHeader(null);
			throw new IOException("incomplete data read");
		}

		CommunicationReply communicationReply = new HsfzCommunicationReply(header, data);

		// Only a two-byte payload flagged as out of memory has its first two bytes swapped before
		// the reply is rebuilt. All other replies pass unchanged.
		if (communicationReply.isOutOfMemory() && (data.length == 2))
		{
			/* swap the sa/ta */
			byte ta = data[0];
			byte sa = data[1];

			data[0] = sa;
			data[1] = ta;

			communicationReply = new HsfzCommunicationReply(header, data);
		}

		if (sLog.isTraceEnabled())
		{
			sLog.trace("got data from host " + host + " on port " + port +
				", SA= " + communicationReply.getSA().getAddressAsString() +
				", TA= " + communicationReply.getTA().getAddressAsString() +
				", control= " + communicationReply.getControlCode() +
				", link data= " + Hex.getHexFormattedString(header) + ' ' + Hex.getHexFormattedString(data, mMaxPduPrintSize));
		}

		if (mISLogHsfzMessagesInInfoLevelEnabled)
		{
			String dataToPrint = BaseLog.buildIncomingMessageLog(header, data);
			sLog.info("got data from host " + host + " on port " + port +
				", SA= " + communicationReply.getSA().getAddressAsString() +
				", TA= " + communicationReply.getTA().getAddressAsString() +
				", control= " + communicationReply.getControlCode() +
				", link data= " + dataToPrint);
		}


		if (cp != null)
		{
			cp.dispatch(communicationReply);
		}
		else
		{
			sLog.info("no communication processor available, will skip frame= " + Hex.getHexFormattedString(header) + ' '
				+ Hex.getHexFormattedString(data));
		}

		// Cleared only after a complete frame was dispatched. Every error path above also clears
		// it, so after an exception the next call starts with a fresh header.
		setReceivedHeader(null);

		return true;
	}

	/**
	 * encapsulates the MDC sync and the calling method to give the background processor a valid and complete mdc context
	 */
	private synchronized void setMDC()
	{
		// Entries are only added on the callback thread, never removed.
		for (Map.Entry<String, Object> contextEntry : mMDC.entrySet())
		{
			MDC.put(contextEntry.getKey(), contextEntry.getValue());
		}
	}

	private synchronized void setReceivedHeader(final byte[] pReceivedHeader)
	{
		mReceivedHeader = pReceivedHeader;
	}


	@Override
	public void cleanup()
	{
		// Set first so a send waiting in the reconnect loop stops at its next turn.
		synchronized (mDoReconnectLock)
		{
			mDoReconnect = false;

			/* signal the current while loop */
			mDoReconnectLock.notifyAll();
		}

		synchronized(this)
		{
			if (mTCPConnection != null)
			{
				sLog.debug("will close communication link for host " + mHost + " on port " + mPort);

				try
				{
					mTCPConnection.close();
				}
				catch (IOException pE)
				{
					/* we may eat it */
					sLog.debug("will ignore close exception", pE);
				}
				finally
				{
					// Captured before the field is cleared so LINK_DEAD still reaches the
					// processor. This happens only if a connection was open.
					CommunicationProcessor communicationProcessor = mCommunicationProcessor;

					mTCPConnection = null;
					mCommunicationProcessor = null;
					mHost = null;
					mPort = 0;


					if (communicationProcessor != null)
					{
						communicationProcessor.dispatchEOF(CommunicationLinkError.LINK_DEAD);
					}

					mMDC.clear();


					sLog.debug("communication link closed");
				}
			}
		}
	}

	@Override
	public void resetReconnectFlag()
	{
		boolean switchedDoReconnect;
		synchronized (mDoReconnectLock)
		{
			switchedDoReconnect = !mDoReconnect;
			// Only mDoReconnect is restored; mRetryCount keeps whatever value the last give-up
			// left.
			mDoReconnect = true;
		}

		/* log only if doReconnect switches to true */
		if (switchedDoReconnect)
		{
			sLog.info("re-enabled a dead link");
		}
	}

	@Override
	public String toString()
	{
		return getClass().getName() + '[' + mHost + ':' + mPort + ']';
	}
}
