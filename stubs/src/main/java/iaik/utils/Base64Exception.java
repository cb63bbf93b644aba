// Stand-in for the crypto toolkit (iaik, not served by any registry): Base64 decoding error.
package iaik.utils;

import java.io.IOException;

public class Base64Exception extends IOException {
    private static final long serialVersionUID = 1L;

    public Base64Exception(String message) {
        super(message);
    }
}
