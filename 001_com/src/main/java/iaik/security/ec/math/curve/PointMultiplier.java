package iaik.security.ec.math.curve;

import iaik.security.ec.math.common.PrecomputationData;

import java.math.BigInteger;

/**
 * Abstract base class for {@link ScalarMultiplier}s that keeps the
 * precomputation data of the last point used.
 */
abstract class PointMultiplier implements ScalarMultiplier {
    
	/**
	 * The precomputation state.
	 */
	private PrecomputationData precomputation;
	
	
	/**
	 * Newly computes the precomputed values.
	 */
	@Override
	public ECPoint multiplyPoint(final ECPoint point, final BigInteger scalar) {
		// Builds fresh precomputation data on every call and never stores it, so the data kept for
		// multiplyStored is left untouched.
		return multiplyPrecomputed(computePrecomputation(point), scalar);
	}
	
    /**
     * Multiply the point by a scalar, applying the precomputation data
     * specified.
     * 
     * @param precomp The precomputation data to use
     * @param scalar The scalar to use
     * @return The product of point and scalar
     */
    public abstract ECPoint multiplyPrecomputed(
                PrecomputationData precomp, BigInteger scalar);
    
    /**
     * Multiply the point by a scalar, applying the precomputation data
     * specified in a previous {@link #updatePrecomputation(ECPoint)} call.
     * 
     * @param scalar The scalar
     * @return The product of point and scalar
     */
    public ECPoint multiplyStored(final BigInteger scalar) {
        // Uses whatever the last updatePrecomputation call stored; before the first such call the
        // field is still null and that null is passed on.
        return multiplyPrecomputed(this.precomputation, scalar);
    }

    /**
     * Compute the necessary precomputation state. See the implementing
     * classes for more information.
     * 
     * @param point The point to create the precomputation data for
     * @return The precomputation data for the point
     */
    abstract PrecomputationData computePrecomputation(final ECPoint point);

    /**
     * Return the precomputation data.
     * 
     * @return The precomputation data
     */
    PrecomputationData getPrecomputation() {
        return this.precomputation;
    }

    /**
     * Update the precomputation data for point. The data is only
     * recomputed if none exists yet or it belongs to a different point.
     * 
     * @param point The new curve point
     */
    void updatePrecomputation(final ECPoint point) {
        // Only one point's data is kept. Alternating between two points therefore recomputes on
        // every call. Equality is checked against the point the stored data was built from.
        if (this.precomputation == null || 
                !point.equals(this.precomputation.getOriginalValue())) {
            // Replaces the previous data outright; it is not merged with it.
            this.precomputation = computePrecomputation(point);
        }
    }
    
    
}
