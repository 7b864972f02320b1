// Stand-in for the game's item.
package net.minecraft;

import java.util.function.Consumer;

public class class_1792 {
    public class_1792(class_1793 settings) {
    }

    public boolean method_7886(class_1799 stack) {
        return false;
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    public void method_67187(class_1799 stack, class_9635 context, class_10712 display, Consumer<class_2561> textConsumer, class_1836 type) {
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }

    /**
     * These setters ignore their arguments, unlike the game's settings, which store them.
     */
    public static class class_1793 {
        public class_1793 method_7889(int maxCount) {
            return this;
        }

        public class_1793 method_63686(class_5321<class_1792> key) {
            return this;
        }
    }

    public static class class_9635 {
    }
}
