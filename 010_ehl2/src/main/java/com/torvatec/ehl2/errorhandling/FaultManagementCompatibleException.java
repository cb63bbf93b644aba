package com.torvatec.ehl2.errorhandling;

/**
 * An {@link EHLException} which is compatible with fault management is also
 * able to satisfy the requirements of {@link FMBase}. {@link FaultManagement}
 * creates FM data from exceptions of this type.
 * 
 *
 */
public interface FaultManagementCompatibleException extends FMBase, EHLException {

}
