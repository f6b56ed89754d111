/*
 * Carries one conversation change through EventBus: a type, the conversation it concerns and, for
 * draft events, the draft text. All three are set through the Builder and read through getters.
 */
package com.weltetro.petplanet.othermodules.jiguangmsg.entity;

import cn.jpush.im.android.api.model.Conversation;

/**
 * Conversation change posted on the EventBus (created, deleted, draft left).
 */
public class Event {
    private EventType type;
    private Conversation conversation;
    private String draft;

    public EventType getType() {
        return type;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public String getDraft() {
        return draft;
    }

    public static class Builder {
        /**
         * The Builder fills this single instance, and build returns the same object each time, so
         * a setter called after build still changes the built event.
         */
        private final Event event = new Event();

        public Builder setType(EventType type) {
            event.type = type;
            return this;
        }

        public Builder setConversation(Conversation conversation) {
            event.conversation = conversation;
            return this;
        }

        public Builder setDraft(String draft) {
            event.draft = draft;
            return this;
        }

        public Event build() {
            return event;
        }
    }
}
