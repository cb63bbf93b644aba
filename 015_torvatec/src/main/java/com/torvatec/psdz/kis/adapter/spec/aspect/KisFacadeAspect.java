package com.torvatec.psdz.kis.adapter.spec.aspect;

/**
 * The aspect of the KIS facades. Its advice (class loader switch, error mapping) is woven into the facade
 * methods themselves, which fetch the one instance through {@link #aspectOf()}.
 */
public class KisFacadeAspect {
    private static final KisFacadeAspect INSTANCE = new KisFacadeAspect();

    public static KisFacadeAspect aspectOf() {
        return INSTANCE;
    }

    public static boolean hasAspect() {
        return true;
    }
}
