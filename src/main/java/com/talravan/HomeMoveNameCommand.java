/*
 * Implements "home move <name>" for the caller's own homes. The dimension label is worked out from
 * the level key text, and the back home name is refused with a fixed message. Any other name is
 * passed to MoveHome with the caller's name twice and the caller's current position.
 */
package com.talravan;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class HomeMoveNameCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
     // Shares the "home" and "move" nodes with HomeMoveDefaultCommand. Brigadier tries a matching
     // literal child before an argument, so "home move Default" runs that command, which passes
     // the same arguments anyway.
     dispatcher.register(
         Commands.m_82127_("home")
             .then(Commands.m_82127_("move")
                 .then(Commands.m_82129_("name", StringArgumentType.string())
                     .executes(command -> HomeMoveNameCommand.execute(command, 
                     StringArgumentType.getString(command, "name"))))));
 }

    private static int execute(CommandContext<CommandSourceStack> command, String name) {
        if (command.getSource().m_81373_() instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer) command.getSource().m_81373_();
            String dimension = "";

            // Later matches overwrite earlier ones; with no match, "" is passed on.
            if(player.m_9236_().m_46472_().toString().contains("overworld")){
                dimension = "Overworld";
            }
   
            if(player.m_9236_().m_46472_().toString().contains("nether")){
                dimension = "Nether";
            }
   
            if(player.m_9236_().m_46472_().toString().contains("end")){
                dimension = "End";
            }
            if(!name.equals("TemporaryBackHome190")){
                String error = HomeCommands.MoveHome(name, player.m_7755_().getString(), player.m_7755_().getString(), player.m_20185_(), player.m_20186_(), player.m_20189_(), dimension);
                player.m_213846_(Component.m_130674_(error));
            }
            else{
                // Always true in this branch, since the else runs only for that exact name.
                if(name.equals("TemporaryBackHome190")){
                    player.m_213846_(Component.m_130674_("Failed because a backhome cannot be moved by commands"));
                }
            }
        }

        return 1;
    }
}
