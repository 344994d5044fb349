// Stand-in for Minecraft's SmeltingRecipe (not the real game): one ingredient item, one result.
package net.minecraft;

public class class_3861 implements class_1860<class_9696> {
    private final class_1792 ingredient;
    private final class_1799 result;

    public class_3861(class_1792 ingredient, class_1799 result) {
        this.ingredient = ingredient;
        this.result = result;
    }

    @Override
    public boolean matches(class_9696 input, class_1937 world) {
        return input.item().method_7909() == ingredient;
    }

    public class_1799 method_59998(class_9696 input, class_7225.class_7874 registries) {
        return result.method_7972();
    }
}
