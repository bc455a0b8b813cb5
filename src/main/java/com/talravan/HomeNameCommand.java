/*
 * Implements "home <name>", which teleports the caller to one of their own homes. The caller's
 * position and dimension label are captured first, and HomeCommands.GetHome looks up the home. On
 * success the captured spot is stored as the "TemporaryBackHome190" home, and then m_8999_ moves
 * the player to the stored x, y and z in the level picked from the home's dimension. On failure
 * nothing is saved or moved.
 */
package com.talravan;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class HomeNameCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
     dispatcher.register(
         Commands.m_82127_("home")
             .then(Commands.m_82129_("name", StringArgumentType.string())
                 .executes(command -> HomeNameCommand.execute(command, 
                     StringArgumentType.getString(command, "name"))) ));
    }

    private static int execute(CommandContext<CommandSourceStack> command, String name) {
        if (command.getSource().m_81373_() instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer) command.getSource().m_81373_();
            // These are captured before the teleport; read afterwards, they would already describe
            // the destination.
            String backName = player.m_7755_().getString();
            double backX = player.m_20185_();
            double backY = player.m_20186_();
            double backZ = player.m_20189_();
            String backdimension = "";

            if(player.m_9236_().m_46472_().toString().contains("overworld")){
                backdimension = "Overworld";
            }

            if(player.m_9236_().m_46472_().toString().contains("nether")){
                backdimension = "Nether";
            }

            if(player.m_9236_().m_46472_().toString().contains("end")){
                backdimension = "End";
            }
            
            Home destination = HomeCommands.GetHome(name, player.m_7755_().getString(), player.m_7755_().getString());
            // A name of "ERROR_RETURNED" is the failure signal from GetHome.
            if(!destination.name.equals("ERROR_RETURNED")){
                // Starting from the f_46428_ level means a stored dimension matching none of the
                // three strings lands in the same level as "Overworld".
                ServerLevel level = player.m_20194_().m_129880_(ServerLevel.f_46428_);

                if(destination.dimension.equals("Overworld"))
                    level = player.m_20194_().m_129880_(ServerLevel.f_46428_);

                if(destination.dimension.equals("Nether"))
                    level = player.m_20194_().m_129880_(ServerLevel.f_46429_);

                if(destination.dimension.equals("End"))
                    level = player.m_20194_().m_129880_(ServerLevel.f_46430_);
                

                // Remember where the player stood so they can return with the back home
                HomeCommands.MoveHome("TemporaryBackHome190", backName, backName, backX, backY, backZ, backdimension);
                // The back home is saved first and MoveHome's return value is ignored, so the
                // teleport happens whatever MoveHome returned.
                player.m_8999_(level, destination.x, destination.y, destination.z, 0, 0);
                player.m_213846_(Component.m_130674_("You teleported to " + name));
            }
            else{
                // On failure the error message is carried in the owner field
                player.m_213846_(Component.m_130674_(destination.owner));
            }
        }

        return 1;
    }
}
