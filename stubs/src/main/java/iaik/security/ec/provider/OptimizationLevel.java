// Stand-in for the crypto toolkit (iaik, not served by any registry): how the EC maths trades memory for speed.
package iaik.security.ec.provider;

public enum OptimizationLevel {
    LIMITED_MEMORY, MEMORY, SPEED, IMPROVED_SPEED, FULL_SPEED
}
