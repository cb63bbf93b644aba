package iaik.security.ec.math.field;

/**
 * Interface to map prime field elements.
 * 
 */
interface FieldElementMapper {

  /**
   * Maps the given element.
   * 
   * @param element the element to map
   * 
   * @return the mapped element
   */
  PrimeFieldElement apply(PrimeFieldElement element);
}
