/*
 * Keeps one lazily opened TCP or TLS socket to a configured host and port, and reopens it when a
 * send finds none. init copies the channel parameters and configuration into fields. send builds
 * the bytes through a subclass hook, and doSend writes them after getConnection has opened a
 * socket, retrying within a time budget and a retry count. Each successful connect starts a reader
 * thread running run, which loops on readHeader and readBodyAndDispatchReply until the socket
 * fails or is replaced. The object monitor guards the socket, host, port, processor and reader
 * fields, while mDoReconnectLock guards the reconnect flag and retry count; cleanup blocks further
 * connects until init or resetReconnectFlag re-enables them.
 */
package com.torvatec.prodias.io.tcp;

import com.torvatec.prodias.config.ConfigurationProvider;
import com.torvatec.prodias.io.CommunicationAddress;
import com.torvatec.prodias.io.CommunicationChannel;
import com.torvatec.prodias.io.CommunicationLink;
import com.torvatec.prodias.io.CommunicationLinkError;
import com.torvatec.prodias.io.CommunicationProcessor;
import com.torvatec.prodias.io.CommunicationUnit;
import com.torvatec.prodias.io.LinkDeadException;
import com.torvatec.prodias.util.BaseLog;
import com.torvatec.prodias.util.Hex;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.logging.Log;
import org.apache.log4j.MDC;

public abstract class AbstractPlainTcpCommunicationLink implements CommunicationLink, Runnable {
    private static final Log sLog = LoggerFactory.create();

    private static final int DEFAULT_MAX_PDU_PRINT_SIZE = -1;
    /**
     * Milliseconds; getConnection uses the larger of this and the unit's own budget as the length
     * of one connect round.
     */
    private static final int DEFAULT_MAX_RECONNECT_TIME = 10 * 1000;
    /**
     * Used in milliseconds both as the connect timeout and as the pause between failed attempts,
     * so the default is 900 ms; with the 10000 ms budget a round allows 10000 / 900 = 11 retries.
     */
    private static final int DEFAULT_RECONNECT_WAIT_PERIOD = 15 * 60;
    private static final boolean DEFAULT_TCP_NODELAY = false;
    private static final int DEFAULT_SEND_BUFFER_SIZE = 64 * 1024;
    private static final int DEFAULT_RECV_BUFFER_SIZE = 64 * 1024;
    /**
     * Number of further rounds allowed after a round's budget runs out; 0 makes the first
     * exhausted round final, and -1 retries without limit.
     */
    private static final int DEFAULT_RETRY_COUNT = 0;


    protected CommunicationProcessor mCommunicationProcessor;
    protected String mHost;
    protected int mPort;
    /**
     * Read timeout in milliseconds given to setSoTimeout; a read that waits longer makes the
     * reader close the connection, and 0 disables the timeout.
     */
    protected long mAutoClose;
    protected boolean mUseSSL;
    /**
     * Logging context captured on the thread calling init and replayed on the reader thread, since
     * log4j's MDC is held per thread.
     */
    protected Map<String, Object> mMDC = new HashMap<String, Object>();
    protected int mMaxPduPrintSize;
    protected int mReconnectWaitPeriod;
    protected int mMaxReconnectTime;
    protected boolean mNoDelay;
    protected int mSendBufferSize;
    protected int mRecvBufferSize;
    /**
     * False after cleanup or once the retry count has run out; while false, every connect attempt
     * throws LinkDeadException.
     */
    protected boolean mDoReconnect;
    protected final Object mDoReconnectLock = new Object();
    protected int mRetryCount;
    /**
     * When true, doSend also logs outgoing data at info level; subclasses may do the same for
     * incoming frames.
     */
    protected boolean mLogMessagesInInfoLevel;
    /**
     * The only thread allowed to read; run stops in any reader thread that is no longer this one.
     */
    protected Thread mTcpReader;
    /**
     * Non-null while a link is open; doConnect sets it, and init, doClose and cleanup clear it,
     * each under the object monitor.
     */
    protected Socket mTcpConnection;

    /**
     * Package-private, so only subclasses in this package can extend the class; all set-up happens
     * in init.
     */
    AbstractPlainTcpCommunicationLink() {
    }

    /**
     * Checks that the channel carries host as String, port as Integer, autoClose as a non-negative
     * Long and useSSL as Boolean before any field changes. An existing socket is dropped with only
     * a warning and is not closed. The reconnect flag and retry count are reloaded, so a link made
     * dead by cleanup or by exhausted retries works again.
     */
    @Override
    public synchronized void init(CommunicationProcessor pCommunicationProcessor, ConfigurationProvider pConfigurationProvider) {
        Precondition.notNull(pCommunicationProcessor, "CommunicationProcessor");
        Precondition.notNull(pConfigurationProvider, "ConfigurationProvider");
        CommunicationChannel communicationChannel = pCommunicationProcessor.getCommunicationChannel();
        Precondition.notNull(communicationChannel, "CommunicationChannel");
        Precondition.check(communicationChannel.getParams().get(AbstractTcpCommunicationChannel.HOST_PARAM_KEY) instanceof String,
                "no valid host param key set");
        Precondition.check(communicationChannel.getParams().get(AbstractTcpCommunicationChannel.PORT_PARAM_KEY) instanceof Integer,
                "no valid port param key set");
        Precondition.check(communicationChannel.getParams().get(AbstractTcpCommunicationChannel.AUTOCLOSE_PARAM_KEY) instanceof Long,
                "no valid auto close param key set");
        Precondition.check(communicationChannel.getParams().get(AbstractTcpCommunicationChannel.USE_SSL_PARAM_KEY) instanceof Boolean,
                "no valid use ssl param key set");
        long autoClose = (Long) communicationChannel.getParams().get(AbstractTcpCommunicationChannel.AUTOCLOSE_PARAM_KEY);
        boolean useSSL = (Boolean) communicationChannel.getParams().get(AbstractTcpCommunicationChannel.USE_SSL_PARAM_KEY);
        Precondition.check(autoClose >= 0, "auto close is negative: " + communicationChannel.getParams().get(AbstractTcpCommunicationChannel.AUTOCLOSE_PARAM_KEY));
        if (mTcpConnection != null)
            sLog.warn("init called with out that the old connection is null");
        mTcpConnection = null;
        mCommunicationProcessor = pCommunicationProcessor;
        mHost = (String) communicationChannel.getParams().get(AbstractTcpCommunicationChannel.HOST_PARAM_KEY);
        mPort = (Integer) communicationChannel.getParams().get(AbstractTcpCommunicationChannel.PORT_PARAM_KEY);
        mAutoClose = autoClose;
        mUseSSL = useSSL;
        // Captured now because the reader thread started later begins with its own empty context.
        mMDC = getMappedDiagnosticContext();
        mMaxPduPrintSize = pConfigurationProvider.getIntProperty("pdu.maxPduDebugPrintSize", DEFAULT_MAX_PDU_PRINT_SIZE);
        mReconnectWaitPeriod = pConfigurationProvider.getIntProperty("driver.reconnectWaitPeriod", DEFAULT_RECONNECT_WAIT_PERIOD);
        mMaxReconnectTime = pConfigurationProvider.getIntProperty("driver.maxReconnectTime", DEFAULT_MAX_RECONNECT_TIME);
        mNoDelay = pConfigurationProvider.getBooleanProperty("driver.noDelay", DEFAULT_TCP_NODELAY);
        mSendBufferSize = pConfigurationProvider.getIntProperty("driver.sendBufferSize", DEFAULT_SEND_BUFFER_SIZE);
        mRecvBufferSize = pConfigurationProvider.getIntProperty("driver.recvBufferSize", DEFAULT_RECV_BUFFER_SIZE);
        // Written under the reconnect lock because handleExceptionInConnect and cleanup read and
        // change these values on other threads.
        synchronized (mDoReconnectLock) {
            mDoReconnect = true;
            mRetryCount = pConfigurationProvider.getIntProperty("driver.retryCount", DEFAULT_RETRY_COUNT);
        }
    }

    /**
     * Copies log4j's current MDC and keeps only entries with String keys; a null context gives an
     * empty map.
     */
    private Map<String, Object> getMappedDiagnosticContext() {
        Map<String, Object> mdc = new HashMap<String, Object>();
        Map<?, ?> mappedDiagnosticContext = MDC.getContext();
        if (mappedDiagnosticContext != null) {
            for (Map.Entry<?, ?> entry : mappedDiagnosticContext.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                if (key instanceof String) {
                    mdc.put((String) key, value);
                }
            }
        }
        return mdc;
    }

    /**
     * Turns false after a read failure, cleanup or init, even if the peer can still be reached.
     */
    @Override
    public synchronized boolean isActive() {
        return mTcpConnection != null;
    }

    @Override
    public void send(CommunicationUnit pCommunicationUnit) throws IOException {
        Precondition.notNull(pCommunicationUnit, "CommunicationUnit");
        // Example: a send timeout of 2000 and an added receive timeout of 3000 give 5000 ms;
        // getConnection raises this to the configured maximum if that is larger.
        long reconnectTime = pCommunicationUnit.getSendTimeout() + pCommunicationUnit.getAddRecvTimeout();
        byte[] linkRequestData = getLinkRequestData(pCommunicationUnit);
        String sa = pCommunicationUnit.getSA().getAddressAsString();
        String ta = pCommunicationUnit.getTA().getAddressAsString();
        doSend(reconnectTime, linkRequestData, sa, ta);
    }

    protected abstract byte[] getLinkRequestData(CommunicationUnit pCommunicationUnit);

    /**
     * Reports a freshly opened connection to the processor through dispatchReconnect before the
     * frame is written. The processor is read under the object monitor but called outside it, so
     * its callback never runs while the link's lock is held.
     */
    protected void doSend(long pMaxReconnectTime, byte[] pLinkRequestData, String pSa, String pTa) throws IOException {
        ConnectionTO connectionTO = getConnection(pMaxReconnectTime);
        if (sLog.isTraceEnabled())
            sLog.trace("will send data for host " + connectionTO.getHost() + " on port " + connectionTO.getPort() + ", SA= " + pSa + ", TA= " + pTa + ", link data= " + Hex.getHexFormattedString(pLinkRequestData, mMaxPduPrintSize));
        if (mLogMessagesInInfoLevel) {
            String dataToPrint = BaseLog.buildOutgoingMessageLog(pLinkRequestData);
            sLog.info("will send data for host " + connectionTO.getHost() + " on port " + connectionTO.getPort() + ", SA= " + pSa + ", TA= " + pTa + ", link data= " + dataToPrint);
        }
        if (connectionTO.didReconnect()) {
            CommunicationProcessor communicationProcessor;
            synchronized (this) {
                communicationProcessor = mCommunicationProcessor;
            }
            if (communicationProcessor != null)
                communicationProcessor.dispatchReconnect();
        }
        // Locking on the socket keeps frames from concurrent senders from interleaving on the
        // stream, without holding the object monitor during a blocking write.
        synchronized (connectionTO.getConnection()) {
            connectionTO.getConnection().getOutputStream().write(pLinkRequestData);
        }
        sLog.trace("data sent");
    }

    /**
     * Runs entirely under the object monitor, so concurrent senders queue here while one thread
     * connects and then share the same socket. Attempts repeat until a socket is set or
     * handleExceptionInConnect throws; didReconnect marks a socket that this call opened.
     */
    private ConnectionTO getConnection(long pMaxReconnectTime) throws IOException {
        Socket tcpConnection;
        boolean didReconnect;
        synchronized (this) {
            if (mTcpConnection == null) {
                // Example: 10000 ms configured and 5000 ms from the unit give 10000; with a 900 ms
                // wait period both counters start at 10000 / 900 = 11. A wait period of 0 or less
                // leaves both at 0, so the first failure ends the round.
                long maxReconnectTime = Math.max(mMaxReconnectTime, pMaxReconnectTime);
                int reconnectCount = 0;
                int reconnectCounter = 0;
                long firstStart = System.currentTimeMillis();
                if (mReconnectWaitPeriod > 0)
                    reconnectCount = reconnectCounter = (int) (maxReconnectTime / mReconnectWaitPeriod);
                do {
                    // after a close, another thread could have called cleanup() and this would switch off the reconnect flag
                    synchronized (mDoReconnectLock) {
                        if (!mDoReconnect)
                            throw new LinkDeadException("link is no longer active");
                    }
                    sLog.info("will open connection to host " + mHost + " on port " + mPort + ", will auto close after " + mAutoClose + " msec");
                    try {
                        // The argument is the number of failed attempts so far and is used only in
                        // the debug log.
                        doConnect(reconnectCount - reconnectCounter);
                    } catch (IOException e) {
                        // throws the final exception or decrements try count and tells caller to retry
                        reconnectCounter = handleExceptionInConnect(firstStart, maxReconnectTime, reconnectCounter, e);
                    }
                } while (mTcpConnection == null);
                didReconnect = true;
            } else {
                didReconnect = false;
            }
            tcpConnection = mTcpConnection;
            return new ConnectionTO(tcpConnection, mHost, mPort, didReconnect);
        }
    }

    /**
     * Called from getConnection with the object monitor held. The SSL branch uses the JVM's
     * default SSLSocketFactory. mReconnectWaitPeriod serves as the connect timeout in
     * milliseconds, where 0 waits without limit. If any step throws, the new socket is closed and
     * the exception passes on with mTcpConnection untouched.
     */
    private void doConnect(int pConnectTries) throws IOException {
        long start = System.currentTimeMillis();
        Socket tcpConnection;
        if (mUseSSL) {
            SocketFactory socketFactory = SSLSocketFactory.getDefault();
            // unconnected socket, connected below with the configured timeout
            tcpConnection = socketFactory.createSocket();
        } else {
            tcpConnection = new Socket();
        }
        try {
            SocketAddress serverAddress = new InetSocketAddress(InetAddress.getByName(mHost), mPort);
            tcpConnection.connect(serverAddress, mReconnectWaitPeriod);
            // Set before initConnection, so the cast mAutoClose also bounds any reads the subclass
            // handshake makes.
            tcpConnection.setSoTimeout((int) mAutoClose);
            tcpConnection.setTcpNoDelay(mNoDelay);
            if (mSendBufferSize > 0)
                tcpConnection.setSendBufferSize(mSendBufferSize);
            if (mRecvBufferSize > 0)
                tcpConnection.setReceiveBufferSize(mRecvBufferSize);
            initConnection(tcpConnection);
        } catch (IOException e) {
            try {
                tcpConnection.close();
            } catch (IOException closeException) {
                sLog.info("will ignore close exception", closeException);
            }
            throw e;
        }
        // Published only after initConnection succeeds, so no reader ever sees a socket whose
        // handshake is unfinished.
        mTcpConnection = tcpConnection;
        long stop = System.currentTimeMillis();
        // Each connection gets a new reader; assigning it before start lets the new thread pass
        // the current-thread check in run, and any older reader stops at its next pass.
        mTcpReader = new Thread(this, "TCP-Reader-" + mHost + ":" + mPort);
        mTcpReader.start();
        if (sLog.isDebugEnabled())
            sLog.debug("connection to host " + mHost + " on port " + mPort + " with " + (mNoDelay ? "no " : "") + "TCP delay, send buffer size= " + mTcpConnection.getSendBufferSize() + ", recv buffer size= "
                    + mTcpConnection.getReceiveBufferSize() + " was opened in " + (stop - start) + " msec" + (pConnectTries > 0 ? " after " + pConnectTries + " tries" : " on the first try"));
    }

    protected abstract void initConnection(Socket pTcpConnection) throws IOException;

    /**
     * Decides after a failed attempt whether the round goes on. Another attempt is allowed if the
     * counter was positive before its decrement and one more wait period still ends before
     * firstStart + maxReconnectTime; the decremented counter is then returned. Otherwise the round
     * ends with a throw: ConnectException while retries remain, so a later send starts a new
     * round, or LinkDeadException once they are used up.
     */
    private int handleExceptionInConnect(long pFirstStart, long pMaxReconnectTime, int pReconnectCounter, IOException pException) throws IOException {
        // Example: counter 11, budget 10000 ms, wait 900 ms; an attempt failing 9500 ms after the
        // first start ends the round, since 9500 + 900 is not below 10000.
        if (pReconnectCounter-- > 0 && System.currentTimeMillis() + mReconnectWaitPeriod < pFirstStart + pMaxReconnectTime) {
            if (sLog.isDebugEnabled()) {
                String message = "connect try failed, reconnectCount= " + pReconnectCounter;
                if (sLog.isTraceEnabled())
                    sLog.trace(message, pException);
                else
                    sLog.debug(message);
            }
            if (!(pException instanceof SocketTimeoutException)) {
                // if the exception is no timeout, we wait some time (all kinds of refuses)
                // do a safe wait for reconnect
                synchronized (mDoReconnectLock) {
                    // Skips the pause when cleanup has already cleared the flag, so the loop fails
                    // at its next check.
                    if (mDoReconnect) {
                        try {
                            // wait releases only mDoReconnectLock and not the object monitor held
                            // by getConnection, so cleanup can still clear the flag and notify to
                            // end the pause early.
                            mDoReconnectLock.wait(mReconnectWaitPeriod);
                        } catch (InterruptedException e) {
                            // Restores the interrupt status and turns the interrupt into an
                            // IOException, so the send fails instead of retrying.
                            Thread.currentThread().interrupt();
                            InterruptedIOException iioe = new InterruptedIOException("interrupted while waiting to reconnect");
                            iioe.initCause(e);
                            throw iioe;
                        }
                    }
                }
            }
            // else if timeout wait() was called by the timeout already
            return pReconnectCounter;
        } else {
            boolean tryAgain;
            synchronized (mDoReconnectLock) {
                // Each exhausted round uses one retry. Example: count 1 gives ConnectException and
                // leaves 0; the next round gives LinkDeadException and leaves -1, so after
                // resetReconnectFlag later rounds count as unlimited.
                if (mRetryCount == -1)
                    tryAgain = true;
                else
                    tryAgain = mRetryCount-- > 0;
                mDoReconnect = tryAgain;
            }
            DateFormat dateFormatter = new SimpleDateFormat("yy-MM-dd HH:mm:ss,SSS");
            String message = "connect failed, reconnectCounter= " + pReconnectCounter + ", firstStart= " + dateFormatter.format(new Date(pFirstStart)) + ", reconnectWaitPeriod= " + mReconnectWaitPeriod
                    + ", maxReconnectTime= " + pMaxReconnectTime + (tryAgain ? "" : ", will not retry any longer");
            sLog.info(message);
            IOException ioe;
            if (tryAgain)
                ioe = new ConnectException(message);
            else
                ioe = new LinkDeadException(message);
            ioe.initCause(pException);
            throw ioe;
        }
    }

    @Override
    public void finished(CommunicationAddress pTA) {
        // not used, keeping the connection open
    }

    /**
     * The flag is cleared and waiters are woken before the object monitor is taken, because a
     * connecting thread may hold that monitor while paused in handleExceptionInConnect; it then
     * wakes, throws LinkDeadException and lets the monitor go. Closing the socket makes a blocked
     * reader fail. Host, port, processor and MDC are cleared, and LINK_DEAD is dispatched, only
     * when a socket was open.
     */
    @Override
    public void cleanup() {
        synchronized (mDoReconnectLock) {
            mDoReconnect = false;
            mDoReconnectLock.notifyAll();
        }
        synchronized (this) {
            if (mTcpConnection != null) {
                sLog.info("will close communication link for host " + mHost + " on port " + mPort);
                try {
                    mTcpConnection.close();
                } catch (IOException e) {
                    sLog.info("will ignore close exception", e);
                } finally {
                    CommunicationProcessor communicationProcessor = mCommunicationProcessor;
                    mTcpConnection = null;
                    mCommunicationProcessor = null;
                    mHost = null;
                    mPort = 0;
                    if (communicationProcessor != null)
                        communicationProcessor.dispatchEOF(CommunicationLinkError.LINK_DEAD);
                    mMDC.clear();
                    sLog.debug("communication link closed");
                }
            }
            if (mTcpReader != null) {
                mTcpReader.interrupt();
                mTcpReader = null;
            }
        }
    }

    /**
     * Called by the reader thread after a failure. The socket is closed first and is cleared from
     * the field only if it is still the current one. A different current socket makes the close
     * stale, so it is only logged. A field that is already null, as after cleanup, still counts as
     * a match, and DISCONNECTED goes to the processor snapshot the reader held.
     */
    protected void doClose(Socket pConnection, String pHost, int pPort, CommunicationProcessor pCommunicationProcessor) {
        boolean mismatch;
        try {
            pConnection.close();
        } catch (IOException e) {
            sLog.info("will ignore close exception", e);
        }
        synchronized (this) {
            if (mTcpConnection == pConnection) {
                mTcpConnection = null;
                mismatch = false;
            } else {
                mismatch = mTcpConnection != null;
            }
        }
        if (mismatch)
            sLog.warn("got and ignored close for host " + pHost + " on port " + pPort);
        else {
            sLog.info("connection disconnected for host " + pHost + " on port " + pPort);
            if (pCommunicationProcessor != null)
                pCommunicationProcessor.dispatchEOF(CommunicationLinkError.DISCONNECTED);
        }
    }

    /**
     * Re-enables connecting without touching the retry count or any socket; the log line appears
     * only if the link had been dead.
     */
    @Override
    public void resetReconnectFlag() {
        boolean switchedDoReconnect;
        synchronized (mDoReconnectLock) {
            switchedDoReconnect = !mDoReconnect;
            mDoReconnect = true;
        }
        if (switchedDoReconnect)
            sLog.info("re-enabled a dead link");
    }

    @Override
    public String toString() {
        // After cleanup this shows a null host and port 0.
        return getClass().getName() + '[' + mHost + ':' + mPort + ']';
    }

    /**
     * Runs on the reader thread that doConnect starts. Each pass takes a snapshot of connection,
     * host, port and processor under the monitor, then reads one frame outside it so senders are
     * not blocked by reads. A read timeout, an I/O error or a runtime exception from the hooks
     * closes the connection through doClose, and the next snapshot then finds no connection.
     */
    @Override
    public void run() {
        setMDC();
        sLog.debug("will start reading");

        while (true) {
            Socket connection;
            String host;
            int port;
            CommunicationProcessor cp;
            synchronized (this) {
                // Reading only while this thread is still mTcpReader stops an older reader from
                // taking data from a socket that a newer reader owns.
                connection = mTcpReader == Thread.currentThread() ? mTcpConnection : null;
                host = mHost;
                port = mPort;
                cp = mCommunicationProcessor;
            }
            // The loop ends once doClose() or cleanup() has cleared the connection, or a newer
            // reader has taken over.
            if (connection == null)
                break;
            try {
                InputStream socketInput = connection.getInputStream();
                byte[] header = readHeader(socketInput);
                readBodyAndDispatchReply(socketInput, header, host, port, cp);
            } catch (SocketTimeoutException e) {
                sLog.info("connection timed out for host " + host + " on port " + port);
                doClose(connection, host, port, cp);
            } catch (IOException e) {
                doClose(connection, host, port, cp);
            } catch (RuntimeException e) {
                sLog.info("got illegal data or other problems detected", e);
                doClose(connection, host, port, cp);
            }
        }
        sLog.debug("will stop reading");
    }

    /**
     * Synchronized because init replaces mMDC and cleanup clears it on other threads.
     */
    private synchronized void setMDC() {
        for (Map.Entry<String, Object> contextEntry : mMDC.entrySet())
            MDC.put(contextEntry.getKey(), contextEntry.getValue());
    }

    /**
     * Returns the raw header of the next frame; run passes it unchanged to
     * readBodyAndDispatchReply.
     */
    protected abstract byte[] readHeader(InputStream pSocketInput) throws IOException;

    /**
     * Reads the rest of the frame and delivers it on the reader thread; the processor snapshot may
     * be null after cleanup.
     */
    protected abstract void readBodyAndDispatchReply(InputStream pInputStream, byte[] pHeader, String pHost, int pPort, CommunicationProcessor pCommunicationProcessor) throws IOException;
}
