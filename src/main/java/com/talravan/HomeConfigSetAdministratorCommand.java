/*
 * Adds /homesconfig add_remove_admin <name>, which passes the given name to
 * HomeCommands.ChangeConfig as the administrators value. The current max homes, welcome and back
 * settings are resubmitted unchanged from TalraVan. The caller's name is passed first, and
 * whatever string ChangeConfig returns is shown to the caller.
 */
package com.talravan;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class HomeConfigSetAdministratorCommand 
{
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        dispatcher.register(Commands.m_82127_("homesconfig")
            .then(Commands.m_82127_("add_remove_admin")
                .then(Commands.m_82129_("name", StringArgumentType.string())
                    .executes((command) -> 
                    {
                        return execute(
                            command,     
                            StringArgumentType.getString(command, "name")
                        );
                    })))
        );
    }

    /**
     * Returns 1 whatever the outcome; a source that is not a ServerPlayer gets no reply.
     */
    private static int execute(CommandContext<CommandSourceStack> command, String argAdmin)
    {
        if (command.getSource().m_81373_() instanceof ServerPlayer)
        {
            ServerPlayer player = (ServerPlayer)command.getSource().m_81373_();

            //keep the other settings, pass the admin name
            String error = HomeCommands.ChangeConfig(
                player.m_7755_().getString(), 
                TalraVan.playerMaxHomes, 
                TalraVan.displayWelcome, 
                TalraVan.canUseBack, 
                argAdmin
            );

            player.m_213846_(Component.m_130674_(error)); //send result
        }
        return 1;
    }
}
