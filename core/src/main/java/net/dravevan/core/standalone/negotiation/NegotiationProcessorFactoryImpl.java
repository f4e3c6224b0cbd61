/*
 * Runs the client half of the link handshake in a fixed order: receive a Challenge, send a Hello,
 * receive an Outcome, then send the kept job results. Each received message is type-checked
 * through expect. A mismatch or a refusal raises NegotiationException and ends the handshake.
 * create returns a new processor on each call, and all of them share the injected cryptor, key
 * holder, job manager and version.
 */
package net.dravevan.core.standalone.negotiation;

import lombok.Builder;
import lombok.NonNull;

import net.dravevan.core.VersionProperties;
import net.dravevan.core.standalone.JobManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.operation.JobResult;
import software.pritanor.crypto.StringCryptor;
import software.pritanor.tcp.client.connection.interceptor.negotiation.ClientNegotiationProcessor;
import software.pritanor.tcp.client.connection.interceptor.negotiation.ClientNegotiationProcessorFactory;
import software.pritanor.tcp.client.connection.interceptor.negotiation.NegotiationException;
import software.pritanor.tcp.security.AccessKeyHolder;
import software.pritanor.tcp.wire.Negotiation;

/**
 * The core's side of the handshake: it proves its access key by answering the server's challenge
 * with the cryptor, reports its version and running jobs, and once accepted hands on the results
 * that could not be sent while the link was down.
 */
@Builder
public class NegotiationProcessorFactoryImpl implements ClientNegotiationProcessorFactory {

    private static final Logger log = LoggerFactory.getLogger(NegotiationProcessorFactoryImpl.class);

    @NonNull
    private final StringCryptor stringCryptor;
    @NonNull
    private final AccessKeyHolder accessKeyHolder;
    @NonNull
    private final JobManager jobManager;
    @NonNull
    private final VersionProperties versionProperties;

    @Override
    public ClientNegotiationProcessor create() {
        return channel -> {
            Negotiation.Challenge challenge = expect(channel.receive(), Negotiation.Challenge.class);
            // Running job ids are read at the moment Hello is built, so a job accepted after this
            // send is missing from the list.
            channel.send(new Negotiation.Hello(accessKeyHolder.getKeyId(), versionProperties.getVersion(),
                    challenge.answer(stringCryptor), jobManager.getRunningJobIds()));
            Negotiation.Outcome outcome = expect(channel.receive(), Negotiation.Outcome.class);
            // A refusal throws before takeUndeliveredResults runs, so the kept results stay with
            // the sender for the next attempt.
            if (!outcome.isAccepted()) {
                throw new NegotiationException("Server refused the core: " + outcome.getMessage());
            }
            for (JobResult result : jobManager.takeUndeliveredResults()) {
                log.info("Sending the kept result of job '{}'", result.getJobId());
                channel.send(result);
            }
        };
    }

    /**
     * Returns message cast to type, or throws naming both the expected and the received simple
     * class names.
     */
    private static <T> T expect(Object message, Class<T> type) throws NegotiationException {
        if (!type.isInstance(message)) {
            throw new NegotiationException("Expected " + type.getSimpleName() + " but got " + message.getClass().getSimpleName());
        }
        return type.cast(message);
    }
}
