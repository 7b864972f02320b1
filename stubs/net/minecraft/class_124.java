// Stand-in for the game's text formatting.
package net.minecraft;

public enum class_124 {
    field_1054, field_1060, field_1061, field_1062, field_1063, field_1064, field_1075, field_1080
}
