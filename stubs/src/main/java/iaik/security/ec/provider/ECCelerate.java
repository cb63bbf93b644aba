// Stand-in for the crypto toolkit's EC provider (iaik ECCelerate, not served by any registry): the JCA provider
// "IAIK ECCelerate" with EC and EdDSA key factories (giving the toolkit's key types) and the signatures
// NONEwithECDSA, EdDSA25519 and EdDSA448, all handing on to BouncyCastle.
package iaik.security.ec.provider;

import java.security.Provider;
import java.security.Security;

public class ECCelerate extends Provider {
    private static final long serialVersionUID = 1L;

    private static OptimizationLevel optimizationLevel = OptimizationLevel.SPEED;

    public ECCelerate() {
        super("IAIK ECCelerate", "1.0", "Stand-in EC provider handing on to BouncyCastle");
        put("KeyFactory.EC", ECKeyFactory.class.getName());
        put("KeyFactory.EdDSA", ECKeyFactory.EdDSA.class.getName());
        put("Signature.NONEwithECDSA", ECSignature.NoneWithEcdsa.class.getName());
        put("Signature.EdDSA25519", ECSignature.Ed25519.class.getName());
        put("Signature.EdDSA448", ECSignature.Ed448.class.getName());
    }

    /** Installs the provider at the top of the provider list (if not yet installed). */
    public static void addAsProvider() {
        if (Security.getProvider("IAIK ECCelerate") == null) {
            Security.insertProviderAt(new ECCelerate(), 1);
        }
    }

    public static OptimizationLevel getOptimizationLevel() {
        return optimizationLevel;
    }
}
