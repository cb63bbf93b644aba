/*
 * Converts full feature status records between the internal FeatureStatus and FeatureStatusTo,
 * singly, as sets and as lists. A record holds a feature id, a diagnostic address, a status
 * constant and a validation status. Each part is delegated to the INSTANCE of its own mapper. Null
 * input gives null at every level, and collection methods build new collections by calling the
 * single-record methods.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.FeatureStatusTo;
import com.torvatec.psdz.secure.feature.activation.data.FeatureStatus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class FeatureStatusMapper {

    public static final FeatureStatusMapper INSTANCE = Mappers.getMapper(FeatureStatusMapper.class);

    /**
     * The result is a new HashSet. Records that map to equal FeatureStatusTo values merge into one
     * entry, so the output can be smaller than the input, and its iteration order follows hashing.
     */
    public Set<FeatureStatusTo> mapSetToCto(Set<FeatureStatus> pFeatureStatusList) {
        if (pFeatureStatusList == null) {
            return null;
        }

        Set<FeatureStatusTo> featureStatusToSet = new HashSet<FeatureStatusTo>();
        for (FeatureStatus featureStatus : pFeatureStatusList) {
            FeatureStatusTo mapFeatureStatus = mapToCto(featureStatus);
            featureStatusToSet.add(mapFeatureStatus);
        }

        return featureStatusToSet;
    }

    // Leaves the given list as it is.
    public List<FeatureStatusTo> mapListToCto(List<FeatureStatus> pFeatureStatusList) {
        if (pFeatureStatusList == null) {
            return null;
        }

        List<FeatureStatusTo> featureStatusToList = new ArrayList<FeatureStatusTo>();
        // Elements are mapped in list order, so the result keeps input order.
        for (FeatureStatus featureStatus : pFeatureStatusList) {
            featureStatusToList.add(mapToCto(featureStatus));
        }

        return featureStatusToList;
    }

    /**
     * The parts are passed in constructor order: id, diagnostic address, status, validation
     * status. An unknown status constant throws from FeatureStatusEnumMapper.
     */
    public FeatureStatusTo mapToCto(FeatureStatus pFeatureStatus) {
        if (pFeatureStatus == null) {
            return null;
        }

        FeatureStatusTo featureStatusTo = new FeatureStatusTo(
                FeatureIdMapper.INSTANCE.mapToCto(pFeatureStatus.getFeatureId()),
                DiagAdressMapper.INSTANCE.mapToCto(pFeatureStatus.getDiagAddress()),
                FeatureStatusEnumMapper.INSTANCE.mapToEto(pFeatureStatus.getFeatureStatusEnum()),
                ValidationStatusMapper.INSTANCE.mapToEto(pFeatureStatus.getValidationStatus()));

        return featureStatusTo;
    }

    /**
     * Same set rules as mapSetToCto: equal results collapse, and a null input set returns null.
     */
    public Set<FeatureStatus> mapSetFeatureStatusToInternal(Set<FeatureStatusTo> pFeatureStatusList) {
        if (pFeatureStatusList == null) {
            return null;
        }

        Set<FeatureStatus> featureStatusSet = new HashSet<FeatureStatus>();

        for (FeatureStatusTo featureStatusTo : pFeatureStatusList) {
            FeatureStatus internalFeatureStatus = mapToInternal(featureStatusTo);
            featureStatusSet.add(internalFeatureStatus);
        }

        return featureStatusSet;
    }

    /**
     * The transfer object's status getter is getFeatureStatus, while the internal one is
     * getFeatureStatusEnum. Both feed the same constructor position.
     */
    public FeatureStatus mapToInternal(FeatureStatusTo pFeatureStatus) {
        if (pFeatureStatus == null) {
            return null;
        }

        FeatureStatus featureStatus = new FeatureStatus(
                FeatureIdMapper.INSTANCE.mapToInternal(pFeatureStatus.getFeatureId()),
                DiagAdressMapper.INSTANCE.mapToInternal(pFeatureStatus.getDiagAddress()),
                FeatureStatusEnumMapper.INSTANCE.mapToInternal(pFeatureStatus.getFeatureStatus()),
                ValidationStatusMapper.INSTANCE.mapToInternal(pFeatureStatus.getValidationStatus()));

        return featureStatus;
    }
}
