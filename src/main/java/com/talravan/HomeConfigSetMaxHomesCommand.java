/*
 * Adds /homesconfig set_max_homes <number>, which parses the argument and hands it to
 * HomeCommands.ChangeConfig as the new max homes value. The welcome, back and administrators
 * settings are copied unchanged from TalraVan. The argument is taken as a string rather than an
 * integer type, so invalid input reaches this code instead of being rejected by the parser.
 */
package com.talravan;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class HomeConfigSetMaxHomesCommand {
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        dispatcher.register(Commands.m_82127_("homesconfig")
            .then(Commands.m_82127_("set_max_homes")
                .then(Commands.m_82129_("number", StringArgumentType.string())
                    .executes((command) -> 
                    {
                        return execute(
                            command,     
                            StringArgumentType.getString(command, "number")
                        );
                    })))
        );
    }

    /**
     * Returns 1 whatever the outcome; a source that is not a ServerPlayer gets no reply.
     */
    private static int execute(CommandContext<CommandSourceStack> command, String argNumber)
    {
        if (command.getSource().m_81373_() instanceof ServerPlayer)
        {
            ServerPlayer player = (ServerPlayer)command.getSource().m_81373_();

            // For example "5" yields 5, while "5.0", "abc" or a value beyond int range throws, is
            // caught silently and leaves 0 to be submitted.
            int number = 0;

            //an unparsable number becomes 0
            try{number = Integer.parseInt(argNumber);}
            catch(NumberFormatException e){}

            String error = HomeCommands.ChangeConfig(
                player.m_7755_().getString(), 
                number, 
                TalraVan.displayWelcome, 
                TalraVan.canUseBack, 
                TalraVan.administrators
            );

            player.m_213846_(Component.m_130674_(error)); //send result
        }
        return 1;
    }
}
