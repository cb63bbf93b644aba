/*
 * Builds and opens diagnostic connections through fluent builders. Each builder variant picks how
 * the master gateway is reached (a direct bus link or a URI-based link) and which interface
 * configurator to use. The shared BuilderImpl collects the target settings and passes them to the
 * connection provider. open() needs a project set first, and openByIStufe derives that project
 * from an I-Stufe. openAndIdentify opens a temporary connection under the latest installed I-Stufe
 * to read the Baureihe, closes it, then opens the real connection with the latest I-Stufe
 * installed for that Baureihenverbund.
 */
package com.torvatec.psdz.api.impl.connection;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Connections;
import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.iconf.EthernetInterfaceConfigurator;
import com.torvatec.psdz.api.iconf.FlexrayInterfaceConfigurator;
import com.torvatec.psdz.api.iconf.ICOMInterfaceConfigurator;
import com.torvatec.psdz.api.iconf.InterfaceConfigurator;
import com.torvatec.psdz.api.iconf.OmitecInterfaceConfigurator;
import com.torvatec.psdz.api.iconf.StdFunkInterfaceConfigurator;
import com.torvatec.psdz.api.iconf.StdPttdInterfaceConfigurator;
import com.torvatec.psdz.api.iconf.VectorInterfaceConfigurator;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationInternal;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.bf.ConnectionBF;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.net.URI;

import org.apache.log4j.Logger;

/**
 * Every builder returned by the factory methods is an inner-class instance, so it uses this
 * object's configuration, provider and access-link factory.
 */
public class ConnectionsImpl extends Connections {
    /**
     * Holds the settings common to all connection types; subclasses only decide which access link
     * and interface configurator each open uses.
     */
    abstract class BuilderImpl implements Builder {
        /**
         * Defaults to 0 and is copied onto a freshly created configurator on every open, so a
         * change between two opens affects only the later one.
         */
        private int additionalTransmissionTimeout = 0;
        private Baureihe baureihe;
        private IStufe bauIStufe;
        private String project;
        private String vehicleInfoSpec;
        private VIN vin;

        public Connection open() {
            sLogger.info("open() started");
            // Passes true so the provider configures lifecycle listeners; only connections
            // returned to callers are wrapped in ConnectionBF, while the identification connection
            // stays unwrapped.
            final Connection result = new ConnectionBF(createAndOpenConnection(true));
            sLogger.info("open() finished");
            return result;
        }

        public Connection openByIStufe(IStufe sollIStufe) {
            Precondition.notNull(sollIStufe, "sollIStufe");
            try {
                sLogger.info("openByIStufe(IStufe) started");
                // Overwrites any project set earlier through project(), and the builder keeps this
                // I-Stufe-derived project for later opens.
                useIStufeAsProject(sollIStufe);
                return open();
            } catch (PSdZRuntimeException e) {
                sLogger.warn("could not open connection", e);
                throw e;
            } finally {
                sLogger.info("openByIStufe(IStufe) finished");
            }
        }

        public Connection openAndIdentify() {
            try {
                sLogger.info("openAndIdentify() started");
                // Looked up without a Baureihenverbund filter; this I-Stufe only serves to open
                // the identification connection, not the final one.
                IStufe latestIStufe = ConnectionsImpl.this.configuration.findLatestIStufe();
                if (latestIStufe == null) {
                    throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
                            PSdZErrorCodes.THERE_MUST_BE_AT_LEAST_1_INSTALLED_I_STUFE_TO_PERFORM_IDENTIFICATION);
                }
                useIStufeAsProject(latestIStufe);
                // false leaves lifecycle listeners off for this short-lived connection, which
                // identifyIStufe closes.
                ConnectionInternal identConnection = createAndOpenConnection(false);
                IStufe actualIStufe = identifyIStufe(identConnection);
                // Goes through openByIStufe, which sets the project again and calls open(), so
                // that method's start and finish log lines appear nested inside this one.
                return openByIStufe(actualIStufe);
            } catch (PSdZRuntimeException e) {
                sLogger.warn("could not open connection", e);
                throw e;
            } finally {
                sLogger.info("openAndIdentify() finished");
            }
        }

        /**
         * The value is stored without any range check and applied only when a connection is
         * created.
         */
        public Builder additionalTransmissionTimeout(int millis) {
            this.additionalTransmissionTimeout = millis;
            return this;
        }

        public Builder project(String name) {
            this.project = name;
            return this;
        }

        public Builder vehicleInfoSpec(String shortname) {
            this.vehicleInfoSpec = shortname;
            return this;
        }

        public Builder baureihe(Baureihe pBaureihe) {
            this.baureihe = pBaureihe;
            return this;
        }

        public Builder bauIStufe(IStufe pBauIStufe) {
            this.bauIStufe = pBauIStufe;
            return this;
        }

        public Builder vin(VIN pVin) {
            this.vin = pVin;
            return this;
        }

        /**
         * Called once per createAndOpenConnection, so openAndIdentify calls it twice: once for the
         * identification connection and once for the final one.
         */
        abstract AccessLink createAccessLink();

        /**
         * Reads the Baureihe over the given connection and maps it to a Baureihenverbund through
         * the configuration. It then returns the latest installed I-Stufe for that
         * Baureihenverbund, or throws PSdZStateException naming the Baureihenverbund when there is
         * none.
         */
        private IStufe identifyIStufe(ConnectionInternal connection) {
            // Closes the identification connection once resolving the Baureihenverbund has
            // finished or failed, and before the I-Stufe lookup.
            Baureihenverbund brv;
            try {
                brv = ConnectionsImpl.this.configuration.requestBaureihenverbund(connection.identifyBaureihe());
            } finally {
                connection.close();
            }
            IStufe actualIStufe = ConnectionsImpl.this.configuration.findLatestIStufe(brv);
            if (actualIStufe == null) {
                throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
                        PSdZErrorCodes.NO_INSTALLED_I_STUFE_FOUND_FOR_BRV__, new Object[]{brv});
            }
            return actualIStufe;
        }

        /**
         * Like createAccessLink, this is called on every connection creation; the result receives
         * the current additional transmission timeout before it is handed to the provider.
         */
        abstract InterfaceConfigurator createInterfaceConfigurator();

        private void useIStufeAsProject(IStufe iStufe) {
            // The project name is the I-Stufe's string form produced with '_' as the separator
            // argument.
            project(iStufe.toString('_'));
        }

        private ConnectionInternal createAndOpenConnection(boolean configureLifecycleListeners) {
            // Only the project is checked here. It must have been set through project(),
            // openByIStufe or openAndIdentify, or the call fails before any link or configurator
            // is created.
            Precondition.notNull(this.project, "project");
            final TargetSelector ts = new TargetSelector(this.project, this.vehicleInfoSpec);
            AccessLink accessLinkToMasterGateway = createAccessLink();
            InterfaceConfigurator ic = createInterfaceConfigurator();
            ic.setAdditionalTransmissionTimeout(this.additionalTransmissionTimeout);
            ConnectionsImpl.sLogger
                    .info(String.format("creating connection [TargetSelector: %s, BusName: %s, Interface: %s, Baureihe: %s, BauIStufe: %s]",
                            ts, accessLinkToMasterGateway.getBusName(), ic.getResourceName(), this.baureihe, this.bauIStufe));
            // The provider receives the target selector, the Baureihe, the Bau-I-Stufe, the link,
            // the configurator and the listener flag; the builder's VIN is not part of this call.
            return ConnectionsImpl.this.provider.createAndOpen(ts, this.baureihe, this.bauIStufe, accessLinkToMasterGateway, ic,
                    configureLifecycleListeners);
        }
    }

    /**
     * Base for interfaces reached over a named bus; a link for the fixed bus is created directly
     * on every open.
     */
    private abstract class BusBuilder extends BuilderImpl {
        protected final BusName accessBus;

        private BusBuilder(BusName accessBus) {
            super();
            Precondition.notNull(accessBus, "accessBus");
            // The null check comes first so that isEthernet() is never called on null; Ethernet
            // buses must use a URI-based builder instead.
            Precondition.check(!accessBus.isEthernet(), "bus must not be ethernet, because no URI is defined");
            this.accessBus = accessBus;
        }

        @Override
        protected AccessLink createAccessLink() {
            return ConnectionsImpl.this.mAccessLinkFactory.createDirectAccessLink(this.accessBus);
        }
    }

    private abstract class UriBuilder extends BuilderImpl {
        protected final URI gatewayUri;
        /**
         * Starts false and is read on every createAccessLink, so switching to D-CAN affects only
         * opens made after the call.
         */
        private boolean isDCanActivated;

        private UriBuilder(URI gatewayUri) {
            super();
            this.isDCanActivated = false;
            Precondition.notNull(gatewayUri, "gatewayUri");
            this.gatewayUri = gatewayUri;
        }

        @Override
        protected AccessLink createAccessLink() {
            // Selects between the D-CAN master-gateway link and the plain master-gateway link for
            // the same URI.
            if (this.isDCanActivated) {
                return ConnectionsImpl.this.mAccessLinkFactory.forDCanMasterGateway(this.gatewayUri);
            }
            return ConnectionsImpl.this.mAccessLinkFactory.forMasterGateway(this.gatewayUri);
        }

        public void setLinkPropertiesToDCan() {
            this.isDCanActivated = true;
        }
    }

    /**
     * Connects over Ethernet to the gateway URI using an Ethernet interface configurator.
     */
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
     * Uses a direct bus link with a FlexRay interface configurator.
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

    /**
     * Uses a direct bus link with a Vector interface configurator.
     */
    private class VectorBuilder extends BusBuilder {
        private VectorBuilder(BusName busName) {
            super(busName);
        }

        @Override
        InterfaceConfigurator createInterfaceConfigurator() {
            return new VectorInterfaceConfigurator();
        }
    }

    /**
     * Uses a direct bus link with an Omitec interface configurator.
     */
    private class OmitecBuilder extends BusBuilder {
        private OmitecBuilder(BusName busName) {
            super(busName);
        }

        @Override
        InterfaceConfigurator createInterfaceConfigurator() {
            return new OmitecInterfaceConfigurator();
        }
    }

    /**
     * Uses a direct bus link with a standard PTTD interface configurator.
     */
    private class PttBuilder extends BusBuilder {
        public PttBuilder(BusName busName) {
            super(busName);
        }

        @Override
        InterfaceConfigurator createInterfaceConfigurator() {
            return new StdPttdInterfaceConfigurator();
        }
    }

    /**
     * Adds a base port and the D-CAN switch to the common settings; every common call is delegated
     * to an inner URI builder.
     */
    private class IComBuilderImpl implements IComBuilder {
        /**
         * Defaults to 50000; the configurator reads it only when a connection is created, so
         * basePort() can be called in any order before open.
         */
        private int basePort;
        private final UriBuilder innerBuilder;

        private IComBuilderImpl(URI gatewayUri) {
            this.basePort = 50000;
            // An anonymous subclass is needed because UriBuilder is abstract; it reads basePort
            // through the outer instance instead of copying it.
            this.innerBuilder = new UriBuilder(gatewayUri) {
                @Override
                InterfaceConfigurator createInterfaceConfigurator() {
                    return new ICOMInterfaceConfigurator(IComBuilderImpl.this.basePort, 0);
                }
            };
        }

        public IComBuilder basePort(int pBasePort) {
            this.basePort = pBasePort;
            return this;
        }

        /**
         * Each delegating setter returns this wrapper rather than the inner builder, so a chained
         * call keeps the IComBuilder type and its extra methods.
         */
        @Override
        public IComBuilder additionalTransmissionTimeout(int millis) {
            this.innerBuilder.additionalTransmissionTimeout(millis);
            return this;
        }

        @Override
        public IComBuilder project(String projectName) {
            this.innerBuilder.project(projectName);
            return this;
        }

        @Override
        public IComBuilder vehicleInfoSpec(String vehicleInfoName) {
            this.innerBuilder.vehicleInfoSpec(vehicleInfoName);
            return this;
        }

        @Override
        public IComBuilder baureihe(Baureihe baureihe) {
            this.innerBuilder.baureihe(baureihe);
            return this;
        }

        @Override
        public IComBuilder bauIStufe(IStufe bauIStufe) {
            this.innerBuilder.bauIStufe(bauIStufe);
            return this;
        }

        @Override
        public IComBuilder vin(VIN vin) {
            this.innerBuilder.vin(vin);
            return this;
        }

        public Connection open() {
            return this.innerBuilder.open();
        }

        public Connection openByIStufe(IStufe sollIStufe) {
            return this.innerBuilder.openByIStufe(sollIStufe);
        }

        public Connection openAndIdentify() {
            return this.innerBuilder.openAndIdentify();
        }

        /**
         * Forwards to the inner builder; calling it after an open changes the link only for later
         * opens.
         */
        public IComBuilder setLinkPropertiesToDCan() {
            this.innerBuilder.setLinkPropertiesToDCan();
            return this;
        }
    }

    /**
     * Adds radio-specific retry, check and delay settings to the common ones and delegates the
     * common settings and opening to an inner bus builder.
     */
    private class FunkBuilderImpl implements FunkBuilder {
        private String mdaNo;
        private int mRepeatRequestRetries;
        private boolean mCheckConnection;
        private int mStatusRetries;
        private final BusBuilder innerBuilder;
        private int sleepAfterEndePruefungFailed;

        /**
         * Defaults: no mdaNo, connection check on, 20 status retries, 3 repeat-request retries and
         * 3000 ms sleep after a failed EndePruefung.
         */
        private FunkBuilderImpl(BusName accessBus, VIN vin) {
            this.mdaNo = null;
            this.mCheckConnection = true;
            this.mStatusRetries = 20;
            this.mRepeatRequestRetries = 3;
            this.sleepAfterEndePruefungFailed = 3000;
            this.innerBuilder = new BusBuilder(accessBus) {
                @Override
                InterfaceConfigurator createInterfaceConfigurator() {
                    // The VIN given to the configurator always comes from the constructor
                    // argument, and getVIN() is called only at open time, so a null vin fails
                    // there. vin(VIN) on this builder updates only the inner builder's field.
                    return new StdFunkInterfaceConfigurator(0, vin.getVIN(), FunkBuilderImpl.this.mdaNo, FunkBuilderImpl.this.mCheckConnection,
                            FunkBuilderImpl.this.mStatusRetries, FunkBuilderImpl.this.mRepeatRequestRetries,
                            FunkBuilderImpl.this.sleepAfterEndePruefungFailed);
                }
            };
            // The inner builder gets the same VIN, so both hold it until vin(VIN) is called on
            // this builder.
            this.innerBuilder.vin(vin);
        }

        /**
         * Stored and passed to the configurator as the last argument at the next open.
         */
        public FunkBuilder sleepAfterEndePruefungFailed(int milliseconds) {
            this.sleepAfterEndePruefungFailed = milliseconds;
            return this;
        }

        public FunkBuilder repeatRequestRetries(int pRepeatRequestRetries) {
            this.mRepeatRequestRetries = pRepeatRequestRetries;
            return this;
        }

        public FunkBuilder statusRetries(int pStatusRetries) {
            this.mStatusRetries = pStatusRetries;
            return this;
        }

        public FunkBuilder checkConnection(boolean pCheckConnection) {
            this.mCheckConnection = pCheckConnection;
            return this;
        }

        public FunkBuilder mdaNo(String pMdaNo) {
            this.mdaNo = pMdaNo;
            return this;
        }

        @Override
        public FunkBuilder additionalTransmissionTimeout(int pMillis) {
            this.innerBuilder.additionalTransmissionTimeout(pMillis);
            return this;
        }

        @Override
        public FunkBuilder project(String projectName) {
            this.innerBuilder.project(projectName);
            return this;
        }

        @Override
        public FunkBuilder vehicleInfoSpec(String vehicleInfoName) {
            this.innerBuilder.vehicleInfoSpec(vehicleInfoName);
            return this;
        }

        @Override
        public FunkBuilder baureihe(Baureihe baureihe) {
            this.innerBuilder.baureihe(baureihe);
            return this;
        }

        @Override
        public FunkBuilder bauIStufe(IStufe bauIStufe) {
            this.innerBuilder.bauIStufe(bauIStufe);
            return this;
        }

        @Override
        public FunkBuilder vin(VIN vin) {
            this.innerBuilder.vin(vin);
            return this;
        }

        public Connection open() {
            return this.innerBuilder.open();
        }

        public Connection openByIStufe(IStufe sollIStufe) {
            return this.innerBuilder.openByIStufe(sollIStufe);
        }

        public Connection openAndIdentify() {
            return this.innerBuilder.openAndIdentify();
        }
    }

    /**
     * Reuses fixed link and configurator instances on every open instead of creating new ones, so
     * each open sets the timeout again on the same configurator.
     */
    @Deprecated
    private class GenericBuilder extends BuilderImpl {
        private final AccessLink accessLink;
        private final InterfaceConfigurator interfaceConfigurator;

        private GenericBuilder(TargetSelector targetSelector, AccessLink accessLink, InterfaceConfigurator interfaceConfigurator) {
            this(accessLink, interfaceConfigurator);
            // Runs after the two-argument constructor, so the selector's project and vehicle info
            // override nothing already set.
            project(targetSelector.getProject());
            vehicleInfoSpec(targetSelector.getVehicleInfo());
        }

        private GenericBuilder(AccessLink accessLink, InterfaceConfigurator interfaceConfigurator) {
            super();
            this.accessLink = accessLink;
            this.interfaceConfigurator = interfaceConfigurator;
            // Copies the configurator's own timeout into the builder; otherwise
            // createAndOpenConnection would write the default 0 back onto it.
            additionalTransmissionTimeout(interfaceConfigurator.getAdditionalTransmissionTimeout());
        }

        @Override
        AccessLink createAccessLink() {
            return this.accessLink;
        }

        @Override
        InterfaceConfigurator createInterfaceConfigurator() {
            return this.interfaceConfigurator;
        }
    }

    private static final Logger sLogger = LoggerFactory.create();
    private final AccessLinkFactory mAccessLinkFactory;
    private final ConfigurationInternal configuration;
    private final ConnectionProvider provider;

    /**
     * Each factory call returns a new builder, so settings from one connection attempt never carry
     * over to another.
     */
    protected Builder newEthernetBuilder(URI gatewayUri) {
        return new EthernetBuilder(gatewayUri);
    }

    protected Builder newFlexRayBuilder(BusName busName) {
        return new FlexRayBuilder(busName);
    }

    protected Builder newVectorBuilder(BusName busName) {
        return new VectorBuilder(busName);
    }

    protected Builder newOmitecBuilder(BusName busName) {
        return new OmitecBuilder(busName);
    }

    protected IComBuilder newIComBuilder(URI gatewayUri) {
        return new IComBuilderImpl(gatewayUri);
    }

    protected FunkBuilder newFunkBuilder(BusName busName, VIN vin) {
        return new FunkBuilderImpl(busName, vin);
    }

    /**
     * The collaborators are stored without null checks; builders use them only when a connection
     * is opened.
     */
    public ConnectionsImpl(ConfigurationInternal configuration, ConnectionProvider provider, AccessLinkFactory pAccessLinkFactory) {
        this.configuration = configuration;
        this.provider = provider;
        this.mAccessLinkFactory = pAccessLinkFactory;
    }

    protected Builder newPttBuilder(BusName busName) {
        return new PttBuilder(busName);
    }
}
