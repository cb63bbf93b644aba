/*
 * Holds one found vehicle as an immutable value: its id, a diagnostic address string and its IP
 * address. A TCP URL is built once in the constructor from the address and a fixed diagnostic
 * port. equals and hashCode cover all four fields, so sets of ids, like the finder's, merge equal
 * vehicles.
 */
package com.torvatec.psdz.vehicle.connection.vehiclefinder;

import com.torvatec.psdz.api.VehicleId;
import com.torvatec.psdz.api.VehicleSessionId;
import com.torvatec.psdz.common.base.Precondition;

import java.net.InetAddress;

import javax.annotation.concurrent.Immutable;

/**
 * This class describes the needed information of an found vehicle.
 * 
 */
@Immutable
public class VehicleIdImpl implements VehicleId, VehicleSessionId {
    /**
     * Fixed port, appended to every URL and returned by getDiagPort.
     */
    private static final int DIAG_PORT = 6801;
    private static final String URL_PREFIX = "tcp://";
    private static final String DA_PREFIX = "DIAGADR";
    private final String mId;
    private final InetAddress mInetAddress;
    private final String mURL;
    private final String mDA;

    /**
     * Constructor.
     * 
     * @param pId identification
     * @param pDA diagnose adress
     * @param pInetAddress address of the vehicle
     */
    public VehicleIdImpl(String pId, String pDA, InetAddress pInetAddress) {
        Precondition.notNull(pId, "vehicle id");
        Precondition.notNull(pDA, "DA");
        Precondition.notNull(pInetAddress, "InetAddress");
        // The DA must begin with "DIAGADR", e.g. "DIAGADR10"; other values fail the precondition.
        Precondition.check(pDA.startsWith(DA_PREFIX), "wrong DA format");
        mId = pId;
        mDA = pDA;
        mInetAddress = pInetAddress;
        // Derived once; all fields are final, so the URL always matches the address.
        mURL = computeURL(mInetAddress);
    }

    private static String computeURL(InetAddress pAddress) {
        String addressString = pAddress.getHostAddress();
        return new StringBuilder(URL_PREFIX).append(addressString).append(':').append(DIAG_PORT).toString();
    }

    @Override
    public boolean equals(Object pObject) {
        if (this == pObject) {
            return true;
        }
        if (!(pObject instanceof VehicleIdImpl)) {
            return false;
        }

        VehicleIdImpl id = (VehicleIdImpl)pObject;

        // All four fields must match; the URL follows from the address, so it agrees whenever the
        // addresses do.
        if (mDA != null ? !mDA.equals(id.mDA) : id.mDA != null) {
            return false;
        }
        if (mId != null ? !mId.equals(id.mId) : id.mId != null) {
            return false;
        }
        if (mInetAddress != null ? !mInetAddress.equals(id.mInetAddress) : id.mInetAddress != null) {
            return false;
        }
        return mURL != null ? mURL.equals(id.mURL) : id.mURL == null;

    }

    /* (non-Javadoc)
     * @see com.torvatec.psdz.api.VehicleId#getAsString() */
    @Override
    public String getAsString() {
        // For example id "V1" and DA "DIAGADR10" give "V1_DIAGADR10".
        return mId + '_' + mDA;
    }

    /* (non-Javadoc)
     * @see com.torvatec.psdz.api.VehicleId#getDiagAddressString() */
    @Override
    public String getDiagAddressString() {
        return mDA;
    }

    /* (non-Javadoc)
     * @see com.torvatec.psdz.api.VehicleId#getDiagPort() */
    public int getDiagPort() {
        return DIAG_PORT;
    }

    /* (non-Javadoc)
     * @see com.torvatec.psdz.api.VehicleId#getId() */
    @Override
    public String getId() {
        return mId;
    }

    /**
     * Get the inet address.
     * 
     * @return iNet address
     */
    public InetAddress getInetAddress() {
        return mInetAddress;
    }

    /**
     * Get the URL to connect to the vehicle.
     * <p>
     * The format will be something like <tt>tcp://10.1.2.3:6801</tt>.
     * 
     * @return the URL
     */
    public String getURL() {
        return mURL;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, combined with factor 31, so equal ids hash alike.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mDA != null ? mDA.hashCode() : 0);
        result = 31 * result + (mURL != null ? mURL.hashCode() : 0);
        result = 31 * result + (mInetAddress != null ? mInetAddress.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return getAsString() + ' ' + mURL;
    }
}
