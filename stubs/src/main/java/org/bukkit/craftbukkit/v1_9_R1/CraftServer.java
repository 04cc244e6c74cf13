// Stand-in for the CraftBukkit server of v1_9_R1 (see org.bukkit.craftbukkit.CraftServer).
package org.bukkit.craftbukkit.v1_9_R1;

import java.io.File;
import java.io.PrintStream;

public class CraftServer extends org.bukkit.craftbukkit.CraftServer {

    public CraftServer(File folder, PrintStream out) {
        super(folder, out);
    }
}
