/*
 * Checks that the plugin posts to its webhook only for a status change on a ticket with a reported
 * user. A local HttpServer on an OS-chosen port stands in for Discord and records each request
 * body. Its address goes into the system property that the Emulator stub serves as config. The
 * same event is fired twice, before and after reportedUsername is set, and exactly one post must
 * arrive.
 */
package com.pridaza.discordsupportticket;

import com.eu.habbo.Emulator;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import com.eu.habbo.plugin.events.support.SupportTicketStatusChangedEvent;
import com.sun.net.httpserver.HttpServer;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.*;

public class DiscordSupportTicketTest {

    @Test
    public void postsReportedTicketStatusChangesOnly() throws Exception {
        List<String> posts = new ArrayList<>();
        HttpServer discord = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        discord.createContext("/", exchange -> {
            posts.add(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        discord.start();
        System.setProperty("discord.webhooks.ticket.url", "http://127.0.0.1:" + discord.getAddress().getPort());

        new DiscordSupportTicket().onEnable();
        Emulator manager = Emulator.getPluginManager();
        manager.fireEvent(new EmulatorLoadedEvent());
        SupportTicketStatusChangedEvent event = new SupportTicketStatusChangedEvent();
        event.ticket.message = "say \"hi\"";
        manager.fireEvent(event);
        event.ticket.reportedUsername = "Bob";
        manager.fireEvent(event);
        discord.stop(0);

        assertEquals(1, posts.size());
        assertTrue(posts.get(0).contains("Webhooks!"));
        // The quote marks in the message must arrive escaped inside the JSON string.
        assertTrue(posts.get(0).contains("{\"name\": \"Message\", \"value\": \"say \\\"hi\\\"\", \"inline\": true}"));
    }
}
