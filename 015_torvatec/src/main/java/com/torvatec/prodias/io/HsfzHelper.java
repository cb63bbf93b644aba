package com.torvatec.prodias.io;

import java.io.IOException;
import java.io.InputStream;

import com.torvatec.prodias.util.ByteUtil;
import com.torvatec.prodias.util.HsfzFrame;

/**
 * Builds and reads HSFZ link data: 4 bytes length (big-endian, counting what follows the 6 header
 * bytes), 2 bytes control word, then SA, TA and the PDU.
 */
public final class HsfzHelper {

    /** Control word of a diagnostic request. */
    private static final int DIAGNOSTIC_CONTROL_WORD = HsfzFrame.RESPONSE;

    private HsfzHelper() {
    }

    /**
     * @return the HSFZ frame carrying the unit's request from its SA to its TA
     */
    public static byte[] createHsfzLinkRequestData(CommunicationUnit pCommunicationUnit) {
        byte[] requestData = pCommunicationUnit.getRequestData();
        byte[] link = new byte[8 + requestData.length];
        writeHeader(link, link.length - HsfzFrame.HSFZ_HEADER_SIZE, DIAGNOSTIC_CONTROL_WORD);
        link[6] = pCommunicationUnit.getSA().getAddressAsByte();
        link[7] = pCommunicationUnit.getTA().getAddressAsByte();
        System.arraycopy(requestData, 0, link, 8, requestData.length);
        return link;
    }

    /**
     * @return the answer to an alive check: control word 0x12 with the tester address
     */
    public static byte[] getKeepAliveLinkData(CommunicationAddress pTesterAddress) {
        byte[] link = new byte[8];
        writeHeader(link, 2, HsfzFrame.ALIVE);
        link[6] = pTesterAddress.getAddressAsByte();
        link[7] = 0;
        return link;
    }

    /**
     * Reads the 6 header bytes.
     *
     * @throws IOException if the stream ends first
     */
    public static byte[] readHeader(InputStream pInputStream) throws IOException {
        byte[] header = new byte[HsfzFrame.HSFZ_HEADER_SIZE];
        int got = DoipHelper.readCompleteBuffer(pInputStream, header);
        if (got != header.length) {
            throw new IOException("incomplete header read, got " + got + " bytes");
        }
        return header;
    }

    private static void writeHeader(byte[] pLink, int pLength, int pControlWord) {
        pLink[0] = ByteUtil.extractByte(3, pLength);
        pLink[1] = ByteUtil.extractByte(2, pLength);
        pLink[2] = ByteUtil.extractByte(1, pLength);
        pLink[3] = ByteUtil.extractByte(0, pLength);
        pLink[4] = ByteUtil.extractByte(1, pControlWord);
        pLink[5] = ByteUtil.extractByte(0, pControlWord);
    }
}
