/*
 * Static entry points for creating vehicle connection builders. Each build method rejects null
 * arguments through Precondition.notNull, looks up the implementation registered for this class in
 * the Registry, and passes the arguments to the matching protected factory method. The returned
 * builder is configured through chained setters and finished by one of its open methods, which
 * yields the Connection. IComBuilder and FunkBuilder redeclare the shared setters with their own
 * return types, so a chain keeps access to their extra options.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.net.URI;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Factory methods for connection builders.
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.DEFAULT,
        implementor = "com.torvatec.psdz.api.impl.connection.ConnectionsImpl")
public abstract class Connections {

    /**
     * Protected, so instances come from subclasses; callers use the static build methods instead.
     */
    protected Connections() {
    }

    /**
     * The instance is fetched from the Registry on every call rather than cached in this class.
     * The cast depends on the registry returning the implementor named in the annotation.
     */
    private static Connections getInstance() {
        return (Connections) Registry.getInstance().get(Connections.class);
    }

    public static Connections.Builder buildEthernet(@Nonnull URI gatewayUri) {
        Precondition.notNull(gatewayUri, "gatewayUri");
        return getInstance().newEthernetBuilder(gatewayUri);
    }

    public static Connections.Builder buildFlexRay(@Nonnull BusName busName) {
        Precondition.notNull(busName, "busName");
        return getInstance().newFlexRayBuilder(busName);
    }

    public static Connections.Builder buildVector(@Nonnull BusName busName) {
        Precondition.notNull(busName, "busName");
        return getInstance().newVectorBuilder(busName);
    }

    public static Connections.Builder buildOmitec(@Nonnull BusName busName) {
        Precondition.notNull(busName, "busName");
        return getInstance().newOmitecBuilder(busName);
    }

    public static Connections.IComBuilder buildICom(@Nonnull URI gatewayUri) {
        Precondition.notNull(gatewayUri, "gatewayUri");
        return getInstance().newIComBuilder(gatewayUri);
    }

    public static Builder buildPtt(@Nonnull BusName busName) {
        Precondition.notNull(busName, "busName");
        return getInstance().newPttBuilder(busName);
    }

    /**
     * The only factory with two required arguments. Both are checked before the registry is
     * queried, so a null VIN fails even when the bus name is valid.
     */
    public static FunkBuilder buildFunk(@Nonnull BusName busName, @Nonnull VIN vin) {
        Precondition.notNull(busName, "busName");
        Precondition.notNull(vin, "vin");
        return getInstance().newFunkBuilder(busName, vin);
    }

    protected abstract Connections.Builder newEthernetBuilder(@Nonnull URI gatewayUri);

    protected abstract Connections.Builder newFlexRayBuilder(@Nonnull BusName busName);

    protected abstract Connections.Builder newOmitecBuilder(@Nonnull BusName busName);

    protected abstract Connections.Builder newVectorBuilder(@Nonnull BusName busName);

    protected abstract Connections.IComBuilder newIComBuilder(@Nonnull URI gatewayUri);

    protected abstract Builder newPttBuilder(@Nonnull BusName busName);

    protected abstract FunkBuilder newFunkBuilder(@Nonnull BusName busName, @Nonnull VIN vin);

    /**
     * Setters return the builder so that calls can be chained. bauIStufe accepts null, while the
     * other object setters are marked non-null. A chain ends with open, openAndIdentify, or
     * openByIStufe, which takes the I-Stufe as an argument.
     */
    public interface Builder {
        Connections.Builder additionalTransmissionTimeout(int timeout);

        Connections.Builder project(@Nonnull String project);

        Connections.Builder vehicleInfoSpec(@Nonnull String vehicleInfoSpec);

        Connections.Builder baureihe(@Nonnull Baureihe baureihe);

        Connections.Builder bauIStufe(@Nullable IStufe bauIStufe);

        Connections.Builder vin(@Nonnull VIN vin);

        Connection open();

        Connection openByIStufe(@Nonnull IStufe iStufe);

        Connection openAndIdentify();
    }

    public interface IComBuilder extends Builder {
        /**
         * Covariant overrides keep the IComBuilder type through a chain, so basePort or
         * setLinkPropertiesToDCan can follow any shared setter.
         */
        @Override
        IComBuilder additionalTransmissionTimeout(int timeout);

        @Override
        IComBuilder project(@Nonnull String project);

        @Override
        IComBuilder vehicleInfoSpec(@Nonnull String vehicleInfoSpec);

        @Override
        IComBuilder baureihe(@Nonnull Baureihe baureihe);

        @Override
        IComBuilder bauIStufe(@Nullable IStufe bauIStufe);

        @Override
        IComBuilder vin(@Nonnull VIN vin);

        IComBuilder basePort(int basePort);

        IComBuilder setLinkPropertiesToDCan();
    }

    public interface FunkBuilder extends Builder {
        FunkBuilder additionalTransmissionTimeout(int timeout);

        FunkBuilder project(@Nonnull String project);

        FunkBuilder vehicleInfoSpec(@Nonnull String vehicleInfoSpec);

        FunkBuilder baureihe(@Nonnull Baureihe baureihe);

        FunkBuilder bauIStufe(@Nullable IStufe bauIStufe);

        FunkBuilder vin(@Nonnull VIN vin);

        FunkBuilder sleepAfterEndePruefungFailed(int sleep);

        FunkBuilder repeatRequestRetries(int retries);

        FunkBuilder statusRetries(int retries);

        FunkBuilder checkConnection(boolean checkConnection);

        /**
         * Accepts null, unlike the String setters project and vehicleInfoSpec.
         */
        FunkBuilder mdaNo(@Nullable String mdaNo);
    }
}
