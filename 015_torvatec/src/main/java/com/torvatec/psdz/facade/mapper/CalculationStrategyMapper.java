/*
 * Translates the external calculation strategy enum into the internal one, constant by constant,
 * and returns null for null input.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.CalculationStrategyEto;
import com.torvatec.psdz.tal.facade.CalculationStrategy;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper for CalculationStrategyEto and CalculationStrategy
 *
 */
@Mapper
public abstract class CalculationStrategyMapper {

  public static final CalculationStrategyMapper INSTANCE = Mappers.getMapper(CalculationStrategyMapper.class);

  /***
   *  Map the CalculationStrategyEto to internal data obj
   *
   * @param pCalculationStrategyEto the object to be mapped
   *
   * @return the internal data obj
   *
   */
  public CalculationStrategy mapToInternal(final CalculationStrategyEto pCalculationStrategyEto) {
    if (pCalculationStrategyEto == null) {
      return null;
    }
    // Each of the five external constants maps to the internal constant of the same name; an
    // external constant without a case here reaches the default and throws
    // IllegalArgumentException at runtime.
    switch (pCalculationStrategyEto) {
      case BEFORE_CERTIFICATES:
        return CalculationStrategy.BEFORE_CERTIFICATES;
      case AFTER_CERTIFICATES:
        return CalculationStrategy.AFTER_CERTIFICATES;
      case END_OF_LINE:
        return CalculationStrategy.END_OF_LINE;
      case UPDATE:
        return CalculationStrategy.UPDATE;
      case UPDATE_WITHOUT_DELETE:
        return CalculationStrategy.UPDATE_WITHOUT_DELETE;
      default:
        throw new IllegalArgumentException("Unexpected enum constant: " + pCalculationStrategyEto);
    }
  }
}
