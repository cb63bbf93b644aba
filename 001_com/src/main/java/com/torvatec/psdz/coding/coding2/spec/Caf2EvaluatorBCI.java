/*
 * Declares the internal contract for turning a CAF, given as a parsed XML Document, or an FDL,
 * given as a string, into an Ncd2TO. Both evaluations are steered by a Caf2EvaluationProperties
 * object, and separate methods prepare and finish evaluation that uses a vehicle connection.
 */
package com.torvatec.psdz.coding.coding2.spec;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.coding.coding2.bf.Caf2EvaluatorBF;
import com.torvatec.psdz.coding.coding2.spec.to.Caf2EvaluationProperties;
import com.torvatec.psdz.coding.coding2.spec.to.Ncd2TO;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.w3c.dom.Document;

/**
 * The registry annotation binds this contract to Caf2EvaluatorBF as its implementor, with the
 * DEFAULT service scope.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = Caf2EvaluatorBF.class)
public interface Caf2EvaluatorBCI {
    /**
     * Both the connection and the ECU identifier are annotated nullable, so callers may pass null
     * for either.
     */
    void prepareCafEvaluationWithVehicleAndCodesyslib(@Nullable ConnectionInternal connection,
                                                      @Nullable ECUIdentifier ecuID);

    void finishCafEvaluationWithVehicle();

    Ncd2TO evaluateCaf(@Nonnull Document caf, @Nonnull Caf2EvaluationProperties properties);

    Ncd2TO evaluateFdl(@Nonnull String fdl, @Nonnull Caf2EvaluationProperties properties);
}
