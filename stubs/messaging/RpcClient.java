// Stand-in for Firebase's Messaging's Rpc client.
package messaging;

public class RpcClient {
}
