package com.torvatec.psdz.jobs;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

import asam.d.MCDDbFlashSegment;

/**
 * A transfer buffer over an address range sends the bytes of that range, both bounds inclusive.
 */
class TransferBufferTest {

    /** Segment 0x1000..0x100F whose 16 data bytes are 0..15, read as one chunk. */
    private static MCDDbFlashSegment segment() {
        return Fake.of(MCDDbFlashSegment.class, "getSourceStartAddress", 0x1000L, "getSourceEndAddress", 0x100FL,
                "getFirstBinaryDataChunk", new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 });
    }

    private static byte[] sent(long pStart, long pEnd) throws Exception {
        TransferBuffer buffer = new TransferBuffer(segment(), pStart, pEnd, 16, 4, 2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (buffer.hasTokens()) {
            out.write(buffer.getNext().getData());
        }
        return out.toByteArray();
    }

    @Test
    void sendsTheBytesOfARangeInsideTheSegment() throws Exception {
        assertArrayEquals(new byte[] { 4, 5, 6, 7, 8, 9, 10, 11 }, sent(0x1004, 0x100B));
    }

    @Test
    void sendsTheRestOfTheSegmentForARangeEndingAtTheSegmentEnd() throws Exception {
        assertArrayEquals(new byte[] { 8, 9, 10, 11, 12, 13, 14, 15 }, sent(0x1008, 0x100F));
    }
}
