package net.dravevan.core.service.push;

import lombok.RequiredArgsConstructor;
import lombok.ToString;
import lombok.experimental.Delegate;

import net.dravevan.core.api.job.ModeSwitchData;

import software.pritanor.core_api.operation.push.PushJobRequest;

/**
 * A config push as the push service reads it: the server's request.
 */
@ToString
@RequiredArgsConstructor
public class PushData implements ModeSwitchData {

    @Delegate
    private final PushJobRequest request;

    @Override
    public String getJobType() {
        return "Config push";
    }
}
