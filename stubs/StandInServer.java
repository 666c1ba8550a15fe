// Stand-in for a Forge 1.12.2 server: starts the mod and plays the game's part for commands on standard input.
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import com.obnevio.pvpbalance.PvpBalance;
import com.obnevio.pvpbalance.PvpBalanceConfig;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class StandInServer {

    public static void main(String[] args) throws Exception {
        new PvpBalance().init(new FMLInitializationEvent());
        World world = new World();
        Map<String, EntityLivingBase> entities = new LinkedHashMap<String, EntityLivingBase>();
        Scanner in = new Scanner(System.in);
        while (in.hasNext()) {
            String command = in.next();
            if (command.equals("player")) {
                entities.put(in.next(), new EntityPlayerMP(world));
            } else if (command.equals("fake")) {
                entities.put(in.next(), new FakePlayer(world));
            } else if (command.equals("mob")) {
                entities.put(in.next(), new EntityLivingBase(world));
            } else if (command.equals("hit")) {
                EntityLivingBase attacker = entities.get(in.next());
                EntityLivingBase victim = entities.get(in.next());
                // The immediate source is always the attacker here, unlike the game, where a
                // projectile entity can be the immediate source.
                DamageSource source = new DamageSource(in.next(), attacker, attacker, Boolean.parseBoolean(in.next()), Boolean.parseBoolean(in.next()));
                MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(victim, source));
                LivingHurtEvent hurt = new LivingHurtEvent(victim, source, Float.parseFloat(in.next()));
                MinecraftForge.EVENT_BUS.post(hurt);
                // Subtracts the posted amount directly, skipping the armor and absorption steps
                // the game applies after LivingHurtEvent.
                victim.func_70606_j(victim.func_110143_aJ() - hurt.getAmount());
            } else if (command.equals("heal")) {
                EntityLivingBase entity = entities.get(in.next());
                entity.func_70606_j(entity.func_110143_aJ() + Float.parseFloat(in.next()));
            } else if (command.equals("tick")) {
                world.totalWorldTime++;
                for (EntityLivingBase entity : entities.values()) {
                    if (entity instanceof EntityPlayer) {
                        // Posts only the END phase, while Forge posts both START and END for each
                        // player tick.
                        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, (EntityPlayer) entity));
                    }
                }
            } else if (command.equals("config")) {
                Field field = PvpBalanceConfig.class.getField(in.next());
                String value = in.next();
                Class<?> type = field.getType();
                field.set(null, type == int.class ? Integer.valueOf(value) : type == double.class ? Double.valueOf(value) : value.split(","));
            }
            StringBuilder line = new StringBuilder();
            for (Map.Entry<String, EntityLivingBase> entry : entities.entrySet()) {
                line.append(entry.getKey()).append(' ').append(entry.getValue().func_110143_aJ()).append(", ");
            }
            System.out.println(line.append("tick ").append(world.func_82737_E()));
        }
    }
}
