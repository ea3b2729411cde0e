// Stand-in for the transport runtime's ClientMetrics and its builder.
package results;

public class QueryResult {
    public static class Builder {
        public QueryResult build() {
            return new QueryResult();
        }
    }
}
