// Stand-in for the game's gravity block.
package net.minecraft;

public class class_2346 extends class_2248 {
    public class_2346(String name) {
        super(name);
    }
}
