/*
 * Registry-bound contract for building a CafEvaluator from FA and FP data, either with an
 * evaluation mode or with a map of requested NCDs and a coding type.
 */
package com.torvatec.psdz.coding.coding1.spec;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.coding.coding1.ba.CafEvaluator;
import com.torvatec.psdz.coding.coding1.ba.impl.CafEvaluatorFactoryImpl;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.util.Map;

/**
 * The annotation names CafEvaluatorFactoryImpl as the implementor, in default service scope.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = CafEvaluatorFactoryImpl.class)
public interface CafEvaluatorFactory {

    CafEvaluator createCafEvaluator(FA pFa, FP pFp, CafEvaluationMode pMode);

    /**
     * Takes NCDs keyed by their RequestNcd and a coding type, instead of an evaluation mode.
     */
    CafEvaluator createCafEvaluator(FA pFa, FP pFp, Map<RequestNcd, NCD> pNcd, CodingType pCodingType);

}
