/*
 * Fetches the configuration of Cisco IOS devices, and of CatOS through a subclass, over the CLI
 * and masks secrets in it. With enable mode required by backupConfiguration, backupRetrievalHook
 * tries the full running-config view, falls back to the plain command, checks the text for
 * expected keywords with checkConfigComplete and, if any are missing, swaps in the startup config.
 * Switch backups also get the VLAN summary appended. The formatting configuration and
 * stripSensitiveData act on the text the hook returns.
 */
package net.dravevan.core.drivers.vendors.cisco;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.dravevan.core.cli.constants.CliConstants;
import net.dravevan.core.cli.exceptions.PermissionDeniedException;
import net.dravevan.core.cli.exceptions.UnsupportedCommandException;
import net.dravevan.core.cli.exceptions.UnsupportedSensitiveDataStrippingException;
import net.dravevan.core.cli.interaction.CliOutputCollector;
import net.dravevan.core.cli.interaction.CollectionResult;
import net.dravevan.core.cli.prompt.LearningPromptRegexBuilder;
import net.dravevan.core.drivers.cli.ConfigurableCliBackupDriver;
import net.dravevan.core.drivers.cli.configurations.BackupConfiguration;
import net.dravevan.core.drivers.cli.configurations.FormattingConfiguration;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;
import net.dravevan.core.service.ModeChangeServiceHelper;
import net.dravevan.core.service.backup.BackupData;
import net.dravevan.core.service.connection.CliProperties;
import net.dravevan.core.service.connection.cli.DeviceCommandLine;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.pritanor.core_api.shared.DeviceType;

public class CiscoIosBackupDriver extends ConfigurableCliBackupDriver {

    private static final Logger log = LoggerFactory.getLogger(CiscoIosBackupDriver.class);

    @Override
    protected Logger logger() {
        return log;
    }

    @Override
    public DeviceFamilySpecification deviceSpecification() {
        return CiscoIosSpecification.getInstance();
    }

    @Override
    protected BackupConfiguration backupConfiguration() {
        return BackupConfiguration.builder()
                .requiresEnable(true)
                .build();
    }

    /**
     * All output is gathered in one StringBuilder; only the command failures caught below are
     * handled, and any exception from the fallback, startup-config or other collector calls
     * reaches the caller.
     */
    @Override
    protected String backupRetrievalHook(DeviceCommandLine cli,
                                         CliProperties cliProperties,
                                         ModeChangeServiceHelper mch,
                                         LearningPromptRegexBuilder prb,
                                         CliOutputCollector oc,
                                         BackupData backupData) throws IOException, InterruptedException {
        final StringBuilder sb = new StringBuilder();

        // Only UnsupportedCommandException triggers the fallback to plain 'show running-config'; a
        // PermissionDeniedException from the full view propagates.
        try {
            CollectionResult result = oc.getOutputOf("show running-config view full");
            sb.append(result.getOutput());

        } catch (UnsupportedCommandException ignored) {
            final CollectionResult result = oc.getOutputOf("show running-config");
            sb.append(result.getOutput());
        }

        // Check if complete
        if (!checkConfigComplete(sb.toString(), backupData)) {
            log.info("Device '{}' does not output complete 'show running-config' (possible privilege issue) - falling back to 'show startup-config'", backupData.getAddress());

            sb.delete(0, sb.length());

            sb.append("! device does not output complete 'show running-config' " + "(possible privilege issue) -  backup from 'show startup-config'\n\n");

            final CollectionResult result = oc.getOutputOf("show startup-config");
            sb.append(result.getOutput());
        }

        // check for device vlan db

        if (backupData.getDeviceType() == DeviceType.CISCO_IOS_SWITCH
                || backupData.getDeviceType() == DeviceType.CISCO_CATOS_SWITCH) {
            final String vlanCommand = "show vlan brief";

            try {
                CollectionResult result = oc.getOutputOf(vlanCommand);
                sb.append(result.getOutput());

            } catch (UnsupportedCommandException | PermissionDeniedException e) {
                log.info("'{}' not supported on '{}', not collecting the output", vlanCommand, backupData.getAddress());
            }
        }

        return sb.toString();
    }

    /**
     * Checks whether the config output is complete - incomplete output may point to a privilege issue
     *
     * @param config     String version of 'show run || sho start' output
     * @param backupData Backup source data
     * @return true if config contains all expected items
     */

    private boolean checkConfigComplete(String config,
                                        BackupData backupData) {


        Set<String> checkStrings = new HashSet<>();
        boolean isComplete = true;

        // Worked cases: an IOS switch must contain all of 'interface vlan', 'hostname',
        // 'interface' and 'line vty'; other non-CatOS types need the last three; CatOS needs
        // '#system', '#time' and '#ip'.
        if (backupData.getDeviceType() == DeviceType.CISCO_IOS_SWITCH) {
            checkStrings.add("interface vlan");
        }

        if (backupData.getDeviceType() != DeviceType.CISCO_CATOS_SWITCH) {
            //avoid cat os specific
            checkStrings.add("hostname");
            checkStrings.add("interface");
            checkStrings.add("line vty");
        } else {
            // or catos specific
            checkStrings.add("#system");
            checkStrings.add("#time");
            checkStrings.add("#ip");
        }
        //config to lowercase
        config = config.toLowerCase();

        // Matching ignores case because the config was lowercased and every check string is
        // lowercase. One missing string makes the result false. The set always holds at least
        // three non-empty strings, so empty output is always judged incomplete.
        for (String s : checkStrings) {
            if (!config.contains(s)) {
                isComplete = false;
            }
        }


        return isComplete;
    }


    @Override
    protected FormattingConfiguration formattingConfiguration() {
        return FormattingConfiguration.builder()
                .stripUpTo(Pattern.compile("!"))
                .build();
    }

    /**
     * Each Cisco pattern is applied in turn to the result of the previous one. Every match is
     * replaced by its capture group 1 followed by the replacement constant, so the group-1 text
     * stays and the rest of the match is masked. Every pattern therefore needs at least one
     * capturing group, or replaceAll throws IndexOutOfBoundsException.
     */
    @Override
    public String stripSensitiveData(String rawBackup) throws UnsupportedSensitiveDataStrippingException {
        String securedBackup = rawBackup;

        for (final Pattern p : CiscoSensitiveDataPatterns.getInstance()) {
            final Matcher m = p.matcher(securedBackup);

            securedBackup = m.replaceAll("$1" + CliConstants.SENSITIVE_DATA_REPLACE_STRING);
        }

        return securedBackup;
    }
}
