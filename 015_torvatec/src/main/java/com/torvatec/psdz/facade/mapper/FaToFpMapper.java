/*
 * Converts between the FA2FP object and its Fa2FpETO transfer form. Each direction passes the
 * creation date, SGBM ID, Baureihenverbund, FA elements and mappings straight into the other
 * type's constructor. Both directions return null for null input and share no state, and callers
 * reach them through the INSTANCE singleton.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.fa2fp.FA2FP;
import com.torvatec.psdz.fa2fp.spec.to.Fa2FpETO;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper for FA2FP
 */
@Mapper
public abstract class FaToFpMapper {
    /**
     * Resolved once at class load by MapStruct, which instantiates FaToFpMapperImpl by its
     * Impl-suffixed name; that subclass adds nothing, so calls run the methods written here.
     */
    public static final FaToFpMapper INSTANCE = Mappers.getMapper(FaToFpMapper.class);

    /**
     * Map the given Fa2FpETO to a FA2FP object
     */
    public FA2FP mapToEntity(Fa2FpETO pFa2FpEto) {
        if (pFa2FpEto != null) {
            return new FA2FP(
                    pFa2FpEto.getCreationDate(),
                    pFa2FpEto.getSGBMID(),
                    pFa2FpEto.getBaureihenverbund(),
                    pFa2FpEto.getFAElements(),
                    pFa2FpEto.getMappings());
        }
        return null;
    }

    /**
     * Map the given FA2FP object to a Fa2FpETO
     */
    public Fa2FpETO mapEntity2TO(FA2FP pFa2Fp) {
        if (pFa2Fp != null) {
            return new Fa2FpETO(
                    pFa2Fp.getCreationDate(),
                    pFa2Fp.getSGBMID(),
                    pFa2Fp.getBaureihenverbund(),
                    pFa2Fp.getMappings(),
                    pFa2Fp.getFAElements());
        }
        return null;
    }
}
