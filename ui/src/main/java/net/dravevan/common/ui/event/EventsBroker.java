/*
 * Collects Spring application events that should reach the UI and queues each one either at once
 * or after its transaction commits. Every 100 ms after the previous run ends, it drains the queue,
 * sorts the batch by createTime and publishes it on the vaadin-spring EventBus. handleEvent and
 * publish share only the concurrent queue.
 */
package net.dravevan.common.ui.event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.dravevan.common.ui.User;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.transaction.NoTransactionException;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.vaadin.spring.events.EventBus;

public class EventsBroker<T extends User<T>> {

    private static final Logger log = LoggerFactory.getLogger(EventsBroker.class);

    private final EventBus eventBus;

    private final Queue<AbstractBaseEvent<T>> eventsQueue = new ConcurrentLinkedQueue<>();

    @org.springframework.context.event.EventListener
    public synchronized void handleEvent(AbstractBaseEvent<T> event) {

        log.trace("Handling event. '{}'", event);

        try {
            // Events with pushToUi false are dropped here.
            if (event.isPushToUi()) {
                boolean isTxSynced = false;
                if (event.isTxSyncBeforePush()) {
                    try {
                        // currentTransactionStatus throws NoTransactionException when no
                        // transaction is in progress; a completed transaction also falls through
                        // to immediate queuing.
                        if (!TransactionAspectSupport.currentTransactionStatus().isCompleted()) {
                            // afterCommit runs only on commit, so the event of a rolled-back
                            // transaction is never queued.
                            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
                                @Override
                                public void afterCommit() {
                                    addToQueue(event);
                                }
                            });
                            isTxSynced = true;
                        }
                    } catch (NoTransactionException ignored) {
                        // no transaction in progress, event is queued right away below
                    }
                }
                if (!isTxSynced) {
                    addToQueue(event);
                }
            }
        } catch (Exception e) {
            // Any other failure is logged at trace level only, and the event is not queued.
            log.trace("Failed to handle event. Reason = '{}'", e.getMessage() == null ? e.getClass().getName() : e.getMessage());
        }
    }

    private void addToQueue(AbstractBaseEvent<T> event) {

        log.trace("Adding event to the queue. '{}'", event);

        eventsQueue.add(event);
    }

    @Scheduled(fixedDelay = 100)
    @SuppressWarnings("unused")
    private void publish() {

        List<AbstractBaseEvent<T>> events = new ArrayList<>();
        // Drains everything present now; events added during the loop may join this batch or the
        // next.
        while (eventsQueue.peek() != null) {
            events.add(eventsQueue.poll());
        }
        if (log.isTraceEnabled()) {
            log.trace("Sorting '{}' events queue based on create time. '{}'", events.size(), Arrays.toString(events.toArray()));
        }
        // Orders by creation rather than by arrival: an event created at 300 ns but queued after
        // commit still goes before one created at 500 ns and queued at once.
        events.sort(Comparator.comparingLong(AbstractBaseEvent::getCreateTime));
        if (log.isTraceEnabled()) {
            log.trace("Events sorted. '{}'", Arrays.toString(events.toArray()));
        }
        for (AbstractBaseEvent<T> event : events) {
            log.trace("Publishing event. '{}'", event);
            eventBus.publish(this, event);
        }
    }

    public EventsBroker(final EventBus eventBus) {
        this.eventBus = eventBus;
    }
}
