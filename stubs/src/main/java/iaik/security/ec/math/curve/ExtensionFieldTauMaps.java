// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): the Frobenius map on points over an extension field: every coordinate
// raised to p^n.
package iaik.security.ec.math.curve;

import iaik.security.ec.math.field.AbstractPrimeField;
import iaik.security.ec.math.field.GenericFieldElement;

final class ExtensionFieldTauMaps {
    private static final TauMap DEFAULT = (point, n) -> {
        if (point.isNeutralPoint()) {
            return point;
        }
        ProjectiveCoordinates c = (ProjectiveCoordinates) point.coordinates;
        java.math.BigInteger e = ((AbstractPrimeField) c.x.getField().getBaseField()).getP().pow(n);
        GenericFieldElement[] v = { c.x, c.y, c.z };
        for (int i = 0; i < 3; i++) {
            v[i] = v[i].clone().exponentiate(e);
        }
        c.x = v[0];
        c.y = v[1];
        c.z = v[2];
        return point;
    };

    private ExtensionFieldTauMaps() {
    }

    static TauMap getDefault() {
        return DEFAULT;
    }
}
