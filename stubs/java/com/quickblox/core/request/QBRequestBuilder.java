/*
 * Stand-in for the QuickBlox SDK's request builder, which no registry serves: the first commit uses
 * it only as the parent of QBRequestCreateBuilder.
 */
package com.quickblox.core.request;

public class QBRequestBuilder {
}
