// Stand-in for the game's text: a literal, or a translation from the lang file.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public record class_2561(String text) {
    public static final Map<String, String> LANG = new HashMap<>();

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(LANG.getOrDefault(key, key));
    }

    /**
     * Ignores the formatting; the game styles the text.
     */
    public class_2561 method_27692(class_124 formatting) {
        return this;
    }

    @Override
    public String toString() {
        return text;
    }
}
