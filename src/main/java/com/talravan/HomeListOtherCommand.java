/*
 * Implements "home list <player>" to list another player's homes. ListHomes gets the typed name
 * first and the caller's name second, and the returned text is filtered and echoed the same way as
 * in HomeListCommand.
 */
package com.talravan;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class HomeListOtherCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
           Commands.m_82127_("home")
               .then(Commands.m_82127_("list")
                   .then(Commands.m_82129_("player", StringArgumentType.string())
                       .executes(command -> HomeListOtherCommand.execute(command, 
                          StringArgumentType.getString(command, "player")) ) ))
        );
    }

    private static int execute(CommandContext<CommandSourceStack> command, String argPlayer) {
        if (command.getSource().m_81373_() instanceof ServerPlayer) {
           ServerPlayer player = (ServerPlayer) command.getSource().m_81373_();
           
           // Any refusal from ListHomes arrives as text in the same string, so it is shown through
           // the same path as a real list.
           String error = HomeCommands.ListHomes(
              argPlayer,
              player.m_7755_().getString()
           );

           error = error.replace("TemporaryBackHome190 ", "");
           player.m_213846_(Component.m_130674_(error));
        }

        // Returns 1 regardless of outcome.
        return 1;
    }
}
