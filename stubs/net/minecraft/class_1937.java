// Stand-in for the game's world: blocks by position and falling block entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    public final boolean field_9236;
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<class_1540> entities = new ArrayList<>();

    public class_1937(boolean client) {
        field_9236 = client;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, new class_2680("air"));
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        if (state.method_26215()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        return true;
    }

    public void method_8396(class_1657 player, class_2338 pos, class_3417 sound, class_3419 category, float volume, float pitch) {
        System.out.println("Sound " + sound + " at " + pos.method_23854());
    }

    /**
     * Matches entities whose position equals the box's cell and ignores the type, whereas the game
     * tests box overlap.
     */
    public List<class_1540> method_18467(Class<class_1540> type, class_238 box) {
        return entities.stream().filter(e -> e.method_24515().equals(box.pos())).toList();
    }

    public void tick() {
        List.copyOf(entities).forEach(class_1540::tick);
    }
}
