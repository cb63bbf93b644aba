package com.torvatec.prodias.drv.vector;

import com.torvatec.prodias.drv.vector.data.AbstractCanFrame;
import com.torvatec.prodias.drv.vector.data.ApplicationFrame;
import com.torvatec.prodias.drv.vector.data.ConsecutiveFrame;
import com.torvatec.prodias.drv.vector.data.FirstFrame;
import com.torvatec.prodias.drv.vector.data.FlowControl;
import com.torvatec.prodias.drv.vector.data.HsfzCreator;
import com.torvatec.prodias.drv.vector.data.SingleFrame;
import com.torvatec.prodias.drv.vector.jmx.CanErrorStatistic;
import com.torvatec.prodias.drv.vector.jmx.CanTPMessageStatistic;
import com.torvatec.prodias.drv.vector.jmx.DelegatingVectorCanDriverMBean;
import com.torvatec.prodias.util.ByteUtil;
import com.torvatec.prodias.util.HsfzFrame;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.NetworkLayerEventCode;
import com.torvatec.prodias.util.Precondition;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;

/**
 * The class {@link CanTpMessageManager} implements 
 * <ul>
 * <li>the handling of CAN frames in accordance to the ISO-TP (ISO15765-2)
 * specification and</li>
 * <li>the publishing of CAN messages to registered listeners.</li>
 * </ul>
 * 
 * The ISO-TP mode is used to transmit CAN frames that consist of more than
 * one CAN Frame.
 * 
 * ISO-TP (ISO15765-2) specifies that there is flow control mechanism between
 * sender and receiver to manage the amount of data that is transfered.
 * The {@link CanTpMessageManager} therefore waits for Single Frames and First
 * Frames and also sends out Flow Control frames to initiate the ongoing
 * reception of more frames to complete the ISO-TP CAN message
 * from the incoming stream of CAN frames.
 */
public class CanTpMessageManager implements CanMessageListener,
		CanFrameCollectionListener {

	/** reference to the logging facility used by this class */
	protected static final Log sLog = LoggerFactory.create();

	protected CanHardwareManager mHwMgr;
	
	protected FrameAcceptance mFrameAcceptance;
	
	/**
	 * A HashSet, so a listener added twice is notified once, and the notification order is not
	 * fixed.
	 */
	private Set<CanTpMessageListener> mMsgListener;
	
	/** Contains the transmitted can frames */
	protected final BlockingQueue<AbstractCanFrame> mTransmittedCanFrameQueue;	
	protected final BlockingQueue<AbstractCanFrame> mReceivedFCQueue;

	protected final CanTPMessageStatistic mCanTPMessageStatistic;
	private final CanErrorStatistic mCanErrorStatistic;
	
	/** The {@link CanFrameCollectionManager} is responsible to collect
	 *  all frames belonging to a single ISO-TP message and to reassemble them.
	 */
	protected final CanFrameCollectionManager mCanFrameCollectionManager;

	/** Reference to the configuration used by the driver */
	protected final CanDrvCfg mCanDrvCfg;

	/** Creator of HSFZ Messages. */
	protected final HsfzCreator mHsfzCreator;

	protected boolean mIsFFIndicationEnabled;
	
	/** the source address of the tp message we are currently waiting for  */
	protected byte mTesterAddress;
		
	/**
	 * Creates a new {@link CanTpMessageManager} object with the specified
	 * {@link CanHardwareManager}.
	 * 
	 * @param pHwMgr
	 * 			  Reference to the CanHardwareManager to be used
	 * @param pCanDrvCfg
	 * 			  Reference to the {@link CanDrvCfg} to be used
	 * @param pMBeanImpl
	 * 			  The reference to the mbeaninstance providing an mbean-view
	 *            on this {@link VectorCanDriver} instance
	 */
	public CanTpMessageManager(CanHardwareManager pHwMgr,
			CanDrvCfg pCanDrvCfg, DelegatingVectorCanDriverMBean pMBeanImpl) {

		mMsgListener = new HashSet<CanTpMessageListener>();
		// Both queues hold one frame. The hardware callback blocks in put until the waiting sender
		// polls, or until the next send drains the queue.
		mTransmittedCanFrameQueue = new ArrayBlockingQueue<AbstractCanFrame>(1);
		mReceivedFCQueue = new ArrayBlockingQueue<AbstractCanFrame>(1);		
		mHwMgr = pHwMgr;
		mCanDrvCfg = pCanDrvCfg;
		mFrameAcceptance = new FrameAcceptance();
		mHwMgr.addCanMessageListener(this);

		mCanErrorStatistic = pMBeanImpl.getCanErrorStatistic();
		mCanTPMessageStatistic = pMBeanImpl.getCanTPMessageStatistic();
		mCanFrameCollectionManager = new CanFrameCollectionManager(
				(Integer) mCanDrvCfg
						.getParamValue(CanDrvCfg.PARAM_CAN_TP_STMIN),
				mCanTPMessageStatistic);
		mCanFrameCollectionManager.addCanFrameCollectionListener(this);
		final String canFrameCollectionTimerName = "canFrameCollectionTimer";
		// The daemon timer does not keep the JVM alive; it runs the collection manager immediately
		// and then every 500 ms.
		Timer collectionTimer = new Timer(canFrameCollectionTimerName, true);
		collectionTimer.schedule(mCanFrameCollectionManager, 0L, 500L);

		mHsfzCreator = new HsfzCreator(mCanErrorStatistic);

		mIsFFIndicationEnabled = (Boolean) mCanDrvCfg
				.getParamValue(CanDrvCfg.PARAM_ENABLE_FFINDICATION);
	}

	/**
	 * Sends the given ISO-TP message as ISO-TP frames (CAN Frame) to
	 * the HW.
	 * 
	 * @param pFrame
	 *            ISO-TP message containing data to send.
	 */
	public void sendTpMessage(HsfzFrame pFrame) {
		List<AbstractCanFrame> canFrames = 
				AbstractCanFrame.parseTPFrames(pFrame);
		sLog.debug("send CanTPMessage. parsed " + canFrames.size() + " CanFrames from HsfzFrame");
		// An empty parse result sends nothing and publishes no event.
		if (canFrames.size() < 1) {
			return;
		}
		AbstractCanFrame firstFrame = canFrames.get(0);
		sLog.debug("sending first frame");
		// This makes incoming flow controls from the target accepted in messageEvent. It is
		// cleared after a segmented send, whether it completed or failed.
		mFrameAcceptance.setAwareness(firstFrame.getTa(), true);
		sendMessage(firstFrame);
		mCanTPMessageStatistic.increaseTotalTpTxDataSize(firstFrame.getSize());
		if (firstFrame instanceof SingleFrame) {
			// SingleFrame == stop
			if (waitOnReception(firstFrame)){
				publishMessageSentEvent(pFrame);
			}
			return;
		} else if (firstFrame instanceof FirstFrame) {
			// FirstFrame == send next frames
			mCanTPMessageStatistic.incrementConnectionCount();
			
			// The connection count is decremented whether or not the send succeeded.
			boolean sent = sendConsecutiveFrames(canFrames, 0);
			mFrameAcceptance.setAwareness(firstFrame.getTa(), false);
			if(sent) {
				publishMessageSentEvent(pFrame);
			}
			mCanTPMessageStatistic.decrementConnectionCount();
		}
	}

	/**
	 * Sends all consecutive frames {@link AbstractCanFrame} from the given
	 * {@link List} that results from a list beginning with the frame at the
	 * given startindex to the end of the list to the HW.
	 * <b>The method waits for Flow Control after the first frame.</b>
	 * 
	 * @param pFrames list of frames to be send
	 * @param pStartIndex index of first frame in list to send
	 * @return true if the CAN frames were completely sent, false if an error
	 *  occurred while sending the frames
	 */
	protected boolean sendConsecutiveFrames(final List<AbstractCanFrame> pFrames,
			final int pStartIndex) {
		FlowControl fc = waitOnFlowControl(pFrames.get(pStartIndex));
		
		//check if FlowControl was received in time
		if (fc == null) {
			return false;
		}
		
		sLog.debug("received " + fc.toStringWithSemantics());
		
		if (fc.getFlowStatus() == FlowControl.FlowStatus.WT) {
			final HsfzFrame errorFrame = mHsfzCreator.createHSfzErrorFrame(
					NetworkLayerEventCode.N_WFT_OVRN,
					new byte[]{pFrames.get(pStartIndex).getSa()});
			// Event id 2 is used for every error frame in this class, 1 for sent messages and 0
			// for received data and FF indication.
			publishEvent(new CanTpMessageEvent(
					2, errorFrame));
			return false;
		}
							
		if (fc.getFlowStatus() == FlowControl.FlowStatus.OVFLW) {
			final HsfzFrame errorFrame = mHsfzCreator.createHSfzErrorFrame(
					NetworkLayerEventCode.N_BUFFER_OVFLW,
					new byte[]{pFrames.get(pStartIndex).getSa()});
			publishEvent(new CanTpMessageEvent(
					2, errorFrame));
			return false;
		}
		
		// Unrecognised flow statuses are detected by their acronym; the error payload carries the
		// raw status code.
		if ("UNKNOWN".equals(
				fc.getFlowStatus().getAcronym())) {
			final HsfzFrame errorFrame = mHsfzCreator.createHSfzErrorFrame(
					NetworkLayerEventCode.N_INVALID_FS,
					new byte[]{pFrames.get(pStartIndex).getSa(),
							ByteUtil.extractByte(0, fc.getFlowStatus().getCode())});
			publishEvent(new CanTpMessageEvent(
					2, errorFrame));
			return false;
		}
		
		//all consecutive frames left
		int remainingFrames = pFrames.size() - 1 - pStartIndex;
		int blocksize = fc.getBlocksize();
		
		// A block size of 0 sends everything left in one block; otherwise at most blocksize frames
		// are sent. For example, with 10 frames (FF plus 9 CFs), start 0 and blocksize 4:
		// remaining 9, endIndex 5, so frames 1..4 go out.
		int numberOfFramesToSend = 
				blocksize == 0 ? remainingFrames :
					blocksize >= remainingFrames ? remainingFrames : blocksize;
		int endIndex = pStartIndex + 1 + numberOfFramesToSend;
		// A flow-control STmin of -1 is treated as 127 ms. The sleep comes before every
		// consecutive frame, including the first one after the flow control.
		int stmin = (fc.getSTMin() == -1) ? 127 : fc.getSTMin();
		final int range = 120;
		// A gap more than 120 ms above stmin only produces a warning; sending goes on. For
		// example, stmin 20 warns once a gap exceeds 140 ms.
		final int stminViolation = stmin + range;
		long tsLastSentFrame = 0;
		for (int i=pStartIndex + 1; i < endIndex; i++) {
			ThreadUtil.sleep(stmin);
			AbstractCanFrame frameToSend = (AbstractCanFrame) pFrames.get(i);
			sLog.debug("sending frame " + (i + 1));
			sendMessage(frameToSend);
			long now = System.nanoTime();
			if (tsLastSentFrame != 0) {
				final double separationTime = (now - tsLastSentFrame) / 1e6;
				sLog.debug("st: " + separationTime + " ms");
				if (separationTime > stminViolation) {
					sLog.warn("possible st violation: separation time is more than " + range
							+ " ms higher than stMin (stMin: " + stmin + " ms; " +
							"separationTime " + separationTime + " ms). Critical is more than 1000 ms");
				}
			}
			tsLastSentFrame = now;
			
			mCanTPMessageStatistic.increaseTotalTpTxDataSize(frameToSend
					.getSize());
			// The last frame of a block is not confirmed here. The recursive call confirms it
			// inside waitOnFlowControl, and the final branch confirms it at the end.
			if (i != endIndex-1) {
				if (!waitOnReception(frameToSend)) {
					return false;
				}
			}
		}

		if (pFrames.size() - endIndex > 0) {
			//wait for new FlowControl and send remaining ConsecutiveFrames
			return sendConsecutiveFrames(pFrames, endIndex-1);
		} else {
			return waitOnReception(pFrames.get(endIndex-1));
		}
	}

	/**
	 * Waits for FlowControl on the receiving queue.
	 * @param pPreviouslySentFrame the frame previously sent to trigger a
	 *  flow control
	 * @return the received FlowControl or null if none was received in time
	 *  or it was not for the expected frame
	 */
	private FlowControl waitOnFlowControl(AbstractCanFrame pPreviouslySentFrame) {
		// The flow control is awaited only after the hardware confirms the frame that triggered
		// it. A missing confirmation already published N_TIMEOUT_A.
		if (!waitOnReception(pPreviouslySentFrame)) {
			return null;
		}
		sLog.debug("wait on FlowControl");
		FlowControl toReturn = null;

		boolean waitAgain = true;
		int numberOfWaitFrames = 0;
		while (waitAgain) {
			// timeout Bs
			long endtime = System.currentTimeMillis() + 1400L;
			AbstractCanFrame receivedframe = null;
			do {
				try {
					receivedframe = mReceivedFCQueue.poll(endtime
							- System.currentTimeMillis(),
							TimeUnit.MILLISECONDS);
				} catch (InterruptedException e) {
					//ignore, we are waiting for a frame or the timeout
				}
			} while (receivedframe == null
					&& (endtime > System.currentTimeMillis()));

			if (receivedframe == null) {
				final HsfzFrame errorFrame = mHsfzCreator.createHSfzErrorFrame(
						NetworkLayerEventCode.N_TIMEOUT_BS,
						new byte[] { pPreviouslySentFrame.getTa() });				
				publishEvent(new CanTpMessageEvent(2, errorFrame));			
				
				sLog.error("no FlowControl received within timeout Bs");
				return null;
			} else if (pPreviouslySentFrame.getSa() != receivedframe.getTa()) {
				final HsfzFrame errorFrame = mHsfzCreator.createHSfzErrorFrame(
						NetworkLayerEventCode.N_UNEXP_PDU,
						new byte[] { receivedframe.getSa() });
				publishEvent(new CanTpMessageEvent(2, errorFrame));

				sLog.error("flowcontrol was not for the expected CAN Frame ");
				return null;				
			}			
			
			toReturn = (FlowControl) receivedframe;
			if (toReturn.getFlowStatus() == FlowControl.FlowStatus.WT) {
				numberOfWaitFrames++;
				// Each WT flow control restarts the 1400 ms Bs window. The loop stops after more
				// than PARAM_N_WFT_MAX waits and returns that WT frame, which
				// sendConsecutiveFrames reports as N_WFT_OVRN. For example, a max of 2 ends on the
				// third WT.
				waitAgain = numberOfWaitFrames <= ((Integer) mCanDrvCfg
						.getParamValue(CanDrvCfg.PARAM_N_WFT_MAX));
			} else {
				waitAgain = false;
			}

			if (waitAgain) {
				sLog.debug("received FlowControl with status WT -> wait for next FlowControl");
			}
		}

		return toReturn;
	}

	/**
	 * Helper method which waits for sending of a frame.
	 * 
	 * @param pCanFrame frame to be sent
	 * 
	 * @return true if the frame was found (reception confirmed) and
	 *  false in all other cases
	 */
	protected boolean waitOnReception(AbstractCanFrame pCanFrame) {
		AbstractCanFrame transmittedFrame = null;
		boolean success = false;
		long start = System.currentTimeMillis();
		// Mismatching confirmations are reported as N_UNEXP_RECP and discarded, and polling
		// continues for whatever remains of the same 1400 ms window. Each timeout or mismatch
		// publishes its own error event.
		long endtime = start + 1400L;
		do {
			transmittedFrame = pollForTransmissionComplete(endtime
					- System.currentTimeMillis());
			if (sLog.isTraceEnabled()) {
				sLog.trace("wait on reception: "
						+ (System.currentTimeMillis() - start) + " ms");
			}
			if (transmittedFrame == null) {
				final HsfzFrame errorFrame = mHsfzCreator.createHSfzErrorFrame(
						NetworkLayerEventCode.N_TIMEOUT_A,
						new byte[] { pCanFrame.getTa() });
				publishEvent(new CanTpMessageEvent(2, errorFrame));
				sLog.error("transmission of frame " + pCanFrame
						+ " was not confirmed within timeout Ar");
			} else if (!pCanFrame.equalsIgnoreTS(transmittedFrame)) {
				final HsfzFrame errorFrame = mHsfzCreator.createHSfzErrorFrame(
						NetworkLayerEventCode.N_UNEXP_RECP,
						new byte[] { pCanFrame.getSa() });
				publishEvent(new CanTpMessageEvent(2, errorFrame));
				sLog.error("the received reception was not for the expected CAN Frame");
			} else {
				success = true;
			}				
		} while (!success && (endtime > System.currentTimeMillis()));

		return success;
	}
	
	/**
	 * Poll the {@link #mTransmittedCanFrameQueue} until an
	 * {@link AbstractCanFrame} is returned
	 * 
	 * @param pTimeout maximum time to poll for an {@link AbstractCanFrame}
	 * @return the successfully transmitted {@link AbstractCanFrame} or null if
	 *         {@link #mTransmittedCanFrameQueue} returned <code>null</code>
	 *         within a given timeout.
	 */
	private AbstractCanFrame pollForTransmissionComplete(final long pTimeout) {
		AbstractCanFrame transmittedFrame = null;
		long endtime = System.currentTimeMillis() + pTimeout;
		// An interrupt does not end the wait; polling resumes with the remaining time until the
		// deadline passes.
		do {
			try {
				transmittedFrame = mTransmittedCanFrameQueue.poll(endtime
						- System.currentTimeMillis(), TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				//ignore, we are waiting for a frame or the timeout
			}
		} while (transmittedFrame == null
				&& (endtime > System.currentTimeMillis()));
		return transmittedFrame;
	}

	/**
	 * Adds a new {@link CanTpMessageListener} messages get published to.
	 * 
	 * @param pListener
	 *            The listener to be added.
	 */
	public void addCanTpMessageListener(CanTpMessageListener pListener) {
		mMsgListener.add(pListener);
	}

	/**
	 * Triggered when a CAN Message was sent or received via the
	 * {@link CanHardwareManager}. If an expected FlowControl Frame was
	 * received, it is put into {@link #mReceivedFCQueue}.
	 * 
	 * @param pEvent
	 *            The event occured.
	 */
	@Override
	public void messageEvent(CanMessageEvent pEvent) {
		Precondition.notNull(pEvent,
				"received Event is null");

		AbstractCanFrame eventFrame = pEvent.getEventFrame();

		switch (pEvent.getEventId()) {
		case 0: // received

			// The Rx statistic counts every TP frame, including flow controls.
			if (!(eventFrame instanceof ApplicationFrame)) {
				mCanTPMessageStatistic.increaseTotalTpRxDataSize(eventFrame
						.getSize());
			}

			if (eventFrame instanceof FlowControl) {
				sLog.debug("received FlowControlFrame " + eventFrame);
				// Only flow controls from a target marked by setAwareness are queued for the
				// sender; others are dropped.
				if (mFrameAcceptance.isAware(eventFrame)) {
					boolean interrupted = true;
					// put is retried on interrupt so the frame is never lost to an interrupt.
					while (interrupted) {
						try {
							mReceivedFCQueue.put(eventFrame);
							interrupted = false;
						} catch (InterruptedException e) {
							//ignore, we finally managed to set the frame in the queue
						}
					}
				} else {
					sLog.debug("ignoring unexpected FlowControlFrame " + eventFrame);
				}
			}

			if (eventFrame instanceof FirstFrame) {
				receivedFirstFrame((FirstFrame) eventFrame);
			}

			if (eventFrame instanceof ConsecutiveFrame
			       || eventFrame instanceof SingleFrame) {
				receivedConsecutiveOrSingleFrame(eventFrame);
			}
			break;
		case 1: { // sent
			sLog.debug("received TransmissionCompleteEvent for " + eventFrame);
			// Flow controls we send ourselves in receivedFirstFrame are never awaited, so their
			// confirmations must not occupy the single-slot queue.
			if (eventFrame instanceof FlowControl) {
				// do not add
			} else {
				boolean interrupted = true;
				while (interrupted) {
					try {
						mTransmittedCanFrameQueue.put(eventFrame);
						interrupted = false;
					} catch (InterruptedException e) {
						//ignore, we weill finally publish the event
					}
				}
			}
			break;
		}
		case 2: // error
			//do nothing here
			sLog.debug("received ErrorEvent: " + pEvent);
			break;
		default:
			sLog.debug("event type is " + pEvent.getEventId() +
					". This event type is not expected to be handled here");
		}

	}
	
	/**
	 * React when a first Frame is received. Especially a flow control is
	 * send as required by ISO-TP (ISO15765-2).
	 * 
	 * @param pFirstFrame reference to the first frame
	 */
	private void receivedFirstFrame(final FirstFrame pFirstFrame) {
		if ((pFirstFrame.getTa() != mTesterAddress) && (mTesterAddress != 0x00)) {
			//ignore frame as we are not the receiver
			sLog.debug("ignoring FirstFrame as we are not the receiver " + pFirstFrame);
			return;
		}
		
		sLog.debug("received FirstFrame " + pFirstFrame);
		FlowControl fc = new FlowControl(pFirstFrame.getSa(),
				pFirstFrame.getTa(), (Integer) mCanDrvCfg
						.getParamValue(CanDrvCfg.PARAM_CAN_TP_STMIN));
		sLog.debug("sending FlowControl " + fc);
		// The flow control is sent directly on the hardware, not through sendMessage, so the send
		// queues are not drained and mTesterAddress is unchanged.
		mHwMgr.sendMessage(fc);
		mCanTPMessageStatistic.increaseTotalTpTxDataSize(fc.getSize());
		mCanTPMessageStatistic.incrementConnectionCount();
		if (mIsFFIndicationEnabled) {			
			indicateFF(pFirstFrame);
		}
		mCanFrameCollectionManager.collect(pFirstFrame);
	}

	/**
	 * Handles a received consecutive frame or single frame by passing it to
	 * the collection manager.
	 * 
	 * @param pFrame received Frame
	 */
	protected void receivedConsecutiveOrSingleFrame(final AbstractCanFrame pFrame) {
			sLog.debug("received "
					+ (("CF"
							.equals(pFrame.getType())) ? " ConsecutiveFrame: "
							: " SingleFrame: ")
					+ pFrame);
			mCanFrameCollectionManager.collect(pFrame);
	}

	/**
	 * Send the given CAN Frame on HW level. Before that, all frames left in
	 * the FlowControl and transmission queues are removed (with a warning).
	 * 
	 * @param pCanFrame the CAN frame to be send
	 */
	protected void sendMessage(final AbstractCanFrame pCanFrame) {
		// receivedFirstFrame accepts only first frames addressed to the source address of our last
		// sent frame. Before anything has been sent, the address is 0x00 and any first frame is
		// accepted.
		mTesterAddress = pCanFrame.getSa();

		//check that @link #mReceivedFCQueue is empty (we must have processed
		//all previous received FlowControl frames)
		//if remaining Frames were found, then clear the queue (warn)
		{
			// Both queues are drained before each send so that a flow control or confirmation left
			// over from an earlier exchange cannot be matched against this frame.
			List<AbstractCanFrame> threadLocalQueue = new ArrayList<AbstractCanFrame>();
			mReceivedFCQueue.drainTo(threadLocalQueue);
			if(!threadLocalQueue.isEmpty()) {
				sLog.warn("mReceivedFCQueue was not empty, when we expect it to be empty. contained: " + threadLocalQueue);
			}
			threadLocalQueue.clear();
			//check that @link #mTransmittedCanFrameQueue is empty (we must have processed
			//all previous received TX Messages)
			//if remaining Frames were found, then clear the queue (warn)
			mTransmittedCanFrameQueue.drainTo(threadLocalQueue);
			if (!threadLocalQueue.isEmpty()) {
				sLog.warn("mTransmittedCanFrameQueue was not empty, when we expect it to be empty. contained: "
						+ threadLocalQueue);
			}
		}
		mHwMgr.sendMessage(pCanFrame);
	}

	/**
	 * Publishes an event to {@link #mMsgListener registered} listeners.
	 * 
	 * @param pCanTpMessageEvent
	 *            Event to publish.
	 */
	protected void publishEvent(CanTpMessageEvent pCanTpMessageEvent) {
		for (CanTpMessageListener canTpMessageListener : mMsgListener) {
			// synchronize on the listeners instance to allow
			// them to implement thread save concepts
			synchronized (canTpMessageListener) {
				canTpMessageListener.messageEvent(pCanTpMessageEvent);
			}
		}
	}
	
	/**
	 * Publishes a message-sent event to
	 * {@link #mMsgListener registered} listeners.
	 * 
	 * @param pHsfzFrame
	 *            the sent message.
	 */
	protected void publishMessageSentEvent(final HsfzFrame pHsfzFrame) {
		CanTpMessageEvent event = new CanTpMessageEvent(1,
				pHsfzFrame);
		publishEvent(event);
	}

	/**
	 * Indicate Frist Frame reception via Error Event (N_FF_INDICATION).
	 * 
	 * @param pFirstFrame the frame to indicate reception for
	 */
	private void indicateFF(final FirstFrame pFirstFrame) {
		final HsfzFrame hsfzFrame = mHsfzCreator.createHSfzErrorFrame(
				NetworkLayerEventCode.N_FF_INDICATION,
				new byte[] { pFirstFrame.getSa() });
		publishEvent(new CanTpMessageEvent(0, hsfzFrame));
	}
	
	/**
	 * @param pIgnoreList listing all Device Addresses to ignore
	 */
	public void propagateDAsToIgnore(List<Byte> pIgnoreList) {
		mCanFrameCollectionManager.propagateDAsToIgnore(pIgnoreList);
		
	}

	/**
	 * @param pReconsiderList listing all Device Addresses to reconsider
	 */
	public void propagateDAsToReconsider(List<Byte> pReconsiderList) {
		mCanFrameCollectionManager.propagateDAsToReconsider(pReconsiderList);
	}

	@Override
	public void receivedCompleteCanMessage(
			List<AbstractCanFrame> pReceivedFrames) {
			// Called by the collection manager once all frames of a message are collected; they
			// are published as one HSFZ frame.
			CanTpMessageEvent event = new CanTpMessageEvent(
					0,
					mHsfzCreator.createHsfzFrame(pReceivedFrames));

			publishEvent(event);		
	}

	/**
	 * Notifies the listeners of an event resulting from a sequence number error
	 * on a certain DA.
	 * 
	 * @param pDA the DA the sequence error results from
	 * @param pExpected the sequence number expected
	 * @param pActual the sequence number that was actually received
	 */
	@Override
	public void notifyOnIncorrectSequencNumber(byte pDA, int pExpected,
			int pActual) {
		// Expected and actual sequence numbers are each reduced to one byte by
		// ByteUtil.extractByte.
		final HsfzFrame errorFrame = mHsfzCreator.createHSfzErrorFrame(
				NetworkLayerEventCode.N_WRONG_SN,
				new byte[] { pDA,
						ByteUtil.extractByte(0, pExpected),
						ByteUtil.extractByte(0, pActual)});
		publishEvent(new CanTpMessageEvent(2, errorFrame));
	}

	/**
	 * Notifies the listeners of an event resulting from a timeout on a certain
	 * DA.
	 * 
	 * @param pDA the DA the timeout results from
	 */
	@Override
	public void notifyOnTimeout(byte pDA) {
		final HsfzFrame errorFrame = mHsfzCreator.createHSfzErrorFrame(
				NetworkLayerEventCode.N_TIMEOUT_CR,
				new byte[] { pDA });
		publishEvent(new CanTpMessageEvent(2,
				errorFrame));
	}

	/**
	 * Notifies the listeners of an event resulting from an unexpected frame
	 * type on a certain DA.
	 * 
	 * @param pDA the DA the unexpected frame results from
	 */
	@Override
	public void notifyOnUnexpectedFrameType(byte pDA) {
		final HsfzFrame errorFrame = mHsfzCreator.createHSfzErrorFrame(
				NetworkLayerEventCode.N_UNEXP_PDU,
				new byte[] { pDA });

		publishEvent(new CanTpMessageEvent(2, errorFrame));
	}

	/**
	 * Clear all open TP sessions.
	 */
	public void cleanup() {
		mCanFrameCollectionManager.cleanup();
	}
}
