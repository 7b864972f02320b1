package welritra;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import welritra.item.ParticleSimItem;

/**
 * Main class for the Particle Simulation Mod.
 * Registers the particle sim item, which turns blocks into falling blocks with particle status.
 * - Left Click: select the corners of an area
 * - Right Click: give particle status to the selected area, or to a single block
 * Particle status lets falling blocks slide down to free neighbouring positions.
 */
public class ParticleSim implements ModInitializer {
	/**
	 * Also the namespace of the item id. The tooltip translation keys in ParticleSimItem repeat
	 * this string literally, so both must change together.
	 */
	public static final String MOD_ID = "particle-sim-lwyfvmgt";

	// This logger is used to write text to the console and the log file.
	// It is considered best practice to use your mod id as the logger's name.
	// That way, it's clear which mod wrote info, warnings, and errors.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Stays null until onInitialize runs. The creative-tab listener below reads it when its event
	 * fires.
	 */
	public static class_1792 PARTICLE_SIM_ITEM;

	@Override
	public void onInitialize() {
		// This code runs as soon as Minecraft is in a mod-load-ready state.
		// However, some things (like resources) may still be uninitialized.
		// Proceed with mild caution.

		LOGGER.info("Initializing Particle Sim Mod!");

		// Create the resource key for the item
		class_2960 itemId = class_2960.method_60655(MOD_ID, "welritra");
		// One key serves both the item settings and the registry entry, and both must use the same
		// key.
		class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);

		// Register our custom item
		PARTICLE_SIM_ITEM = registerItem(
			itemKey,
			settings -> new ParticleSimItem(settings.method_7889(1)),
			new class_1792.class_1793().method_63686(itemKey).method_7889(1)
		);

		// Add item to creative inventory
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
			entries.method_45421(PARTICLE_SIM_ITEM);
		});

		// Register callback for block attack (left click)
		AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
			// Every block attack by any player goes through this handler. It returns early on its
			// own for client-side calls and for other held items.
			return ParticleSimItem.onAttackBlock(player, world, hand, pos);
		});
	}

	/**
	 * Helper method to register items.
	 */
	private static <T extends class_1792> T registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
		class_1792.class_1793 idSettings = settings.method_63686(key);
		T item = factory.apply(idSettings);
		return class_2378.method_39197(class_7923.field_41178, key, item);
	}
}
