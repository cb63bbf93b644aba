package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper for {@link DiagAddress} and {@link DiagAddressCto} conversion
 */
@Mapper
public abstract class DiagAdressMapper {

    /**
     * Instance of {@link DiagAdressMapper}
     */
    public static final DiagAdressMapper INSTANCE = Mappers.getMapper(DiagAdressMapper.class);

    /**
     * Method to convert external object {@link DiagAddressCto} to internal object {@link DiagAddress}
     */
    public DiagAddress mapToInternal(DiagAddressCto pDiagAddressCto) {
        // Null input yields null rather than an exception.
        if (pDiagAddressCto == null) {
            return null;
        }
        // Only the offset is carried across, as an int.
        return new DiagAddress(pDiagAddressCto.getOffsetAsInt());
    }

    /**
     * Method to convert internal object {@link DiagAddress} to external object {@link DiagAddressCto}
     */
    public DiagAddressCto mapToCto(DiagAddress pDiagAddress) {
        if (pDiagAddress == null) {
            return null;
        }
        return new DiagAddressCto(pDiagAddress.getOffsetAsInt());
    }

    /**
     * Method to convert Set of external objects {@link DiagAddressCto} to internal objects {@link DiagAddress}
     */
    public Set<DiagAddress> mapSetOfDiagAddressCtoToInternal(Set<DiagAddressCto> pDiagAddressCtos) {
        if (pDiagAddressCtos == null) {
            return null;
        }
        // Converted elements that are equal under DiagAddress equality collapse into one. A null
        // element becomes a null entry.
        Set<DiagAddress> result = new HashSet<>();
        for (DiagAddressCto diagAddressCto : pDiagAddressCtos) {
            result.add(mapToInternal(diagAddressCto));
        }
        return result;
    }

    /**
     * Method to convert Set of internal objects {@link DiagAddress} to externals objects {@link DiagAddressCto}
     */
    public Set<DiagAddressCto> mapSetOfDiagAddressToCto(Set<DiagAddress> pDiagAddress) {
        if (pDiagAddress == null) {
            return null;
        }
        // Same rules as the reverse set conversion: equal converted values collapse, and null
        // elements become null.
        Set<DiagAddressCto> result = new HashSet<>();
        for (DiagAddress diagAddress : pDiagAddress) {
            result.add(mapToCto(diagAddress));
        }
        return result;
    }

    /**
     * Method to convert list of external objects {@link DiagAddressCto} to internal objects {@link DiagAddress}
     */
    public List<DiagAddress> ListOfDiagAddressCtoToInternal(List<DiagAddressCto> pDiagAddressCtos) {
        if (pDiagAddressCtos == null) {
            return null;
        }
        // Unlike the set variants, this keeps input order and duplicates, so the result always has
        // the same size as the input.
        List<DiagAddress> result = new ArrayList<>();
        for (DiagAddressCto diagAddressCto : pDiagAddressCtos) {
            result.add(mapToInternal(diagAddressCto));
        }
        return result;
    }

    /**
     * Method to convert list of internal objects {@link DiagAddress} to externals objects {@link DiagAddressCto}
     */
    public List<DiagAddressCto> ListOfDiagAddressToCto(List<DiagAddress> pDiagAddress) {
        if (pDiagAddress == null) {
            return null;
        }
        // Keeps order and duplicates. A null element becomes a null entry at the same position.
        List<DiagAddressCto> result = new ArrayList<>();
        for (DiagAddress diagAddress : pDiagAddress) {
            result.add(mapToCto(diagAddress));
        }
        return result;
    }
}
