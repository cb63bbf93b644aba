/*
 * Builds and opens ConnectionImpl instances. create packs the target selector, interface
 * configurator, Baureihe and IStufe into a new ConnectionSessionData, sets the access link once
 * and registers the connection in the Registry under that session. createAndOpen can attach four
 * listeners obtained from the Registry and then opens through safeOpen. On any failure safeOpen
 * closes the connection, leaving no half-open state, and rethrows.
 */
package com.torvatec.psdz.uc;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.iconf.InterfaceConfigurator;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.connection.ConnectionProvider;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.connection.facade.ConnectionImpl;
import com.torvatec.psdz.connection.facade.ConnectionLifecycleTracer;
import com.torvatec.psdz.http.server.bci.HttpService;
import com.torvatec.psdz.vehicle.connection.bci.JobProgressBCI;


public class ConnectionProviderImpl implements ConnectionProvider {

    public ConnectionProviderImpl() {
    }

    /** Open the connection and determine if an exception must be thrown or not. If the connection fails to be opened
     * the connection gets closed (so none of the counterparts states remain).
     * @param pConnection */
    @Override
    public void safeOpen(ConnectionInternal pConnection) {
        // The cast throws ClassCastException for other ConnectionInternal implementations; being
        // inside the try, that too leads to close and is rethrown.
        try {
            ((ConnectionImpl) pConnection).open();
        }
        catch (final Throwable throwable) {
            try {
                // open may already have closed after a PSdZRuntimeException, so close can run
                // twice; an Exception here is discarded so the original failure is reported, but
                // an Error from close escapes instead.
                pConnection.close();
            }
            catch (final Exception e) {}
            // Unchecked exceptions and errors keep their type; only checked throwables are
            // wrapped, with CONNECTION_OPEN_ERROR and the original as cause.
            if (throwable instanceof RuntimeException) {
                throw (RuntimeException) throwable;
            }
            if (throwable instanceof Error) {
                throw (Error) throwable;
            }
            throw new PSdZRuntimeException(PSdZErrorCodes.CONNECTION_OPEN_ERROR, throwable);
        }
    }

    @Override
    public ConnectionInternal create(TargetSelector targetSelector, Baureihe baureihe, IStufe bauIStufe,
            AccessLink pAccessLinkToMasterGateway, InterfaceConfigurator interfaceConfigurator) {
        final ConnectionSessionData connectionSessionData = new ConnectionSessionData(targetSelector,
                interfaceConfigurator, baureihe, bauIStufe);
        ConnectionImpl connection = new ConnectionImpl(connectionSessionData);
        connection.setAccessLink(pAccessLinkToMasterGateway);
        // Registered but not opened yet; open later registers it again under both Connection and
        // ConnectionInternal.
        Registry.getInstance().put(ConnectionInternal.class, connection, connectionSessionData);
        return connection;
    }

    /** @see com.torvatec.psdz.api.impl.connection.ConnectionProvider#createAndOpen */
    @Override
    public ConnectionInternal createAndOpen(TargetSelector targetSelector, final Baureihe baureihe, final IStufe bauIStufe, AccessLink pAccessLinkToMasterGateway, 
                InterfaceConfigurator interfaceConfigurator, boolean configureLifecycleListeners) throws RuntimeException, Error, PSdZRuntimeException {
        ConnectionInternal connection = create(targetSelector, baureihe, bauIStufe, pAccessLinkToMasterGateway, interfaceConfigurator);
        // When false, open and close notify no listeners at all. Order matters: the tracer opens
        // first and closes last.
        if(configureLifecycleListeners){
            connection.addLifecycleListener(Registry.getInstance().get(ConnectionLifecycleTracer.class, connection.getConnectionSessionData()));
            connection.addLifecycleListener(Registry.getInstance().get(JobProgressBCI.class, connection.getConnectionSessionData()));
            connection.addLifecycleListener(Registry.getInstance().get(JobVersionCheck.class, connection.getConnectionSessionData()));
            connection.addLifecycleListener(Registry.getInstance().get(HttpService.class, connection.getConnectionSessionData()));
        }
        // Listeners are attached before opening so each receives onOpen; if safeOpen throws, the
        // connection is not returned.
        safeOpen(connection);
        return connection;
    }
}
