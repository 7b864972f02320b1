// Stand-in for the game's tooltip display component.
package net.minecraft;

public class class_10712 {
}
