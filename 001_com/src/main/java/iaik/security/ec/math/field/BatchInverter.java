package iaik.security.ec.math.field;

/**
 * Utility class that is used to batch invert a set of elements.
 * 
 */
final class BatchInverter {

  /**
   * Returns the multiplicative inverse of all given elements, using montgomery trick.
   * 
   * @param elements the set of all elements to invert
   * @return the inverted elements
   */
  static GenericFieldElement[] invertAll(GenericFieldElement[] elements) {
    // Uses one inversion in total. For a, b, c: products are a, ab, abc, and u = (abc)^-1 yields
    // c^-1, then b^-1, then a^-1. Empty input fails at elements[0], and a zero element zeroes the
    // product.
    final int size = elements.length;
    GenericFieldElement[] products = new GenericFieldElement[size];
    GenericFieldElement[] result = new GenericFieldElement[size];

    products[0] = elements[0];
    for (int i = 1; i < size; i++) {
      products[i] = products[i - 1].multiplyOutOfPlace(elements[i]);
    }

    // The clone keeps invert off products[size-1], which is elements[0] itself when only one
    // element is given.
    GenericFieldElement u = products[size - 1].clone().invert();

    for (int i = size - 1; i > 0; i--) {
      result[i] = u.multiplyOutOfPlace(products[i - 1]);
      u = u.multiply(elements[i]);
    }
    result[0] = u;

    return result;
  }
}
