/*
 * Connects callers with a CommunicationLink for one CommunicationChannel. queue() sends each
 * request; a request that expects an answer is first recorded in a per-address pending list and in
 * a future map. Replies come back from the link through the dispatch methods. They are matched
 * against those lists by address and by content, and that completes, fails or cancels the futures.
 * A Timer started in the constructor runs every 300 ms: it cancels units whose send or receive
 * deadline has passed and queues tester-present units that are due, which are kept per target
 * address. Shared state is guarded by each pending list, by mFutures and by mTPs; code that holds
 * a list and mFutures together takes the list first. Per-address statistics and counters are
 * offered through a JMX bean registered per channel, which shutdown() removes.
 */
package com.torvatec.prodias.io;

import asam.d.MCDDbResponse;
import asam.d.MCDDbResponses;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.codec.DefaultCodecProcessor;
import com.torvatec.prodias.collections.mcd.db.Responses;
import com.torvatec.prodias.config.ConfigurationProvider;
import com.torvatec.prodias.util.Hex;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.NetworkLayerEventCode;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.ProDiaSMonitorLogger;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Future;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.log4j.Logger;

import sun.net.ConnectionResetException;

/**
 * Class DefaultCommunicationProcessor is a default implementation of the
 * CommunicationProcessor interface and uses an internal Timer to handle
 * the timeouts of pending CommunicationUnits and the tester present handling.
 *
 */
public class DefaultCommunicationProcessor implements CommunicationProcessor, CommunicationProcessorMBean {

    /**
     * Period of the timer task in milliseconds, the unit java.util.Timer.schedule uses, so an
     * expired deadline is noticed up to about this much late.
     */
    private static final int TIMEOUT_HANDLING_PERIOD = 300;

    /**
     * Prefix of the JMX object name; the constructor appends the channel string with ':' replaced
     * by '_', giving one name per channel.
     */
    private static final String PRODIAS_COMMUNICATIONPROCESSOR = "ProDiaS:type=CommunicationProcessor,name=cp_";
    private static final Log sLog = LoggerFactory.create();
    private static final Logger sProDiaSMonitorLog = ProDiaSMonitorLogger.getLogger();
    private final CommunicationLink mCommunicationLink;
    private final CommunicationChannel mCommunicationChannel;
    /**
     * Units awaiting a reply, one list per address byte, indexed by address & 0xFF (byte 0xF0
     * lands in slot 240). Each list is also the lock for its own contents, and a unit sits here
     * exactly while it has an entry in mFutures.
     */
    private final List<CommunicationUnit>[] mOnTheFly;
    /**
     * Per-address send, ack and receive statistics, indexed the same way as mOnTheFly; the slot is
     * chosen from the request's TA.
     */
    private final CommunicationInfo[] mStatistics;
    /**
     * Pending future for every unit that is not send-only; guarded by its own monitor and, where a
     * list is also involved, locked after that list.
     */
    private final Map<CommunicationUnit, SimpleFuture<MCDDbResponse>> mFutures;
    /**
     * Tester-present settings keyed by target address; starting handling again for an address
     * replaces its entry.
     */
    private final Map<CommunicationAddress, TPInfo> mTPs;
    private final Timer mTimer;
    private final ConfigurationProvider mConfigurationProvider;
    private ObjectName mCPName;
    /**
     * Set once under the instance lock so that shutdown() cleans up only for the first caller,
     * whether that is user code or finalize().
     */
    private boolean mWasShutdown;
    /**
     * JMX counters: the queued count and the send size are updated under the instance lock, while
     * the reply counters and the receive size are updated without it.
     */
    private volatile int mQueuedCommunicationUnitCount;
    private volatile int mDispatchedCommunicationReplyCount;
    private volatile int mDiscardedCommunicationReplyCount;
    private volatile int mTotalSendSize;
    private volatile int mTotalReceiveSize;

    /**
     * SA of the most recently queued unit, including tester-present units;
     * dispatchAliveCheckResponse answers to it and cannot answer before the first queue().
     */
    private volatile CommunicationAddress mTesterAddress;

    public DefaultCommunicationProcessor(final ConfigurationProvider pConfigurationProvider,
                                         final CommunicationLink pCommunicationLink,
                                         final CommunicationChannel pCommunicationChannel) throws IOException {
        super();
        Precondition.notNull(pConfigurationProvider, "ConfigurationProvider");
        Precondition.notNull(pCommunicationLink, "CommunicationLink");
        Precondition.notNull(pCommunicationChannel, "CommunicationChannel");
        mCommunicationLink = pCommunicationLink;
        mCommunicationChannel = pCommunicationChannel;
        // The array of generic lists starts out with null slots, so all 256 are filled before the
        // timer or the link can look one up.
        mOnTheFly = new List[256];
        for (int i = 0; i < mOnTheFly.length; i++) {
            mOnTheFly[i] = new ArrayList<CommunicationUnit>();
        }
        mStatistics = new CommunicationInfo[256];
        for (int i = 0; i < mStatistics.length; i++) {
            // Each slot is labelled with the address string of its byte value.
            mStatistics[i] = new CommunicationInfo(DefaultCommunicationAddress.getCommunicationAddress((byte) i).
                    getAddressAsString());
        }
        mFutures = new HashMap<CommunicationUnit, SimpleFuture<MCDDbResponse>>(256);
        mTPs = new HashMap<CommunicationAddress, TPInfo>();
        // The link receives this instance as the target of its dispatch calls; init runs before
        // the timer exists.
        mCommunicationLink.init(this, pConfigurationProvider);
        mTimer = new Timer();
        mConfigurationProvider = pConfigurationProvider;
        try {
            final MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
            // unique name created with the channel address in order to have only one bean per channel
            final ObjectName cpName = new ObjectName(
                    PRODIAS_COMMUNICATIONPROCESSOR + mCommunicationChannel.getChannelAsString().replace(':', '_'));
            // If another processor already holds this channel's name, mCPName stays null, so this
            // instance never unregisters that other bean in shutdown(). Registration failures are
            // only logged, and the processor works without JMX.
            if (!mBeanServer.isRegistered(cpName)) {
                sLog.debug("bean with the name " + cpName + " will be registered");
                mCPName = cpName;
                mBeanServer.registerMBean(new CommunicationProcessorMXBean(this), cpName);
            } else {
                sLog.warn("bean with the name " + cpName + " was already registered");
            }
        } catch (Exception e) {
            sLog.warn("could not register MBeans", e);
        }
        // Runs once at once and then every TIMEOUT_HANDLING_PERIOD ms on the Timer thread, with
        // timeouts handled before tester presents in each tick. Catching every exception keeps one
        // failure from ending the Timer thread, which would stop both duties for good.
        final TimerTask timerTask = new TimerTask() {
            @Override public void run() {
                try {
                    handleTimeout();
                    handleTesterPresent();
                } catch (Exception e) {
                    sLog.warn("got exception during timer execution", e);
                }
            }
        };
        mTimer.schedule(timerTask, 0, TIMEOUT_HANDLING_PERIOD);
    }

    @Override public CommunicationChannel getCommunicationChannel() {
        return mCommunicationChannel;
    }

    /**
     * Returns a future that ends with the decoded response, with the send exception or a link
     * error, or by cancellation on timeout. Send-only units get a future that already holds null
     * and are never tracked.
     */
    @Override public Future<MCDDbResponse> queue(final CommunicationUnit pCommunicationUnit) {
        Precondition.notNull(pCommunicationUnit, "CommunicationUnit");
        final String name = "SA= " + pCommunicationUnit.getSA().getAddressAsString()
                + ", TA= " + pCommunicationUnit.getTA().getAddressAsString();
        final SimpleFuture<MCDDbResponse> back = new SimpleFuture<MCDDbResponse>(name);
        final boolean sendOnly = pCommunicationUnit.isSendOnly();
        // Both slots are chosen by the request's TA; replies are later looked up by their SA in
        // the same array, so a reply from address X finds the requests sent to TA X.
        final List<CommunicationUnit> onTheFly = mOnTheFly[pCommunicationUnit.getTA().getAddressAsByte() & 0xFF];
        final CommunicationInfo statistic = mStatistics[pCommunicationUnit.getTA().getAddressAsByte() & 0xFF];
        //set tester address here for later use by dispatchAliveCheckResponse
        mTesterAddress = pCommunicationUnit.getSA();
        try {
            synchronized (this) {
                // Counts every attempt, including ones whose send fails afterwards.
                mQueuedCommunicationUnitCount += 1;
                mTotalSendSize += pCommunicationUnit.getRequestData().length;
            }
            statistic.updateSend(pCommunicationUnit);
            if (sendOnly) { // send-only CU's are not handled by the timer
                // Completed with null before sending; the unit enters neither mFutures nor a
                // pending list, so no reply or timeout ever reaches it.
                back.setResult(null);
            } else {
                // The unit is recorded in the list and in the future map before send(), so a reply
                // that arrives while send() is still running already finds it. Taking the list
                // before mFutures matches the order used in the rest of the class.
                synchronized (onTheFly) {
                    synchronized (mFutures) {
                        mFutures.put(pCommunicationUnit, back);
                    }
                    onTheFly.add(pCommunicationUnit);
                    // Several outstanding requests to one TA are allowed, and
                    // dispatchResponseReply tells their responses apart by content; this block
                    // only logs them.
                    if (onTheFly.size() > 1 && sLog.isDebugEnabled()) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append("more than one request sent for TA ")
                                .append(pCommunicationUnit.getTA().getAddressAsString());
                        for (int i = 0, n = onTheFly.size(); i < n; i++) {
                            final CommunicationUnit cu = onTheFly.get(i);
                            sb.append("request ").append(i).append(": ");
                            sb.append(Hex.getHexFormattedString(cu.getRequestData()));
                            if (i + 1 < n) {
                                sb.append(", ");
                            }
                        }
                        sLog.debug(sb);
                    }
                }
            }
            // The link state is read once. With an active link the unit is stamped queued before
            // send(), so its timeout clock includes the send itself; otherwise the stamp happens
            // only after send() returns.
            final boolean linkActive = mCommunicationLink.isActive();
            if (linkActive) {
                pCommunicationUnit.markQueued();
            }
            mCommunicationLink.send(pCommunicationUnit);
            if (!linkActive) {
                pCommunicationUnit.markQueued();
            }
            pCommunicationUnit.markWritten();
        } catch (Exception e) {
            sLog.debug("got exception during send", e);
            back.setException(e);
            if (!sendOnly) {
                synchronized (onTheFly) {
                    synchronized (mFutures) {
                        mFutures.remove(pCommunicationUnit);
                    }
                    onTheFly.remove(pCommunicationUnit);
                }
            }
        }
        return back;
    }

    /**
     * Passes straight through to the link; pending lists and futures are not touched.
     */
    @Override public void finished(final CommunicationAddress pTA) {
        mCommunicationLink.finished(pTA);
    }

    /**
     * Cancels the timer, cleans up the link and fails every pending future with a link-dead error.
     * It then logs statistics for addresses that sent at least once and removes the JMX bean if
     * this instance registered it. Later calls return at once.
     */
    @Override public void shutdown() {
        synchronized (this) { // as finalize is invoked from a separate thread
            if (mWasShutdown) {
                return;
            }
            mWasShutdown = true;
        }
        sLog.debug("will cleanup communication on channel " + mCommunicationChannel.getChannelAsString());
        mTimer.cancel();
        mCommunicationLink.cleanup();
        // Runs after the timer is cancelled, so no new tick starts that would handle timeouts for
        // the futures failed here.
        dispatchEOF(CommunicationLinkError.LINK_DEAD);
        if (sLog.isInfoEnabled()) {
            List<CommunicationInfoCD> communicationInfoCDs = getCommunicationInfoCDs();
            for (CommunicationInfoCD communicationInfoCD : communicationInfoCDs) {
                if (communicationInfoCD.getSendCount() > 0) {
                    final String message = "statistics: communicationChannel=" + mCommunicationChannel.getChannelAsString()
                            + ", " + communicationInfoCD;
                    sLog.info(message);
                }
            }
        }
        if (mCPName != null) {
            final MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
            if (mBeanServer.isRegistered(mCPName)) {
                try {
                    mBeanServer.unregisterMBean(mCPName);
                } catch (Exception e) {
                    sLog.warn("could not unregister JMX bean", e);
                }
            }
        }
    }

    /**
     * Calls shutdown(), whose flag makes this a no-op when shutdown already ran.
     */
    @Override protected void finalize() throws Throwable {
        shutdown();
        super.finalize();
    }

    /**
     * Registers or replaces the tester-present unit for pTP's TA; pPeriod must be positive. The
     * timer queues the unit whenever its TPInfo reports that it needs retransmission, and
     * pAwaitAck is only passed on to TPInfo.
     */
    @Override public void startTesterPresentHandling(final CommunicationUnit pTP,
                                                     final long pPeriod, final boolean pAwaitAck) {
        Precondition.notNull(pTP, "TP");
        Precondition.check(pPeriod > 0, "Period");
        final TPInfo old;
        synchronized (mTPs) {
            final TPInfo tpInfo = new TPInfo(pTP, pPeriod, pAwaitAck);
            old = mTPs.put(pTP.getTA(), tpInfo);
        }
        if (old != null) {
            sLog.debug("TP handling was already active for target address " + pTP.getTA().getAddressAsString()
                    + " on channel " + mCommunicationChannel.getChannelAsString());
        } else {
            sLog.debug("TP handling activated for target address " + pTP.getTA().getAddressAsString()
                    + " on channel " + mCommunicationChannel.getChannelAsString());
        }
    }

    /**
     * Removes the address's entry only; a TP unit already queued for it stays pending until it is
     * answered or times out.
     */
    @Override public void stopTesterPresentHandling(final CommunicationAddress pTPAddress) {
        Precondition.notNull(pTPAddress, "TPAddress");
        final TPInfo old;
        synchronized (mTPs) {
            old = mTPs.remove(pTPAddress);
        }
        if (old == null) {
            sLog.debug("TP handling was not active for target address " + pTPAddress.getAddressAsString()
                    + " on channel " + mCommunicationChannel.getChannelAsString());
        } else {
            sLog.debug("TP handling deactivated for target address " + pTPAddress.getAddressAsString()
                    + " on channel " + mCommunicationChannel.getChannelAsString());
        }
    }

    /**
     * Due units are selected under the mTPs lock but queued after that lock is released, because
     * queue() sends over the link and takes list and future locks. The future returned by queue()
     * is ignored, so a TP that expects a reply is resolved or timed out like any other unit.
     */
    private void handleTesterPresent() {
        List<TPInfo> tpsToSend = null;
        synchronized (mTPs) {
            if (mTPs.isEmpty()) { return; }
            final long now = System.currentTimeMillis();
            for (TPInfo tpInfo : mTPs.values()) {
                final long lastSend = tpInfo.getLastSend();
                final long period = tpInfo.getPeriod();
                // TPInfo alone decides whether a unit is due; lastSend and period are read here
                // only for the trace message.
                if (tpInfo.needsRetransmit()) {
                    if (tpsToSend == null) { tpsToSend = new ArrayList<TPInfo>(); }
                    tpsToSend.add(tpInfo);
                } else if (sLog.isTraceEnabled()) {
                    final DateFormat dateFormatter = new SimpleDateFormat("yy-MM-dd HH:mm:ss,SSS");
                    sLog.trace("will not queue TP for target address "
                            + tpInfo.getCommunicationUnit().getTA().getAddressAsString()
                            + " on channel " + mCommunicationChannel.getChannelAsString()
                            + ", now= " + dateFormatter.format(new Date(now))
                            + ", lastSend= " + dateFormatter.format((new Date(lastSend)))
                            + ", period= " + period);
                }

            }
        }
        // Send TPs if needed
        if (tpsToSend != null) {
            for (TPInfo tpInfo : tpsToSend) {
                // A late TP is logged at warn level even when debug logging is off.
                final boolean isLate = tpInfo.isLate();
                if (sLog.isDebugEnabled() || isLate) {
                    final DateFormat dateFormatter = new SimpleDateFormat("yy-MM-dd HH:mm:ss,SSS");
                    final String message = "will queue TP for target address "
                            + tpInfo.getCommunicationUnit().getTA().getAddressAsString()
                            + " on channel " + mCommunicationChannel.getChannelAsString()
                            + (tpInfo.getLastQueued() != -1 ?
                                    ", last queued mark was at " +
                                    dateFormatter.format(new Date(tpInfo.getLastQueued())) : "")
                            + (tpInfo.getLastSend() != -1 ?
                                    ", last send mark was at " +
                                    dateFormatter.format(new Date(tpInfo.getLastSend())) : "")
                            + (isLate ? ", TP is late" : "");
                    if (isLate) {
                        sLog.warn(message);
                    } else {
                        sLog.debug(message);
                    }
                }
                // Marked before queue() so that the TPInfo records the attempt even when the send
                // fails, since queue() reports failures only through the ignored future.
                tpInfo.markQueued();
                queue(tpInfo.getCommunicationUnit());
                // result is ignored
                sLog.debug("TP queued");
            }
        }
    }

    /**
     * Works in two phases. Under mFutures it picks the units whose deadline has passed and marks
     * the kind of timeout on each. Then, with mFutures released, it takes each unit's list lock
     * and mFutures to remove it, keeping the list-before-map order that removal inside the first
     * loop would break.
     */
    private void handleTimeout() {
        Map<CommunicationUnit, SimpleFuture<MCDDbResponse>> timedOutCUs = new HashMap<CommunicationUnit,
                SimpleFuture<MCDDbResponse>>();
        // Read on every tick, so a configuration change takes effect on the next run; negative
        // values are clamped to 0.
        int additionalTransmissionTimeout = mConfigurationProvider.getIntProperty(
                "timing.additionalTransmissionTimeout", 0);
        if (additionalTransmissionTimeout < 0) {
            additionalTransmissionTimeout = 0;
        }
        final long now = System.currentTimeMillis();
        synchronized (mFutures) {
            if (mFutures.isEmpty()) { return; }
            for (Map.Entry<CommunicationUnit, SimpleFuture<MCDDbResponse>> cuFutureEntry
                    : mFutures.entrySet()) {
                final CommunicationUnit cu = cuFutureEntry.getKey();
                final SimpleFuture<MCDDbResponse> future = cuFutureEntry.getValue();
                final Date queueDate = cu.getQueueDate();
                // A unit with no queue date has no start time and is skipped on this tick.
                if (queueDate == null) {
                    if (sLog.isDebugEnabled()) {
                        sLog.debug("ignoring CommunicationUnit with no queue date and future " + future
                                + " on channel " + mCommunicationChannel.getChannelAsString());
                    }
                    continue;
                }
                final long queued = queueDate.getTime();
                final long sendTimeout = cu.getSendTimeout();
                final long recvTimeout = cu.getRecvTimeout();
                final long totalRecvTimeout = cu.getTotalRecvTimeout();
                long sendDelay = 0; // assume no delay
                // With timing.useSendDelay on and the unit marked sent, the receive deadline moves
                // back by the time between the queue stamp and the sent stamp. A missing sent
                // stamp, or one not later than the queue stamp, leaves the delay at 0.
                final boolean useSendDelay = mConfigurationProvider.getBooleanProperty("timing.useSendDelay", false);
                if (useSendDelay && cu.wasSent()) {
                    final Date sentDate = cu.getSentDate();
                    final long sent = sentDate != null ? sentDate.getTime() : 0;
                    if (sent > queued) {
                        sendDelay = sent - queued;
                        if (sLog.isTraceEnabled()) {
                            sLog.trace("will take send delay of " + sendDelay + " msec into account");
                        }
                    } else {
                        sLog.debug("ignore non-positive send delay of " + (sent - queued) + " msec");
                    }
                }
                String dateInfo = null;
                // The formatter is built only when debug or trace is on; otherwise dateInfo stays
                // null and is used only inside log calls guarded by those levels.
                if (sLog.isDebugEnabled() || sLog.isTraceEnabled()) {
                    final DateFormat dateFormatter = new SimpleDateFormat("yy-MM-dd HH:mm:ss,SSS");
                    dateInfo = ", queued at " + dateFormatter.format(cu.getQueueDate());
                }
                // Send timeout (logged as T2) applies only to a unit not yet marked sent with a
                // positive sendTimeout. Example: queued at 1000, sendTimeout 500, margin 100, so
                // it is cancelled on the first tick after 1600 if still unsent.
                if (sendTimeout > 0 && !cu.wasSent()
                        && now > queued + sendTimeout + additionalTransmissionTimeout) {
                    if (sLog.isDebugEnabled()) {
                        sLog.debug("will T2 cancel CU of future " + future + dateInfo + ", sendTimeout= "
                                + sendTimeout + ", additionalTransmissionTimeout= " + additionalTransmissionTimeout);
                    }
                    cu.markSendTimeout();
                    timedOutCUs.put(cu, future);
                } else if ((recvTimeout > 0 && cu.wasSent()
                        && now > queued + recvTimeout + sendDelay + additionalTransmissionTimeout)
                        || (now > queued + totalRecvTimeout + additionalTransmissionTimeout)) {
                    if (sLog.isDebugEnabled()) {
                        sLog.debug("will P2 cancel CU of future " + future + dateInfo
                                + ", recvTimeout= " + recvTimeout
                                + ", totalRecvTimeout= " + totalRecvTimeout
                                + ", additionalTransmissionTimeout= " + additionalTransmissionTimeout
                                + " on channel " + mCommunicationChannel.getChannelAsString());
                    }
                    // Receive timeout (logged as P2), first case: the unit was sent, recvTimeout >
                    // 0 and now is past queued + recvTimeout + sendDelay + margin (queued 1000,
                    // recvTimeout 2000, delay 50, margin 100 gives 3150). Second case: now is past
                    // queued + totalRecvTimeout + margin, which has no positivity or sent check.
                    // The send-timeout test above is checked first and takes precedence.
                    cu.markReceiveTimeout();
                    timedOutCUs.put(cu, future);
                } else if (sLog.isTraceEnabled()) {
                    sLog.trace("no timeout for CU of future " + future + dateInfo
                            + ", sendTimeout= " + sendTimeout
                            + ", recvTimeout= " + recvTimeout
                            + " on channel " + mCommunicationChannel.getChannelAsString());
                }
            }
        }
        for (Map.Entry<CommunicationUnit, SimpleFuture<MCDDbResponse>> timedOutCuFutureEntry
                : timedOutCUs.entrySet()) {
            final CommunicationUnit timedOutCU = timedOutCuFutureEntry.getKey();
            final SimpleFuture<MCDDbResponse> future = timedOutCuFutureEntry.getValue();
            try {
                // Indexed by the TA, the same slot queue() filled.
                final List<CommunicationUnit> onTheFly = mOnTheFly[timedOutCU.getTA().getAddressAsByte() & 0xFF];
                synchronized (onTheFly) {
                    synchronized (mFutures) {
                        mFutures.remove(timedOutCU);
                    }
                    onTheFly.remove(timedOutCU);
                }
            } catch (Exception e) {
                sLog.warn("got exception during time out remove", e);
            } finally { // we have timed out, so now we anyway cancel it
                future.cancel(true);
                timedOutCU.markCanceled();
            }
        }
    }

    /**
     * Entry point for one reply from the link. The first matching category wins, in this order:
     * receive ack, response, error, alive-check request, control reply. Anything else is counted
     * as discarded and logged, with the HSFZ header and data added when the reply is an
     * HsfzCommunicationReply.
     */
    @Override public void dispatch(final CommunicationReply pCommunicationReply) {
        Precondition.notNull(pCommunicationReply, "CommunicationReply");
        // some statistics
        if (pCommunicationReply.hasPduData()) {
            // Counts only the bytes from the PDU offset on; 12 reply bytes with offset 8 add 4.
            mTotalReceiveSize += pCommunicationReply.getReplyData().length - pCommunicationReply.getPduOffset();
        }
        // 1.) determine the TA/SA of this reply and sync on the responsible list
        if (pCommunicationReply.isReceiveAck()) {
            dispatchReceiveAck(pCommunicationReply);
        } else if (pCommunicationReply.isResponse()) {
            dispatchResponse(pCommunicationReply, true);
        } else if (pCommunicationReply.isError()) {
            dispatchError(pCommunicationReply);
        } else if (pCommunicationReply.isAliveCheckRequest()) {
            dispatchAliveCheckResponse(pCommunicationReply);
        } else if (pCommunicationReply.isControlReply()) {
            // Control replies are counted as discarded and only logged.
            mDiscardedCommunicationReplyCount++;
            sLog.info("got a control reply, will do nothing with it, control code= "
                    + pCommunicationReply.getControlCode()
                    + ", data= " + Hex.getHexFormattedString(pCommunicationReply.getReplyData())
                    + ", channel= " + mCommunicationChannel.getChannelAsString());
        } else {
            mDiscardedCommunicationReplyCount++;
            String message = "could NOT interpret data, will do nothing with it, control code= "
                + pCommunicationReply.getControlCode() + ", data= "
                + Hex.getHexFormattedString(pCommunicationReply.getReplyData())
                + ", channel= " + mCommunicationChannel.getChannelAsString();
            if (pCommunicationReply instanceof HsfzCommunicationReply) {
                final HsfzCommunicationReply bogusReply = (HsfzCommunicationReply) pCommunicationReply;
                final String frameHeader = Hex.getHexFormattedString(bogusReply.getHsfzHeader());
                final String frameData = Hex.getHexFormattedString(bogusReply.getHsfzData());
                message += ", hsfz header= " + frameHeader + ", hsfz data= " + frameData;
            }
            sLog.info(message);
        }
    }

    /**
     * Handles a receive acknowledgement, looked up by the reply's TA. With no pending unit for
     * that TA, it can still be a tester-present ack. Otherwise each pending unit is checked in
     * turn: if the reply is a TP ack, no unit is touched. Every unit whose request starts with the
     * ack bytes is marked sent and counted, not only the first.
     */
    private void dispatchReceiveAck(final CommunicationReply pCommunicationReply) {
        final CommunicationAddress ta = pCommunicationReply.getTA();
        Precondition.notNull(ta, "TA");
        final List<CommunicationUnit> taCUs = mOnTheFly[ta.getAddressAsByte() & 0xFF];
        synchronized (taCUs) {
            if (taCUs.isEmpty()) {
                if (!handleTPAck(pCommunicationReply)) {
                    sLog.info("no communication unit waits for a receive ACK on TA " + ta.getAddressAsString()
                            + ", reply data= " + Hex.getHexFormattedString(pCommunicationReply.getReplyData())
                            + ", channel= " + mCommunicationChannel.getChannelAsString());
                }
            } else {
                for (CommunicationUnit cu : taCUs) {
                    if (!handleTPAck(pCommunicationReply)) {
                        if (isMatchingACK(cu, pCommunicationReply)) {
                            if (sLog.isDebugEnabled()) {
                                sLog.debug("got a receive ACK on TA " + ta.getAddressAsString()
                                        + " on channel " + mCommunicationChannel.getChannelAsString());
                            }
                            cu.markSent();
                            mDispatchedCommunicationReplyCount++;
                            // Statistics are updated in the slot of the reply's TA.
                            final CommunicationInfo statistic = mStatistics[ta.getAddressAsByte() & 0xFF];
                            statistic.updateAck(cu);
                        } else {
                            sLog.info("got a non-matching receive ACK on TA " + ta.getAddressAsString()
                                    + ", request data= " + Hex.getHexFormattedString(cu.getRequestData())
                                    + ", reply data= " + Hex.getHexFormattedString(pCommunicationReply.getReplyData())
                                    + ", channel= " + mCommunicationChannel.getChannelAsString());
                            mDiscardedCommunicationReplyCount++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the units pending for the reply's SA and lets dispatchResponseReply match the reply.
     * If no unit takes it and the SA is not itself a broadcast address, the lists of the broadcast
     * TAs in BROAD_CAST_TAS are tried in order until one accepts it. Passing false for
     * pCheckHasPdu lets dispatchError hand over replies without PDU data.
     */
    private void dispatchResponse(final CommunicationReply pCommunicationReply, final boolean pCheckHasPdu) {
        final CommunicationAddress sa = pCommunicationReply.getSA();
        Precondition.notNull(sa, "SA");
        // A response without PDU data is dropped here and is not counted as discarded.
        if (pCheckHasPdu && !pCommunicationReply.hasPduData()) {
            sLog.warn("will SKIP response without PDU data for SA "
                    + sa.getAddressAsString() + "on channel " + mCommunicationChannel.getChannelAsString());
            return;
        }
        final List<CommunicationUnit> saCUs = mOnTheFly[sa.getAddressAsByte() & 0xFF];
        boolean dispatched = false;
        synchronized (saCUs) {
            if (!saCUs.isEmpty()) {
                // The SA decides whether this list is handled as broadcast, and a list handled as
                // broadcast never completes a future.
                dispatched = dispatchResponseReply(pCommunicationReply, sa.isBroadCast(), saCUs);
            } else if (sa.isBroadCast()) {
                sLog.info("got a reply on broadcast SA " + sa.getAddressAsString()
                        + " but nobody was waiting on it, reply data= "
                        + Hex.getHexFormattedString(pCommunicationReply.getReplyData())
                        + ", channel= " + mCommunicationChannel.getChannelAsString());
            }
        }
        if (!dispatched && !sa.isBroadCast()) { // a TA CU would maybe also handle broadcast SAs
            for (byte t : DefaultCommunicationAddress.BROAD_CAST_TAS) {
                final List<CommunicationUnit> broadcastCUs = mOnTheFly[t & 0xFF];
                synchronized (broadcastCUs) {
                    if (!broadcastCUs.isEmpty()) {
                        dispatched = dispatchResponseReply(pCommunicationReply, true, broadcastCUs);
                        if (dispatched) {
                            break;
                        }
                    }
                }
            }
        }
        // Counted as discarded only when no list accepted the reply.
        if (!dispatched) {
            mDiscardedCommunicationReplyCount++;
            sLog.info("could NOT dispatch data of SA " + sa.getAddressAsString()
                    + ", data= " + Hex.getHexFormattedString(pCommunicationReply.getReplyData())
                    + ", channel= " + mCommunicationChannel.getChannelAsString());
        }
    }

    /**
     * Called with the lock of pCommunicationUnits held. Walks the units in order, and for each
     * unit that has a future the codec decides whether the PDU answers that request. The first
     * unit that completes or is cancelled is removed from the list and from mFutures, and the walk
     * stops. Replies that are recognised but only noted go on to later units as well. Returns
     * whether any unit took the reply, including replies that were recognised and ignored.
     */
    private boolean dispatchResponseReply(final CommunicationReply pCommunicationReply,
                                          final boolean pBroadcast,
                                          final List<CommunicationUnit> pCommunicationUnits) {
        if (pCommunicationUnits.size() > 1) {
            sLog.debug("will dispatchResponseReply for " + pCommunicationUnits.size() + " CUs "
                    + "on SA " + pCommunicationReply.getSA().getAddressAsString()
                    + " on channel= " + mCommunicationChannel.getChannelAsString());
        }
        final CommunicationAddress sender = pCommunicationReply.getSA();
        boolean dispatched = false;
        for (Iterator<CommunicationUnit> it = pCommunicationUnits.iterator(); it.hasNext(); ) {
            final CommunicationUnit cu = it.next();
            final SimpleFuture<MCDDbResponse> future;
            synchronized (mFutures) {
                future = mFutures.get(cu);
            }
            // Such a unit is skipped and left in the list.
            if (future == null) {
                sLog.info("no future found, will skip the communication unit with SA "
                        + sender.getAddressAsString() + " on channel " + mCommunicationChannel.getChannelAsString());
                continue;
            }
            final CodecProcessor codecProcessor = cu.getCodecProcessor();
            final MCDDbResponses dbResponses = cu.getMCDDbResponses();
            try {
                MCDDbResponse dbResponse = null;
                if (pCommunicationReply.hasPduData()) {
                    // findDbResponse gets the whole buffer, the PDU offset and the request bytes,
                    // so matching can depend on the request; null means the PDU does not belong to
                    // this unit.
                    dbResponse = codecProcessor.findDbResponse(dbResponses,
                            pCommunicationReply.getReplyData(),
                            pCommunicationReply.getPduOffset(),
                            cu.getRequestData());
                    if (dbResponse == null) {
                        if (sLog.isDebugEnabled()) {
                            sLog.debug("could not find MCD db response for the PDU with sender SA "
                                    + sender.getAddressAsString() + ", original TA= " + cu.getTA() + ", broadcast= "
                                    + pBroadcast + ", data= " + Hex.getHexFormattedString(pCommunicationReply.getReplyData())
                                    + ", channel= " + mCommunicationChannel.getChannelAsString());
                        }
                    }
                }
                // Without PDU data there is no db response and the three PDU checks stay false, so
                // only the out-of-memory branch below can take such a reply.
                if (dbResponse != null || !pCommunicationReply.hasPduData()) {
                    boolean isTPError = false, isResponsePending = false, isBusyRepeatRequest = false,
                            isOutOfMemory = false;
                    if (pCommunicationReply.hasPduData()) {
                        isTPError = isTPError(pCommunicationReply);
                        isResponsePending = isResponsePending(pCommunicationReply);
                        isBusyRepeatRequest = isBusyRepeatRequest(pCommunicationReply);
                    }
                    // Evaluated for every reply, with or without PDU data.
                    isOutOfMemory = pCommunicationReply.isOutOfMemory();
                    boolean triggerMatch = false;
                    boolean triggerCancel = false;
                    // Branch order: a TP negative response to a broadcast is ignored. A response
                    // pending leaves the unit waiting and marked for that sender. A busy or
                    // out-of-memory reply on a non-broadcast cancels the future while
                    // decreaseBusyRetry or decreaseOutOfMemoryRetry returns true. When one of
                    // those returns false, a matching response is dispatched normally below. With
                    // out-of-memory repeat not active, the future is cancelled at once.
                    if (isTPError && pBroadcast) {
                        if (sLog.isDebugEnabled()) {
                            sLog.debug("got (and ignored) a negative response for a tester present by sender SA "
                                    + sender.getAddressAsString() + " on channel " + mCommunicationChannel.getChannelAsString()
                                    + ", original TA= " + cu.getTA() + ", broadcast= " + pBroadcast);
                        }
                        dispatched = true; // was dispatched but ignored
                    } else if (isResponsePending) {
                        if (sLog.isDebugEnabled()) {
                            sLog.debug("got a response pending by sender SA "
                                    + sender.getAddressAsString() + " on channel " + mCommunicationChannel.getChannelAsString()
                                    + ", original TA= " + cu.getTA() + ", broadcast= " + pBroadcast);
                        }
                        cu.markResponsePending(sender);
                        dispatched = true; // was dispatched but ignored
                    } else if (isBusyRepeatRequest && !pBroadcast) {
                        if (cu.decreaseBusyRetry()) {
                            if (sLog.isDebugEnabled()) {
                                sLog.debug("got a busy - repeat request by sender SA "
                                        + sender.getAddressAsString() + " on channel "
                                        + mCommunicationChannel.getChannelAsString()
                                        + ", original TA= " + cu.getTA() + ", broadcast= " + pBroadcast
                                        + ", will trigger repeat");
                            }
                            dispatched = true; // was dispatched but ignored
                            triggerCancel = true;
                            cu.markBusyRetry();
                        }
                    } else if (isOutOfMemory && !pBroadcast) {
                        if (cu.isOutOfMemoryRetryActive()) {
                            if (cu.decreaseOutOfMemoryRetry()) {
                                sProDiaSMonitorLog.error("got an out of memory response after sending to "
                                        + sender.getAddressAsString() + " on channel "
                                        + mCommunicationChannel.getChannelAsString()
                                        + ", tester sent from address = " + cu.getTA()
                                        + ", broadcast= " + pBroadcast + ", will trigger repeat");
                                dispatched = true; // was dispatched but ignored
                                triggerCancel = true;
                                cu.markOutOfMemory();
                            } else {
                                sProDiaSMonitorLog.error("got an out of memory response after sending to "
                                        + sender.getAddressAsString() + " on channel "
                                        + mCommunicationChannel.getChannelAsString()
                                        + ", tester sent from address = " + cu.getTA()
                                        + ", broadcast= " + pBroadcast
                                        + ", will try no more repeats.");
                            }
                        } else {
                            sProDiaSMonitorLog.error("got an out of memory response after sending to "
                                    + sender.getAddressAsString() + " on channel "
                                    + mCommunicationChannel.getChannelAsString()
                                    + ", tester sent from address = " + cu.getTA()
                                    + ", broadcast= " + pBroadcast
                                    + ", will not try to repeat because repeat is deactivated via ODX COM parameter.");
                            dispatched = true; // was dispatched but ignored
                            triggerCancel = true;
                            cu.markOutOfMemory();
                        }
                    }
                    if (!dispatched && dbResponse != null) {
                        dispatched = true;
                        // Copies out only the PDU; a 10-byte buffer at offset 4 gives 6 bytes.
                        // addResponseData keeps it per sender and reports whether this sender had
                        // already answered, which is only logged.
                        final byte[] pduData = new byte[pCommunicationReply.getReplyData().length
                                - pCommunicationReply.getPduOffset()];
                        System.arraycopy(pCommunicationReply.getReplyData(),
                                pCommunicationReply.getPduOffset(), pduData, 0, pduData.length);
                        final boolean dataAlreadyGot = cu.addResponseData(sender, pduData);
                        // Clears the response-pending mark this sender may have set through
                        // markResponsePending.
                        cu.releaseResponsePending(sender);
                        final CommunicationInfo statistic = mStatistics[cu.getTA().getAddressAsByte() & 0xFF];
                        statistic.updateReceive(cu, pCommunicationReply);
                        if (sLog.isDebugEnabled()) {
                            sLog.debug("will dispatch MCD db response " + dbResponse.getShortName()
                                    + " for the PDU with sender SA "
                                    + sender.getAddressAsString() + " on channel "
                                    + mCommunicationChannel.getChannelAsString()
                                    + ", original TA= " + cu.getTA() + ", broadcast= " + pBroadcast
                                    + (dataAlreadyGot ? ", but we got already data before" : ""));
                        }
                        // A broadcast request is never completed here: each answering address adds
                        // data and the unit stays pending, so its future ends through the timer or
                        // an EOF.
                        if (!pBroadcast) {
                            triggerMatch = true;
                        }
                    }
                    // it.remove() runs under mFutures and under the list lock the caller holds, so
                    // the unit leaves both together. The loop ends afterwards, so one reply
                    // finishes at most one unit.
                    if (triggerCancel || triggerMatch) {
                        synchronized (mFutures) {
                            try {
                                mFutures.remove(cu);
                            } catch (Exception e) {
                                sLog.warn("could not remove CU from futures", e);
                            }
                            try {
                                it.remove();
                            } catch (Exception e) {
                                sLog.warn("could not remove CU from CUs", e);
                            }
                        }
                        try {
                            if (triggerMatch) {
                                future.setResult(dbResponse);
                            } else {
                                future.cancel(true);
                                cu.markCanceled();
                            }
                        } catch (Exception e) {
                            sLog.warn("could not set result or cancel", e);
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                // A codec or handling failure fails this unit's future but leaves the unit in the
                // list and in mFutures, and the loop goes on to the next unit.
                sLog.warn("Got an exception during finding a MCD db response for the PDU with SA "
                        + sender.getAddressAsString() + " on channel " + mCommunicationChannel.getChannelAsString(), e);
                future.setException(e);
            }
        }
        return dispatched;
    }

    /**
     * Every error reply is first counted as discarded. Control code 0x43 with at least two bytes,
     * and 0x1213 with more than two PDU bytes, take the address from reply byte 1 and fail all
     * units pending for it. Flagged 0x1215 events and all other codes go to the no-SA log;
     * unflagged ones are only logged at debug. 0xFF with exactly two bytes goes to
     * dispatchResponse without the PDU check.
     */
    private void dispatchError(final CommunicationReply pCommunicationReply) {
        mDiscardedCommunicationReplyCount++;
        LinkErrorException linkError = null;
        CommunicationAddress sa = null;
        if (pCommunicationReply.getControlCode() == 0x43
                && pCommunicationReply.getReplyData().length > 1) {
            final byte address = pCommunicationReply.getReplyData()[1];
            sa = DefaultCommunicationAddress.getCommunicationAddress(address);
            sProDiaSMonitorLog.error("got a WRONG_TARGET error on SA " + sa.getAddressAsString()
                    + " on channel " + mCommunicationChannel.getChannelAsString() + ", reply data= "
                    + Hex.getHexFormattedString(pCommunicationReply.getReplyData()));
            linkError = new LinkErrorException("VCI-specific error (WRONG_TARGET) occured: "
                    + pCommunicationReply.getControlCode());
        } else if (pCommunicationReply.getControlCode() == 0x1215
                && pCommunicationReply.getReplyData().length > 0) {
            final NetworkLayerEventCode code = NetworkLayerEventCode.parse(pCommunicationReply.getReplyData()[0]);
            if (!code.isError()) {
                sLog.debug("got CAN event " + code + ", data= "
                        + Hex.getHexFormattedString(pCommunicationReply.getReplyData()));
                return;
            }
        } else if (pCommunicationReply.getControlCode() == 0x1213 && pCommunicationReply.hasPduData()
                && pCommunicationReply.getReplyData().length - pCommunicationReply.getPduOffset() > 2) {
            final byte address = pCommunicationReply.getReplyData()[1];
            // The error code is the first PDU byte and only ends up in the exception message.
            final int errorCode = pCommunicationReply.getReplyData()[pCommunicationReply.getPduOffset()] & 0xFF;
            sa = DefaultCommunicationAddress.getCommunicationAddress(address);
            sProDiaSMonitorLog.error("got a IFH VCI specific error on SA " + sa.getAddressAsString()
                    + ", reply data= " + Hex.getHexFormattedString(pCommunicationReply.getReplyData()));
            linkError = new LinkErrorException("VCI-specific error occured: " + errorCode);
        } else if (pCommunicationReply.getControlCode() == 0xFF
                && pCommunicationReply.getReplyData().length == 2) {
            dispatchResponse(pCommunicationReply, false);
            return;
        }
        if (sa == null) {
            final byte[] replyData = pCommunicationReply.getReplyData();
            String networkLayerEventCodeStr = "";
            // The first reply byte, when present, is decoded as a network layer event only to add
            // to the log.
            if (replyData.length >= 1) {
                final NetworkLayerEventCode networkLayerEventCode = NetworkLayerEventCode.parse(replyData[0]);
                networkLayerEventCodeStr = ", CAN error=\"" + networkLayerEventCode.getDescription() + '"';
            }
            sProDiaSMonitorLog.error("got a communication error with no SA on channel "
                    + mCommunicationChannel.getChannelAsString()
                    + ", control code= " + pCommunicationReply.getControlCode()
                    + ", data= " + Hex.getHexFormattedString(pCommunicationReply.getReplyData())
                    + networkLayerEventCodeStr);
        } else {
            // Looked up by the address taken from the reply, in the slot queue() filled by TA.
            final List<CommunicationUnit> saCUs = mOnTheFly[sa.getAddressAsByte() & 0xFF];
            synchronized (saCUs) {
                if (!saCUs.isEmpty()) {
                    dispatchException(sa, linkError, saCUs);
                } else {
                    sLog.info("nobody was waiting for trouble on SA " + sa.getAddressAsString()
                            + " on channel " + mCommunicationChannel.getChannelAsString());
                }
            }
        }
    }

    /**
     * The caller holds the list lock. Empties the whole list: each unit is removed from it and
     * from mFutures, and its future fails with pException whatever request it carried.
     */
    private void dispatchException(final CommunicationAddress pSa, final IOException pException,
                                   final List<CommunicationUnit> pCommunicationUnits) {
        for (Iterator<CommunicationUnit> it = pCommunicationUnits.iterator(); it.hasNext(); ) {
            final CommunicationUnit cu = it.next();
            SimpleFuture<MCDDbResponse> future = null;
            try {
                synchronized (mFutures) {
                    future = mFutures.remove(cu);
                    it.remove();
                }
            } catch (Exception e) {
                sLog.warn("got exception during removing the future, will continue anyway", e);
            }
            if (future != null) {
                future.setException(pException);
            } else {
                sLog.info("no future found, will skip the error dispatch for SA " + pSa.getAddressAsString() +
                        " on channel " + mCommunicationChannel.getChannelAsString());
            }
        }
    }

    /**
     * Answers an alive-check request with a unit built from address 0 and the tester address
     * remembered by queue(), using NO_DATA and NO_RESPONSES, sent straight over the link. It
     * bypasses queue(), so it has no future, statistics or timeout, and a send failure is only
     * logged. The property aliveCheckEnabled controls it and defaults to true.
     */
    private void dispatchAliveCheckResponse(final CommunicationReply pCommunicationReply) {
        if (mConfigurationProvider.getBooleanProperty("aliveCheckEnabled", true)) {
            if (mTesterAddress == null) {
                sLog.warn("got alive check response from " + pCommunicationReply.getSA()
                        + " but could not answer as tester address is unknown.");
                return;
            }
            final CommunicationAddress sA = DefaultCommunicationAddress.getCommunicationAddress((byte) 0);
            final DefaultCommunicationUnit aliveCheckResponse =
                    new DefaultCommunicationUnit(sA, mTesterAddress, new DefaultCodecProcessor(),
                            Responses.NO_RESPONSES, DefaultCommunicationUnit.NO_DATA, 18,
                            true);
            try {
                sLog.info("answering alive-check request");
                mCommunicationLink.send(aliveCheckResponse);
            } catch (IOException e) {
                sLog.warn("error while sending alive-check response, will ignore it: " + e);
            }
        } else {
            sLog.info("Did not dispatch aliveCheckResponse due to configuration of parameter \"aliveCheckEnabling=false\" in prodias.properties.");
        }
    }

    /**
     * True only for a three-byte PDU of 0x7F, any byte, 0x78; a buffer of 7 bytes at offset 4 has
     * that length. Callers use this and the next two checks only for replies with PDU data.
     */
    private static boolean isResponsePending(final CommunicationReply pCommunicationReply) {
        final byte[] replyData = pCommunicationReply.getReplyData();
        final int pduOffset = pCommunicationReply.getPduOffset();
        final int pduLength = replyData.length - pduOffset;
        return pduLength == 3 && replyData[pduOffset] == 0x7F && replyData[pduOffset + 2] == 0x78;
    }

    /**
     * Same shape as isResponsePending, with 0x21 as the third PDU byte.
     */
    private static boolean isBusyRepeatRequest(final CommunicationReply pCommunicationReply) {
        final byte[] replyData = pCommunicationReply.getReplyData();
        final int pduOffset = pCommunicationReply.getPduOffset();
        final int pduLength = replyData.length - pduOffset;
        return pduLength == 3 && replyData[pduOffset] == 0x7F && replyData[pduOffset + 2] == 0x21;
    }

    /**
     * Tests the second PDU byte instead: 0x7F, 0x3E, any byte.
     */
    private static boolean isTPError(final CommunicationReply pCommunicationReply) {
        final byte[] replyData = pCommunicationReply.getReplyData();
        final int pduOffset = pCommunicationReply.getPduOffset();
        final int pduLength = replyData.length - pduOffset;
        return pduLength == 3 && replyData[pduOffset] == 0x7F && replyData[pduOffset + 1] == 0x3E;
    }

    /**
     * An ack matches when it is a receive ack, is no longer than the request, and its bytes from
     * the PDU offset (0 when the offset is -1) equal the request's first bytes. Example: for
     * request 10 20 30, ack 10 20 matches, but 10 21 or 10 20 30 40 do not. An empty ack matches
     * any request.
     */
    private static boolean isMatchingACK(final CommunicationUnit pCommunicationUnit,
                                         final CommunicationReply pCommunicationReply) {
        final byte[] replyData = pCommunicationReply.getReplyData();
        final int replyOffset = pCommunicationReply.getPduOffset() == -1 ? 0 : pCommunicationReply.getPduOffset();
        final int replyLength = replyData.length - replyOffset;
        final byte[] requestData = pCommunicationUnit.getRequestData();
        final int requestLength = requestData.length;
        boolean matches = pCommunicationReply.isReceiveAck();
        matches &= requestLength >= replyLength;
        if (matches) { // compare both request/reply byte by byte
            for (int i = 0; i < Math.min(requestLength, replyLength); i++) {
                if (replyData[replyOffset + i] != requestData[i]) {
                    return false;
                }
            }
        }
        return matches;
    }

    /**
     * Treats the reply as a tester-present ack only if a TP is registered for the reply's TA and
     * the reply PDU equals that TP request byte for byte with the same length, unlike
     * isMatchingACK's prefix rule. On a match it marks the TPInfo sent and returns true.
     */
    private boolean handleTPAck(final CommunicationReply pCommunicationReply) {
        final TPInfo tpInfo;
        synchronized (mTPs) {
            tpInfo = mTPs.get(pCommunicationReply.getTA());
        }
        if (tpInfo == null) {
            if (sLog.isTraceEnabled()) {
                sLog.trace("reply " + Hex.getHexFormattedString(pCommunicationReply.getReplyData())
                        + " is no TP Ack because we have no TPInfo for TA " + pCommunicationReply.getTA());
            }
            return false;
        }
        final byte[] tpRequest = tpInfo.getCommunicationUnit().getRequestData();
        final byte[] tpReply = pCommunicationReply.getReplyData();
        final int offset = pCommunicationReply.getPduOffset() == -1 ? 0 : pCommunicationReply.getPduOffset();
        if (tpRequest == null || tpReply == null || tpRequest.length != tpReply.length - offset) {
            if (sLog.isTraceEnabled()) {
                sLog.trace("reply " + Hex.getHexFormattedString(pCommunicationReply.getReplyData())
                        + " is no TP Ack because the size doesn't match the request PDU "
                        + Hex.getHexFormattedString(tpRequest));
            }
            return false;
        }
        for (int i = 0; i < tpRequest.length; i++) {
            if (tpRequest[i] != tpReply[offset + i]) {
                if (sLog.isTraceEnabled()) {
                    sLog.trace("reply " + Hex.getHexFormattedString(pCommunicationReply.getReplyData())
                            + " is no TP Ack because it doesn't match the request PDU "
                            + Hex.getHexFormattedString(tpRequest));
                }
                return false;
            }
        }
        if (sLog.isDebugEnabled()) {
            sLog.debug("got TP ACK for target address " + tpInfo.getCommunicationUnit().getTA().getAddressAsString()
                    + " on channel " + mCommunicationChannel.getChannelAsString());
        }
        tpInfo.markSent();
        return true;
    }

    /**
     * Dispatches in list order on the calling thread; an exception from one reply stops the rest.
     */
    @Override public void dispatch(final List<CommunicationReply> pCommunicationReplies) {
        for (CommunicationReply pCommunicationReply : pCommunicationReplies) {
            dispatch(pCommunicationReply);
        }
    }

    /**
     * Any IO error from the link is handled like a dead link.
     */
    @Override public void dispatch(final IOException pIOException) {
        sLog.warn("got IO Exception, handle it as EOF", pIOException);
        dispatchEOF(CommunicationLinkError.LINK_DEAD);
    }

    /**
     * Fails every pending future with one shared exception: an IOException caused by
     * ConnectionResetException for DISCONNECTED, and a LinkDeadException for anything else.
     * Futures are failed and the map cleared under mFutures alone. The units are then removed from
     * their per-TA lists in a second pass, so no list lock is taken while mFutures is held.
     * Finally every TP's last-send mark is reset.
     */
    @Override public void dispatchEOF(final CommunicationLinkError pCommunicationLinkError) {
        final IOException communicationException;
        if (CommunicationLinkError.DISCONNECTED.equals(pCommunicationLinkError)) {
            communicationException = new IOException("dispatchEOF called", new ConnectionResetException());
        } else if (CommunicationLinkError.LINK_DEAD.equals(pCommunicationLinkError)) {
            communicationException = new LinkDeadException("dispatchEOF called");
        } else {
            communicationException = new LinkDeadException("dispatchEOF called");
        }
        final List<CommunicationUnit> canceledCUs = new ArrayList<CommunicationUnit>();
        synchronized (mFutures) {
            if (!mFutures.isEmpty()) {
                sLog.debug("dispatchEOF will cancel " + mFutures.size() + " futures"
                        + " on channel " + mCommunicationChannel.getChannelAsString());
                for (Map.Entry<CommunicationUnit, SimpleFuture<MCDDbResponse>> cuFutureEntry
                        : mFutures.entrySet()) {
                    try {
                        final CommunicationUnit cu = cuFutureEntry.getKey();
                        final SimpleFuture<MCDDbResponse> future = cuFutureEntry.getValue();
                        future.setException(communicationException);
                        canceledCUs.add(cu);
                    } catch (Exception e) { // shouldn't happen
                        sLog.warn("ignoring exception during dispatchEOF", e);
                    }
                }
                mFutures.clear();
            }
        }
        // A unit no longer found in its list is only logged.
        for (CommunicationUnit canceledCU : canceledCUs) {
            final CommunicationAddress ta = canceledCU.getTA();
            final List<CommunicationUnit> cus = mOnTheFly[ta.getAddressAsByte() & 0xFF];
            synchronized (cus) {
                final boolean removed = cus.remove(canceledCU);
                if (!removed) {
                    sLog.debug("could not remove CU on TA " + ta + " on channel "
                            + mCommunicationChannel.getChannelAsString());
                }
            }
        }
        final List<TPInfo> allTPInfos;
        synchronized (mTPs) {
            allTPInfos = new ArrayList<TPInfo>(mTPs.values());
        }
        for (TPInfo tpInfo : allTPInfos) {
            tpInfo.resetLastSend();
        }
    }

    /**
     * Resets every TP's last-queued mark after the link reconnects; copying the values first keeps
     * the TPInfo calls outside the mTPs lock.
     */
    @Override public void dispatchReconnect() {
        final List<TPInfo> copyOfOurTPs;
        synchronized (mTPs) {
            copyOfOurTPs = new ArrayList<TPInfo>(mTPs.values());
        }
        for (TPInfo tpInfo : copyOfOurTPs) {
            tpInfo.resetLastQueued();
        }
        sLog.debug("re-enabled tester present due to reconnect on underlying connection");
    }

    @Override public String getChannelName() {
        return mCommunicationChannel.getChannelAsString();
    }

    /**
     * Each entry has the form address#request hex#period#lastSend, with entries joined by ';', so
     * two TPs give "a#h#p#t;a#h#p#t". The result is empty when no TP is registered.
     */
    @Override public String getTesterPresentStatus() {
        final StringBuilder sb = new StringBuilder();
        synchronized (mTPs) {
            int i = 0;
            final int n = mTPs.size();
            for (Map.Entry<CommunicationAddress, TPInfo> tpInfoEntry : mTPs.entrySet()) {
                sb.append(tpInfoEntry.getKey().getAddressAsString());
                sb.append('#').append(Hex.asHexString(tpInfoEntry.getValue().
                        getCommunicationUnit().getRequestData()));
                sb.append('#').append(tpInfoEntry.getValue().getPeriod());
                sb.append('#').append(tpInfoEntry.getValue().getLastSend());
                if (++i < n) {
                    sb.append(';');
                }
            }
        }
        return sb.toString();
    }

    /**
     * Counts the units still awaiting a reply or timeout; send-only units never appear here.
     */
    @Override public int getActiveCommunicationUnits() {
        synchronized (mFutures) {
            return mFutures.size();
        }
    }

    @Override public int getQueuedCommunicationUnitCount() {
        return mQueuedCommunicationUnitCount;
    }

    @Override public int getDispatchedCommunicationReplyCount() {
        return mDispatchedCommunicationReplyCount;
    }

    @Override public int getDiscardedCommunicationReplyCount() {
        return mDiscardedCommunicationReplyCount;
    }

    /**
     * The int counter is widened to long on return.
     */
    @Override public long getTotalSendSize() {
        return mTotalSendSize;
    }

    @Override public long getTotalReceiveSize() {
        return mTotalReceiveSize;
    }

    /**
     * Always 256 entries, one per address byte, each a new CommunicationInfoCD built from the
     * current statistics object.
     */
    @Override public List<CommunicationInfoCD> getCommunicationInfoCDs() {
        final List<CommunicationInfoCD> back = new ArrayList<CommunicationInfoCD>(mStatistics.length);
        for (CommunicationInfo communicationInfo : mStatistics) {
            back.add(new CommunicationInfoCD(communicationInfo));
        }
        return back;
    }

    @Override public void resetReconnectFlag() {
        mCommunicationLink.resetReconnectFlag();
    }

    @Override public String toString() {
        return "DefaultCommunicationProcessor{"
                + "communicationChannel=" + mCommunicationChannel.getChannelAsString()
                + ", #futures= " + mFutures.size()
                + ", #TPs= " + mTPs.size()
                + '}';
    }

}
