/*
 * Implements "home move <name> <player>", which moves a named home of another player to the
 * caller's current position. MoveHome receives the home name, the typed player name, the caller's
 * name, the caller's three position values and a dimension label. The back home name is refused
 * before that call.
 */
package com.talravan;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class HomeMoveOtherCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
       dispatcher.register(
          Commands.m_82127_("home")
             .then(Commands.m_82127_("move")
                .then(Commands.m_82129_("name", StringArgumentType.string())
                   .then(Commands.m_82129_("player", StringArgumentType.string())
                      .executes(command -> HomeMoveOtherCommand.execute(command, 
                         StringArgumentType.getString(command, "name"), 
                         StringArgumentType.getString(command, "player")))))));
    }
 
    private static int execute(CommandContext<CommandSourceStack> command, String name, String argPlayer) {
       if (command.getSource().m_81373_() instanceof ServerPlayer) {
          ServerPlayer player = (ServerPlayer) command.getSource().m_81373_();
          String dimension = "";

          // The dimension checks are independent substring tests, so the last match wins, e.g.
          // text with both "nether" and "end" gives "End"; with no match, "" is sent.
          if(player.m_9236_().m_46472_().toString().contains("overworld")){
              dimension = "Overworld";
          }
 
          if(player.m_9236_().m_46472_().toString().contains("nether")){
              dimension = "Nether";
          }
 
          if(player.m_9236_().m_46472_().toString().contains("end")){
              dimension = "End";
          }
          // The comparison is exact and case sensitive, so only the literal "TemporaryBackHome190"
          // is refused here.
          if(!name.equals("TemporaryBackHome190")){
            String error = HomeCommands.MoveHome(name, argPlayer, player.m_7755_().getString(), player.m_20185_(), player.m_20186_(), player.m_20189_(), dimension);
            player.m_213846_(Component.m_130674_(error));
          }
          else{
            // Always true here, since the else is reached only for that name.
            if(name.equals("TemporaryBackHome190")){
                player.m_213846_(Component.m_130674_("Failed because a backhome cannot be moved by commands"));
            }
          }
       }
 
       // Returns 1 whatever the outcome.
       return 1;
    }
 }
