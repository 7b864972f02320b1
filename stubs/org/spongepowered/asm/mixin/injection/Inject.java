// Stand-in for the mixin library's @Inject.
package org.spongepowered.asm.mixin.injection;

public @interface Inject {
    String[] method();

    At[] at();

    boolean cancellable() default false;
}
