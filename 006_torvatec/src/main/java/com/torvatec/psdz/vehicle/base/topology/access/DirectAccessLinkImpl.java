package com.torvatec.psdz.vehicle.base.topology.access;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.impl.topology.AccessLink;

import java.util.HashMap;

/**
 * Access link to a bus the interface is attached to; it needs no communication parameters.
 */
class DirectAccessLinkImpl implements AccessLink {
    private final BusName mBusName;

    DirectAccessLinkImpl(BusName pBusName) {
        this.mBusName = pBusName;
    }

    @Override
    public BusName getBusName() {
        return this.mBusName;
    }

    @Override
    public HashMap<String, String> getComParams() {
        return new HashMap<>();
    }

    @Override
    public boolean equals(Object pObject) {
        return pObject instanceof DirectAccessLinkImpl && this.mBusName.equals(((DirectAccessLinkImpl) pObject).mBusName);
    }

    @Override
    public int hashCode() {
        return this.mBusName.hashCode();
    }

    @Override
    public String toString() {
        return "DirectAccessLink [bus=" + this.mBusName + "]";
    }
}
