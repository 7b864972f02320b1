// Stand-in for the game's registry keys.
package net.minecraft;

public class class_7924 {
    public static final Object field_41197 = "item";
}
