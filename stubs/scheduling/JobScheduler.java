// Stand-in for the transport runtime's WorkScheduler: records each job with its attempt number.
package scheduling;

import java.util.LinkedHashMap;
import java.util.Map;

import jobs.Job;

public class JobScheduler {
    public final Map<Job, Integer> scheduled = new LinkedHashMap<>();

    public void schedule(Job job, int attempt) {
        scheduled.put(job, attempt);
    }
}
