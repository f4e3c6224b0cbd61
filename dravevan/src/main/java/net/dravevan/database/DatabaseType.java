package net.dravevan.database;

/**
 * Supported databases, as returned by {@link DatabaseConfig#getType()}.
 */
public enum DatabaseType {
	HSQL,
	MYSQL,
	POSTGRESQL
}
