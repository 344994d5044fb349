/*
 * Declares only a private constructor, so no instance can be created outside the class.
 */
package dev.exz.enchants.enchant.sword;

public final class LifestealEnchant {
    private LifestealEnchant() {
    }
}
