// Stand-in for the Minecraft server's internal class of v1_10_R1 that the plug-in's executor extends.
package net.minecraft.server.v1_10_R1;

public class CommandExecute {
}
