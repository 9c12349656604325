/*
 * Builds a Discord webhook JSON body by hand and posts it. Callers set the username and avatar,
 * add embeds, then call execute, which joins the stored embed strings into one payload. Each
 * embed's fields are turned into JSON text when addEmbed runs, so changes made to an EmbedObject
 * after that are not sent.
 */
package com.pridaza.discordsupportticket;

import java.awt.Color;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringJoiner;

public class DiscordWebhook {

    private final String url;
    private String username;
    private String avatarUrl;
    /**
     * Holds each embed already rendered as JSON text, comma-separated; with no embeds the payload
     * carries an empty "embeds" array.
     */
    private final StringJoiner embeds = new StringJoiner(", ");

    public DiscordWebhook(String url) {
        this.url = url;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void addEmbed(EmbedObject embed) {
        this.embeds.add("{\"color\": " + embed.color + ", \"fields\": [" + embed.fields + "]}");
    }

    public void execute() throws IOException {
        String json = "{\"username\": " + quote(this.username) + ", \"avatar_url\": " + quote(this.avatarUrl)
                + ", \"embeds\": [" + this.embeds + "]}";
        URLConnection connection = new URL(this.url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("User-Agent", "DiscordSupportTicket");
        connection.getOutputStream().write(json.getBytes("UTF-8"));
        // For an HTTP URL, reading the response is what sends the buffered body, and a 4xx or 5xx
        // status throws IOException.
        connection.getInputStream().close();
    }

    private static String quote(String value) {
        // Backslashes are escaped first so the ones added for quotes are not doubled, e.g. say
        // "hi" becomes "say \"hi\"". A null value becomes the quoted text "null".
        return "\"" + String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    public static class EmbedObject {

        private int color;
        private final StringJoiner fields = new StringJoiner(", ");

        public EmbedObject addField(String name, String value, boolean inline) {
            this.fields.add("{\"name\": " + quote(name) + ", \"value\": " + quote(value) + ", \"inline\": " + inline + "}");
            return this;
        }

        public EmbedObject setColor(Color color) {
            // getRGB puts alpha in the top byte, and the mask keeps only the 24-bit RGB value,
            // e.g. Color.RED gives 16711680.
            this.color = color.getRGB() & 0xFFFFFF;
            return this;
        }
    }
}
