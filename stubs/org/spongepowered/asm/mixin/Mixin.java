// Stand-in for the mixin library's @Mixin.
package org.spongepowered.asm.mixin;

public @interface Mixin {
    Class<?>[] value();
}
