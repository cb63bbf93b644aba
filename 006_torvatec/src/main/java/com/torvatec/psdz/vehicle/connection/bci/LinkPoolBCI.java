/*
 * Session-scoped contract for the pool of logical links, implemented by LinkPool. Links are opened
 * per ECU, per system function or for several ECUs at once. The callers in these files hand each
 * link back through close in a finally block, and closeSilently and closeAndRemove are other ways
 * to return one. The pool also answers lookups such as link names, the BN2000 check and a system
 * function's ECU id. It also applies tester-present control settings.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.data.testerpresent.TPControl;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.LinkName;
import com.torvatec.psdz.vehicle.connection.wrapper.LinkPool;
import com.torvatec.psdz.vehicle.connection.wrapper.NodeLinkName;
import com.torvatec.psdz.vehicle.connection.wrapper.SystemFunctionLink;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = LinkPool.class)
public interface LinkPoolBCI {

    void closeSilently(Link pLink);

    void close(Link pLink);

    Link openLink(ECUIdentifier pEcuId, boolean pKeepConnection);

    SystemFunctionLink openLink(SystemFunction pSystemFunction);

    void closeAndRemove(Link pLink) throws MCDException;

    boolean isBN2000(ECUIdentifier pEcuExecutor);

    ECUIdentifier getSystemFunctionECUId(SystemFunction pSystemFunction);

    boolean doesSystemFunctionExist(SystemFunction pSystemFunction);

    Link openMultipleEcuLinkByName(LinkName pLinkName) throws MCDException;

    Link openMultipleEcuLink() throws MCDException;

    NodeLinkName lookupLinkName(ECUIdentifier pEcuExecutor);

    void closeAllLinks();

    void setAndEvaluateTPControl(TPControl pTpControl, boolean pIsAddOperation);
}
