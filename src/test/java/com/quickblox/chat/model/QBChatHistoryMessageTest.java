/*
 * Checks that QBChatHistoryMessage gives back each value of the QBHistoryDialogMessage it wraps:
 * message and dialog ids, sender, recipient, body, read flag and send date. It also checks that it
 * returns the attachments list itself and looks properties up by name. A missing name gives null,
 * and both property getters give null when the wrapped message has no property map.
 */
package com.quickblox.chat.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

public class QBChatHistoryMessageTest {

    @Test
    public void givesTheWrappedMessagesValues() {
        ArrayList<QBAttachment> attachments = new ArrayList<>(Collections.singletonList(new QBAttachment()));
        HashMap<String, String> properties = new HashMap<>(Collections.singletonMap("save_to_history", "1"));
        QBChatHistoryMessage message = new QBChatHistoryMessage(new QBHistoryDialogMessage(
                "m1", "d1", 7, 9, "Allez Xamax", true, 1470000000L, attachments, properties));

        assertEquals(Integer.valueOf(7), message.getSenderId());
        assertEquals(Integer.valueOf(9), message.getRecipientId());
        // The body is the wrapped message's text, the fifth constructor argument.
        assertEquals("Allez Xamax", message.getBody());
        assertTrue(message.isRead());
        // assertSame requires the very list that was passed in, not a copy of it.
        assertSame(attachments, message.getAttachments());
        assertEquals("m1", message.getId());
        assertEquals("d1", message.getDialogId());
        assertEquals(1470000000L, message.getDateSent());
        assertEquals("1", message.getProperty("save_to_history"));
        assertNull(message.getProperty("absent"));
        // The names are the keys of the wrapped map, here only "save_to_history".
        assertEquals(Collections.singleton("save_to_history"), message.getPropertyNames());
    }

    @Test
    public void withoutPropertiesGivesNull() {
        // The last argument is null, so there is no property map at all, which is not the same as
        // an empty map.
        QBChatHistoryMessage message = new QBChatHistoryMessage(new QBHistoryDialogMessage(
                "m2", "d1", 7, 9, "", false, 0L, new ArrayList<QBAttachment>(), null));

        assertNull(message.getProperty("save_to_history"));
        assertNull(message.getPropertyNames());
    }
}
