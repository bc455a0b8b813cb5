/*
 * Adds /home allow to_visit <name> <player>, which gives another player permission level 1 on one
 * of the caller's homes through HomeCommands.SetPermission. The caller's own name fills the owner
 * argument, and the back home is refused before any call is made. Whatever text SetPermission
 * returns is passed back to the caller.
 */
package com.talravan;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class HomeAllowVisitCommand {
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        dispatcher.register(Commands.m_82127_("home")
            .then(Commands.m_82127_("allow")
                .then(Commands.m_82127_("to_visit")
                    .then(Commands.m_82129_("name", StringArgumentType.string())
                        .then(Commands.m_82129_("player", StringArgumentType.string())
                            .executes((command) -> 
                            {
                                return execute(
                                    command,     
                                    StringArgumentType.getString(command, "name"),
                                    StringArgumentType.getString(command, "player")
                                );
                            })))))
        );
    }

    /**
     * Always returns 1; a source that is not a ServerPlayer gets no response.
     */
    private static int execute(CommandContext<CommandSourceStack> command, String argName, String argPlayer)
    {
        if (command.getSource().m_81373_() instanceof ServerPlayer)
        {
            ServerPlayer player = (ServerPlayer)command.getSource().m_81373_();
            // The back-home slot is refused because /home, /back and the death handler overwrite
            // it, so permissions on it would have no stable target.
            if (!argName.equals("TemporaryBackHome190"))
            {
                // Level 1 is the value tied to to_visit; the sibling commands pass 0 for nothing,
                // 2 for to_move and 3 for to_move_and_visit.
                String error = HomeCommands.SetPermission(argName, player.m_7755_().getString(), argPlayer, 1);
                player.m_213846_(Component.m_130674_(error));
            }
            else if (argName.equals("TemporaryBackHome190"))
            {
                player.m_213846_(Component.m_130674_("Failed because a backhome cannot be given any permissions"));
            }
        }
        return 1;
    }
}
