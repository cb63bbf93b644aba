// Stand-in for the crypto toolkit's EC provider (iaik ECCelerate, not served by any registry): key factory that
// decodes with BouncyCastle and hands out private keys as the toolkit's EC / EdDSA key types.
package iaik.security.ec.provider;

import iaik.security.ec.common.ECPrivateKey;
import iaik.security.ec.eddsa.EdDSAPrivateKey;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyFactorySpi;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class ECKeyFactory extends KeyFactorySpi {
    static final BouncyCastleProvider BC = new BouncyCastleProvider();

    private final KeyFactory inner;

    public ECKeyFactory() {
        this("EC");
    }

    ECKeyFactory(String algorithm) {
        try {
            inner = KeyFactory.getInstance(algorithm, BC);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected PublicKey engineGeneratePublic(KeySpec spec) throws InvalidKeySpecException {
        return inner.generatePublic(spec);
    }

    @Override
    protected PrivateKey engineGeneratePrivate(KeySpec spec) throws InvalidKeySpecException {
        PrivateKey k = inner.generatePrivate(spec);
        return k instanceof java.security.interfaces.ECPrivateKey
                ? new ECPrivateKey((java.security.interfaces.ECPrivateKey) k) : new EdDSAPrivateKey(k);
    }

    @Override
    protected <T extends KeySpec> T engineGetKeySpec(Key key, Class<T> specType) throws InvalidKeySpecException {
        return inner.getKeySpec(unwrap(key), specType);
    }

    @Override
    protected Key engineTranslateKey(Key key) throws InvalidKeyException {
        return inner.translateKey(unwrap(key));
    }

    /** @return the BouncyCastle key behind a toolkit key, or the key itself */
    static Key unwrap(Key key) {
        if (key instanceof ECPrivateKey) {
            return ((ECPrivateKey) key).getKey();
        }
        return key instanceof EdDSAPrivateKey ? ((EdDSAPrivateKey) key).getKey() : key;
    }

    /** The EdDSA (Ed25519, Ed448) key factory. */
    public static class EdDSA extends ECKeyFactory {
        public EdDSA() {
            super("EdDSA");
        }
    }
}
