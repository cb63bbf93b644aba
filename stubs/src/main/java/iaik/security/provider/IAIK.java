// Stand-in for the crypto toolkit (iaik, not served by any registry): its JCA provider "IAIK", serving the
// algorithms of BouncyCastle under that name and X.509 certificates as iaik.x509.X509Certificate.
package iaik.security.provider;

import java.security.Provider;
import java.security.Security;
import java.util.Map;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class IAIK extends Provider {
    private static final long serialVersionUID = 1L;

    public IAIK() {
        super("IAIK", "1.0", "Stand-in provider handing on to BouncyCastle");
        for (Map.Entry<Object, Object> e : new BouncyCastleProvider().entrySet()) {
            if (e.getKey() instanceof String && e.getValue() instanceof String) {
                String key = (String) e.getKey();
                String all = (key + " " + e.getValue()).toUpperCase();
                // the JDK keeps its own key stores, random generators, algorithm parameters and password based
                // algorithms, so that key stores written and read by the JDK and its own EC key generation
                // stay as they are
                if (!all.contains("KEYSTORE.") && !all.contains("SECURERANDOM.") && !all.contains("PBE")
                        && !all.contains("PBKDF") && !all.contains("PKCS12") && !all.contains("ALGORITHMPARAMETER")) {
                    put(key, e.getValue());
                }
            }
        }
        put("CertificateFactory.X.509", X509CertificateFactory.class.getName());
    }

    /** Installs the provider at the top of the provider list (if not yet installed). */
    public static void addAsProvider() {
        if (Security.getProvider("IAIK") == null) {
            Security.insertProviderAt(new IAIK(), 1);
        }
    }

    /** Installs the provider at the top of the provider list (if not yet installed). */
    public static void addAsJDK14Provider(boolean replaceExisting) {
        if (replaceExisting) {
            Security.removeProvider("IAIK");
        }
        addAsProvider();
    }
}
