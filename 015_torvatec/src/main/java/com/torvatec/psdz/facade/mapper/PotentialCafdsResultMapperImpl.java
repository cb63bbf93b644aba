package com.torvatec.psdz.facade.mapper;

/**
 * MapStruct mapper for PotentialCafdsResult POJOs.<br>
 */
public class PotentialCafdsResultMapperImpl extends PotentialCafdsResultMapper {
}
