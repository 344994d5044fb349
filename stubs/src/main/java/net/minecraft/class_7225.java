// Stand-in for Minecraft's RegistryWrapper (not the real game); only its lookup type is needed.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}
