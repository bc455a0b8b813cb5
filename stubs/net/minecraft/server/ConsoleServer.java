package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.talravan.CommandRegister;
import com.talravan.TalraVan;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;

/**
 * Stand-in for the game server and its Forge loader, on a console. It does the loader's part
 * (constructs the mod, registers its event subscriber, posts RegisterCommandsEvent) and the
 * server's (players, levels, typed commands, ticks, the stop), and no more. Each input line is
 * one of:
 * join NAME | NAME at X Y Z [overworld|the_nether|the_end] | NAME /COMMAND ... | NAME where |
 * NAME die | tick N | stop
 */
public class ConsoleServer {
    private final MinecraftServer server = new MinecraftServer();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Map<String, ServerPlayer> players = new LinkedHashMap<>();

    public ConsoleServer() {
        new TalraVan();
        // Registered by hand on the game bus, whereas Forge finds classes marked with
        // Mod.EventBusSubscriber by scanning the mod and registers them itself.
        MinecraftForge.EVENT_BUS.register(CommandRegister.ModEventListener.class);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public static void main(String[] args) throws IOException {
        ConsoleServer console = new ConsoleServer();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        do {
            line = in.readLine();
            System.out.print(console.handle(line == null ? "stop" : line));
        } while (line != null && !line.trim().equals("stop"));
    }

    /**
     * Carries out one input line and returns what it prints, each message that the mod sent a
     * player as "[NAME] text".
     */
    public String handle(String line) {
        String[] words = line.trim().split("\\s+");
        StringBuilder out = new StringBuilder();
        ServerPlayer player = players.get(words[0]);
        try {
            if (words[0].equals("join") && words.length == 2) {
                // Every joining player starts at 0 64 0 in the overworld, whereas the game places
                // a new player at the world spawn and a returning one where they left.
                player = new ServerPlayer(words[1], server, server.m_129880_(ServerLevel.f_46428_), 0, 64, 0);
                players.put(words[1], player);
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
            } else if (words[0].equals("tick") && words.length == 2) {
                for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent());
                }
            } else if (words[0].equals("stop")) {
                MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
            } else if (player == null) {
                out.append(line.isBlank() ? "" : "No player named " + words[0] + " has joined\n");
            } else if (words.length > 1 && words[1].startsWith("/")) {
                // A syntax error ends up in the console output, whereas the game sends it to the
                // command's source as a failure message.
                dispatcher.execute(line.substring(line.indexOf('/') + 1), new CommandSourceStack(player));
            } else if ((words.length == 5 || words.length == 6) && words[1].equals("at")) {
                ServerLevel level = server.m_129880_("minecraft:" + (words.length == 6 ? words[5] : "overworld"));
                if (level == null) {
                    throw new IllegalArgumentException();
                }
                player.m_8999_(level, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0, 0);
            } else if (words.length == 2 && words[1].equals("where")) {
                out.append(words[0] + " is at " + format(player.m_20185_()) + " " + format(player.m_20186_()) + " "
                        + format(player.m_20189_()) + " in " + player.m_9236_().m_46472_().replace("minecraft:", "") + "\n");
            } else if (words.length == 2 && words[1].equals("die")) {
                MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player));
            } else {
                throw new IllegalArgumentException();
            }
        } catch (CommandSyntaxException e) {
            out.append(e.getMessage()).append('\n');
        } catch (IllegalArgumentException e) {
            out.append("Unknown line: ").append(line).append('\n');
        }
        for (ServerPlayer each : players.values()) {
            for (String message : each.messages) {
                out.append('[').append(each.m_7755_().getString()).append("] ").append(message).append('\n');
            }
            each.messages.clear();
        }
        return out.toString();
    }

    private static String format(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
