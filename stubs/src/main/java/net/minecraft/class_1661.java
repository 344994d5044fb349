// Stand-in for Minecraft's PlayerInventory (not the real game): 36 main slots (0 is the held one), armor
// (36 feet, 37 legs, 38 chest, 39 head) and the off hand (40).
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] stacks = new class_1799[41];

    public class_1661() {
        Arrays.fill(stacks, class_1799.field_8037);
    }

    static int slotOf(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> 0;
            case field_6171 -> 40;
            case field_6166 -> 36;
            case field_6172 -> 37;
            case field_6174 -> 38;
            case field_6169 -> 39;
        };
    }

    public int method_5439() {
        return stacks.length;
    }

    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    /** Fills stacks of the same item first, then empty main slots; true if any of the stack went in. */
    public boolean method_7394(class_1799 stack) {
        int before = stack.method_7947();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < 36 && !stack.method_7960(); i++) {
                class_1799 slot = stacks[i];
                if (pass == 0 && !slot.method_7960() && slot.canStackWith(stack)) {
                    int moved = Math.min(stack.method_7947(), slot.method_7909().maxCount - slot.method_7947());
                    slot.method_7939(slot.method_7947() + moved);
                    stack.method_7934(moved);
                } else if (pass == 1 && slot.method_7960()) {
                    stacks[i] = stack.method_7972();
                    stack.method_7939(0);
                }
            }
        }
        return stack.method_7947() < before;
    }

    void copyFrom(class_1661 other) {
        for (int i = 0; i < stacks.length; i++) stacks[i] = other.stacks[i].method_7972();
    }
}
