// Stand-in for the transport runtime's Transformer.
package app.transport;

public interface Transformer {
    Object apply(Object input);
}
