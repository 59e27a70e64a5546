package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.util.Iterator;
import java.util.List;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Trade;

@TaskDescriptor(
    name = "Trading"
)
public class TradingTask extends Task {
   private static int[] intConstants;

   static {
      TradingTask.initIntConstants();
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   @Override
   public boolean run() {
      if (isNonZero(Trade.isOpen() ? 1 : 0)) {
         if (isNonZero(Trade.isSecondScreenOpen() ? 1 : 0)) {
            Trade.acceptSecondScreen();
            return intConstants[0] != 0;
         }

         List<Item> tradableItems = Inventory.getAll(Item::isTradable);
         if (isNonZero(tradableItems.isEmpty() ? 1 : 0)) {
            Trade.acceptFirstScreen();
            return intConstants[0] != 0;
         }

         Iterator<Item> iterator = tradableItems.iterator();

         while(isNonZero(iterator.hasNext() ? 1 : 0)) {
            Item item = iterator.next();
            Trade.offer(item.getId(), item.getQuantity());
         }
      }

      return intConstants[0] != 0;
   }

   private static void initIntConstants() {
      intConstants = new int[1];
      intConstants[0] = 1 & -1;
   }
}
