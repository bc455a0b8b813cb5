/*
 * Implements "home list" for the caller. HomeCommands.ListHomes is given the caller's name twice,
 * and its text is shown after the back home entry is stripped.
 */
package com.talravan;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class HomeListCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
           Commands.m_82127_("home")
               .then(Commands.m_82127_("list")
                   .executes(command -> HomeListCommand.execute(command))
               )
        );
    }

    private static int execute(CommandContext<CommandSourceStack> command) {
        if (command.getSource().m_81373_() instanceof ServerPlayer) {
           ServerPlayer player = (ServerPlayer) command.getSource().m_81373_();
           
           String error = HomeCommands.ListHomes(
              player.m_7755_().getString(),
              player.m_7755_().getString()
           );

           // Removes the name only together with a following space, e.g. "Default
           // TemporaryBackHome190 base" becomes "Default base"; an occurrence at the very end with
           // no trailing space stays.
           error = error.replace("TemporaryBackHome190 ", "");
           player.m_213846_(Component.m_130674_(error));
        }
        return 1;
    }
}
