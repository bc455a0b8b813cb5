/*
 * Extends the "/home rename <name> <new_name>" path with a trailing <player> argument, so a player
 * can rename a home under another player's name. The dispatcher merges this tree with the one
 * HomeRenameCommand registers, because both share the literal and argument nodes up to new_name.
 * Only the deeper player node carries this class's executor. execute applies the same
 * reserved-name refusals as the self version, then passes the target player and the caller
 * separately to HomeCommands.RenameHome and relays its reply.
 */
package com.talravan;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class HomeRenameOtherCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("home")
                .then(Commands.m_82127_("rename")
                        .then(Commands.m_82129_("name", StringArgumentType.string())
                                .then(Commands.m_82129_("new_name", StringArgumentType.string())
                                        .then(Commands.m_82129_("player", StringArgumentType.string())
                                                .executes(command -> execute(
                                                        command,
                                                        StringArgumentType.getString(command, "name"),
                                                        StringArgumentType.getString(command, "new_name"),
                                                        StringArgumentType.getString(command, "player")
                                                ))
                                        )
                                )
                        )
                ));
    }

    private static int execute(CommandContext<CommandSourceStack> command, String name, String new_name, String argPlayer) {
        // A non-player source falls straight through to the return with no message.
        if (command.getSource().m_81373_() instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer) command.getSource().m_81373_();

            // Same reserved names as the self-rename: a home can neither be renamed from nor to
            // "Default" or "TemporaryBackHome190", and each matching check adds its own message.
            if(name.equals("Default") || name.equals("TemporaryBackHome190") || new_name.equals("Default") || new_name.equals("TemporaryBackHome190")) {

                if(name.equals("Default")) {
                    player.m_213846_(Component.m_130674_("Failed because 'Default' is a special home and cannot be renamed"));
                }
                if(name.equals("TemporaryBackHome190")) {
                    player.m_213846_(Component.m_130674_("Failed because a backhome is special and cannot be renamed"));
                }
                if(new_name.equals("Default")) {
                    player.m_213846_(Component.m_130674_("Failed because No home can be renamed to 'Default'"));
                }
                if(new_name.equals("TemporaryBackHome190")) {
                    player.m_213846_(Component.m_130674_("Failed because you cannot rename to the backhome"));
                }

            } else {

                // argPlayer goes in the second position and the caller's m_7755_ string in the
                // third, so the two can differ. For example, caller "A" running "/home rename base
                // hub B" calls RenameHome("base", "B", "A", "hub").
                String error = HomeCommands.RenameHome(name, argPlayer, player.m_7755_().getString(), new_name);
                player.m_213846_(Component.m_130674_(error));

            }

        }
        // Always 1, so success and refusal look identical to the dispatcher.
        return 1;
    }
}
