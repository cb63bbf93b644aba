/*
 * Converts a BatHafSwitch1Status into a BatHafSwitch1StatusCto by copying the switch status and
 * passing the failure set to EcuFailureResponseMapper; callers reach it through the shared
 * INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.BatHafSwitch1StatusCto;
import com.torvatec.psdz.vehicle.connection.data.BatHafSwitch1Status;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class BatHafSwitch1StatusMapper {

    public static final BatHafSwitch1StatusMapper INSTANCE = Mappers.getMapper(BatHafSwitch1StatusMapper.class);

    /**
     * There is no null guard here, so the argument must be non-null or the first getter call
     * throws NullPointerException.
     */
    public BatHafSwitch1StatusCto mapToCto(BatHafSwitch1Status pBatHafSwitch1Status) {
        return new BatHafSwitch1StatusCto(pBatHafSwitch1Status.getSwitchStatus(),
            EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(pBatHafSwitch1Status.getFailures()));
    }

}
