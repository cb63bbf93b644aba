/*
 * Builds and opens vehicle diagnostic connections through a family of builders, one for each kind
 * of access interface. Each builder collects the project, vehicle info spec, Baureihe, I-Stufe and
 * timeout settings, then supplies an access link and an interface configurator that the connection
 * provider uses to create and open the connection. Bus builders reach the gateway through a direct
 * link on a non-Ethernet bus, and URI builders reach it through a master gateway address. The ICOM
 * and Funk builders wrap an anonymous inner builder and forward every call to it. Each open entry
 * point runs inside a logging wrapper, and the final connection gets lifecycle listeners before it
 * opens and is wrapped in ConnectionBF.
 */
package com.torvatec.psdz.facade.connection;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Connections;
import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.iconf.EthernetInterfaceConfigurator;
import com.torvatec.psdz.api.iconf.FlexrayInterfaceConfigurator;
import com.torvatec.psdz.api.iconf.ICOMInterfaceConfigurator;
import com.torvatec.psdz.api.iconf.InterfaceConfigurator;
import com.torvatec.psdz.api.iconf.OmitecInterfaceConfigurator;
import com.torvatec.psdz.api.iconf.StdFunkInterfaceConfigurator;
import com.torvatec.psdz.api.iconf.StdPttdInterfaceConfigurator;
import com.torvatec.psdz.api.iconf.VectorFdInterfaceConfigurator;
import com.torvatec.psdz.api.iconf.VectorInterfaceConfigurator;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.api.impl.connection.AccessLinkFactory;
import com.torvatec.psdz.api.impl.connection.ConnectionProvider;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.connection.facade.ConnectionLifecycleTracer;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.http.server.bci.HttpService;
import com.torvatec.psdz.uc.JobVersionCheck;
import com.torvatec.psdz.vehicle.connection.bci.JobProgressBCI;

import java.net.URI;
import java.util.function.Supplier;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Factory for connection builders. The protected new*Builder methods choose the concrete builder,
 * and every builder shares the three collaborators held here.
 */
public class ConnectionsImpl extends Connections {

    /**
     * Supplies the installed I-Stufen and resolves a Baureihenverbund during identification.
     */
    private final ConfigurationBCI configuration;
    /**
     * Creates connections from a target selector, link and configurator, and opens them.
     */
    private final ConnectionProvider provider;
    private final AccessLinkFactory mAccessLinkFactory;
    private static final Logger sLogger = LoggerFactory.create();

    /**
     * Static join point descriptors for the three open entry points, passed to the before, after
     * and exception loggers so that each log entry names the builder method that ran.
     */
    private static final JoinPoint.StaticPart OPEN_PART;
    private static final JoinPoint.StaticPart OPEN_BY_I_STUFE_PART;
    private static final JoinPoint.StaticPart OPEN_AND_IDENTIFY_PART;

    static {
        // The descriptors are built once per class load. Each one describes the matching
        // BuilderImpl method, including its parameter type and name where it has one.
        Factory factory = new Factory("ConnectionsImpl.java", BuilderImpl.class);
        OPEN_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "open", "com.torvatec.psdz.facade.connection.ConnectionsImpl$BuilderImpl", "",
                        "", "", "com.torvatec.psdz.api.Connection"), 193);
        OPEN_BY_I_STUFE_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "openByIStufe",
                        "com.torvatec.psdz.facade.connection.ConnectionsImpl$BuilderImpl", "com.torvatec.psdz.api.data.IStufe",
                        "sollIStufe", "", "com.torvatec.psdz.api.Connection"), 203);
        OPEN_AND_IDENTIFY_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "openAndIdentify",
                        "com.torvatec.psdz.facade.connection.ConnectionsImpl$BuilderImpl", "", "", "",
                        "com.torvatec.psdz.api.Connection"), 220);
    }

    /**
     * Holds the builder state and the open logic shared by all builders. It is an inner class, so
     * it reads the enclosing instance's configuration, provider and access link factory.
     * Subclasses supply only the access link and the interface configurator.
     */
    abstract class BuilderImpl implements Connections.Builder {
        private VIN vin;
        private String project;
        private String vehicleInfoSpec;
        private Baureihe baureihe;
        private IStufe bauIStufe;
        /**
         * Stays 0 unless set. The value is read only when a configurator is created during open.
         */
        private int additionalTransmissionTimeout = 0;

        @Override
        public Builder additionalTransmissionTimeout(int millis) {
            additionalTransmissionTimeout = millis;
            return this;
        }

        public Builder project(String name) {
            // Required by every open path. openByIStufe and openAndIdentify overwrite this value
            // with the I-Stufe text, and the change stays on the builder after the call.
            project = name;
            return this;
        }

        public Builder vehicleInfoSpec(String shortname) {
            vehicleInfoSpec = shortname;
            return this;
        }

        public Builder baureihe(Baureihe pBaureihe) {
            baureihe = pBaureihe;
            return this;
        }

        public Builder bauIStufe(IStufe pBauIStufe) {
            bauIStufe = pBauIStufe;
            return this;
        }

        public Builder vin(VIN pVin) {
            vin = pVin;
            return this;
        }

        /**
         * Called once for each connection created, so each connection gets its own link.
         */
        abstract AccessLink createAccessLink();

        /**
         * Called once for each connection created. openAndIdentify therefore creates two
         * configurators, one for the identification connection and one for the final connection.
         */
        abstract InterfaceConfigurator createInterfaceConfigurator();

        @Override
        public Connection open() {
            // Binds the static descriptor to this builder so the logging wrapper can report the
            // call.
            JoinPoint point = Factory.makeJP(OPEN_PART, this, this);
            return logExecution((ProceedingJoinPoint) point, () -> doOpen(this));
        }

        @Override
        public Connection openByIStufe(IStufe sollIStufe) {
            JoinPoint point = Factory.makeJP(OPEN_BY_I_STUFE_PART, this, this, sollIStufe);
            return logExecution((ProceedingJoinPoint) point, () -> {
                // The check runs inside the logged body, so a null argument is recorded by the
                // exception logger before it propagates.
                Precondition.notNull(sollIStufe, "sollIStufe");
                try {
                    sLogger.info("openByIStufe(IStufe) started");
                    // The requested I-Stufe becomes the project, so the plain open below targets
                    // it.
                    useIStufeAsProject(sollIStufe);
                    // Goes through the public open(), so a second, nested open entry is logged
                    // inside this one.
                    return open();
                } catch (PSdZRuntimeException e) {
                    sLogger.warn("could not open connection", e);
                    throw e;
                } finally {
                    sLogger.info("openByIStufe(IStufe) finished");
                }
            });
        }

        @Override
        public Connection openAndIdentify() {
            JoinPoint point = Factory.makeJP(OPEN_AND_IDENTIFY_PART, this, this);
            return logExecution((ProceedingJoinPoint) point, () -> {
                try {
                    sLogger.info("openAndIdentify() started");
                    // The newest installed I-Stufe is used only to reach the vehicle. The real
                    // target is resolved from the vehicle's answer below.
                    IStufe latestIStufe = configuration.findLatestIStufe();
                    if (null == latestIStufe) {
                        throw new PSdZStateException(
                                PSdZErrorCodes.THERE_MUST_BE_AT_LEAST_1_INSTALLED_I_STUFE_TO_PERFORM_IDENTIFICATION);
                    }
                    // Sets the project because createAndOpenConnection requires one.
                    useIStufeAsProject(latestIStufe);
                    // A temporary connection without lifecycle listeners. identifyIStufe closes
                    // it.
                    ConnectionInternal identConnection = createAndOpenConnection(false);
                    IStufe actualIStufe = identifyIStufe(identConnection);
                    // Opens the final connection with the I-Stufe that matches the vehicle. This
                    // call sets the project again and adds its own nested log entries.
                    return openByIStufe(actualIStufe);
                } catch (PSdZRuntimeException e) {
                    sLogger.warn("could not open connection", e);
                    throw e;
                } finally {
                    sLogger.info("openAndIdentify() finished");
                }
            });
        }

        /**
         * Asks the vehicle for its Baureihe and maps it to a Baureihenverbund. It returns the
         * newest installed I-Stufe for that group, or throws PSdZStateException with the group as
         * a parameter when none is installed.
         */
        private IStufe identifyIStufe(ConnectionInternal connection) {
            Baureihenverbund brv;
            try {
                brv = configuration.requestBaureihenverbund(connection.identifyBaureihe());
            } finally {
                // The identification connection is closed even when the Baureihe request or the
                // configuration lookup throws.
                connection.close();
            }
            IStufe actualIStufe = configuration.findLatestIStufe(brv);
            if (actualIStufe == null) {
                throw new PSdZStateException(PSdZErrorCodes.NO_INSTALLED_I_STUFE_FOUND_FOR_BRV__, new Object[]{brv});
            }
            return actualIStufe;
        }

        private void useIStufeAsProject(IStufe iStufe) {
            // Stores the I-Stufe text, using '_' as the separator, through the same setter that
            // callers use.
            project(iStufe.toString('_'));
        }

        private ConnectionInternal createAndOpenConnection(boolean configureLifecycleListeners) {
            // Fails before any link or configurator is created when no project has been set.
            Precondition.notNull(project, "project");
            TargetSelector ts = new TargetSelector(project, vehicleInfoSpec);
            AccessLink accessLinkToMasterGateway = createAccessLink();
            InterfaceConfigurator ic = createInterfaceConfigurator();
            // The configurator is fresh, so the builder's timeout must be copied onto it every
            // time.
            ic.setAdditionalTransmissionTimeout(additionalTransmissionTimeout);
            sLogger.info(String.format(
                    "creating connection [TargetSelector: %s, BusName: %s, Interface: %s, Baureihe: %s, BauIStufe: %s]",
                    ts, accessLinkToMasterGateway.getBusName(), ic.getResourceName(), baureihe, bauIStufe));
            // Baureihe and bauIStufe may still be null here. They are passed through unchanged.
            ConnectionInternal conn = provider.create(ts, baureihe, bauIStufe, accessLinkToMasterGateway, ic);
            // Listeners are added before safeOpen so they are registered before the connection
            // opens.
            if (configureLifecycleListeners) {
                configureLifecycleListeners(conn);
            }
            provider.safeOpen(conn);
            return conn;
        }
    }

    /**
     * Base for builders that reach the gateway directly over a bus. Ethernet buses are rejected
     * because a direct link gives no URI to address the gateway.
     */
    private abstract class BusBuilder extends BuilderImpl {
        protected final BusName accessBus;

        private BusBuilder(BusName accessBus) {
            Precondition.notNull(accessBus, "accessBus");
            // Checked in the constructor, so an Ethernet bus fails when the builder is created
            // rather than when open is called.
            Precondition.check(!accessBus.isEthernet(), "bus must not be ethernet, because no URI is defined");
            this.accessBus = accessBus;
        }

        @Override
        protected AccessLink createAccessLink() {
            return mAccessLinkFactory.createDirectAccessLink(accessBus);
        }
    }

    private abstract class UriBuilder extends BuilderImpl {
        protected final URI gatewayUri;
        /**
         * Read only when a link is created, so setLinkPropertiesToDCan takes effect on any later
         * open.
         */
        private boolean isDCanActivated = false;

        private UriBuilder(URI gatewayUri) {
            Precondition.notNull(gatewayUri, "gatewayUri");
            this.gatewayUri = gatewayUri;
        }

        @Override
        protected AccessLink createAccessLink() {
            // Chooses the DCan variant of the master gateway link only after
            // setLinkPropertiesToDCan has been called.
            if (isDCanActivated) {
                return mAccessLinkFactory.forDCanMasterGateway(gatewayUri);
            }
            return mAccessLinkFactory.forMasterGateway(gatewayUri);
        }

        /**
         * Activates the DCan specific AccessLink properties
         */
        public void setLinkPropertiesToDCan() {
            isDCanActivated = true;
        }
    }

    /**
     * Each concrete bus builder differs only in the interface configurator it creates.
     */
    private class FlexRayBuilder extends BusBuilder {
        private FlexRayBuilder(BusName busName) {
            super(busName);
        }

        @Override
        InterfaceConfigurator createInterfaceConfigurator() {
            return new FlexrayInterfaceConfigurator();
        }
    }

    private class OmitecBuilder extends BusBuilder {
        private OmitecBuilder(BusName busName) {
            super(busName);
        }

        @Override
        InterfaceConfigurator createInterfaceConfigurator() {
            return new OmitecInterfaceConfigurator();
        }
    }

    private class PttBuilder extends BusBuilder {
        public PttBuilder(BusName busName) {
            super(busName);
        }

        @Override
        InterfaceConfigurator createInterfaceConfigurator() {
            return new StdPttdInterfaceConfigurator();
        }
    }

    private class VectorBuilder extends BusBuilder {
        private VectorBuilder(BusName busName) {
            super(busName);
        }

        @Override
        InterfaceConfigurator createInterfaceConfigurator() {
            return new VectorInterfaceConfigurator();
        }
    }

    private class VectorFdBuilder extends BusBuilder {
        private VectorFdBuilder(BusName busName) {
            super(busName);
        }

        @Override
        InterfaceConfigurator createInterfaceConfigurator() {
            return new VectorFdInterfaceConfigurator();
        }
    }

    private class EthernetBuilder extends UriBuilder {
        private EthernetBuilder(URI gatewayUrl) {
            super(gatewayUrl);
        }

        @Override
        InterfaceConfigurator createInterfaceConfigurator() {
            return new EthernetInterfaceConfigurator();
        }
    }

    /**
     * Wraps an anonymous UriBuilder whose configurator reads this object's base port. The basePort
     * and DCan settings live here or on the inner builder, and every other call is forwarded.
     */
    private class IComBuilderImpl implements IComBuilder {
        private final UriBuilder innerBuilder;
        /**
         * Read each time a configurator is created, so a basePort call made after other setters
         * still applies to the next open.
         */
        private int basePort = 50000;

        private IComBuilderImpl(URI gatewayUri) {
            innerBuilder = new UriBuilder(gatewayUri) {
                @Override
                InterfaceConfigurator createInterfaceConfigurator() {
                    // Captures the enclosing IComBuilderImpl, so the current basePort is used at
                    // open time and not the value at construction.
                    return new ICOMInterfaceConfigurator(basePort, 0);
                }
            };
        }

        public IComBuilder basePort(int pBasePort) {
            basePort = pBasePort;
            return this;
        }

        @Override
        public IComBuilder additionalTransmissionTimeout(int millis) {
            innerBuilder.additionalTransmissionTimeout(millis);
            return this;
        }

        @Override
        public IComBuilder project(String projectName) {
            innerBuilder.project(projectName);
            return this;
        }

        @Override
        public IComBuilder vehicleInfoSpec(String vehicleInfoName) {
            innerBuilder.vehicleInfoSpec(vehicleInfoName);
            return this;
        }

        @Override
        public IComBuilder baureihe(Baureihe baureihe) {
            innerBuilder.baureihe(baureihe);
            return this;
        }

        @Override
        public IComBuilder bauIStufe(IStufe bauIStufe) {
            innerBuilder.bauIStufe(bauIStufe);
            return this;
        }

        @Override
        public IComBuilder vin(VIN vin) {
            innerBuilder.vin(vin);
            return this;
        }

        @Override
        public Connection open() {
            return innerBuilder.open();
        }

        @Override
        public Connection openByIStufe(IStufe sollIStufe) {
            return innerBuilder.openByIStufe(sollIStufe);
        }

        @Override
        public Connection openAndIdentify() {
            return innerBuilder.openAndIdentify();
        }

        /**
         * Forwards to the inner builder, which exists only as a UriBuilder here, and returns this
         * builder for chaining.
         */
        public IComBuilder setLinkPropertiesToDCan() {
            innerBuilder.setLinkPropertiesToDCan();
            return this;
        }
    }

    /**
     * Wraps an anonymous BusBuilder whose configurator combines the constructor's VIN with the MDA
     * number and the fixed retry and sleep settings below.
     */
    private class FunkBuilderImpl implements FunkBuilder {
        private final BusBuilder innerBuilder;

        private FunkBuilderImpl(BusName accessBus, VIN vin) {
            innerBuilder = new BusBuilder(accessBus) {
                InterfaceConfigurator createInterfaceConfigurator() {
                    // Runs at open time, so it sees the latest mdaNo. The VIN is the constructor
                    // argument and not any value passed later to vin().
                    return new StdFunkInterfaceConfigurator(0, vin.getVIN(), mdaNo, mCheckConnection, mStatusRetries,
                            mRepeatRequestRetries, sleepAfterEndePruefungFailed);
                }
            };
            // Copies the VIN into the inner builder's state as well.
            innerBuilder.vin(vin);
        }

        public FunkBuilder mdaNo(String pMdaNo) {
            mdaNo = pMdaNo;
            return this;
        }

        /**
         * These initializers run before the constructor body, so the fields are set before the
         * inner builder can read them. mdaNo stays null unless mdaNo() is called.
         */
        private String mdaNo = null;
        private final boolean mCheckConnection = true;
        private final int mStatusRetries = 20;
        private final int mRepeatRequestRetries = 3;
        private final int sleepAfterEndePruefungFailed = 3000;

        public FunkBuilder additionalTransmissionTimeout(int pMillis) {
            innerBuilder.additionalTransmissionTimeout(pMillis);
            return this;
        }

        public FunkBuilder project(String projectName) {
            innerBuilder.project(projectName);
            return this;
        }

        public FunkBuilder vehicleInfoSpec(String vehicleInfoName) {
            innerBuilder.vehicleInfoSpec(vehicleInfoName);
            return this;
        }

        public FunkBuilder baureihe(Baureihe baureihe) {
            innerBuilder.baureihe(baureihe);
            return this;
        }

        public FunkBuilder bauIStufe(IStufe bauIStufe) {
            innerBuilder.bauIStufe(bauIStufe);
            return this;
        }

        public FunkBuilder vin(VIN vin) {
            // Changes only the inner builder's stored VIN. The configurator keeps using the VIN
            // given to the constructor.
            innerBuilder.vin(vin);
            return this;
        }

        public Connection open() {
            return innerBuilder.open();
        }

        public Connection openByIStufe(IStufe sollIStufe) {
            return innerBuilder.openByIStufe(sollIStufe);
        }

        public Connection openAndIdentify() {
            return innerBuilder.openAndIdentify();
        }
    }

    /**
     * Stores the collaborators as given. None is checked for null here.
     */
    public ConnectionsImpl(ConfigurationBCI configuration, ConnectionProvider provider,
            AccessLinkFactory pAccessLinkFactory) {
        this.configuration = configuration;
        this.provider = provider;
        mAccessLinkFactory = pAccessLinkFactory;
    }

    @Override
    protected Builder newEthernetBuilder(URI gatewayUri) {
        return new EthernetBuilder(gatewayUri);
    }

    @Override
    protected Builder newFlexRayBuilder(BusName busName) {
        return new FlexRayBuilder(busName);
    }

    /**
     * @return a VectorFdBuilder for the CAN FD buses (ids 29 to 38), otherwise a VectorBuilder
     */
    @Override
    protected Builder newVectorBuilder(BusName busName) {
        // Maps a bus id to a builder, for example: id 30 returns a VectorFdBuilder, while id 28 or
        // 39 falls to the default and returns a VectorBuilder.
        switch (busName.getId()) {
        case 29:
        case 30:
        case 31:
        case 32:
        case 33:
        case 34:
        case 35:
        case 36:
        case 37:
        case 38:
            return new VectorFdBuilder(busName);
        default:
            return new VectorBuilder(busName);
        }
    }

    @Override
    protected Builder newOmitecBuilder(BusName busName) {
        return new OmitecBuilder(busName);
    }

    @Override
    protected IComBuilder newIComBuilder(URI gatewayUri) {
        return new IComBuilderImpl(gatewayUri);
    }

    @Override
    protected FunkBuilder newFunkBuilder(BusName busName, VIN vin) {
        return new FunkBuilderImpl(busName, vin);
    }

    @Override
    protected Builder newPttBuilder(BusName busName) {
        return new PttBuilder(busName);
    }

    /**
     * Attaches four session-scoped listeners from the registry, looked up by the connection's
     * session data, in a fixed order: tracer, job progress, job version check, HTTP service.
     */
    private static void configureLifecycleListeners(ConnectionInternal pConnection) {
        // When the connection or its session data is null, no listeners are added and the
        // connection still opens.
        if (pConnection != null && pConnection.getConnectionSessionData() != null) {
            pConnection.addLifecycleListener(Registry.getInstance()
                    .get(ConnectionLifecycleTracer.class, pConnection.getConnectionSessionData()));
            pConnection.addLifecycleListener(
                    Registry.getInstance().get(JobProgressBCI.class, pConnection.getConnectionSessionData()));
            pConnection.addLifecycleListener(
                    Registry.getInstance().get(JobVersionCheck.class, pConnection.getConnectionSessionData()));
            pConnection.addLifecycleListener(
                    Registry.getInstance().get(HttpService.class, pConnection.getConnectionSessionData()));
        }
    }

    // Runs an API call with the before, after and exception logging of the API logging aspect.
    private static Connection logExecution(ProceedingJoinPoint joinPoint, Supplier<Connection> body) {
        // The before entry is logged before the body runs, so a failing body still has a matching
        // start entry.
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(joinPoint);
        beforeLogger.log();
        try {
            Connection result = body.get();
            // The after entry is logged only when the body returns normally.
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(joinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(joinPoint);
            exceptionLogger.log(throwable);
            // A PSdZRuntimeException also raises a warning event through the logging aspect's
            // event manager. Other throwables are only logged.
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            // The Supplier body cannot throw checked exceptions, so the rethrown throwable is
            // unchecked and the method needs no throws clause.
            throw throwable;
        }
    }

    /**
     * The open path for all builders. It creates the connection with lifecycle listeners, opens
     * it, and wraps it in ConnectionBF before returning it.
     */
    private static final Connection doOpen(BuilderImpl builder) {
        sLogger.info("open() started");
        Connection result = new ConnectionBF(builder.createAndOpenConnection(true));
        sLogger.info("open() finished");
        return result;
    }
}
