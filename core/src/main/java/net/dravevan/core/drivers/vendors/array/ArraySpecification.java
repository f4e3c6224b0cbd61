/*
 * Describes the Array load balancer CLI once, as a DeviceFamilySpecification that
 * ArrayBackupDriver and ArrayDiscoveryDriver both obtain through getInstance. It sets generic
 * prompts for the base, enable, section and configure levels, the generic enable command and the
 * Array configure command. It also turns on paging with a remover for the more-markers.
 */
package net.dravevan.core.drivers.vendors.array;

import net.dravevan.core.cli.constants.CommonPagination;
import net.dravevan.core.cli.constants.DeviceConfigureCommand;
import net.dravevan.core.cli.constants.DeviceEnableCommand;
import net.dravevan.core.cli.formatting.PaginationRemoverImpl;
import net.dravevan.core.cli.prompts.base.GenericBasePrompt;
import net.dravevan.core.cli.prompts.configure.GenericConfigurePrompt;
import net.dravevan.core.cli.prompts.enable.GenericEnablePrompt;
import net.dravevan.core.cli.prompts.section.GenericSectionPrompt;
import net.dravevan.core.drivers.definitions.CliPagingUsed;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecBuilder;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import software.pritanor.core_api.shared.DeviceType;

public final class ArraySpecification implements DeviceFamilySpecBuilder {

    /**
     * Built eagerly during class initialisation, which the JVM runs once under a lock, so every
     * getInstance call returns this same object.
     */
    private static final DeviceFamilySpecification instance = new ArraySpecification().build();

    /**
     * Because ^ is read while multiline is on, the pagination regex removes the marker at the
     * start of any line. It is case-insensitive, allows one leading space or tab and consumes
     * eleven trailing spaces. So "--MORE--" plus eleven spaces before "interface x" leaves just
     * "interface x".
     */
    private DeviceFamilySpecification build() {
        return DeviceFamilySpecification.builder()
                .compatibleDevice(DeviceType.ARRAY_LOAD_BALANCER)

                .basePrompt(new GenericBasePrompt())
                .enablePrompt(new GenericEnablePrompt())
                .sectionPrompt(new GenericSectionPrompt())
                .configurePrompt(new GenericConfigurePrompt())

                .supportsEnableMode(true)
                .enableCommand(DeviceEnableCommand.GENERIC)

                .supportsConfigureMode(true)
                .configureCommand(DeviceConfigureCommand.ARRAY)

                .usesPagination(CliPagingUsed.YES)
                .pagination(CommonPagination.BASIC_MORE_VARIANT_1)

                .paginationRemover(PaginationRemoverImpl
                        .builder()
                        .paginationRegex("(?im)^(?-m)\\h?--MORE-- {11}")
                        .replaceWith("")
                        .build())

                .build();
    }

    /**
     * Returns a thread-safe singleton instance of the {@link DeviceFamilySpecification}
     *
     * @return {@link DeviceFamilySpecification} that will only be created once and reused in the runtime of the application
     */
    public static DeviceFamilySpecification getInstance() {
        return instance;
    }
}
