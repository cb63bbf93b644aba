/*
 * Models a field built as a degree-`degree` extension over `subField`, which may itself be an
 * extension or a prime field, with `nonResidue` as the defining element. The constructor derives
 * the nesting depth and the cardinality from `subField` once. Exponentiation goes to one shared
 * square-and-multiply strategy, and batch inversion goes to `BatchInverter`. Field arithmetic such
 * as `square` comes from subclasses. Equality and hashing compare `subField` and `nonResidue`, and
 * equality also compares the degree.
 */
package iaik.security.ec.math.field;

import java.math.BigInteger;

abstract class AbstractExtensionField implements ExtensionField {

    /**
     * The cast assumes the chain of subfields ends in an `AbstractPrimeField`, and `getBaseField`
     * relies on the same assumption.
     */
    final AbstractPrimeField basePrimeField;

    final PrimeCharacteristicField subField;

    final PrimeCharacteristicFieldElement nonResidue;

    final int degree;

    private final int depth;

    private final BigInteger cardinality;

    /**
     * Static, so every extension field of every degree shares this one strategy instance.
     */
    private static final ExponentiationStrategy exponentiationStrategy = SquareAndMultiplyExponentiator.getInstance();

    AbstractExtensionField(final PrimeCharacteristicField subField, final int degree,
        final PrimeCharacteristicFieldElement nonResidue) {
        this.basePrimeField = (AbstractPrimeField) subField.getBaseField();
        this.subField = subField;
        this.nonResidue = nonResidue;
        // A prime subfield gives depth 1, and each extension layer adds one. For example, a
        // quadratic extension over a quadratic extension of a prime field has depth 2.
        this.depth = (subField instanceof ExtensionField) ? ((ExtensionField) subField).getDepth() + 1 : 1;

        this.degree = degree;
        // The order is |subField|^degree. For example, a cubic extension of a subfield of order
        // p^2 has order p^6.
        this.cardinality = subField.getCardinality().pow(degree);
    }

    public GenericFieldElement getNonResidue() {
        return nonResidue.clone();
    }

    /*
     * This method needs supporting {@code invert} methods in the corresponding
     * lower fields.
     */
    @Override
    public GenericFieldElement[] invertElements(final GenericFieldElement[] a) {
        return BatchInverter.invertAll(a);
    }

    @Override
    public ExtensionFieldElement exponentiate(final GenericFieldElement x, final BigInteger e) {
        return (ExtensionFieldElement) exponentiationStrategy.exponentiate(x, e);
    }

    @Override
    public ExtensionFieldElement exponentiate(final GenericFieldElement x, final int e) {
        return (ExtensionFieldElement) exponentiationStrategy.exponentiate(x, e);
    }

    @Override
    public ExtensionFieldElement exponentiateByPowerOf2(final GenericFieldElement a, final int e) {
        // Squares `e` times to get a^(2^e). For example, e = 3 gives a^8. When e is zero or
        // negative, the loop does not run and `a` is returned as it was, cast to
        // `ExtensionFieldElement`.
        ExtensionFieldElement result = (ExtensionFieldElement) a;

        for (int i = 0; i < e; ++i) {
            result = square(result);
        }

        return result;
    }

    @Override
    public BigInteger getCardinality() {
        return cardinality;
    }

    @Override
    public FieldTypes getFieldType() {
        return FieldTypes.EXTENSION_FIELD;
    }

    @Override
    public int getFieldSize() {
        return subField.getFieldSize() * degree;
    }

    @Override
    public int getDepth() {
        return depth;
    }

    @Override
    public int getDegree() {
        return degree;
    }

    @Override
    public int getDegreeOverBaseField() {
        // Multiplies the degrees down the tower. A cubic layer over a quadratic layer over the
        // prime field gives 3 * 2 = 6. When `getSubField` is null because the subfield is not an
        // extension, the recursion stops at this degree.
        ExtensionField subfield = getSubField();
        if (subfield == null) {
            return getDegree();
        }

        return getDegree() * subfield.getDegreeOverBaseField();
    }

    @Override
    public AbstractPrimeField getBaseField() {
        return (AbstractPrimeField) subField.getBaseField();
    }

    @Override
    public ExtensionField getSubField() {
        return (subField instanceof ExtensionField) ? (ExtensionField) subField : null;
    }

    @Override
    public int hashCode() {
        // The degree is left out of the hash. Fields that are equal by `equals` still match here,
        // because `equals` also requires equal `subField` and `nonResidue`.
        return subField.hashCode() ^ (nonResidue.hashCode() << 16);
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof AbstractExtensionField)) {
            return false;
        }

        AbstractExtensionField other1 = (AbstractExtensionField) other;

        // Two fields are equal only when degree, subfield and non-residue all match. Any subclass
        // of `AbstractExtensionField` is accepted, so the concrete class is not compared.
        return (degree == other1.degree && subField.equals(other1.subField) && nonResidue
            .equals(other1.nonResidue));
    }
}
