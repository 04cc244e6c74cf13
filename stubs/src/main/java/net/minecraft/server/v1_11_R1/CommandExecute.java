// Stand-in for the Minecraft server's internal class of v1_11_R1 that the plug-in's executor extends.
package net.minecraft.server.v1_11_R1;

public class CommandExecute {
}
