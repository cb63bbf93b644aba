package iaik.security.ec.math.curve;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import iaik.security.ec.math.field.AbstractPrimeField;
import iaik.security.ec.math.field.PrimeFieldByPrimeFactory;
import iaik.security.ec.math.field.PrimeFieldElement;

import java.math.BigInteger;
import java.util.Random;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.junit.jupiter.api.Test;

class PrimeCurveArithmeticTest {
    private static final X9ECParameters P256 = CustomNamedCurves.getByName("secp256r1");

    /** Multiples of the P-256 base point through the Jacobian and the affine curve equal BouncyCastle's results. */
    @Test
    void p256ScalarMultipleMatchesBouncyCastle() {
        org.bouncycastle.math.ec.ECCurve bc = P256.getCurve();
        AbstractPrimeField field = PrimeFieldByPrimeFactory.getField(bc.getField().getCharacteristic());
        org.bouncycastle.math.ec.ECPoint g = P256.getG().normalize();
        PrimeFieldElement a = field.newElement(bc.getA().toBigInteger());
        PrimeFieldElement b = field.newElement(bc.getB().toBigInteger());
        PrimeFieldElement gx = field.newElement(g.getAffineXCoord().toBigInteger());
        PrimeFieldElement gy = field.newElement(g.getAffineYCoord().toBigInteger());
        TauCurve[] curves = { new JacobianCurve(field, a, b, P256.getN(), new GenericProjectivePoint(gx, gy)),
            new AffineCurve(field, a, b, P256.getN(), new AffinePoint(gx, gy)) };
        Random random = new Random(11);
        for (TauCurve curve : curves) {
            for (int i = 0; i < 3; i++) {
                BigInteger k = new BigInteger(256, random).mod(P256.getN());
                org.bouncycastle.math.ec.ECPoint expected = P256.getG().multiply(k).normalize();
                java.security.spec.ECPoint actual = curve.getGenerator().multiplyPoint(k).toJavaPoint();
                assertEquals(expected.getAffineXCoord().toBigInteger(), actual.getAffineX(), curve.toString());
                assertEquals(expected.getAffineYCoord().toBigInteger(), actual.getAffineY(), curve.toString());
            }
            // n times the base point is the neutral point
            assertTrue(curve.getGenerator().multiplyPoint(P256.getN()).isNeutralPoint(), curve.toString());
        }
        // i*G + j*Q with the windowed NAF tables (the base point's wide one and a plain one for Q)
        BigInteger i = new BigInteger(256, random).mod(P256.getN());
        BigInteger j = new BigInteger(256, random).mod(P256.getN());
        BigInteger q = new BigInteger(256, random).mod(P256.getN());
        WindowPointMultiplier multiplier = new WindowPointMultiplier(curves[0]);
        multiplier.setBasePoint(curves[0].getGenerator());
        java.security.spec.ECPoint sum =
                multiplier.multiplyAddWithBase(i, curves[0].getGenerator().multiplyPoint(q), j).toJavaPoint();
        org.bouncycastle.math.ec.ECPoint expected = P256.getG().multiply(i.add(j.multiply(q))).normalize();
        assertEquals(expected.getAffineXCoord().toBigInteger(), sum.getAffineX());
        assertEquals(expected.getAffineYCoord().toBigInteger(), sum.getAffineY());
    }

    /** A point and the same point scaled to z = 2 are equal and share one hash code. */
    @Test
    void projectivelyEqualPointsShareHashCode() {
        AbstractPrimeField field = PrimeFieldByPrimeFactory.getField(P256.getCurve().getField().getCharacteristic());
        GenericProjectivePoint p = new GenericProjectivePoint(field.newElement(BigInteger.valueOf(3)),
                field.newElement(BigInteger.valueOf(5)));
        GenericProjectivePoint q = new GenericProjectivePoint(field.newElement(BigInteger.valueOf(12)),
                field.newElement(BigInteger.valueOf(40)), field.newElement(BigInteger.TWO));
        assertEquals(p, q);
        assertEquals(p.hashCode(), q.hashCode());
    }

    /** Inverse times element is one and a square's root squares back, in the P-256 field and a generic one. */
    @Test
    void fieldInverseAndSquareRoot() {
        Random random = new Random(7);
        BigInteger p256 = P256.getCurve().getField().getCharacteristic();
        for (BigInteger p : new BigInteger[] { p256, BigInteger.ONE.shiftLeft(300).nextProbablePrime() }) {
            AbstractPrimeField field = PrimeFieldByPrimeFactory.getField(p);
            for (int i = 0; i < 20; i++) {
                BigInteger v = new BigInteger(p.bitLength() - 1, random).add(BigInteger.ONE);
                PrimeFieldElement a = field.newElement(v);
                assertTrue(a.clone().invert().multiply(a).isOne());
                assertEquals(v.modInverse(p), a.clone().invert().toBigInteger());
                PrimeFieldElement root = a.squareOutOfPlace().squareRoot();
                assertEquals(v.multiply(v).mod(p), root.square().toBigInteger());
            }
            // -1 is no square modulo a prime of the form 4k + 3
            if (p.testBit(1)) {
                assertNull(field.newElement(p.subtract(BigInteger.ONE)).squareRoot());
            }
        }
    }

    /** Random elements of the P-256 field also come from its upper half (top bit set). */
    @Test
    void uniformlyRandomElementsCoverTheWholeField() {
        AbstractPrimeField field = PrimeFieldByPrimeFactory.getField(P256.getCurve().getField().getCharacteristic());
        boolean upperHalf = false;
        for (int i = 0; i < 64 && !upperHalf; i++) {
            upperHalf = field.getUniformlyRandomElement().toBigInteger().testBit(255);
        }
        assertTrue(upperHalf);
    }
}
