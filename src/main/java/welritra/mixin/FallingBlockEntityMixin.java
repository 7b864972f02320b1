package welritra.mixin;

import net.minecraft.class_1540;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import welritra.item.ParticleSimItem;

/**
 * Mixin to implement custom particle-style movement for falling blocks.
 *
 * Movement priority rules:
 * 1. Check below (0, -1, 0) - priority 1
 * 2. Check south (0, -1, 1) - priority 2
 * 3. Check north (0, -1, -1) - priority 3
 * 4. Check east (+1, -1, 0) - priority 4
 * 5. Check west (-1, -1, 0) - priority 5
 * 6. If all blocked, place block in world (stay in place)
 */
@Mixin(class_1540.class)
public abstract class FallingBlockEntityMixin {
    @Shadow
    public abstract class_2680 method_6962();

    /**
     * Per-entity flag, false by default. It is set only by the NBT read hook, and the write hook
     * keeps it across saves.
     */
    private boolean particleStatus = false;

    /**
     * Read particle status from NBT.
     */
    @Inject(method = "readCustomDataFromNbt", at = @At("TAIL"))
    private void particleSim$readParticleStatus(class_2487 nbt, CallbackInfo ci) {
        if (nbt.method_10545(ParticleSimItem.PARTICLE_STATUS_KEY)) {
            // A key that is present but not readable as a boolean leaves the flag false.
            particleStatus = nbt.method_10577(ParticleSimItem.PARTICLE_STATUS_KEY).orElse(false);
        }
    }

    /**
     * Write particle status to NBT.
     */
    @Inject(method = "writeCustomDataToNbt", at = @At("TAIL"))
    private void particleSim$writeParticleStatus(class_2487 nbt, CallbackInfo ci) {
        // The key is written only when set, so falling blocks without the flag save no extra key.
        if (particleStatus) {
            nbt.method_10556(ParticleSimItem.PARTICLE_STATUS_KEY, true);
        }
    }

    /**
     * Replaces the vanilla tick with the priority-based movement for blocks with particle status.
     */
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void particleSim$customMovement(CallbackInfo ci) {
        // Without the flag the vanilla tick runs unchanged.
        if (!particleStatus) {
            return;
        }

        class_1540 self = (class_1540) (Object) this;
        class_1937 world = self.method_37908();

        // Movement is decided only on the server side.
        if (world.field_9236) {
            return;
        }

        // While the downward speed exceeds 0.1, the vanilla fall continues. Replacement entities
        // start at -0.05, so the rules apply to them on their next tick.
        if (self.method_18798().field_1351 < -0.1) {
            // Still falling fast, let normal physics handle it
            return;
        }

        class_2338 currentPos = self.method_24515();
        class_2680 blockState = method_6962();

        // Priority 1: Check below (0, -1, 0)
        class_2338 downPos = currentPos.method_10069(0, -1, 0);
        if (isFree(world, downPos)) {
            moveBlockToPosition(self, world, downPos, blockState);
            ci.cancel();
            return;
        }

        // Priority 2: Check south (0, -1, 1)
        class_2338 southPos = currentPos.method_10069(0, -1, 1);
        // The order is fixed. With several free diagonals the earlier one always wins, so south is
        // taken over north, east and west. Diagonal moves do not check the side cell at the
        // current height.
        if (isFree(world, southPos)) {
            moveBlockToPosition(self, world, southPos, blockState);
            ci.cancel();
            return;
        }

        // Priority 3: Check north (0, -1, -1)
        class_2338 northPos = currentPos.method_10069(0, -1, -1);
        if (isFree(world, northPos)) {
            moveBlockToPosition(self, world, northPos, blockState);
            ci.cancel();
            return;
        }

        // Priority 4: Check east (+1, -1, 0)
        class_2338 eastPos = currentPos.method_10069(1, -1, 0);
        if (isFree(world, eastPos)) {
            moveBlockToPosition(self, world, eastPos, blockState);
            ci.cancel();
            return;
        }

        // Priority 5: Check west (-1, -1, 0)
        class_2338 westPos = currentPos.method_10069(-1, -1, 0);
        if (isFree(world, westPos)) {
            moveBlockToPosition(self, world, westPos, blockState);
            ci.cancel();
            return;
        }

        // Priority 6: All positions blocked, place block in world
        world.method_8501(currentPos, blockState);
        self.method_31472();
        ci.cancel();
    }

    /**
     * Move this block to a new position by creating a new falling entity and discarding this one.
     */
    private void moveBlockToPosition(class_1540 entity, class_1937 world, class_2338 newPos, class_2680 blockState) {
        // Create new falling block at target position
        class_1540 newEntity = class_1540.method_40005(world, newPos, blockState);
        if (newEntity != null) {
            // Copy particle status
            class_2487 nbt = new class_2487();
            newEntity.method_5647(nbt);
            nbt.method_10556(ParticleSimItem.PARTICLE_STATUS_KEY, true);
            newEntity.method_5651(nbt);

            // Set initial velocity
            newEntity.method_18800(0.0, -0.05, 0.0);
        }

        // Discard current entity
        entity.method_31472();
    }

    /**
     * A position is free when it holds air and no falling block has moved into it.
     */
    private static boolean isFree(class_1937 world, class_2338 pos) {
        // The entity check also finds a falling block that moved into the cell earlier, so two
        // blocks don't pick the same cell.
        return world.method_8320(pos).method_26215() && world.method_18467(class_1540.class, new class_238(pos)).isEmpty();
    }
}
