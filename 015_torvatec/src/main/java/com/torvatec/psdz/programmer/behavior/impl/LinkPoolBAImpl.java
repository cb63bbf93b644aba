/*
 * Passes every link operation straight to the injected link pool, which holds all connection
 * state. Before delegating, it null-checks the ECU identifier, system function or link argument in
 * each method except closeECUConnection.
 */
package com.torvatec.psdz.programmer.behavior.impl;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.programmer.behavior.LinkPoolBA;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.SystemFunctionLink;

public class LinkPoolBAImpl implements LinkPoolBA {

    /**
     * The single pool behind every method; this class keeps no state of its own.
     */
    private final LinkPoolBCI mLinkPool;

    public LinkPoolBAImpl(LinkPoolBCI pLinkPool) {
        mLinkPool = pLinkPool;
    }

    @Override
    public void closeECUConnection(Link pLogicalLink) {
        // No null check here, unlike closeSilently, so a null link is handled however the pool
        // handles it.
        mLinkPool.close(pLogicalLink);
    }

    @Override
    public Link openECUConnection(ECUIdentifier pECUIdentifier, boolean pDoVariantIdentification) {
        Precondition.notNull(pECUIdentifier, "pECUIdentifier");
        // The variant-identification flag goes to the pool unchanged.
        return mLinkPool.openLink(pECUIdentifier, pDoVariantIdentification);
    }

    @Override
    public Link openMultipleEcuConnection() throws MCDException {
        // Any MCDException from the pool reaches the caller unwrapped.
        return mLinkPool.openMultipleEcuLink();
    }

    @Override
    public SystemFunctionLink openSystemFunction(SystemFunction pSystemFunction) {
        Precondition.notNull(pSystemFunction, "pSystemFunction");
        return mLinkPool.openLink(pSystemFunction);
    }

    @Override
    public boolean doesSystemFunctionExist(SystemFunction pSystemFunction) {
        Precondition.notNull(pSystemFunction, "pSystemFunction");
        return mLinkPool.doesSystemFunctionExist(pSystemFunction);
    }

    @Override
    public void closeSilently(Link pLogicalLink) {
        Precondition.notNull(pLogicalLink, "pLogicalLink");
        mLinkPool.closeSilently(pLogicalLink);
    }

    @Override
    public void closeAllLinks() {
        mLinkPool.closeAllLinks();
    }

    @Override
    public ECUIdentifier getSystemFunctionHostECUId(SystemFunction pSystemFunction) {
        Precondition.notNull(pSystemFunction, "pSystemFunction");
        return mLinkPool.getSystemFunctionHostECUId(pSystemFunction);
    }

}
