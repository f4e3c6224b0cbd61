/*
 * Picks and sends the command meant to move the device CLI out of its current mode. Candidates are
 * polled from a queue until one can be sent. Once the caller confirms a command through
 * updateSuccessfulModeChangeCommand, every later resolveState resends that command instead of
 * polling further. With caching enabled, candidates cached with an error are skipped and their
 * exception is kept. A cached success is treated as impossible. Every command sent is recorded in
 * insertion order for later reporting.
 */
package net.dravevan.core.cli.mode.resolvers.states;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Queue;
import java.util.Set;

import net.sf.expectit.matcher.Matcher;
import net.dravevan.core.service.connection.cache.CachedCollectionResult;
import net.dravevan.core.service.connection.cli.DeviceCommandLine;

public final class SourceModeState extends ModeChangeResolverState {
    private static final int PRIORITY = 1;

    /**
     * poll removes entries, so skipped and already sent candidates are gone from this queue for
     * good.
     */
    private final Queue<String> modeChangeCommands;
    private final Set<String> triedModeChangeCommands;
    private String successfulModeChangeCommand = null;
    private String lastSentModeChangeCommand = null;
    private IOException errorFromCache = null;

    SourceModeState(Matcher stepDetectionMatcher, Queue<String> modeChangeCommands) {
        super(PRIORITY, stepDetectionMatcher);
        this.modeChangeCommands = modeChangeCommands;
        this.triedModeChangeCommands = new LinkedHashSet<>();
    }

    @Override
    public boolean validateState(DeviceCommandLine deviceCli) throws IOException {
        // This state has no precondition of its own, so it always reports valid.
        return true;
    }

    @Override
    public boolean resolveState(DeviceCommandLine deviceCli) throws IOException {

        String modeChangeCommand = getCommand(deviceCli);
        // Null means no usable candidate is left, and false tells the caller nothing was sent.
        if (modeChangeCommand == null) {
            return false;
        }

        triedModeChangeCommands.add(modeChangeCommand);
        deviceCli.sendLine(modeChangeCommand);
        // Updated only after sendLine returns, so a send that throws leaves the previous command
        // as the last sent, though it is already in the tried set.
        lastSentModeChangeCommand = modeChangeCommand;

        return true;
    }

    /**
     * Meant to be called after the last sent command is known to work; from then on getCommand
     * returns it without touching the queue.
     */
    public void updateSuccessfulModeChangeCommand() {
        successfulModeChangeCommand = lastSentModeChangeCommand;
    }

    private String getCommand(final DeviceCommandLine deviceCli) {

        if (successfulModeChangeCommand != null) {
            return successfulModeChangeCommand;
        }

        String candidate;
        // Keeps polling until it finds a candidate that is not in the cache, or the queue is
        // empty.
        for (; ; ) {
            candidate = modeChangeCommands.poll();

            if (candidate == null) {
                return null;
            }

            // Without caching, the first polled candidate is used directly.
            if (!deviceCli.isCachingEnabled()) {
                break;
            }

            CachedCollectionResult cachedResult = deviceCli.getCache().get(candidate);

            if (cachedResult == null) {
                break;

            } else if (cachedResult.hasError()) {
                // Only the most recent cached error is kept; the loop then moves on to the next
                // candidate.
                this.errorFromCache = cachedResult.getCollectionException();

            } else {
                throw new IllegalStateException("Only invalid mode change commands should be cached");
            }
        }

        return candidate;
    }

    public Set<String> getTriedModeChangeCommands() {
        return triedModeChangeCommands;
    }

    public String getSuccessfulModeChangeCommand() {
        return successfulModeChangeCommand;
    }

    public String getLastSentModeChangeCommand() {
        return lastSentModeChangeCommand;
    }

    public IOException getErrorFromCache() {
        return errorFromCache;
    }
}
