// Stand-in for Minecraft's Random (not the real game): a seeded random source.
package net.minecraft;

public interface class_5819 {
    float method_43057();

    static class_5819 create(long seed) {
        java.util.Random random = new java.util.Random(seed);
        return random::nextFloat;
    }
}
