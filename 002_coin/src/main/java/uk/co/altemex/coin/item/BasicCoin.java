package uk.co.altemex.coin.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import uk.co.altemex.coin.DCM;

/**
 * A coin tier. currencyId (0 to 3) is its index in ModItems.currencyOrder, from cheapest to most
 * valuable.
 */
public class BasicCoin extends Item {
    private Item inferiorCurrency;
    private Item superiorCurrency;
    private ArrayList<Component> tooltipNameList = new ArrayList<Component>();
    private int conversionRate;
    private int currencyId;
    public boolean isDisabled = false;

    public BasicCoin(Properties pProperties, int currencyId) {
        super(pProperties);
        this.currencyId = currencyId;
        // Taken from config at construction. ModItems.updateCoinConversion overwrites it later.
        conversionRate = DCM.modConfig.coinConfig.conversionRate;
    }

    @Override
    public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.appendHoverText(pStack, pContext, pTooltipComponents, pIsAdvanced);
        for (Component item : tooltipNameList) {
            pTooltipComponents.add(item);
        }
        if (currencyId == 0) {
            pTooltipComponents.add((Component.literal("The cheapest form of currency")).withStyle(ChatFormatting.AQUA));
        } else if (currencyId == 3) {
            pTooltipComponents.add((Component.literal("Wow! You're rich!")).withStyle(ChatFormatting.AQUA));
        }

        // A rate of zero or below turns conversion off for every coin. The tooltip and use() both
        // check it.
        if (conversionRate > 0) {
            if (!isDisabled) {
                if (superiorCurrency != null) {
                    pTooltipComponents.add(Component.literal("Right click to convert to " + superiorCurrency.getName(new ItemStack(superiorCurrency)).getString()).withStyle(ChatFormatting.GRAY));
                }
                if (inferiorCurrency != null) {
                    pTooltipComponents.add(Component.literal("Shift right click to convert to " + inferiorCurrency.getName(new ItemStack(inferiorCurrency)).getString()).withStyle(ChatFormatting.GRAY));
                }
            } else {
                pTooltipComponents.add((Component.literal("This coin has been disabled on this server")).withStyle(ChatFormatting.RED));
            }
        } else {
            pTooltipComponents.add((Component.literal("Coin conversion is disabled on this server.")).withStyle(ChatFormatting.GRAY));
        }
    }

    public void setTooltip(Component name) {
        tooltipNameList.add(name);
    }

    public void clearTooltips() {
        // Replaces the list instead of emptying it. Names added through setTooltip before this
        // call are dropped.
        tooltipNameList = new ArrayList<>();
    }

    public void setConversionRate(int conversionRate) {
        this.conversionRate = conversionRate;
    }

    /**
     * Only 1 counts as disabled. Any other value, including 2 or -1, enables the coin.
     */
    public void isDisabled(int bool) {
        this.isDisabled(bool == 1);
    }

    public void isDisabled(boolean bool) {
        this.isDisabled = bool;
    }

    /**
     * Picks the nearest enabled tier above and below, skipping disabled ones. For example, copper
     * (0) with iron disabled converts up to gold. This needs all four slots of currencyOrder
     * filled and every coin's disabled flag set first. A side with no enabled tier stays null,
     * which hides that conversion.
     */
    public void updateCoinConversions() {
        superiorCurrency = null;
        inferiorCurrency = null;
        for (int i = this.currencyId + 1; i < 4; i++) {
            if (!ModItems.currencyOrder[i].isDisabled) {
                this.superiorCurrency = ModItems.currencyOrder[i];
                break;
            }
        }
        for (int i = this.currencyId - 1; i > -1; i--) {
            if (!ModItems.currencyOrder[i].isDisabled) {
                this.inferiorCurrency = ModItems.currencyOrder[i];
                break;
            }
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // Conversion runs only on the server. The client always falls through to super.use.
        if (!pLevel.isClientSide) {
            if (conversionRate > 0) {
                // Breaking down always succeeds for a single coin. With a rate of 100, one iron
                // coin becomes 100 copper. Inventory overflow is handed to
                // placeItemBackInInventory.
                if (pPlayer.isShiftKeyDown()) {
                    if (inferiorCurrency != null) {
                        ItemStack currentItemStack = pPlayer.getItemInHand(pUsedHand);
                        if (currentItemStack.getCount() >= 1) {
                            int quantity = conversionRate;
                            currentItemStack.shrink(1);
                            ItemStack newStack = new ItemStack(inferiorCurrency);
                            newStack.setCount(quantity);
                            pPlayer.getInventory().placeItemBackInInventory(newStack);
                            return InteractionResultHolder.sidedSuccess(pPlayer.getItemInHand(pUsedHand), pLevel.isClientSide());
                        }
                    }
                } else {
                    if (superiorCurrency != null) {
                        ItemStack currentItemStack = pPlayer.getItemInHand(pUsedHand);
                        // Combining needs the full rate in the held stack. With a rate of 100, 100
                        // copper becomes one iron, and 99 copper only shows the message.
                        if (currentItemStack.getCount() >= conversionRate) {
                            int quantity = 1;
                            currentItemStack.shrink(conversionRate);
                            ItemStack newStack = new ItemStack(superiorCurrency);
                            newStack.setCount(quantity);
                            pPlayer.getInventory().placeItemBackInInventory(newStack);
                            return InteractionResultHolder.sidedSuccess(pPlayer.getItemInHand(pUsedHand), pLevel.isClientSide());
                        } else {
                            pPlayer.displayClientMessage(Component.literal("You need " + conversionRate + " coins to convert this!"), true);
                        }
                    }
                }
            } else {
                pPlayer.displayClientMessage(Component.literal("Coin conversion is disabled on this server."), true);
            }
        }
        return super.use(pLevel, pPlayer, pUsedHand);
    }

    /**
     * Sets fixed neighbours without checking disabled flags. updateCoinConversions replaces them.
     */
    public void setCurrencyConversions(Item superiorCurrency, Item inferiorCurrency) {
        this.superiorCurrency = superiorCurrency;
        this.inferiorCurrency = inferiorCurrency;
    }
}
