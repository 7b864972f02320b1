// Stand-in for the mixin library's @Shadow.
package org.spongepowered.asm.mixin;

public @interface Shadow {
}
