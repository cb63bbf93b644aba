/*
 * Copies the id, the text and the direct-access flag between BusName and BusNameCto in either
 * direction, returning null for null input.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.to.ecu.BusNameCto;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class BusNameMapper {

    public static final BusNameMapper INSTANCE = Mappers.getMapper(BusNameMapper.class);

    public BusName mapToInternal(BusNameCto pBusNameCto) {
        if (pBusNameCto == null) {
            return null;
        }
        // The text argument is the source's toString() result rather than a field getter, so
        // whatever toString returns becomes the copied value.
        return new BusName(pBusNameCto.getId(), pBusNameCto.toString(), pBusNameCto.isDirectAccess());
    }

    public BusNameCto mapToCto(BusName pBusName) {
        if (pBusName == null) {
            return null;
        }
        return new BusNameCto(pBusName.getId(), pBusName.toString(), pBusName.isDirectAccess());
    }
}
