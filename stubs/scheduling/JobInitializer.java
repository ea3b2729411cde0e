// Stand-in for the transport runtime's WorkInitializer: its store and scheduler.
package scheduling;

import jobs.JobStore;

public class JobInitializer {
    public final JobStore store;
    public final JobScheduler scheduler;

    public JobInitializer(JobStore store, JobScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
