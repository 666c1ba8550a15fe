// Stand-in for Minecraft 1.12.2's DamageSource.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class DamageSource {

    public final String field_76373_n;

    private final Entity trueSource;

    private final Entity immediateSource;

    private final boolean projectile;

    private final boolean magic;

    /**
     * Minecraft builds such sources through subclasses and setters rather than one five-argument
     * constructor.
     */
    public DamageSource(String type, Entity trueSource, Entity immediateSource, boolean projectile, boolean magic) {
        this.field_76373_n = type;
        this.trueSource = trueSource;
        this.immediateSource = immediateSource;
        this.projectile = projectile;
        this.magic = magic;
    }

    public Entity func_76346_g() {
        return trueSource;
    }

    public Entity func_76364_f() {
        return immediateSource;
    }

    public boolean func_76352_a() {
        return projectile;
    }

    public boolean func_82725_o() {
        return magic;
    }
}
