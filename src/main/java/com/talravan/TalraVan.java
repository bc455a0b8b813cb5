/*
 * Forge mod entry point: on construction it loads the config and then the saved homes through
 * HomeCommands, printing each returned status string. It then hooks setup onto the mod event bus
 * and registers itself on the Forge event bus, while public statics hold the limits, flags and
 * home table shared with other classes.
 */
package com.talravan;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("talravan")
public class TalraVan {
	
	public static final int MAX_NUMBER_OF_HOMES = 10000;
	public static int playerMaxHomes = 5;
	public static String administrators = "";
	/**
	 * Fixed-size table of MAX_NUMBER_OF_HOMES slots, all null until filled.
	 */
	public static Home[] talraVan_homeArray = new Home[MAX_NUMBER_OF_HOMES];
	public static boolean displayWelcome = true;
	public static boolean canUseBack = true;
	public static int periodicSaveTimer = 0;
	public static final String MOD_ID = "talravan";
	private static final Logger LOGGER = LogManager.getLogger();

	public TalraVan() {
		String error = HomeCommands.GetConfigData();
		System.out.println(error);
		error = HomeCommands.LoadHomesFile();
		System.out.println(error);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        MinecraftForge.EVENT_BUS.register(this);
	}

	
	
	/**
	 * Runs on the common setup phase but currently does nothing.
	 */
	private void setup(final FMLCommonSetupEvent event) {

    }

}
