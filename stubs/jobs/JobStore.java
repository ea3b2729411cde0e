// Stand-in for the transport runtime's event store as the work initializer reads it: the stored jobs.
package jobs;

import java.util.ArrayList;
import java.util.List;

public class JobStore {
    public final List<Job> jobs = new ArrayList<>();

    public Iterable<Job> loadJobs() {
        return jobs;
    }
}
