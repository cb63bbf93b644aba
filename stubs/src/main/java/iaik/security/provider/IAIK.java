// Stand-in for the crypto toolkit (iaik, not served by any registry): its JCA provider "IAIK", serving the
// algorithms of BouncyCastle under that name.
package iaik.security.provider;

import java.security.Provider;
import java.security.Security;
import java.util.Map;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class IAIK extends Provider {
    private static final long serialVersionUID = 1L;

    public IAIK() {
        this("IAIK", "Stand-in provider handing on to BouncyCastle");
    }

    /** Builds a provider of the given name that serves all algorithms of BouncyCastle. */
    protected IAIK(String name, String info) {
        super(name, "1.0", info);
        for (Map.Entry<Object, Object> e : new BouncyCastleProvider().entrySet()) {
            if (e.getKey() instanceof String && e.getValue() instanceof String) {
                put(e.getKey(), e.getValue());
            }
        }
    }

    /** Installs the provider at the end of the provider list (if not yet installed). */
    public static void addAsProvider() {
        if (Security.getProvider("IAIK") == null) {
            Security.addProvider(new IAIK());
        }
    }

    /**
     * Installs the provider; with <code>first</code> at the top of the provider list, otherwise
     * behind the JDK's own providers.
     */
    public static void addAsJDK14Provider(boolean first) {
        if (first) {
            Security.removeProvider("IAIK");
            Security.insertProviderAt(new IAIK(), 1);
        } else {
            addAsProvider();
        }
    }
}
