// Stand-in for the mixin library's @Mixin: the class a mixin is merged into.
package org.spongepowered.asm.mixin;

public @interface Mixin {
    Class<?>[] value();
}
