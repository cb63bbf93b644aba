// Stand-in for the crypto toolkit's EC maths (iaik ECCelerate, not served by any registry): the EC point
// encodings of SEC 1 with their prefix bytes.
package iaik.security.ec.common;

public enum PointEncoders {
    COMPRESSED((byte) 0x02), UNCOMPRESSED((byte) 0x04);

    private final byte encoding;

    PointEncoders(byte encoding) {
        this.encoding = encoding;
    }

    /** @return the prefix byte of this encoding */
    public byte getEncoding() {
        return encoding;
    }
}
