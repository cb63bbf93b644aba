/*
 * Supplies the hand-written mapToInternal for ReadEcuUidResultMapper. The failure set is set
 * directly, but the UID entries are copied into the map that the new result already holds.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadEcuUidResultCto;
import com.torvatec.psdz.certificate.management.ba.impl.ReadEcuUidResult;
import com.torvatec.psdz.core.common.data.EcuUid;

import java.util.Map;

public class ReadEcuUidResultMapperImpl extends ReadEcuUidResultMapper {

    @Override
    public ReadEcuUidResult mapToInternal(ReadEcuUidResultCto pReadEcuUidResultCto) {
        if (pReadEcuUidResultCto == null) {
            return null;
        }

        ReadEcuUidResult readEcuUidResult = new ReadEcuUidResult();
        readEcuUidResult.setEcuFailureResponse(this.mapSetOfEcuFailureResponseCtoToInternal(pReadEcuUidResultCto.getEcuFailureResponse()));
        // The UIDs are added with putAll into the result's own map, so they are carried over only
        // when getEcuUids returns a non-null map.
        if (readEcuUidResult.getEcuUids() != null) {
            Map<ECUIdentifier, EcuUid> map = mapMapOfEcuIdentifierEcuUidCtoToInternal(pReadEcuUidResultCto.getEcuUids());
            // A null UID map in the CTO comes back as null from the helper, and then nothing is
            // added.
            if (map != null) {
                readEcuUidResult.getEcuUids().putAll(map);
            }
        }

        return readEcuUidResult;
    }
}
