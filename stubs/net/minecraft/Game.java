// Stand-in for the game: loads the mod, then plays commands from standard input.
package net.minecraft;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.*;
import java.util.stream.IntStream;

import com.google.gson.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.itemgroup.v1.*;

public class Game {
    public final class_1937 world = new class_1937(false);
    public final class_1657 player;

    public Game() throws Exception {
        JsonObject mod = json("fabric.mod.json");
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        class_2561.LANG.putAll(new Gson().fromJson(json("assets/" + mod.get("id").getAsString() + "/lang/en_us.json"), Map.class));
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker().accept(entries);
        // The player holds the first stack the mod adds to the creative group, where a new game
        // player starts empty-handed.
        player = new class_1657(new UUID(0, 1), entries.stacks.get(0));
    }

    private static JsonObject json(String resource) {
        return JsonParser.parseReader(new InputStreamReader(Game.class.getClassLoader().getResourceAsStream(resource))).getAsJsonObject();
    }

    private static Object create(JsonElement name) throws Exception {
        return Class.forName(name.getAsString()).getConstructor().newInstance();
    }

    private static IntStream span(int[] c, int axis) {
        return IntStream.rangeClosed(Math.min(c[axis], c[c.length - 3 + axis]), Math.max(c[axis], c[c.length - 3 + axis]));
    }

    public void command(String line) {
        String[] words = line.trim().split("\\s+");
        int[] c = Arrays.stream(words).filter(word -> word.matches("-?\\d+")).mapToInt(Integer::parseInt).toArray();
        class_2338 pos = c.length > 2 ? new class_2338(c[0], c[1], c[2]) : null;
        class_1799 held = player.method_5998(class_1268.field_5808);
        switch (words[0]) {
            case "set" -> {
                class_2680 state = new class_2680(words[words.length - 1]);
                span(c, 0).forEach(x -> span(c, 1).forEach(y -> span(c, 2).forEach(z -> world.method_8501(new class_2338(x, y, z), state))));
            }
            case "left" -> System.out.println(AttackBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, pos, null));
            // Calls use-on-block directly with only world, player and position, without the hit
            // side the game's use context carries.
            case "right" -> System.out.println(held.method_7909().method_7884(new class_1838(world, player, pos)));
            case "tick" -> world.tick();
            case "show" -> {
                world.blocks.forEach((at, state) -> System.out.println(state + " at " + at.method_23854()));
                world.entities.forEach(System.out::println);
            }
            case "tooltip" -> {
                held.method_7909().method_67187(held, null, null, System.out::println, new class_1836(line.contains("advanced")));
                System.out.println("Glint: " + held.method_7909().method_7886(held));
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Game game = new Game();
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(game::command);
    }
}
