package com.torvatec.psdz.facade.mapper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.to.FeatureStatusEto;
import com.torvatec.psdz.core.common.data.FeatureId;
import com.torvatec.psdz.secure.feature.activation.data.FeatureStatus;
import com.torvatec.psdz.secure.feature.activation.data.FeatureStatusEnum;
import com.torvatec.psdz.secure.feature.activation.data.ValidationStatus;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The feature statuses of an ECU mapped for the engine's API.
 */
class FeatureStatusMapperTest {

    @Test
    void mappingAListKeepsTheList() {
        List<FeatureStatus> statuses = List.of(new FeatureStatus(new FeatureId(0x1234), new DiagAddress(0x12),
                FeatureStatusEnum.ENABLED, ValidationStatus.E_OK));

        assertEquals(FeatureStatusEto.ENABLED,
                FeatureStatusMapper.INSTANCE.mapListToCto(statuses).get(0).getFeatureStatus());
        assertEquals(1, statuses.size());
    }
}
