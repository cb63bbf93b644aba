/*
 * Routes diagnostic requests and their replies for one communication channel. queue sends a
 * communication unit over the link and, unless it is send-only, returns a future that is
 * registered in a map keyed by the unit and in a per-target-address list of units on the fly. The
 * link reports replies through dispatch, which sorts them into receive ACKs, responses, errors,
 * alive-check requests and others; responses are matched first against the list of the sender
 * address and then against the broadcast target lists, and they complete the waiting futures. A
 * timer started in the constructor runs every 300 ms, cancelling units whose send or receive time
 * has run out and re-queuing tester-present units that are due. The lists and the future map are
 * shared by caller threads, link callbacks and the timer, and code that holds both locks takes the
 * list lock before the map lock; dispatchEOF and shutdown fail every pending future, and shutdown
 * runs once, also from finalize, unregistering the JMX bean.
 */
package com.torvatec.prodias.io;

import asam.d.MCDDbResponse;
import asam.d.MCDDbResponses;

import com.torvatec.prodias.codec.CodecProcessor;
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
import java.util.Collections;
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

/**
 * Default implementation of communication processor.
 * Uses a timer thread for handling time outs and tester present.
 * Registers itself as JMX bean, which gets unregistered at shutdown (also called by finalize).
 */
public class DefaultCommunicationProcessor implements CommunicationProcessor, CommunicationProcessorMBean {

    /** log */
    private static final Log sLog = LoggerFactory.create();

    /** monitor logging instance for communication errors */
    private static final Logger sProDiaSMonitorLog = ProDiaSMonitorLogger.getLogger();

    /** total number of addresses */
    private static final int TOTAL_ADDRESSES = 256;

    /** handling period of timers */
    private static final int TIMEOUT_HANDLING_PERIOD = 300;

    /** prefix for naming the MBeans */
    private static final String PRODIAS_COMMUNICATIONPROCESSOR = "ProDiaS:type=CommunicationProcessor,name=cp_";

    /** communication link */
    private final CommunicationLink mCommunicationLink;

    /** communication channel */
    private final CommunicationChannel mCommunicationChannel;

    /** CUs on the fly, one list per TA. */
    private final List<List<CommunicationUnit>> mOnTheFly;

    /** statistics */
    private final CommunicationInfo[] mStatistics;

    /** futures (managed as map) */
    private final Map<CommunicationUnit, SimpleFuture<MCDDbResponse>> mFutures;

    /** stored active TPs. */
    private final Map<CommunicationAddress, TPInfo> mTPs;

    /** we need a timer for handling timeouts and tester present */
    private final Timer mTimer;

    /** configuration provider */
    private final ConfigurationProvider mConfigurationProvider;

    /** MBean name */
    private ObjectName mCPName;

    /** already shutdown flag */
    private boolean mWasShutdown;

    /** counter for how much CUs we got queued */
    private volatile int mQueuedCommunicationUnitCount;

    /** counter for dispatched replies */
    private volatile int mDispatchedCommunicationReplyCount;

    /** counter for discarded replies */
    private volatile int mDiscardedCommunicationReplyCount;

    /** counter for total amount of bytes sent */
    private volatile int mTotalSendSize;

    /** counter for total amount of bytes received */
    private volatile int mTotalReceiveSize;

    /** address of last observed tester */
    private volatile CommunicationAddress mTesterAddress;

    /** Creates the processor, registers the MBean and starts the timer. */
    public DefaultCommunicationProcessor(final ConfigurationProvider pConfigurationProvider,
                                         final CommunicationLink pCommunicationLink,
                                         final CommunicationChannel pCommunicationChannel) throws IOException {
        super();
        // All three collaborators are required; a null one fails here before any list, statistic
        // or link state is set up, so no half-built processor ever reaches the link.
        Precondition.notNull(pConfigurationProvider, "ConfigurationProvider");
        Precondition.notNull(pCommunicationLink, "CommunicationLink");
        Precondition.notNull(pCommunicationChannel, "CommunicationChannel");
        mCommunicationLink = pCommunicationLink;
        mCommunicationChannel = pCommunicationChannel;
        // One list per possible one-byte address, 256 in all, so any address byte masked with 0xff
        // indexes a list directly. The list instances are never replaced after this loop, which
        // lets each one serve as the lock for its own address.
        mOnTheFly = new ArrayList<List<CommunicationUnit>>();
        for (int i = 0; i < TOTAL_ADDRESSES; ++i) {
            mOnTheFly.add(new ArrayList<CommunicationUnit>());
        }
        // Statistics are indexed the same way as mOnTheFly; entry i is labelled with the string
        // form of address i, so the shutdown log and the JMX view can name each address.
        mStatistics = new CommunicationInfo[TOTAL_ADDRESSES];
        for (int i = 0; i < mStatistics.length; ++i) {
            mStatistics[i] = new CommunicationInfo(DefaultCommunicationAddress.getCommunicationAddress((byte)i).getAddressAsString());
        }
        mFutures = new HashMap<CommunicationUnit, SimpleFuture<MCDDbResponse>>(TOTAL_ADDRESSES);
        mTPs = new HashMap<CommunicationAddress, TPInfo>();
        // The link receives this processor here, while mTimer and mConfigurationProvider are still
        // unassigned and no timer task has been scheduled yet.
        mCommunicationLink.init(this, pConfigurationProvider);
        mTimer = new Timer();
        mConfigurationProvider = pConfigurationProvider;
        try {
            final MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
            // The bean name is the fixed prefix plus the channel string with every ':' replaced by
            // '_'; for example, channel "a:b" gives the suffix cp_a_b.
            final ObjectName cpName = new ObjectName(PRODIAS_COMMUNICATIONPROCESSOR + mCommunicationChannel.getChannelAsString().replace(':', '_'));
            // mCPName is set only when this instance registers the bean itself, so shutdown later
            // unregisters only its own bean; a second processor on the same channel name logs a
            // warning and keeps mCPName null.
            if (!mBeanServer.isRegistered(cpName)) {
                sLog.debug("bean with the name " + cpName + " will be registered");
                mCPName = cpName;
                mBeanServer.registerMBean(new CommunicationProcessorMXBean(this), cpName);
            } else {
                sLog.warn("bean with the name " + cpName + " was already registered");
            }
        } catch (final Exception e) {
            sLog.warn("could not register MBeans", e);
        }
        // Each tick handles timeouts first and tester present second. The catch keeps an exception
        // from leaving run, because a java.util.Timer stops running all of its tasks after an
        // uncaught exception; an exception in handleTimeout does skip handleTesterPresent for that
        // tick.
        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    handleTimeout();
                    handleTesterPresent();
                } catch (final Exception e) {
                    sLog.warn("got exception during timer execution", e);
                }
            }
        };
        // Starts at once and then repeats with a fixed delay of 300 ms, so a timeout or a due
        // tester present is noticed up to about one period late.
        mTimer.schedule(timerTask, 0, TIMEOUT_HANDLING_PERIOD);
    }

    /** {@inheritDoc} */
    @Override
    public CommunicationChannel getCommunicationChannel() {
        return mCommunicationChannel;
    }

    /** {@inheritDoc} */
    @Override
    public Future<MCDDbResponse> queue(final CommunicationUnit pCommunicationUnit) {
        // A null unit fails here before any counter or statistic changes.
        Precondition.notNull(pCommunicationUnit, "CommunicationUnit");
        // The source and target address strings only label the future for log output.
        final String name = "SA= " + pCommunicationUnit.getSA().getAddressAsString() + ", TA= " + pCommunicationUnit.getTA().getAddressAsString();
        final SimpleFuture<MCDDbResponse> back = new SimpleFuture<MCDDbResponse>(name);
        final boolean sendOnly = pCommunicationUnit.isSendOnly();
        // The target address byte, masked to 0..255, selects both the on-the-fly list and the
        // statistic entry; for example, address byte -1 maps to index 255.
        final List<CommunicationUnit> onTheFly = mOnTheFly.get(pCommunicationUnit.getTA().getAddressAsByte() & 0xff);
        final CommunicationInfo statistic = mStatistics[pCommunicationUnit.getTA().getAddressAsByte() & 0xff];

        // remember the tester address for answering alive checks
        mTesterAddress = pCommunicationUnit.getSA();

        try {
            // Both counters are changed under the instance lock so that concurrent queue calls,
            // such as a caller thread and the timer queuing a tester present, do not lose updates.
            synchronized (this) {
                ++mQueuedCommunicationUnitCount;
                // Request bytes are counted at queue time, so they are counted even if the send
                // below fails.
                mTotalSendSize += pCommunicationUnit.getRequestData().length;
            }
            // update the send statistic
            statistic.updateSend(pCommunicationUnit);
            // A send-only unit gets its future completed with null at once and is never registered
            // in mFutures or the list, so neither the timer nor dispatch ever sees it.
            if (sendOnly) {
                back.setResult(null);
            } else {
                // The unit is registered before it is sent, so a reply that arrives on the link
                // thread right after send already finds it. The list lock is taken before the map
                // lock, the same order as in handleTimeout and the dispatch paths.
                synchronized (onTheFly) {
                    synchronized (mFutures) {
                        // register the future, keyed by the CU
                        mFutures.put(pCommunicationUnit, back);
                    }
                    // register the CU as on the fly
                    onTheFly.add(pCommunicationUnit);
                    // With several units waiting on one target address, dispatch decides which one
                    // a reply belongs to, so the debug log lists every waiting request in hex.
                    if (onTheFly.size() > 1 && sLog.isDebugEnabled()) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append("more than one request sent for TA ").append(pCommunicationUnit.getTA().getAddressAsString());
                        final int n = onTheFly.size();
                        for (int i = 0; i < n; ++i) {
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
            // an active link gets the CU marked as queued before the send, otherwise after it
            final boolean linkActive = mCommunicationLink.isActive();
            if (linkActive) {
                pCommunicationUnit.markQueued();
            }
            // If send throws, the catch below fails the future and removes its registration, so
            // the caller still gets a future and learns of the error through it.
            mCommunicationLink.send(pCommunicationUnit);
            if (!linkActive) {
                pCommunicationUnit.markQueued();
            }
            // markWritten is reached only after send returned normally.
            pCommunicationUnit.markWritten();
        } catch (final Exception e) {
            // Any exception in the block ends here, whether it came from the statistics, the marks
            // or the send itself.
            sLog.debug("got exception during send", e);
            back.setException(e);
            // Send-only units were never registered, so only the other units need their map entry
            // and list entry removed, again list lock first.
            if (!sendOnly) {
                synchronized (onTheFly) {
                    synchronized (mFutures) {
                        // clean up
                        mFutures.remove(pCommunicationUnit);
                    }
                    // clean up
                    onTheFly.remove(pCommunicationUnit);
                }
            }
        }
        // For a registered unit the returned future completes later, from dispatch, from the
        // timeout handling or from dispatchEOF.
        return back;
    }

    /** {@inheritDoc} */
    @Override
    public void finished(final CommunicationAddress pTA) {
        // Passes the call straight to the link; no state of this processor changes.
        mCommunicationLink.finished(pTA);
    }

    /** {@inheritDoc} */
    @Override
    public void shutdown() {
        // The flag is tested and set under the instance lock, so only the first call gets past
        // this block; later or concurrent calls, including the one from finalize, return at once.
        synchronized (this) {
            if (mWasShutdown) {
                return;
            } else {
                mWasShutdown = true;
            }
        }
        // The order matters: the timer is cancelled first so no timeout or tester-present tick
        // runs during cleanup, then the link is cleaned up, and then dispatchEOF with LINK_DEAD
        // fails every pending future with a LinkDeadException and removes the units from their
        // lists.
        sLog.debug("will cleanup communication on channel " + mCommunicationChannel.getChannelAsString());
        // stop timers
        mTimer.cancel();
        // cleanup link
        mCommunicationLink.cleanup();
        // cancel futures
        dispatchEOF(CommunicationLinkError.LINK_DEAD);
        // output statistic
        if (sLog.isInfoEnabled()) {
            // Only addresses with at least one send are logged, so a run that used two targets
            // gives two statistic lines instead of 256.
            final List<CommunicationInfoCD> communicationInfoCDs = getCommunicationInfoCDs();
            for (final CommunicationInfoCD communicationInfoCD : communicationInfoCDs) {
                if (communicationInfoCD.getSendCount() > 0) {
                    final String message = "statistics: communicationChannel=" + mCommunicationChannel.getChannelAsString() + ", " + communicationInfoCD;
                    sLog.info(message);
                }
            }
        }
        // unregister MBeans
        if (mCPName != null) {
            // Only a bean this instance registered is removed, and only if it is still registered;
            // a failure is logged and shutdown still completes.
            final MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
            if (mBeanServer.isRegistered(mCPName)) {
                try {
                    mBeanServer.unregisterMBean(mCPName);
                } catch (final Exception e) {
                    sLog.warn("could not unregister JMX bean", e);
                }
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void finalize() throws Throwable {
        // Runs shutdown when the object is collected; the mWasShutdown flag makes this a no-op if
        // shutdown already ran.
        shutdown();
        super.finalize();
    }

    /** {@inheritDoc} */
    @Override
    public void startTesterPresentHandling(final CommunicationUnit pTP, final long pPeriod, final boolean pAwaitAck) {
        // The period must be positive; zero or a negative value fails the precondition and nothing
        // is stored.
        Precondition.notNull(pTP, "TP");
        Precondition.check(pPeriod > 0, "Period");
        final TPInfo old;
        synchronized (mTPs) {
            // A new TPInfo always replaces any entry for the same target address, so starting
            // again resets the timing state of that TP; the old entry only decides the log text.
            final TPInfo tpInfo = new TPInfo(pTP, pPeriod, pAwaitAck);
            old = mTPs.put(pTP.getTA(), tpInfo);
        }
        if (old != null) {
            sLog.debug("TP handling was already active for target address " + pTP.getTA().getAddressAsString() + " on channel " + mCommunicationChannel.getChannelAsString());
        } else {
            sLog.debug("TP handling activated for target address " + pTP.getTA().getAddressAsString() + " on channel " + mCommunicationChannel.getChannelAsString());
        }
    }

    /** {@inheritDoc} */
    @Override
    public void stopTesterPresentHandling(final CommunicationAddress pTPAddress) {
        Precondition.notNull(pTPAddress, "TPAddress");
        final TPInfo old;
        synchronized (mTPs) {
            // Removing an address with no entry changes nothing and is only logged.
            old = mTPs.remove(pTPAddress);
        }
        if (old == null) {
            sLog.debug("TP handling was not active for target address " + pTPAddress.getAddressAsString() + " on channel " + mCommunicationChannel.getChannelAsString());
        } else {
            sLog.debug("TP handling deactivated for target address " + pTPAddress.getAddressAsString() + " on channel " + mCommunicationChannel.getChannelAsString());
        }
    }

    /** Handling of tester present. */
    private void handleTesterPresent() {
        // collect the TPs to send while holding the lock, queue them afterwards
        List<TPInfo> tpsToSend = null;
        // Runs on the timer thread. The due entries are collected under the mTPs lock and queued
        // only after it is released, because queue takes the list and map locks and sends on the
        // link, which would otherwise hold up start, stop and ACK handling for the whole send.
        synchronized (mTPs) {
            // Returns early when no TP is registered, which also skips the clock read.
            if (mTPs.isEmpty()) {
                return;
            }
            final long now = System.currentTimeMillis();
            for (final TPInfo tpInfo : mTPs.values()) {
                final long lastSend = tpInfo.getLastSend();
                final long period = tpInfo.getPeriod();
                // needsRetransmit decides on the TPInfo's own state; now, lastSend and period here
                // only feed the trace message.
                if (tpInfo.needsRetransmit()) {
                    if (tpsToSend == null) {
                        tpsToSend = new ArrayList<TPInfo>();
                    }
                    tpsToSend.add(tpInfo);
                } else {
                    if (sLog.isTraceEnabled()) {
                        final DateFormat dateFormatter = new SimpleDateFormat("yy-MM-dd HH:mm:ss,SSS");
                        sLog.trace("will not queue TP for target address " + tpInfo.getCommunicationUnit().getTA().getAddressAsString() + " on channel " + mCommunicationChannel.getChannelAsString() + ", now= " + dateFormatter.format(new Date(now)) + ", lastSend= " + dateFormatter.format(new Date(lastSend)) + ", period= " + period);
                    }
                }
            }
        }
        if (tpsToSend != null) {
            for (final TPInfo tpInfo : tpsToSend) {
                // A late TP is logged as a warning even when debug logging is off.
                final boolean isLate = tpInfo.isLate();
                if (sLog.isDebugEnabled() || isLate) {
                    final DateFormat dateFormatter = new SimpleDateFormat("yy-MM-dd HH:mm:ss,SSS");
                    final String message = "will queue TP for target address " + tpInfo.getCommunicationUnit().getTA().getAddressAsString() + " on channel " + mCommunicationChannel.getChannelAsString()
                            + ((tpInfo.getLastQueued() != -1) ? ", last queued mark was at " + dateFormatter.format(new Date(tpInfo.getLastQueued())) : "")
                            + ((tpInfo.getLastSend() != -1) ? ", last send mark was at " + dateFormatter.format(new Date(tpInfo.getLastSend())) : "")
                            + ((isLate) ? ", TP is late" : "");
                    if (isLate) {
                        sLog.warn(message);
                    } else {
                        sLog.debug(message);
                    }
                }
                // The queued mark is set before queue, so it is set even if the send fails; the
                // future returned by queue is discarded, so a failed TP send shows only in the
                // debug log written by queue.
                tpInfo.markQueued();
                queue(tpInfo.getCommunicationUnit());
                sLog.debug("TP queued");
            }
        }
    }

    /** Do the time out handling. */
    private void handleTimeout() {
        // we buffer the CU with its future here
        final Map<CommunicationUnit, SimpleFuture<MCDDbResponse>> timedOutCUs = new HashMap<CommunicationUnit, SimpleFuture<MCDDbResponse>>();
        // Read again on each tick, so a configuration change takes effect at the next run; a
        // negative value is clamped to 0 so it cannot shorten any timeout.
        int additionalTransmissionTimeout = mConfigurationProvider.getIntProperty("timing.additionalTransmissionTimeout", 0);
        if (additionalTransmissionTimeout < 0) {
            additionalTransmissionTimeout = 0;
        }
        // One timestamp serves every unit in this pass.
        final long now = System.currentTimeMillis();
        // Timed-out units are only collected while mFutures is locked. Removing them from their
        // lists needs the list lock, which must be taken before the map lock, so that happens in
        // the second loop after this block.
        synchronized (mFutures) {
            if (mFutures.isEmpty()) {
                // no more to do
                return;
            }
            for (final Map.Entry<CommunicationUnit, SimpleFuture<MCDDbResponse>> cuFutureEntry : mFutures.entrySet()) {
                final CommunicationUnit cu = cuFutureEntry.getKey();
                final SimpleFuture<MCDDbResponse> future = cuFutureEntry.getValue();
                // A unit with no queue date is never timed out here; it is only logged.
                final Date queueDate = cu.getQueueDate();

                if (queueDate != null) {
                    final long queued = queueDate.getTime();
                    final long sendTimeout = cu.getSendTimeout();
                    final long recvTimeout = cu.getRecvTimeout();
                    final long totalRecvTimeout = cu.getTotalRecvTimeout();
                    long sendDelay = 0;
                    // When timing.useSendDelay is on and the unit was marked sent, the time
                    // between queueing and the sent mark lengthens the receive timeout.
                    final boolean useSendDelay = mConfigurationProvider.getBooleanProperty("timing.useSendDelay", false);

                    if (useSendDelay && cu.wasSent()) {
                        final Date sentDate = cu.getSentDate();
                        final long sent = (sentDate != null) ? sentDate.getTime() : 0;
                        // For example, queued at 1000 and sent at 1250 gives a send delay of 250;
                        // a sent date at or before the queue date, or a missing one read as 0,
                        // leaves the delay at 0.
                        if (sent > queued) {
                            sendDelay = sent - queued;
                            if (sLog.isTraceEnabled()) {
                                sLog.trace("will take send delay of " + sendDelay + " msec into account");
                            }
                        } else {
                            sLog.debug("ignore non-positive send delay of " + (sent - queued) + " msec");
                        }
                    }

                    // we only build that info if our log-level requires it
                    String dateInfo = null;
                    if (sLog.isDebugEnabled() || sLog.isTraceEnabled()) {
                        final DateFormat dateFormatter = new SimpleDateFormat("yy-MM-dd HH:mm:ss,SSS");
                        dateInfo = ", queued at " + dateFormatter.format(cu.getQueueDate());
                    }

                    // Send timeout, logged as T2: only for a unit not yet marked sent and with a
                    // positive sendTimeout. For example, queued at 1000 with sendTimeout 500 and
                    // additional 100 times out once now is past 1600.
                    if (sendTimeout > 0 && !cu.wasSent() && now > queued + sendTimeout + additionalTransmissionTimeout) {
                        if (sLog.isDebugEnabled()) {
                            sLog.debug("will T2 cancel CU of future " + future + dateInfo + ", sendTimeout= " + sendTimeout +
                                    ", additionalTransmissionTimeout= " + additionalTransmissionTimeout);
                        }
                        // The unit is marked while the map lock is held; its future is cancelled
                        // only in the second loop.
                        cu.markSendTimeout();
                        timedOutCUs.put(cu, future);
                    } else if ((recvTimeout > 0 && cu.wasSent() && now > queued + recvTimeout + sendDelay + additionalTransmissionTimeout) || now > queued + totalRecvTimeout + additionalTransmissionTimeout) {
                        if (sLog.isDebugEnabled()) {
                            sLog.debug("will P2 cancel CU of future " + future + dateInfo +
                                    ", recvTimeout= " + recvTimeout +
                                    ", totalRecvTimeout= " + totalRecvTimeout + ", additionalTransmissionTimeout= " + additionalTransmissionTimeout +
                                    " on channel " + mCommunicationChannel.getChannelAsString());
                        }
                        cu.markReceiveTimeout();
                        timedOutCUs.put(cu, future);
                    } else {
                        if (sLog.isTraceEnabled()) {
                            sLog.trace("no timeout for CU of future " + future + dateInfo + ", sendTimeout= " + sendTimeout + ", recvTimeout= " + recvTimeout + " on channel " + mCommunicationChannel.getChannelAsString());
                        }
                    }
                } else {
                    if (sLog.isDebugEnabled()) {
                        sLog.debug("ignoring CommunicationUnit with no queue date and future " + future + " on channel " + mCommunicationChannel.getChannelAsString());
                    }
                }
            }
        }
        // Each collected unit is removed from the map and from its target address list with the
        // list lock taken first. Its future is cancelled in the finally block even when the
        // removal threw.
        for (final Map.Entry<CommunicationUnit, SimpleFuture<MCDDbResponse>> timedOutCuFutureEntry : timedOutCUs.entrySet()) {
            final CommunicationUnit timedOutCU = timedOutCuFutureEntry.getKey();
            final SimpleFuture<MCDDbResponse> future = timedOutCuFutureEntry.getValue();
            try {
                final List<CommunicationUnit> onTheFly = mOnTheFly.get(timedOutCU.getTA().getAddressAsByte() & 0xff);
                synchronized (onTheFly) {
                    synchronized (mFutures) {
                        mFutures.remove(timedOutCU);
                    }
                    // clean up on the onTheFly queue
                    onTheFly.remove(timedOutCU);
                }
            } catch (final Exception e) {
                sLog.warn("got exception during time out remove", e);
            } finally {
                // in any case try to cancel
                future.cancel(true);
                // Every timed-out unit is marked canceled right after its future is cancelled.
                timedOutCU.markCanceled();
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void dispatch(final CommunicationReply pCommunicationReply) {
        Precondition.notNull(pCommunicationReply, "CommunicationReply");
        // Only PDU bytes are counted; for example, a 20-byte reply with PDU offset 8 adds 12.
        if (pCommunicationReply.hasPduData()) {
            mTotalReceiveSize += pCommunicationReply.getReplyData().length - pCommunicationReply.getPduOffset();
        }
        // The kinds are tested in this order, so a reply that reports more than one kind is
        // handled only as the first that applies, for example as a receive ACK before a response.
        if (pCommunicationReply.isReceiveAck()) {
            dispatchReceiveAck(pCommunicationReply);
        } else if (pCommunicationReply.isResponse()) {
            dispatchResponse(pCommunicationReply, true);
        } else if (pCommunicationReply.isError()) {
            dispatchError(pCommunicationReply);
        } else if (pCommunicationReply.isAliveCheckRequest()) {
            dispatchAliveCheckResponse(pCommunicationReply);
        } else if (pCommunicationReply.isControlReply()) {
            // Control replies and replies of unknown kind are only counted as discarded and
            // logged.
            ++mDiscardedCommunicationReplyCount;
            sLog.info("got a control reply, will do nothing with it, control code= " + pCommunicationReply.getControlCode() + ", data= " + Hex.getHexFormattedString(pCommunicationReply.getReplyData()) + ", channel= " + mCommunicationChannel
                    .getChannelAsString());
        } else {
            ++mDiscardedCommunicationReplyCount;
            String message = "could NOT interpret data, will do nothing with it, control code= " + pCommunicationReply.getControlCode() + ", data= " + Hex.getHexFormattedString(pCommunicationReply.getReplyData()) + ", channel= " +
                    mCommunicationChannel.getChannelAsString();
            // HSFZ replies also log their frame header and frame data.
            if (pCommunicationReply instanceof HsfzCommunicationReply) {
                final HsfzCommunicationReply bogusReply = (HsfzCommunicationReply)pCommunicationReply;
                final String frameHeader = Hex.getHexFormattedString(bogusReply.getHsfzHeader());
                final String frameData = Hex.getHexFormattedString(bogusReply.getHsfzData());
                message += ", hsfz header= " + frameHeader + ", hsfz data= " + frameData;
            }
            sLog.info(message);
        }
    }

    /**
     * Dispatch receive ACK in pCommunicationReply.
     * @param pCommunicationReply the communication reply with the data
     */
    private void dispatchReceiveAck(final CommunicationReply pCommunicationReply) {
        // A reply that matches an active tester-present request is used up here and is not offered
        // to the queued units.
        if (handleTPAck(pCommunicationReply)) {
            return;
        }

        final CommunicationAddress sa = pCommunicationReply.getSA();
        // The ACK goes to the list of its SA and, unless receiveAckSaUsesBroadcast, also to each
        // broadcast target list; the |= keeps handled true once any list had units.
        boolean handled = dispatchReceiveAck(sa.getAddressAsByte(), pCommunicationReply, sa);
        if (!pCommunicationReply.receiveAckSaUsesBroadcast()) {
            for (final byte broadCastTa : DefaultCommunicationAddress.BROAD_CAST_TAS) {
                handled |= dispatchReceiveAck(broadCastTa, pCommunicationReply, sa);
            }
        }
        // handled only means some list was non-empty, not that a unit matched; units that did not
        // match are logged one by one.
        if (!handled) {
            sLog.info("no communication unit waits for a receive ACK on SA " + sa.getAddressAsString() + ", reply data= " + Hex.getHexFormattedString(pCommunicationReply.getReplyData()) + ", channel= " + mCommunicationChannel.getChannelAsString());
        }
    }

    /**
     * Dispatch receive ACK in pCommunicationReply.
     * @param pOnTheFlyIndex on the fly index
     * @param pCommunicationReply the communication reply with the data
     * @param pSA sender address
     * @return true if at least one communication unit was dispatched
     */
    private boolean dispatchReceiveAck(final byte pOnTheFlyIndex, final CommunicationReply pCommunicationReply, final CommunicationAddress pSA) {
        boolean handled = false;
        // The reply SA indexes the lists that queue fills by target address, so an ACK from
        // address X is matched against requests sent to X.
        final List<CommunicationUnit> saCUs = mOnTheFly.get(pOnTheFlyIndex & 0xff);
        synchronized (saCUs) {
            // Every unit in the list is checked, so one ACK can mark several units as sent when
            // all their request data start with the acknowledged bytes.
            if (!saCUs.isEmpty()) {
                // the ACK is matched against each waiting CU
                handled = true;
                for (final CommunicationUnit cu : saCUs) {
                    dispatchReceiveAck(pCommunicationReply, pSA, cu);
                }
            }
        }
        return handled;
    }

    /**
     * Dispatch receive ACK in pCommunicationReply for CU.
     * @param pCommunicationReply the communication reply with the data
     * @param pSA sender address
     * @param pCU the communication unit
     */
    private void dispatchReceiveAck(final CommunicationReply pCommunicationReply, final CommunicationAddress pSA, final CommunicationUnit pCU) {
        if (isMatchingACK(pCU, pCommunicationReply)) {
            if (sLog.isDebugEnabled()) {
                sLog.debug("got a receive ACK for SA " + pSA.getAddressAsString() + " on channel " + mCommunicationChannel.getChannelAsString());
            }
            // After markSent, handleTimeout stops applying the send timeout to this unit and
            // applies the receive timeout instead.
            pCU.markSent();
            ++mDispatchedCommunicationReplyCount;
            // The statistic entry is chosen by the reply sender, even when the unit came from a
            // broadcast list.
            final CommunicationInfo statistic = mStatistics[pSA.getAddressAsByte() & 0xff];
            statistic.updateAck(pCU);
        } else {
            sLog.info("got a non-matching receive ACK on SA " + pSA.getAddressAsString() + ", request data= " + Hex.getHexFormattedString(pCU.getRequestData()) + ", reply data= " + Hex.getHexFormattedString(
                    pCommunicationReply.getReplyData()) + ", channel= " + mCommunicationChannel.getChannelAsString());
            // Each non-matching unit counts as one discarded reply, so one ACK can raise the
            // counter several times.
            ++mDiscardedCommunicationReplyCount;
        }
    }

    /**
     * Dispatch response data in pCommunicationReply.
     * @param pCommunicationReply the communication reply with the data
     * @param pCheckHasPdu check has PDU
     */
    private void dispatchResponse(final CommunicationReply pCommunicationReply, final boolean pCheckHasPdu) {
        // extract the CUs, for which this message is meant here
        final CommunicationAddress sa = pCommunicationReply.getSA();
        // A null SA fails the precondition before any list is touched.
        Precondition.notNull(sa, "SA");
        // pCheckHasPdu is false only when dispatchError passes on an out-of-memory reply, which
        // has no PDU; replies from dispatch without PDU data are skipped here.
        if (pCheckHasPdu && !pCommunicationReply.hasPduData()) {
            sLog.warn("will SKIP response without PDU data for SA " + sa.getAddressAsString() + "on channel " + mCommunicationChannel.getChannelAsString());
        } else {
            final boolean dispatched;
            final List<CommunicationUnit> saCUs = mOnTheFly.get(sa.getAddressAsByte() & 0xff);
            boolean innerDispatched = false;
            synchronized (saCUs) {
                // The list lock is held while dispatchResponseReply runs, so no other thread adds
                // or removes units on this address in the meantime.
                if (!saCUs.isEmpty()) {
                    // try to dispatch to the CUs waiting on this SA
                    innerDispatched = dispatchResponseReply(pCommunicationReply, sa.isBroadCast(), saCUs);
                } else if (sa.isBroadCast()) {
                    sLog.info("got a reply on broadcast SA " + sa.getAddressAsString() + " but nobody was waiting on it, reply data= " + Hex.getHexFormattedString(pCommunicationReply.getReplyData()) +
                            ", channel= " + mCommunicationChannel.getChannelAsString());
                }
            }
            dispatched = innerDispatched;
            // If the SA's own list did not take the reply and the SA is not itself a broadcast
            // address, each broadcast target list is tried in turn until one accepts it. Those
            // lists are dispatched as broadcast, so a positive response is only added to the
            // unit's data and its future stays open.
            if (!dispatched && !sa.isBroadCast()) {
                for (final byte broadCastTa : DefaultCommunicationAddress.BROAD_CAST_TAS) {
                    final List<CommunicationUnit> broadcastCUs = mOnTheFly.get(broadCastTa & 0xff);
                    synchronized (broadcastCUs) {
                        if (!broadcastCUs.isEmpty()) {
                            innerDispatched = dispatchResponseReply(pCommunicationReply, true, broadcastCUs);
                            if (innerDispatched) {
                                break;
                            }
                        }
                    }
                }
            }
            // innerDispatched holds the result of the last attempt made, which is true whenever
            // any attempt succeeded, because the loop stops at the first success.
            if (!innerDispatched) {
                ++mDiscardedCommunicationReplyCount;
                sLog.info("could NOT dispatch data of SA " + sa.getAddressAsString() + ", data= " + Hex.getHexFormattedString(pCommunicationReply.getReplyData()) + ", channel= " + mCommunicationChannel.getChannelAsString());
            }
        }
    }

    /**
     * Dispatch response data in pCommunicationReply for given CU list.
     * @param pCommunicationReply the communication reply with the data
     * @param pBroadcast is broadcast communication
     * @param pCommunicationUnits list of CUs (buffered on a pro TA basis)
     * @return true if dispatched for at least one
     */
    private boolean dispatchResponseReply(final CommunicationReply pCommunicationReply, final boolean pBroadcast, final List<CommunicationUnit> pCommunicationUnits) {
        // The caller holds the lock of pCommunicationUnits, which every other code that changes
        // these lists also takes, so it.remove below does not clash with them.
        if (pCommunicationUnits.size() > 1) {
            sLog.debug("will dispatchResponseReply for " + pCommunicationUnits.size() + " CUs on SA " + pCommunicationReply.getSA().getAddressAsString() + " on channel= " + mCommunicationChannel.getChannelAsString());
        }
        // dispatched is not reset for each unit; once one unit has taken the reply, later units in
        // the list only pass through the negative-response checks and get no positive data.
        boolean dispatched = false;
        final CommunicationAddress sender = pCommunicationReply.getSA();
        // Units are tried in list order, which is the order they were queued.
        for (final Iterator<CommunicationUnit> it = pCommunicationUnits.iterator(); it.hasNext();) {
            final CommunicationUnit cu = it.next();
            final SimpleFuture<MCDDbResponse> future;
            synchronized (mFutures) {
                future = mFutures.get(cu);
            } // end synchronized
            // A unit still listed but without a future, for example one dispatchEOF has already
            // failed but not yet removed from this list, is skipped.
            if (future == null) {
                sLog.info("no future found, will skip the communication unit with SA " + sender.getAddressAsString() + " on channel " + mCommunicationChannel.getChannelAsString());
                continue;
            } // end if
            final CodecProcessor codecProcessor = cu.getCodecProcessor();
            final MCDDbResponses dbResponses = cu.getMCDDbResponses();
            try {
                MCDDbResponse dbResponse = null;
                if (pCommunicationReply.hasPduData()) {
                    // The codec picks one of the unit's expected responses for this PDU, given the
                    // request data; null means the PDU fits none of them.
                    dbResponse = codecProcessor.findDbResponse(dbResponses, pCommunicationReply.getReplyData(), pCommunicationReply.getPduOffset(), cu.getRequestData());
                    if (dbResponse == null && sLog.isDebugEnabled()) {
                        sLog.debug("could not find MCD db response for the PDU with sender SA " + sender.getAddressAsString() + ", original TA= " + cu.getTA() + ", broadcast= " + pBroadcast + ", data= " + Hex.getHexFormattedString(pCommunicationReply.getReplyData()) + ", channel= " + mCommunicationChannel.getChannelAsString());
                    }
                }
                // A reply with PDU that fits none of the unit's responses is skipped for this
                // unit, so the next unit in the list gets a chance; only a reply without PDU, the
                // out-of-memory path, goes on with dbResponse null.
                if (dbResponse == null && pCommunicationReply.hasPduData()) {
                    continue;
                } // end if

                boolean isTPError = false;
                boolean isResponsePending = false;
                boolean isBusyRepeatRequest = false;
                // The negative-response checks read PDU bytes, so they only run when PDU data
                // exists.
                if (pCommunicationReply.hasPduData()) {
                    isTPError = isTPError(pCommunicationReply);
                    isResponsePending = isResponsePending(pCommunicationReply);
                    isBusyRepeatRequest = isBusyRepeatRequest(pCommunicationReply);
                } // end if
                final boolean isOutOfMemory = pCommunicationReply.isOutOfMemory();
                boolean triggerMatch = false;
                boolean triggerCancel = false;
                // A tester-present negative response on a broadcast list is swallowed and counts
                // as dispatched; nothing else happens to the unit.
                if (isTPError && pBroadcast) {
                    if (sLog.isDebugEnabled()) {
                        sLog.debug("got (and ignored) a negative response for a tester present by sender SA " + sender.getAddressAsString() + " on channel " + mCommunicationChannel.getChannelAsString()
                                + ", original TA= " + cu.getTA() + ", broadcast= " + pBroadcast);
                    } // end if
                    dispatched = true;
                } else if (isResponsePending) {
                    // The unit stays in the list and its future stays open; the pending mark is
                    // kept per sender and is released when data from that sender is added below.
                    if (sLog.isDebugEnabled()) {
                        sLog.debug("got a response pending by sender SA " + sender.getAddressAsString() + " on channel " + mCommunicationChannel.getChannelAsString() + ", original TA= " + cu.getTA() + ", broadcast= "
                                + pBroadcast);
                    } // end if
                    // keep waiting
                    cu.markResponsePending(sender);
                    dispatched = true;
                } else if (isBusyRepeatRequest && !pBroadcast) {
                    // While busy retries remain, the future is cancelled and markBusyRetry records
                    // it; no repeat is sent from this class. When decreaseBusyRetry returns false,
                    // nothing is set here, and because a PDU reply has a dbResponse, the block
                    // below completes the future with the busy reply itself.
                    if (cu.decreaseBusyRetry()) {
                        if (sLog.isDebugEnabled()) {
                            sLog.debug("got a busy - repeat request by sender SA " + sender.getAddressAsString() + " on channel " + mCommunicationChannel.getChannelAsString() + ", original TA= " + cu.getTA()
                                    + ", broadcast= " + pBroadcast + ", will trigger repeat");
                        } // end if
                        dispatched = true;
                        triggerCancel = true;
                        cu.markBusyRetry();
                    } // end if
                } else if (isOutOfMemory && !pBroadcast) {
                    // With retries active, each out-of-memory reply uses up one retry and cancels
                    // the unit; when none are left, only the error is logged and, without PDU, the
                    // unit stays listed until a timeout or a later reply. With retries deactivated
                    // the unit is cancelled at once.
                    if (cu.isOutOfMemoryRetryActive()) {
                        if (cu.decreaseOutOfMemoryRetry()) {
                            sProDiaSMonitorLog.error("got an out of memory response after sending to " + sender.getAddressAsString() + " on channel " + mCommunicationChannel.getChannelAsString() +
                                    ", tester sent from address = " + cu.getTA() + ", broadcast= " + pBroadcast + ", will trigger repeat");
                            dispatched = true;
                            triggerCancel = true;
                            cu.markOutOfMemory();
                        } // end if - retry
                        else {
                            sProDiaSMonitorLog.error("got an out of memory response after sending to " + sender.getAddressAsString() + " on channel " + mCommunicationChannel.getChannelAsString() +
                                    ", tester sent from address = " + cu.getTA() + ", broadcast= " + pBroadcast + ", will try no more repeats.");
                        }
                    } else {
                        // out of memory retries are deactivated
                        sProDiaSMonitorLog.error("got an out of memory response after sending to " + sender.getAddressAsString() + " on channel " + mCommunicationChannel.getChannelAsString() +
                                ", tester sent from address = " + cu.getTA() + ", broadcast= " + pBroadcast +
                                ", will not try to repeat because repeat is deactivated via ODX COM parameter.");
                        dispatched = true;
                        triggerCancel = true;
                        cu.markOutOfMemory();
                    } // end else
                } // end if
                // Reached for a positive response, or for a negative one that none of the checks
                // above took, as long as the codec found a matching db response.
                if (!dispatched && dbResponse != null) {
                    dispatched = true;
                    // Only the PDU part is copied; for example, a 10-byte reply with offset 4
                    // gives a 6-byte PDU.
                    final byte[] pduData = new byte[pCommunicationReply.getReplyData().length - pCommunicationReply.getPduOffset()];
                    System.arraycopy(pCommunicationReply.getReplyData(), pCommunicationReply.getPduOffset(), pduData, 0, pduData.length);
                    // addResponseData reports whether this sender had already delivered data; that
                    // only changes the debug text.
                    final boolean dataAlreadyGot = cu.addResponseData(sender, pduData);
                    cu.releaseResponsePending(sender);
                    // Statistics go to the unit's target address here, whereas the ACK path uses
                    // the sender address.
                    final CommunicationInfo statistic = mStatistics[cu.getTA().getAddressAsByte() & 0xff];
                    statistic.updateReceive(cu, pCommunicationReply);
                    if (sLog.isDebugEnabled()) {
                        sLog.debug("will dispatch MCD db response " + dbResponse.getShortName() + " for the PDU with sender SA " + sender.getAddressAsString() + " on channel " + mCommunicationChannel.getChannelAsString() + ", original TA= " + cu.getTA() + ", broadcast= " + pBroadcast + (dataAlreadyGot ? ", but we got already data before" : ""));
                    } // end if
                    // On broadcast lists the data is only collected; the unit stays registered and
                    // its future open, so further senders can still add data.
                    if (!pBroadcast) {
                        triggerMatch = true;
                    } // end if
                } // end if
                // The unit is removed from the map and the list under the map lock, the list lock
                // being held by the caller; the future is completed or cancelled after the map
                // lock is released, and the loop then stops, so one reply completes at most one
                // unit.
                if (triggerCancel || triggerMatch) {
                    synchronized (mFutures) {
                        try {
                            mFutures.remove(cu);
                        } catch (final Exception e) {
                            sLog.warn("could not remove CU from futures", e);
                        }
                        try {
                            // clean up the CU and the future
                            it.remove();
                        } catch (final Exception e) {
                            sLog.warn("could not remove CU from CUs", e);
                        }
                    } // end synchronized

                    try {
                        if (triggerMatch) {
                            future.setResult(dbResponse);
                        } else {
                            // cancel the future
                            future.cancel(true);
                            cu.markCanceled();
                        } // end else
                    } catch (final Exception e) {
                        sLog.warn("could not set result or cancel", e);
                    } // end catch
                    break;
                } // end if
            } catch (final Exception e) {
                // An exception from the codec or from the marks fails this unit's future and the
                // loop goes on with the next unit; the failed unit stays in the map and the list.
                sLog.warn("Got an exception during finding a MCD db response for the PDU with SA " + sender.getAddressAsString() + " on channel " + mCommunicationChannel.getChannelAsString(), e);
                future.setException(e);
            } // end catch
        } // end for
        return dispatched;
    } // end dispatchResponseReply

    /**
     * Dispatch error in pCommunicationReply in case of pCommunicationReply.isError().
     * @param pCommunicationReply the communication reply with the data
     */
    private void dispatchError(final CommunicationReply pCommunicationReply) {
        // Every error reply counts as discarded, including those passed on to response dispatch
        // below.
        ++mDiscardedCommunicationReplyCount;
        LinkErrorException linkError = null;
        CommunicationAddress sa = null;
        // An out-of-memory reply with a valid SA and no PDU goes through response dispatch with
        // the PDU check off, so dispatchResponseReply applies the out-of-memory retry rules to the
        // units waiting on that SA.
        if (pCommunicationReply.isOutOfMemory() && pCommunicationReply.getSA().isValid() && !pCommunicationReply.hasPduData()) {
            dispatchResponse(pCommunicationReply, false);
            return;
        } // end if out of memory
        // WRONG_TARGET replies carry the affected address in the second reply byte, hence the
        // length check of more than 1.
        if (pCommunicationReply.getControlCode() == 0x0043 && pCommunicationReply.getReplyData().length > 1) {
            // VCI specific error with WRONG_TARGET
            final byte address = pCommunicationReply.getReplyData()[1];
            sa = DefaultCommunicationAddress.getCommunicationAddress(address);
            sProDiaSMonitorLog.error("got a WRONG_TARGET error on SA " + sa.getAddressAsString() + " on channel " + mCommunicationChannel.getChannelAsString() + ", reply data= " + Hex.getHexFormattedString(
                    pCommunicationReply.getReplyData()));
            linkError = new LinkErrorException("VCI-specific error (WRONG_TARGET) occurred: 67");
        } else if (pCommunicationReply.getControlCode() == 0x00001215 && pCommunicationReply.getReplyData().length > 0) {
            // CAN event, only errors are handled further
            final NetworkLayerEventCode code = NetworkLayerEventCode.parse(pCommunicationReply.getReplyData()[0]);
            // CAN events that are not errors are only logged; an error event sets no SA, so it
            // reaches the no-SA branch below and is logged there.
            if (!code.isError()) {
                sLog.debug("got CAN event " + code + ", data= " + Hex.getHexFormattedString(pCommunicationReply.getReplyData()));
                return;
            } // end if
        } else if (pCommunicationReply.getControlCode() == 0x00001213 && pCommunicationReply.hasPduData() && pCommunicationReply.getReplyData().length - pCommunicationReply.getPduOffset() > 2) {
            // VCI specific error
            final byte address = pCommunicationReply.getReplyData()[1];
            // This branch needs more than 2 PDU bytes; the address is again reply byte 1 and the
            // error code is the first PDU byte read unsigned, so 0xF0 gives 240.
            final int errorCode = pCommunicationReply.getReplyData()[pCommunicationReply.getPduOffset()] & 0xFF;
            sa = DefaultCommunicationAddress.getCommunicationAddress(address);
            sProDiaSMonitorLog.error("got a IFH VCI specific error on SA " + sa.getAddressAsString() + ", reply data= " + Hex.getHexFormattedString(pCommunicationReply.getReplyData()));
            linkError = new LinkErrorException("VCI-specific error occurred: " + errorCode);
        } // end else if
        // Without an SA no unit can be found, so the error is only logged; a non-empty reply has
        // its first byte decoded as a network layer event for the message.
        if (sa == null) {
            final byte[] replyData = pCommunicationReply.getReplyData();
            String networkLayerEventCodeStr = "";
            if (replyData.length >= 1) {
                final NetworkLayerEventCode networkLayerEventCode = NetworkLayerEventCode.parse(replyData[0]);
                networkLayerEventCodeStr = ", CAN error=\"" + networkLayerEventCode.getDescription() + '"';
            } // end if
            sProDiaSMonitorLog.error("got a communication error with no SA on channel " + mCommunicationChannel.getChannelAsString() + ", control code= " + pCommunicationReply
                    .getControlCode() + ", data= " + Hex.getHexFormattedString(pCommunicationReply.getReplyData()) + networkLayerEventCodeStr);
        } else {
            // Every unit waiting on that address fails with the link error and is taken out of the
            // list and the future map.
            final List<CommunicationUnit> saCUs = mOnTheFly.get(sa.getAddressAsByte() & 0xff);
            synchronized (saCUs) {
                if (!saCUs.isEmpty()) {
                    dispatchException(sa, linkError, saCUs);
                } else {
                    sLog.info("nobody was waiting for trouble on SA " + sa.getAddressAsString() + " on channel " + mCommunicationChannel.getChannelAsString());
                }
            }
        }
    }

    /**
     * Dispatch exception to given CU list.
     * @param pSa the sender address
     * @param pException the exception to dispatch
     * @param pCommunicationUnits list of CUs (buffered on a pro TA basis)
     */
    private void dispatchException(final CommunicationAddress pSa, final IOException pException, final List<CommunicationUnit> pCommunicationUnits) {
        // The caller holds the list lock; each unit is removed from the map and the list under the
        // map lock, and its future is failed after that lock is released. A unit without a future
        // is still removed from the list.
        for (final Iterator<CommunicationUnit> it = pCommunicationUnits.iterator(); it.hasNext();) {
            final CommunicationUnit cu = it.next();
            SimpleFuture<MCDDbResponse> future = null;
            try {
                synchronized (mFutures) {
                    future = mFutures.remove(cu);
                    // clean up the CU and the future
                    it.remove();
                }
            } catch (final Exception e) {
                sLog.warn("got exception during removing the future, will continue anyway", e);
            }
            if (future != null) {
                future.setException(pException);
            } else {
                sLog.info("no future found, will skip the error dispatch for SA " + pSa.getAddressAsString() + " on channel " + mCommunicationChannel.getChannelAsString());
            }
        }
    }

    /**
     * Dispatch alive check response
     * @param pCommunicationReply reply
     */
    private void dispatchAliveCheckResponse(final CommunicationReply pCommunicationReply) {
        // Enabled unless aliveCheckEnabled is configured false. The answer goes to the source
        // address of the last queued unit, so before the first queue call no alive check can be
        // answered.
        if (mConfigurationProvider.getBooleanProperty("aliveCheckEnabled", true)) {
            if (mTesterAddress == null) {
                sLog.warn("got alive check response from " + pCommunicationReply.getSA() + " but could not answer as tester address is unknown.");
                return;
            } // end if
            try {
                sLog.info("answering alive-check request");
                mCommunicationLink.sendAliveResponse(mTesterAddress);
            } catch (final IOException e) {
                // A failed answer is logged and dropped; no future or counter is involved.
                sLog.warn("error while sending alive-check response, will ignore it: " + e);
            } // end catch
        } else {
            sLog.info("Did not dispatch aliveCheckResponse due to configuration of parameter \"aliveCheckEnabling=false\" in prodias.properties.");
        } // end else
    } // end dispatchAliveCheckResponse

    /**
     * Check the reply data on response pending.
     * @param pCommunicationReply the communication reply with the data
     * @return true if it is response pending
     */
    private static boolean isResponsePending(final CommunicationReply pCommunicationReply) {
        // negative response: 0x7f, service id, NRC
        final byte[] replyData = pCommunicationReply.getReplyData();
        final int pduOffset = pCommunicationReply.getPduOffset();
        final int pduLength = replyData.length - pduOffset;
        // Exactly three PDU bytes with 0x7f first and 0x78 third; for example, 7f 22 78 matches,
        // while 7f 22 78 00 fails the length check. The middle byte is not checked.
        return (pduLength == 3 && replyData[pduOffset] == (byte)0x7f && replyData[pduOffset + 2] == (byte)0x78);
    }

    /**
     * Check the reply data on busy repeat request.
     * @param pCommunicationReply the communication reply with the data
     * @return true if it is busy repeat request
     */
    private static boolean isBusyRepeatRequest(final CommunicationReply pCommunicationReply) {
        // negative response: 0x7f, service id, NRC
        final byte[] replyData = pCommunicationReply.getReplyData();
        final int pduOffset = pCommunicationReply.getPduOffset();
        final int pduLength = replyData.length - pduOffset;
        // Same shape as isResponsePending, with 0x21 as the third byte; the middle byte is not
        // checked.
        return (pduLength == 3 && replyData[pduOffset] == (byte)0x7f && replyData[pduOffset + 2] == (byte)0x21);
    }

    /**
     * Check the reply data on TP error.
     * @param pCommunicationReply the communication reply with the data
     * @return true if it is TP error
     */
    private static boolean isTPError(final CommunicationReply pCommunicationReply) {
        // negative response: 0x7f, service id, NRC
        final byte[] replyData = pCommunicationReply.getReplyData();
        final int pduOffset = pCommunicationReply.getPduOffset();
        final int pduLength = replyData.length - pduOffset;
        // Here the middle byte must be 0x3e and the third byte is not checked, so any three-byte
        // negative response with that middle byte counts.
        return (pduLength == 3 && replyData[pduOffset] == (byte)0x7f && replyData[pduOffset + 1] == (byte)0x3e);
    }

    /**
     * Ask the communication unit, if the communication reply is a matching acknowledgement.
     * @param pCommunicationUnit the communication unit
     * @param pCommunicationReply the communication reply with the data
     * @return true if it is a matching acknowledgement
     */
    private static boolean isMatchingACK(final CommunicationUnit pCommunicationUnit, final CommunicationReply pCommunicationReply) {
        // The ACK's PDU must be a prefix of the request: each reply byte from the PDU offset on
        // must equal the request byte at the same position. For example, request 22 f1 90 with ACK
        // PDU 22 f1 matches, ACK PDU 22 f2 does not, and an ACK PDU longer than the request never
        // matches.
        boolean matches = pCommunicationReply.isReceiveAck();
        // A negative PDU offset skips the comparison, so any receive ACK matches then; an empty
        // PDU, offset equal to the reply length, also matches every request.
        if (matches && pCommunicationReply.getPduOffset() >= 0) {
            final byte[] replyData = pCommunicationReply.getReplyData();
            final int replyOffset = pCommunicationReply.getPduOffset();
            final int replyLength = replyData.length - replyOffset;
            final byte[] requestData = pCommunicationUnit.getRequestData();
            final int requestLength = requestData.length;
            if (requestLength >= replyLength) {
                for (int i = 0; i < replyLength; ++i) {
                    if (replyData[replyOffset + i] != requestData[i]) {
                        matches = false;
                        break;
                    }
                }
            } else {
                matches = false;
            }
        }
        return matches;
    }

    /**
     * Find a marked TP for this reply and mark it as sent.
     * @param pCommunicationReply the communication reply with the data
     * @return true if it is a matching acknowledgement
     */
    private boolean handleTPAck(final CommunicationReply pCommunicationReply) {
        final List<TPInfo> tpInfos;
        synchronized (mTPs) {
            // an ACK with broadcast SA usage and a valid SA only concerns the TP of that SA
            if (pCommunicationReply.receiveAckSaUsesBroadcast() && pCommunicationReply.getSA().isValid()) {
                final TPInfo tpInfo = mTPs.get(pCommunicationReply.getSA());
                if (tpInfo != null) {
                    tpInfos = Collections.singletonList(tpInfo);
                } else {
                    tpInfos = Collections.emptyList();
                }
            } else {
                // Otherwise every TP is a candidate; the values are copied so the matching runs
                // outside the mTPs lock.
                tpInfos = new ArrayList<TPInfo>(mTPs.values());
            }
        } // end synchronized
        if (tpInfos.isEmpty()) {
            if (sLog.isTraceEnabled()) {
                sLog.trace("reply " + Hex.getHexFormattedString(pCommunicationReply.getReplyData()) + " is no TP Ack because we have no TPInfo for SA " + pCommunicationReply.getSA());
            }
            return false;
        }
        boolean didHandleReply = false;
        for (final TPInfo tpInfo : tpInfos) {
            // Only TPs waiting for their sent ACK are compared, and all that match are marked
            // sent, so one ACK can serve several TPs with equal request data.
            if (tpInfo.needsSentAck()) {
                final boolean matchingACK = isMatchingACK(tpInfo.getCommunicationUnit(), pCommunicationReply);
                if (matchingACK) {
                    if (sLog.isDebugEnabled()) {
                        sLog.debug("got TP ACK for target address " + tpInfo.getCommunicationUnit().getTA().getAddressAsString() + " on channel " + mCommunicationChannel.getChannelAsString());
                    }
                    tpInfo.markSent();
                    didHandleReply = true;
                }
            }
        }
        if (!didHandleReply) {
            if (sLog.isDebugEnabled()) {
                sLog.debug("reply " + Hex.getHexFormattedString(pCommunicationReply.getReplyData()) + " is no TP Ack because it doesn't match the request PDU of any TP");
            }
        }
        // true makes dispatchReceiveAck return at once, so the ACK is not offered to queued units.
        return didHandleReply;
    }

    /** {@inheritDoc} */
    @Override
    public void dispatch(final IOException pIOException) {
        // IO exceptions are handled as EOF
        sLog.warn("got IO Exception, handle it as EOF", pIOException);
        // Any IO error the link reports is treated as a dead link: all pending futures fail with
        // LinkDeadException and the TP send marks are reset.
        dispatchEOF(CommunicationLinkError.LINK_DEAD);
    }

    /** {@inheritDoc} */
    @Override
    public void dispatchEOF(final CommunicationLinkError pCommunicationLinkError) {
        final IOException communicationException;
        // DISCONNECTED maps to ConnectionResetException; LINK_DEAD, any other value and null map
        // to LinkDeadException.
        if (CommunicationLinkError.DISCONNECTED.equals(pCommunicationLinkError)) {
            communicationException = new ConnectionResetException("dispatchEOF called");
        } else if (CommunicationLinkError.LINK_DEAD.equals(pCommunicationLinkError)) {
            communicationException = new LinkDeadException("dispatchEOF called");
        } else {
            communicationException = new LinkDeadException("dispatchEOF called");
        } // end else

        // Phase one fails every future and empties the map under the map lock alone. The units are
        // removed from their lists afterwards, because a list lock must not be taken while the map
        // lock is held, since the rest of the class takes them list first.
        final List<CommunicationUnit> canceledCUs = new ArrayList<CommunicationUnit>();
        synchronized (mFutures) {
            if (!mFutures.isEmpty()) {
                sLog.debug("dispatchEOF will cancel " + mFutures.size() + " futures on channel " + mCommunicationChannel.getChannelAsString());
                for (final Map.Entry<CommunicationUnit, SimpleFuture<MCDDbResponse>> cuFutureEntry : mFutures.entrySet()) {
                    try {
                        final CommunicationUnit cu = cuFutureEntry.getKey();
                        final SimpleFuture<MCDDbResponse> future = cuFutureEntry.getValue();
                        future.setException(communicationException);
                        canceledCUs.add(cu);
                    } catch (final Exception e) {
                        // ignore an exception on a per-CU-level here, all CUs need to be taken care of
                        sLog.warn("ignoring exception during dispatchEOF", e);
                    } // end catch
                } // end for
                // The map is cleared even for entries whose future threw, so no failed entry stays
                // behind.
                mFutures.clear();
            }
        }
        for (final CommunicationUnit canceledCU : canceledCUs) {
            // clean up from the onTheFly queue
            final CommunicationAddress ta = canceledCU.getTA();
            final List<CommunicationUnit> cus = mOnTheFly.get(ta.getAddressAsByte() & 0xff);
            synchronized (cus) {
                // A unit already taken out of its list by a concurrent dispatch or timeout is only
                // logged.
                final boolean removed = cus.remove(canceledCU);
                if (!removed) {
                    sLog.debug("could not remove CU on TA " + ta + " on channel " + mCommunicationChannel.getChannelAsString());
                }
            }
        }
        // restart the TP send cycle
        final List<TPInfo> allTPInfos;
        // The TP set is copied under its lock and every TP's last send mark is reset outside it,
        // after the futures have failed.
        synchronized (mTPs) {
            allTPInfos = new ArrayList<TPInfo>(mTPs.values());
        } // end synchronized
        for (final TPInfo tpInfo : allTPInfos) {
            tpInfo.resetLastSend();
        }
    } // end dispatchEOF

    /** {@inheritDoc} */
    @Override
    public void dispatchReconnect() {
        // reset the queued marks of all TPs after a reconnect
        final List<TPInfo> copyOfOurTPs;
        // Copy under the lock and reset outside it, as in dispatchEOF; only the queued mark is
        // reset here, the last send mark is kept.
        synchronized (mTPs) {
            copyOfOurTPs = new ArrayList<TPInfo>(mTPs.values());
        }
        for (final TPInfo tpInfo : copyOfOurTPs) {
            tpInfo.resetLastQueued();
        }
        sLog.debug("re-enabled tester present due to reconnect on underlying connection");
    } // end dispatchReconnect

    /** {@inheritDoc} */
    @Override
    public String getChannelName() {
        return mCommunicationChannel.getChannelAsString();
    }

    /** {@inheritDoc} */
    @Override
    public String getTesterPresentStatus() {
        // One entry per TP as address#request hex#period#last send, entries separated by ';' with
        // none after the last; for example, two TPs give "A#hex#2000#t1;B#hex#2000#t2", and no TPs
        // give an empty string.
        final StringBuilder sb = new StringBuilder();
        synchronized (mTPs) {
            int i = 0;
            final int n = mTPs.size();
            for (final Map.Entry<CommunicationAddress, TPInfo> tpInfoEntry : mTPs.entrySet()) {
                sb.append(tpInfoEntry.getKey().getAddressAsString());
                sb.append('#');
                sb.append(Hex.asHexString(tpInfoEntry.getValue().getCommunicationUnit().getRequestData()));
                sb.append('#');
                sb.append(tpInfoEntry.getValue().getPeriod());
                sb.append('#');
                sb.append(tpInfoEntry.getValue().getLastSend());
                if (++i < n) {
                    sb.append(';');
                }
            }
        }
        return sb.toString();
    }

    /** {@inheritDoc} */
    @Override
    public int getActiveCommunicationUnits() {
        // Number of entries in the future map; send-only units never enter it.
        int size;
        synchronized (mFutures) {
            size = mFutures.size();
        }
        return size;
    }

    /** {@inheritDoc} */
    @Override
    public int getQueuedCommunicationUnitCount() {
        // Counts each queue call that reached the counter block, send-only units and failed sends
        // included.
        return mQueuedCommunicationUnitCount;
    }

    /** {@inheritDoc} */
    @Override
    public int getDispatchedCommunicationReplyCount() {
        // Raised once for each unit that a receive ACK matches; responses that complete futures do
        // not raise it.
        return mDispatchedCommunicationReplyCount;
    }

    /** {@inheritDoc} */
    @Override
    public int getDiscardedCommunicationReplyCount() {
        // Raised for control and unknown replies, for each unit that an ACK does not match, for
        // each response that found no unit, and for every error reply.
        return mDiscardedCommunicationReplyCount;
    }

    /** {@inheritDoc} */
    @Override
    public long getTotalSendSize() {
        // The counter is an int field returned widened to long.
        return mTotalSendSize;
    }

    /** {@inheritDoc} */
    @Override
    public long getTotalReceiveSize() {
        return mTotalReceiveSize;
    }

    /** {@inheritDoc} */
    @Override
    public List<CommunicationInfoCD> getCommunicationInfoCDs() {
        // Wraps each of the 256 entries, used or unused, in a new CommunicationInfoCD, in address
        // order.
        final List<CommunicationInfoCD> back = new ArrayList<CommunicationInfoCD>(mStatistics.length);
        for (final CommunicationInfo communicationInfo : mStatistics) {
            back.add(new CommunicationInfoCD(communicationInfo));
        }
        return back;
    }

    /** {@inheritDoc} <br>
     * Delegate to the communication link
     */
    @Override
    public void resetReconnectFlag() {
        // Passes the call straight to the link.
        mCommunicationLink.resetReconnectFlag();
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // The sizes are read without the map locks; the result only serves as log text.
        return "DefaultCommunicationProcessor{" + "communicationChannel=" + mCommunicationChannel.getChannelAsString() + ", #futures= " + mFutures.size() + ", #TPs= " + mTPs.size() + '}';
    }
}
