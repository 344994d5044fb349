// Stand-in for Minecraft's EntityAttributeInstance (not the real game): a base value and added modifiers.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private final Map<class_2960, class_1322> modifiers = new HashMap<>();

    public class_1324(class_6880<class_1320> attribute) {
        this.attribute = attribute;
    }

    public boolean method_6200(class_2960 id) {
        return modifiers.remove(id) != null;
    }

    public void method_26835(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    /**
     * Default plus every modifier, without the clamp to the attribute's range that the game
     * applies.
     */
    public double getValue() {
        double value = attribute.comp_349().fallback();
        for (class_1322 modifier : modifiers.values()) value += modifier.value();
        return value;
    }
}
