/*
 * Declares a factory contract for building CafEvaluator objects from an FA and an FP. The registry
 * binds it in DEFAULT scope with CafEvaluatorFactoryImpl as the implementor. Callers choose an
 * overload: one takes a CafEvaluationMode, the other takes a map of NCDs keyed by SGBMID together
 * with a CodingType.
 */
package com.torvatec.psdz.coding.coding1.spec;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding1.ba.CafEvaluator;
import com.torvatec.psdz.coding.coding1.ba.impl.CafEvaluatorFactoryImpl;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.util.Map;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = CafEvaluatorFactoryImpl.class)
public interface CafEvaluatorFactory {

	public CafEvaluator createCafEvaluator(FA vecFa, FP vecFp,
			CafEvaluationMode mode);

	public CafEvaluator createCafEvaluator(FA vecFa, FP vecFp,
			Map<SGBMID, NCD> ncds, CodingType codingType);
}
