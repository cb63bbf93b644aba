package com.torvatec.esys.domain.base.caf;

/**
 * Content interface of the tData type (JAXB 1 binding): the data groups of a CAF.
 */
public interface TData {

    java.util.List getDatagroup();
}
