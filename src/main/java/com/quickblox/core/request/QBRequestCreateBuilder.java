/*
 * Subclasses QBRequestBuilder without adding or overriding any members.
 */
package com.quickblox.core.request;

public class QBRequestCreateBuilder extends QBRequestBuilder {
}
