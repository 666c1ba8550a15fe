/*
 * Drives the mod only through events posted on the shared Forge bus, then reads back the damage
 * amount the handlers leave or the attacker's health. The static hurt helper posts a hit with a
 * base of 10, so an expected 4.0 means the hit was scaled to 0.4. The tick helper sets world time
 * and the attacker's health before posting an END player tick. The registered listener and
 * PvpBalanceConfig are static and outlive each test, so a test that changes config must restore
 * it.
 */
package com.obnevio.pvpbalance;

import static org.junit.Assert.assertEquals;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import org.junit.BeforeClass;
import org.junit.Test;

public class PvpCombatEventsTest {

    /**
     * JUnit 4 builds a new instance for each test, so every test starts with a fresh world and two
     * players at 20 health.
     */
    private final World world = new World();

    private final EntityPlayerMP attacker = new EntityPlayerMP(world);

    private final EntityPlayerMP victim = new EntityPlayerMP(world);

    // EVENT_BUS is static, so the mod starts once for the class.
    @BeforeClass
    public static void startMod() {
        new PvpBalance().init(new FMLInitializationEvent());
    }

    private static float hurt(Entity attacker, Entity immediate, EntityLivingBase victim, String type, boolean projectile, boolean magic) {
        LivingHurtEvent event = new LivingHurtEvent(victim, new DamageSource(type, attacker, immediate, projectile, magic), 10.0F);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getAmount();
    }

    private float hurt(String type, boolean projectile, boolean magic) {
        return hurt(attacker, attacker, victim, type, projectile, magic);
    }

    /**
     * Health is set before posting, so the END tick sees the new value.
     */
    private void tick(long time, float health) {
        world.totalWorldTime = time;
        attacker.func_70606_j(health);
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, attacker));
    }

    /**
     * A non-player immediate source with no projectile flag, so only its class can mark the hit as
     * ranged.
     */
    static class ThrownSpear extends Entity {

        ThrownSpear(World world) {
            super(world);
        }
    }

    @Test
    public void meleeHitBetweenPlayersIsScaled() {
        assertEquals(4.0F, hurt("player", false, false), 1e-4F);
    }

    @Test
    public void bowHitIsScaledByFlagTypeOrProjectileClass() {
        assertEquals(1.5F, hurt("generic", true, false), 1e-4F);
        assertEquals(1.5F, hurt("arrow", false, false), 1e-4F);
        assertEquals(1.5F, hurt(attacker, new ThrownSpear(world), victim, "generic", false, false), 1e-4F);
    }

    @Test
    public void magicHitIsScaledAndWinsOverBow() {
        assertEquals(2.0F, hurt("generic", false, true), 1e-4F);
        assertEquals(2.0F, hurt("ManaBurst", false, false), 1e-4F);
        assertEquals(2.0F, hurt("arrow", true, true), 1e-4F);
    }

    @Test
    public void hitThatIsNotPvpKeepsItsDamage() {
        // Each case below lacks one PvP condition: a mob attacker, a FakePlayer attacker, a self
        // hit, and a non-player victim.
        EntityLivingBase mob = new EntityLivingBase(world);
        assertEquals(10.0F, hurt(mob, mob, victim, "mob", false, false), 1e-4F);
        FakePlayer fake = new FakePlayer(world);
        assertEquals(10.0F, hurt(fake, fake, victim, "player", false, false), 1e-4F);
        assertEquals(10.0F, hurt(victim, victim, victim, "player", false, false), 1e-4F);
        assertEquals(10.0F, hurt(attacker, attacker, mob, "player", false, false), 1e-4F);
    }

    @Test
    public void leechKeepsAFractionOfGainsWhileTheWindowIsOpen() {
        world.totalWorldTime = 100;
        attacker.func_70606_j(10.0F);
        // The attack at tick 100 with health 10 sets the baseline, and the START tick at 14 must
        // not reset it, as 10 + 0.15 × 4 = 10.6 shows.
        MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(victim, new DamageSource("player", attacker, attacker, false, false)));
        attacker.func_70606_j(14.0F);
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, attacker));
        tick(101, 14.0F);
        assertEquals(10.6F, attacker.func_110143_aJ(), 1e-4F);
        // The drop to 8 is left alone and becomes the new baseline, so the gain to 12 at tick 105
        // gives 8 + 0.15 × 4 = 8.6.
        tick(102, 8.0F);
        tick(105, 12.0F);
        assertEquals(8.6F, attacker.func_110143_aJ(), 1e-4F);
        // By tick 106 the window opened at tick 100 has closed, so the full gain stays.
        tick(106, 12.0F);
        assertEquals(12.0F, attacker.func_110143_aJ(), 1e-4F);
    }

    @Test
    public void changedConfigAppliesFromTheNextHit() {
        PvpBalanceConfig.pvpDamageMultiplier = 0.5D;
        try {
            assertEquals(5.0F, hurt("player", false, false), 1e-4F);
        } finally {
            // Restores the value the other tests expect, since the field is static.
            PvpBalanceConfig.pvpDamageMultiplier = 0.40D;
        }
    }
}
