// Stand-in for the transport runtime's TransportContext, the unit the scheduler runs.
package jobs;

public class Job {
}
