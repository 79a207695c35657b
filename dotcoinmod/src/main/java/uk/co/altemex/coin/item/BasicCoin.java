/*
 * Defines a coin item that converts between neighbouring denominations when used on the server. A
 * normal use trades conversionRate coins for one superior coin; crouching trades one coin for
 * conversionRate inferior coins. The result goes into the player's coin storage when auto pickup
 * is on and is dropped otherwise. The tooltip states which conversions are possible.
 */
package uk.co.altemex.coin.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import uk.co.altemex.coin.CoinUtil;
import uk.co.altemex.coin.DCM;
import uk.co.altemex.coin.entity.PlayerEntityExtension;

public class BasicCoin extends Item {
    private final int coinType;
    /**
     * Neighbouring denominations, set through setCurrencyConversions; a null entry means no
     * conversion in that direction.
     */
    public Item superiorCurrency;
    public Item inferiorCurrency;
    private ArrayList<Component> tooltipNameList = new ArrayList<Component>();

    public int conversionRate;
    public int currencyId;

    public boolean isDisabled = false;
    public boolean canConvert;

    public BasicCoin(ResourceKey<Item> key, int currencyId, boolean canConvert, int coinType) {
        super(new Item.Properties().setId(key).arch$tab(CreativeModeTabs.TOOLS_AND_UTILITIES));
        this.currencyId = currencyId;
        this.canConvert = canConvert;
        this.coinType = coinType;
        // The rate is read from config once, at construction; later config changes need
        // setConversionRate.
        this.conversionRate = DCM.modConfig.coinConfig.conversionRate;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext tooltipContext, List<Component> tooltip, TooltipFlag flagIn) {
        super.appendHoverText(stack, tooltipContext, tooltip, flagIn);
        for (Component item : tooltipNameList) {
            tooltip.add(item);
        }
        if (currencyId == 0) {
            tooltip.add((Component.literal("The cheapest form of currency")).withStyle(ChatFormatting.AQUA));
        } else if (currencyId == 3) {
            tooltip.add((Component.literal("Wow! You're rich!")).withStyle(ChatFormatting.AQUA));
        }

        // Tooltip lines follow the same checks as convert. Coins that cannot convert get no line,
        // disabled coins show a red notice, and a rate of zero or less shows that conversion is
        // disabled.
        if (canConvert) {
            if (!isDisabled) {
                if (conversionRate > 0) {
                    if (superiorCurrency != null) {
                        tooltip.add(Component.translatable("tooltip.dotcoinmod.convert_to").append(Component.literal(" ").append(Component.translatable(superiorCurrency.getDescriptionId()))).withStyle(ChatFormatting.GRAY));
                    }
                    if (inferiorCurrency != null) {
                        tooltip.add(Component.translatable("tooltip.dotcoinmod.convert_to_shift").append(Component.literal(" ").append(Component.translatable(inferiorCurrency.getDescriptionId()))).withStyle(ChatFormatting.GRAY));
                    }
                } else {
                    tooltip.add(Component.translatable("tooltip.dotcoinmod.conversion_disabled").withStyle(ChatFormatting.GRAY));
                }
            } else {
                tooltip.add(Component.translatable("tooltip.dotcoinmod.coin_disabled").withStyle(ChatFormatting.RED));
            }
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
    public void setDisabled(int value) {
        this.setDisabled(value == 1);
    }

    public void setDisabled(boolean value) {
        this.isDisabled = value;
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
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if(!level.isClientSide) {
            ItemStack converted = convert(player.isCrouching(), player, player.getItemInHand(hand));
            // convert returns the ItemStack.EMPTY constant itself on every failure path, so this
            // reference check detects success.
            if (converted != ItemStack.EMPTY) {
                PlayerEntityExtension playerExt = (PlayerEntityExtension) player;
                if (playerExt.isAutoPickupEnabled()) {
                    CoinUtil.depositCoins(player, CoinUtil.getCoinType(converted), converted.getCount());
                } else {
                    player.drop(converted, false, false);
                }
                // Returns pass even after converting; convert has already shrunk the held stack in
                // place.
                return InteractionResultHolder.pass(player.getItemInHand(hand));
            }
        }
        // The client side and failed conversions fall through to the default item behaviour.
        return super.use(level, player, hand);
    }

    /**
     * Shrinks currentStack in place and returns the new coins, or ItemStack.EMPTY when nothing
     * converts. With a rate of 100, converting up a stack of 150 leaves 50 and yields 1 superior
     * coin, and converting down takes 1 coin and yields 100 inferior coins. Converting up a stack
     * of 50 leaves it unchanged and tells the player 100 are needed.
     */
    public ItemStack convert(boolean convertDown, Player player, ItemStack currentStack) {
        ItemStack toDrop = ItemStack.EMPTY;

        if (canConvert) {
            if (!isDisabled) {
                // A rate of zero or less, or a missing neighbour in the chosen direction, returns
                // EMPTY without any message.
                if (conversionRate > 0) {
                    if(convertDown) {
                        if (inferiorCurrency != null) {
                            if (currentStack.getCount() >= 1) {
                                currentStack.shrink(1);
                                ItemStack newStack = new ItemStack(inferiorCurrency);
                                newStack.setCount(conversionRate);
                                toDrop = newStack; // Return the new stack instead of dropping it
                            }
                        }
                    }else {
                        if (superiorCurrency != null) {
                            if (currentStack.getCount() >= conversionRate) {
                                currentStack.shrink(conversionRate);
                                ItemStack newStack = new ItemStack(superiorCurrency);
                                newStack.setCount(1);
                                toDrop = newStack; // Return the new stack instead of dropping it
                            } else {
                                player.sendSystemMessage(Component.translatable("tooltip.dotcoinmod.convert_fail_prefix").append(Component.literal(" " + conversionRate + " ").append(Component.translatable("tooltip.dotcoinmod.convert_fail_suffix"))));
                            }
                        }
                    }
                }
            } else {
                player.sendSystemMessage(Component.translatable("tooltip.dotcoinmod.coin_disabled"));
            }
        } else {
            player.sendSystemMessage(Component.translatable("tooltip.dotcoinmod.conversion_disabled"));
        }

        return toDrop;
    }



    public void setCurrencyConversions(Item superiorCurrency, Item inferiorCurrency) {
        this.superiorCurrency = superiorCurrency;
        this.inferiorCurrency = inferiorCurrency;
    }

    // Getter for coinType
    public int getCoinType() {
        return this.coinType;
    }
}
