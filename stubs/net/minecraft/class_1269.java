// Stand-in for the game's action result.
package net.minecraft;

import java.util.List;

public enum class_1269 {
    field_5811, field_5812, field_5814;

    @Override
    public String toString() {
        return List.of("PASS", "SUCCESS", "FAIL").get(ordinal());
    }
}
