package net.dravevan.common.support;

/**
 * Callback executed with the given object.
 */
@Deprecated
public interface PostMethodCallback<T> {

  /**
   * Receives the object to act on; returns nothing.
   */
  void execute(T obj);
}
