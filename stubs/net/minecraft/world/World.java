// Stand-in for Minecraft 1.12.2's World.
package net.minecraft.world;

public class World {

    public boolean field_72995_K;

    public long totalWorldTime;

    public long func_82737_E() {
        return totalWorldTime;
    }
}
