package com.torvatec.prodias.drv.vector;

import com.torvatec.prodias.codec.PduEncoding;
import com.torvatec.prodias.drv.Handler;
import com.torvatec.prodias.drv.PumpStation;
import com.torvatec.prodias.drv.vector.data.AbstractCanFrame;
import com.torvatec.prodias.drv.vector.data.ApplicationFrame;
import com.torvatec.prodias.drv.vector.data.ErrorFrame;
import com.torvatec.prodias.drv.vector.data.HsfzCreator;
import com.torvatec.prodias.drv.vector.jmx.CanMessageStatistic;
import com.torvatec.prodias.drv.vector.jmx.DelegatingVectorCanDriverMBean;
import com.torvatec.prodias.util.Hex;
import com.torvatec.prodias.util.HsfzFrame;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.logging.Log;

/**
 * 
 * Takes care of encoding/decoding the diagnostic messages for the CAN bus.
 * This class contains the main driver loop, which takes frames from an incoming
 * HSFZ message queue, parses them and tries to sent them out via the CAN bus.
 */
public class CanMessageManager implements Runnable, CanTpMessageListener, CanMessageListener
{
	private static final Log sLog = LoggerFactory.create();

	/**
	 * Daemon thread that runs run(). It is created and started in the constructor and interrupted
	 * by cleanup().
	 */
	private final Thread mDispatchThread;
	/**
	 * allows or prevents the processing of frames from the queues.
	 */
	private boolean mIsActive;
	private CanSyncHandler mHandler;
	protected CanHardwareManager mHwMgr;
	protected CanTpMessageManager mTpMsgMgr;

	private final PumpStation mPumpStation;
	private final HsfzCreator mHsfzCreator;
	protected CanDrvCfg mConfig;

	/**
	 * These three settings are read once in the constructor, so later config changes are not seen.
	 */
	private boolean mIsAckEnabled;
	private boolean mIsCanErrorEnabled;

	private int mWakeUpFrameSwitch;
	
	/**
	 *  List containing DAs of CAN Nodes, which should be ignored during broadcast communication.
	 *  Synchronized access is required.
	 */
	private final List<Byte> mIgnoreList = new ArrayList<Byte>();
	
	/**
	 * Counts payload sizes of non-TP application frames, both sent (sendMessage) and received
	 * (AF/EF reception events).
	 */
	private final CanMessageStatistic mCanMessageStatistic = new CanMessageStatistic();

	/**
	 * 
	 * Creates the manager with its queues and starts the dispatch thread.
	 * The PumpStation is shut down when the dispatch thread stops.
	 * 
	 * @param pHwMgr
	 * @param pPumpStation
	 * @param pCanDrvCfg
	 * @param pMBeanImpl
	 */
	public CanMessageManager(CanHardwareManager pHwMgr,
			PumpStation pPumpStation, CanDrvCfg pCanDrvCfg, DelegatingVectorCanDriverMBean pMBeanImpl)
	{
		Precondition.notNull(pHwMgr, "pHwMgr");
		Precondition.notNull(pPumpStation, "pPumpStation");
		
		mConfig = pCanDrvCfg;
		mIsActive = true;
		mHwMgr = pHwMgr;
		mHwMgr.addCanMessageListener(this);
		mPumpStation = pPumpStation;
		
		// The casts require these config values to be non-null Boolean and Integer objects;
		// otherwise construction fails with a ClassCastException or NullPointerException.
		this.mIsAckEnabled = (Boolean) mConfig.getParamValue(CanDrvCfg.PARAM_ENABLE_HSFZ_ACK);
		
		this.mIsCanErrorEnabled = (Boolean) mConfig.getParamValue(CanDrvCfg.PARAM_ENABLE_ERRORS_FROM_CAN);
		
		mWakeUpFrameSwitch = (Integer) mConfig.getParamValue(CanDrvCfg.PARAM_WAKEUP_FRAME_SWITCH);

		setTpMsgMgr(pMBeanImpl);

		// mTpMsgMgr must already be assigned by setTpMsgMgr() at this point.
		this.mTpMsgMgr.addCanTpMessageListener(this);
		// pMBeanImpl is dereferenced here, so it must not be null.
		this.mHsfzCreator = new HsfzCreator(pMBeanImpl.getCanErrorStatistic());
		// Create queues for input/output from upper layers/tp layer
		// We are working with blocking queues, which are blocking the caller
		// until there is more queue capacity
		// available or interrupted.
		
		BlockingQueue<HsfzFrame> inputQueue = new LinkedBlockingQueue<HsfzFrame>( (Integer) mConfig.getParamValue(CanDrvCfg.PARAM_CAPACITY_INPUT_QUEUE) );
		// LinkedBlockingQueue rejects a capacity below 1 with IllegalArgumentException. When a
		// queue is full, put() blocks the producer.
		BlockingQueue<HsfzFrame> outputQueue = new LinkedBlockingQueue<HsfzFrame>( (Integer) mConfig.getParamValue(CanDrvCfg.PARAM_CAPACITY_OUTPUT_QUEUE) );
		// The input queue carries frames for the upper layer; the event callbacks fill it and
		// read() drains it. The output queue carries frames from the upper layer; write() fills it
		// and process() drains it.
		mHandler = new CanSyncHandler(inputQueue, outputQueue);

		// Now create the main driver loop which buffers frames in an queue
		// and sends them to the CAN bus
		mDispatchThread = new Thread(this, (String) mConfig.getParamValue(CanDrvCfg.PARAM_DISPATCH_THREAD_NAME));
		mDispatchThread.setDaemon(true);
		// Started last, so every field is assigned before run() can read it.
		mDispatchThread.start();
	}

	/**
	 * This method is called from the constructor, so an override runs before any subclass fields
	 * are initialised.
	 */
	protected void setTpMsgMgr(DelegatingVectorCanDriverMBean pMBeanImpl)
	{
		mTpMsgMgr = new CanTpMessageManager(mHwMgr, mConfig, pMBeanImpl);		
	}

	/**
	 * 
	 * Main driver function. While the driver is active, it processes frames
	 * from the output queue. Shuts down the PumpStation when stopped.
	 */
	public void run()
	{
		sLog.info("CanMessageManager.run() started");
		try
		{
			// The flag is only checked between frames. A blocked take() ends only through the
			// interrupt sent by cleanup().
			while (mIsActive)
			{
				this.process();
			}
		}
		catch (InterruptedException e)
		{
			// cleanup() clears mIsActive before interrupting, so only interrupts from elsewhere
			// are logged as unexpected.
			if (mIsActive)
			{
				sLog.warn("unexpected CanMessageManager.run() interrupt.");
			}
			
			return;
		}
		catch (Exception e)
		{
			// Any other exception ends the loop for good, and later frames stay queued.
			sLog.fatal("a fatal exception occured while executing driver loop.", e);
			return;
		}
		finally
		{
			sLog.info("CanMessageManager.run() stopped.");
			// Runs on every exit path, so the PumpStation is always shut down when the loop ends.
			mPumpStation.shutdown();
		}
	}

	/**
	 * Performs the actual processing of input messages.
	 * 
	 * @throws InterruptedException
	 *             - is thrown by take().
	 */
	private void process() throws InterruptedException
	{
		// Take is blocking, i.e. if the queue is empty, the thread pauses until
		// a data element is available.
		HsfzFrame currentFrame = this.mHandler.getOutputQueue().take();

		// Depending on the control code, we cascade the driver's behaviour.
		switch (currentFrame.getControlCode())
		{
			// This case only logs. A null or empty payload logs nothing.
			case 4626:
				// No more frames from the target address in the first data
				// byte can be expected for this request; only logged.
				if ( currentFrame.getData()!=null && currentFrame.getData().length > 0 )
				{
					sLog.debug("expect no more answers from target " + Hex.getHexFormattedString(currentFrame.getData()[0]));
					
				}
				break;

				// <-- if we got a "REQUEST" frame, then we need to send the
				// encoded byte code
			case 1:
				sendTpMessage(currentFrame);
				break;

			case 4628:
				// send the frame as a non-TP frame to the bus.
				sendMessage(currentFrame);
				break;

			case 4633:
				// The init parameters (baudrate) are applied before the wake-up frame goes out.
				this.handleInit(currentFrame);
				this.sendWakeUpFrame();
				break;
				
			case 4630:
				this.handleIgnoreListFrame(currentFrame);
				break;
				
			case 4631:
				this.handleReconsiderListFrame(currentFrame);
				break;
				
			// These codes take the same TP path as code 1.
			case 16:
			case 17:
			case 18:
			case 19:
				this.sendTpMessage(currentFrame);
				break;	
				
			default:
				// The frame is dropped after logging.
				sLog.warn("Unhandled HSFZ control frame code " + currentFrame.getControlCode());
		} // switch

	}

	/**
	 * Called after an init frame. Depending on the configured type, the 
	 * driver sends a CAN message to wake up the bus.
	 *
	 */
	private void sendWakeUpFrame()
	{
		ApplicationFrame wupf = null;
		
		switch (mWakeUpFrameSwitch)
		{
		case CanProtocolConstants.WAKEUP_FRAME_TYPE_NONE:
			wupf = null;
			break;
		case CanProtocolConstants.WAKEUP_FRAME_TYPE_1:
			wupf = CanProtocolConstants.WAKEUP_FRAME_1;
			break;
		case CanProtocolConstants.WAKEUP_FRAME_TYPE_2:
			wupf = CanProtocolConstants.WAKEUP_FRAME_2;
			break;
		// mWakeUpFrameSwitch is fixed at construction, so an invalid value logs this error on
		// every init frame.
		default:
			wupf = null;
			sLog.error("type (" + mWakeUpFrameSwitch + ") of wakeup frame is unkown, no wakeup frame will "
					+ "be send! Proper values are 0, 1, 2.");
		
		}
		
		if (wupf != null)
		{
			mHwMgr.sendMessage(wupf);
			sLog.info("wakeup frame sent: " + wupf);
		}
	}

	/**
	 * Parses the ";"-separated "key=value" parameters of an init frame and
	 * forwards the baudrate to the HwManager.
	 * 
	 * @param pInitFrame
	 */
	private void handleInit(HsfzFrame pInitFrame)
	{
		String comParams = new String(pInitFrame.getData(), PduEncoding.CHARSET );

		StringTokenizer st = new StringTokenizer(comParams, ";");

		sLog.info("handleInit(): " + comParams);

		while (st.hasMoreTokens())
		{
			// "baudrate=500000" gives ["baudrate", "500000"]. A token without "=", or with an
			// empty value ("baudrate="), yields one element because split() drops trailing empty
			// strings, and it is skipped.
			String[] keyValues = st.nextToken().split("=");

			if (keyValues.length > 1)
			{
				// The key is matched case-insensitively but not trimmed, so " baudrate" does not
				// match.
				String key = keyValues[0];
				String value = keyValues[1];

				// only the baudrate is considered to reconfigure the Vector HW
				if (key.compareToIgnoreCase("baudrate") == 0)
				{
					// A non-numeric value is logged and ignored.
					try
					{
						mHwMgr.updateComparams(Integer.parseInt(value));
					}
					catch (NumberFormatException e)
					{
						sLog.error("invalid baudrate in init frame: " + value);
					}
				}
			}
		}
	}
	
	/**
	 * CAN TP messageEvent 
	 * This event method is called by/from the CAN TP layer (Transport Protocol). 
	 * 
	 * @param pEvent   CanTpMessageEvent
	 */
	public void messageEvent(CanTpMessageEvent pEvent)
	{
		try
		{
			switch (pEvent.getEventId())
			{
				case 0: // RECEPTION_COMPLETE_EVENT
					sLog.trace("TP messageEvent(): RECEPTION_COMPLETE_EVENT: " + pEvent);
					// put() blocks the calling TP thread while the input queue is full.
					mHandler.getInputQueue().put(pEvent.getEventFrame());
					break;
					
				case 1: // TRANSMISSION_COMPLETE_EVENT
					/**
					 * ACK frames are only sent if enabled
					 */
					if(this.mIsAckEnabled)
					{
						sLog.trace("TP messageEvent(): TRANSMISSION_COMPLETE_EVENT: " + pEvent);
						// The ACK is derived from the frame whose transmission completed.
						mHandler.getInputQueue().put(pEvent.getEventFrame().createAck());
					}
					else
					{
						sLog.trace("TRANSMISSION_COMPLETE_EVENT (ACK-Frames disabled): " + pEvent);
					}
					break;
					
				case 2: // ERROR_OCCURED_EVENT
					/**
					 * CAN error related HsfzFrames are only sent if enabled
					 */
					if (this.mIsCanErrorEnabled)
					{
						sLog.trace("TP messageEvent(): ERROR_OCCURED_EVENT: " + pEvent);
						mHandler.getInputQueue().put(pEvent.getEventFrame());
					}
					else
					{
						sLog.trace("ERROR_OCCURED_EVENT (CAN error related HsfzFrames disabled): " + pEvent);
					}
					break;
					
				default:
					sLog.error("TP messageEvent(): getEventId() unknown: " + pEvent);
					break;
			}
		}
		// if put fails
		catch (InterruptedException e)
		{
			// The frame is lost. Restoring the flag lets the calling thread see the interrupt.
			sLog.error(e.getMessage());
			//Restore the interrupted flag of this Thread
			Thread.currentThread().interrupt();
		}
	}
	
	/**
	 * Forwards the list with DAs to the CanTpMessageManager. Prevents DAs, contained in the
	 * list, from sending response messages via CAN.
	 * Can be used to prevent an overload of broadcast messages on the CAN bus.  
	 * @param pFrame	Received HSFZ IGNORE_LIST frame
	 */
	private void handleIgnoreListFrame(HsfzFrame pFrame)
	{
		// DAs accumulate across frames, and duplicates are kept. The whole list is copied under
		// the lock and propagated outside it, so the TP manager gets a snapshot of all ignored
		// DAs, not only this frame's.
		List<Byte> toPropagate;
		synchronized (mIgnoreList)
		{
			// add all received bytes to the list with ignored DAs
			for (int i = 0; i < pFrame.getData().length; i++)
			{
				mIgnoreList.add(pFrame.getData()[i]);
			}
			
			// create a copy of the ignore list
			toPropagate = new ArrayList<Byte>(mIgnoreList);
		}
		// propagate the list
		mTpMsgMgr.propagateDAsToIgnore(toPropagate);
	}

	/**
	 * Inverse to handleIgnoreListFrame(). The list with DAs gets forwarded to
	 * the CanTpMessageManager to cancel the listed DAs again (for sending response messages via CAN).
	 * @param pFrame	Received HSFZ RECONSIDER frame
	 */
	private void handleReconsiderListFrame(HsfzFrame pFrame)
	{
		// Unlike handleIgnoreListFrame(), only this frame's DAs are propagated, not the remaining
		// ignore list.
		List<Byte> toPropagate  = new ArrayList<Byte>();
		
		for (int i = 0; i < pFrame.getData().length; i++)
		{
			toPropagate.add(pFrame.getData()[i]);
		}
		// propagate the list
		mTpMsgMgr.propagateDAsToReconsider(toPropagate);
		
		// remove the DAs from own ignore list
		synchronized (mIgnoreList)
		{
			// removeAll() drops every copy of each listed DA.
			mIgnoreList.removeAll(toPropagate);
		}
	}
	
	/**
	 * CAN Message Event 
	 * This event method is called by/from the CAN layer. 
	 * Is a listener for "AF" and "EF" Frame Types
	 */
	public void messageEvent(CanMessageEvent pEvent)
	{
		//Listener is for "AF" and "EF" Frames
		if (!"AF".equals(pEvent.getEventFrame().getType()) &&  !"EF".equals(pEvent.getEventFrame().getType()))
		{
			// Any other frame type is ignored for all event ids.
			return;
		}
		
		try
		{
			switch (pEvent.getEventId())
			{
				case 0: // RECEPTION_COMPLETE_EVENT
					sLog.trace("Normal messageEvent(): RECEPTION_COMPLETE_EVENT: " + pEvent);
					// Received application frames are only counted; they are not queued for the
					// upper layer.
					mCanMessageStatistic.increaseTotalAppRxDataSize(pEvent.getEventFrame().getSize());
					break;
				case 1: // TRANSMISSION_COMPLETE_EVENT
					sLog.trace("Normal messageEvent(): TRANSMISSION_COMPLETE_EVENT: " + pEvent);
					break;
				case 2: // ERROR_OCCURED_EVENT
					sLog.trace("Normal messageEvent(): ERROR_OCCURED_EVENT: " + pEvent);
					// Error events must carry an ErrorFrame, or the cast throws
					// ClassCastException.
					HsfzFrame hsfzErrorFrame = mHsfzCreator.createHSfzErrorFrame((ErrorFrame)pEvent.getEventFrame());
					mHandler.getInputQueue().put(hsfzErrorFrame);
					break;
				default:
					sLog.error("Normal messageEvent(): getEventId() unknown: " + pEvent);
					break;
			}
		}
		catch (InterruptedException e)
		{
			sLog.error("Normal messageEvent(): write access to output queue failed!", e);
			Thread.currentThread().interrupt();
		}
	}
	
	/**
	 * processing Application Frames
	 * @param pFrame
	 */
	private void sendMessage(HsfzFrame pFrame)
	{
		AbstractCanFrame canFrame = AbstractCanFrame.parseNonTPFrame(pFrame);		
		this.mCanMessageStatistic.increaseTotalAppTxDataSize(canFrame.getSize());
		this.mHwMgr.sendMessage(canFrame);
	}
	
	/** 
	 * Forwarding message to CanTpMessageManager
	 * @param pFrame
	 */
	private void sendTpMessage(HsfzFrame pFrame)
	{
		mTpMsgMgr.sendTpMessage(pFrame);
	}

	/**
	 * Both getters return the same handler: read() takes from the input queue and write() puts to
	 * the output queue.
	 */
	public Handler getInputHandler()
	{
		return mHandler;
	}

	public Handler getOutputHandler()
	{
		return mHandler;
	}

	public void cleanup()
	{
		// Cleared before the interrupt so run() treats the interrupt as an expected stop. The
		// queues are not drained.
		this.mIsActive = false;
		mHandler.cleanup();
		this.mTpMsgMgr.cleanup();
		this.mDispatchThread.interrupt();
	}

	public boolean isActive()
	{
		return mIsActive;
	}

	public int getInputQueueSize()
	{
		return mHandler.getInputQueue().size();
	}

	public int getOutputQueueSize()
	{
		return mHandler.getOutputQueue().size();
	}
	
	public void signalDriverInit()
	{
		if ( (Boolean)mConfig.getParamValue(CanDrvCfg.PARAM_ENABLE_DRIVER_INIT_FRAME) == false )
		{
			return;
		}
		
		try {
			// If interrupted while the input queue is full, the init frame is dropped and
			// logged.
			mHandler.getInputQueue().put(HsfzFrame.INIT_OK_FRAME);
		} catch (InterruptedException e) {
			sLog.error(e.getMessage());
			Thread.currentThread().interrupt();
		}
	}

}
