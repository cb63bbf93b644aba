package com.torvatec.psdz.pdx.repository.basenamemapping;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.Serieneinsatztermin;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of map2basename.xml. JAXB fills the final lists directly through field access.
 */
@XmlType()
@XmlRootElement(name = "Map2LogicalLinkBaseName")
public class BaseNameMapping {

    @XmlElement(name = "MapBaseVariant")
    private final List<BaseNameMappingEntry> mapBaseVariant = new ArrayList<BaseNameMappingEntry>();

    @XmlElement(name = "MapSystemFunction")
    private final List<BaseNameMappingEntry> mapSystemFunction = new ArrayList<BaseNameMappingEntry>();

    /**
     * Returns the target of the first matching entry, or baseVariant unchanged when none applies.
     */
    public String mapBaseVariant(String baseVariant, Baureihenverbund brv, Baureihe br, Serieneinsatztermin set) {
        return mapName(mapBaseVariant, baseVariant, brv, br, set);
    }

    public Set<String> getDeselectedBaseVariants(Baureihenverbund brv, Baureihe br, Serieneinsatztermin set) {
        return getAllDeselectedShortNames(mapBaseVariant, brv, br, set);
    }

    /**
     * systemFunction must be non-null because its enum name is the lookup key.
     */
    public String mapSystemFunction(SystemFunction systemFunction, Baureihenverbund brv, Baureihe br,
            Serieneinsatztermin set) {
        return mapName(mapSystemFunction, systemFunction.name(), brv, br, set);
    }

    List<BaseNameMappingEntry> getMapBaseVariant() {
        return mapBaseVariant;
    }

    List<BaseNameMappingEntry> getMapSystemFunction() {
        return mapSystemFunction;
    }

    /**
     * Replaces the contents but keeps the same final list instance.
     */
    void setMapBaseVariant(List<BaseNameMappingEntry> mapBaseVariant) {
        this.mapBaseVariant.clear();
        this.mapBaseVariant.addAll(mapBaseVariant);
    }

    void setMapSystemFunction(List<BaseNameMappingEntry> mapSystemFunction) {
        this.mapSystemFunction.clear();
        this.mapSystemFunction.addAll(mapSystemFunction);
    }

    private static String mapName(List<BaseNameMappingEntry> mappings, String name, Baureihenverbund brv, Baureihe br,
            Serieneinsatztermin set) {
        Precondition.notNull(name, "name");
        // List order decides: the first applicable entry wins and later ones are ignored.
        for (BaseNameMappingEntry mapping : mappings) {
            if (mapping.appliesTo(name, brv, br, set)) {
                return mapping.getTo();
            }
        }
        return name;
    }

    /**
     * An applicable entry deselects its source name, and any other entry deselects its target. For
     * example, an entry A to B yields A when it applies to the vehicle and B when it does not.
     */
    private static Set<String> getAllDeselectedShortNames(List<BaseNameMappingEntry> mappings, Baureihenverbund brv,
            Baureihe br, Serieneinsatztermin set) {
        Set<String> result = new HashSet<String>();
        for (BaseNameMappingEntry mapping : mappings) {

            if (mapping.appliesTo(brv, br, set)) {
                result.add(mapping.getFrom());
            } else {
                result.add(mapping.getTo());
            }
        }
        return result;
    }
}
