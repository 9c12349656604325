// Stand-in for the emulator.
package com.eu.habbo.plugin.events.support;

public class SupportTicketStatusChangedEvent {
    public final Ticket ticket = new Ticket();

    public static class Ticket {
        public String reportedUsername, modName, message, senderUsername;
        public Type type = Type.NORMAL;
        public State state = State.OPEN;
    }

    public enum Type { NORMAL }
    public enum State { OPEN, PICKED, CLOSED }
}
