/*
 * Implements "home move Default", which re-points the caller's "Default" home at where the caller
 * stands. The dimension label is derived from the text of the player's level key.
 * HomeCommands.MoveHome then receives the name, the caller's name twice, the three values from
 * m_20185_, m_20186_ and m_20189_, and that label.
 */
package com.talravan;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class HomeMoveDefaultCommand {
   public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
      dispatcher.register(Commands.m_82127_("home")
         .then(Commands.m_82127_("move")
            .then(Commands.m_82127_("Default")
            .executes(command -> HomeMoveDefaultCommand.execute(command)))));
   }

   private static int execute(CommandContext<CommandSourceStack> command) {
      if (command.getSource().m_81373_() instanceof ServerPlayer) {
         ServerPlayer player = (ServerPlayer) command.getSource().m_81373_();
         String dimension = "";

         // The three ifs are independent, so the last match wins: text containing both "nether"
         // and "end" gives "End". If none match, the empty string is passed on.
         if(player.m_9236_().m_46472_().toString().contains("overworld")){
            dimension = "Overworld";
         }

         if(player.m_9236_().m_46472_().toString().contains("nether")){
            dimension = "Nether";
         }

         if(player.m_9236_().m_46472_().toString().contains("end")){
            dimension = "End";
         }

         String error = HomeCommands.MoveHome("Default", player.m_7755_().getString(), player.m_7755_().getString(), player.m_20185_(), player.m_20186_(), player.m_20189_(), dimension);
         player.m_213846_(Component.m_130674_(error));
      }

      return 1;
   }
}
