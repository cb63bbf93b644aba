/*
 * Concrete class the MapStruct factory instantiates; it inherits everything unchanged.
 */
package com.torvatec.psdz.facade.mapper;

public class GetSecOcCounterMapperImpl extends GetSecOcCounterMapper {

}
