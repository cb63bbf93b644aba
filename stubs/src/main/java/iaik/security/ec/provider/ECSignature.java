// Stand-in for the crypto toolkit's EC provider (iaik ECCelerate, not served by any registry): signatures that
// accept the toolkit's key types and hand on to BouncyCastle.
package iaik.security.ec.provider;

import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.SignatureSpi;

public class ECSignature extends SignatureSpi {
    private final Signature inner;

    ECSignature(String algorithm) {
        try {
            inner = Signature.getInstance(algorithm, ECKeyFactory.BC);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void engineInitVerify(PublicKey key) throws InvalidKeyException {
        inner.initVerify(key);
    }

    @Override
    protected void engineInitSign(PrivateKey key) throws InvalidKeyException {
        inner.initSign((PrivateKey) ECKeyFactory.unwrap(key));
    }

    @Override
    protected void engineUpdate(byte b) throws SignatureException {
        inner.update(b);
    }

    @Override
    protected void engineUpdate(byte[] b, int off, int len) throws SignatureException {
        inner.update(b, off, len);
    }

    @Override
    protected byte[] engineSign() throws SignatureException {
        return inner.sign();
    }

    @Override
    protected boolean engineVerify(byte[] sig) throws SignatureException {
        return inner.verify(sig);
    }

    @Override
    @Deprecated
    protected void engineSetParameter(String param, Object value) {
        throw new InvalidParameterException("No parameters");
    }

    @Override
    @Deprecated
    protected Object engineGetParameter(String param) {
        throw new InvalidParameterException("No parameters");
    }

    /** ECDSA over a given hash value. */
    public static class NoneWithEcdsa extends ECSignature {
        public NoneWithEcdsa() {
            super("NONEwithECDSA");
        }
    }

    /** EdDSA over curve 25519. */
    public static class Ed25519 extends ECSignature {
        public Ed25519() {
            super("Ed25519");
        }
    }

    /** EdDSA over curve 448. */
    public static class Ed448 extends ECSignature {
        public Ed448() {
            super("Ed448");
        }
    }
}
