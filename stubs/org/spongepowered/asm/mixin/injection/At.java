// Stand-in for the mixin library's @At (HEAD or TAIL).
package org.spongepowered.asm.mixin.injection;

public @interface At {
    String value();
}
