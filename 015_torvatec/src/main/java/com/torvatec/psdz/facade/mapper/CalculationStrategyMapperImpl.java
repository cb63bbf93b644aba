/*
 * Concrete subclass inheriting the strategy mapping unchanged from its parent.
 */
package com.torvatec.psdz.facade.mapper;

public class CalculationStrategyMapperImpl extends CalculationStrategyMapper {

}
