// Stand-in for Minecraft 1.21.1's Player: with NeoForge's openMenu(MenuProvider, BlockPos).
package net.minecraft.world.entity.player;

import java.util.OptionalInt;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class Player {
    private final Level level;
    private final Inventory inventory = new Inventory(this);
    private boolean shiftKeyDown;
    private int containerCounter;
    public AbstractContainerMenu containerMenu;

    public Player(Level level) { this.level = level; }

    public Level level() { return level; }

    public Inventory getInventory() { return inventory; }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    /**
     * Messages are dropped in this stub; Minecraft sends them.
     */
    public void sendSystemMessage(Component message) {
    }

    /**
     * Opens a menu on any player in this stub; Minecraft does so only for server players.
     */
    public OptionalInt openMenu(MenuProvider menuProvider, BlockPos pos) {
        containerCounter = containerCounter % 100 + 1;
        containerMenu = menuProvider.createMenu(containerCounter, inventory, this);
        return OptionalInt.of(containerCounter);
    }
}
