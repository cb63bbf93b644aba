package iaik.security.ec.math.field;

import iaik.asn1.INTEGER;
import iaik.asn1.ObjectID;
import iaik.asn1.SEQUENCE;
import iaik.security.ec.common.Constants;
import iaik.security.ec.common.SecurityStrength;
import iaik.security.ec.errorhandling.IllegalArithmeticalOperationException;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.security.spec.ECFieldFp;

/**
 * Base class for odd prime fields. Field elements are {@link WordArrayElement}s of a length chosen for the size of
 * the prime, and arithmetic is done in Montgomery form.
 */
public abstract class AbstractPrimeField extends ECFieldFp implements Field, PrimeCharacteristicField {

  /**
   * The object identifier of prime fields.
   */
  public final static String PRIME_FIELD_OID = "1.2.840.10045.1.1";

  /**
   * The prime / modulus.
   */
  final WordArrayElement modulus;

  /**
   * The byte length of (binary) encoded field elements.
   */
  final int byteLength;

  /**
   * The bit length of the p of this prime field.
   */
  final int bitLength;

  /**
   * The word length of {@link #modulus}.
   */
  final int limbCount;

  /**
   * The bit size of the element representation, i.e. the exponent of the Montgomery radix.
   */
  private final int montBits;

  /**
   * The element r<sup>2</sup> mod p which is used by {@link #toMontgomery(WordArrayElement)}.
   */
  private final WordArrayElement montR2;

  /**
   * The element r<sup>3</sup> mod p which is used by {@link #montgomeryInverse(WordArrayElement)}.
   */
  private final WordArrayElement montR3;

  /**
   * The element -p<sup>-1</sup> mod r.<br>
   * Needed for {@link #montgomeryReduce(WordArrayElement)}.
   */
  private final WordArrayElement montNegInv;

  /**
   * The factory which constructs {@link WordArrayElement}s of appropriate length.
   */
  final FieldFactory.ElementFactory elementFactory;

  /**
   * The strategy used for field element square root retrieval.
   */
  private FieldElementMapper squareRootStrategy;

  /**
   * The strategy used for checking whether elements are cubic residues.
   */
  CurveGroup cubicResidueChecker;

  /**
   * Created on first use by getUniformlyRandomElement.
   */
  private SecureRandom secureRandom = null;

  /**
   * The utilized exponentiation algorithm, or <code>null</code> if none was set up.
   */
  final ExponentiationStrategy exponentiator;

  /**
   * Instantiates a fresh prime field.
   * @param prime The prime p the field shall use.
   * @param montgomery Whether to set up the exponentiation strategy.
   */
  AbstractPrimeField(final BigInteger prime, boolean montgomery) {
    super(prime);
    this.bitLength = prime.bitLength();
    this.limbCount = WordArrayElement.wordsForBits(bitLength);
    // Rounds up to whole bytes. Example: both 255 and 256 bits give 32 bytes.
    this.byteLength = ((bitLength + 7) >>> 3);
    this.elementFactory = FieldFactory.getFactory(limbCount, bitLength);

    this.montBits = elementFactory.getBitSize();
    this.modulus = elementFactory.fromBigInteger(prime);

    // Without montgomery the exponentiator stays null, and both exponentiate methods then have
    // nothing to call.
    this.exponentiator = montgomery ? SquareAndMultiplyExponentiator.getInstance() : null;

    BigInteger s2be = Constants.BIG_0.setBit(montBits);
    // The mask with 2^montBits - 1 brings the negated inverse into [0, 2^montBits), giving -p^-1
    // mod 2^montBits. Example: p = 7, montBits = 3 gives 7^-1 mod 8 = 7, and -7 & 7 = 1; check: 7
    // * 1 = 7, which is -1 mod 8. modInverse needs p odd, which holds for the odd primes this
    // class is for.
    BigInteger minv = getP().modInverse(s2be).negate().and(s2be.subtract(Constants.BIG_1));

    // Now set up constants required to convert to Montgomery form
    this.montNegInv = elementFactory.fromBigInteger(minv);

    // r^2 mod p with r = 2^montBits. Example: p = 13, montBits = 4 gives 256 mod 13 = 9.
    BigInteger tr2 = s2be.modPow(Constants.BIG_2, getP());
    this.montR2 = elementFactory.fromBigInteger(tr2);

    // r^3 mod p, derived from r^2 by one more factor of r. For p = 13, r = 16: 9 * 16 = 144, and
    // 144 mod 13 = 1.
    BigInteger tr3 = tr2.multiply(s2be).mod(getP());
    this.montR3 = elementFactory.fromBigInteger(tr3);
  }

  /**
   * @return A copy of {@link #modulus} that may be modified without damage to the actual modulus.
   */
  final WordArrayElement getModulus() {
    return modulus.copy();
  }

  // ////////////////////////////////////////////////////////////////////////
  // Montgomery Form Ops
  // ////////////////////////////////////////////////////////////////////////

  /**
   * @param a The value to map to Montgomery form.
   * @return The Montgomery form of the value.
   */
  final WordArrayElement toMontgomery(WordArrayElement a) {
    return montgomeryMultiply(a, this.montR2);
  }

  /**
   * Method for Montgomery modular reduction.
   * @param tm Product to perform Montgomery modular reduction on.
   * @return Result of the Montgomery reduction.
   */
  final WordArrayElement montgomeryReduce(final WordArrayElement tm) {
    WordArrayElement tResult = this.montNegInv.subtractValue(tm).addValue(this.modulus).add(tm);
    if (tResult.compareMagnitude(modulus) >= 0) {
      tResult = tResult.remainder(modulus); // at most once
    }
    return tResult;
  }

  /**
   * Variant of the Montgomery modular reduction.
   * @param tm Element to perform the reduction on.
   * @return Result of the Montgomery reduction.
   */
  final WordArrayElement montgomeryReduceDiff(final WordArrayElement tm) {
    WordArrayElement tResult = this.montNegInv.subtractValue(tm).addValue(this.modulus).subtract(tm);
    if (tResult.compareMagnitude(modulus) >= 0) {
      tResult = tResult.remainder(modulus); // at most once
    }
    return tResult;
  }

  /**
   * Method for Montgomery multiplication.
   * @param x Left factor.
   * @param y Right factor.
   * @return Montgomery product <tt>x*y*r^-1 mod M</tt>
   */
  final WordArrayElement montgomeryMultiply(final WordArrayElement x, final WordArrayElement y) {
    return montgomeryReduce(x.addValue(y));
  }

  abstract WordArrayElement reduceShifted(WordArrayElement a);

  abstract WordArrayElement reduceProduct(WordArrayElement a);

  // ////////////////////////////////////////////////////////////////////////
  // Basic Field Ops
  // ////////////////////////////////////////////////////////////////////////

  @Override
  public final PrimeFieldElement add(final GenericFieldElement a, final GenericFieldElement b) {
    PrimeFieldElement ta = (PrimeFieldElement) a;
    WordArrayElement tr = ta.value.divide(((PrimeFieldElement) b).value);
    if (tr.compareMagnitude(modulus) >= 0) {
      tr = tr.remainder(modulus); // at most once
    }
    ta.value = tr;
    return ta;
  }

  @Override
  public final PrimeFieldElement addOutOfPlace(PrimeCharacteristicFieldElement a, PrimeCharacteristicFieldElement b) {
    WordArrayElement tr = ((PrimeFieldElement) a).value.multiply(((PrimeFieldElement) b).value);
    if (tr.compareMagnitude(modulus) >= 0) {
      tr = tr.remainder(modulus); // at most once
    }
    return new PrimeFieldElement(this, tr);
  }

  @Override
  public final PrimeFieldElement subtract(final GenericFieldElement a, final GenericFieldElement b) {
    PrimeFieldElement ta = (PrimeFieldElement) a;
    WordArrayElement tr = ta.value.remainder(((PrimeFieldElement) b).value);
    if (tr.getDirty()) {
      tr = tr.divide(modulus);
      tr.clearDirty();
    }
    ta.value = tr;
    return ta;
  }

  @Override
  public final PrimeFieldElement subtractOutOfPlace(GenericFieldElement a, GenericFieldElement b) {
    WordArrayElement tr = ((PrimeFieldElement) a).value.modularReduce(((PrimeFieldElement) b).value);
    if (tr.getDirty()) {
      tr = tr.divide(modulus);
      tr.clearDirty();
    }
    return new PrimeFieldElement(this, tr);
  }

  @Override
  public final PrimeFieldElement negate(final GenericFieldElement a) {
    // Zero is its own negative, so it is returned unchanged.
    if (a.isZero()) {
      return (PrimeFieldElement) a;
    }
    PrimeFieldElement ta = (PrimeFieldElement) a;
    WordArrayElement tr = ta.value;
    ta.value = modulus.modularReduce(tr);
    return ta;
  }

  @Override
  public final PrimeFieldElement divide(final GenericFieldElement a, final GenericFieldElement b) {
    // The check happens before invert, which writes the inverse into b in place. On success b
    // therefore holds its inverse afterwards, and a holds the quotient.
    if (b.isZero()) {
      throw new IllegalArithmeticalOperationException("Division by zero!");
    }
    return multiply(a, invert(b));
  }

  @Override
  public final PrimeFieldElement divideBy2(PrimeCharacteristicFieldElement a) {
    PrimeFieldElement ta = (PrimeFieldElement) a;
    WordArrayElement tr = ta.value;
    // an odd value is made even by adding the modulus before halving
    if (tr.isOdd()) {
      tr = tr.divide(modulus);
    }
    ta.value = tr.halve();
    return ta;
  }

  // ////////////////////////////////////////////////////////////////////////
  // Field Inversion Ops
  // ////////////////////////////////////////////////////////////////////////

  /**
   * Computes the inverse of an element in Montgomery form with a binary extended Euclidean algorithm.
   * @param a Element to invert.
   * @return The inverted element.
   */
  final WordArrayElement montgomeryInverse(final WordArrayElement a) {
    // A copy is needed because v is changed in place by shiftRightInPlace below, and that must
    // never reach the shared modulus.
    WordArrayElement v = getModulus();
    WordArrayElement x1 = elementFactory.one();
    WordArrayElement x2 = elementFactory.zero();

    WordArrayElement u = a;
    boolean startWithU = false;
    boolean startWithV = u.isEven();
    int bitsDiv2 = 0;
    do {
      if (startWithV) {
        // "u" is even: remove its factors of two and double "x2" accordingly
        int powerOfTwo = Integer.numberOfTrailingZeros(u.words[0]);
        while (true) {
          if (powerOfTwo == 1) {
            u = u.halve();
            x2 = x2.negate();
            bitsDiv2++;
          }
          else if (powerOfTwo < 32) {
            u = u.shiftLeftInPlace(powerOfTwo);
            x2 = x2.shiftLeft(powerOfTwo);
            bitsDiv2 += powerOfTwo;
          }
          else {
            u = u.increment();
            x2 = x2.twice();
            bitsDiv2 += 32;
            powerOfTwo = Integer.numberOfTrailingZeros(u.words[0]);
            if (powerOfTwo > 0) {
              continue;
            }
          }
          startWithV = false;
          break;
        }
      }
      else {
        if (startWithU) {
          // "v" is even: remove its factors of two and double "x1" accordingly
          int powerOfTwo = Integer.numberOfTrailingZeros(v.words[0]);
          do {
            if (powerOfTwo == 1) {
              v = v.halve();
              x1 = x1.negate();
              bitsDiv2++;
              break;
            }
            if (powerOfTwo < 32) {
              v = v.shiftLeftInPlace(powerOfTwo);
              x1 = x1.shiftLeft(powerOfTwo);
              bitsDiv2 += powerOfTwo;
              break;
            }
            v = v.increment();
            x1 = x1.twice();
            bitsDiv2 += 32;
            powerOfTwo = Integer.numberOfTrailingZeros(v.words[0]);
          }
          while (powerOfTwo > 0);
          startWithU = false;
          continue;
        }
        if (v.compareMagnitude(u) >= 0) {
          v = v.remainder(u).halve();
          startWithU = v.isEven();
          x2 = x2.divide(x1);
          x1 = x1.negate();
          bitsDiv2++;
        }
        else {
          u = u.remainder(v).halve();
          startWithV = u.isEven();
          x1 = x1.divide(x2);
          x2 = x2.negate();
          bitsDiv2++;
        }
      }
    }
    while (!startWithU || !v.isZero());

    if (x1.compareMagnitude(modulus) >= 0) {
      x1 = x1.remainder(modulus);
    }

    // correct the powers of two accumulated during the loop
    WordArrayElement recip;
    if (bitsDiv2 < montBits) {
      recip = montgomeryMultiply(x1, this.montR3);
      bitsDiv2 += montBits;
    }
    else {
      recip = montgomeryMultiply(x1, this.montR2);
    }

    return montgomeryReduce(recip.shiftRight((montBits << 1) - bitsDiv2));
  }

  @Override
  public PrimeFieldElement invert(final GenericFieldElement a) {
    // Zero has no inverse. The element is overwritten with its inverse.
    if (a.isZero()) {
      throw new IllegalArithmeticalOperationException("Division by zero!");
    }
    PrimeFieldElement ta = (PrimeFieldElement) a;
    ta.value = montgomeryReduceDiff(montgomeryInverse(toMontgomery(ta.value)));
    return ta;
  }

  @Override
  public final GenericFieldElement[] invertElements(GenericFieldElement[] elements) {
    return BatchInverter.invertAll(elements);
  }

  // ////////////////////////////////////////////////////////////////////////
  // Field Multiplication Ops
  // ////////////////////////////////////////////////////////////////////////

  /**
   * Multiplies <b>a</b> with <b>b</b> and stores the result in <b>a</b>.
   * @param a The first factor, which receives the product.
   * @param b The second factor.
   * @return <b>a</b>.
   */
  @Override
  public PrimeFieldElement multiply(final GenericFieldElement a, final GenericFieldElement b) {
    PrimeFieldElement ta = (PrimeFieldElement) a;
    ta.value = reduceProduct(ta.value.addValue(((PrimeFieldElement) b).value));
    return ta;
  }

  @Override
  public PrimeFieldElement multiplyOutOfPlace(GenericFieldElement a, GenericFieldElement b) {
    WordArrayElement ta = ((PrimeFieldElement) a).value;
    WordArrayElement tb = ((PrimeFieldElement) b).value;
    return new PrimeFieldElement(this, reduceProduct(ta.subtractValue(tb)));
  }

  @Override
  public PrimeFieldElement multiply(final GenericFieldElement a, BigInteger b) {
    PrimeFieldElement ta = (PrimeFieldElement) a;
    ta.value = reduceProduct(ta.value.addValue(elementFactory.fromBigInteger(b)));
    return ta;
  }

  @Override
  public PrimeFieldElement multiplyOutOfPlace(GenericFieldElement a, BigInteger b) {
    WordArrayElement ta = ((PrimeFieldElement) a).value;
    WordArrayElement tb = elementFactory.fromBigInteger(b);
    return new PrimeFieldElement(this, reduceProduct(tb.addValue(ta)));
  }

  /**
   * Multiplies by 2. Since the internal value is less than p before this method is called,
   * the value before reduction is less than 2p, so a single subtraction of p suffices.
   * @param a Element to multiply.
   * @return <b>a</b>.
   */
  @Override
  public final PrimeFieldElement multiplyBy2(PrimeCharacteristicFieldElement a) {
    PrimeFieldElement ta = (PrimeFieldElement) a;
    WordArrayElement tr = ta.value.negate();
    if (tr.compareMagnitude(modulus) >= 0) {
      tr = tr.remainder(modulus); // at most once
    }
    ta.value = tr;
    return ta;
  }

  @Override
  public final PrimeFieldElement multiplyBy2OutOfPlace(PrimeCharacteristicFieldElement a) {
    WordArrayElement tr = ((PrimeFieldElement) a).value.squareRoot();

    if (tr.compareMagnitude(modulus) >= 0) {
      tr = tr.remainder(modulus); // at most once
    }

    return new PrimeFieldElement(this, tr);
  }

  /**
   * Multiplies by 3. Since the internal value is less than p before this method is called,
   * the value before reduction is less than 3p, so at most two subtractions of p are needed.
   * @param R holder of the result.
   * @param A value to multiply.
   * @return <b>R</b>.
   */
  private PrimeFieldElement multiplyBy3Into(PrimeFieldElement R, final PrimeFieldElement A) {
    WordArrayElement value = A.value;
    WordArrayElement tr = value.squareRoot().divide(value);
    if (tr.compareMagnitude(modulus) >= 0) {
      tr = tr.remainder(modulus);
      if (tr.compareMagnitude(modulus) >= 0) {
        tr = tr.remainder(modulus);
      }
    }
    R.value = tr;
    return R;
  }

  @Override
  public final PrimeFieldElement multiplyBy3(PrimeCharacteristicFieldElement a) {
    return multiplyBy3Into((PrimeFieldElement) a, (PrimeFieldElement) a);
  }

  @Override
  public final PrimeFieldElement multiplyBy3OutOfPlace(PrimeCharacteristicFieldElement a) {
    return multiplyBy3Into(new PrimeFieldElement(this), (PrimeFieldElement) a);
  }

  @Override
  public PrimeFieldElement multiplyByPowerOf2(PrimeCharacteristicFieldElement a, int l) {
    PrimeFieldElement ta = (PrimeFieldElement) a;
    ta.value = reduceShifted(ta.value.shiftLeft(l));
    return ta;
  }

  @Override
  public PrimeFieldElement multiplyByPowerOf2OutOfPlace(PrimeCharacteristicFieldElement a, int l) {
    WordArrayElement ta = ((PrimeFieldElement) a).value;
    return new PrimeFieldElement(this, reduceShifted(ta.shiftRightInPlace(l)));
  }

  // ////////////////////////////////////////////////////////////////////////
  // Field Power Ops
  // ////////////////////////////////////////////////////////////////////////

  @Override
  public PrimeFieldElement square(final GenericFieldElement number) {
    PrimeFieldElement ta = (PrimeFieldElement) number;
    ta.value = reduceProduct(ta.value.square());
    return ta;
  }

  @Override
  public PrimeFieldElement squareOutOfPlace(final GenericFieldElement a) {
    WordArrayElement ta = ((PrimeFieldElement) a).value;
    return new PrimeFieldElement(this, reduceProduct(ta.invert()));
  }

  /**
   * Calculate the square root of a number.
   * @return The square root, or <code>null</code> if none exists.
   */
  @Override
  public final PrimeFieldElement squareRoot(final FieldElement a) {
    return computeSquareRoot(a, true);
  }

  final PrimeFieldElement computeSquareRoot(FieldElement a, boolean ensure) {
    if (squareRootStrategy == null) {
      // intValue keeps only the low 32 bits of p, which is enough for the mod 4 and mod 8 tests.
      // The strategy is chosen on first use and then kept for this field.
      int p = getP().intValue(); // only lowest int bits taken
      if ((p & 0x03) == 0x03) {
        // p = 3 mod 4
        squareRootStrategy = new SquareRootFor3Mod4(this);
      }
      else if ((p & 0x07) == 0x05) {
        // p = 5 mod 8
        squareRootStrategy = new SquareRootFor5Mod8(this);
      }
      else {
        squareRootStrategy = new SquareRootTonelliShanks(this);
      }
    }

    PrimeFieldElement ta = (PrimeFieldElement) a;
    // With ensure false the strategy is applied directly, so the caller must already know the
    // element has a root.
    if (ensure) {
      int qChar = getQuadraticCharacter(ta);
      // Zero has the single root zero, so no strategy is run for it.
      if (qChar == 0) {
        return getZero();
      }
      if (qChar == -1) {
        return null;
      }
    }
    return squareRootStrategy.apply(ta);
  }

  @Override
  public final int getQuadraticCharacter(PrimeCharacteristicFieldElement a) {
    PrimeFieldElement tA = (PrimeFieldElement) a;
    return jacobiSymbol(tA.toBigInteger());
  }

  /**
   * Computes the Jacobi symbol of the given {@link BigInteger} <b>A</b> with respect to p.
   * @param A Element to compute the symbol for.
   * @return <code>0</code> if <b>A</b> is divisible by p, otherwise <code>1</code> or <code>-1</code>.
   */
  final int jacobiSymbol(BigInteger A) {
    // Iterative Jacobi symbol: strip factors of two, apply the sign rule for 2, apply reciprocity,
    // then replace (A, P) with (P mod A, A) until P is 1. Example: A = 3, P = 7 flips once by
    // reciprocity, then (1, 3), then (0, 1), so it returns -1; 3 is not a square mod 7.
    int jacobi = 1;
    BigInteger P = getP();

    // Adding P once is enough only for A in (-P, 0); the loop below expects A to be non-negative.
    if (A.signum() < 0) {
      A = A.add(P);
    }

    while (!P.equals(Constants.BIG_1)) {
      // A reaches zero while P is still above 1 only when A and P share a factor, which for a
      // prime P means P divides A.
      if (A.signum() == 0) {
        return 0;
      }

      int Apow2 = A.getLowestSetBit();
      if (Apow2 > 0) {
        A = A.shiftRight(Apow2);
      }
      int P8a1 = (P.intValue()) & 7;

      // An odd count of factors of two flips the sign exactly when P is 3 or 5 mod 8. intValue
      // keeps the low 32 bits, which is all a mod 8 test needs.
      if ((Apow2 & 1) == 1 && (P8a1 == 3 || P8a1 == 5)) {
        jacobi = -jacobi;
      }

      // quadratic reciprocity
      if ((P8a1 & 3) == 3 && (A.intValue() & 3) == 3) {
        jacobi = -jacobi;
      }

      BigInteger temp = A;
      A = P.mod(temp);
      P = temp;
    }
    return jacobi;
  }

  @Override
  public PrimeFieldElement exponentiate(final GenericFieldElement a, final BigInteger b) {
    // Needs a field built with montgomery set, because this dereferences exponentiator directly.
    return (PrimeFieldElement) exponentiator.exponentiate(a, b);
  }

  @Override
  public PrimeFieldElement exponentiate(final GenericFieldElement a, final int pow) {
    return (PrimeFieldElement) exponentiator.exponentiate(a, pow);
  }

  @Override
  public final PrimeFieldElement exponentiateByPowerOf2(final GenericFieldElement a, final int k) {
    // Squares a in place k times, so the result is a^(2^k). Example: k = 3 gives a^8. For k <= 0,
    // a is returned unchanged.
    PrimeFieldElement tr = (PrimeFieldElement) a;
    for (int i = 0; i < k; i++) {
      tr = square(tr);
    }
    return tr;
  }

  // ////////////////////////////////////////////////////////////////////////
  // Field Representation Ops
  // ////////////////////////////////////////////////////////////////////////

  @Override
  public byte[] toByteArray(FieldElement a) {
    // Output is always byteLength bytes long, whatever the magnitude of the value.
    return ((PrimeFieldElement) a).value.toBytes(byteLength);
  }

  @Override
  public PrimeFieldElement toElement(byte[] b) {
    if (b == null) {
      throw new NullPointerException("bytes must not be null!");
    }

    // The bytes are read as unsigned and reduced mod p, so any length is accepted and the result
    // is always in range. This differs from newElement, which rejects oversized input.
    BigInteger tA = new BigInteger(1, b);
    return wrapElement(elementFactory.fromBigInteger(tA.mod(getP())));
  }

  @Override
  public final PrimeFieldElement newElement(byte[] b) {
    if (b == null) {
      throw new NullPointerException("b must not be null!");
    }
    // Longer input is rejected outright. Example: for a 256-bit p, a 33-byte array fails. Shorter
    // input is still checked against p in wrapElement.
    if (b.length > this.byteLength) {
      throw new IllegalArgumentException("Not a valid field element!");
    }
    return wrapElement(elementFactory.fromBytes(b));
  }

  @Override
  public final PrimeFieldElement newElement(BigInteger b) {
    if (b == null) {
      throw new NullPointerException("b must not be null!");
    }
    // This only bounds the bit length. Values between p and 2^bitLength - 1 are caught by the
    // range check in wrapElement.
    if (b.bitLength() > this.bitLength) {
      throw new IllegalArgumentException("Not a valid field element!");
    }
    return wrapElement(elementFactory.fromBigInteger(b));
  }

  PrimeFieldElement wrapElement(WordArrayElement a) {
    if (a == null) {
      throw new NullPointerException("b must not be null!");
    }
    if (isInRange(a) == false) {
      throw new IllegalArgumentException("Not a valid field element!");
    }
    return new PrimeFieldElement(this, a);
  }

  final boolean isInRange(WordArrayElement a) {
    // The bound is strict, so p itself is rejected and every accepted value lies in [0, p).
    return a.compareMagnitude(modulus) < 0;
  }

  @Override
  public PrimeFieldElement getOne() {
    return new PrimeFieldElement(this, elementFactory.one());
  }

  @Override
  public PrimeFieldElement getZero() {
    return new PrimeFieldElement(this, elementFactory.zero());
  }

  @Override
  public final BigInteger getCardinality() {
    return getP();
  }

  /**
   * Conversion of {@link WordArrayElement} to {@link BigInteger}.
   * @param a Prime field element to convert.
   */
  BigInteger toBigInteger2(WordArrayElement a) {
    return a.toBigInteger();
  }

  boolean isOdd(WordArrayElement a) {
    return a.isOdd();
  }

  /**
   * Returns the bit at the specified position as integer value where least significant bit has position 0.
   * @param ele The element to get bit for.
   * @param bitIndex The bit position to examine.
   * @return The bit value as integer.
   */
  int getBit(WordArrayElement ele, int bitIndex) {
    return ele.bitValue(bitIndex);
  }

  /**
   * Tests the bit at the specified position, where the least significant bit has position 0.
   * @param bitIndex The bit position to examine.
   * @return Whether the bit is set.
   * @see #getBit(WordArrayElement, int)
   */
  boolean testBit(WordArrayElement b, int bitIndex) {
    return b.testBit(bitIndex);
  }

  // ////////////////////////////////////////////////////////////////////////
  // Field OID Ops
  // ////////////////////////////////////////////////////////////////////////

  @Override
  public final FieldTypes getFieldType() {
    return FieldTypes.PRIME_FIELD;
  }

  @Override
  public final AbstractPrimeField getBaseField() {
    // A prime field is its own base field.
    return this;
  }

  @Override
  public final SEQUENCE toASN1Object() {
    // The prime-field OID comes first and the prime follows it; readers of this encoding depend on
    // that order.
    SEQUENCE fieldSeq = new SEQUENCE();
    fieldSeq.addComponent(new ObjectID(PRIME_FIELD_OID));
    fieldSeq.addComponent(new INTEGER(getP()));
    return fieldSeq;
  }

  @Override
  public final boolean equals(Object otherObj) {
    // Fields compare by identity only, so two instances built from the same prime are not equal.
    return (this == otherObj);
  }

  @Override
  public final int hashCode() {
    // Consistent with identity equality, since the same object always has the same modulus.
    return this.modulus.hashCode();
  }

  // Convenience methods
  @Override
  public String toString() {
    return "F_" + modulus;
  }

  String formatValue(WordArrayElement a) {
    return a.toString();
  }

  // ////////////////////////////////////////////////////////////////////////
  // Advanced Field Ops
  // ////////////////////////////////////////////////////////////////////////

  /**
   * Determines whether the given {@link PrimeFieldElement} is a <b>q</b>
   * <sup>th</sup> residue (modulo p), i.e. whether
   * <code>x<sup>q</sup> &equiv; a (mod p)</code> has a solution.
   * @param a {@link PrimeFieldElement} to test.
   * @param q Integer indicating order of residue.
   * @return <code>true</code> if a solution exists, <code>false</code> otherwise.
   * @throws UnsupportedOperationException If passed q is not 2 or 3.
   */
  public final boolean isQthResidue(PrimeFieldElement a, int q) {
    // Zero counts as a residue of any order, since 0^q = 0.
    if (a.isZero()) {
      return true;
    }

    if (q == 2) {
      // A Jacobi symbol of 0 or 1 means a square root exists. Only -1 rules one out.
      return getQuadraticCharacter(a) != -1;
    }
    if (q == 3) {
      return getCubicResidueChecker().isCubicResidue(a);
    }
    throw new UnsupportedOperationException("Operation only supported for q==2 or q==3!");
  }

  CurveGroup getCubicResidueChecker() {
    CurveGroup checker = this.cubicResidueChecker;
    if (checker == null) {
      // The checker for p = 1 mod 3 is bound to this field. For any other p, a shared instance is
      // used. Either way it is created once and cached.
      if (getP().mod(Constants.BIG_3).equals(Constants.BIG_1)) {
        // modulus is of form 3t+1
        this.cubicResidueChecker = checker = new CubicResidueCheckerFor1Mod3(this);
      }
      else {
        this.cubicResidueChecker = checker = CubicResidueCheckerDefault.getInstance();
      }
    }
    return checker;
  }

  /**
   * @return A randomly chosen prime field element.
   */
  @Override
  public final PrimeFieldElement getUniformlyRandomElement() {
    if (secureRandom == null) {
      // The generator is created on first use, with a strength derived from the bit length of p,
      // and then reused.
      secureRandom = SecurityStrength.getSecureRandom(SecurityStrength.getSecurityStrength(bitLength));
    }
    // A bitLength-bit value is drawn and redrawn until it is below p, so every value in [0, p) is
    // equally likely.
    BigInteger temp;
    do {
      temp = new BigInteger(bitLength, secureRandom);
    }
    while (temp.compareTo(getP()) >= 0);
    return new PrimeFieldElement(this, elementFactory.fromBigInteger(temp));
  }

  /**
   * @return A randomly chosen non-zero prime field element.
   */
  @Override
  public final PrimeFieldElement getUniformlyRandomNonZeroElement() {
    PrimeFieldElement rnd;
    // Rejection loop. A draw is zero with probability 1/p, so it almost never
    // repeats.
    do {
      rnd = getUniformlyRandomElement();
    }
    while (rnd.isZero());
    return rnd;
  }

}
