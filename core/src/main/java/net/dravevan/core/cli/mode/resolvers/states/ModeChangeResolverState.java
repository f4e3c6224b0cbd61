package net.dravevan.core.cli.mode.resolvers.states;

import java.io.IOException;

import lombok.Getter;

import net.sf.expectit.matcher.Matcher;
import net.dravevan.core.service.connection.cli.DeviceCommandLine;

/**
 * One step of a mode change, recognised by its matcher on the device output. When several steps
 * match, the one with the higher priority wins.
 */
@Getter
public abstract class ModeChangeResolverState {

    private final int priority;
    private final Matcher stepDetectionMatcher;

    protected ModeChangeResolverState(int priority, Matcher stepDetectionMatcher) {
        this.priority = priority;
        this.stepDetectionMatcher = stepDetectionMatcher;
    }

    /**
     * @return false when the step cannot be taken (nothing left to try)
     */
    public abstract boolean validateState(DeviceCommandLine deviceCli) throws IOException;

    /**
     * Takes the step.
     *
     * @return false when nothing was sent
     */
    public abstract boolean resolveState(DeviceCommandLine deviceCli) throws IOException;
}
