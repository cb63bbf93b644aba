package com.torvatec.prodias.drv.ifhdll;

import com.torvatec.prodias.util.Hex;
import com.torvatec.prodias.util.HsfzFrame;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.util.Arrays;

import org.apache.commons.logging.Log;

/**
 * default implementation of the IfhAccess. the data is sent in IFH frames. the queue after a write is fetched with
 * readData. if the IFH is not in IFH_STATE_W_EMPTY when a new frame is to be sent the data is read and only then a new
 * one can be sent.
 */
@SuppressWarnings("nls")
public class DefaultIfhAccess implements IfhAccess {
    /** How many retries for going out of BUSY state before we log a warning. */
    private static final int BUSY_RETRY_WARNLEVEL = 3;
    private final static byte[] NO_DATA = new byte[0];
    private static final Log sLog = LoggerFactory.create();
    private final long mBusyRetryWaitTime;
    protected final IfhDataFormatter mIfhDataFormatter;
    protected final IfhDllWrapper mIfhDllWrapper;
    private volatile boolean mIsInitialized;
    private final int mMaxBusyRetryCount;

    /**
     * constructor using dll wrapper.
     * 
     * @param pIfhDllWrapper
     *            underlying wrapper, must not be null
     * @param pIfhDataFormatter
     *            data formatter, must not be null
     * @param pCfg
     *            the IFH configuration, e.g. {@link IfhConfig}
     */
    public DefaultIfhAccess(IfhDllWrapper pIfhDllWrapper, IfhDataFormatter pIfhDataFormatter, IfhConfig pCfg) {
        Precondition.notNull(pIfhDllWrapper, "IfhDllWrapper");
        Precondition.notNull(pIfhDataFormatter, "IfhDataFormatter");
        Precondition.notNull(pCfg, "IfhConfig");
        // The wrapper's library must already be loaded. The retry settings are copied once from
        // the configuration here.
        Precondition.check(pIfhDllWrapper.isLibraryLoaded(), "IFH access needs a loaded library");
        mIfhDllWrapper = pIfhDllWrapper;
        mIfhDataFormatter = pIfhDataFormatter;
        mMaxBusyRetryCount = pCfg.getMaxBusyRetryCount();
        mBusyRetryWaitTime = pCfg.getBusyRetryWaitTime();
        mIsInitialized = false;
    }

    @Override
    public synchronized void close() {
        sLog.debug("Closing driver DLL");
        // The flag is cleared before the library is closed, and it stays false even if closing
        // fails. Later sendAndReceive calls are then refused.
        mIsInitialized = false;
        IfhReturn ifhReturn = mIfhDllWrapper.close();
        if (ifhReturn.isError()) {
            throw new IllegalStateException("Closing driver failed. " + ifhReturn);
        }
    }

    @Override
    public int getMaxBusyRetryCount() {
        return mMaxBusyRetryCount;
    }

    /**
     * initialize driver DLL.
     * 
     * @throws IfhAccessException
     *             if the initialization is not successful this will be thrown.
     */
    @Override
    public synchronized void init() throws IfhAccessException {
        sLog.debug("Initializing driver DLL");
        IfhReturn ifhReturn = mIfhDllWrapper.initialize();
        if (ifhReturn.isError()) {
            throw new IfhAccessException("error initializing driver. " + ifhReturn);
        }
        // The flag is set before the busy handling and initExtended because sendAndReceive refuses
        // to run while it is false.
        mIsInitialized = true;
        // state 2: busy
        if (2 == ifhReturn.getStatus()) {
            ifhReturn = tryLeaveBusyState();
        }
        // state 0: ready to write
        if (0 != ifhReturn.getStatus()) {
            throw new IfhAccessException("driver is not ready to write. " + ifhReturn);
        }
        initExtended();
    }

    /**
     * Called in {@link #init() at the end}. The default implementation sets parameters using
     * {@link IfhDataFormatter#getParameterSet()} in a parameter frame. It may be overridden
     * in order to pass other parameters but shall always call super.initExtended().
     * 
     * @throws IfhAccessException
     *             if the pre-init actions fail
     */
    protected void initExtended() throws IfhAccessException {
        sLog.debug("setting IFH parameter");
        // The parameter frame is sent through the same checked path as any other frame. An error
        // return makes init fail.
        byte[] paramFrame = mIfhDataFormatter.toIfhFrame((byte) 5, mIfhDataFormatter
        .getParameterSet());
        IfhReturn ifhReturn = sendAndReceive(paramFrame);
        if (ifhReturn.isError()) {
            throw new IfhAccessException("Could not set parameter. IfhReturn is: " + ifhReturn + ", sent frame was: "
            + Arrays.toString(paramFrame));
        }
    }

    /**
     * read the queue with given special command code without any data being sent.
     * 
     * @param pCommandCode
     *            the command code
     * @return the ifh return with queue contents
     * @throws IfhAccessException
     *             if not initialized
     */
    @Override
    public IfhReturn sendAndReceive(byte pCommandCode) throws IfhAccessException {
        return sendAndReceive(pCommandCode, NO_DATA);
    }

    /**
     * send and receive with given command and data frame.
     * 
     * @param pCommandCode
     *            the command code.
     * @param pIfhData
     *            the data, not null. as byte array only! the data ID is added implicitly, it must not be added to
     *            pIfhData!
     * @return the ifh return, never null (but could be error).
     * @throws IfhAccessException
     *             if not initialized
     */
    @Override
    public IfhReturn sendAndReceive(byte pCommandCode, byte[] pIfhData) throws IfhAccessException {
        final byte[] frame = mIfhDataFormatter.toIfhFrame(pCommandCode, pIfhData);
        return sendAndReceive(frame);
    }

    /**
     * send and receive using given HSFZ frame as data.
     * 
     * @param pCommandCode
     *            the command code.
     * @param pHsfzFrame
     *            the data, not null. as HSFZ frame. the data ID is implicitly determined.
     * @return the ifh return, never null (but could be error).
     * @throws IfhAccessException
     *             if not initialized
     * @throws IfhFormatException
     *             if the IFH data could not be build.
     */
    @Override
    public IfhReturn sendAndReceive(byte pCommandCode, HsfzFrame pHsfzFrame) throws IfhAccessException,
    IfhFormatException {
        final byte[] frame = mIfhDataFormatter.toIfhFrame(pCommandCode, pHsfzFrame);
        return sendAndReceive(frame);
    }

    /**
     * send and receive with given IFH frame.
     * 
     * @param pFrame
     *            the IFH frame, not null.
     * @return the ifh return, never null (but could be error).
     * @throws IfhAccessException
     *             if not initialized
     */
    protected synchronized IfhReturn sendAndReceive(byte[] pFrame) throws IfhAccessException {
        if (!mIsInitialized) {
            throw new IfhAccessException("IFH access not initialized");
        }
        IfhReturn ifhReturn = mIfhDllWrapper.getStatus();
        if (2 == ifhReturn.getStatus()) {
            ifhReturn = tryLeaveBusyState();
        }
        // state 1: data pending to be read
        if (1 == ifhReturn.getStatus()) {
            // Leftover data from an earlier exchange is read and discarded. This empties the queue
            // so the status can return to 0 before the new frame is written.
            final IfhReturn unreadReturn = mIfhDllWrapper.readData();
            sLog.warn("IFH has unread data: " + Hex.getHexFormattedString(unreadReturn.getData()));
            ifhReturn = mIfhDllWrapper.getStatus();
        }
        if (0 != ifhReturn.getStatus()) {
            throw new IfhAccessException("Expected state 0 got "
            + ifhReturn.getStatus() + " before write");
        }
        // A write error is returned as it is, without reading any reply.
        ifhReturn = mIfhDllWrapper.writeData(pFrame);
        if (ifhReturn.isError()) {
            return ifhReturn;
        }
        if (2 == ifhReturn.getStatus()) {
            ifhReturn = tryLeaveBusyState();
        }
        // After a successful write, the reply must be waiting (state 1). A status that is still
        // busy after the retries ends here as an exception.
        if (1 != ifhReturn.getStatus()) {
            throw new IfhAccessException("Expected state 1 got "
            + ifhReturn.getStatus() + " after write");
        }
        return mIfhDllWrapper.readData();
    }

    /**
     * try to leave the busy state of the IFH. the IFH is in this state when it is processing data. if you try to send
     * when the driver is in this internal state the write will be refused and a timeout error will be returned.
     * therefore we go for some retries and some time between to ensure the side effect no longer occurs.
     * 
     * @return the last status read, which may still be busy after max busy retries.
     */
    protected IfhReturn tryLeaveBusyState() {
        int i = 0;
        IfhReturn ifhReturn;
        // The status is read at most mMaxBusyRetryCount times, with a sleep after each busy
        // reading. For example, with a count of 5 and a device that stays busy, there are 5 reads
        // and 5 sleeps, i ends at 5 and a warning is logged. A count of zero or less still gives
        // one read.
        do {
            ifhReturn = mIfhDllWrapper.getStatus();
            if (2 != ifhReturn.getStatus()) {
                break;
            }
            if (mBusyRetryWaitTime > 0) {
                try {
                    Thread.sleep(mBusyRetryWaitTime);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        } while (++i < mMaxBusyRetryCount);
        // i counts the sleeps taken, so the warning appears only after more than 3 busy readings.
        if (i > BUSY_RETRY_WARNLEVEL) {
            sLog.warn(i + " busy retries. this could lead to timeouts.");
        } else if (sLog.isTraceEnabled()) {
            sLog.trace("busy retries = " + i);
        }
        return ifhReturn;
    }
}
