// Stand-in for Minecraft's Direction (not the real game).
package net.minecraft;

/**
 * Directions in Minecraft's order; facing checks dy, then dx, then dz, and gives field_11043 for a
 * zero offset.
 */
public enum class_2350 {
    field_11033(class_2351.field_11052, class_2352.field_11060),
    field_11036(class_2351.field_11052, class_2352.field_11056),
    field_11043(class_2351.field_11051, class_2352.field_11060),
    field_11035(class_2351.field_11051, class_2352.field_11056),
    field_11039(class_2351.field_11048, class_2352.field_11060),
    field_11034(class_2351.field_11048, class_2352.field_11056);

    private final class_2351 axis;
    private final class_2352 direction;

    class_2350(class_2351 axis, class_2352 direction) {
        this.axis = axis;
        this.direction = direction;
    }

    public class_2351 method_10166() {
        return axis;
    }

    public class_2352 method_10171() {
        return direction;
    }

    /** Host: the face of a block entered from the neighbouring block at offset (dx, dy, dz). */
    public static class_2350 facing(int dx, int dy, int dz) {
        if (dy != 0) return dy > 0 ? field_11036 : field_11033;
        if (dx != 0) return dx > 0 ? field_11034 : field_11039;
        return dz > 0 ? field_11035 : field_11043;
    }

    public enum class_2351 {
        field_11048, field_11052, field_11051
    }

    public enum class_2352 {
        field_11056, field_11060
    }
}
