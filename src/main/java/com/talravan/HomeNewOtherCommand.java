/*
 * Implements "home new <name> <player>", which creates a home for a named player at the caller's
 * current position. It shares the "home new <name>" nodes with HomeNewCommand. It differs only in
 * the second SetHome argument, which is the typed player name, while the caller's name stays
 * third.
 */
package com.talravan;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class HomeNewOtherCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
           Commands.m_82127_("home")
               .then(Commands.m_82127_("new")
                  .then(Commands.m_82129_("name", StringArgumentType.string())
                     .then(Commands.m_82129_("player", StringArgumentType.string())
                     .executes(command -> HomeNewOtherCommand.execute(command, 
                        StringArgumentType.getString(command, "name"), 
                        StringArgumentType.getString(command, "player"))) ))));
    }

    private static int execute(CommandContext<CommandSourceStack> command, String argHomeName, String argPlayer) {
        if (command.getSource().m_81373_() instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer) command.getSource().m_81373_();
            String dimension = "";

            // The dimension label comes from substring tests on the caller's level key text. Later
            // tests overwrite earlier ones, so "End" wins over "Nether" when both words appear,
            // and no match leaves "".
            if(player.m_9236_().m_46472_().toString().contains("overworld")){
                dimension = "Overworld";
            }
   
            if(player.m_9236_().m_46472_().toString().contains("nether")){
                dimension = "Nether";
            }
   
            if(player.m_9236_().m_46472_().toString().contains("end")){
                dimension = "End";
            }
            String error = HomeCommands.SetHome(argHomeName, argPlayer, player.m_7755_().getString(), player.m_20185_(), player.m_20186_(), player.m_20189_(), dimension);
            player.m_213846_(Component.m_130674_(error));
        }

        // Returns 1 whatever SetHome reported.
        return 1;
    }
}
