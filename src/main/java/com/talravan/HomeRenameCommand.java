/*
 * Adds a "/home rename <name> <new_name>" branch to the dispatcher and, when a player runs it,
 * renames one of that player's own homes through HomeCommands.RenameHome. register builds the
 * command tree and passes both string arguments to execute. execute refuses the two reserved home
 * names before delegating. Results reach the player only as chat messages, and execute returns 1
 * to the dispatcher whatever happens.
 */
package com.talravan;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class HomeRenameCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("home")
                .then(Commands.m_82127_("rename")
                        .then(Commands.m_82129_("name", StringArgumentType.string())
                                .then(Commands.m_82129_("new_name", StringArgumentType.string())
                                        .executes(command -> execute(
                                                command,
                                                StringArgumentType.getString(command, "name"),
                                                StringArgumentType.getString(command, "new_name")
                                        ))
                                )
                        )
                ));
    }

    private static int execute(CommandContext<CommandSourceStack> command, String name, String new_name) {
        // Only a ServerPlayer source is handled; any other source gets no reply at all.
        if (command.getSource().m_81373_() instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer) command.getSource().m_81373_();

            // Neither "Default" nor "TemporaryBackHome190" may be the source or the target name.
            // The four checks below are independent, so one call can send several messages:
            // renaming "Default" to "TemporaryBackHome190" sends two.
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

                // The caller's m_7755_ string fills both middle positions, where
                // HomeRenameOtherCommand puts the target player second. The returned string is
                // relayed as-is, whether it reports success or failure.
                String error = HomeCommands.RenameHome(name, player.m_7755_().getString(), player.m_7755_().getString(), new_name);
                player.m_213846_(Component.m_130674_(error));

            }

        }
        // The result is 1 on refusals, on success and for non-player sources alike, so the outcome
        // is visible only in the messages sent.
        return 1;
    }
}
