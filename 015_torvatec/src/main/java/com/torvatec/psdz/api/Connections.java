package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.net.URI;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * <p>
 * Connections allows building and opening {@link Connection} objects to a
 * target vehicle.
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = "com.torvatec.psdz.facade.connection.ConnectionsImpl")
public abstract class Connections {

    /**
     * Only subclasses can call this. The implementation is named in the RegistryTypeAPI annotation
     * and reached through getInstance, not by constructing this class directly.
     */
    protected Connections() {
    }

    /**
     * Allows getting access to the instance
     *
     * @return instance of this class
     */
    private static Connections getInstance() {
        // The lookup runs on every static call and nothing is cached here, so each builder comes
        // from whatever the registry holds at that moment. If the registry returns an object that
        // is not a Connections, the cast throws ClassCastException.
        return Registry.getInstance().get(Connections.class);
    }

    /**
     * Starts the building of a new ethernet connection to a target vehicle.
     *
     * @param gatewayUri
     *            the address of the gateway in URI-style (e.g.
     *            tcp://localhost:6572)
     * @return the builder
     */
    @PsdzCaller(PsdzCallerConstants.VIPR)
    public static Builder buildEthernet(@Nonnull URI gatewayUri) {
        // The argument is checked before the registry lookup. The abstract factory methods can
        // therefore rely on their @Nonnull contract without repeating the check. The second
        // argument names the parameter for the failure message.
        Precondition.notNull(gatewayUri, "gatewayUri");
        // This only validates and delegates. What the builder does with the URI, and when it
        // connects, is decided by the implementation's open methods.
        return getInstance().newEthernetBuilder(gatewayUri);
    }

    /**
     * Starts the building of a new flexray connection to a target vehicle.
     *
     * @param busName
     *            the target bus
     * @return the builder
     */
    public static Builder buildFlexRay(@Nonnull BusName busName) {
        // Checked here, before the registry lookup, so newFlexRayBuilder is never reached with a
        // null bus.
        Precondition.notNull(busName, "busName");
        // Returns the plain Builder type. No transport-specific setters are reachable from this
        // chain.
        return getInstance().newFlexRayBuilder(busName);
    }

    /**
     * Starts the building of a new vector connection to a target vehicle.
     *
     * @param busName
     *            the target bus
     * @return the builder
     */
    public static Builder buildVector(@Nonnull BusName busName) {
        // Checked here, before the registry lookup, so newVectorBuilder is never reached with a
        // null bus.
        Precondition.notNull(busName, "busName");
        // Returns the plain Builder type, which is the same contract as the FlexRay, Omitec and
        // ptt variants.
        return getInstance().newVectorBuilder(busName);
    }

    /**
     * Starts the building of a new omitec connection to a target vehicle.
     *
     * @param busName
     *            the target bus
     * @return the builder
     */
    public static Builder buildOmitec(@Nonnull BusName busName) {
        // Checked here, before the registry lookup, so newOmitecBuilder is never reached with a
        // null bus.
        Precondition.notNull(busName, "busName");
        // Returns the plain Builder type. Only the ethernet, I-Com and Funk entry points take
        // anything other than a single BusName.
        return getInstance().newOmitecBuilder(busName);
    }

    /**
     * Starts the building of a new ICOM connection to a target vehicle.
     *
     * @param gatewayUri
     *            the address of the I-Com in URI-style (e.g.
     *            tcp://localhost:6572)
     * @return the builder
     */
    public static IComBuilder buildICom(@Nonnull URI gatewayUri) {
        // Checked here, before the registry lookup, so newIComBuilder is never reached with a null
        // URI.
        Precondition.notNull(gatewayUri, "gatewayUri");
        // The return type is IComBuilder, so basePort and setLinkPropertiesToDCan stay reachable
        // while chaining. IComBuilder does not override vin, so a call to vin(...) types the rest
        // of the chain as Builder. Call the I-Com setters before it.
        return getInstance().newIComBuilder(gatewayUri);
    }

    /**
     * Starts the building of a new ptt connection to a target vehicle.
     *
     * @param busName
     *            the target bus
     * @return the builder
     */
    public static Builder buildPtt(@Nonnull BusName busName) {
        // Checked here, before the registry lookup, so newPttBuilder is never reached with a null
        // bus.
        Precondition.notNull(busName, "busName");
        // Returns the plain Builder type, the same as the other bus-based entry points.
        return getInstance().newPttBuilder(busName);
    }

    /**
     * Starts the building of a radio (Funk) connection.
     *
     * @param busName
     *            the targeted bus
     * @param vin
     *            the vin of the target vehicle
     * @return the builder. Further 'setters' on the builder object must be
     *         called with fitting data.
     */
    public static FunkBuilder buildFunk(@Nonnull BusName busName, @Nonnull VIN vin) {
        // Both arguments are checked before the registry lookup, busName first, so a failure names
        // busName when both are null.
        Precondition.notNull(busName, "busName");
        // The VIN is required up front for Funk, unlike the other builders, where vin is an
        // optional setter.
        Precondition.notNull(vin, "vin");
        // The return type is FunkBuilder, so mdaNo stays reachable while chaining. FunkBuilder
        // overrides vin, so calling it again keeps the chain typed as FunkBuilder.
        return getInstance().newFunkBuilder(busName, vin);
    }

    /**
     * Provides the builder to generate a new ethernet connection.
     *
     * @param gatewayUri
     *            the address of the gateway
     * @return the fitting builder.
     */
    protected abstract Builder newEthernetBuilder(@Nonnull URI gatewayUri);

    /**
     * Provides the builder to generate a new flexray connection.
     *
     * @param busName
     *            the target bus
     * @return the fitting builder.
     */
    protected abstract Builder newFlexRayBuilder(@Nonnull BusName busName);

    /**
     * Provides the builder to generate a new omitec connection.
     *
     * @param busName
     *            the target bus
     * @return the fitting builder.
     */
    protected abstract Builder newOmitecBuilder(@Nonnull BusName busName);

    /**
     * Provides the builder to generate a new vector connection.
     *
     * @param busName
     *            the target bus
     * @return the fitting builder.
     */
    protected abstract Builder newVectorBuilder(@Nonnull BusName busName);

    /**
     * Provides the builder to generate a new ICOM connection.
     *
     * @param gatewayUri
     *            the address of the gateway
     * @return the fitting builder.
     */
    protected abstract IComBuilder newIComBuilder(@Nonnull URI gatewayUri);

    /**
     * Provides the builder to generate a new ptt connection.
     *
     * @param busName
     *            the target bus
     * @return the fitting builder.
     */
    protected abstract Builder newPttBuilder(@Nonnull BusName busName);

    /**
     * Provides the builder to generate a new radio (Funk) connection.
     *
     * @param busName
     *            the target bus
     * @param vin
     *            the VIN of the target vehicle
     * @return the fitting builder.
     */
    protected abstract FunkBuilder newFunkBuilder(@Nonnull BusName busName, @Nonnull VIN vin);

    /**
     * Allows configuring different attributes of the connection, which later
     * should get opened.
     */
    public static interface Builder {

        /**
         * Specifies the project (e.g. BMW Konzern) to get the specific
         * documentation for.
         *
         * @param project
         *            the project to get specific documentations for
         * @return this builder
         */
        @PsdzCaller({PsdzCallerConstants.VIPR, PsdzCallerConstants.ESYS})
        Builder project(@Nonnull String project);

        /**
         * Specifies the vis to configure the communication for.
         *
         * @param vis
         *            the vis to configure the connection for
         * @return this builder
         */
        @PsdzCaller({PsdzCallerConstants.VIPR, PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
        Builder vehicleInfoSpec(@Nonnull String vis);

        /**
         * The Baureihe of the target vehicle.
         *
         * @param baus
         *            the Baureihe of the target vehicle
         * @return this builder
         */
        @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.VIPR, PsdzCallerConstants.ESYS})
        Builder baureihe(@Nonnull Baureihe baus);

        /**
         * The BauI-Stufe of the target vehicle.
         *
         * @param bauIStufe
         *            the BauI-Stufe of the target vehicle
         * @return this builder
         */
        @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.VIPR, PsdzCallerConstants.ESYS})
        Builder bauIStufe(@Nullable IStufe bauIStufe);

        /**
         * The vin of the target vehicle.
         *
         * @param vin
         *            the vin of the target vehicle
         * @return this builder
         */
        @PsdzCaller({PsdzCallerConstants.ESYS})
        Builder vin(@Nonnull VIN vin);

        /**
         * Sets an additional timeout for responses expected from the device
         * while connecting.
         *
         * @param transmissionTimeout
         *            the additional transmission timeout to use for sending
         *            requests.
         * @return this builder
         */
        @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
        Builder additionalTransmissionTimeout(int transmissionTimeout);

        /**
         * Generates the connection and opens it.
         *
         * @return the freshly opened connection.
         * @see #additionalTransmissionTimeout(int)
         */
        @PsdzCaller({PsdzCallerConstants.VIPR, PsdzCallerConstants.FAT, PsdzCallerConstants.ESYS})
        Connection open();

        /**
         * Generates the connection, opens it and identifies the vehicle.
         *
         * @return the freshly opened connection.
         * @see #additionalTransmissionTimeout(int)
         */
        Connection openAndIdentify();

        /**
         * Generates the connection and opens it, using the given I-Stufe.
         *
         * @param bauIStufe
         *            the I-Stufe to use for opening the connection.
         * @return the freshly opened connection.
         * @see #additionalTransmissionTimeout(int)
         */
        @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
        Connection openByIStufe(@Nonnull IStufe bauIStufe);

    }

    /**
     * Allows configuring different attributes of an iCom connection, which later should get opened.
     */
    public static interface IComBuilder extends Builder {

        /**
         * Specifies the project (e.g. BMW Konzern) to get the specific
         * documentation for.
         *
         * @param project
         *            the project to get specific documentations for
         * @return this builder
         */
        @Override
        @PsdzCaller({PsdzCallerConstants.ESYS})
        IComBuilder project(@Nonnull String project);

        /**
         * Specifies the vis to configure the communication for.
         *
         * @param vis
         *            the vis to configure the connection for
         * @return this builder
         */
        @Override
        @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
        IComBuilder vehicleInfoSpec(@Nonnull String vis);

        /**
         * The Baureihe of the target vehicle.
         *
         * @param baus
         *            the Baureihe of the target vehicle
         * @return this builder
         */
        @Override
        @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
        IComBuilder baureihe(@Nonnull Baureihe baus);

        /**
         * The BauI-Stufe of the target vehicle.
         *
         * @param bauIStufe
         *            the BauI-Stufe of the target vehicle
         * @return this builder
         */
        @Override
        @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
        IComBuilder bauIStufe(@Nullable IStufe bauIStufe);

        /**
         * Sets an additional timeout for responses expected from the device
         * while connecting.
         *
         * @param transmissionTimeout
         *            the additional transmission timeout to use for sending
         *            requests.
         * @return this builder
         */
        @Override
        @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
        IComBuilder additionalTransmissionTimeout(int transmissionTimeout);

        /**
         * Configures the base port of the device.
         *
         * @param basePort
         *            the base port to configure
         * @return this builder
         */
        @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
        IComBuilder basePort(int basePort);

        /**
         * Sets the link properties to DCan.
         *
         * @return this builder
         */
        @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
        IComBuilder setLinkPropertiesToDCan();
    }

    /**
     * Allows configuring different attributes of a radio (Funk) connection, which later should get opened.
     */
    public static interface FunkBuilder extends Builder {

        /**
         * Specifies the project (e.g. BMW Konzern) to get the specific
         * documentation for.
         *
         * @param project
         *            the project to get specific documentations for
         * @return this builder
         */
        @Override
        @PsdzCaller({PsdzCallerConstants.ESYS})
        FunkBuilder project(@Nonnull String project);

        /**
         * Specifies the vis to configure the communication for.
         *
         * @param vis
         *            the vis to configure the connection for
         * @return this builder
         */
        @Override
        @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
        FunkBuilder vehicleInfoSpec(@Nonnull String vis);

        /**
         * The Baureihe of the target vehicle.
         *
         * @param baus
         *            the Baureihe of the target vehicle
         * @return this builder
         */
        @Override
        @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
        FunkBuilder baureihe(@Nonnull Baureihe baus);

        /**
         * The BauI-Stufe of the target vehicle.
         *
         * @param bauIStufe
         *            the BauI-Stufe of the target vehicle
         * @return this builder
         */
        @Override
        @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
        FunkBuilder bauIStufe(@Nullable IStufe bauIStufe);

        /**
         * Sets an additional timeout for responses expected from the device
         * while connecting.
         *
         * @param transmissionTimeout
         *            the additional transmission timeout to use for sending
         *            requests.
         * @return this builder
         */
        @Override
        @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
        FunkBuilder additionalTransmissionTimeout(int transmissionTimeout);

        /**
         * The VIN of the target vehicle.
         *
         * @param vin
         *            the vin of the target vehicle
         * @return this builder
         */
        @Override
        @PsdzCaller({PsdzCallerConstants.ESYS})
        FunkBuilder vin(@Nonnull VIN vin);

        /**
         * The MDA number of the target vehicle.
         *
         * @param mdaNo
         *            the mda number of the target vehicle
         * @return this builder
         */
        @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
        FunkBuilder mdaNo(@Nullable String mdaNo);

    }
}
