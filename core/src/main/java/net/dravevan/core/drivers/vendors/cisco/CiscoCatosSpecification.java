/*
 * Describes the CatOS command line once for both CatOS drivers: the device type it fits, the
 * prompt recognisers for base, enable and section prompts, that enable mode exists but configure
 * mode does not, and how '--More--' paging markers are removed from captured output. The
 * specification is built eagerly when the class loads and getInstance hands out that single
 * object.
 */
package net.dravevan.core.drivers.vendors.cisco;

import net.dravevan.core.cli.constants.CommonPagination;
import net.dravevan.core.cli.constants.DeviceEnableCommand;
import net.dravevan.core.cli.formatting.PaginationRemoverImpl;
import net.dravevan.core.cli.prompts.base.GenericBasePrompt;
import net.dravevan.core.cli.prompts.enable.CiscoCatosEnablePrompt;
import net.dravevan.core.cli.prompts.section.CiscoCatosSectionPrompt;
import net.dravevan.core.drivers.definitions.CliPagingUsed;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecBuilder;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import software.pritanor.core_api.shared.DeviceType;

public final class CiscoCatosSpecification implements DeviceFamilySpecBuilder {

    /**
     * Built during class initialisation, so every caller gets the same instance without any
     * locking.
     */
    private static final DeviceFamilySpecification instance = new CiscoCatosSpecification().build();

    /**
     * The first removal pattern takes the marker with nine trailing spaces together with the
     * following VLAN...Ports line and its dashed separator line, so those lines are cut along with
     * the marker; the second pattern then covers a bare marker with its nine spaces.
     */
    private DeviceFamilySpecification build() {
        // @formatter:off
        return DeviceFamilySpecification.builder()
                .compatibleDevice(DeviceType.CISCO_CATOS_SWITCH)
                .basePrompt(new GenericBasePrompt())
                .enablePrompt(new CiscoCatosEnablePrompt())
                .sectionPrompt(new CiscoCatosSectionPrompt())
                .supportsEnableMode(true)
                .enableCommand(DeviceEnableCommand.GENERIC)
                .supportsConfigureMode(false)
                .usesPagination(CliPagingUsed.YES)
                .pagination(CommonPagination.BASIC_MORE_VARIANT_1)
                .paginationRemover(PaginationRemoverImpl.builder()
                        .paginationRegex(" --More-- {9}\\nVLAN.+Ports\\n-+ -+ -+ -+\\n").replaceWith("")
                        .paginationRegex(" --More-- {9}").replaceWith("")
                        .build())
                .build();
        // @formatter:on
    }

    public static DeviceFamilySpecification getInstance() {
        return instance;
    }
}
