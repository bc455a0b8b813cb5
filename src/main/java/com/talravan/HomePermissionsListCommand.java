/*
 * Implements "home allow list <name>". The typed name and the caller's name go to
 * HomeCommands.ListPermissions, and the returned text is shown to the caller.
 */
package com.talravan;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class HomePermissionsListCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
           Commands.m_82127_("home")
               .then(Commands.m_82127_("allow")
                  .then(Commands.m_82127_("list")
                     .then(Commands.m_82129_("name", StringArgumentType.string())
                     .executes(command -> HomePermissionsListCommand.execute(command, StringArgumentType.getString(command, "name")))))));
    }

    private static int execute(CommandContext<CommandSourceStack> command, String argName) {
        if (command.getSource().m_81373_() instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer) command.getSource().m_81373_();
            
            // The caller's name goes second, as in the other commands. Unlike the home list
            // commands, the result is echoed without removing "TemporaryBackHome190".
            String error = HomeCommands.ListPermissions(argName, player.m_7755_().getString());
            player.m_213846_(Component.m_130674_(error));
        }

        // Returns 1 even when the source is not a ServerPlayer.
        return 1;
    }
}
