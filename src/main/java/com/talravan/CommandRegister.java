/*
 * Hooks the mod into the Forge event bus. It registers every chat command, saves the homes file
 * when the server stops and again periodically during ticks, records a player's death spot as
 * their back home, and greets players at login, creating a Default home for anyone without one.
 * All handlers share static state on TalraVan (canUseBack, displayWelcome, periodicSaveTimer) and
 * go through HomeCommands for storage. The death and login handlers both write
 * TemporaryBackHome190, the same entry the back and home commands read and replace.
 */
package com.talravan;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class CommandRegister 
{
    
    @Mod.EventBusSubscriber(modid = "talravan", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public class ModEventListener 
    {
        @SubscribeEvent
        public static void registerCommands(RegisterCommandsEvent event) {
            // Several of these classes each register a tree under "home" or "homesconfig";
            // Brigadier merges root literals with the same name, so their subcommands combine
            // rather than replace one another.
            HomeNewCommand.register(event.getDispatcher());
            HomeCommand.register(event.getDispatcher());
            HomeListCommand.register(event.getDispatcher());
            HomeNameCommand.register(event.getDispatcher());
            HomeRenameCommand.register(event.getDispatcher());
            HomeDeleteCommand.register(event.getDispatcher());
            HomeMoveNameCommand.register(event.getDispatcher());
            HomeMoveDefaultCommand.register(event.getDispatcher());
            HomeAllowVisitCommand.register(event.getDispatcher());
            HomeAllowMoveCommand.register(event.getDispatcher());
            HomeAllowVisitandMoveCommand.register(event.getDispatcher());
            HomeAllowNoneCommand.register(event.getDispatcher());
            HomePermissionsListCommand.register(event.getDispatcher());
            BackCommand.register(event.getDispatcher());
            VisitDefaultCommand.register(event.getDispatcher());
            VisitNameCommand.register(event.getDispatcher());
            HomeMoveOtherCommand.register(event.getDispatcher());
            HomeMoveDefaultOtherCommand.register(event.getDispatcher());
            HomeNewOtherCommand.register(event.getDispatcher());
            HomeRenameOtherCommand.register(event.getDispatcher());
            HomeDeleteOtherCommand.register(event.getDispatcher());
            HomeListOtherCommand.register(event.getDispatcher());
            HomeConfigSetMaxHomesCommand.register(event.getDispatcher());
            HomeConfigSwitchWelcomeCommand.register(event.getDispatcher());
            HomeConfigSwitchUseBackCommand.register(event.getDispatcher());
            HomeConfigSetAdministratorCommand.register(event.getDispatcher());
        }

        @SubscribeEvent
        public static void EndSave(ServerStoppedEvent event) 
        {
            // SaveHomesFile returns a status string, which is printed to standard output rather
            // than sent to any player.
            String error = HomeCommands.SaveHomesFile();
            System.out.println(error);
        }

        @SubscribeEvent
        public static void PeriodicSave(TickEvent.ServerTickEvent event)
        {
            // The counter lives on TalraVan and counts calls to this handler; the save happens on
            // the call that lifts it to 12001, after which it restarts from 0.
            TalraVan.periodicSaveTimer++;
            if (TalraVan.periodicSaveTimer > 12000) //close to 10 mins
            {
                String error = HomeCommands.SaveHomesFile();
                System.out.println(error);
                TalraVan.periodicSaveTimer = 0;
            }
        }

        @SubscribeEvent
        public static void OnPlayerDeath(LivingDeathEvent event) 
        {
            if (event.getEntity() instanceof ServerPlayer)
            {
                ServerPlayer player = (ServerPlayer)event.getEntity();
                // With back enabled, the spot where the player died becomes the back home, so a
                // later /back returns there.
                if (TalraVan.canUseBack == true)
                {
                    //get players old coords
                    String name = "TemporaryBackHome190";
                    String backName = player.m_7755_().getString();
                    double x = player.m_20185_();
                    double y = player.m_20186_();
                    double z = player.m_20189_();
                    String dimension = "";

                    // Same dimension mapping as the commands: later matches overwrite earlier
                    // ones, and no match leaves the dimension empty.
                    if (player.m_9236_().m_46472_().toString().contains("overworld"))
                        {dimension = "Overworld";}
                    if (player.m_9236_().m_46472_().toString().contains("nether"))
                        {dimension = "Nether";}
                    if (player.m_9236_().m_46472_().toString().contains("end"))
                        {dimension = "End";}

                    //store them in the old pos
                    HomeCommands.MoveHome(name, backName, backName, x, y, z, dimension);
                }
                else
                {
                    // When back is disabled no position is stored, and the dying player is told so
                    // instead.
                    player.m_213846_(Component.m_130674_("Failed because this server does not allow you to use the back command"));
                }
            }
        }

        @SubscribeEvent
        public static void playerLogin(PlayerEvent.PlayerLoggedInEvent event)
        {
            if (event.getEntity() instanceof ServerPlayer)
            {
                ServerPlayer player = (ServerPlayer)event.getEntity();

                // The welcome lines depend only on displayWelcome; the Default home check below
                // runs either way.
                if (TalraVan.displayWelcome == true)
                {
                    player.m_213846_(Component.m_130674_("TalraVan v2.0 installed"));
                    player.m_213846_(Component.m_130674_("With this mod you have /home/HOME/H/h /visit /back"));
                    player.m_213846_(Component.m_130674_("You can set permissions for each of your homes"));
                    player.m_213846_(Component.m_130674_("You can visit or even relocate other player' homes\n"));
                }

                //check list of homes
                String list = " " + HomeCommands.ListHomes(player.m_7755_().getString(), player.m_7755_().getString());
                // The leading space added when building the list lets an entry at its start be
                // matched with spaces on both sides, and the back-home name is removed so it
                // cannot affect the check.
                list = list.replace("TemporaryBackHome190", "");

                // Only players with no Default home get one here; players who already have one
                // keep it untouched.
                if (list.contains(" Default ") == false)
                {
                    player.m_213846_(Component.m_130674_("Welcome new player!' homes\n"));
                    
                    //no Default home yet, set it at the player's current location
                    String dimension = "";
                    // Same dimension mapping as the other handlers, with later matches winning.
                    if (player.m_9236_().m_46472_().toString().contains("overworld")) {dimension = "Overworld";}
                    if (player.m_9236_().m_46472_().toString().contains("nether")) {dimension = "Nether";}
                    if (player.m_9236_().m_46472_().toString().contains("end")) {dimension = "End";}

                    // Both homes are placed at the player's current position; only the result
                    // string from the Default call is sent to the player.
                    String error = HomeCommands.SetHome("Default", player.m_7755_().getString(), player.m_7755_().getString(), player.m_20185_(), player.m_20186_(), player.m_20189_(), dimension);
                    //place the temporarybackhome190 too
                    //for future visitings that involves back, will be overwritten but okay
                    HomeCommands.SetHome("TemporaryBackHome190", player.m_7755_().getString(), player.m_7755_().getString(), player.m_20185_(), player.m_20186_(), player.m_20189_(), dimension);
                    player.m_213846_(Component.m_130674_(error));
                }
                
            }
        }
    }
}
