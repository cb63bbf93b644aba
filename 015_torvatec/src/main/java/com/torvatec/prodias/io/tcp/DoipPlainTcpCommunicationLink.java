/*
 * Adapts the TCP link to DoIP framing and uses DoipHelper to build and parse frames. Each new
 * socket goes through a routing activation exchange inside initConnection, before the base class
 * publishes it and starts the reader. A rejected exchange fails that connect attempt and leaves
 * the decision to the base class retry logic. Incoming frames become DoipCommunicationReply
 * objects on the reader thread and go to the processor, while keep-alive responses travel the same
 * doSend path as ordinary units.
 */
package com.torvatec.prodias.io.tcp;

import com.torvatec.prodias.config.ConfigurationProvider;
import com.torvatec.prodias.io.CommunicationAddress;
import com.torvatec.prodias.io.CommunicationChannel;
import com.torvatec.prodias.io.CommunicationLink;
import com.torvatec.prodias.io.CommunicationProcessor;
import com.torvatec.prodias.io.CommunicationReply;
import com.torvatec.prodias.io.CommunicationUnit;
import com.torvatec.prodias.io.DefaultCommunicationAddress;
import com.torvatec.prodias.io.DoipCommunicationReply;
import com.torvatec.prodias.io.DoipHelper;
import com.torvatec.prodias.util.BaseLog;
import com.torvatec.prodias.util.Hex;
import com.torvatec.prodias.util.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import org.apache.commons.logging.Log;

/**
 * Plain tcp doip implementation for TCP based communication.
 */
public class DoipPlainTcpCommunicationLink extends AbstractPlainTcpCommunicationLink implements
        CommunicationLink, Runnable {

    private static final Log sLog = LoggerFactory.create();

    /**
     * Tester address from the channel's sa parameter; only its low byte is used, so 0x1F4 would
     * act as 0xF4.
     */
    private int mSourceAddress;

    /**
     * Runs the base checks first, then reads sa, which must be present as an Integer or the
     * unboxing fails; info-level message logging defaults to on.
     */
    @Override
    synchronized public void init(CommunicationProcessor pCommunicationProcessor,
                                  ConfigurationProvider pConfigurationProvider) {
        super.init(pCommunicationProcessor, pConfigurationProvider);
        CommunicationChannel communicationChannel =
                pCommunicationProcessor.getCommunicationChannel();
        mSourceAddress = (Integer)communicationChannel.getParams().get("sa");
        mLogMessagesInInfoLevel = pConfigurationProvider.getBooleanProperty("log.doip.messages.in.info.level.enabled",
                true);
        sLog.debug("init succeeded for host " + mHost + " on port " + mPort +
                ", will auto close after " + mAutoClose + " msec");
    }

    @Override
    protected byte[] getLinkRequestData(CommunicationUnit pCommunicationUnit) {
        return DoipHelper.createDoipLinkRequestData(pCommunicationUnit);
    }

    @Override
    protected void initConnection(Socket pTcpConnection) throws IOException {
        activateRouting(pTcpConnection);
    }

    /**
     * Put this plain tcp/doip connection through the activate routing step.
     * @param pConnection the connection (socket)
     * @throws IOException if the routing activation fails or the response is not as expected
     */
    private void activateRouting(Socket pConnection) throws IOException {
        // first send the routing activate request
        CommunicationAddress testerAddress = DefaultCommunicationAddress.getCommunicationAddress((byte) mSourceAddress);
        // Written straight to the raw socket, since the link is not yet published and no reader
        // runs; the reply is read on this thread, bounded by the read timeout that doConnect set.
        byte[] linkRequestData = DoipHelper.createRoutingActivationRequestLinkData(testerAddress);
        pConnection.getOutputStream().write(linkRequestData);

        // now try to read the alive response...
        byte[] header = DoipHelper.readHeader(pConnection.getInputStream());

        int payloadType = DoipHelper.getPayloadType(header);
        // Any payload type other than 6 fails this connect attempt.
        if (payloadType != 6) {
            String message = "expected payload type 6, but got " + payloadType;
            sLog.debug(message);
            throw new IOException(message);
        }

        byte[] payload = DoipHelper.readPayload(pConnection.getInputStream(), header);

        // At least five bytes are needed because the response code is taken from index 4.
        if (payload.length < 5) {
            String message = "alive response to small, payload is " +
                    Hex.getHexFormattedString(payload);
            sLog.debug(message);
            throw new IOException(message);
        }

        byte responseCode = payload[4];
        // Any code other than 0x10 fails this connect attempt.
        if (responseCode != 0x10) {
            String message = "got unexpected response code " + responseCode + ", payload is " +
                    Hex.getHexFormattedString(payload);
            sLog.debug(message);
            throw new IOException(message);
        }
    }

    /**
     * Sends the keep alive check response for the given tester address.
     *
     * @param pTesterAddress The tester present address
     * @throws IOException if the response could not be sent
     */
    @Override
    public void sendAliveResponse(CommunicationAddress pTesterAddress) throws IOException {
        // Both sides are compared as single bytes, and a mismatch is only logged; the response is
        // still built for the address the caller passed.
        if ((byte) mSourceAddress != pTesterAddress.getAddressAsByte()) {
            sLog.warn("alive problems detected, link source address is " + mSourceAddress +
                    ", upper layer thinks we are source address " +
                    pTesterAddress.getAddressAsString());
        }
        byte[] linkRequestData = DoipHelper.createKeepAliveCheckResponseLinkData(pTesterAddress);
        // A budget of 0 leaves the configured maximum reconnect time in charge; if no socket is
        // open, this opens one with routing activation and a reconnect notice before sending.
        doSend(0, linkRequestData, pTesterAddress.getAddressAsString(),"n/a");
    }

    protected byte[] readHeader(InputStream pSocketInput) throws IOException {
        return DoipHelper.readHeader(pSocketInput);
    }

    protected void readBodyAndDispatchReply(InputStream pInputStream, byte[] pHeader, String pHost, int pPort,
                                            CommunicationProcessor pCommunicationProcessor) throws IOException {
        byte[] payload = DoipHelper.readPayload(pInputStream, pHeader);
        CommunicationReply communicationReply = new DoipCommunicationReply(pHeader, payload);
        // An out-of-memory reply is rebuilt with createOOMReply only when the payload is longer
        // than four bytes.
        if (communicationReply.isOutOfMemory() && payload.length > 4) {
            communicationReply = DoipCommunicationReply.createOOMReply(pHeader, payload);
        }
        if (sLog.isTraceEnabled())
            sLog.trace("got data from host " + pHost + " on port " + pPort +
                    ", SA= " + communicationReply.getSA().getAddressAsString() +
                    ", TA= " + communicationReply.getTA().getAddressAsString() +
                    ", control= " + communicationReply.getControlCode() +
                    ", link data= " + Hex.getHexFormattedString(pHeader) + ' ' +
                    Hex.getHexFormattedString(payload, mMaxPduPrintSize));
        if (mLogMessagesInInfoLevel) {
            String dataToPrint = BaseLog.buildIncomingMessageLog(pHeader, payload);
            sLog.info("got data from host " + pHost + " on port " + pPort +
                    ", SA= " + communicationReply.getSA().getAddressAsString() +
                    ", TA= " + communicationReply.getTA().getAddressAsString() +
                    ", control= " + communicationReply.getControlCode() +
                    ", link data= " + dataToPrint);
        }

        // The processor is null once cleanup has run; the frame is then logged and dropped.
        if (pCommunicationProcessor != null) {
            pCommunicationProcessor.dispatch(communicationReply);
        } else {
            sLog.info("no communication processor available, will skip frame= " +
                    Hex.getHexFormattedString(pHeader) + ' ' + Hex.getHexFormattedString(payload));
        }
    }


}
