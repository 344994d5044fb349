// Stand-in for Minecraft's LeafEntry (not the real game): an entry that yields stacks itself.
package net.minecraft;

public abstract class class_85 extends class_79 {
    protected class_85(int weight) {
        super(weight);
    }

    public interface class_86<T> extends class_79.class_80<T> {
    }
}
