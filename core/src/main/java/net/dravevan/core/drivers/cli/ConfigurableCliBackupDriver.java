/*
 * Collects one device backup in a fixed order. It builds a prompt builder for the session, has
 * ModeChangeServiceHelper enter the mode the backup configuration asks for, and builds an output
 * collector from the family specification and the CLI properties. It then hands all of these to
 * the retrieval hook and cleans the raw text in stages. Subclasses supply the logger, the family
 * specification and both configurations. They may override backupRetrievalHook to collect the
 * backup another way, and stripSensitiveData to support stripping.
 */
package net.dravevan.core.drivers.cli;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import net.dravevan.core.cli.exceptions.UnsupportedSensitiveDataStrippingException;
import net.dravevan.core.cli.formatting.CliOutputFormatter;
import net.dravevan.core.cli.interaction.CliOutputCollector;
import net.dravevan.core.cli.interaction.CliOutputCollectorImpl;
import net.dravevan.core.cli.interaction.interfaces.CliPagination;
import net.dravevan.core.cli.interaction.util.matchers.CommandEchoMatcherFactory;
import net.dravevan.core.cli.prompt.LearningPromptRegexBuilder;
import net.dravevan.core.drivers.cli.configurations.BackupConfiguration;
import net.dravevan.core.drivers.cli.configurations.FormattingConfiguration;
import net.dravevan.core.drivers.definitions.CliPagingUsed;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;
import net.dravevan.core.drivers.definitions.DriverHookException;
import net.dravevan.core.service.ModeChangeServiceHelper;
import net.dravevan.core.service.backup.BackupData;
import net.dravevan.core.service.connection.CliProperties;
import net.dravevan.core.service.connection.cli.DeviceCommandLine;

import org.slf4j.Logger;

/**
 * A backup driver described by its backup and formatting configurations: learns the prompt,
 * enters the mode, runs the backup command (or the retrieval hook), removes pagination and
 * formats the output.
 */
public abstract class ConfigurableCliBackupDriver implements CliBackupDriver {

    protected abstract Logger logger();

    @Override
    public abstract DeviceFamilySpecification deviceSpecification();

    protected abstract BackupConfiguration backupConfiguration();

    protected abstract FormattingConfiguration formattingConfiguration();

    @Override
    public String stripSensitiveData(String rawBackup) throws UnsupportedSensitiveDataStrippingException {
        // By default every call throws, so callers learn that this driver cannot strip its
        // backups; a subclass that can strip overrides this.
        throw new UnsupportedSensitiveDataStrippingException();
    }

    @Override
    public String backup(DeviceCommandLine cli, CliProperties cliProperties, BackupData backupData)
            throws IOException, InterruptedException, DriverHookException, ModeChangeFailedException {
        final DeviceFamilySpecification spec = deviceSpecification();
        final BackupConfiguration configuration = backupConfiguration();

        final LearningPromptRegexBuilder prb = LearningPromptRegexBuilder.builder()
                .driverSpec(spec)
                .deviceCli(cli)
                .build();

        // The mode change helper, the output collector and the retrieval hook all receive this
        // same prompt builder instance and this same cli.
        final ModeChangeServiceHelper modeChangeHelper = new ModeChangeServiceHelper(cli, backupData, prb, spec, true);
        final ModeChangeServiceHelper.ModeChangeMessage modeChange =
                modeChangeHelper.changeMode(configuration.isRequiresEnable(), false);
        // Any message other than SUCCESSFUL stops the backup before the backup command is sent,
        // and the message travels inside the exception.
        if (modeChange != ModeChangeServiceHelper.ModeChangeMessage.SUCCESSFUL) {
            throw new ModeChangeFailedException(modeChange);
        }

        final Set<CliPagination> pagination;
        // Pagers are handled for YES, and for MUST_BE_DISCOVERED only when the detection hook
        // agrees. The shown hook agrees when the specification names any pager. The ||
        // short-circuits, so the hook never runs for YES or NO. For NO the collector gets null.
        if (spec.getUsesPagination() == CliPagingUsed.YES
                || (spec.getUsesPagination() == CliPagingUsed.MUST_BE_DISCOVERED && spec.pagingDetectionHook(cli, prb.getFullPromptRegex()))) {
            pagination = spec.getPagination();
        } else {
            pagination = null;
        }
        // The set stays empty when the family declares no echo matcher factory, so a null factory
        // is never added.
        final Set<CommandEchoMatcherFactory> echoFactories = new HashSet<>();
        if (spec.getCommandEchoMatcherFactory() != null) {
            echoFactories.add(spec.getCommandEchoMatcherFactory());
        }

        // The prompt validation time is the configured time times the family multiplier, for
        // example 500 × 3 = 1500, or unchanged with the default multiplier of 1. The output
        // terminations are copied from the specification's list into a new set.
        final CliOutputCollector outputCollector = new CliOutputCollectorImpl(
                cli,
                cliProperties.getExpectTimeout(),
                cliProperties.getMaxBackupTimeout(),
                cliProperties.getPaginationSecurityLimit(),
                spec.isDoPromptValidationInDataCollection(),
                cliProperties.getPromptValidationTimeInDataCollection() * spec.getPromptValidationInDataCollectionMultiplier(),
                prb,
                pagination,
                new HashSet<>(spec.getOutputTermination()),
                echoFactories,
                spec.getDriverSpecCommandEchoFormattingHook());

        // The hook must return non-null text, since its length is logged straight after.
        String backup = backupRetrievalHook(cli, cliProperties, modeChangeHelper, prb, outputCollector, backupData);
        logger().debug("Backup of '{}' collected, {} characters", backupData.getAddress(), backup.length());

        // Pager text is removed from the raw output before line terminations are touched.
        if (spec.getPaginationRemover() != null) {
            backup = spec.getPaginationRemover().removePagination(backup);
        }
        // Repeated line terminations are collapsed first, then the line endings are normalised.
        backup = CliOutputFormatter.normalizeLineEndings(CliOutputFormatter.deduplicateLineTermination(backup));
        final FormattingConfiguration formatting = formattingConfiguration();
        // A null formatting configuration skips this step.
        if (formatting != null) {
            backup = formatting.format(backup);
        }
        // Trailing whitespace is trimmed before empty lines, so the last stage sees the already
        // right-trimmed text.
        return CliOutputFormatter.trimEmptyLines(CliOutputFormatter.trimTailingWhitespace(backup));
    }

    /**
     * Collects the raw backup; by default the output of the configured command.
     */
    protected String backupRetrievalHook(DeviceCommandLine cli,
                                         CliProperties cliProperties,
                                         ModeChangeServiceHelper mch,
                                         LearningPromptRegexBuilder prb,
                                         CliOutputCollector oc,
                                         BackupData backupData) throws IOException, InterruptedException {
        // BackupConfiguration allows a null command, so a driver without one must override this
        // hook.
        return oc.getOutputOf(backupConfiguration().getCommand()).getOutput();
    }
}
