// Stand-in for Folia's ScheduledTask (see README): the handle a scheduled task receives.
package io.papermc.paper.threadedregions.scheduler;

public interface ScheduledTask {
}
