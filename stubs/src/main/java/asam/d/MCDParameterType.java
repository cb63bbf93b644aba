// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

/** Enum-like parameter type: toEnum takes the constant's name ("eTABLE_STRUCT"), toValue gives its int. */
public final class MCDParameterType {
    public static final int eTABLE_ENTRY = 1;
    public static final int eTABLE_KEY = 2;
    public static final int eTABLE_STRUCT = 3;
    private static final String[] NAMES = {"eTABLE_ENTRY", "eTABLE_KEY", "eTABLE_STRUCT"};

    private final int mValue;

    private MCDParameterType(int pValue) {
        mValue = pValue;
    }

    public static MCDParameterType toEnum(String pName) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(pName)) {
                return new MCDParameterType(i + 1);
            }
        }
        throw new IllegalArgumentException("unknown MCDParameterType " + pName);
    }

    public int toValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return NAMES[mValue - 1];
    }
}
