/*
 * Handles the "homesconfig toggle_welcome" command. It reads the shared static settings on
 * TalraVan, hands them to HomeCommands.ChangeConfig with the welcome flag inverted, and echoes
 * whatever text ChangeConfig returns to the calling player.
 */
package com.talravan;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class HomeConfigSwitchWelcomeCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("homesconfig")
                .then(Commands.m_82127_("toggle_welcome")
                    .executes(command -> HomeConfigSwitchWelcomeCommand.execute(command))
                )
        );
    }

    private static int execute(CommandContext<CommandSourceStack> command) {
        if (command.getSource().m_81373_() instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer) command.getSource().m_81373_();
            String error = "";
            // The if/else only flips the third argument, so it always equals
            // !TalraVan.displayWelcome; the other settings are passed through unchanged.
            if(TalraVan.displayWelcome)
                error = HomeCommands.ChangeConfig(player.m_7755_().getString(), TalraVan.playerMaxHomes, false, TalraVan.canUseBack, TalraVan.administrators);
            else
                error = HomeCommands.ChangeConfig(player.m_7755_().getString(), TalraVan.playerMaxHomes, true, TalraVan.canUseBack, TalraVan.administrators);
            player.m_213846_(Component.m_130674_(error));
        }

        // Returns 1 even when the source is not a ServerPlayer and nothing ran.
        return 1;
    }
}
