/*
 * Stand-in for the QuickBlox chat SDK's attachment, which no registry serves: the first commit uses
 * it only as a type.
 */
package com.quickblox.chat.model;

public class QBAttachment {
}
