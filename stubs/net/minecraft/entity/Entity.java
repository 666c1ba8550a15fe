// Stand-in for Minecraft 1.12.2's Entity.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.world.World;

/**
 * This stub is concrete, unlike Minecraft's abstract Entity.
 */
public class Entity {

    public World field_70170_p;

    private final UUID uniqueId = UUID.randomUUID();

    public Entity(World world) {
        field_70170_p = world;
    }

    public UUID func_110124_au() {
        return uniqueId;
    }
}
