// Stand-in for the mixin library's @At: where in the target method the handler is called (HEAD or TAIL).
package org.spongepowered.asm.mixin.injection;

public @interface At {
    String value();
}
