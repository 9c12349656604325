/*
 * Sends a Discord webhook message describing a support ticket whenever the emulator reports a
 * ticket status change. Enabling the plugin stores the instance, registers its event handlers and
 * registers default config and text keys, either at once or when the emulator finishes loading.
 * The status-change handler reads those keys to build the webhook, adds one red embed of ticket
 * fields and sends it.
 */
package com.pridaza.discordsupportticket;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.HabboPlugin;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import com.eu.habbo.plugin.events.support.SupportTicketStatusChangedEvent;

import java.awt.Color;

public class DiscordSupportTicket extends HabboPlugin implements EventListener {

    /**
     * Set in onEnable; the static loaded handler dereferences it, so it must be set before that
     * event arrives or a NullPointerException follows.
     */
    public static DiscordSupportTicket INSTANCE = null;

    public void onEnable() {

        INSTANCE = this;

        Emulator.getPluginManager().registerEvents(this,this);

        // If the emulator is already loaded, its loaded event has already fired, so the defaults
        // are registered here instead.
        if(Emulator.isReady)
        {
            registerDefaults();
        }

        Emulator.getLogging().logStart("[DiscordSupportTicket] Started Discord Support Ticket Plugin!");
    }

    public void onDisable() {

        Emulator.getLogging().logShutdownLine("[DiscordSupportTicket] Stopped Discord Support Ticket Plugin!");
    }

    @EventHandler
    public static void onEmulatorLoaded(EmulatorLoadedEvent event) {

        INSTANCE.registerDefaults();
    }

    @Override
    public boolean hasPermission(Habbo habbo, String permission) {
        return false;
    }

    private void registerDefaults()
    {
        Emulator.getConfig().register("discord.webhooks.ticket.url", "https://discord.com/api/webhooks/WEBHOOK_ID/WEBHOOK_TOKEN");
        Emulator.getConfig().register("discord.webhooks.ticket.avatar.url", "https://i.imgur.com/O5kafm9.png");
        Emulator.getTexts().register("discord.webhooks.ticket.username", "Webhooks!");
    }

    @EventHandler
    public static void onSupportTicketStatusChangedEvent(SupportTicketStatusChangedEvent event) {
        if(event.ticket != null)
        {
            // Tickets with no reported user send nothing.
            if(event.ticket.reportedUsername != null)
            {
                // The webhook URL, avatar and username are looked up on each event rather than
                // cached in this class.
                DiscordWebhook webhook = new DiscordWebhook(Emulator.getConfig().getValue("discord.webhooks.ticket.url"));
                webhook.setAvatarUrl(Emulator.getConfig().getValue("discord.webhooks.ticket.avatar.url"));
                webhook.setUsername(Emulator.getTexts().getValue("discord.webhooks.ticket.username"));
                webhook.addEmbed(new DiscordWebhook.EmbedObject()
                        .addField("Reported", event.ticket.reportedUsername, true)
                        .addField("Moderator", event.ticket.modName, true)
                        .addField("Message", event.ticket.message, true)
                        .addField("Type", event.ticket.type.name(), true)
                        .addField("State", event.ticket.state.name(), true)
                        .addField("Ticket created by", event.ticket.senderUsername, true)
                        .setColor(Color.RED));
                // Send failures are only printed, so the event handler still returns normally.
                try {
                    webhook.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * This entry point only prints a notice, since the class is meant to be loaded as a plugin.
     */
    public static void main(String[] args) {
        System.out.println("Don't run this seperately");
    }
}
