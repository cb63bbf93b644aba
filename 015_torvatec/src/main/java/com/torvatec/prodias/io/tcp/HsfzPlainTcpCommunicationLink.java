/*
 * Supplies the HSFZ-specific steps for a plain TCP link: the link request data, the keep-alive
 * reply, header reading, and body handling. The body handling takes the payload length from the
 * first four header bytes, checks it, and reads exactly that many bytes. It then builds an
 * HsfzCommunicationReply, logs it, and passes it to the communication processor. Any framing
 * problem raises an IOException so the connection gets closed.
 */
package com.torvatec.prodias.io.tcp;

import com.torvatec.prodias.config.ConfigurationProvider;
import com.torvatec.prodias.io.CommunicationAddress;
import com.torvatec.prodias.io.CommunicationLink;
import com.torvatec.prodias.io.CommunicationProcessor;
import com.torvatec.prodias.io.CommunicationReply;
import com.torvatec.prodias.io.CommunicationUnit;
import com.torvatec.prodias.io.DoipHelper;
import com.torvatec.prodias.io.HsfzCommunicationReply;
import com.torvatec.prodias.io.HsfzHelper;
import com.torvatec.prodias.util.BaseLog;
import com.torvatec.prodias.util.ByteUtil;
import com.torvatec.prodias.util.Hex;
import com.torvatec.prodias.util.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import org.apache.commons.logging.Log;

/**
 * Implementation of the interface to send data to and read data from a HSFZ socket.
 */
public class HsfzPlainTcpCommunicationLink
        extends AbstractPlainTcpCommunicationLink
        implements CommunicationLink, Runnable {

    private static final Log sLog = LoggerFactory.create();

    /**
     * Initializes this object by setting the configuration provider and other stuff which can only
     * be done after creation, but before the first usage.
     * @param pCommunicationProcessor the other side of the link. The link passes all received replies
     * to this
     * @param pConfigurationProvider where configuration data is read from
     */
    @Override
    public synchronized void init(CommunicationProcessor pCommunicationProcessor,
                                  ConfigurationProvider pConfigurationProvider) {
        // The base class is initialised first, so fields such as mHost, mPort and mAutoClose are
        // ready for the debug message below. Info-level message logging is on unless the
        // configuration turns it off.
        super.init(pCommunicationProcessor, pConfigurationProvider);
        mLogMessagesInInfoLevel =
                pConfigurationProvider.getBooleanProperty("log.hsfz.messages.in.info.level.enabled", true);
        sLog.debug("init succeeded for host " + mHost + " on port " + mPort + ", will auto close after " + mAutoClose + " msec");
    }

    @Override
    protected byte[] getLinkRequestData(CommunicationUnit pPCommunicationUnit) {
        // The bytes are built entirely by HsfzHelper from the given unit.
        return HsfzHelper.createHsfzLinkRequestData(pPCommunicationUnit);
    }

    @Override
    protected void initConnection(Socket pTcpConnection) {
        // nothing to do here for HSFZ
    }

    @Override
    public void sendAliveResponse(CommunicationAddress pTesterAddress) throws IOException {
        // The keep-alive frame is derived from the tester address alone and is sent right away
        // through the shared doSend path.
        byte[] linkRequestData = HsfzHelper.getKeepAliveLinkData(pTesterAddress);
        doSend(0L, linkRequestData, pTesterAddress.getAddressAsString(), "n/a");
    }

    @Override
    protected byte[] readHeader(InputStream pInputStream) throws IOException {
        // HsfzHelper decides how many header bytes are read; readBodyAndDispatchReply below
        // depends only on its first four.
        return HsfzHelper.readHeader(pInputStream);
    }

    @Override
    protected void readBodyAndDispatchReply(InputStream pInputStream, byte[] pHeader, String pHost, int pPort,
                                            CommunicationProcessor pCommunicationProcessor) throws IOException {
        // Combining four bytes into a long can yield a value outside the int range, which is why
        // it is range-checked before the array is allocated.
        long dataSize = ByteUtil.getLong(pHeader[0], pHeader[1], pHeader[2], pHeader[3]);
        // Only lengths from 0 to 12328960 are accepted. Anything else goes to the else branch and
        // closes the connection instead of allocating a huge buffer.
        if (dataSize >= 0 && dataSize <= 12328960L) {
            byte[] data = new byte[(int) dataSize];
            int got = DoipHelper.readCompleteBuffer(pInputStream, data);
            // A short read, for example 5 of 8 bytes, means the stream ended mid-frame. The frame
            // is dropped and an IOException is thrown.
            if (got != dataSize) {
                sLog.warn("wanted " + dataSize + " data bytes, but got " + got + ". closing connection.");
                throw new IOException("incomplete data read");
            }
            CommunicationReply communicationReply = new HsfzCommunicationReply(pHeader, data);
            // swap SA and TA of a two byte "out of memory" reply and rebuild it
            if (communicationReply.isOutOfMemory() && data.length == 2) {
                byte ta = data[0];
                byte sa = data[1];

                data[0] = sa;
                data[1] = ta;

                communicationReply = new HsfzCommunicationReply(pHeader, data);
            }
            // The trace output prints the raw header plus at most mMaxPduPrintSize payload bytes,
            // and it is built only when tracing is on.
            if (sLog.isTraceEnabled()) {
                sLog.trace("got data from host " + pHost + " on port " + pPort +
                        ", SA= " + communicationReply.getSA().getAddressAsString() +
                        ", TA= " + communicationReply.getTA().getAddressAsString() +
                        ", control= " + communicationReply.getControlCode() +
                        ", link data= " + Hex.getHexFormattedString(pHeader) +
                        ' ' + Hex.getHexFormattedString(data, mMaxPduPrintSize));
            }
            // This is independent of the trace branch, so with both enabled the frame is logged
            // twice.
            if (mLogMessagesInInfoLevel) {
                String dataToPrint = BaseLog.buildIncomingMessageLog(pHeader, data);
                sLog.info("got data from host " + pHost + " on port " + pPort +
                        ", SA= " + communicationReply.getSA().getAddressAsString() +
                        ", TA= " + communicationReply.getTA().getAddressAsString() +
                        ", control= " + communicationReply.getControlCode() +
                        ", link data= " + dataToPrint);
            }
            // Without a processor the frame is logged in full and discarded, and the connection
            // stays open.
            if (pCommunicationProcessor != null) {
                pCommunicationProcessor.dispatch(communicationReply);
            } else {
                sLog.info("no communication processor available, will skip frame= " +
                        Hex.getHexFormattedString(pHeader) + ' ' + Hex.getHexFormattedString(data));
            }
        } else {
            String message;
            // The message names the failure kind and ends with the raw header to help diagnose bad
            // framing.
            if (dataSize < 0) {
                message = "got negative data frame with size " + dataSize;
            } else {
                message = "got suspiciously large data frame with size " + dataSize;
            }
            message += ", will close connection. raw header=" + Hex.getHexFormattedString(pHeader);
            sLog.warn(message);
            throw new IOException(message);
        }
    }
}
