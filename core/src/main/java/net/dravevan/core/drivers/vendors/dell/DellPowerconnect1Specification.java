/*
 * Creates, once at class load, the specification for the first Dell PowerConnect variant from the
 * inherited build method, its device type and a pagination remover.
 */
package net.dravevan.core.drivers.vendors.dell;

import lombok.Getter;

import net.dravevan.core.cli.formatting.PaginationRemoverImpl;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecBuilder;
import net.dravevan.core.drivers.definitions.DeviceFamilySpecification;

import software.pritanor.core_api.shared.DeviceType;

public final class DellPowerconnect1Specification extends DellPowerconnectSpecification implements DeviceFamilySpecBuilder {

    /**
     * Both patterns are erased: a "--More-- or (q)uit" line, and a More…Quit…line prompt followed
     * by a line of 15 or more spaces.
     */
    @Getter
    private static final DeviceFamilySpecification instance = new DellPowerconnect1Specification()
            .build(DeviceType.DELL_POWERCONNECT_VAR1, PaginationRemoverImpl.builder()
                    .paginationRegex("--More-- or \\(q\\)uit\\n").replaceWith("")
                    .paginationRegex("More.+Quit.+line.+\\n {15,}\\n").replaceWith("")
                    .build());
}
