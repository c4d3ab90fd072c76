/*
 * Registers the mod's operator-only chat commands and puts some global toggles back in a known
 * state when a server starts, both through static handlers on the Forge event bus. Most commands
 * either rewrite per-player counters kept in the player's persistent NBT and then call
 * CannibalProgressionHandler to apply and sync the change, or write straight into public static
 * fields on entity, event and structure classes. The sereia, rutia and lula tuning commands pass a
 * part name and a number to small private helpers, which pick the static offset or size field to
 * set or add to. Values held in static fields live only in memory. For that reason
 * onServerStarting switches the canibal AI and structure messages back on and reloads the
 * forest-village flag from the saved game rule.
 */
package com.alrero.core.command;

import com.alrero.common.entity.EntityCanibal;
import com.alrero.common.entity.EntityGaivota;
import com.alrero.common.entity.EntityLulaGigante;
import com.alrero.common.entity.EntityOzgum;
import com.alrero.common.entity.EntityRutia;
import com.alrero.common.entity.EntitySereia;
import com.alrero.common.entity.ModEntities;
import com.alrero.common.event.StructureDiscoveryEvents;
import com.alrero.core.handler.CannibalProgressionHandler;
import com.alrero.core.init.ModGameRules;
import com.alrero.core.worlddata.OzgumSavedData;
import com.alrero.core.worlddata.RutiaSavedData;
import com.alrero.world.structure.AldeiaStructure;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "alrero")
public class ModCommands {

    /**
     * Forge fires this when the server builds its command tree; every command below is added to
     * the dispatcher the event supplies, and none of them is reachable until this has run.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Each command registered here carries requires(hasPermission(2)), the operator level for
        // game-changing commands, so players below that level can neither see nor run it.
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // checarefeitos prints the caller's active potion effects, then the movement-speed
        // attribute with every modifier on it; it reads state and changes nothing.
        dispatcher.register(Commands.literal("checarefeitos")
                .requires(source -> source.hasPermission(2))
                .executes(context -> {
                    // getPlayerOrException throws a command syntax exception when the source is
                    // not a player, such as the console or a command block, so the command fails
                    // with an error before anything is printed.
                    ServerPlayer player = context.getSource().getPlayerOrException();
                    // sendSuccess takes a supplier of the message; the false second argument keeps
                    // this report out of the broadcast to other operators, and the § codes set
                    // chat colours.
                    context.getSource().sendSuccess(() -> Component.literal("§e=== RELATÓRIO COMPLETO DE EFEITOS E ATRIBUTOS ==="), false);

                    // 1. Verificação de Poções Ativas
                    if (player.getActiveEffects().isEmpty()) {
                        // An empty effect list gets its own grey line, so the report always has an
                        // effects section even when there is nothing to list.
                        context.getSource().sendSuccess(() -> Component.literal("§7[Efeitos] Nenhum efeito de poção ativo."), false);
                    } else {
                        // One chat line is sent per active effect, in the order the effect
                        // collection returns them.
                        for (MobEffectInstance effect : player.getActiveEffects()) {
                            // getDescriptionId yields the translation key of the effect, not its
                            // translated name, so the line shows the raw key.
                            String name = effect.getEffect().getDescriptionId();
                            int duration = effect.getDuration();
                            int amp = effect.getAmplifier();
                            boolean visible = effect.isVisible();
                            boolean showIcon = effect.showIcon();
                            // Duration is in ticks, and dividing by 20f gives seconds at the
                            // normal 20 ticks per second, so 600 ticks shows as 600t (30.0s);
                            // Locale.US keeps a dot as decimal separator whatever the server
                            // locale is.
                            context.getSource().sendSuccess(() -> Component.literal(
                                    String.format(Locale.US, "§c[Efeito] %s | Nível: %d | Duração: %dt (%.1fs) | Ícone: %b | Visível: %b",
                                    name, amp, duration, duration / 20f, showIcon, visible)), false
                            );
                        }
                    }

                    // 2. Verificação do Atributo de Velocidade e seus Modificadores
                    AttributeInstance speedAttr = player.getAttribute(Attributes.MOVEMENT_SPEED);
                    // getAttribute can return null when the entity has no such attribute; in that
                    // case the whole speed section is skipped and the command still succeeds.
                    if (speedAttr != null) {
                        double base = speedAttr.getBaseValue();
                        // getValue is the result after all modifiers are applied, so printing it
                        // next to the base value shows their combined effect on speed.
                        double total = speedAttr.getValue();
                        // Four decimals are used because walking speed values are small fractions,
                        // and two decimals would hide most modifier changes.
                        context.getSource().sendSuccess(() -> Component.literal(String.format(Locale.US, "§b[Velocidade] Base: %.4f | Total: %.4f", base, total)), false);
                        
                        // With no modifiers the total equals the base value, and a single grey
                        // line says so.
                        if (speedAttr.getModifiers().isEmpty()) {
                            context.getSource().sendSuccess(() -> Component.literal("§7[Modificadores] Nenhum modificador no atributo de velocidade."), false);
                        } else {
                            // Each modifier line gives name, amount, operation enum name and id,
                            // which is enough to tell two modifiers with the same name apart.
                            for (AttributeModifier mod : speedAttr.getModifiers()) {
                                context.getSource().sendSuccess(() -> Component.literal(
                                        String.format(Locale.US, "§a -> Modificador: %s | Valor: %.4f | Operação: %s | UUID: %s",
                                        mod.getName(), mod.getAmount(), mod.getOperation().name(), mod.getId())), false
                                );
                            }
                        }
                    }

                    // Returning 1 reports one successful run to the dispatcher.
                    return 1;
                })
        );

        // The sereia tree takes a part name and a number in each editing subcommand; only "corpo"
        // is suggested and only "corpo" matches in the helpers, so any other word parses but
        // changes nothing while the confirmation is still sent.
        dispatcher.register(Commands.literal("sereia")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("editar").executes(context -> {
                    // editar changes no field; it only prints a header, and F3 + B is the client
                    // key combination that draws entity hitboxes.
                    sendSereiaCurrentOffsets(context.getSource(), "--- MODO EDIÇÃO DA SEREIA (Ative F3 + B) ---");
                    return 1;
                }))
                .then(Commands.literal("salvar").executes(context -> {
                    // salvar only sends a chat line through sendSereiaSaveInfo; it writes no field
                    // and no file.
                    sendSereiaSaveInfo(context.getSource());
                    return 1;
                }))
                .then(Commands.literal("alturay").then(Commands.argument("parte", StringArgumentType.word()).suggests((c, b) -> b.suggest("corpo").buildFuture()).then(Commands.argument("valor", DoubleArgumentType.doubleArg()).executes(context -> {
                    // StringArgumentType.word() stops at the first space, so the part name must be
                    // a single token.
                    String parte = StringArgumentType.getString(context, "parte");
                    // doubleArg has no bounds here, so negative values are accepted and move the
                    // offset the other way.
                    double valor = DoubleArgumentType.getDouble(context, "valor");
                    // The set form replaces the value and the somar forms add to it: with
                    // offsetCorpoY at 1.0, "alturay corpo 0.5" leaves 0.5 while "somary corpo 0.5"
                    // leaves 1.5.
                    setSereiaY(parte, valor);
                    // The message repeats the part name as typed, including names that matched no
                    // field.
                    sendSereiaCurrentOffsets(context.getSource(), "Definida Altura (Y) de " + parte + " para " + valor);
                    return 1;
                }))))
                .then(Commands.literal("avancoz").then(Commands.argument("parte", StringArgumentType.word()).suggests((c, b) -> b.suggest("corpo").buildFuture()).then(Commands.argument("valor", DoubleArgumentType.doubleArg()).executes(context -> {
                    String parte = StringArgumentType.getString(context, "parte");
                    double valor = DoubleArgumentType.getDouble(context, "valor");
                    // Same replace behaviour as alturay, applied to the Z offset through
                    // setSereiaZ.
                    setSereiaZ(parte, valor);
                    sendSereiaCurrentOffsets(context.getSource(), "Definido Avanço (Z) de " + parte + " para " + valor);
                    return 1;
                }))))
                .then(Commands.literal("somary").then(Commands.argument("parte", StringArgumentType.word()).suggests((c, b) -> b.suggest("corpo").buildFuture()).then(Commands.argument("valor", DoubleArgumentType.doubleArg()).executes(context -> {
                    String parte = StringArgumentType.getString(context, "parte");
                    double valor = DoubleArgumentType.getDouble(context, "valor");
                    // Adds to the current Y offset, so repeated calls accumulate; a step of 0.1
                    // run three times moves it by about 0.3.
                    addSereiaY(parte, valor);
                    sendSereiaCurrentOffsets(context.getSource(), "Modificada Altura (Y) de " + parte + " em " + valor);
                    return 1;
                }))))
                .then(Commands.literal("somarz").then(Commands.argument("parte", StringArgumentType.word()).suggests((c, b) -> b.suggest("corpo").buildFuture()).then(Commands.argument("valor", DoubleArgumentType.doubleArg()).executes(context -> {
                    String parte = StringArgumentType.getString(context, "parte");
                    double valor = DoubleArgumentType.getDouble(context, "valor");
                    // Adds to the Z offset, so a negative value moves it back by the same amount.
                    addSereiaZ(parte, valor);
                    sendSereiaCurrentOffsets(context.getSource(), "Modificado Avanço (Z) de " + parte + " em " + valor);
                    return 1;
                }))))
                .then(Commands.literal("somarlargura").then(Commands.argument("parte", StringArgumentType.word()).suggests((c, b) -> b.suggest("corpo").buildFuture()).then(Commands.argument("valor", DoubleArgumentType.doubleArg()).executes(context -> {
                    String parte = StringArgumentType.getString(context, "parte");
                    // The size fields are floats, so the parsed double is narrowed with a cast and
                    // keeps only float precision.
                    float valor = (float) DoubleArgumentType.getDouble(context, "valor");
                    // Width is only ever added to in this tree; no command sets it to an absolute
                    // value.
                    addSereiaWidth(parte, valor);
                    sendSereiaCurrentOffsets(context.getSource(), "Modificada largura de " + parte + " em " + valor);
                    return 1;
                }))))
                .then(Commands.literal("somaraltura").then(Commands.argument("parte", StringArgumentType.word()).suggests((c, b) -> b.suggest("corpo").buildFuture()).then(Commands.argument("valor", DoubleArgumentType.doubleArg()).executes(context -> {
                    String parte = StringArgumentType.getString(context, "parte");
                    float valor = (float) DoubleArgumentType.getDouble(context, "valor");
                    // Like width, height can only be changed by a relative amount through
                    // addSereiaHeight.
                    addSereiaHeight(parte, valor);
                    sendSereiaCurrentOffsets(context.getSource(), "Modificada altura de " + parte + " em " + valor);
                    return 1;
                })))));

        // The rutia tree mirrors the sereia one with English subcommand names and four parts,
        // head, chest, belly and tail, each mapped to its own Y and Z offset and width and height
        // fields on EntityRutia.
        dispatcher.register(Commands.literal("rutia")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("edit").executes(context -> {
                    // edit only prints the header and changes no field.
                    sendRutiaCurrentOffsets(context.getSource(), "--- MODO EDIÇÃO DO RUTIA (Ative F3 + B) ---");
                    return 1;
                }))
                .then(Commands.literal("save").executes(context -> {
                    // save only sends a chat line through sendRutiaSaveInfo.
                    sendRutiaSaveInfo(context.getSource());
                    return 1;
                }))
                .then(Commands.literal("sety").then(Commands.argument("parte", StringArgumentType.word()).suggests((c, b) -> b.suggest("head").suggest("chest").suggest("belly").suggest("tail").buildFuture()).then(Commands.argument("valor", DoubleArgumentType.doubleArg()).executes(context -> {
                    String parte = StringArgumentType.getString(context, "parte");
                    double valor = DoubleArgumentType.getDouble(context, "valor");
                    // Replaces the Y offset of the chosen part; an unknown part leaves all four
                    // untouched.
                    setRutiaY(parte, valor);
                    sendRutiaCurrentOffsets(context.getSource(), "Definida Altura (Y) de " + parte + " para " + valor);
                    return 1;
                }))))
                .then(Commands.literal("setz").then(Commands.argument("parte", StringArgumentType.word()).suggests((c, b) -> b.suggest("head").suggest("chest").suggest("belly").suggest("tail").buildFuture()).then(Commands.argument("valor", DoubleArgumentType.doubleArg()).executes(context -> {
                    String parte = StringArgumentType.getString(context, "parte");
                    double valor = DoubleArgumentType.getDouble(context, "valor");
                    // Replaces the Z offset of the chosen part, e.g. "setz tail -0.5" makes
                    // offsetTailZ exactly -0.5.
                    setRutiaZ(parte, valor);
                    sendRutiaCurrentOffsets(context.getSource(), "Definido Avanço (Z) de " + parte + " para " + valor);
                    return 1;
                }))))
                .then(Commands.literal("addy").then(Commands.argument("parte", StringArgumentType.word()).suggests((c, b) -> b.suggest("head").suggest("chest").suggest("belly").suggest("tail").buildFuture()).then(Commands.argument("valor", DoubleArgumentType.doubleArg()).executes(context -> {
                    String parte = StringArgumentType.getString(context, "parte");
                    double valor = DoubleArgumentType.getDouble(context, "valor");
                    // Adds to the Y offset, so with offsetHeadY at 2.0, "addy head -0.25" leaves
                    // 1.75.
                    addRutiaY(parte, valor);
                    sendRutiaCurrentOffsets(context.getSource(), "Modificada Altura (Y) de " + parte + " em " + valor);
                    return 1;
                }))))
                .then(Commands.literal("addz").then(Commands.argument("parte", StringArgumentType.word()).suggests((c, b) -> b.suggest("head").suggest("chest").suggest("belly").suggest("tail").buildFuture()).then(Commands.argument("valor", DoubleArgumentType.doubleArg()).executes(context -> {
                    String parte = StringArgumentType.getString(context, "parte");
                    double valor = DoubleArgumentType.getDouble(context, "valor");
                    // Adds to the Z offset of the chosen part through addRutiaZ.
                    addRutiaZ(parte, valor);
                    sendRutiaCurrentOffsets(context.getSource(), "Modificado Avanço (Z) de " + parte + " em " + valor);
                    return 1;
                }))))
                .then(Commands.literal("addwidth").then(Commands.argument("parte", StringArgumentType.word()).suggests((c, b) -> b.suggest("head").suggest("chest").suggest("belly").suggest("tail").buildFuture()).then(Commands.argument("valor", DoubleArgumentType.doubleArg()).executes(context -> {
                    String parte = StringArgumentType.getString(context, "parte");
                    // Narrowed to float because the rutia size fields are floats.
                    float valor = (float) DoubleArgumentType.getDouble(context, "valor");
                    addRutiaWidth(parte, valor);
                    sendRutiaCurrentOffsets(context.getSource(), "Modificada largura de " + parte + " em " + valor);
                    return 1;
                }))))
                .then(Commands.literal("addheight").then(Commands.argument("parte", StringArgumentType.word()).suggests((c, b) -> b.suggest("head").suggest("chest").suggest("belly").suggest("tail").buildFuture()).then(Commands.argument("valor", DoubleArgumentType.doubleArg()).executes(context -> {
                    String parte = StringArgumentType.getString(context, "parte");
                    float valor = (float) DoubleArgumentType.getDouble(context, "valor");
                    // Height change for one part; there is no set form for sizes.
                    addRutiaHeight(parte, valor);
                    sendRutiaCurrentOffsets(context.getSource(), "Modificada altura de " + parte + " em " + valor);
                    return 1;
                })))));

        // The lula tree has one offset per part rather than separate Y and Z, plus add-only width
        // and height, for the five parts tail, body, base, mid and end.
        dispatcher.register(Commands.literal("lula")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("edit").executes(context -> { sendCurrentOffsets(context.getSource(), "--- MODO EDIÇÃO DA LULA (Ative F3 + B) ---"); return 1; }))
                .then(Commands.literal("save").executes(context -> { sendSaveInfo(context.getSource()); return 1; }))
                .then(Commands.literal("set").then(Commands.argument("parte", StringArgumentType.word()).suggests((c, b) -> b.suggest("tail").suggest("body").suggest("base").suggest("mid").suggest("end").buildFuture()).then(Commands.argument("valor", DoubleArgumentType.doubleArg()).executes(context -> { String parte = StringArgumentType.getString(context, "parte"); double valor = DoubleArgumentType.getDouble(context, "valor"); setOffset(parte, valor); sendCurrentOffsets(context.getSource(), "Definido posição " + parte + " para " + valor); return 1; }))))
                .then(Commands.literal("add").then(Commands.argument("parte", StringArgumentType.word()).suggests((c, b) -> b.suggest("tail").suggest("body").suggest("base").suggest("mid").suggest("end").buildFuture()).then(Commands.argument("valor", DoubleArgumentType.doubleArg()).executes(context -> { String parte = StringArgumentType.getString(context, "parte"); double valor = DoubleArgumentType.getDouble(context, "valor"); addOffset(parte, valor); sendCurrentOffsets(context.getSource(), "Modificado posição " + parte + " em " + valor); return 1; }))))
                .then(Commands.literal("addwidth").then(Commands.argument("parte", StringArgumentType.word()).suggests((c, b) -> b.suggest("tail").suggest("body").suggest("base").suggest("mid").suggest("end").buildFuture()).then(Commands.argument("valor", DoubleArgumentType.doubleArg()).executes(context -> { String parte = StringArgumentType.getString(context, "parte"); float valor = (float) DoubleArgumentType.getDouble(context, "valor"); addWidth(parte, valor); sendCurrentOffsets(context.getSource(), "Modificado largura de " + parte + " em " + valor); return 1; }))))
                .then(Commands.literal("addheight").then(Commands.argument("parte", StringArgumentType.word()).suggests((c, b) -> b.suggest("tail").suggest("body").suggest("base").suggest("mid").suggest("end").buildFuture()).then(Commands.argument("valor", DoubleArgumentType.doubleArg()).executes(context -> { String parte = StringArgumentType.getString(context, "parte"); float valor = (float) DoubleArgumentType.getDouble(context, "valor"); addHeight(parte, valor); sendCurrentOffsets(context.getSource(), "Modificado altura de " + parte + " em " + valor); return 1; }))))
        );

        // resetrutia clears the saved defeated flag for the rutia so the fight counts as not yet
        // won.
        dispatcher.register(Commands.literal("resetrutia")
                .requires(source -> source.hasPermission(2))
                .executes(context -> {
                    ServerLevel level = context.getSource().getLevel();
                    // The saved data is looked up from the level of the command source.
                    RutiaSavedData data = RutiaSavedData.get(level);

                    // Only a defeated state is reset; when the flag is already false a
                    // translatable failure message is sent and nothing is written.
                    if (data.isRutiaDerrotado()) {
                        data.setRutiaDerrotado(false);
                        // The true argument broadcasts the success to other operators, as the
                        // state-changing commands outside the tuning trees do.
                        context.getSource().sendSuccess(() -> Component.translatable("commands.alrero.resetrutia.success"), true);
                    } else {
                        context.getSource().sendFailure(Component.translatable("commands.alrero.resetrutia.failure"));
                    }
                    // Both branches return 1, so the dispatcher's result count does not tell
                    // success from the failure message.
                    return 1;
                })
        );

        // resetozgum returns the ozgum saved state to neither summoned nor defeated.
        dispatcher.register(Commands.literal("resetozgum")
                .requires(source -> source.hasPermission(2))
                .executes(context -> {
                    ServerLevel level = context.getSource().getLevel();
                    OzgumSavedData data = OzgumSavedData.get(level);
                    
                    // The reset runs when either flag is set and then clears both, so a summoned
                    // ozgum and a defeated one end in the same state.
                    if (data.isOzgumSummonado() || data.isOzgumDerrotado()) {
                        data.setOzgumSummonado(false);
                        data.setOzgumDerrotado(false);
                        context.getSource().sendSuccess(() -> Component.translatable("commands.alrero.resetozgum.success"), true);
                    } else {
                        // Avisa o jogador no chat se ele tentar resetar o que já está limpo
                        context.getSource().sendFailure(Component.translatable("commands.alrero.resetozgum.failure"));
                    }
                    // Returns 1 in both branches, like resetrutia.
                    return 1;
                })
        );

        // addcarne adds to the human-meat counter; integer(1) rejects 0 and negative amounts when
        // the command is parsed.
        dispatcher.register(Commands.literal("addcarne")
                .requires(source -> source.hasPermission(2))
                .then(Commands.argument("quantidade", IntegerArgumentType.integer(1)).executes(context -> {
                    ServerPlayer player = context.getSource().getPlayerOrException();
                    int qtd = IntegerArgumentType.getInteger(context, "quantidade");
                    // getPersistentData is the player's custom NBT compound, and every cannibal
                    // key used below lives in it.
                    CompoundTag data = player.getPersistentData();
                    
                    // getInt returns 0 for a missing key, so a player with no record starts from
                    // 0.
                    int prev = data.getInt("cannibal_eats");
                    int newCount = prev + qtd;
                    // The new total is stored before applyMeatProgress is called, so the handler
                    // sees the updated value and also gets the old and new totals as arguments.
                    data.putInt("cannibal_eats", newCount);

                    // With 4 stored and 3 added, the handler is called with prev 4 and newCount 7.
                    CannibalProgressionHandler.applyMeatProgress(player, prev, newCount);

                    // The sync runs last, after both the stored count and the progression change.
                    CannibalProgressionHandler.syncCannibalData(player);
                    // The message reads the final total from newCount, which matches what was
                    // stored.
                    context.getSource().sendSuccess(() -> Component.literal("§a[§2✔§a] Adicionado " + qtd + " carne(s) humana(s). Total atual: " + newCount), true);
                    return 1;
                }))
        );

        // setcarne writes an absolute total; integer(0) allows 0, yet unlike delcarne without an
        // argument it keeps last_craving_msg_day.
        dispatcher.register(Commands.literal("setcarne")
                .requires(source -> source.hasPermission(2))
                .then(Commands.argument("quantidade", IntegerArgumentType.integer(0)).executes(context -> {
                    ServerPlayer player = context.getSource().getPlayerOrException();
                    int qtd = IntegerArgumentType.getInteger(context, "quantidade");
                    CompoundTag data = player.getPersistentData();
                    
                    // The old value is read before the overwrite so the handler can compare: going
                    // from 7 to 3 calls applyMeatProgress(player, 7, 3), a decrease.
                    int prev = data.getInt("cannibal_eats");
                    data.putInt("cannibal_eats", qtd);

                    // applyMeatProgress is called for raises and drops alike, and also when the
                    // new total equals the old one.
                    CannibalProgressionHandler.applyMeatProgress(player, prev, qtd);

                    CannibalProgressionHandler.syncCannibalData(player);
                    context.getSource().sendSuccess(() -> Component.literal("§a[§2✔§a] Total de carnes humanas definido para: " + qtd), true);
                    return 1;
                }))
        );

        // delcarne with no argument resets the counter to 0; with an amount it subtracts instead.
        dispatcher.register(Commands.literal("delcarne")
                .requires(source -> source.hasPermission(2))
                .executes(context -> {
                    ServerPlayer player = context.getSource().getPlayerOrException();
                    CompoundTag data = player.getPersistentData();
                    
                    int prev = data.getInt("cannibal_eats");
                    // The counter is kept as an explicit 0 rather than removed.
                    data.putInt("cannibal_eats", 0);
                    data.remove("last_craving_msg_day"); // Limpa o registro do dia da última mensagem de desejo
                    
                    // Passing 0 as the new total runs the handler for a full reset from whatever
                    // was stored.
                    CannibalProgressionHandler.applyMeatProgress(player, prev, 0);

                    CannibalProgressionHandler.syncCannibalData(player);
                    context.getSource().sendSuccess(() -> Component.literal("§c[§4✘§c] Progresso de carnes humanas resetado para 0!"), true);
                    return 1;
                })
                .then(Commands.argument("quantidade", IntegerArgumentType.integer(1)).executes(context -> {
                    ServerPlayer player = context.getSource().getPlayerOrException();
                    int qtd = IntegerArgumentType.getInteger(context, "quantidade");
                    CompoundTag data = player.getPersistentData();
                    
                    int prev = data.getInt("cannibal_eats");
                    // Clamped at 0: with 5 stored and 8 removed, 5 - 8 = -3 becomes 0 and the
                    // message reports 0.
                    int newCount = Math.max(0, prev - qtd);
                    data.putInt("cannibal_eats", newCount);

                    // The clamped value is what the handler receives, never a negative count.
                    CannibalProgressionHandler.applyMeatProgress(player, prev, newCount);

                    CannibalProgressionHandler.syncCannibalData(player);
                    context.getSource().sendSuccess(() -> Component.literal("§c[§4✘§c] Removido " + qtd + " carne(s) humana(s). Total atual: " + newCount), true);
                    return 1;
                }))
        );

        // The loop builds the same tree under both names, so both spellings behave identically and
        // a change here applies to both.
        for (String alias : new String[]{"passdays", "passardias"}) {
            dispatcher.register(Commands.literal(alias)
                    .requires(source -> source.hasPermission(2))
                    .then(Commands.argument("days", IntegerArgumentType.integer(1)).executes(context -> {
                        ServerPlayer player = context.getSource().getPlayerOrException();
                        // integer(1) means at least one day is always simulated.
                        int days = IntegerArgumentType.getInteger(context, "days");
                        CompoundTag data = player.getPersistentData();
                        // getGameTime is the world's total tick count, which keeps rising and is
                        // not changed by setting the time of day.
                        long currentTime = player.level().getGameTime();
                        // 24000 ticks make one in-game day, and the L suffix makes the product a
                        // long: 3 days give 72000 ticks.
                        long ticksToSubtract = days * 24000L;

                        // 1. Simula a passagem de tempo para a progressão
                        long lastMeat = data.getLong("last_human_meat_tick");
                        // getLong returns 0 for a missing key, so 0 is treated as no record and
                        // replaced with now; without this a player with no record would get 0 -
                        // 72000 = -72000 for 3 days.
                        if (lastMeat == 0) lastMeat = currentTime;
                        // Moving the stored tick back by N days makes any check that measures game
                        // time since this tick see N extra days, without advancing the world
                        // clock.
                        data.putLong("last_human_meat_tick", lastMeat - ticksToSubtract);

                        // 2. Simula a passagem de dias para a liberação de sacrifícios no Rutia
                        if (data.contains("last_rutia_sacrifice_tick")) {
                            // This tick is shifted only when a sacrifice was recorded; unlike the
                            // meat tick, a missing value is not created here.
                            long lastSacrifice = data.getLong("last_rutia_sacrifice_tick");
                            data.putLong("last_rutia_sacrifice_tick", lastSacrifice - ticksToSubtract);
                        }

                        // No applyMeatProgress call is made here because the meat count itself is
                        // unchanged; only the sync runs.
                        CannibalProgressionHandler.syncCannibalData(player);
                        context.getSource().sendSuccess(() -> Component.literal("§a[§2✔§a] Simulado o passo de " + days + " dia(s) na progressão e sacrifícios!"), true);
                        return 1;
                    }))
            );
        }

        // =============================================================================
        // COMANDOS DE SPAWN DAS VARIAÇÕES DE CANIBAL
        // =============================================================================

        // Rangi - Variação 0
        dispatcher.register(Commands.literal("spawnrangi")
                .requires(s -> s.hasPermission(2))
                .executes(c -> spawnSpecific(c, 0, "Rangi"))
        );

        // Nekoa - Variação 1
        dispatcher.register(Commands.literal("spawnnekoa")
                .requires(s -> s.hasPermission(2))
                .executes(c -> spawnSpecific(c, 1, "Nekoa"))
        );

        // Maori - Variação 2
        dispatcher.register(Commands.literal("spawnmaori")
                .requires(s -> s.hasPermission(2))
                .executes(c -> spawnSpecific(c, 2, "Maori"))
        );

        // Bokola - Variação 3
        dispatcher.register(Commands.literal("spawnbokola")
                .requires(s -> s.hasPermission(2))
                .executes(c -> spawnSpecific(c, 3, "Bokola"))
        );

        // Makuto - Variação 4
        dispatcher.register(Commands.literal("spawnmakuto")
                .requires(s -> s.hasPermission(2))
                .executes(c -> spawnSpecific(c, 4, "Makuto"))
        );

        // Patota - Variação 5
        dispatcher.register(Commands.literal("spawnpatota")
                .requires(s -> s.hasPermission(2))
                .executes(c -> spawnSpecific(c, 5, "Patota"))
        );

        // Niita - Variação 6
        dispatcher.register(Commands.literal("spawnniita")
                .requires(s -> s.hasPermission(2))
                .executes(c -> spawnSpecific(c, 6, "Niita"))
        );

        // Ina - Variação 7
        dispatcher.register(Commands.literal("spawnina")
                .requires(s -> s.hasPermission(2))
                .executes(c -> spawnSpecific(c, 7, "Ina"))
        );

        // Anela - Variação 8
        dispatcher.register(Commands.literal("spawnanela")
                .requires(s -> s.hasPermission(2))
                .executes(c -> spawnSpecific(c, 8, "Anela"))
        );

        // =============================================================================
        // COMANDOS DE CONTROLES BOOLEANOS GLOBAIS
        // =============================================================================

        dispatcher.register(Commands.literal("sustoon")
                .requires(source -> source.hasPermission(2))
                .executes(context -> {
                    // The flag is a static field shared by every gaivota and is not saved;
                    // onServerStarting does not touch it, so it keeps its value until changed
                    // again or the process exits.
                    EntityGaivota.assustarComJogador = true;
                    context.getSource().sendSuccess(() -> Component.literal("§a[§2✔§a] Gaivotas AGORA se assustam com jogadores!"), true);
                    return 1;
                })
        );

        dispatcher.register(Commands.literal("sustooff")
                .requires(source -> source.hasPermission(2))
                .executes(context -> {
                    // Turning the flag off affects every gaivota at once, including ones already
                    // spawned.
                    EntityGaivota.assustarComJogador = false;
                    context.getSource().sendSuccess(() -> Component.literal("§c[§4✘§c] Gaivotas NÃO se assustam mais!"), true);
                    return 1;
                })
        );

        dispatcher.register(Commands.literal("canibalon")
                .requires(source -> source.hasPermission(2))
                .executes(context -> {
                    // A static flag shared by every canibal; onServerStarting sets it back to true
                    // at each server start.
                    EntityCanibal.inteligenciaLigada = true;
                    context.getSource().sendSuccess(() -> Component.literal("§a[§2✔§a] IA dos Canibais LIGADA!"), true);
                    return 1;
                })
        );

        dispatcher.register(Commands.literal("canibaloff")
                .requires(source -> source.hasPermission(2))
                .executes(context -> {
                    // Switching the AI off lasts only until this command or canibalon flips the
                    // flag, or until the next server start.
                    EntityCanibal.inteligenciaLigada = false;
                    context.getSource().sendSuccess(() -> Component.literal("§c[§4✘§c] IA dos Canibais DESLIGADA (Modo Construção)!"), true);
                    return 1;
                })
        );

        dispatcher.register(Commands.literal("guion")
                .requires(source -> source.hasPermission(2))
                .executes(context -> {
                    // Enables the structure discovery messages through a static flag, which
                    // onServerStarting also sets back to true.
                    StructureDiscoveryEvents.mostrarMensagens = true;
                    context.getSource().sendSuccess(() -> Component.translatable("commands.alrero.guion.success"), true);
                    return 1;
                })
        );

        dispatcher.register(Commands.literal("guioff")
                .requires(source -> source.hasPermission(2))
                .executes(context -> {
                    // Messages stay off only in memory; a server restart switches them back on.
                    StructureDiscoveryEvents.mostrarMensagens = false;
                    context.getSource().sendSuccess(() -> Component.translatable("commands.alrero.guioff.success"), true);
                    return 1;
                })
        );

        // on and off write both the static flag and the game rule; the rule is saved with the
        // world and is what onServerStarting reads back at the next start.
        dispatcher.register(Commands.literal("villagesonforest")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("on")
                        .executes(context -> {
                            // 1. Atualiza a variável estática usada na lógica de geração
                            AldeiaStructure.gerarEmFlorestas = true;

                            // 2. Atualiza a regra do jogo correspondente
                            ServerLevel level = context.getSource().getLevel();
                            // set(value, server) goes through the rule object so the server is
                            // notified as with /gamerule, and game rules are shared by all
                            // dimensions of a server, so the source's level is enough.
                            level.getGameRules().getRule(ModGameRules.RULE_VILLAGES_IN_FORESTS).set(true, context.getSource().getServer());

                            // This message is a plain English literal, not a translatable key like
                            // the guion messages.
                            context.getSource().sendSuccess(() -> Component.literal("§a[§2✔§a] Village generation in Jungles and Savannas is now ENABLED!"), true);
                            return 1;
                        })
                )
                .then(Commands.literal("off")
                        .executes(context -> {
                            // 1. Atualiza a variável estática usada na lógica de geração
                            AldeiaStructure.gerarEmFlorestas = false;

                            // 2. Atualiza a regra do jogo correspondente
                            ServerLevel level = context.getSource().getLevel();
                            // Same two writes as the on branch, with false.
                            level.getGameRules().getRule(ModGameRules.RULE_VILLAGES_IN_FORESTS).set(false, context.getSource().getServer());

                            // The off branch has no effect on structures already generated.
                            context.getSource().sendSuccess(() -> Component.literal("§c[§4✘§c] Village generation in Jungles and Savannas is now DISABLED!"), true);
                            return 1;
                        })
                )
        );

        // limparmato removes every MatoDaPraiaBlock in a box around the player, 64 blocks each way
        // horizontally and 16 vertically.
        dispatcher.register(Commands.literal("limparmato")
                .requires(source -> source.hasPermission(2))
                .executes(context -> {
                    ServerPlayer player = context.getSource().getPlayerOrException();
                    // The level comes from the player, not the command source, so the area is
                    // always around the player's current dimension and position.
                    net.minecraft.server.level.ServerLevel level = player.serverLevel();
                    net.minecraft.core.BlockPos center = player.blockPosition();
                    
                    // With radius 64 and height 16 the box is 129 x 33 x 129, that is 549,153
                    // positions, all checked in one pass while the command runs.
                    int radius = 64;
                    // removed counts only positions that matched, not every position visited.
                    int removed = 0;

                    // Percorre todos os blocos da área ao redor do jogador
                    for (net.minecraft.core.BlockPos pos : net.minecraft.core.BlockPos.betweenClosed(
                            center.offset(-radius, -16, -radius), center.offset(radius, 16, radius))) {
                        
                        // betweenClosed hands out one reused mutable position, so pos is only
                        // valid inside this iteration and must not be stored.
                        net.minecraft.world.level.block.state.BlockState state = level.getBlockState(pos);
                        // Checa se o bloco é um mato da praia
                        if (state.getBlock() instanceof com.alrero.block.MatoDaPraiaBlock) {
                            // removeBlock puts the block of the position's fluid state in its
                            // place, air when there is no fluid; false means the removal is not a
                            // piston move.
                            level.removeBlock(pos, false);
                            removed++;
                        }
                    }

                    // removed changes inside the loop, so its final value is copied into a local
                    // the message lambda can capture.
                    int total = removed;
                    context.getSource().sendSuccess(() -> net.minecraft.network.chat.Component.literal(
                            "§a[§2✔§a] " + total + " matos da praia foram limpos em um raio de " + radius + " blocos!"), true);
                    // Returns 1 even when no block matched; the message then reports 0.
                    return 1;
                })
        );
    }

    // =============================================================================
    // FUNÇÕES AUXILIARES DO VORAZEL (OZGUM)
    // =============================================================================

    private static void addVorazelZ(String parte, double valor) {
        // The part name is compared ignoring case against "cabeca", "meio" and "cauda"; any other
        // name falls through and changes nothing.
        if (parte.equalsIgnoreCase("cabeca")) {
            EntityOzgum.offsetTailZ += valor;
        } else if (parte.equalsIgnoreCase("meio")) {
            EntityOzgum.offsetMidZ += valor;
        } else if (parte.equalsIgnoreCase("cauda")) {
            EntityOzgum.offsetHeadZ += valor;
        }
    }

    /**
     * Same name matching as addVorazelZ, applied to the Y offset fields of EntityOzgum.
     */
    private static void addVorazelY(String parte, double valor) {
        if (parte.equalsIgnoreCase("cabeca")) {
            EntityOzgum.offsetTailY += valor;
        } else if (parte.equalsIgnoreCase("meio")) {
            EntityOzgum.offsetMidY += valor;
        } else if (parte.equalsIgnoreCase("cauda")) {
            EntityOzgum.offsetHeadY += valor;
        }
    }

    /**
     * Width values are floats and are only ever added to, never replaced.
     */
    private static void addVorazelWidth(String parte, float valor) {
        if (parte.equalsIgnoreCase("cabeca")) {
            EntityOzgum.tailW += valor;
        } else if (parte.equalsIgnoreCase("meio")) {
            EntityOzgum.midW += valor;
        } else if (parte.equalsIgnoreCase("cauda")) {
            EntityOzgum.headW += valor;
        }
    }

    /**
     * Same three-way name match, applied to the height fields.
     */
    private static void addVorazelHeight(String parte, float valor) {
        if (parte.equalsIgnoreCase("cabeca")) {
            EntityOzgum.tailH += valor;
        } else if (parte.equalsIgnoreCase("meio")) {
            EntityOzgum.midH += valor;
        } else if (parte.equalsIgnoreCase("cauda")) {
            EntityOzgum.headH += valor;
        }
    }

    /**
     * Sends the title in yellow, then one line per part with Z and Y offsets and width and height,
     * each rounded to two decimals.
     */
    private static void sendVorazelCurrentOffsets(CommandSourceStack source, String titulo) {
        source.sendSuccess(() -> Component.literal("§e" + titulo), false);
        
        // Locale.US keeps the decimal separator a dot, so the numbers read the same on any server
        // locale.
        source.sendSuccess(() -> Component.literal(
                String.format(Locale.US, "§f[CABEÇA] Offset Avanço (Z): %.2f | Offset Altura (Y): %.2f | Largura: %.2f | Altura: %.2f",
                EntityOzgum.offsetHeadZ, EntityOzgum.offsetHeadY, EntityOzgum.headW, EntityOzgum.headH)), false
        );

        source.sendSuccess(() -> Component.literal(
                String.format(Locale.US, "§f[MEIO]   Offset Avanço (Z): %.2f | Offset Altura (Y): %.2f | Largura: %.2f | Altura: %.2f",
                EntityOzgum.offsetMidZ, EntityOzgum.offsetMidY, EntityOzgum.midW, EntityOzgum.midH)), false
        );

        source.sendSuccess(() -> Component.literal(
                String.format(Locale.US, "§f[CAUDA]  Offset Avanço (Z): %.2f | Offset Altura (Y): %.2f | Largura: %.2f | Altura: %.2f",
                EntityOzgum.offsetTailZ, EntityOzgum.offsetTailY, EntityOzgum.tailW, EntityOzgum.tailH)), false
        );
    }

    /**
     * Prints the current EntityOzgum values as Java field declarations with D and F suffixes so
     * each chat line can be copied as source text.
     */
    private static void sendVorazelSaveInfo(CommandSourceStack source) {
        source.sendSuccess(() -> Component.literal("§6=== COPIE E ME MANDE OS VALORES ABAIXO DA TELA ==="), false);
        // %.2f rounds to two decimals, so 1.236 prints as 1.24 and anything finer than that is
        // lost from the copied text.
        source.sendSuccess(() -> Component.literal(
                String.format(Locale.US, "public static double offsetHeadZ = %.2fD; public static double offsetHeadY = %.2fD;", 
                EntityOzgum.offsetHeadZ, EntityOzgum.offsetHeadY)), false
        );
        source.sendSuccess(() -> Component.literal(
                String.format(Locale.US, "public static double offsetMidZ = %.2fD; public static double offsetMidY = %.2fD;", 
                EntityOzgum.offsetMidZ, EntityOzgum.offsetMidY)), false
        );
        source.sendSuccess(() -> Component.literal(
                String.format(Locale.US, "public static double offsetTailZ = %.2fD; public static double offsetTailY = %.2fD;", 
                EntityOzgum.offsetTailZ, EntityOzgum.offsetTailY)), false
        );
        // Width and height are printed with an F suffix because these fields are floats, unlike
        // the double offsets above.
        source.sendSuccess(() -> Component.literal(
                String.format(Locale.US, "public static float headW = %.2fF; public static float headH = %.2fF;", 
                EntityOzgum.headW, EntityOzgum.headH)), false
        );
        source.sendSuccess(() -> Component.literal(
                String.format(Locale.US, "public static float midW = %.2fF; public static float midH = %.2fF;", 
                EntityOzgum.midW, EntityOzgum.midH)), false
        );
        source.sendSuccess(() -> Component.literal(
                String.format(Locale.US, "public static float tailW = %.2fF; public static float tailH = %.2fF;", 
                EntityOzgum.tailW, EntityOzgum.tailH)), false
        );
    }

    // =============================================================================
    // FUNÇÕES AUXILIARES DOS COMANDOS DE SEREIA, RUTIA E LULA
    // =============================================================================

    private static void setSereiaY(String parte, double valor) {
        // Only "corpo", compared ignoring case, maps to a field; every other name is a no-op.
        if (parte.equalsIgnoreCase("corpo")) EntitySereia.offsetCorpoY = valor;
    }
    /**
     * Replaces the Z offset, with the same single accepted part name.
     */
    private static void setSereiaZ(String parte, double valor) {
        if (parte.equalsIgnoreCase("corpo")) EntitySereia.offsetCorpoZ = valor;
    }
    /**
     * Adds to the current Y offset, so calls accumulate.
     */
    private static void addSereiaY(String parte, double valor) {
        if (parte.equalsIgnoreCase("corpo")) EntitySereia.offsetCorpoY += valor;
    }
    /**
     * Adds to the current Z offset, so calls accumulate.
     */
    private static void addSereiaZ(String parte, double valor) {
        if (parte.equalsIgnoreCase("corpo")) EntitySereia.offsetCorpoZ += valor;
    }
    /**
     * Adds to the float width of the body part.
     */
    private static void addSereiaWidth(String parte, float valor) {
        if (parte.equalsIgnoreCase("corpo")) EntitySereia.corpoW += valor;
    }
    /**
     * Adds to the float height of the body part.
     */
    private static void addSereiaHeight(String parte, float valor) {
        if (parte.equalsIgnoreCase("corpo")) EntitySereia.corpoH += valor;
    }
    /**
     * Sends only the title line in yellow, with no field values after it.
     */
    private static void sendSereiaCurrentOffsets(CommandSourceStack source, String titulo) {
        source.sendSuccess(() -> Component.literal("§e" + titulo), false);
    }
    /**
     * Sends a fixed gold line and writes nothing.
     */
    private static void sendSereiaSaveInfo(CommandSourceStack source) {
        source.sendSuccess(() -> Component.literal("§6[Sereia] Variáveis salvas."), false);
    }

    /**
     * Names are checked in the order tail, body, base, mid, end and compared ignoring case, so
     * "TAIL" also matches; the first match wins and an unknown name changes nothing.
     */
    private static void setOffset(String parte, double valor) {
        if (parte.equalsIgnoreCase("tail")) EntityLulaGigante.offsetTail = valor;
        else if (parte.equalsIgnoreCase("body")) EntityLulaGigante.offsetBody = valor;
        else if (parte.equalsIgnoreCase("base")) EntityLulaGigante.offsetBase = valor;
        else if (parte.equalsIgnoreCase("mid")) EntityLulaGigante.offsetMid = valor;
        else if (parte.equalsIgnoreCase("end")) EntityLulaGigante.offsetEnd = valor;
    }
    /**
     * Same chain as setOffset but adds to the offset, so with offsetMid at 0.5, adding 0.2 gives
     * about 0.7.
     */
    private static void addOffset(String parte, double valor) {
        if (parte.equalsIgnoreCase("tail")) EntityLulaGigante.offsetTail += valor;
        else if (parte.equalsIgnoreCase("body")) EntityLulaGigante.offsetBody += valor;
        else if (parte.equalsIgnoreCase("base")) EntityLulaGigante.offsetBase += valor;
        else if (parte.equalsIgnoreCase("mid")) EntityLulaGigante.offsetMid += valor;
        else if (parte.equalsIgnoreCase("end")) EntityLulaGigante.offsetEnd += valor;
    }
    /**
     * Adds to the float width field of the matching lula part.
     */
    private static void addWidth(String parte, float valor) {
        if (parte.equalsIgnoreCase("tail")) EntityLulaGigante.tailW += valor;
        else if (parte.equalsIgnoreCase("body")) EntityLulaGigante.bodyW += valor;
        else if (parte.equalsIgnoreCase("base")) EntityLulaGigante.baseW += valor;
        else if (parte.equalsIgnoreCase("mid")) EntityLulaGigante.midW += valor;
        else if (parte.equalsIgnoreCase("end")) EntityLulaGigante.endW += valor;
    }
    /**
     * Adds to the float height field of the matching lula part.
     */
    private static void addHeight(String parte, float valor) {
        if (parte.equalsIgnoreCase("tail")) EntityLulaGigante.tailH += valor;
        else if (parte.equalsIgnoreCase("body")) EntityLulaGigante.bodyH += valor;
        else if (parte.equalsIgnoreCase("base")) EntityLulaGigante.baseH += valor;
        else if (parte.equalsIgnoreCase("mid")) EntityLulaGigante.midH += valor;
        else if (parte.equalsIgnoreCase("end")) EntityLulaGigante.endH += valor;
    }
    /**
     * Sends only the title line in yellow.
     */
    private static void sendCurrentOffsets(CommandSourceStack source, String titulo) {
        source.sendSuccess(() -> Component.literal("§e" + titulo), false);
    }
    /**
     * Sends a fixed gold line and writes nothing.
     */
    private static void sendSaveInfo(CommandSourceStack source) {
        source.sendSuccess(() -> Component.literal("§6[Lula] Variáveis salvas."), false);
    }

    /**
     * Replaces the Y offset of the matching rutia part, checked head, chest, belly, tail, ignoring
     * case.
     */
    private static void setRutiaY(String parte, double valor) {
        if (parte.equalsIgnoreCase("head")) EntityRutia.offsetHeadY = valor;
        else if (parte.equalsIgnoreCase("chest")) EntityRutia.offsetChestY = valor;
        else if (parte.equalsIgnoreCase("belly")) EntityRutia.offsetBellyY = valor;
        else if (parte.equalsIgnoreCase("tail")) EntityRutia.offsetTailY = valor;
    }
    /**
     * Replaces the Z offset with the same four-name chain.
     */
    private static void setRutiaZ(String parte, double valor) {
        if (parte.equalsIgnoreCase("head")) EntityRutia.offsetHeadZ = valor;
        else if (parte.equalsIgnoreCase("chest")) EntityRutia.offsetChestZ = valor;
        else if (parte.equalsIgnoreCase("belly")) EntityRutia.offsetBellyZ = valor;
        else if (parte.equalsIgnoreCase("tail")) EntityRutia.offsetTailZ = valor;
    }
    /**
     * Adds to the Y offset of the matching part, so repeated calls accumulate.
     */
    private static void addRutiaY(String parte, double valor) {
        if (parte.equalsIgnoreCase("head")) EntityRutia.offsetHeadY += valor;
        else if (parte.equalsIgnoreCase("chest")) EntityRutia.offsetChestY += valor;
        else if (parte.equalsIgnoreCase("belly")) EntityRutia.offsetBellyY += valor;
        else if (parte.equalsIgnoreCase("tail")) EntityRutia.offsetTailY += valor;
    }
    /**
     * Adds to the Z offset of the matching part.
     */
    private static void addRutiaZ(String parte, double valor) {
        if (parte.equalsIgnoreCase("head")) EntityRutia.offsetHeadZ += valor;
        else if (parte.equalsIgnoreCase("chest")) EntityRutia.offsetChestZ += valor;
        else if (parte.equalsIgnoreCase("belly")) EntityRutia.offsetBellyZ += valor;
        else if (parte.equalsIgnoreCase("tail")) EntityRutia.offsetTailZ += valor;
    }
    /**
     * Adds to the float width of the matching part.
     */
    private static void addRutiaWidth(String parte, float valor) {
        if (parte.equalsIgnoreCase("head")) EntityRutia.headW += valor;
        else if (parte.equalsIgnoreCase("chest")) EntityRutia.chestW += valor;
        else if (parte.equalsIgnoreCase("belly")) EntityRutia.bellyW += valor;
        else if (parte.equalsIgnoreCase("tail")) EntityRutia.tailW += valor;
    }
    /**
     * Adds to the float height of the matching part.
     */
    private static void addRutiaHeight(String parte, float valor) {
        if (parte.equalsIgnoreCase("head")) EntityRutia.headH += valor;
        else if (parte.equalsIgnoreCase("chest")) EntityRutia.chestH += valor;
        else if (parte.equalsIgnoreCase("belly")) EntityRutia.bellyH += valor;
        else if (parte.equalsIgnoreCase("tail")) EntityRutia.tailH += valor;
    }
    /**
     * Sends only the title line in yellow.
     */
    private static void sendRutiaCurrentOffsets(CommandSourceStack source, String titulo) {
        source.sendSuccess(() -> Component.literal("§e" + titulo), false);
    }
    /**
     * Sends a fixed gold line and writes nothing.
     */
    private static void sendRutiaSaveInfo(CommandSourceStack source) {
        source.sendSuccess(() -> Component.literal("§6[Rutia] Variáveis salvas."), false);
    }

    // =============================================================================
    // ESTADO INICIAL DOS CONTROLES GLOBAIS AO INICIAR O SERVIDOR
    // =============================================================================

    @SubscribeEvent
    public static void onServerStarting(net.minecraftforge.event.server.ServerStartingEvent event) {
        // 1. Garante que a IA dos Canibais comece ligada
        EntityCanibal.inteligenciaLigada = true;

        // 2. Garante que as mensagens de estruturas comecem ativas
        StructureDiscoveryEvents.mostrarMensagens = true;

        // 3. Sincroniza a regra do jogo com a variável estática
        net.minecraft.server.level.ServerLevel level = event.getServer().overworld();
        // Both the overworld and the rule constant are checked for null; if either is null the
        // forest-village flag keeps whatever value it already had.
        if (level != null && ModGameRules.RULE_VILLAGES_IN_FORESTS != null) {
            // Reading the saved rule here makes the static flag match the world's setting before
            // any command changes it.
            AldeiaStructure.gerarEmFlorestas = level.getGameRules().getBoolean(ModGameRules.RULE_VILLAGES_IN_FORESTS);
        }
    }

    /**
     * Spawns one canibal with a fixed variant at the command source's position and reports success
     * by name; the spawn commands above pass variants 0 to 8.
     */
    private static int spawnSpecific(CommandContext<CommandSourceStack> context, int variant, String name) {
        CommandSourceStack source = context.getSource();
        ServerLevel level = source.getLevel();
        // The position is the source's, so a command run from a command block or with execute
        // positioning spawns there and not at a player.
        Vec3 pos = source.getPosition();

        // create returns null when the entity cannot be built for this level; then nothing is
        // spawned, no message is sent and 0 is returned.
        EntityCanibal canibal = ModEntities.CANIBAL.get().create(level);
        if (canibal != null) {
            canibal.setPos(pos.x, pos.y, pos.z);
            // The variant is set before addFreshEntity so the canibal already carries it when it
            // joins the level.
            canibal.setVariant(variant);
            level.addFreshEntity(canibal);
            source.sendSuccess(() -> Component.literal("§a[§2✔§a] " + name + " invocado(a) com sucesso!"), true);
            // Returns 1 for one entity spawned, and 0 on the null path below, so the result count
            // shows whether a spawn happened.
            return 1;
        }
        return 0;
    }

}
