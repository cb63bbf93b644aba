/*
 * Declares MapStruct conversions from the spec topology transfer objects to the API topology and
 * node objects; MapStruct resolves the shared INSTANCE by loading the class named
 * TalTopologymapperImpl in this package.
 */
package com.torvatec.psdz.tal.mapper;

import com.torvatec.psdz.api.data.tal.NodeSTO;
import com.torvatec.psdz.api.data.tal.TopologySTO;
import com.torvatec.psdz.spec.to.TalTopologNodeETO;
import com.torvatec.psdz.spec.to.TalTopologyCTO;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class TalTopologymapper {

    public static final TalTopologymapper INSTANCE = Mappers.getMapper(TalTopologymapper.class);

    public abstract TopologySTO map2To(TalTopologyCTO tal);
    public abstract NodeSTO map(TalTopologNodeETO nodeObj);
   
}
