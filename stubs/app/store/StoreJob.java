// Stand-in for the transport runtime's unit of store work run under the guard.
package app.store;

public interface StoreJob {
    Object run();
}
