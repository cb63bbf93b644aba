/*
 * Converts DetailedNcdInfo between its external Eto form and its internal form. The SGBMID values
 * and the coding version are copied as they are. The NCD status goes through NcdStatusMapper and
 * the diagnostic address list goes through DiagAdressMapper, using the singleton of each. The two
 * methods mirror each other field by field and pass values to the constructors in the same order.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.securecoding.DetailedNcdInfoEto;
import com.torvatec.psdz.api.data.securecoding.NcdStatusEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.DetailedNcdInfo;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.NcdStatus;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper for {@link DetailedNcdInfo} and {@link DetailedNcdInfoEto} conversion
 */
@Mapper
public abstract class DetailedNcdInfoMapper {

    /**
     * Instance of {@link DetailedNcdInfoMapper}
     */
    public static final DetailedNcdInfoMapper INSTANCE = Mappers.getMapper(DetailedNcdInfoMapper.class);

    /**
     * Method to convert external object {@link DetailedNcdInfoEto} to internal object {@link DetailedNcdInfo}
     */
    public DetailedNcdInfo mapToInternal(DetailedNcdInfoEto pDetailedNcdInfoEto) {
        // A null input gives a null result here, before any getter could throw a
        // NullPointerException.
        if (pDetailedNcdInfoEto == null) {
            return null;
        }
        // Both forms use the SGBMID type, so the CAFD and BTLD values go straight to the
        // constructor with no mapping step.
        SGBMID cafd = pDetailedNcdInfoEto.getCafd();
        SGBMID btld = pDetailedNcdInfoEto.getBtld();
        NcdStatus ncdStatus = NcdStatusMapper.INSTANCE.mapToInternal(pDetailedNcdInfoEto.getNcdStatusEto());
        String codingVersion = pDetailedNcdInfoEto.getCodingVersion();
        // ListOfDiagAddressCtoToInternal returns null for a null list. Otherwise it builds a new
        // ArrayList in the same order, so [a, b] becomes [map(a), map(b)] and a null element stays
        // null.
        List<DiagAddress> diagAddress =
            DiagAdressMapper.INSTANCE.ListOfDiagAddressCtoToInternal(pDetailedNcdInfoEto.getDiagAddressesCto());

        // The arguments are cafd, btld, status, coding version and addresses, in the order the
        // DetailedNcdInfo constructor expects.
        return new DetailedNcdInfo(cafd, btld, ncdStatus, codingVersion, diagAddress);
    }

    /**
     * Method to convert internal object {@link DetailedNcdInfo} to external object {@link DetailedNcdInfoEto}
     */
    public DetailedNcdInfoEto mapToEto(DetailedNcdInfo pDetailedNcdInfo) {
        // A null input gives a null result, the same as in mapToInternal.
        if (pDetailedNcdInfo == null) {
            return null;
        }
        SGBMID cafd = pDetailedNcdInfo.getCafd();
        SGBMID btld = pDetailedNcdInfo.getBtld();
        NcdStatusEto ncdStatusEto = NcdStatusMapper.INSTANCE.mapToEto(pDetailedNcdInfo.getNcdStatus());
        String codingVersion = pDetailedNcdInfo.getCodingVersion();
        // ListOfDiagAddressToCto keeps the list order and the null handling described for the
        // inbound list.
        List<DiagAddressCto> diagAddressCto =
            DiagAdressMapper.INSTANCE.ListOfDiagAddressToCto(pDetailedNcdInfo.getDiagAddresses());
        // The argument order matches the DetailedNcdInfoEto constructor.
        return new DetailedNcdInfoEto(cafd, btld, ncdStatusEto, codingVersion, diagAddressCto);
    }
}
