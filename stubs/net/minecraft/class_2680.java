// Stand-in for the game's block state: sand and gravel are gravity blocks.
package net.minecraft;

public record class_2680(class_2248 method_26204) {
    public class_2680(String name) {
        this(name.matches("sand|gravel") ? new class_2346(name) : new class_2248(name));
    }

    public boolean method_26215() {
        return method_26204.name.equals("air");
    }

    @Override
    public String toString() {
        return method_26204.name;
    }
}
