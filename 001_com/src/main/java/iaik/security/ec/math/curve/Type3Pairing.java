package iaik.security.ec.math.curve;

import iaik.security.ec.common.Constants;
import iaik.security.ec.math.common.Pair;
import iaik.security.ec.math.curve.TwistMapper.EmbeddedPoint;
import iaik.security.ec.math.field.ExtensionFieldElement;
import iaik.security.ec.math.field.PrimeCharacteristicFieldElement;
import iaik.security.ec.math.field.SexticExtensionFieldElement;

import java.math.BigInteger;
import java.util.LinkedList;

/**
 * Optimal Ate pairing (Type-3) on Barreto-Naehrig curves. The target group lies in the
 * sextic extension over the quadratic extension of the prime field.
 * <p>
 *     Both inputs are checked for membership in their groups. If one of the inputs is the
 *     neutral point, the one of the target field is returned.
 * </p>
 */
final class Type3Pairing extends Pairing {

    /**
     * Line values are sparse in the sextic extension. The twist type decides which coefficient
     * positions they occupy. multiplySparse is used only where f is still a single line value.
     */
    private static interface SparseMultiplier {

        SexticExtensionFieldElement multiplyDense(SexticExtensionFieldElement dense, ExtensionFieldElement sparse);

        SexticExtensionFieldElement multiplySparse(SexticExtensionFieldElement sparse, ExtensionFieldElement dense);
    }

    /**
     * Used for every twist type other than D.
     */
    private static final class Sparse023Multiplier implements SparseMultiplier {

        private static Sparse023Multiplier instance = null;

        @Override
        public SexticExtensionFieldElement multiplyDense(SexticExtensionFieldElement dense, ExtensionFieldElement sparse) {
            return dense.multiplyDenseSparse023(sparse);
        }

        @Override
        public SexticExtensionFieldElement multiplySparse(SexticExtensionFieldElement sparse, ExtensionFieldElement dense) {
            return sparse.multiplySparse023(dense);
        }

        /**
         * Created on first use. The multiplier holds no state, so one instance serves every
         * pairing.
         */
        static Sparse023Multiplier getInstance() {
            if (instance == null) {
                instance = new Sparse023Multiplier();
            }

            return instance;
        }

    }

    /**
     * Used for the D-type twist.
     */
    private static final class Sparse034Multiplier implements SparseMultiplier {

        private static Sparse034Multiplier instance = null;

        @Override
        public SexticExtensionFieldElement multiplyDense(SexticExtensionFieldElement dense, ExtensionFieldElement sparse) {
            return dense.multiplyDenseSparse034(sparse);
        }

        @Override
        public SexticExtensionFieldElement multiplySparse(SexticExtensionFieldElement sparse, ExtensionFieldElement dense) {
            return sparse.multiplySparse034(dense);
        }

        static Sparse034Multiplier getInstance() {
            if (instance == null) {
                instance = new Sparse034Multiplier();
            }

            return instance;
        }

    }

    /**
     * The absolute value of the seed.
     */
    private final BigInteger seedAbs;
    /**
     * Tells if the seed is negative.
     */
    private final boolean negativeSeed;
    /**
     * Contains the optimal Ate loop for the given parameters.
     */
    private final TripledScalar naf;

    /**
     * Computes the Miller lines (doublings and additions) on the twist.
     */
    private final TwistMapper millerLoop;
    /**
     * The optimal Ate loop length.
     */
    private final int loopLength;
    /**
     * Cached Miller lines for the generator of the second group.
     */
    private LinkedList<Pair<EmbeddedPoint, EmbeddedPoint>> cachedLines;
    /**
     * Multiplies an element of the extension field with a sparse line value.
     */
    private final SparseMultiplier sparseMultiplier;

    /**
     * Creates the optimal Ate pairing on BN curves.
     *
     * @param curve1 The first elliptic curve.
     * @param curve2 The second elliptic curve; it must be a {@link TauCurve}.
     * @param params BN curve parameters to choose the respective algorithm parameters for the chosen
     *               curve instance.
     * @param c2Type The coordinate type of {@code curve2} to select efficient formulas.
     */
    Type3Pairing(EllipticCurve curve1, EllipticCurve curve2, BarretoNaehrigCurveParameters params, PrimeCurveTypes c2Type) {
        // The loop count is |6x + 2|; the sign of x is tracked separately in negativeSeed.
        super(PairingTypes.TYPE_3, curve1, curve2, params.getExtensionField(),
                computeAteLoopCount(params.getSeed()));

        // The loop count was made positive, so a negative seed is undone later by conjugating f,
        // negating the running point and inverting in the hard part.
        negativeSeed = params.getSeed().signum() < 0;
        seedAbs = params.getSeed().abs();

        millerLoop = MillerLoopFactory.create(params, c2Type);
        naf = new TripledScalar(loopCount);
        loopLength = naf.getTopIndex();

        sparseMultiplier = params.getTwistType() == BarretoNaehrigCurveParameters.TwistTypes.TYPE_D
                ? Sparse034Multiplier.getInstance()
                : Sparse023Multiplier.getInstance();
    }

    /**
     * Returns |6x + 2|, or null for a null seed. Example: x = -5 gives 6*(-5) + 2 = -28, returned
     * as 28.
     */
    static BigInteger computeAteLoopCount(BigInteger seed) {
        if (seed == null) {
            return null;
        }

        // 6*x + 2
        BigInteger atePairingLoop = seed.multiply(Constants.BIG_6).add(Constants.BIG_2);

        // make positive
        if (atePairingLoop.signum() < 0) {
            atePairingLoop = atePairingLoop.negate();
        }

        return atePairingLoop;
    }

    /**
     * Computes the Miller lines for the given point.
     * NOTE: Validity of the input expected.
     *
     * @param q The point of the second group.
     */
    private LinkedList<Pair<EmbeddedPoint, EmbeddedPoint>> computeLines(ECPoint q) {
        // Records one pair per digit index from loopLength-1 down to 1: the tangent line and the
        // addition line, or null when the digit is zero. A last pair holds the phi(q) and
        // -phi^2(q) lines. evaluateMillerLines relies on this order, treating the first and last
        // entries specially.
        final TauCurve c = (TauCurve) secondCurve;
        // put all in an array so we can batch affine
        ECPoint[] toMap = new ECPoint[4];
        toMap[0] = q;
        // Work on clones so q itself is never passed to negatePoint or tau.
        toMap[1] = toMap[0].clone();
        toMap[1] = toMap[1].negatePoint(); // -q
        toMap[2] = toMap[0].clone();
        toMap[2] = c.tau(toMap[2]); //phi(q)
        toMap[3] = toMap[2].clone();
        toMap[3] = c.tau(toMap[3]); //phi^2(q)
        toMap[3] = toMap[3].negatePoint(); // -phi^2(q)

        PointCoordinates[] mapped = millerLoop.mapPoints(c, toMap);
        PointCoordinates qPos = mapped[0];
        // The running point needs its own copy because doubling and addition replace it each step,
        // while qPos must stay equal to q.
        PointCoordinates q0 = mapped[0].toCoordinates(); // yet another copy for running point
        PointCoordinates nQ = mapped[1];
        PointCoordinates pi1 = mapped[2];
        PointCoordinates nPi2 = mapped[3];

        LinkedList<Pair<EmbeddedPoint, EmbeddedPoint>> lines = new LinkedList<>();

        // loop over bits and add
        for (int i = loopLength - 1; i > 0; --i) {
            EmbeddedPoint tangent = millerLoop.doublePoint(q0); // tangents
            PointCoordinates tmp = tangent.getPoint();
            // Stays null when the digit is zero; the evaluators skip a null second entry.
            EmbeddedPoint line = null;
            q0 = tmp;
            int naf = this.naf.getNafDigit(i);
            if (naf > 0) {
                line = millerLoop.addPoints(q0, qPos);  // lines
                q0 = line.getPoint();
            } else if (naf < 0) {
                line = millerLoop.addPoints(q0, nQ);
                q0 = line.getPoint();
            }

            // save line
            lines.add(Pair.newInstance(tangent, line));
        }

        // For a negative seed the running point is negated, matching the conjugation of f before
        // the two final lines.
        if (negativeSeed) {
            q0 = TwistMapper.negate(q0);
        }

        // add phi(q) and -phi^2(q)
        EmbeddedPoint phiLine = millerLoop.addPoints(q0, pi1);
        PointCoordinates q1 = phiLine.getPoint();
        lines.add(Pair.newInstance(phiLine, millerLoop.addPoints(q1, nPi2)));
        return lines;
    }

    @Override
    public ExtensionFieldElement[] pair(ECPoint[] ps, ECPoint q) {
        // All inputs are checked before any work, so one bad point rejects the whole batch. An
        // empty ps yields an empty array.
        if (ps == null || q == null) {
            throw new NullPointerException("At least one of ps, q is null!");
        }
        if (!secondCurve.isInGroup(q.getCoordinate())) {
            throw new IllegalArgumentException("q not contained in second group.");
        }
        for (ECPoint p : ps) {
            if (p == null) {
                throw new NullPointerException("At least one element of ps is null!");
            }
            if (!firstCurve.isInGroup(p.getCoordinate())) {
                throw new IllegalArgumentException("At least one point of ps not contained in first group.");
            }
        }
        // short-cut
        if (q.isNeutralPoint()) {
            ExtensionFieldElement[] toReturn = new ExtensionFieldElement[ps.length];
            for (int i = 0; i < toReturn.length; i++) {
                toReturn[i] = targetField.getOne();
            }
            return toReturn;
        }


        LinkedList<Pair<EmbeddedPoint, EmbeddedPoint>> lines;
        // Any q equal to the generator reuses the stored lines instead of recomputing them.
        if (q.equals(secondCurve.getGenerator())) { //use cached
            lines = getCachedLines();
        } else {
            lines = computeLines(q);
        }
        return evaluateMillerLines(ps, lines);
    }

    /**
     * Lines for the generator are computed on first use and then reused.
     */
    private LinkedList<Pair<EmbeddedPoint, EmbeddedPoint>> getCachedLines() {
        // fill cache
        if (cachedLines == null) {
            cachedLines = computeLines(secondCurve.getGenerator());
        }
        return cachedLines;
    }

    /**
     * Each p is evaluated against the same list of lines. A neutral p yields one of the target
     * field. The first entry is handled without squaring, since f would start at one. The list
     * must hold at least two entries.
     */
    private ExtensionFieldElement[] evaluateMillerLines(ECPoint[] ps, LinkedList<Pair<EmbeddedPoint, EmbeddedPoint>> millerLines) {
        final Pair<EmbeddedPoint, EmbeddedPoint> firstLine = millerLines.getFirst();
        final Pair<EmbeddedPoint, EmbeddedPoint> lastLine = millerLines.getLast();
        ExtensionFieldElement[] toReturn = new ExtensionFieldElement[ps.length];
        for (int i = 0, toReturnLength = toReturn.length; i < toReturnLength; i++) {
            ECPoint p = ps[i];
            if (p.isNeutralPoint()) {
                toReturn[i] = targetField.getOne();
                continue;
            }
            // Line values are evaluated at the affine x and y of p.
            PointCoordinates pc = p.scalePoint().getCoordinate();
            PrimeCharacteristicFieldElement x = (PrimeCharacteristicFieldElement) pc.getX();
            PrimeCharacteristicFieldElement y = (PrimeCharacteristicFieldElement) pc.getY();

            //    main loop   ////////////////////
            SexticExtensionFieldElement f = null;
            {// first Iteration to avoid initialization of first square
                SexticExtensionFieldElement beforeLine = (SexticExtensionFieldElement) firstLine.getFirst().pairWith(x, y);
                f = beforeLine;
                // The first addition line is null when its digit is zero.
                if (firstLine.getSecond() != null) {
                    // line evaluation
                    EmbeddedPoint embFinalLine = firstLine.getSecond();
                    // multiplySparse, because f is still a single line value here.
                    f = sparseMultiplier.multiplySparse(f, embFinalLine.pairWith(x, y));
                }
            }
            //pre-cond: f not null
            int mlSize = millerLines.size() - 1; // exclude first and last line
            for (int bit = 1; bit < mlSize; ++bit) {
                // point
                Pair<EmbeddedPoint, EmbeddedPoint> currentTuple = millerLines.get(bit);
                EmbeddedPoint midLine = currentTuple.getFirst();
                EmbeddedPoint finalLine = currentTuple.getSecond();
                SexticExtensionFieldElement beforeLine = f.square();
                final ExtensionFieldElement intermediate = midLine.pairWith(x, y);
                f = sparseMultiplier.multiplyDense(beforeLine, intermediate);
                if (finalLine != null) {
                    // line evaluation of the addition step
                    final ExtensionFieldElement lineMul = finalLine.pairWith(x, y);
                    f = sparseMultiplier.multiplyDense(f, lineMul);
                }
            }
            //    end main loop   ////////////////////

            if (negativeSeed) {
                f = f.applyFrobenius(6); // conjugate for negative seed
            }

            // The final two lines come after the conjugation, matching computeLines, where the
            // running point is negated before these additions.
            SexticExtensionFieldElement beforeFinal = sparseMultiplier.multiplyDense(f, ((EmbeddedPoint) lastLine.getFirst()).pairWith(x, y));
            beforeFinal = sparseMultiplier.multiplyDense(beforeFinal, ((EmbeddedPoint) lastLine.getSecond()).pairWith(x, y));


            //    final exponentiation
            beforeFinal = hardPartExponentiation(beforeFinal);
            //  finished computing

            toReturn[i] = beforeFinal;
        }
        return toReturn;
    }


    @Override
    public ExtensionFieldElement pair(ECPoint p, ECPoint q) {
        if (p == null || q == null) {
            throw new NullPointerException("At least one of p, q is null!");
        }
        if (!secondCurve.isInGroup(q.getCoordinate())) {
            throw new IllegalArgumentException("q not contained in second group.");
        }
        if (!firstCurve.isInGroup(p.getCoordinate())) {
            throw new IllegalArgumentException("p not contained in first group.");
        }
        // short-cut
        if (p.isNeutralPoint() || q.isNeutralPoint()) {
            return targetField.getOne();
        }

        if (q.equals(secondCurve.getGenerator())) { //use cached
            return evaluateMillerLines(new ECPoint[]{p}, getCachedLines())[0];
        }

        PointCoordinates pc = p.scalePoint().getCoordinate();
        PrimeCharacteristicFieldElement x = (PrimeCharacteristicFieldElement) pc.getX();
        PrimeCharacteristicFieldElement y = (PrimeCharacteristicFieldElement) pc.getY();

        final TauCurve c = (TauCurve) secondCurve;
        // put all in an array so we can batch affine
        ECPoint[] toMap = new ECPoint[4];
        toMap[0] = q;
        toMap[1] = q.clone();
        toMap[1] = toMap[1].negatePoint(); // -q
        toMap[2] = q.clone();
        toMap[2] = c.tau(toMap[2]); //phi(q)
        toMap[3] = toMap[2].clone();
        toMap[3] = c.tau(toMap[3]); //phi^2(q)
        toMap[3] = toMap[3].negatePoint(); // -phi^2(q)

        PointCoordinates[] mapped = millerLoop.mapPoints(c, toMap);
        PointCoordinates qPos = mapped[0];
        PointCoordinates q0 = mapped[0].toCoordinates(); // copy for running point
        PointCoordinates nQ = mapped[1];
        PointCoordinates pi1 = mapped[2];
        PointCoordinates nPi2 = mapped[3];

        // first iteration without squaring
        EmbeddedPoint tangent = millerLoop.doublePoint(q0);
        // f starts as the tangent value itself, because squaring the initial one is skipped.
        SexticExtensionFieldElement f = (SexticExtensionFieldElement) tangent.pairWith(x, y);
        q0 = tangent.getPoint();
        // With loopLength 1 no digit is read before the final lines.
        if (loopLength > 1) {
            int digit = naf.getNafDigit(loopLength - 1);
            if (digit > 0) {
                EmbeddedPoint line = millerLoop.addPoints(q0, qPos);
                // multiplySparse, because f is still a single line value.
                f = sparseMultiplier.multiplySparse(f, line.pairWith(x, y));
                q0 = line.getPoint();
            } else if (digit < 0) {
                EmbeddedPoint line = millerLoop.addPoints(q0, nQ);
                f = sparseMultiplier.multiplySparse(f, line.pairWith(x, y));
                q0 = line.getPoint();
            }
        }

        //    main loop   ////////////////////
        for (int i = loopLength - 2; i > 0; --i) {
            // Covers digit indices loopLength-2 down to 1, as computeLines does after its first
            // step.
            EmbeddedPoint doubling = millerLoop.doublePoint(q0);
            SexticExtensionFieldElement beforeLine = f.square();
            f = sparseMultiplier.multiplyDense(beforeLine, doubling.pairWith(x, y));
            q0 = doubling.getPoint();
            int digit = naf.getNafDigit(i);
            if (digit > 0) {
                EmbeddedPoint line = millerLoop.addPoints(q0, qPos);
                f = sparseMultiplier.multiplyDense(f, line.pairWith(x, y));
                q0 = line.getPoint();
            } else if (digit < 0) {
                EmbeddedPoint line = millerLoop.addPoints(q0, nQ);
                f = sparseMultiplier.multiplyDense(f, line.pairWith(x, y));
                q0 = line.getPoint();
            }
        }
        //    end main loop   ////////////////////

        if (negativeSeed) {
            f = f.applyFrobenius(6); // conjugate for negative seed
            // Both f and the running point change sign, before the Frobenius lines are added.
            q0 = TwistMapper.negate(q0);
        }

        // add phi(q) and -phi^2(q)
        EmbeddedPoint phiLine = millerLoop.addPoints(q0, pi1);
        SexticExtensionFieldElement beforeFinal = sparseMultiplier.multiplyDense(f, phiLine.pairWith(x, y));
        PointCoordinates q1 = phiLine.getPoint();
        EmbeddedPoint lastLine = millerLoop.addPoints(q1, nPi2);
        return hardPartExponentiation(sparseMultiplier.multiplyDense(beforeFinal, lastLine.pairWith(x, y)));
    }

    @Override
    public ECPoint applyIsomorphism(ECPoint isogenous) {
        // Type-3 pairings offer no such map, so this always throws.
        throw new UnsupportedOperationException("Efficient isomorphism not known for Type-3 pairings!");
    }

    /**
     * Raises el to (p^6 - 1)(p^2 + 1). The sixth Frobenius over the degree-12 field times el^-1
     * gives el^(p^6 - 1), and multiplying by its own p^2 Frobenius adds the (p^2 + 1) factor. The
     * result lies in the cyclotomic subgroup, where the later conjugate(3) calls act as inversion.
     */
    private static SexticExtensionFieldElement easyPartExponentiation(final SexticExtensionFieldElement el) {
        // easy part of final exponentiation

        SexticExtensionFieldElement minOne = el.clone().invert();
        SexticExtensionFieldElement inverse = el.applyFrobenius(6);
        inverse = inverse.multiply(minOne);
        SexticExtensionFieldElement fe = inverse.clone();
        inverse = inverse.applyFrobenius(2);
        return inverse.multiply(fe);
    }

    /**
     * Takes the raw Miller value and applies the easy part, then the hard part. Powers by |x| are
     * turned into powers by x by conjugating first when the seed is negative, since conjugation
     * inverts after the easy part.
     */
    private SexticExtensionFieldElement hardPartExponentiation(final SexticExtensionFieldElement beforeExp) {
        // easy part, then hard part of final exponentiation
        SexticExtensionFieldElement exp = easyPartExponentiation(beforeExp);
        SexticExtensionFieldElement a1 = exp.clone();
        if (negativeSeed) {
            a1 = a1.conjugate(3); //invert in cyclotomic subgroup
        }
        // a2 = exp^(2x), because a1^|x| equals exp^x for either sign of the seed.
        SexticExtensionFieldElement a2 = a1.exponentiateUni(seedAbs).squareUni();
        SexticExtensionFieldElement a2Copy = a2.clone();
        // a3 = exp^(-2x).
        SexticExtensionFieldElement a3 = a2.clone().conjugate(3); //invert in cyclotomic subgroup
        // a4 = a2^2 * a2 = exp^(6x). The unconjugated a4Copy keeps this value for the product
        // below.
        SexticExtensionFieldElement a4 = a2.squareUni().multiply(a2Copy);
        SexticExtensionFieldElement a4Copy = a4.clone();
        if (negativeSeed) {
            a4 = a4.conjugate(3); //invert in cyclotomic subgroup
        }
        // a5 = exp^(6x^2).
        SexticExtensionFieldElement a5 = a4.exponentiateUni(seedAbs);
        SexticExtensionFieldElement a5Copy = a5.clone();
        // product = exp^(6x + 6x^2).
        SexticExtensionFieldElement product = a4Copy.multiply(a5);
        SexticExtensionFieldElement a6 = a5.squareUni();
        if (negativeSeed) {
            a6 = a6.conjugate(3); //invert in cyclotomic subgroup
        }
        // a7 = exp^(12x^3 + 6x^2 + 6x), since a6 with the sign handled and raised to |x| gives
        // exp^(12x^3).
        SexticExtensionFieldElement a7 = product.multiply(a6.exponentiateUni(seedAbs));
        // a8 = exp^(12x^3 + 6x^2 + 4x).
        SexticExtensionFieldElement a8 = a3.multiply(a7);

        return a5Copy.multiply(a7).multiply(exp).multiply(a7.applyFrobenius(2))
                .multiply(exp.conjugate(3).multiply(a8).applyFrobenius(3))
                .multiply(a8.applyFrobenius(1));
    }
}
