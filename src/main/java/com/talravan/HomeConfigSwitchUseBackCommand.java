/*
 * Adds /homesconfig toggle_back, which calls HomeCommands.ChangeConfig with the opposite of
 * TalraVan.canUseBack and every other setting unchanged, then shows the returned string to the
 * caller.
 */
package com.talravan;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class HomeConfigSwitchUseBackCommand 
{
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        dispatcher.register(Commands.m_82127_("homesconfig")
            .then(Commands.m_82127_("toggle_back")
            .executes((command) -> {return execute(command);}))
        );
    }

    private static int execute(CommandContext<CommandSourceStack> command)
    {
        if (command.getSource().m_81373_() instanceof ServerPlayer)
        {
            ServerPlayer player = (ServerPlayer)command.getSource().m_81373_();

            String error = "";
            // This code only picks the opposite of the flag read here, true to false or false to
            // true; whether the flag actually changes is left to ChangeConfig.
            if (TalraVan.canUseBack == true)
            {
                error = HomeCommands.ChangeConfig(player.m_7755_().getString(), TalraVan.playerMaxHomes, TalraVan.displayWelcome, false, TalraVan.administrators);
            }
            else
            {
                error = HomeCommands.ChangeConfig(player.m_7755_().getString(), TalraVan.playerMaxHomes, TalraVan.displayWelcome, true, TalraVan.administrators);
            }
            

            // The string from ChangeConfig is the only feedback; no flag is set directly in this
            // method.
            player.m_213846_(Component.m_130674_(error)); //send result
        }
        return 1;
    }
}
