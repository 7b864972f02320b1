// Stand-in for the game's player, printing the messages sent to it.
package net.minecraft;

import java.util.UUID;

public record class_1657(UUID method_5667, class_1799 held) {
    public class_1799 method_5998(class_1268 hand) {
        return held;
    }

    /**
     * Overlay is ignored; the game shows such text over the hotbar.
     */
    public void method_7353(class_2561 text, boolean overlay) {
        System.out.println(text);
    }
}
