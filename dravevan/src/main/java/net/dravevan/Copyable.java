package net.dravevan;

/**
 * Settings and entities that can hand out a copy of themselves. Implementations may narrow the
 * return type.
 */
public interface Copyable {

	Object copy();

}
