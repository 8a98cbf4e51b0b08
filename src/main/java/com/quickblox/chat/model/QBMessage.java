/*
 * Declares the abstract read-only accessors every message type must supply; QBChatHistoryMessage
 * implements them by delegating to a wrapped record.
 */
package com.quickblox.chat.model;

import java.util.Collection;

public abstract class QBMessage {
    public abstract Collection<QBAttachment> getAttachments();

    public abstract String getBody();

    public abstract String getId();

    public abstract String getDialogId();

    public abstract String getProperty(String property);

    public abstract Collection<String> getPropertyNames();

    public abstract Integer getSenderId();

    public abstract Integer getRecipientId();
}
