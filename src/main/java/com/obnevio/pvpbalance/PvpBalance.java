/*
 * Registers a new PvpCombatEvents listener on the shared Forge event bus when the mod's
 * initialization event arrives.
 */
package com.obnevio.pvpbalance;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;

@Mod(modid = "pvpbalance", name = "PvP Balance", version = "1.0.0")
public class PvpBalance {

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(new PvpCombatEvents());
    }
}
