package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityCalculatedObjectCto;
import com.torvatec.psdz.api.data.certificate.SecurityCalculationDetailedStatusEto;
import com.torvatec.psdz.api.data.certificate.SecurityCalculationOverallStatusEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectSourceEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.certificate.management.data.SecurityCalculatedObject;
import com.torvatec.psdz.certificate.management.data.SecurityCalculationDetailedStatus;
import com.torvatec.psdz.certificate.management.data.SecurityCalculationOverallStatus;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectSource;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;

import java.util.HashMap;
import java.util.Map;

/**
 * The calculated object field by field; memory objects and statuses go through their own mappers.
 * Null maps to null.
 */
public class SecurityCalculatedObjectMapperImpl extends SecurityCalculatedObjectMapper {

    @Override
    public SecurityCalculatedObjectCto mapToEntity(SecurityCalculatedObject val) {
        if (val == null) {
            return null;
        }
        SecurityCalculatedObjectCto result = new SecurityCalculatedObjectCto();
        result.setMemoryObject(internaluse(val.getMemoryObject()));
        result.setOverallStatus(internaluse(val.getOverallStatus()));
        result.setRoleStatus(internaluse2(val.getRoleStatus()));
        result.setKeyIdStatus(internaluse2(val.getKeyIdStatus()));
        result.setServicePack(val.getServicePack());
        return result;
    }

    @Override
    public SecurityCalculatedObject mapEntityTo(SecurityCalculatedObjectCto val) {
        if (val == null) {
            return null;
        }
        return new SecurityCalculatedObject(internaluse(val.getMemoryObject()), internaluse(val.getOverallStatus()),
                internaluse(val.getRoleStatus()), internaluse(val.getKeyIdStatus()), val.getServicePack());
    }

    @Override
    public SecurityMemoryObject internaluse(SecurityMemoryObjectEto val) {
        return SecurityMemoryObjectMapper.INSTANCE.mapEntityTo(val);
    }

    @Override
    public SecurityMemoryObjectEto internaluse(SecurityMemoryObject val) {
        return SecurityMemoryObjectMapper.INSTANCE.mapToEntity(val);
    }

    @Override
    public SecurityCalculationOverallStatus internaluse(SecurityCalculationOverallStatusEto val) {
        return SecurityCalculationOverallStatusMapper.INSTANCE.mapToInternal(val);
    }

    @Override
    public SecurityCalculationOverallStatusEto internaluse(SecurityCalculationOverallStatus val) {
        return SecurityCalculationOverallStatusMapper.INSTANCE.mapToExternal(val);
    }

    @Override
    public SecurityMemoryObjectType internaluse(SecurityMemoryObjectTypeEto val) {
        return SecurityMemoryObjectMapper.INSTANCE.internaluse(val);
    }

    @Override
    public SecurityMemoryObjectTypeEto internaluse(SecurityMemoryObjectType val) {
        return SecurityMemoryObjectMapper.INSTANCE.internaluse(val);
    }

    @Override
    public SecurityMemoryObjectSource internaluse(SecurityMemoryObjectSourceEto val) {
        return SecurityMemoryObjectMapper.INSTANCE.internaluse(val);
    }

    @Override
    public SecurityMemoryObjectSourceEto internaluse(SecurityMemoryObjectSource val) {
        return SecurityMemoryObjectMapper.INSTANCE.internaluse(val);
    }

    @Override
    public Map<String, SecurityCalculationDetailedStatus> internaluse(Map<String, SecurityCalculationDetailedStatusEto> val) {
        if (val == null) {
            return null;
        }
        Map<String, SecurityCalculationDetailedStatus> result = new HashMap<>();
        for (Map.Entry<String, SecurityCalculationDetailedStatusEto> entry : val.entrySet()) {
            result.put(entry.getKey(), internaluse(entry.getValue()));
        }
        return result;
    }

    @Override
    public SecurityCalculationDetailedStatus internaluse(SecurityCalculationDetailedStatusEto val) {
        return SecurityCalculationDetailedStatusMapper.INSTANCE.mapToInternal(val);
    }

    @Override
    public Map<String, SecurityCalculationDetailedStatusEto> internaluse2(Map<String, SecurityCalculationDetailedStatus> val) {
        if (val == null) {
            return null;
        }
        Map<String, SecurityCalculationDetailedStatusEto> result = new HashMap<>();
        for (Map.Entry<String, SecurityCalculationDetailedStatus> entry : val.entrySet()) {
            result.put(entry.getKey(), internaluse2(entry.getValue()));
        }
        return result;
    }

    @Override
    public SecurityCalculationDetailedStatusEto internaluse2(SecurityCalculationDetailedStatus val) {
        return SecurityCalculationDetailedStatusMapper.INSTANCE.mapToExternal(val);
    }
}
