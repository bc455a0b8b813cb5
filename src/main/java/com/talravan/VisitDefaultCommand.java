/*
 * Handles "/home visit <player>": it teleports the calling player to the target player's home
 * named "Default", after storing the caller's current position as a back home. execute snapshots
 * the coordinates and a dimension label, then looks up the destination with HomeCommands.GetHome.
 * Only when the lookup succeeds does it write the back home via HomeCommands.MoveHome and
 * teleport. A failed lookup returns a Home named "ERROR_RETURNED" whose owner field holds the
 * message shown to the player.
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

public class VisitDefaultCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("home")
                .then(Commands.m_82127_("visit")
                        .then(Commands.m_82129_("player", StringArgumentType.string())
                                .executes(command -> execute(
                                        command,
                                        StringArgumentType.getString(command, "player")
                                ))
                        )
                ));
    }

    private static int execute(CommandContext<CommandSourceStack> command, String argPlayer) {
        if (command.getSource().m_81373_() instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer) command.getSource().m_81373_();

            // The position is captured before anything moves the player, so the back home records
            // where the visit started.
            String backName = player.m_7755_().getString();

            double backX = player.m_20185_();
            double backY = player.m_20186_();
            double backZ = player.m_20189_();
            // The level key's text is matched by substring in the order overworld, nether, end,
            // and each match overwrites the previous one, so "End" wins if several match. A key
            // containing none leaves the label empty, and that empty label is still saved as the
            // back home's dimension.
            String backdimension = "";
            if (player.m_9236_().m_46472_().toString().contains("overworld")) {backdimension = "Overworld";}
            if (player.m_9236_().m_46472_().toString().contains("nether")) {backdimension = "Nether";}
            if (player.m_9236_().m_46472_().toString().contains("end")) {backdimension = "End";}

            Home destination = HomeCommands.GetHome("Default", argPlayer, player.m_7755_().getString());

            if(!destination.name.equals("ERROR_RETURNED")) {

                // Starts from the level used for "Overworld", so a stored dimension other than the
                // three labels teleports there.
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

                // The back home is written only after a successful lookup, so a failed visit
                // leaves any earlier back home untouched. The caller's name is used for both owner
                // arguments.
                HomeCommands.MoveHome("TemporaryBackHome190", backName, backName, backX, backY, backZ, backdimension);

                // The last two arguments are fixed at 0 rather than taken from the player's
                // current values.
                player.m_8999_(level, destination.x, destination.y, destination.z, 0, 0);

                player.m_213846_(Component.m_130674_("You teleported to the default home of " + argPlayer));

            } else {

                // On failure the owner field carries the error text, not a player name.
                player.m_213846_(Component.m_130674_(destination.owner));

            }

        }
        return 1;
    }
}
