package com.torvatec.esys.domain.base.odxcc;

/**
 * Content interface for superscript text; an {@link Inline}.
 */
public interface SupType
        extends
        com.torvatec.esys.domain.base.odxcc.Inline {


}
