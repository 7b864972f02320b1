// Stand-in for the mixin library's @Shadow: a member that the target class has.
package org.spongepowered.asm.mixin;

public @interface Shadow {
}
