/*
 * Registers a /back command that swaps a player between where they stand and their stored back
 * home, TemporaryBackHome190. It reads that home through HomeCommands.GetHome and teleports the
 * player there. It then overwrites the same home with the position captured before the teleport,
 * so running /back twice returns the player to where they started. The death handler and /home
 * also write this back home, and the canUseBack flag on TalraVan gates the whole command.
 */
package com.talravan;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class BackCommand 
{
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        dispatcher.register(
        Commands.m_82127_("back")
        .executes((command) ->
        {
            return execute(command);
        }));
    }

    /**
     * Returns 1 on every path, including refusals and lookup errors; a source that is not a
     * ServerPlayer falls straight through with no reply.
     */
    private static int execute(CommandContext<CommandSourceStack> command)
    {   
        if (command.getSource().m_81373_() instanceof ServerPlayer)
        {
            ServerPlayer player = (ServerPlayer)command.getSource().m_81373_();

            if (TalraVan.canUseBack == false)
            {
                player.m_213846_(Component.m_130674_("Failed because this server does not allow you to use the back command"));
                return 1;
            }

            // Name, position and dimension are captured before any teleport so they can become the
            // new back home afterwards.
            String backName = player.m_7755_().getString();
            double backX = player.m_20185_();
            double backY = player.m_20186_();
            double backZ = player.m_20189_();
            String backdimension = "";

            // Each later match overwrites an earlier one, so the last of the three checks to match
            // wins; a key matching none leaves the dimension as the empty string.
            if (player.m_9236_().m_46472_().toString().contains("overworld"))
                {backdimension = "Overworld";}
            if (player.m_9236_().m_46472_().toString().contains("nether"))
                {backdimension = "Nether";}
            if (player.m_9236_().m_46472_().toString().contains("end"))
                {backdimension = "End";}

            // The back home must be read here, before MoveHome overwrites it below; swapping the
            // order would teleport the player onto their own current spot.
            Home destination = HomeCommands.GetHome("TemporaryBackHome190", player.m_7755_().getString(), player.m_7755_().getString());

            if (destination.name.equals("ERROR_RETURNED") == false)
            {
                // Starts from the f_46428_ level, so a stored dimension matching none of the three
                // names still yields a level to teleport into.
                ServerLevel level = player.m_20194_().m_129880_(ServerLevel.f_46428_);
                if (destination.dimension.equals("Overworld")) {level = player.m_20194_().m_129880_(ServerLevel.f_46428_);}
                if (destination.dimension.equals("Nether")) {level = player.m_20194_().m_129880_(ServerLevel.f_46429_);}
                if (destination.dimension.equals("End")) {level = player.m_20194_().m_129880_(ServerLevel.f_46430_);}
                player.m_8999_(level, destination.x, destination.y, destination.z, 0.0f, 0.0f);

                HomeCommands.MoveHome("TemporaryBackHome190", backName, backName, backX, backY, backZ, backdimension);
                player.m_213846_(Component.m_130674_("You teleported back to where you came from"));
            }
            else //ERROR_RETURNED
            {
                // On failure GetHome returns a Home named ERROR_RETURNED whose owner field carries
                // the message text, which is shown as is.
                player.m_213846_(Component.m_130674_(destination.owner));
            }
        }

        return 1;
    }
}
