package com.torvatec.psdz.coding.common.spec;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.coding.coding2.data.FWL;
import com.torvatec.psdz.coding.common.bf.CafEvaluatorBF;
import com.torvatec.psdz.coding.common.spec.to.AdvancedNcdTO;
import com.torvatec.psdz.coding.common.spec.to.CafEvaluationProperties;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.w3c.dom.Document;

/**
 * The {@code CafEvaluatorBCI} evaluates CAF documents using the given
 * {@code CafEvaluationProperties}.<br>
 *
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = CafEvaluatorBF.class)
public interface CafEvaluatorBCI {

	/**
	 * Prepares a CAF evaluation with vehicle.
	 * 
	 * @param pConnection   internal connection
	 * @param pEcuGroupName the ecu identifier.
	 */
	void prepareCafEvaluationWithVehicleAndCodesyslib(@Nullable ConnectionInternal pConnection,
			@Nullable ECUIdentifier pEcuGroupName);

	/**
	 * Finishes a CAF evaluation with vehicle.
	 */
	void finishCafEvaluationWithVehicle();

	/**
	 * Evaluate the current CAF from the given configuration defined by the
	 * {@code CafEvaluationProperties}.
	 * 
	 * @param pCaf          the CAF document.
	 * @param pEvaluationProperties properties and configuration for doing the
	 *                      evaluation of the CAF.
	 * @return evaluated CAF as {@code AdvancedNcdTO}
	 */
	AdvancedNcdTO evaluateCaf(@Nonnull final Document pCaf, @Nonnull final CafEvaluationProperties pEvaluationProperties);

	/**
	 * Evaluates the given FDL with the given configuration.
	 * 
	 * @param pFdl the FDL
	 * @param pEvaluationProperties the configuration of the FDL evaluation.
	 * @return result as {@link AdvancedNcdTO}
	 */
	AdvancedNcdTO evaluateFdl(@Nonnull final java.lang.String pFdl, @Nonnull final CafEvaluationProperties pEvaluationProperties);

	/**
	 * Evaluates the given FWL with the given configuration.
	 * 
	 * @param pFwl       the FWL.
	 * @param pEvaluationProperties the configuration for the FWL evaluation.
	 * @param pFlashFile the document used for the evaluation.
	 * @return result as {@link AdvancedNcdTO}
	 */
	AdvancedNcdTO evaluateFwl(final FWL pFwl, final CafEvaluationProperties pEvaluationProperties,
			final Document pFlashFile);
}
