/*
 * Computes a type 2 pairing on Barreto-Naehrig curves by checking its inputs and then handing the
 * first-group point and the twisted second-group points to a type 3 pairing. The superclass gets
 * the curve from TwistIsomorphism.imageCurve as its second curve, while the delegate is built from
 * the original c1 and c2. Both pair methods validate membership with containsPoint before any
 * twisting. applyIsomorphism exposes the mapping step alone, without pairing.
 */
package iaik.security.ec.math.curve;

import iaik.security.ec.math.field.ExtensionFieldElement;

/**
 * Type 2 pairing for Barreto-Naehrig curves. Points of the second group are mapped with the twist isomorphism and the pairing is then
 * computed by a type 3 pairing.
 */
final class BarretoNaehrigPairing extends Pairing {

    /**
     * Does the actual pairing work; every pair call ends here after its arguments are checked and
     * twisted.
     */
    private final Type3Pairing delegate;

    BarretoNaehrigPairing(final EllipticCurve c1, final EllipticCurve c2, final BarretoNaehrigCurveParameters params,
                                 final PrimeCurveTypes curveType) {
        super(PairingTypes.TYPE_2, c1,
            TwistIsomorphism.imageCurve(c1, c2),
            params.getTargetField(), Type3Pairing.fromCurveParameter(params.getCurveParameter()));
        this.delegate = new Type3Pairing(c1, c2, params, curveType);
    }

    @Override
    public ExtensionFieldElement pair(final ECPoint p, final ECPoint q) {
        if (p == null || q == null) {
            throw new NullPointerException("At least one of p, q is null!");
        }
        // q is checked before p here, so when both are invalid the message names q; the array
        // variant checks p first.
        if (!this.curve2.containsPoint(q.getCoordinate())) {
            throw new IllegalArgumentException("q not contained in second group.");
        }
        if (!this.curve1.containsPoint(p.getCoordinate())) {
            throw new IllegalArgumentException("p not contained in first group.");
        }

        // apply the twist isomorphism in order to compute the pairing
        return this.delegate.pair(p, TwistIsomorphism.twist(q));
    }

    @Override
    public ExtensionFieldElement[] pair(final ECPoint p, final ECPoint[] qs) {
        if (p == null || qs == null) {
            throw new NullPointerException("At least one of p, qs is null!");
        }
        if (!this.curve1.containsPoint(p.getCoordinate())) {
            throw new IllegalArgumentException("p not contained in first group.");
        }

        // Every element is validated before any point is twisted, so one null or foreign point in
        // qs fails the whole call with no partial work.
        for (final ECPoint q : qs) {
            if (q == null) {
                throw new NullPointerException("At least one element of qs is null!");
            }
            if (!this.curve2.containsPoint(q.getCoordinate())) {
                throw new IllegalArgumentException("At least one point of qs not contained in second group.");
            }
        }

        // apply the twist isomorphism in order to compute the pairing
        final ECPoint[] qsTwisted = new ECPoint[qs.length];
        // Each twisted point goes to the same index as its source, so the delegate's results line
        // up with qs. The slots are independent, so the loop direction does not change the output.
        for (int i = qs.length - 1; i >= 0; --i) {
            qsTwisted[i] = TwistIsomorphism.twist(qs[i]);
        }

        return this.delegate.pair(p, qsTwisted);
    }

    @Override
    public ECPoint applyIsomorphism(final ECPoint q) {
        if (q == null) {
            throw new NullPointerException("p is null!");
        }
        // Checks the point's curve with equals rather than with containsPoint, so the point must
        // carry a curve equal to curve2.
        if (!q.getCurve().equals(this.curve2)) {
            throw new IllegalArgumentException("p is not a point on curve 2!");
        }

        // Uses TwistIsomorphism.map, not the twist call used by the pair methods.
        return TwistIsomorphism.map(q);
    }

}
