/*
 * Persistence superclass with no state of its own that gives notification configs the Copyable and
 * Configurable contracts on top of AbstractConfig.
 */
package net.dravevan.schema;

import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.MappedSuperclass;

import net.dravevan.Configurable;
import net.dravevan.Copyable;

@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class AbstractNotificationConfig extends AbstractConfig implements Copyable, Configurable {
	
}
