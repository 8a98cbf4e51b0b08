/*
 * Stand-in for the QuickBlox chat SDK's stored dialog message, which no registry serves: the values
 * that QBChatHistoryMessage reads, set once when the message is created.
 */
package com.quickblox.chat.model;

import java.util.ArrayList;
import java.util.HashMap;

public class QBHistoryDialogMessage {

    private final String messageId;
    private final String dialogId;
    private final Integer senderId;
    private final Integer recipientId;
    private final String message;
    private final boolean read;
    private final long dateSent;
    private final ArrayList<QBAttachment> attachments;
    private final HashMap<String, String> properties;

    public QBHistoryDialogMessage(String messageId, String dialogId, Integer senderId, Integer recipientId,
            String message, boolean read, long dateSent, ArrayList<QBAttachment> attachments,
            HashMap<String, String> properties) {
        this.messageId = messageId;
        this.dialogId = dialogId;
        this.senderId = senderId;
        this.recipientId = recipientId;
        this.message = message;
        this.read = read;
        this.dateSent = dateSent;
        this.attachments = attachments;
        this.properties = properties;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getDialogId() {
        return dialogId;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public Integer getRecipientId() {
        return recipientId;
    }

    public String getMessage() {
        return message;
    }

    public boolean isRead() {
        return read;
    }

    public long getDateSent() {
        return dateSent;
    }

    public ArrayList<QBAttachment> getAttachments() {
        return attachments;
    }

    public HashMap<String, String> getProperties() {
        return properties;
    }
}
