/*
 * Implements "home new <name>", which creates a home for the caller at the caller's current
 * position. A dimension label is derived from the level key text. HomeCommands.SetHome then gets
 * the name, the caller's name twice, the three values from m_20185_, m_20186_ and m_20189_, and
 * the label, and its text is echoed.
 */
package com.talravan;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class HomeNewCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
           Commands.m_82127_("home")
               .then(Commands.m_82127_("new")
                  .then(Commands.m_82129_("name", StringArgumentType.string())
                  .executes(command -> HomeNewCommand.execute(command, StringArgumentType.getString(command, "name"))))));
    }

    private static int execute(CommandContext<CommandSourceStack> command, String argHomeName) {
        if (command.getSource().m_81373_() instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer) command.getSource().m_81373_();
            String dimension = "";

            // The last matching check wins, and no match leaves "" as the label passed to SetHome.
            if(player.m_9236_().m_46472_().toString().contains("overworld")){
                dimension = "Overworld";
            }
   
            if(player.m_9236_().m_46472_().toString().contains("nether")){
                dimension = "Nether";
            }
   
            if(player.m_9236_().m_46472_().toString().contains("end")){
                dimension = "End";
            }
            
            // Whatever SetHome returns is shown unchanged on the next line.
            String error = HomeCommands.SetHome(argHomeName, player.m_7755_().getString(), player.m_7755_().getString(), player.m_20185_(), player.m_20186_(), player.m_20189_(), dimension);
            player.m_213846_(Component.m_130674_(error));
        }

        // Returns 1 whatever SetHome reported.
        return 1;
    }
}
