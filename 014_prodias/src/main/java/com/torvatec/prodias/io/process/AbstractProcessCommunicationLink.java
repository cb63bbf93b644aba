/*
 * Wraps a spawned driver process as a communication link: requests are encoded as HSFZ link data
 * and written to the process's standard input, while two worker threads started by the constructor
 * read HSFZ frames from its standard output and wait for it to exit. Received frames and read
 * errors go to the CommunicationProcessor set by init; until init runs, frames are logged and
 * dropped. The volatile mProcessActive flag is shared by the sender, the reader, the watcher and
 * cleanup. It decides whether sends are refused and whether errors are reported.
 */
package com.torvatec.prodias.io.process;

import com.torvatec.prodias.config.ConfigurationProvider;
import com.torvatec.prodias.io.CommunicationAddress;
import com.torvatec.prodias.io.CommunicationLink;
import com.torvatec.prodias.io.CommunicationLinkError;
import com.torvatec.prodias.io.CommunicationProcessor;
import com.torvatec.prodias.io.CommunicationReply;
import com.torvatec.prodias.io.CommunicationUnit;
import com.torvatec.prodias.io.HsfzCommunicationReply;
import com.torvatec.prodias.io.LinkDeadException;
import com.torvatec.prodias.io.HsfzHelper;
import com.torvatec.prodias.util.AbstractWorker;
import com.torvatec.prodias.util.BaseLog;
import com.torvatec.prodias.util.Hex;
import com.torvatec.prodias.util.HsfzFrame;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.StreamUtil;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.apache.commons.logging.Log;

public abstract class AbstractProcessCommunicationLink implements CommunicationLink {

	private static final Log sLog = LoggerFactory.create();

	/**
	 * Receives replies, read errors and EOF signals; it is null until init, so the reader thread
	 * may log and drop frames that arrive earlier.
	 */
	private CommunicationProcessor mCommunicationProcessor;
	private final DataReader mDataReader;
	private final ChildWatcher mChildWatcher;
	/**
	 * The constructor sets exactly one of mOutputStream and mBufferedOutputStream; send and
	 * cleanup pick between them by testing mOutputStream for null.
	 */
	private OutputStream mOutputStream;
	private BufferedOutputStream mBufferedOutputStream;
	/**
	 * Cleared by the watcher when the process exits and by cleanup; volatile because the reader,
	 * watcher and caller threads all read or write it.
	 */
	private volatile boolean mProcessActive;
	private boolean mISLogHsfzMessagesInInfoLevelEnabled;

	public AbstractProcessCommunicationLink(Process pProcess) throws IOException {
		Precondition.notNull(pProcess, "Process");

		// Process.exitValue throws IllegalThreadStateException while the child is still running,
		// so reaching the next line means the child already ended and the link is refused with an
		// IOException; the catch branch is the normal setup path.
		try {
			int exitValue = pProcess.exitValue();
			String message = "child process already terminated, exit code= " + exitValue;
			sLog.warn(message);
			throw new IOException(message);
		} catch (IllegalThreadStateException e) {
			mProcessActive = true;
			OutputStream outputStream = pProcess.getOutputStream();
			if (outputStream instanceof BufferedOutputStream) {
				mBufferedOutputStream = (BufferedOutputStream) outputStream;
			} else {
				mOutputStream = outputStream;
			}
			// Both workers start their threads in their constructors, so reading and exit-watching
			// begin before init has supplied a processor.
			mChildWatcher = new ChildWatcher(pProcess);
			mDataReader = new DataReader(pProcess.getInputStream());
		}
	}

	@Override
	public void init(CommunicationProcessor pCommunicationProcessor, ConfigurationProvider pConfigurationProvider) throws IOException {
		Precondition.notNull(pCommunicationProcessor, "CommunicationProcessor");
		Precondition.notNull(pConfigurationProvider, "ConfigurationProvider");
		mCommunicationProcessor = pCommunicationProcessor;
		// When the property is absent, the default is true, so HSFZ traffic is logged at info
		// level.
		mISLogHsfzMessagesInInfoLevelEnabled = pConfigurationProvider.getBooleanProperty("log.hsfz.messages.in.info.level.enabled", true);
	}

	@Override
	public boolean isActive() {
		return mProcessActive;
	}

	@Override
	public void send(CommunicationUnit pCommunicationUnit) throws IOException {
		Precondition.notNull(pCommunicationUnit, "CommunicationUnit");

		// Checked before encoding, so a dead link fails with LinkDeadException instead of
		// attempting the write.
		if (!mProcessActive) {
			throw new LinkDeadException("driver process is no longer active, will not send data to TA= " + pCommunicationUnit.getTA().getAddressAsString());
		}
		byte[] linkRequestData = HsfzHelper.createHsfzLinkRequestData(pCommunicationUnit);
		if (sLog.isTraceEnabled()) {
			sLog.trace("will send data to spawned process, SA= " + pCommunicationUnit.getSA().getAddressAsString() + ", TA= " + pCommunicationUnit.getTA().getAddressAsString()
					+ ", link data= " + Hex.getHexFormattedString(linkRequestData));
		}
		if(mISLogHsfzMessagesInInfoLevelEnabled){
			String dataToPrint = BaseLog.buildOutgoingMessageLog(linkRequestData);
			sLog.info("will send data to spawned process, SA= " + pCommunicationUnit.getSA().getAddressAsString() + ", TA= " + pCommunicationUnit.getTA().getAddressAsString()
					+ ", link data= " + dataToPrint);
		}
		send(linkRequestData);
		sLog.trace("data sent");
	}

	/**
	 * Writes raw link data. A buffered process stream is flushed after each write so the whole
	 * frame reaches the driver at once; an unbuffered stream is written directly.
	 */
	protected void send(byte[] pLinkRequestData) throws IOException {
		Precondition.notNull(pLinkRequestData, "LinkRequestData");
		if (mOutputStream == null) {
			mBufferedOutputStream.write(pLinkRequestData);
			mBufferedOutputStream.flush();
		} else {
			mOutputStream.write(pLinkRequestData);
		}
	}

	@Override
	public void sendAliveResponse(CommunicationAddress pTA) throws IOException {
		send(HsfzHelper.getKeepAliveLinkData(pTA));
	}

	/**
	 * A process link does not reconnect, so there is no flag to reset.
	 */
	@Override
	public void resetReconnectFlag() {
	}

	/**
	 * Sends units in list order, each through the single-unit send; the first failure aborts the
	 * rest, and the units before it have already been written.
	 */
	public void send(List<CommunicationUnit> pCommunicationUnits) throws IOException {
		Precondition.notNull(pCommunicationUnits, "CommunicationUnits");

		for (CommunicationUnit communicationUnit : pCommunicationUnits) {
			send(communicationUnit);
		}
	}

	@Override
	public void finished(CommunicationAddress pTA) {
		Precondition.notNull(pTA, "TA");

		// A failure to send the finished frame is only logged, so this method never passes an
		// IOException to its caller.
		try {
			if (sLog.isTraceEnabled()) {
				sLog.trace("will sent finshed for TA= " + pTA.getAddressAsString());
			}
			// The frame is built from the code 4626 and a one-byte payload that holds the target
			// address.
			byte[] finshed = new HsfzFrame(4626, new byte[] { pTA.getAddressAsByte() }).getHsfzFrame();
			send(finshed);
		} catch (IOException e) {
			sLog.warn("could not send finshed for TA= " + pTA.getAddressAsString());
		}
	}

	@Override
	public void cleanup() {
		// Cleared first, so any IOException or interruption the reader or watcher then sees is
		// treated as an expected stop: it is logged at trace level and not dispatched to the
		// processor.
		mProcessActive = false;
		if (mDataReader != null) {
			mDataReader.cleanup();
		}
		mChildWatcher.cleanup();
		try {
			if (mOutputStream == null) {
				mBufferedOutputStream.close();
			} else {
				mOutputStream.close();
			}
		} catch (IOException e) {
			sLog.info("could not close outputstream", e);
		}
	}
	
	/**
	 * Called by the reader thread when its loop ends, so losing the process output tears down the
	 * whole link.
	 */
	private void inputClosed() {
		cleanup();
	}

	private class DataReader extends AbstractWorker {

		private final InputStream mInputStream;

		public DataReader(InputStream pInputStream) {
			super("ProcessDataReader");
			Precondition.notNull(pInputStream, "InputStream");
			mInputStream = pInputStream;
			startThread();
		}

		@Override
		public void run() {
			try {
				// The first five text lines of the process output are skipped before frame reading
				// starts. If that fails, the worker is marked inactive and the loop below never
				// runs, but the stream is still closed and cleanup still runs.
				StreamUtil.skipTextLines(mInputStream, 5);
			} catch (IOException e) {
				sLog.warn("will stop reading data from spawned process", e);
				super.markInactive();
			}
			while (super.isActive()) {
				try {
					// Blocks until a whole frame is read; any IOException from the read leaves the
					// loop through the catch below.
					HsfzFrame frame = HsfzFrame.readHsfzFrame(mInputStream);
					CommunicationReply communicationReply = new HsfzCommunicationReply(frame.getHeader(), frame.getData());
					if (sLog.isTraceEnabled()) {
						sLog.trace("got data from spawned process, SA= " + communicationReply.getSA().getAddressAsString() + ", TA= " + communicationReply.getTA().getAddressAsString()
								+ ", control= " + communicationReply.getControlCode() + ", link data= " + Hex.getHexFormattedString(frame.getHeader()) + ' '
								+ Hex.getHexFormattedString(frame.getData()));
					}
					if(mISLogHsfzMessagesInInfoLevelEnabled){
						String dataToPrint = BaseLog.buildIncomingMessageLog(frame.getHeader(),frame.getData());
						sLog.info("got data from spawned process, SA= " + communicationReply.getSA().getAddressAsString() + ", TA= " + communicationReply.getTA().getAddressAsString()
								+ ", control= " + communicationReply.getControlCode() + ", link data= " + dataToPrint);
					}
					if (mCommunicationProcessor != null) {
						mCommunicationProcessor.dispatch(communicationReply);
					} else {
						sLog.info("no communication processor available, will skip link data= " + Hex.getHexFormattedString(frame.getHeader()) + ' '
								+ Hex.getHexFormattedString(frame.getData()));
					}
				} catch (IOException e) {
					// The error is forwarded only while the process still counts as active, so a
					// stop caused by cleanup or process exit is not reported as a fault.
					if ((mCommunicationProcessor != null) && mProcessActive) {
						mCommunicationProcessor.dispatch(e);
					}
					// Both branches leave the worker inactive, so every IOException ends the read
					// loop; only the log level differs.
					if (super.isActive() && mProcessActive) {
						sLog.warn("will stop reading data from spawned process", e);
						super.markInactive();
					} else {
						sLog.trace("will stop reading data from spawned process", e);
						if (super.isActive()) {
							super.markInactive();
						}
					}
				}
			}
			try {
				mInputStream.close();
			} catch (IOException e) {
				sLog.info("could not close inputstream", e);
			}
			sLog.info("data reader will exit");
			inputClosed();
		}

	}

	private class ChildWatcher extends AbstractWorker {

		private final Process mProcess;

		private ChildWatcher(Process pProcess) {
			super("ChildWatcher");
			Precondition.notNull(pProcess, "Process");
			mProcess = pProcess;
			startThread();
		}

		@Override
		public void run() {
			try {
				// Blocks this thread until the child exits. The exit then marks the link inactive
				// and signals LINK_DEAD to the processor if one is set.
				int exitCode = mProcess.waitFor();
				sLog.info("driver sub process exited with exit code " + exitCode);
				mProcessActive = false;
				if (mCommunicationProcessor != null) {
					mCommunicationProcessor.dispatchEOF(CommunicationLinkError.LINK_DEAD);
				}
			} catch (InterruptedException e) {
				// An interruption is logged as a warning only if nothing had already stopped the
				// link; the thread ends in both cases.
				if (super.isActive() && mProcessActive) {
					sLog.warn("will stop waiting for our process", e);
					super.markInactive();
				} else {
					sLog.trace("will stop waiting for our process", e);
				}
			}
		}

	}

}
