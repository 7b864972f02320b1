// Stand-in for the game's box, here one block's cell.
package net.minecraft;

public record class_238(class_2338 pos) {
}
