/*
 * Extends "home delete <name>" with a trailing player argument so a home can be deleted for
 * another named player. Brigadier merges same-named nodes on register, so this shares the "home"
 * and "delete" nodes with HomeDeleteCommand. The same two reserved names are refused before
 * anything is passed on, and every outcome is reported only as chat text.
 */
package com.talravan;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class HomeDeleteOtherCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("home")
                .then(Commands.m_82127_("delete")
                    .then(Commands.m_82129_("name", StringArgumentType.string())
                        .then(Commands.m_82129_("player", StringArgumentType.string())
                            .executes(command -> HomeDeleteOtherCommand.execute(command, 
                                StringArgumentType.getString(command, "name"), 
                                StringArgumentType.getString(command, "player")))))
                )
        );
    }

    private static int execute(CommandContext<CommandSourceStack> command, String name, String argPlayer) {
        if (command.getSource().m_81373_() instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer) command.getSource().m_81373_();
            // The outer test guarantees that exactly one of the inner branches matches, so exactly
            // one message is sent.
            if(name.equals("Default") || name.equals("TemporaryBackHome190")){
                if(name.equals("Default")){
                    player.m_213846_(Component.m_130674_("Failed because 'Default' is a special home and cannot be deleted"));
                }
                if(name.equals("TemporaryBackHome190")){
                    player.m_213846_(Component.m_130674_("Failed because a backhome is special and cannot be deleted"));
                }
            }
            else{
                // argPlayer is the typed name and the third argument is the caller's own name;
                // whatever DeleteHome decides for that pair comes back as the text shown.
                String error = HomeCommands.DeleteHome(name, argPlayer, player.m_7755_().getString());
                player.m_213846_(Component.m_130674_(error));
            }
        }

        return 1;
    }
}
