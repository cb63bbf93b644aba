/*
 * Supplies the abstract FeatureIdMapper.mapToInternal: null maps to null, otherwise a new
 * FeatureId is created empty and given the CTO's value through its setter.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.core.common.data.FeatureId;

public class FeatureIdMapperImpl extends FeatureIdMapper {

	@Override
	public FeatureId mapToInternal(FeatureIdCto pFeatureIdCto) {
		if ( pFeatureIdCto == null ) {
            return null;
        }
		FeatureId featureId = new FeatureId();
		featureId.setValue(pFeatureIdCto.getValue());
		return featureId;
	}
	
}
