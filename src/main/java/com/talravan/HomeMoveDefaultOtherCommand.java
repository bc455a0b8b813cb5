/*
 * Implements "home move Default <player>", which moves another player's "Default" home to the
 * caller's current spot. It differs from HomeMoveDefaultCommand only in passing the typed player
 * name as MoveHome's second argument, while the caller's name stays third.
 */
package com.talravan;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class HomeMoveDefaultOtherCommand {
   public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
      dispatcher.register(
         Commands.m_82127_("home")
            .then(Commands.m_82127_("move")
               .then(Commands.m_82127_("Default")
                  .then(Commands.m_82129_("player", StringArgumentType.string())
                  .executes(command -> HomeMoveDefaultOtherCommand.execute(command, 
                     StringArgumentType.getString(command, "player"))))))
      );
   }

   private static int execute(CommandContext<CommandSourceStack> command, String argPlayer) {
      if (command.getSource().m_81373_() instanceof ServerPlayer) {
         ServerPlayer player = (ServerPlayer) command.getSource().m_81373_();
         String dimension = "";

         // The dimension label comes from substring matches on the level key text; later matches
         // override earlier ones, and no match leaves "" for MoveHome.
         if(player.m_9236_().m_46472_().toString().contains("overworld")){
            dimension = "Overworld";
         }

         if(player.m_9236_().m_46472_().toString().contains("nether")){
            dimension = "Nether";
         }

         if(player.m_9236_().m_46472_().toString().contains("end")){
            dimension = "End";
         }
         // The position and dimension are always the caller's, not the named player's.
         String error = HomeCommands.MoveHome("Default", argPlayer, player.m_7755_().getString(), player.m_20185_(), player.m_20186_(), player.m_20189_(), dimension);
         player.m_213846_(Component.m_130674_(error));
      }

      // Returns 1 even when MoveHome reported a failure.
      return 1;
   }
}
