package net.minecraftforge.fml.event.lifecycle;

/**
 * Stand-in for Forge's FMLCommonSetupEvent, the loader's setup phase.
 */
public class FMLCommonSetupEvent {
}
