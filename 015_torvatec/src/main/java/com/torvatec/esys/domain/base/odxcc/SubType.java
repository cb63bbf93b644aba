package com.torvatec.esys.domain.base.odxcc;

/**
 * Content interface for subscript text; an {@link Inline}.
 */
public interface SubType
        extends
        com.torvatec.esys.domain.base.odxcc.Inline {


}
