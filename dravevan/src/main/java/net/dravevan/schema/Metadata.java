package net.dravevan.schema;

/**
 * Value a widget keeps for an account; stored as JSON in {@link WidgetMetadata}.
 */
public interface Metadata {
}
