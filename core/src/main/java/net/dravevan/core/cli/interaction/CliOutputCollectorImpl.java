/*
 * Sends a command to the device session and gathers what it prints until the prompt or a
 * configured termination text ends it. getOutputOf() chooses between sending only, returning a
 * cached answer and a live collection. collect() sends the command and can wait for its echo, then
 * loops on one combined matcher of prompt, pagers and terminations, answering each pager until an
 * end is seen. finish() applies the driver's echo formatting hook and checks the first lines for
 * denial or invalid-command text before the result is built. The pager and termination lists are
 * fixed at construction, and their order defines the matcher indexes collect() relies on.
 */
package net.dravevan.core.cli.interaction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import net.sf.expectit.ExpectIOException;
import net.sf.expectit.MultiResult;
import net.sf.expectit.Result;
import net.sf.expectit.matcher.Matcher;
import net.sf.expectit.matcher.Matchers;
import net.dravevan.core.cli.constants.CliConstants;
import net.dravevan.core.cli.exceptions.PermissionDeniedException;
import net.dravevan.core.cli.exceptions.UnsupportedCommandException;
import net.dravevan.core.cli.interaction.interfaces.CliOutputTermination;
import net.dravevan.core.cli.interaction.interfaces.CliPagination;
import net.dravevan.core.cli.interaction.util.matchers.CommandEchoMatcherFactory;
import net.dravevan.core.cli.interaction.util.matchers.prompt.TailingRegexp;
import net.dravevan.core.cli.prompt.PromptRegexBuilder;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;
import net.dravevan.core.service.connection.cache.CachedCollectionResult;
import net.dravevan.core.service.connection.cli.DeviceCommandLine;

/**
 * Sends a command, waits for its echo, pages through pagers and collects the output until the
 * prompt or an extra termination. Output rejected by the device raises
 * {@link PermissionDeniedException} or {@link UnsupportedCommandException}.
 */
public class CliOutputCollectorImpl implements CliOutputCollector {

    /**
     * Only the first lines of an output are searched for the device's error messages, so a
     * collected configuration that quotes such text is not taken for one.
     */
    private static final int ERROR_CHECK_LINES = 5;

    private final DeviceCommandLine cli;
    private final int expectTimeout;
    /**
     * Overall limit in ms for one collection, counted from just before the echo wait and checked
     * before each wait for output, so the last wait may run past it by up to one expect timeout.
     */
    private final int maxBackupTimeout;
    /**
     * Most pager prompts answered for one command; the next pager raises ExpectIOException with
     * the output collected so far.
     */
    private final int paginationSecurityLimit;
    /**
     * When true, a prompt match counts only if the device then stays silent for
     * promptValidationTime ms (see validatePrompt).
     */
    private final boolean doPromptValidation;
    private final int promptValidationTime;
    /**
     * Always index 0 of the combined matcher in collect(); matches only where the full prompt
     * regex ends the input.
     */
    private final Matcher<Result> promptMatcher;
    private final List<CliPagination> paginations;
    private final List<CliOutputTermination> terminations;
    /**
     * Default echo matchers, tried besides the plain command text unless a caller passes its own
     * echo matcher.
     */
    private final Set<CommandEchoMatcherFactory> echoFactories;
    private final DeviceFamilySpecification.DriverSpecCommandEchoFormattingHook echoFormattingHook;
    private final boolean useCache;

    /**
     * Delegates with no driver pagers and with caching off.
     */
    public CliOutputCollectorImpl(DeviceCommandLine cli, int expectTimeout, int maxBackupTimeout, int paginationSecurityLimit,
                                  boolean doPromptValidation, int promptValidationTime, PromptRegexBuilder prb,
                                  Set<CliPagination> paginationOrNull, Set<CliOutputTermination> terminations,
                                  Set<CommandEchoMatcherFactory> echoFactories,
                                  DeviceFamilySpecification.DriverSpecCommandEchoFormattingHook echoFormattingHook) {
        this(cli, expectTimeout, maxBackupTimeout, paginationSecurityLimit, doPromptValidation, promptValidationTime, prb,
                paginationOrNull, terminations, echoFactories, echoFormattingHook, null, false);
    }

    /**
     * @param driverPagination the pagers of the driver in use, handled besides paginationOrNull
     * @param useCache         serves repeated commands from the connection's cache, when enabled there
     */
    public CliOutputCollectorImpl(DeviceCommandLine cli, int expectTimeout, int maxBackupTimeout, int paginationSecurityLimit,
                                  boolean doPromptValidation, int promptValidationTime, PromptRegexBuilder prb,
                                  Set<CliPagination> paginationOrNull, Set<CliOutputTermination> terminations,
                                  Set<CommandEchoMatcherFactory> echoFactories,
                                  DeviceFamilySpecification.DriverSpecCommandEchoFormattingHook echoFormattingHook,
                                  Set<CliPagination> driverPagination, boolean useCache) {
        this.cli = cli;
        this.expectTimeout = expectTimeout;
        this.maxBackupTimeout = maxBackupTimeout;
        this.paginationSecurityLimit = paginationSecurityLimit;
        this.doPromptValidation = doPromptValidation;
        this.promptValidationTime = promptValidationTime;
        this.promptMatcher = new TailingRegexp(prb.getFullPromptRegex());
        // The LinkedHashSet keeps the pagers of paginationOrNull first, then the driver's, and
        // drops a driver pager that equals one already added; this order sets the pager indexes
        // 1..n in collect().
        Set<CliPagination> allPaginations = new LinkedHashSet<>();
        addNonNull(allPaginations, paginationOrNull);
        addNonNull(allPaginations, driverPagination);
        this.paginations = new ArrayList<>(allPaginations);
        // A null set becomes an empty list; the list order sets the termination indexes that
        // follow the pagers.
        this.terminations = terminations == null ? new ArrayList<>() : new ArrayList<>(terminations);
        this.echoFactories = new LinkedHashSet<>();
        addNonNull(this.echoFactories, echoFactories);
        this.echoFormattingHook = echoFormattingHook;
        this.useCache = useCache;
    }

    /**
     * A null source adds nothing, and null elements of a source are skipped.
     */
    private static <T> void addNonNull(Collection<T> target, Collection<T> source) {
        if (source != null) {
            source.stream().filter(java.util.Objects::nonNull).forEach(target::add);
        }
    }

    @Override
    public CollectionResult getOutputOf(String command) throws IOException {
        // Uses expectTimeout, sends a line separator, waits for both echo and output, and uses the
        // default echo matchers.
        return getOutputOf(command, -1, true, true, true, null);
    }

    @Override
    public CollectionResult getOutputOf(String command, int timeoutOrMinus1, boolean sendAsLine, boolean waitForOutput,
                                        boolean waitForCommandEcho, CommandEchoMatcherFactory echoMatcherOrNull) throws IOException {
        // Nothing is read, and the cache is neither read nor written in this case.
        if (!waitForOutput) {
            send(command, sendAsLine);
            return null;
        }

        // The cache is used only when this collector was built with useCache and the connection
        // has caching enabled.
        final boolean caching = useCache && cli.isCachingEnabled();
        if (caching) {
            // The cache key is the command text alone, so a repeat of the command with other
            // timeout, echo or send options gets the same cached answer.
            CachedCollectionResult cached = cli.getCache().get(command);
            if (cached != null) {
                // A cached rejection is thrown again, so a repeated failing command fails the same
                // way without being sent.
                if (cached.hasError()) {
                    throw cached.getCollectionException();
                }
                return cached.getCollectionResult();
            }
        }

        try {
            // -1 selects expectTimeout; e.g. -1 with expectTimeout 30000 gives 30000, while any
            // other value, 0 included, is used as given.
            CollectionResult result = collect(command, timeoutOrMinus1 == -1 ? expectTimeout : timeoutOrMinus1,
                    sendAsLine, waitForCommandEcho, echoMatcherOrNull);
            if (caching) {
                cli.getCache().put(command, CachedCollectionResult.from(result));
            }
            return result;
        } catch (PermissionDeniedException | UnsupportedCommandException e) {
            if (caching) {
                cli.getCache().put(command, CachedCollectionResult.from(e));
            }
            throw e;
        }
    }

    private void send(String command, boolean sendAsLine) throws IOException {
        if (sendAsLine) {
            cli.sendLine(command);
        } else {
            cli.send(command);
        }
    }

    private CollectionResult collect(String command, int timeout, boolean sendAsLine, boolean waitForCommandEcho,
                                     CommandEchoMatcherFactory echoMatcherOrNull) throws IOException {
        send(command, sendAsLine);

        if (waitForCommandEcho) {
            // The echo and the text before it are consumed by this expect, so they do not appear
            // in the collected output.
            cli.expect(timeout, getEchoMatcher(command, echoMatcherOrNull));
        }

        // Index layout: 0 is the prompt, 1..p the pagers, then the terminations; e.g. with 2
        // pagers and 1 termination, index 3 is terminations.get(3 - 1 - 2), the first termination.
        final List<Matcher<?>> matchers = new ArrayList<>();
        matchers.add(promptMatcher);
        paginations.forEach(p -> matchers.add(new TailingRegexp(p.getRegex())));
        terminations.forEach(t -> matchers.add(new TailingRegexp(t.getRegex())));
        final Matcher<MultiResult> anyMatcher = Matchers.anyOf(matchers.toArray(new Matcher<?>[0]));

        final StringBuilder output = new StringBuilder();
        final long start = System.currentTimeMillis();
        int pages = 0;

        while (true) {
            // Checked before each wait, so a session that keeps sending pager prompts stops once
            // maxBackupTimeout ms have passed.
            if (System.currentTimeMillis() - start > maxBackupTimeout) {
                throw new ExpectIOException("Output of '" + command + "' not complete within " + maxBackupTimeout + " ms", output.toString());
            }

            // Each wait lasts at most timeout ms; when nothing matches in time, expectit raises
            // ExpectIOException.
            final MultiResult multiResult = cli.expect(timeout, anyMatcher);
            final int index = matchedIndex(multiResult);
            final Result matched = multiResult.getResults().get(index);
            // Only the text before the match is added here; each branch below decides whether the
            // matched text joins the output.
            output.append(matched.getBefore());

            if (index == 0) {
                // An accepted prompt is left out of the output and returned as the matched prompt;
                // a rejected one is already in the output and the loop goes on.
                final String prompt = validatePrompt(matched.group(), output);
                if (prompt != null) {
                    return finish(command, output.toString(), pages, prompt, null);
                }
            } else if (index <= paginations.size()) {
                // Pre-increment: with a limit of 10, the eleventh pager throws, so at most 10
                // pages are answered.
                if (++pages > paginationSecurityLimit) {
                    throw new ExpectIOException("Pagination limit of " + paginationSecurityLimit + " pages reached for '" + command + "'", output.toString());
                }
                output.append(matched.group());
                // index - 1 maps the combined index back into the pager list.
                cli.send(paginations.get(index - 1).sendToContinue());
            } else {
                final CliOutputTermination termination = terminations.get(index - 1 - paginations.size());
                // A null sendToContinue() sends nothing.
                if (termination.sendToContinue() != null) {
                    cli.send(termination.sendToContinue());
                }
                // Ends without waiting for the prompt; the result has a null prompt and the
                // termination text, which stays out of the output.
                if (!termination.continuesToPrompt()) {
                    return finish(command, output.toString(), pages, null, matched.group());
                }
                // The termination text joins the output and the loop goes on to the prompt or the
                // next termination.
                output.append(matched.group());
            }
        }
    }

    /**
     * Returns the prompt once no more data follows it within the prompt validation time. When
     * data follows, the supposed prompt joins the output and null is returned.
     */
    private String validatePrompt(String prompt, StringBuilder output) throws IOException {
        // With validation off the first prompt match is accepted at once; otherwise data arriving
        // within promptValidationTime ms means the match was only text that looked like a prompt.
        if (doPromptValidation && cli.waitForData(promptValidationTime)) {
            output.append(prompt);
            return null;
        }
        return prompt;
    }

    /**
     * Returns the first matcher whose match ends where the combined result ends; as every matcher
     * here must end the input, lower indexes win ties, so the prompt beats a pager or termination
     * matching the same tail.
     */
    private static int matchedIndex(MultiResult multiResult) {
        final List<Result> results = multiResult.getResults();
        for (int i = 0; i < results.size(); i++) {
            if (results.get(i).isSuccessful() && results.get(i).end() == multiResult.end()) {
                return i;
            }
        }
        throw new IllegalStateException("No matcher succeeded");
    }

    /**
     * A caller's matcher replaces the defaults entirely; otherwise the echo is found by the
     * command text anywhere in the input or by any registered factory.
     */
    private Matcher<?> getEchoMatcher(String command, CommandEchoMatcherFactory echoMatcherOrNull) {
        if (echoMatcherOrNull != null) {
            return echoMatcherOrNull.create(command);
        }
        final List<Matcher<?>> matchers = new ArrayList<>();
        matchers.add(Matchers.contains(command));
        echoFactories.forEach(f -> matchers.add(f.create(command)));
        return Matchers.anyOf(matchers.toArray(new Matcher<?>[0]));
    }

    private CollectionResult finish(String command, String output, int pages, String prompt, String termination) throws IOException {
        // The hook gets the raw output, the prompt (null when a termination ended it) and the
        // command.
        final String formatted = echoFormattingHook == null ? output : echoFormattingHook.format(output, prompt, command);

        // Only the first ERROR_CHECK_LINES lines are searched, and the permission check runs
        // first, so a head matching both patterns raises PermissionDeniedException.
        final String head = firstLines(formatted);
        if (CliConstants.PERMISSION_DENIED_REGEX.matcher(head).find()) {
            throw new PermissionDeniedException("Permission denied for '" + command + "'", formatted);
        }
        if (CliConstants.INVALID_COMMAND_REGEX.matcher(head).find()) {
            throw new UnsupportedCommandException("Command '" + command + "' not supported", formatted);
        }
        return new CollectionResult(formatted, pages, prompt, termination);
    }

    /**
     * CRLF, a lone LF or a lone CR each count as one line break.
     */
    private static final Pattern LINE_BREAK = Pattern.compile("\\r?\\n|\\r");

    private static String firstLines(String output) {
        // The limit ERROR_CHECK_LINES + 1 stops splitting after 5 breaks, so the rest lands in a
        // sixth element that is dropped; e.g. 8 lines give 6 elements and the first 5 are joined
        // with "\n", while 3 lines give 3 elements, all kept.
        final String[] lines = LINE_BREAK.split(output, ERROR_CHECK_LINES + 1);
        return String.join("\n", java.util.Arrays.asList(lines).subList(0, Math.min(lines.length, ERROR_CHECK_LINES)));
    }
}
