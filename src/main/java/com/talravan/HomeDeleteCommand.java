/*
 * Implements "home delete <name>" for the caller's own homes. Two reserved names are refused with
 * a fixed message, and any other name goes to HomeCommands.DeleteHome, whose returned text is
 * shown to the player. Nothing is deleted or sent when the source is not a ServerPlayer.
 */
package com.talravan;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class HomeDeleteCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("home")
                .then(Commands.m_82127_("delete")
                    .then(Commands.m_82129_("name", StringArgumentType.string())
                       .executes(command -> HomeDeleteCommand.execute(command, 
                             StringArgumentType.getString(command, "name")) ) )
                )
        );
    }

    private static int execute(CommandContext<CommandSourceStack> command, String name) {
        if (command.getSource().m_81373_() instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer) command.getSource().m_81373_();
            // The name checks are exact and case sensitive, so "default" is not caught here and
            // reaches DeleteHome.
            if(name.equals("Default") || name.equals("TemporaryBackHome190")){
                if(name.equals("Default")){
                    player.m_213846_(Component.m_130674_("Failed because 'Default' is a special home and cannot be deleted"));
                }
                if(name.equals("TemporaryBackHome190")){
                    player.m_213846_(Component.m_130674_("Failed because a backhome is special and cannot be deleted"));
                }
            }
            else{
                // The caller's name fills both the second and third arguments;
                // HomeDeleteOtherCommand puts the typed player name in the second slot instead.
                String error = HomeCommands.DeleteHome(name, player.m_7755_().getString(), player.m_7755_().getString());
                player.m_213846_(Component.m_130674_(error));
            }
        }

        return 1;
    }
}
