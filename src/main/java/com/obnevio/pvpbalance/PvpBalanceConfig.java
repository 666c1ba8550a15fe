/*
 * Holds the tuning values that PvpCombatEvents reads directly as static fields whenever it handles
 * an event. Three multipliers scale player-versus-player damage by category, two keyword lists
 * decide which category a damage source falls into, and the last two values control how much
 * health an attacker keeps after hitting another player, and for how long. The numeric ranges are
 * enforced through the config annotations.
 */
package com.obnevio.pvpbalance;

import net.minecraftforge.common.config.Config;

@Config(modid = "pvpbalance", name = "pvpbalance")
public class PvpBalanceConfig {

    @Config.Comment("Default final damage multiplier for player attacks against other players. 0.4 means 40% damage.")
    @Config.RangeDouble(min = 0.0D, max = 1.0D)
    public static double pvpDamageMultiplier = 0.40D;

    @Config.Comment("Final damage multiplier for player projectile/bow attacks against other players. 0.15 means 15% damage.")
    @Config.RangeDouble(min = 0.0D, max = 1.0D)
    public static double pvpBowDamageMultiplier = 0.15D;

    @Config.Comment("Final damage multiplier for player magic attacks against other players. 0.2 means 20% damage.")
    @Config.RangeDouble(min = 0.0D, max = 1.0D)
    public static double pvpMagicDamageMultiplier = 0.20D;

    /**
     * Each keyword is matched as a lowercase substring of the damage type text plus the immediate
     * source's class name. A short word like "ars" therefore matches any longer name containing
     * it. This list is checked before the bow list, so a source matching both gets the magic
     * multiplier.
     */
    @Config.Comment("Damage/source text that should be treated as player magic damage. Case-insensitive. Useful for custom spell mods.")
    public static String[] magicDamageTypeKeywords = new String[] {
        "magic",
        "spell",
        "ars",
        "mana",
        "elemental",
        "lycanites"
    };

    /**
     * Null or empty entries are skipped rather than matching everything.
     */
    @Config.Comment("Damage/source text that should be treated as player bow/projectile damage. Case-insensitive.")
    public static String[] bowDamageTypeKeywords = new String[] {
        "arrow",
        "bow",
        "projectile",
        "bolt",
        "thrown",
        "throwing",
        "boomerang",
        "javelin",
        "spear",
        "knife",
        "axe",
        "flyingspear",
        "spartanweaponry"
    };

    @Config.Comment("Immediate self-healing multiplier after damaging another player. 0.15 means 15% lifesteal/vampirism.")
    @Config.RangeDouble(min = 0.0D, max = 1.0D)
    public static double pvpLeechHealMultiplier = 0.15D;

    /**
     * This count is added to the world time at each qualifying hit, so every new hit restarts the
     * window from that moment.
     */
    @Config.Comment("Ticks after a PvP hit where attacker self-healing is treated as PvP leech. Keep this small to avoid affecting potions/regen.")
    @Config.RangeInt(min = 1, max = 20)
    public static int leechWindowTicks = 5;
}
