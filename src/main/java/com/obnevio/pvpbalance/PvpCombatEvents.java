/*
 * Scales damage that one real server player deals to another, and limits the health the attacker
 * regains right afterwards. The attack and hurt handlers open or refresh a per-attacker window in
 * a UUID-keyed map, storing an expiry time and a health baseline. The end-of-tick player handler
 * compares the player's health against that baseline, keeps only a configured fraction of any
 * gain, and removes the entry once the window has passed. The damage category is decided in a
 * fixed order: magic first, then projectile, then the default.
 */
package com.obnevio.pvpbalance;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class PvpCombatEvents {

    /**
     * An entry is replaced on every qualifying hit and removed only when that player's tick finds
     * it expired.
     */
    private final Map<UUID, LeechWindow> pvpLeechWindows = new HashMap<UUID, LeechWindow>();

    /**
     * Opening the window at attack time captures the baseline before the hurt stage runs, so
     * healing during the hurt stage is still measured. Self-hits and non-player victims are
     * ignored.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void markPvpAttack(LivingAttackEvent event) {
        EntityPlayerMP attacker = getRealAttackingPlayer(event.getSource());
        if (attacker == null || !isRealServerPlayer(event.getEntityLiving()) || attacker == event.getEntityLiving()) {
            return;
        }

        markLeechWindow(attacker);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void reducePvpHurtDamage(LivingHurtEvent event) {
        EntityPlayerMP attacker = getRealAttackingPlayer(event.getSource());
        if (attacker == null || !isRealServerPlayer(event.getEntityLiving()) || attacker == event.getEntityLiving()) {
            return;
        }

        // This is the second mark for the same hit; markLeechWindow keeps the lower baseline, so
        // marking again does not raise it.
        markLeechWindow(attacker);
        // For example, 10 damage whose source matches the bow keywords becomes 10 × 0.15 = 1.5,
        // while a source matching neither list becomes 10 × 0.4 = 4.
        event.setAmount(event.getAmount() * getDamageMultiplier(event.getSource()));
    }

    // While a leech window is open, only a fraction of any health gained is kept.
    @SubscribeEvent
    public void clampPvpLeechHealthGain(TickEvent.PlayerTickEvent event) {
        // The skip condition here matches the one markLeechWindow uses, so windows are only ever
        // read on the side where they are written.
        if (event.phase != TickEvent.Phase.END || event.player.field_70170_p.field_72995_K) {
            return;
        }

        EntityPlayer player = event.player;
        UUID playerId = player.func_110124_au();
        LeechWindow window = pvpLeechWindows.get(playerId);
        if (window == null) {
            return;
        }

        long now = player.field_70170_p.func_82737_E();
        // The window still applies on the tick equal to expiresAt and ends on the tick after it.
        if (now > window.expiresAt) {
            pvpLeechWindows.remove(playerId);
            return;
        }

        float currentHealth = player.func_110143_aJ();
        if (currentHealth > window.lastHealth) {
            // With a baseline of 10, current health of 14 and a multiplier of 0.15, the allowed
            // gain is 0.6, so health is set back to 10.6, capped by the value from func_110138_aP.
            float allowedGain = (currentHealth - window.lastHealth) * (float) PvpBalanceConfig.pvpLeechHealMultiplier;
            float clampedHealth = Math.min(player.func_110138_aP(), window.lastHealth + allowedGain);
            player.func_70606_j(clampedHealth);
            // Moving the baseline to the clamped value means the next tick measures only new gain.
            window.lastHealth = clampedHealth;
        } else {
            // A drop lowers the baseline, so later healing is limited from the lower value.
            window.lastHealth = currentHealth;
        }
    }

    private void markLeechWindow(EntityPlayer attacker) {
        if (!attacker.field_70170_p.field_72995_K) {
            long expiresAt = attacker.field_70170_p.func_82737_E() + PvpBalanceConfig.leechWindowTicks;
            LeechWindow existing = pvpLeechWindows.get(attacker.func_110124_au());
            // Taking the lower of the stored baseline and current health stops a refreshed window
            // from resetting the baseline upward.
            float baseline = existing == null ? attacker.func_110143_aJ() : Math.min(existing.lastHealth, attacker.func_110143_aJ());

            pvpLeechWindows.put(attacker.func_110124_au(), new LeechWindow(expiresAt, baseline));
        }
    }

    /**
     * Prefers the true source over the immediate one. It returns null when neither is a real
     * server player, so mobs and fake players never trigger scaling.
     */
    private EntityPlayerMP getRealAttackingPlayer(DamageSource source) {
        if (source == null) {
            return null;
        }

        Entity trueSource = source.func_76346_g();
        if (isRealServerPlayer(trueSource)) {
            return (EntityPlayerMP) trueSource;
        }

        Entity immediateSource = source.func_76364_f();
        if (isRealServerPlayer(immediateSource)) {
            return (EntityPlayerMP) immediateSource;
        }

        return null;
    }

    private float getDamageMultiplier(DamageSource source) {
        if (source != null && (source.func_82725_o() || sourceTextContains(source, PvpBalanceConfig.magicDamageTypeKeywords))) {
            return (float) PvpBalanceConfig.pvpMagicDamageMultiplier;
        }

        if (source != null && (source.func_76352_a() || sourceTextContains(source, PvpBalanceConfig.bowDamageTypeKeywords))) {
            return (float) PvpBalanceConfig.pvpBowDamageMultiplier;
        }

        return (float) PvpBalanceConfig.pvpDamageMultiplier;
    }

    private boolean sourceTextContains(DamageSource source, String[] keywords) {
        if (source == null || keywords == null) {
            return false;
        }

        // The text is the damage type string, then a space and the immediate source's class name
        // when there is one, all lowercased before matching.
        StringBuilder sourceText = new StringBuilder();
        if (source.field_76373_n != null) {
            sourceText.append(source.field_76373_n);
        }

        Entity immediateSource = source.func_76364_f();
        if (immediateSource != null) {
            sourceText.append(' ').append(immediateSource.getClass().getName());
        }

        String damageSourceText = sourceText.toString().toLowerCase();
        for (String keyword : keywords) {
            if (keyword != null && !keyword.isEmpty() && damageSourceText.contains(keyword.toLowerCase())) {
                return true;
            }
        }

        return false;
    }

    private boolean isRealServerPlayer(Object entity) {
        // FakePlayer instances extend the server player type, so they need this explicit
        // exclusion.
        return entity instanceof EntityPlayerMP && !(entity instanceof FakePlayer);
    }

    private static class LeechWindow {
        private final long expiresAt;
        /**
         * Unlike expiresAt, this baseline changes on every tick while the window is open.
         */
        private float lastHealth;

        private LeechWindow(long expiresAt, float lastHealth) {
            this.expiresAt = expiresAt;
            this.lastHealth = lastHealth;
        }
    }
}
