// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): square roots modulo p = 1 mod 8 by Tonelli-Shanks.
package iaik.security.ec.math.field;

import java.math.BigInteger;

final class SquareRootTonelliShanks implements FieldElementMapper {
    private final AbstractPrimeField field;

    SquareRootTonelliShanks(AbstractPrimeField field) {
        this.field = field;
    }

    @Override
    public PrimeFieldElement apply(PrimeFieldElement element) {
        BigInteger p = field.getP();
        BigInteger a = element.toBigInteger();
        BigInteger pm1 = p.subtract(BigInteger.ONE);
        int s = pm1.getLowestSetBit();
        BigInteger q = pm1.shiftRight(s);
        BigInteger z = BigInteger.TWO;
        while (field.jacobiSymbol(z) != -1) {
            z = z.add(BigInteger.ONE);
        }
        BigInteger c = z.modPow(q, p);
        BigInteger r = a.modPow(q.add(BigInteger.ONE).shiftRight(1), p);
        BigInteger t = a.modPow(q, p);
        int m = s;
        while (!t.equals(BigInteger.ONE)) {
            int i = 0;
            BigInteger t2 = t;
            while (!t2.equals(BigInteger.ONE)) {
                t2 = t2.multiply(t2).mod(p);
                i++;
            }
            BigInteger b = c.modPow(BigInteger.ONE.shiftLeft(m - i - 1), p);
            r = r.multiply(b).mod(p);
            c = b.multiply(b).mod(p);
            t = t.multiply(c).mod(p);
            m = i;
        }
        return field.newElement(r);
    }
}
