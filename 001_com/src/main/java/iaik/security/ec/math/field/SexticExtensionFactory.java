/*
 * Keeps one shared sextic tower extension per pair of base-field characteristic and quadratic
 * element. The pair is the key in a concurrent map, and creation races resolve through
 * putIfAbsent, so concurrent callers get the same instance.
 */
package iaik.security.ec.math.field;

import iaik.security.ec.math.common.Pair;

import java.math.BigInteger;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Factory to create instances of {@link SexticOverQuadraticTowerExtensionField}. This factory ensures that only one
 * instance for a given characteristic and quadratic element is created.
 */
final class SexticExtensionFactory {

  private static final ConcurrentHashMap<Pair<BigInteger, QuadraticExtensionFieldElement>, SexticOverQuadraticTowerExtensionField> cache =
      new ConcurrentHashMap<>();

  /**
   * The key uses the characteristic of the base field rather than the quadratic field object. Two
   * quadratic fields over the same p with the same element therefore map to one entry.
   */
  static SexticOverQuadraticTowerExtensionField getOrCreate(QuadraticExtensionField base, QuadraticExtensionFieldElement bQuadratic) {
    Pair<BigInteger, QuadraticExtensionFieldElement> cacheKey = Pair.newInstance(base.getBaseField().getP(), bQuadratic);
    SexticOverQuadraticTowerExtensionField ext = cache.get(cacheKey);
    if (ext == null) {
      SexticOverQuadraticTowerExtensionField ext2 = new SexticOverQuadraticTowerExtensionField(base, bQuadratic);
      // If another thread stored a field first, putIfAbsent returns that field and the one just
      // built is dropped. A null return means this thread's field was stored.
      ext = cache.putIfAbsent(cacheKey, ext2);
      if (ext == null) {
        ext = ext2;
      }
    }
    return ext;
  }

  /**
   * Uses the default extension element that SexticOverQuadraticTowerExtensionField derives for
   * this base.
   */
  static SexticOverQuadraticTowerExtensionField getOrCreate(QuadraticExtensionField base) {
    return getOrCreate(base, SexticOverQuadraticTowerExtensionField.defaultExtensionElement(base));
  }
}
