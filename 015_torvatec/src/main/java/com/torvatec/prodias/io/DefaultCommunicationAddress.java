package com.torvatec.prodias.io;

/**
 * A one-byte diagnostic address. Instances are shared, one per byte value.
 */
public final class DefaultCommunicationAddress implements CommunicationAddress {

    /**
     * The functional (broadcast) target addresses.
     */
    public static final byte[] BROAD_CAST_TAS = new byte[] { (byte) 0xDF, (byte) 0xEF };

    /**
     * 0xFF stands for "no address" (e.g. a reply too short to carry one).
     */
    private static final byte INVALID = (byte) 0xFF;

    private static final DefaultCommunicationAddress[] ADDRESSES = new DefaultCommunicationAddress[256];

    static {
        for (int i = 0; i < ADDRESSES.length; i++) {
            ADDRESSES[i] = new DefaultCommunicationAddress((byte) i);
        }
    }

    private final byte mAddress;

    private DefaultCommunicationAddress(byte pAddress) {
        mAddress = pAddress;
    }

    public static CommunicationAddress getCommunicationAddress(byte pAddress) {
        return ADDRESSES[pAddress & 0xFF];
    }

    @Override
    public String getAddressAsString() {
        return String.format("0x%02X", mAddress & 0xFF);
    }

    @Override
    public byte getAddressAsByte() {
        return mAddress;
    }

    @Override
    public boolean isBroadCast() {
        for (byte ta : BROAD_CAST_TAS) {
            if (ta == mAddress) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isValid() {
        return mAddress != INVALID;
    }

    @Override
    public String toString() {
        return getAddressAsString();
    }
}
