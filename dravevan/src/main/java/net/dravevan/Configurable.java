/*
 * Declares the enable flag, discard, and default or configured checks that settings types
 * implement.
 */
package net.dravevan;

public interface Configurable {
	
	void setEnabled(Boolean enabled);
	
	Boolean getEnabled();
	
	void discard();
	
	boolean isDefault();
	
	boolean isConfigured();
	
}
