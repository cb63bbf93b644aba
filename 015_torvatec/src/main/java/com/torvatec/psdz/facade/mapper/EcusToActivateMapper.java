/*
 * Converts the set of ECUs to activate, keyed by diagnostic address, between the API and internal
 * forms. Each direction builds a new HashMap, reuses the same DiagAddress keys unchanged and
 * converts each activation config through EcuActivationConfigMapper.INSTANCE. The container object
 * is then rebuilt around that new map.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.EcuActivationConfigCto;
import com.torvatec.psdz.api.data.tal.EcusToActivateCto;
import com.torvatec.psdz.core.common.data.tal.EcuActivationConfig;
import com.torvatec.psdz.core.common.data.tal.EcusToActivate;

import java.util.HashMap;
import java.util.Map;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class EcusToActivateMapper {

    public static final EcusToActivateMapper INSTANCE = Mappers.getMapper(EcusToActivateMapper.class);

    public EcusToActivate mapToInternal(EcusToActivateCto external) {
        if (external == null) {
            return null;
        }

        Map<DiagAddress, EcuActivationConfigCto> externalEcus = external.getEcusToActivate();
        // A fresh map, so the result shares no map instance with the input. Because it is a
        // HashMap, entry order is not kept.
        Map<DiagAddress, EcuActivationConfig> internalEcus = new HashMap<>();

        for (Map.Entry<DiagAddress, EcuActivationConfigCto> externalEcu : externalEcus.entrySet()) {
            internalEcus.put(externalEcu.getKey(), EcuActivationConfigMapper.INSTANCE.mapToInternal(externalEcu.getValue()));
        }

        return new EcusToActivate(internalEcus);
    }

    /**
     * Unlike mapToInternal, this method has no null check, so the caller must pass a non-null
     * EcusToActivate.
     */
    public EcusToActivateCto mapToExternal(EcusToActivate internal) {
        Map<DiagAddress, EcuActivationConfig> internalEcus = internal.getEcusToActivate();
        Map<DiagAddress, EcuActivationConfigCto> externalEcus = new HashMap<>();

        for (Map.Entry<DiagAddress, EcuActivationConfig> internalEcu : internalEcus.entrySet()) {
            externalEcus.put(internalEcu.getKey(), EcuActivationConfigMapper.INSTANCE.mapToExternal(internalEcu.getValue()));
        }

        return new EcusToActivateCto(externalEcus);
    }

}
