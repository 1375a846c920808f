/*
 * Declares an empty final class that has no fields, methods or behaviour.
 */
package network;

public final class HttpDownloader {
}
