/*
 * Adapts a QBHistoryDialogMessage to the QBMessage accessors: each getter forwards to the wrapped
 * object and renames fields where needed, so the message text becomes the body and the message id
 * becomes the id.
 */
package com.quickblox.chat.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class QBChatHistoryMessage extends QBMessage {
    /**
     * Supplies every value the getters return; only the package-private constructor sets it, so
     * the public no-argument constructor leaves it null.
     */
    private QBHistoryDialogMessage historyDialogMessage;

    public QBChatHistoryMessage() {

    }

    QBChatHistoryMessage(QBHistoryDialogMessage historyDialogMessage) {
        this.historyDialogMessage = historyDialogMessage;
    }

    @Override
    public Integer getSenderId(){
        return historyDialogMessage.getSenderId();
    }

    @Override
    public Integer getRecipientId(){
        return historyDialogMessage.getRecipientId();
    }

    @Override
    public String getBody() {
        return historyDialogMessage.getMessage();
    }

    public boolean isRead() {
        return historyDialogMessage.isRead();
    }

    @Override
    public ArrayList<QBAttachment> getAttachments(){
        return historyDialogMessage.getAttachments();
    }

    @Override
    public String getId() {
        return historyDialogMessage.getMessageId();
    }

    @Override
    public String getDialogId() {
        return historyDialogMessage.getDialogId();
    }

    public long getDateSent() {
        return historyDialogMessage.getDateSent();
    }

    @Override
    public String getProperty(String property) {
        HashMap<String, String> properties = historyDialogMessage.getProperties();
        // When the wrapped message has no properties map, any key yields null instead of throwing.
        return properties == null ? null : properties.get(property);
    }

    @Override
    public Collection<String> getPropertyNames() {
        HashMap<String, String> properties = historyDialogMessage.getProperties();
        // Returns the HashMap's live key set, so later changes to the wrapped properties show
        // through; returns null when there is no map.
        return properties == null ? null : properties.keySet();
    }

    @Override
    public String toString() {
        return historyDialogMessage.toString();
    }
}
