/*
 * Left-clicks with this item record corner positions per player in two shared maps keyed by player
 * UUID. A right-click on a block then turns either the whole box between both corners, or only the
 * clicked block, into falling-block entities whose saved data carries the particle status flag.
 * The attack handler is static and is reached from the mod's attack-block callback, while the use
 * method runs from the item itself. A right-click with both corners set always clears both
 * corners, so each selection is applied once. Both entry points return early on the client side.
 */
package welritra.item;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1540;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2346;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Custom item for particle simulation.
 * Turns blocks into falling blocks that carry particle status.
 *
 * Controls:
 * - Left Click: First point for area selection
 * - Left Click again: Second point for area selection (replaces an earlier second point)
 * - Right Click: Give particle status to the selected area, or to a single block if no area is selected
 */
public class ParticleSimItem extends class_1792 {
    /**
     * Key written into the falling entity's data here and read back by the falling-block mixin, so
     * both sides must use the same string.
     */
    public static final String PARTICLE_STATUS_KEY = "ParticleStatus";
    // Largest area given particle status at once
    private static final int MAX_SELECTION_BLOCKS = 32768;

    // Store selected points for area selection
    private static final Map<UUID, class_2338> FIRST_POINTS = new ConcurrentHashMap<>();
    /**
     * Entries stay until a right-click with both corners set removes them, so a first corner with
     * no second one is kept indefinitely.
     */
    private static final Map<UUID, class_2338> SECOND_POINTS = new ConcurrentHashMap<>();

    public ParticleSimItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    /**
     * Called when a player attacks (left-clicks) a block.
     * Used for area selection.
     */
    public static class_1269 onAttackBlock(class_1657 player, class_1937 world, class_1268 hand, class_2338 pos) {
        // Selection state is changed only on the server side; the client-side call returns early
        // so each click writes the maps once.
        if (world.field_9236) {
            return class_1269.field_5811;
        }

        class_1799 held = player.method_5998(hand);
        // A left-click with any other item returns early and leaves the selection untouched.
        if (!(held.method_7909() instanceof ParticleSimItem)) {
            return class_1269.field_5811;
        }

        UUID id = player.method_5667();

        // Once a first point exists, every later left-click overwrites the second corner, so
        // clicks at A, B and then C give the box A–C; the first corner changes only after a
        // right-click clears the selection.
        if (!FIRST_POINTS.containsKey(id)) {
            // Set first point
            FIRST_POINTS.put(id, pos);
            player.method_7353(class_2561.method_43470("First point set at " + pos.method_23854()).method_27692(class_124.field_1054), true);
        } else {
            // Set second point
            SECOND_POINTS.put(id, pos);
            player.method_7353(class_2561.method_43470("Second point set at " + pos.method_23854()).method_27692(class_124.field_1054), true);
        }

        return class_1269.field_5812;
    }

    /**
     * Make a single block have particle status.
     * Returns true if the block was successfully made into a falling block.
     */
    private static boolean makeBlockParticle(class_1937 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        // Air is refused, and so is any block that is already a class_2346, so each block is
        // converted at most once.
        if (state.method_26215() || state.method_26204() instanceof class_2346) {
            return false;
        }

        // The factory call creates the entity from the block at this position; a null result
        // counts as failure.
        class_1540 fallingEntity = class_1540.method_40005(world, pos, state);
        if (fallingEntity != null) {
            // Mark as particle status through the entity's NBT
            class_2487 nbt = new class_2487();
            // Writes the entity's current data first so its other fields survive, adds the flag,
            // and reads the data back so the mixin's read hook sets the entity's particle status.
            fallingEntity.method_5647(nbt);
            nbt.method_10556(PARTICLE_STATUS_KEY, true);
            fallingEntity.method_5651(nbt);
            return true;
        }
        return false;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_1657 player = context.method_8036();

        // Conversion happens only on the server; the client returns early.
        if (world.field_9236) {
            return class_1269.field_5812;
        }

        // Check if area selection is active
        if (player != null) {
            UUID id = player.method_5667();
            class_2338 firstPoint = FIRST_POINTS.get(id);
            class_2338 secondPoint = SECOND_POINTS.get(id);

            // With only a first corner set, control falls through to single-block mode and that
            // corner stays stored.
            if (firstPoint != null && secondPoint != null) {
                // SELECTION MODE - Place particle status in selected area
                int minX = Math.min(firstPoint.method_10263(), secondPoint.method_10263());
                int maxX = Math.max(firstPoint.method_10263(), secondPoint.method_10263());
                int minY = Math.min(firstPoint.method_10264(), secondPoint.method_10264());
                int maxY = Math.max(firstPoint.method_10264(), secondPoint.method_10264());
                int minZ = Math.min(firstPoint.method_10260(), secondPoint.method_10260());
                int maxZ = Math.max(firstPoint.method_10260(), secondPoint.method_10260());

                // The volume is computed in double so wide spans cannot overflow int. Corners
                // (0,0,0) and (31,31,31) give 32*32*32 = 32768, which equals the limit and is
                // accepted, while a side of 33 is rejected. A rejected selection also clears both
                // corners.
                if ((double) (maxX - minX + 1) * (maxY - minY + 1) * (maxZ - minZ + 1) > MAX_SELECTION_BLOCKS) {
                    FIRST_POINTS.remove(id);
                    SECOND_POINTS.remove(id);
                    player.method_7353(class_2561.method_43470("Selection is too large.").method_27692(class_124.field_1061), true);
                    return class_1269.field_5814;
                }

                // Counts only blocks that were actually converted; air and blocks already of
                // falling type inside the box are skipped.
                int changed = 0;
                for (int x = minX; x <= maxX; x++) {
                    for (int y = minY; y <= maxY; y++) {
                        for (int z = minZ; z <= maxZ; z++) {
                            class_2338 pos = new class_2338(x, y, z);
                            if (makeBlockParticle(world, pos)) {
                                changed++;
                            }
                        }
                    }
                }

                if (changed > 0) {
                    // The sound plays once at the clicked block, not inside the selection, and
                    // only when at least one block changed.
                    world.method_8396(null, context.method_8037(), class_3417.field_15119, class_3419.field_15245, 1.0f, 1.0f);
                    player.method_7353(class_2561.method_43470("Gave particle status to " + changed + " blocks.").method_27692(class_124.field_1060), true);
                } else {
                    player.method_7353(class_2561.method_43470("No valid blocks in selection.").method_27692(class_124.field_1061), true);
                }

                // Clear selection
                FIRST_POINTS.remove(id);
                SECOND_POINTS.remove(id);
                return class_1269.field_5812;
            }
        }

        // Single block mode
        class_2338 pos = context.method_8037();
        if (makeBlockParticle(world, pos)) {
            world.method_8396(null, pos, class_3417.field_15119, class_3419.field_15245, 1.0f, 1.0f);
            if (player != null) {
                player.method_7353(class_2561.method_43470("Block given particle status and made gravity-affected!").method_27692(class_124.field_1060), true);
            }
            return class_1269.field_5812;
        }

        // This message also covers the case where the factory returned no entity.
        if (player != null) {
            player.method_7353(class_2561.method_43470("Block is already affected by gravity or is air!").method_27692(class_124.field_1061), true);
        }
        return class_1269.field_5814;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent,
                             Consumer<class_2561> textConsumer, class_1836 type) {
        // Tooltip lines are translation keys built from the mod id; the two extra lines are added
        // only when the tooltip type's method_8035 returns true.
        textConsumer.accept(class_2561.method_43471("item.particle-sim-lwyfvmgt.welritra.tooltip").method_27692(class_124.field_1075));
        textConsumer.accept(class_2561.method_43471("item.particle-sim-lwyfvmgt.welritra.tooltip.detail1").method_27692(class_124.field_1080));
        textConsumer.accept(class_2561.method_43471("item.particle-sim-lwyfvmgt.welritra.tooltip.detail2").method_27692(class_124.field_1080));
        textConsumer.accept(class_2561.method_43471("item.particle-sim-lwyfvmgt.welritra.tooltip.detail3").method_27692(class_124.field_1063));
        if (type.method_8035()) {
            textConsumer.accept(class_2561.method_43470("Particle Status: Active").method_27692(class_124.field_1064));
            textConsumer.accept(class_2561.method_43470("Movement Rules: 6 Priority Levels").method_27692(class_124.field_1062));
        }
    }

    @Override
    public class_1799 method_7854() {
        // The default stack holds a single item of this type.
        return new class_1799(this);
    }
}
