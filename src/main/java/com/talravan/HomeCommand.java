/*
 * Registers /home, /HOME, /h and /H, all sending the calling player to their home named Default.
 * Before teleporting, it records the player's current position and dimension as
 * TemporaryBackHome190 so /back can return them. Lookup failures come back from
 * HomeCommands.GetHome as a Home named ERROR_RETURNED and are reported without moving the player.
 */
package com.talravan;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class HomeCommand 
{
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        //allow '/HOME' to be used!
        dispatcher.register(Commands.m_82127_("home").executes((command) -> {return execute(command);}));
        // Separate root literals are needed because Brigadier matches literal names
        // case-sensitively, so "home" alone would not accept "HOME".
        dispatcher.register(Commands.m_82127_("HOME").executes((command) -> {return execute(command);}));
        dispatcher.register(Commands.m_82127_("h").executes((command) -> {return execute(command);}));
        dispatcher.register(Commands.m_82127_("H").executes((command) -> {return execute(command);}));
    }

    private static int execute(CommandContext<CommandSourceStack> command)
    {
        if (command.getSource().m_81373_() instanceof ServerPlayer)
        {
            ServerPlayer player = (ServerPlayer)command.getSource().m_81373_();

            // Position is read before the teleport; reading it afterwards would store the Default
            // home itself as the back home.
            String backName = player.m_7755_().getString();
            double backX = player.m_20185_();
            double backY = player.m_20186_();
            double backZ = player.m_20189_();
            String backdimension = "";

            // Later matches overwrite earlier ones; a key matching none of the three leaves the
            // dimension empty.
            if (player.m_9236_().m_46472_().toString().contains("overworld"))
                {backdimension = "Overworld";}
            if (player.m_9236_().m_46472_().toString().contains("nether"))
                {backdimension = "Nether";}
            if (player.m_9236_().m_46472_().toString().contains("end"))
                {backdimension = "End";}

            Home destination = HomeCommands.GetHome("Default", player.m_7755_().getString(), player.m_7755_().getString());

            if (destination.name.equals("ERROR_RETURNED") == false)
            {
                // Defaults to the f_46428_ level, so a stored dimension matching none of the names
                // still yields a level.
                ServerLevel level = player.m_20194_().m_129880_(ServerLevel.f_46428_);
                if (destination.dimension.equals("Overworld")) {level = player.m_20194_().m_129880_(ServerLevel.f_46428_);}
                if (destination.dimension.equals("Nether")) {level = player.m_20194_().m_129880_(ServerLevel.f_46429_);}
                if (destination.dimension.equals("End")) {level = player.m_20194_().m_129880_(ServerLevel.f_46430_);}

                // Unlike /back, the back home can be overwritten before teleporting, because the
                // destination here is Default and was already read above.
                HomeCommands.MoveHome("TemporaryBackHome190", backName, backName, backX, backY, backZ, backdimension);

                player.m_8999_(level, destination.x, destination.y, destination.z, 0.0f, 0.0f);
                player.m_213846_(Component.m_130674_("You teleported back home!"));
            }
            else if (destination.name.equals("ERROR_RETURNED") == true)
            {
                // The owner field of the error Home carries the message text to show.
                player.m_213846_(Component.m_130674_(destination.owner));
            }

            
        }
        return 1;
    }
}
