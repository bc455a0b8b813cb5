/*
 * Handles "/home visit <player> <name>": it teleports the caller to a named home of the given
 * player and saves where they stood as a back home. This tree merges with VisitDefaultCommand's,
 * so "visit <player>" alone goes to "Default" and adding <name> picks a specific home. execute
 * captures position and dimension first, then asks HomeCommands.GetHome for the destination. On
 * success it calls MoveHome and then teleports; on failure it only reports the message carried in
 * the returned Home.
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

public class VisitNameCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("home")
                .then(Commands.m_82127_("visit")
                        .then(Commands.m_82129_("player", StringArgumentType.string())
                                .then(Commands.m_82129_("name", StringArgumentType.string())
                                        .executes(command -> execute(
                                                command,
                                                StringArgumentType.getString(command, "player"),
                                                StringArgumentType.getString(command, "name")
                                        ))
                                )
                        )
                ));
    }

    private static int execute(CommandContext<CommandSourceStack> command, String argPlayer, String argName) {
        if (command.getSource().m_81373_() instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer) command.getSource().m_81373_();

            // Snapshot taken up front so the stored back home reflects the pre-teleport location.
            String backName = player.m_7755_().getString();

            double backX = player.m_20185_();
            double backY = player.m_20186_();
            double backZ = player.m_20189_();
            // Substring checks run overworld, nether, end, with later matches overriding earlier
            // ones. If the key text matches none, the empty string stays and is saved with the
            // back home.
            String backdimension = "";
            if (player.m_9236_().m_46472_().toString().contains("overworld")) {backdimension = "Overworld";}
            if (player.m_9236_().m_46472_().toString().contains("nether")) {backdimension = "Nether";}
            if (player.m_9236_().m_46472_().toString().contains("end")) {backdimension = "End";}

            // argName and argPlayer come straight from the command text with no reserved-name
            // check, so "TemporaryBackHome190" can be requested here like any other home.
            Home destination = HomeCommands.GetHome(argName, argPlayer, player.m_7755_().getString());

            // "ERROR_RETURNED" in the name field is the failure marker; any other name means the
            // x, y, z and dimension fields describe a real target.
            if(!destination.name.equals("ERROR_RETURNED")) {

                // Defaults to the same level as the "Overworld" branch, so an unrecognised
                // dimension string still yields a level to teleport into.
                ServerLevel level = player.m_20194_().m_129880_(ServerLevel.f_46428_);

                if (destination.dimension.equals("Overworld")) {
                    level = player.m_20194_().m_129880_(ServerLevel.f_46428_);
                }
                if (destination.dimension.equals("Nether")) {
                    level = player.m_20194_().m_129880_(ServerLevel.f_46429_);
                }
                if (destination.dimension.equals("End")) {
                    level = player.m_20194_().m_129880_(ServerLevel.f_46430_);
                }

                // Saved only on success, before the teleport, under the caller's own name as
                // owner.
                HomeCommands.MoveHome("TemporaryBackHome190", backName, backName, backX, backY, backZ, backdimension);

                player.m_8999_(level, destination.x, destination.y, destination.z, 0, 0);

                // The confirmation echoes the arguments as typed, not values read back from the
                // Home.
                player.m_213846_(Component.m_130674_("You teleported to " + argName + " owned by " + argPlayer));

            } else {

                // The message text travels in the owner field of the error Home.
                player.m_213846_(Component.m_130674_(destination.owner));

            }

        }
        return 1;
    }
}
