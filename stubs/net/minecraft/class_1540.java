// Stand-in for the game's falling block entity: falls a block a tick, then lands.
package net.minecraft;

public class class_1540 {
    private final class_1937 world;
    private final class_2680 state;
    private class_2338 pos;
    private class_243 velocity = new class_243(0);

    private class_1540(class_1937 world, class_2338 pos, class_2680 state) {
        this.world = world;
        this.pos = pos;
        this.state = state;
    }

    public static class_1540 method_40005(class_1937 world, class_2338 pos, class_2680 state) {
        class_1540 entity = new class_1540(world, pos, state);
        world.method_8501(pos, new class_2680("air"));
        world.entities.add(entity);
        return entity;
    }

    public class_2680 method_6962() {
        return state;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public class_2338 method_24515() {
        return pos;
    }

    /**
     * Keeps only y, whereas the game's entity keeps x and z too.
     */
    public void method_18800(double x, double y, double z) {
        velocity = new class_243(y);
    }

    public void method_31472() {
        world.entities.remove(this);
    }

    public class_2487 method_5647(class_2487 nbt) {
        writeCustomDataToNbt(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        readCustomDataFromNbt(nbt);
    }

    protected void writeCustomDataToNbt(class_2487 nbt) {
    }

    protected void readCustomDataFromNbt(class_2487 nbt) {
    }

    /**
     * Moves a whole block per tick and ignores velocity, whereas the game applies gravity to the
     * velocity.
     */
    public void tick() {
        class_2338 below = pos.method_10069(0, -1, 0);
        if (world.method_8320(below).method_26215()) {
            pos = below;
        } else {
            world.method_8501(pos, state);
            method_31472();
        }
    }

    @Override
    public String toString() {
        return "falling " + state + " at " + pos.method_23854();
    }
}
