// Stand-in for FileDownloader's service-connect event: the download service is connected.
package event;

public final class ServiceConnectedEvent {
}
