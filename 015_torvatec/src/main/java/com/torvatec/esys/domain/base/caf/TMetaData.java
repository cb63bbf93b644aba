package com.torvatec.esys.domain.base.caf;

/**
 * Content interface of the tMetaData type (JAXB 1 binding).
 */
public interface TMetaData {

    TMetaData.CodingDefType getCodingDef();
    void setCodingDef(TMetaData.CodingDefType value);

    public interface CodingDefType extends TCodingDef {
    }
}
