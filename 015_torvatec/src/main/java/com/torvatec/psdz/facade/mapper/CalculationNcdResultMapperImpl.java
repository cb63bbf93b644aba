/*
 * Concrete subclass inheriting every mapping method unchanged from its parent.
 */
package com.torvatec.psdz.facade.mapper;

public class CalculationNcdResultMapperImpl extends CalculationNcdResultMapper {

}
