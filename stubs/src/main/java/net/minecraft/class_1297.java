// Stand-in for Minecraft's Entity (not the real game): plain position, velocity, rotation, age and flags.
package net.minecraft;

import java.util.Set;
import java.util.UUID;

public abstract class class_1297 {
    public int field_6012;
    public float field_6017;
    public boolean field_6037;
    public boolean field_6007;
    public float yaw;
    public float pitch;
    public boolean onGround;
    public boolean sneaking;
    public boolean sprinting;
    public boolean riding;
    protected final class_1299<?> type;
    protected class_1937 world;
    protected UUID uuid = UUID.randomUUID();
    protected double x, y, z;
    protected class_243 velocity = class_243.field_1353;
    protected int fireTicks;
    protected int frozenTicks;
    protected boolean removed;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public double method_23323(double heightScale) {
        return y + type.height * heightScale;
    }

    public class_2338 method_24515() {
        return class_2338.ofFloored(x, y, z);
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_243 method_33571() {
        return new class_243(x, y + type.height * 0.85, z);
    }

    public class_243 method_5720() {
        double pitchRad = Math.toRadians(pitch);
        double yawRad = Math.toRadians(-yaw);
        return new class_243(Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18800(double vx, double vy, double vz) {
        velocity = new class_243(vx, vy, vz);
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_5762(double dx, double dy, double dz) {
        velocity = velocity.add(dx, dy, dz);
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public boolean method_5805() {
        return !removed;
    }

    public class_238 method_5829() {
        double half = type.width / 2;
        return new class_238(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public double method_5858(class_1297 other) {
        return method_19538().method_1025(other.method_19538());
    }

    public boolean method_5715() {
        return sneaking;
    }

    public boolean method_5624() {
        return sprinting;
    }

    public boolean method_5799() {
        return world.method_8320(method_24515()).method_27852(class_2246.WATER);
    }

    public boolean method_5765() {
        return riding;
    }

    public boolean method_24828() {
        return onGround;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public void method_5639(float seconds) {
        method_20803(Math.max(fireTicks, (int) Math.floor(seconds * 20.0F)));
    }

    public void method_20803(int ticks) {
        fireTicks = ticks;
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public int method_32312() {
        return frozenTicks;
    }

    public void method_32317(int ticks) {
        frozenTicks = ticks;
    }

    public void method_31472() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public class_2561 method_5477() {
        return class_2561.literal(type.id);
    }

    public boolean method_7325() {
        return false;
    }

    /** Plain entities take no damage; living ones override this. */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return false;
    }

    /**
     * The world, flags and resetCamera are ignored in this stub: the entity stays in its own world
     * and takes the numbers as absolute. The game can move it to the given world and can treat
     * flagged values as relative.
     */
    public boolean method_48105(class_3218 world, double x, double y, double z, Set<class_2709> flags, float yaw, float pitch,
                                boolean resetCamera) {
        method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
        return true;
    }

    /** One tick: the entity ages, burns down, and is gone once below the world. */
    public void method_5773() {
        field_6012++;
        if (fireTicks > 0) fireTicks--;
        if (y < -64) method_31472();
    }
}
