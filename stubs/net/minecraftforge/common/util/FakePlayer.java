// Stand-in for Forge 1.12.2's FakePlayer.
package net.minecraftforge.common.util;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;

public class FakePlayer extends EntityPlayerMP {

    /**
     * Forge's constructor takes a WorldServer and a GameProfile.
     */
    public FakePlayer(World world) {
        super(world);
    }
}
