package com.torvatec.psdz.securecoding.data;

/**
 * The possible NCD-calculation-strategies in order of their priority.
 *
 */
public enum NcdCalculationStrategy {

    /**
     *Two types calculation and signing locally
     */
    CALC_LOCAL_SIGN_LOCAL("Calculate and sign NCD locally"),

    /**
     *Calculation locally and signing online (signature from backend)
     */
    CALC_LOCAL_SIGN_ONLINE("Calculate NCD locally and sign NCD online"),

    /**
     *Two types calculation and signing online (calculation and signature from backend)
     */
    CALC_ONLINE_SIGN_ONLINE("Calculate and sign NCD online"),

    /**
     * A strategy for the NCDs that are already available locally and no calculation is needed (for example for the boot
     * code)
     */
    LOCAL_AVAILABLE("A local NCD file found"),

    /**
     * no strategy for additional calculation or signature could be found
     */
    NO_STRATEGY("No strategy found."),

    /**
     * Two types of ncd calc allowed locally and signing, but coding_proof stamp is not in fp
     */
    CALC_LOCAL_NO_SIGN("Calculate locally and do not sign");

    final private String description;

    NcdCalculationStrategy(String description) {
        this.description = description;
    }

    /**
     * Returns the description rather than the constant name, so log lines show text such as
     * "Calculate and sign NCD online". Use name() where the constant itself is needed.
     */
    @Override
    public String toString() {
        return description;
    }

}
